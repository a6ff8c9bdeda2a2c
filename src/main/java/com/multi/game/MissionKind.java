/*
 * Lists the twelve reward missions, each with a key, title, message, kind and group. Each of
 * groups 1 to 6 has one kind-1 and one kind-4 entry. Lookups scan the constants in declaration
 * order, and gift flags are kept in SettingsManager under each key.
 */
package com.multi.game;

import android.content.Context;

import com.comm.game.SettingsManager;
import com.lib.with.util.StringChecker;

import java.util.ArrayList;

public enum MissionKind {
    FindBox("FindBox", "선물 박스", "와~ 대단합니다. 앞으로도 선물을 잘 찾아보세요. 준비한 선물을 드릴게요", 1, 1),
    TripLobster("TripLobster", "자연 방생", "자연으로 보내셨군요. 잘 하셨어요. 선물을 드릴게요", 4, 1),

    FindBox2("FindBox2", "선물 박스", "와~ 대단합니다. 정리를 잘 하시네요. 준비한 선물을 드릴게요", 1, 2),
    TripClamAlive("TripClamAlive", "자연 방생", "자연으로 보내셨군요. 잘 하셨어요. 선물을 드릴게요", 4, 2),

    FindGood("FindGood", "좋아요", "좋아요를 눌러주셔서 감사합니다. 준비한 선물을 드릴게요", 1, 3),
    TripPet("TripPet", "쓰레기 수거", "자연 보호에 힘쓰시는군요. 잘 하셨어요. 준비한 선물을 드릴게요", 4, 3),

    FindBat("FindBat", "자연 방생", "자연으로 보내셨군요. 잘 하셨어요. 선물을 드릴게요", 1, 4),
    TripChicken("TripChicken", "자연 방생", "자연으로 보내셨군요. 잘 하셨어요. 선물을 드릴게요", 4, 4),

    FindReview("FindReview", "리뷰", "좋은 평가를 주셨군요. 감사해요. 선물을 드릴게요", 1, 5),
    TripChestnut("TripChestnut", "자연 사랑", "자연을 사랑하시는군요. 잘 하셨어요. 선물을 드릴게요", 4, 5),

    FindElephant("FindElephant", "동물 사랑", "동물을 사랑하시는군요. 잘 하셨어요. 선물을 드릴게요", 1, 6),
    TripCat("TripCat", "동물 사랑", "동물을 사랑하시는군요. 잘 하셨어요. 선물을 드릴게요", 4, 6);

    private String key;
    private String title;
    private String description;
    private int kind;
    private int group;

    MissionKind(String key, String title, String description, int kind, int group) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.kind = kind;
        this.group = group;
    }

    /**
     * Calls equals on the stored key, so a null or unknown key returns null rather than throwing.
     */
    public static MissionKind findByKey(String key) {
        for (MissionKind e : values()) {
            if (e.key.equals(key)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Always returns a new list, empty for a group outside 1 to 6. Group 2 gives FindBox2, then
     * TripClamAlive.
     */
    public static ArrayList<MissionKind> listByGroup(int group) {
        ArrayList<MissionKind> result = new ArrayList<MissionKind>();
        for (MissionKind e : values()) {
            if (e.group == group) {
                result.add(e);
            }
        }
        return result;
    }

    /**
     * Group 3 with kind 4 gives TripPet. Kinds other than 1 and 4 find nothing and return null.
     */
    public static MissionKind findByGroupAndKind(int group, int kind) {
        for (MissionKind e : values()) {
            if (e.group == group && e.kind == kind) {
                return e;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }

    public int getKind() {
        return kind;
    }

    public int getGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Keys are compared with StringChecker.equalsNonEmpty, not by identity of the constants.
     */
    public boolean isSameKeyAs(MissionKind myKind) {
        if (StringChecker.equalsNonEmpty(this.key, myKind.getKey())) {
            return true;
        }
        return false;
    }

    // gift flags are stored per key and level
    public boolean hasGift(Context context, int level) {
        // FindBox at level 2 uses the key FindBoxgift2, and an unset flag reads as false.
        return SettingsManager.getStore(context).getBoolean(getKey() + "gift" + level, false);
    }

    /**
     * Writes to the same key that hasGift reads.
     */
    public void setGift(Context context, int level, boolean flag) {
        SettingsManager.getStore(context).putBoolean(getKey() + "gift" + level, flag);
    }
}
