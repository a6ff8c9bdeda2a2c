/*
 * Defines seven food categories, each carrying a lookup key, a title, a message, icon and
 * edit-icon drawable ids and three short code strings; fromKey turns a stored key string back into
 * its constant, and the getters expose the fields unchanged.
 */
package com.solvetro.alpha;

import com.mcu.game.trip.quiz.free.R;

public enum FoodCategory {
	/**
	 * Constructor arguments run key, icon, title, message, edit icon, then code1 to code3, so the
	 * title comes before the message here even though the fields declare message first.
	 */
	Food("Food", R.drawable.empty, "Food", "이렇게 시작하지만, 언젠가는 성공할 거야!", R.drawable.edit, "ㄸ", "ㅂ", "ㅇ"),
	FoodTruck("FoodTruck", R.drawable.empty, "푸드트럭", "이렇게 시작하지만, 언젠가는 성공할 거야!", R.drawable.edit, "ㄸ", "ㅂ", "ㅇ"),
	FlourFood("FlourFood", R.drawable.empty, "분식집", "분식 메뉴 정도는 이제 할 수 있다고!!", R.drawable.edit, "ㅈ", "ㄱ", "ㅂ"),
	ChinaFood("ChinaFood", R.drawable.empty, "중국집", "아직은 부족하지만, 언젠가는 세프가 되겠어!", R.drawable.edit, "ㅉ", "ㅈ", "ㅁ"),
	JapanFood("JapanFood", R.drawable.empty, "일식집", "이제 점점 고수가 되어 가고 있어. 하하!", R.drawable.edit, "ㅎ", "ㅊ", "ㅂ"),
	KoreaFood("KoreaFood", R.drawable.empty, "한식집", "맛집으로 소문이 나고 있어, 이제 성공인가?", R.drawable.edit, "ㅂ", "ㅂ", "ㅂ"),
	WestFood("WestFood", R.drawable.empty, "양식집", "나는 드디어 세프가 되었어! 다 너의 덕분이야!", R.drawable.edit, "ㅎ", "ㄷ", "ㄱ");
	
	private String key;
	private int icon;
	private String message;
	private String title;
	private int editIcon;
	private String code1;
	private String code2;
	private String code3;
	private FoodCategory(String k, int icon, String title, String msg, int editIcon, String c1, String c2, String c3) {
		this.key = k;
		this.icon = icon;
		this.title = title;
		this.message = msg;
		this.editIcon = editIcon;
		this.code1 = c1;
		this.code2 = c2;
		this.code3 = c3;
	}
	
	/**
	 * Scans the constants in declaration order with an exact, case-sensitive match on key; an
	 * unknown or null key returns null, so callers must check the result.
	 */
	public static FoodCategory fromKey(String k) {
		for(FoodCategory cat : values()) {
			if(cat.key.equals(k)) {
				return cat;
			}
		}
		return null;
	}
	
	public String getMessage() {
		return message;
	}

	public int getIcon() {
		return icon;
	}

	public String getKey() {
		return key;
	}

	public String getCode1() {
		return code1;
	}

	public String getCode2() {
		return code2;
	}

	public String getCode3() {
		return code3;
	}

	public int getEditIcon() {
		return editIcon;
	}

	public String getTitle() {
		return title;
	}
}
