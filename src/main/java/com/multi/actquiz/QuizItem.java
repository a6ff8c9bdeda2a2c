/*
 * Fixed catalog of the quizzes. Each constant has a key, a Korean question, a hint and feedback
 * text, an item number, a stage and an order within its stage. fromKey finds a constant by its
 * key. listByStage returns one stage's quizzes sorted by order. Each quiz's saved hint and its
 * gained flag are stored in SettingsManager under its key plus "hint" and its key plus "gain".
 */
package com.multi.actquiz;

import android.content.Context;

import com.comm.game.SettingsManager;
import com.lib.with.util.ComparableFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public enum QuizItem
{
    /**
     * Columns are key, question, hint, feedback, item number, stage and order. Every key equals
     * its constant's name. Stages 1 to 6 hold three quizzes each, with orders 0, 1 and 2.
     */
    ClamLive     ("ClamLive"  , "다음 중 살아있는 조개는 어떤 것일까요?"            , "조갯살이 있는 부분을 터치해 보세요. 살아 있네요"               , "살아 있는 것은 움직이죠"               , 1, 1, 0),
    ClamMoney    ("ClamMoney" , "다음 중 가장 비싼 조개는 어떤 걸까요?"			, "손가락 2개로 조개를 열어보세요"					  			  , "진주가 가장 비싸죠"					 , 2, 1, 1),
    ClamMany     ("ClamMany"  , "모두 몇 마리의 조개를 잡았을까요?"				, "숨겨진 조개가 있어요. 조개를 이동시켜 보세요"  					  	  , "조개가 참 많군요"                           , 5, 1, 2),
    CampSupplies ("CampSupplies", "여행 준비를 해 볼까요? 물건을 잘 나누어 담아보아요" , "칼은 신문지로 잘 싸서 담아야죠"                      , "항상 조심해야겠죠"					     , 5, 2, 0),
    CampFood     ("CampFood", "삼겹살을 가장 맛있게 굽는 방법은 뭘까요?"			, "프라이팬을 먼저 넣고, 불을 켜세요"                               , "어떻게 구워도 맛있죠"                   , 4, 2, 1),
    CampStone    ("CampStone", "물수제비를 해 볼까요? 조약돌을 던져 그물망 안에 넣어보세요", "조약돌을 길게 튕겨보세요"                             , "방향과 힘 조절이 중요하죠"             , 2, 2, 2),
    CampFishBig  ("CampFishBig", "아직 화가 나지 않았어요. 다음 중 가장 큰 물고기를 찾아볼까요?", "핸드폰을 흔들어서, 복어를 화나게 하세요"        , "벽이 아파서, 엄청 화가 났네요"            , 6, 3, 0),
    CampFishing  ("CampFishing", "즐거운 낚시를 해 볼까요? 물고기를 3마리만 잡아 보세요",         "작은 물고기를 잡으면 안 되겠죠?"                                  , "작은 물고기는 방생해야죠"                 , 2, 3, 1),
    CampGull     ("CampGull", "갈매기에게 새우 과자를 주세요. 어떡해야 먹을 수 있을까요?" , "엄마를 옆으로 보내서 사라지게 하세요"              , "이제야 편하게 먹는군요"                   , 5, 3, 2),
    CampSheep    ("CampSheep", "다음 중 양이 아닌 것을 찾아볼까요?"                     , "얼굴에 가면이 있군요. 가면을 이동해 보세요"                      , "양의 탈을 쓴 늑대인 거죠"                   , 6, 4, 0),
    CampChicken  ("CampChicken", "모두 몇 마리의 닭이 있을까요?"                         , "닭들을 이동해 보세요. 고양이를 박스에 넣으면, 작은 닭들이 나타나요"                        , "병아리도 닭은 닭이죠"                   , 2, 4, 1),
    CampApple    ("CampApple", "들판에 사과나무와 동물들이 있군요. 어울리지 않는 것을 모두 찾아보세요"                        , "물고기,새우,옥수수,호랑이,공,코끼리,랍스터,물고기,갈매기,레몬,소화기,악어,기린,거꾸로 고양이"      , "이상한 것이 많군요"       , 5, 4, 2),
    
    CampMaple    ("CampMaple", "단풍 그림을 그리고 있군요. 완성을 해 볼까요?"                   , "핸드폰을 흔들어서, 단풍잎이 떨어지게 하세요. 단풍잎을 그림판으로 이동하세요"  , "그런 방법이 있었군요"                         , 6, 5, 0),
    CampAcorn    ("CampAcorn", "좋은(Good) 도토리와 나쁜(Bad) 도토리를 구분해 볼까요?"                   , "1번은 왼쪽으로 돌린 후 Bad, 2번은 4번 터치하고 Bad, 3번은 나뭇잎 치우고 Good, 4번은 오른쪽/왼쪽 닦은 후 Good"              , "조금 어렵군요"                 , 2, 5, 1),
    CampMountain ("CampMountain", "다음 중에 가장 높은 산은 어떤 것일까요?"               , "1번은 눈 구름, 2번은 망원경, 4번은 소화기를 이동하세요. 구름을 옮기면 산의 높이가 나와요"  , "친절한 설명이 있군요"       , 5, 5, 2),
    
    ChuseokSkewer ("ChuseokSkewer", "꼬치전을 만들어 볼까요?. 화면을 터치하여, 꼬치가 모두 연결되게 하세요"                   , "꼬치의 속도가 다 달라요. 4개 모두가 가운데로 이동할 때, 클릭하세요. 안되면, 계속 클릭해 보세요"  , "그렇죠. 잘 하셨어요" , 4, 6, 0),
    CampRiceCake  ("CampRiceCake", "송편을 접시에 하나씩 담아 볼까요? 송편을 터치하고 드래그하여 이동하세요"          , "노랑,핑크,핑크,핑크\n노랑,노랑,핑크,핑크\n하양,하양,녹색,녹색\n하양,하양,하양,녹색"                  , "머리가 좋으시군요"           , 5, 6, 1),
    CampJump      ("CampJump", "명절에는 과식을 하게 되죠. 음식을 피해 10번만 뛰어 볼까요?"                      , "Start를 누른 다음, 음식이 오는 속도에 맞게 터치하세요"                              , "네. 진짜로 뛰어 볼까요?"          , 2, 6, 2)
    ;
    
    private String key;
    private String question;
    private String hint;
    private String feedback;
    /**
     * Filled from the fifth column. getAnswerCount and getItemId both return this field.
     */
    private int answerCount;
    private int stage;
    private int order;
    
    QuizItem(String key, String question, String hint, String feedback, int ansCount, int stage, int order) {
        this.key = key;
        this.question = question;
        this.hint = hint;
        this.feedback = feedback;
        this.answerCount = ansCount;
        this.stage = stage;
        this.order = order;
    }
    
    /**
     * Scans all constants in declaration order. For example, fromKey("CampFood") returns CampFood.
     * An unknown key or null returns null.
     */
    public static QuizItem fromKey(String key) {
        QuizItem[] values = QuizItem.values();
        for (QuizItem value : values) {
            if (value.key.equals(key)) return value;
        }
        return null;
    }
    
    /**
     * Filters by stage, then sorts by order. For example, listByStage(2) gives CampSupplies,
     * CampFood, CampStone. A stage with no quizzes, such as 7, gives an empty list.
     */
    public static ArrayList<QuizItem> listByStage(int stage) {
        ArrayList<QuizItem> items = new ArrayList<QuizItem>();
        QuizItem[] values = QuizItem.values();
        for (QuizItem value : values) {
            if (value.stage == stage) items.add(value);
        }
        
        // sort the stage's items by their order within the stage
        Collections.sort(items, new Comparator<QuizItem>() {
            
            @Override
            public int compare(QuizItem lhs, QuizItem rhs) {
                return ComparableFactory.ofInts(lhs.getOrder(), rhs.getOrder()).compareAscending();
            }
        });
        
        return items;
    }
    
    /**
     * Overwrites the same key-plus-"hint" entry that saveHint writes. It does not remove the
     * entry.
     */
    public void clearHint(Context context) {
        SettingsManager.getStore(context).putString(key + "hint", "");
    }
    
    public String getKey() {
        return key;
    }
    
    public String getHint() {
        return hint;
    }
    
    /**
     * Reads the entry written by saveHint or clearHint. For ClamLive the setting name is
     * "ClamLivehint".
     */
    public String getSavedHint(Context context) {
        return SettingsManager.getStore(context).getString(key + "hint");
    }
    
    public int getAnswerCount() {
        return answerCount;
    }
    
    /**
     * The catalog id (1 to 6, ItemCatalog) of the item a solved quiz grants. The table's fifth
     * column holds it: its values are the catalog's ids, and none is the quiz's answer (ClamMany
     * takes 12, ClamLive slot 3).
     */
    public int getItemId() {
        // Returns the same field as getAnswerCount.
        return answerCount;
    }
    
    public String getQuestion() {
        return question;
    }
    
    public String getFeedback() {
        return feedback;
    }
    
    public int getStage() {
        return stage;
    }
    
    public int getOrder() {
        return order;
    }

    /**
     * Returns false if nothing was ever stored. For CampJump the setting name is "CampJumpgain".
     */
    public boolean isGained(Context context) {
        return SettingsManager.getStore(context).getBoolean(key + "gain", false);
    }

    /**
     * Writes the flag that isGained reads, keyed by this quiz's key plus "gain".
     */
    public void setGained(Context context, boolean gained) {
        SettingsManager.getStore(context).putBoolean(key + "gain", gained);
    }

    /**
     * Stores this quiz's built-in hint text under its key plus "hint", which makes it readable
     * through getSavedHint.
     */
    public void saveHint(Context context) {
        SettingsManager.getStore(context).putString(key + "hint", hint);
    }
    
}
