/*
 * Lists the seven game stages, each with a code, a label, an icon, comma-separated tags and job
 * IDs, and a level from 1 to 7 in declaration order. Lookups by code or level scan the values and
 * return null when nothing matches. A stage's gained flag is stored in the settings store under
 * its code followed by "gain".
 */
package com.multi.actgames;

import android.content.Context;

import com.comm.game.SettingsManager;
import com.mcu.game.trip.quiz.free.R;

/**
 * Every constant here has four tags and four job IDs.
 */
public enum GameStage {
	Stage1("Stage1", "\uc870\uac1c\uc7a1\uc774", R.drawable.food_bagel, "\uc548\uc804,\uad6c\uae09,\uc2ec\uc2ec,\uc0c8\ub625", "1,22,72,23", 1),
	Stage2("Stage2", "\ucea0\ud551", R.drawable.food_chicken, "\ud48b,\uacfc\uc18d\ubc29\uc9c0,\uc878\ub9bc,\ubc30\uace0", "2,29,91,73", 2),
	Stage3("Stage3", "\ub09a\uc2dc", R.drawable.food_chapssaldduck, "\ud1a8\uac8c,\uc2ec\uc2ec,\uc2a4\ucfe8\uc874,\ube44", "34,72,30,24", 3),
	Stage4("Stage4", "\ub18d\ucd0c\uccb4\ud5d8", R.drawable.food_bugokibuger, "\uc548\uac1c,\ubc30\uace0,\ub208,\ub9c9\ud798", "32,73,25,33", 4),
	Stage5("Stage5", "\ub2e8\ud48d\uad6c\uacbd", R.drawable.food_hobbang, "\ucea3,\ud1a8\uac8c,\ud130\ub110,\uc2ec\uc2ec", "31,34,26,72", 5),
	Stage6("Stage6", "Stage6", R.drawable.food_toast, "\uacfc\uc18d,\uc878\ub9bc,\ubc30\uace0,\uae30\ub984", "28,91,73,52", 6),
	Stage7("Stage7", "Stage7", R.drawable.food_hodduck, "\uc2ec\uc2ec,\uc878\ub9bc,\ud391\ud06c,\ubc24", "72,91,53,27", 7),
	;

	private String code;
	private String label;
	private int iconRes;
	private String jobIds;
	private int level;

	private String tags;

	GameStage(String code, String label, int icon, String tags, String jobIds, int level) {
		this.code = code;
		this.label = label;
		this.iconRes = icon;
		this.tags = tags;
		this.jobIds = jobIds;
		this.level = level;
	}

	public static GameStage fromCode(String code) {
		for (GameStage stage : GameStage.values()) {
			if (stage.code.equals(code))
				return stage;
		}
		return null;
	}

	public static GameStage fromLevel(int level) {
		for (GameStage stage : GameStage.values()) {
			if (stage.level == level)
				return stage;
		}
		return null;
	}

	public String getLabel() {
		return label;
	}

	public String getTags() {
		return tags;
	}

	public String getCode() {
		return code;
	}

	public String getJobIds() {
		return jobIds;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Reads false when the flag was never written. With code "Stage3", the key is "Stage3gain".
	 */
	public boolean isGained(Context ctx) {
		return SettingsManager.getStore(ctx).getBoolean(code + "gain", false);
	}

	public void setGained(Context ctx, boolean b) {
		SettingsManager.getStore(ctx).putBoolean(code + "gain", b);
	}
}
