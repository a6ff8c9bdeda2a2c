/*
 * Defines the game's fixed catalogue of quests, six chapters of five each, where every constant
 * carries its display texts, a drawable resource and its place as a chapter number plus a
 * zero-based order inside that chapter. Static lookups find a quest by its key string or gather
 * one chapter's quests in declaration order. Per-quest progress is not held in the enum: whether
 * it was gained and its saved hint go to the SettingsManager store under the quest key with "gain"
 * or "hint" appended, so every progress read or write needs a Context.
 */
package com.multi.acttrip;

import android.content.Context;

import com.comm.game.SettingsManager;
import com.lib.with.util.StringChecker;
import com.lib.with.util.StringUtil;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * 게임 퀘스트별 목록 정의
 */
public enum TripQuest {
    // 1 chapter
    TripLeg("TripLeg", "다리 보호", "탈의실 표지판을 옮기고, 탈의실 문을 열고, 갯벌 옷을 드래그해서 넣으세요", R.drawable.trip_s1_leg, "먼저 갯벌옷으로 갈아입으세요", "다리가 더러워 져서 엄마 폭발", 0, 1),
    /**
     * Each key repeats the constant's own name and no two are equal; fromKey and the store entries
     * depend on these strings, so renaming one leaves any values already stored under the old key
     * unreachable.
     */
    TripClamNor("TripClamNor", "바지락", "조개가 갯벌에 숨어 있네요. 위쪽 가운데로 호미를 이동해 놓으세요", R.drawable.trip_s1_clamnor, "바지락을 먼저 캐 볼까요?", "바지락을 못 잡아서 엄마 폭발", 1, 1),
    TripClamLong("TripClamLong", "맛조개", "길쭉하게 생긴 구멍이 맛조개에요. 가운데 쪽으로 소금통을 이동해 놓으세요", R.drawable.trip_s1_clamlong, "이제, 맛조개를 잡아보세요", "맛조개를 못 잡아서 엄마 폭발", 2, 1),
    TripClamGain("TripClamGain", "조개 획득", "양동이를 경운기로 이동하고, READY?를 클릭해 보세요", R.drawable.trip_s1_bucket, "잡은 조개를 담아서 이동할께요", "조개를 못 담아가서 엄마 폭발", 3, 1),
    TripFace("TripFace", "얼굴 깨끗", "물은 두 손가락으로 키워서 채우고, Knock를 2번 하고, 수건을 전달해 보세요", R.drawable.trip_s1_shower, "마지막으로 깨끗하게 씻어요", "얼굴이 더러워서 엄마 폭발", 4, 1),

    // 2 chapter
    TripTent("TripTent", "텐트 치기", "텐트 치기 좋은 자갈 밭이 있군요. 텐트를 넣고, 삽을 이용해 배수로를 파세요", R.drawable.trip_s2_tent, "캠핑을 시작할께요. 텐트를 쳐 보세요", "잠 잘 곳이 없어서 엄마 폭발", 0, 2),
    TripInsect("TripInsect", "곤충 채집", "곤충 숲을 여러 번 터치하고, 잠자리채를 넣으세요. 채집 통은 열어야 해요", R.drawable.trip_s2_insect, "방학숙제가 있어요. 곤충을 채집하세요", "방학숙제를 못해서 엄마 폭발", 1, 2),
    TripFire("TripFire", "토치", "잔가지와 굵은 나무를 동시에 넣고, 토치를 이동하세요", R.drawable.trip_s2_fire, "음식을 준비해야죠. 불을 피워 보세요", "음식을 못 먹어서 엄마 폭발", 2, 2),
    TripLantern("TripLantern", "렌턴", "구름을 움직여 달이 보이면, 랜턴을 가로등으로 이동하세요. 오른쪽으로 돌려요", R.drawable.trip_s2_lantern, "밤이 되었군요. 불을 켜 볼까요?", "어둠속에서 헤매다 엄마 폭발", 3, 2),
    TripGarbage("TripGarbage", "쓰레기봉투", "트레일러에 봉투를 넣고, 빈병과 조개, 쓰레기를 모두 넣어보세요", R.drawable.trip_s2_garbage, "떠날 시간이에요. 주변을 정리해 볼까요?", "사회적 지탄을 받아 엄마 폭발", 4, 2),

    // 3 chapter
    TripSick("TripSick", "멀미약", "멀미약을 엄마에게 주고, 양 손가락으로 줌인하여 엄마 입을 벌려보세요", R.drawable.trip_s3_sick, "배낚시에는 멀미약을 미리 먹어야겠죠", "계속 뱃멀미를 해서 엄마 폭발", 0, 3),
    TripJacket("TripJacket", "구명조끼", "구명조끼를 엄마에게 주고, 양손으로 줌아웃하여 구명조끼를 채우세요. 아니면 그냥 터치하세요", R.drawable.trip_s3_jacket, "구명조끼는 무조건 입어야 해요", "안전장치 위반으로 엄마 폭발", 1, 3),
    TripFish("TripFish", "낚시", "낚싯대를 엄마 옆의 거치대에 걸고, 떡밥 상자를 아래로, 낚싯대를 왼쪽으로 이동하세요", R.drawable.trip_s3_fish, "드디어 물고기를 잡아 볼까요?", "물고기를 못 잡아서 엄마 폭발", 2, 3),
    TripGull("TripGull", "갈매기", "배 왼쪽 위 부분에 튜브가 있어요. 그 쪽으로 새우과자를 이동하세요", R.drawable.trip_s3_gull, "갈매기가 어디에 앉아있죠?", "갈매기 못 찾아서 엄마 폭발", 3, 3),
    TripNoddle("TripNoddle", "라면", "망 치우고, 가스레인지를 평상으로 이동하고, 그릇, 물고기를 모두 이동한 후 라면을 이동하세요", R.drawable.trip_s3_noddle, "물고기가 들어간 라면을 끓여 볼까요?", "라면을 못 끓여서 엄마 폭발", 4, 3),

    // 4 chapter
    TripLettuce("TripLettuce", "상추", "삽을 먼저 밭으로 이동하고, 씨앗을 이동하고, 물뿌리개를 이동하세요", R.drawable.trip_s4_lettuce, "텃밭에 상추를 키워볼까요?", "상추를 못 키워서 엄마 폭발", 0, 4),
    TripCorn("TripCorn", "옥수수", "경고음을 눌러서 새들을 먼저 날려보내세요. 바구니를 옥수수로 이동하고, 옥수수를 하나씩 모두 이동하세요", R.drawable.trip_s4_corn, "옥수수를 수확해 볼까요?", "옥수수를 못 먹어서 엄마 폭발", 1, 4),
    TripEgg("TripEgg", "달걀", "닭 사료를 닭 있는 곳으로 이동하고, 닭장의 창문을 움직여서 스위치를 찾으세요. 그리고, 스위치를 켜세요", R.drawable.trip_s4_egg, "달걀을 수확해 볼까요?", "달걀을 못 얻어서 엄마 폭발", 2, 4),
    TripSheep("TripSheep", "양", "개를 양 울타리 안쪽으로 이동했다가 다른 곳으로 이동했다가를 반복한 후 완전 이동하세요", R.drawable.trip_s4_sheep, "양을 몰아 울타리 안으로 넣어주세요", "양을 못 몰아서 엄마 폭발", 3, 4),
    TripWrap("TripWrap", "상추쌈", "화덕으로 가마솥 뚜껑, 삼겹살을 이동하고, 익은 삼겹살을 상추로, 아빠를 위로 올린 후 핸드폰 찾아서 상추로 이동하세요", R.drawable.trip_s4_wrap, "삼겹살 쌍추쌈의 인증샷을 찍어보아요", "삼겹살을 못 먹어서 엄마 폭발", 4, 4),

    // 5 chapter
    TripMask("TripMask", "마스크", "은행을 엄마에게 옮겨서 냄새를 나게 한 다음에 마스크를 엄마에게 이동하세요", R.drawable.trip_s5_mask, "엄마에게 마스크를 씌워주세요", "마스크 없다고 엄마 폭발", 0, 5),
    TripSquirrel("TripSquirrel", "다람쥐", "도토리가 잘 안 보이는군요. 쌍안경을 이용해서, 가운데 저장창고로 이동하세요. 도토리가 생기면 다람쥐에게 주세요", R.drawable.trip_s5_squirrel, "다람쥐에게 도토리를 찾아주세요", "다람쥐가 불쌍해서 엄마 폭발", 1, 5),
    TripLeaf("TripLeaf", "단풍", "마술봉으로 단풍잎의 외곽선을 선택하세요. 소녀가 단풍나무를 그리고 있는 붓을 단풍잎으로 이동하세요", R.drawable.trip_s5_leaf, "단풍잎에 아름다운 색을 넣어 볼까요?", "단풍 색깔이 이상해서 엄마 폭발", 2, 5),
    TripChestnut("TripChestnut", "밤", "할머니를 왼쪽으로 꺼내고, 등산 스틱을 할머니에게 이동하세요. 기다리면 할머니가 밤을 줄 거예요", R.drawable.trip_s5_chestnut, "어떻게 하면 밤을 얻을 수 있을까요?", "밤을 못 구해서 엄마 폭발", 3, 5),
    TripTreasure("TripTreasure", "보물찾기", "호루라기를 여행 가이드에게 이동하세요. 종이 모습이 보이는 곳이 힌트에요. 바위를 양손으로 터치하세요", R.drawable.trip_s5_treasure, "보물 찾기를 해 볼까요?", "보물을 못 찾아서 엄마 폭발", 4, 5),

    // 6 chapter
    TripYut("TripYut", "윷놀이", "달력을 거치대로 옮기고, 왼쪽/오른쪽으로 달력을 돌리고, 윷을 위로 올려서 던지세요. 3번을 던지면 모가 나와요", R.drawable.trip_s6_yut, "가족과 함께 윷놀이를 해 볼까요?", "윷을 못 놀아서 엄마 폭발", 0, 6),
    TripJeon("TripJeon", "김치전", "가스레인지 불을 켜고, 주걱으로 반죽을 옮기세요. 김치를 프라이팬으로 옮기고, 위로 올려서 뒤집으세요. 타지 않게 조심하세요", R.drawable.trip_s6_jeon, "김치전을 만들어 볼까요?", "김치전을 못 만들어서 엄마 폭발", 1, 6),
    TripMoon("TripMoon", "달나라", "닭장의 창문을 이동하면 토끼가 나와요. 토끼를 달로 이동하고, 절구를 달로 이동하고, 방망이를 이동해 보세요", R.drawable.trip_s6_moon, "달나라에는 토끼가 산다죠? ", "토끼를 못 찾아서 엄마 폭발", 2, 6),
    TripGotgam("TripGotgam", "곶감", "호랑이는 곶감을 무서워해요. 감나무의 감을 집으로 옮기세요. 칼을 이동하여 껍질을 까고, 바람을 이동하여 곶감을 만드세요", R.drawable.trip_s6_gotgam, "호랑이를 무섭게 해서 도망가게 해 볼까요?", "호랑이를 못 보내서 엄마 폭발", 3, 6),
    TripStress("TripStress", "스트레스", "집을 터치하여 엄마를 호출하고, 편지를 전달하세요. 아빠 뒷주머니의 돈을 위로 꺼내고, 엄마에게 전달하세요", R.drawable.trip_s6_stress, "엄마의 명절 스트레스를 풀어 볼까요?", "스트레스 안 풀려서 엄마 폭발", 4, 6),
    ;

    /**
     * Drawable id from the app's R class, handed back unchanged by getImageResId.
     */
    private int imageResId;
    private String key;
    private String title;
    private String description; // hint
    private String prompt;
    private String failMessage; // Mom's comment when quest was failed
    private int chapter; // 1~
    private int order; // order in chapter

    /**
     * The last two arguments come order first, then chapter, the reverse of the field
     * declarations; TripFish passes 2, 3, giving order 2 within chapter 3.
     */
    private TripQuest(String key, String title, String description, int imageResId, String prompt, String failMessage, int chapterOrder, int chapterNum) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.imageResId = imageResId;
        this.prompt = prompt;
        this.failMessage = failMessage;
        this.order = chapterOrder;
        this.chapter = chapterNum;
    }

    /** @return nullable */
    public static TripQuest fromKey(String key) {
        // Linear scan over all constants; because it calls equals on the constant's own non-null
        // key, a null or unknown argument falls through to the null return instead of throwing.
        for (TripQuest q : TripQuest.values()) {
            if (q.key.equals(key)) return q;
        }
        return null;
    }

    /**
     * Builds a fresh list on each call, in declaration order, which here is also ascending order;
     * listByChapter(3) yields TripSick through TripNoddle with orders 0 to 4, while a chapter
     * outside 1 to 6 gives an empty list, never null.
     */
    public static ArrayList<TripQuest> listByChapter(int chapter) {
        ArrayList<TripQuest> list = new ArrayList<>();
        for (TripQuest q : TripQuest.values()) {
            if (q.chapter == chapter) {
                list.add(q);
            }
        }
        return list;
    }

    /**
     * Store key is the quest key plus "gain", so TripLeg's flag lives under "TripLeggain";
     * isGained reads the same entry.
     */
    public void setGained(Context context, boolean value) {
        SettingsManager.getStore(context).putBoolean(key + "gain", value);
    }

    /**
     * Copies this constant's description into the store as the hint, after which getHint returns
     * that text for this quest.
     */
    public void saveHint(Context context) {
        SettingsManager.getStore(context).putString(key + "hint", description);
    }

    /**
     * Overwrites the hint with an empty string instead of removing the entry.
     */
    public void clearHint(Context context) {
        SettingsManager.getStore(context).putString(key + "hint", "");
    }

    // getters

    public String getKey() {
        return key;
    }

    /**
     * Returns the built-in hint text directly, whereas getHint returns whatever was last written
     * to the store.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Reads the entry written by saveHint or clearHint, so it reflects stored progress rather than
     * the constant's description.
     */
    public String getHint(Context context) {
        return SettingsManager.getStore(context).getString(key + "hint");
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getChapter() {
        return chapter;
    }

    public int getOrder() {
        return order;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getFailMessage() {
        return failMessage;
    }

    /**
     * Returns the display title, not the key or the enum constant name.
     */
    public String getName() {
        return title;
    }

    /**
     * Falls back to false when nothing has been stored for this quest, so a quest never passed to
     * setGained counts as not gained.
     */
    public boolean isGained(Context context) {
        return SettingsManager.getStore(context).getBoolean(key + "gain", false);
    }

    public boolean isSameQuest(TripQuest other) {
        // Quests are matched by their key strings via StringChecker.equalsNonEmpty rather than by
        // comparing references.
        if (StringChecker.equalsNonEmpty(this.key, other.getKey())) return true;
        return false;
    }

}
