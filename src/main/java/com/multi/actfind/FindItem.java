/*
 * Catalogs the thirty hidden objects of the find game, five per stage for stages 1 to 6, each with
 * a key, label, hint description, drawable and stage number. fromKey and listByStage search
 * values() in declaration order. Per-object progress lives in the SettingsManager store under the
 * key with "gain" or "hint" appended: setGained and isGained keep the found flag, while save
 * copies the description into the hint entry, clear blanks it, and getHint reads that entry back.
 */
package com.multi.actfind;

import android.content.Context;

import com.comm.game.SettingsManager;
import com.lib.with.util.StringChecker;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public enum FindItem
{
	/**
	 * Arguments run key, label, description, image, stage; each key equals its constant's name, so
	 * fromKey("FindCloth") returns FindCloth.
	 */
	FindCloth("FindCloth", "갯벌옷", "옷을 오른쪽으로 드래그해서 꺼낸 다음 클릭하세요", R.drawable.find_s1_cloth, 1),
	FindTowel("FindTowel", "수건", "옷장 서랍을 오른쪽으로 드래그해서 연 다음 클릭하세요", R.drawable.find_s1_towel, 1),
	FindHoe("FindHoe", "호미", "베개를 옆으로 이동하면 호미가 보여요", R.drawable.find_s1_hoe, 1),
	FindSalt("FindSalt", "소금통", "케첩을 싱크대에 버리고, 소금을 채우세요", R.drawable.find_s1_salt, 1),
	FindBucket("FindBucket", "양동이", "싱크대 아래 서랍을 열고 양동이를 클릭하세요", R.drawable.find_s1_bucket, 1),
	FindTent("FindTent", "텐트", "다트를 텐트 방향으로 밀어 보내보세요", R.drawable.find_s2_tent, 2),
	FindGarbage("FindGarbage", "쓰레기봉투", "탁자에 걸쳐 있는 쓰레기봉투를 아래로 내려보세요", R.drawable.find_s2_garbage, 2),
	FindFire("FindFire", "토치", "토치 뚜껑을 가스통으로 이동하고, 소화기도 이동해 보세요", R.drawable.find_s2_fire, 2),
	FindInsect("FindInsect", "잠자리채", "창문을 계속 터치해서 그물망을 찾고, 거미줄도 이동하세요", R.drawable.find_s2_insect,
			2),
	FindLantern("FindLantern", "렌턴", "바구니의 포스터를 게시판에 펼치고, 불꽃을 이동해 보세요",
			R.drawable.find_s2_lantern, 2),
	FindDrug("FindDrug", "멀미약", "약국에서만 약을 팔 수 있죠. ㅇ ㅑ ㄱ 글자를 간판으로 옮겨보세요", R.drawable.find_s3_drug,
			3),
	FindJacket("FindJacket", "구명조끼", "대어를 잡은 사진이 있군요. 물고기를 수족관에 넣어보세요",
			R.drawable.find_s3_jacket, 3),
	FindFish("FindFish", "낚싯대", "낚싯대를 넘어뜨리고, 릴과 줄과 미끼를 순서대로 옮겨보세요",
			R.drawable.find_s3_fish, 3),
	FindSnack("FindSnack", "새우과자", "수족관에 있는 새우와 미끼 판매의 새우 글자를 과자 봉지로 이동하세요",
			R.drawable.find_s3_snack, 3),
	FindNoddle("FindNoddle", "라면", "전원을 ON으로 켜고, 리모컨을 눌러 라면을 찾아보세요",
			R.drawable.find_s3_noddle, 3),
	FindSeed("FindSeed", "상추씨", "출입구 위에 있는 창문 틀을 옮기고, 창을 오른쪽 중간에 사료로 이동하고, 방향이 다른 식물 하나를 이동하세요",
			R.drawable.find_s4_seed, 4),
	FindHamper("FindHamper", "바구니", "바구니의 꽃을 화단으로 하나씩 이동하세요. 꽃의 색깔과 화단의 표시의 색과 똑같아야 해요",
			R.drawable.find_s4_hamper, 4),
	FindFeed("FindFeed", "닭사료", "스팟라이트를 아래로 이동하여, 닭을 가리키게 하고, 끝부분에 생긴 그림자를 사료 쪽으로 이동하세요",
			R.drawable.find_s4_feed, 4),
	FindDog("FindDog", "개", "출입문에 물방울이 맺혀서 잘 안 보여요. 가로 방향으로 오른쪽 왼쪽으로 문질러 보세요",
			R.drawable.find_s4_dog, 4),
	FindIron("FindIron", "가마솥", "블라인드를 위로 올리고, 제일 왼쪽의 화면 푯말을 오른쪽으로 꺼내면, 비밀번호가 완성되어요. 7237 입력하세요",
			R.drawable.find_s4_iron, 4),
	FindMagic("FindMagic", "마술봉", "마우스를 터치하여 화면보호기를 끄고, 별 5개를 입력하여 암호를 푼 다음, Ai를 클릭하고, 마술봉을 찾아보세요",
			R.drawable.find_s5_magic, 5),
	FindWhistle("FindWhistle", "호루라기", "콘센트의 전원을 먼저 켠 다음, 선풍기를 터치하세요. 바람이 불어 마후라가 날리면 호루라기가 보여요",
			R.drawable.find_s5_whistle, 5),
	FindStick("FindStick", "스틱", "오른쪽에 가운데 서랍장을 터치하여 문을 열고, 등산 스틱을 아래로 왼쪽으로 이동해 보세요",
			R.drawable.find_s5_stick, 5),
	FindMask("FindMask", "마스크", "오른쪽 가장 위의 서랍을 터치하여 열고, 위쪽으로 서류를 꺼내세요. 서류를 왼쪽으로 이동하면 마스크가 나타나요",
			R.drawable.find_s5_mask, 5),
	FindTelescope("FindTelescope", "망원경", "칠판에 있는 순서도를 S(Start) -> 1 -> 2 -> E(End) 순서로 이동하세요. 금고가 나오면 터치하여 열어보세요",
			R.drawable.find_s5_telescope, 5),
	FindMortar("FindMortar", "절구", "테이프를 비행기로 옮겨 수리한 다음, 원격 조정기를 위로 올리세요. 비행기가 떨어지고, 프로펠러가 멈추면 터치하세요",
			R.drawable.find_s6_mortar, 6),
	FindMail("FindMail", "편지", "게시판 왼쪽 아래에 있는 종이 메모를 다른 곳으로 이동하고, 잡지에 있는 하트를 게시판으로 이동해 보세요",
			R.drawable.find_s6_mail, 6),
	FindKnife("FindKnife", "칼", "싱크대 아래쪽 문을 클릭하여 열고, 싱크대 위쪽 선반에 있는 칼을, 열려 있는 문의 칼자루 있는 쪽으로 이동해 보세요",
			R.drawable.find_s6_knife, 6),
	FindCalender("FindCalender", "달력", "정면에 있는 서랍장을 왼쪽으로 터치하여, 달력을 꺼내세요. 달력을 오른쪽으로 이동하고, 다시 위쪽으로 두 번 터치하세요",
			R.drawable.find_s6_calendar, 6),
	FindJeon("FindJeon", "김치", "냉장고 문을 열고, 김치통을 꺼내기 위해서, 위쪽으로 터치하세요. 김치통이 떨어지면서, 김치가 보입니다.",
			R.drawable.find_s6_kimchi, 6);
	
	/**
	 * Used as the prefix of stored entries, so FindHoe is saved under "FindHoegain" and
	 * "FindHoehint"; two constants with one key would share progress.
	 */
	private String key;
	private String label;
	private String description;
	private int imageRes;
	private int stage;
	
	private FindItem(String key, String label, String description, int imgRes, int stage)
	{
		this.key = key;
		this.label = label;
		this.description = description;
		imageRes = imgRes;
		this.stage = stage;
	}
	
	/**
	 * Returns null when no key matches; a null argument also gives null, since each constant's key
	 * is non-null and equals(null) is false.
	 */
	public static FindItem fromKey(String key)
	{
		for (FindItem item : FindItem.values()) {
            if (item.key.equals(key)) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Builds a new list on each call; listByStage(3) yields FindDrug through FindNoddle in
     * declaration order, and a stage outside 1 to 6 yields an empty list.
     */
    public static ArrayList<FindItem> listByStage(int stage)
    {
    	ArrayList<FindItem> list = new ArrayList<FindItem>();
    	for (FindItem item : FindItem.values()) {
            if (item.stage == stage) {
                list.add(item);
            }
        }
        return list;
    }
	
	public String getKey()
	{
		return key;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	/**
	 * Reads the stored hint, not the description field, so the result follows the last save or
	 * clear for this key.
	 */
	public String getHint(Context context)
	{
		return SettingsManager.getStore(context).getString(key+"hint");
	}
	
	public int getImageRes()
	{
		return imageRes;
	}
	
	public int getStage()
	{
		return stage;
	}
	
	public String getLabel()
	{
		return label;
	}

	/**
	 * other must not be null, because its key is read before comparing; the result depends only on
	 * keys, through StringChecker.equalsNonEmpty.
	 */
	public boolean matches(FindItem other)
	{
		if (StringChecker.equalsNonEmpty(this.key, other.getKey())) {
			return true;
		}
		return false;
	}

	public boolean isGained(Context context)
	{
		// False until setGained stores a value for this key.
		return SettingsManager.getStore(context).getBoolean(key+"gain", false);
	}
	
	public void setGained(Context context, boolean gained)
	{
		SettingsManager.getStore(context).putBoolean(key+"gain", gained);
	}
	
	/**
	 * save and clear decide what getHint shows: after save it returns the description, after clear
	 * an empty string.
	 */
	public void save(Context context)
	{
		SettingsManager.getStore(context).putString(key+"hint", description);
	}
	
	public void clear(Context context)
	{
		SettingsManager.getStore(context).putString(key+"hint", "");
	}

}
