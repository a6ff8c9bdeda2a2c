/*
 * Persists the player's ranking profile in preferences: name, rank, trophy count and a generated
 * user id. create returns a new UserRecord on every call, with no cached holder. Constructing one
 * assigns a user id the first time none is stored, so later constructions read the same id back.
 */
package com.comm.game;

import android.content.Context;

import com.comm.neural.ProfileStore;
import com.lib.base.cont.PrefStore;
import com.lib.with.ctil.HangulSyllables;
import com.lib.with.util.AppInfoFactory;
import com.lib.with.util.DateHelper;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;

public class RankingStore {

    public static final int MAX_NAME_LENGTH = 10;

    private RankingStore() {
    }

    public static UserRecord create(Context context) {
        return new UserRecord(context);
    }

    public static class UserRecord extends PrefStore {

        private RankListener listener;
        private ArrayList<String> history = new ArrayList<>();

        private UserRecord(Context context) {
            super(context);
            // Runs on every construction but writes only while no id is stored; once set, the id
            // is kept.
            if (!StringUtil.hasText(getUserId())) {
                setUserId(buildUserId());
            }
        }

        private void clearHistory() {
        }

        public boolean hasName() {
            return StringUtil.hasText(getName());
        }

        public void setName(String name) {
            putString("name", name);
        }

        public void setRank(int rank) {
            putInt("rank", rank);
        }

        public void setRankFromText(String rankText) {
            try {
                setRank(Integer.parseInt(rankText));
            } catch (Exception ex) {
                // Text that does not parse leaves the stored rank unchanged and only prints the
                // stack trace: "12" stores 12, "abc" stores nothing.
                ex.printStackTrace();
            }
        }

        public void setTrophy(int trophy) {
            putInt("trophy", trophy);
        }

        public void setUserId(String userId) {
            putString("userId", userId);
        }

        public String getName() {
            String name = getString("name", "");
            // Truncation happens on read only; the stored name keeps its full length, so a
            // 12-character name is returned as its first 10 characters.
            if (name.length() > MAX_NAME_LENGTH) {
                name = name.substring(0, MAX_NAME_LENGTH);
            }
            return name;
        }

        public int getRank() {
            return getInt("rank", 0);
        }

        public int getTrophy() {
            return getInt("trophy", 0);
        }

        public String getUserId() {
            return getString("userId", "");
        }

        public String buildUserId() {
            // The id is the current time's compact text followed by two Hangul syllables generated
            // from the profile seed.
            return DateHelper.now().getCompactText() + HangulSyllables.generator().generate(2, ProfileStore.get(context).getSeed());
        }

        public int getTotalPlayers() {
            return AppInfoFactory.getAppManager(context).getPlayerCount();
        }

        public interface RankListener {
            void onRankChanged(int rank);
        }
    }
}
