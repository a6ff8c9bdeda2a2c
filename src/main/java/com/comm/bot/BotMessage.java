/*
 * Catalogs the lines the bot can say as enum constants. Each carries a lookup key, the spoken
 * text, two numeric weights, and two token strings for answer options and their images. fromKey
 * maps a stored key back to its constant, so records saved under getKey() can be read again.
 * getOptionList turns optionsText into option labels, and getImageIds turns optionsLinks into
 * drawable ids, falling back to a blank image per option so the two lists line up by position.
 */
package com.comm.bot;

import android.content.Context;

import com.lib.with.ctil.TokenListFactory;
import com.lib.with.util.ResourceLookupFactory;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * <pre>
 *     저장 할 수 있는 텍스트 데이터
 * </pre>
 **/
public enum BotMessage {

    /**
     * Every key equals its constant's name. Only GreetCreate and GreetFirst have a weightA of 1.0,
     * GreetCreate and Close have a weightB of 0.0, and the PicDaily lines use a weightB of 0.2.
     */
    GreetCreate("GreetCreate", " ", 1.0, 0.0, "", ""),
    GreetFirst("GreetFirst", "안녕! 나는 엉망진창 인공지능, 이름은 엉뚱이라고 해.", 1.0, 1.0, "", ""),
    GreetNiceTo("GreetNiceTo", "만나서 반가워~. 그런데 말이야.", 0.0, 1.0, "", ""),
    GreetFirstSir("GreetFirstSir", "내가 아직 존댓말을 못 배웠어. 이해해 줄 거지?", 0.0, 1.0, "어. 괜찮아,존댓말로 해 줄래?", "bot_main_check,bot_main_check"),
    GreetFirstSirNo("GreetFirstSirNo", "알겠어. 고마워~", 0.0, 1.0, "", ""),
    GreetFirstSirYes("GreetFirstSirYes", "내가 아직 서투르지만, 노력해 볼게.", 0.0, 1.0, "", ""),
    GreetEvery("GreetEvery", "히히. 또 재밌게 해 보자.", 0.0, 1.0, "", ""),
    GreetShort("GreetShort", "와우!. 또 만나서 반가워.", 0.0, 1.0, "", ""),
    GreetLong("GreetLong", "와우~ 방가방가. 오랜만에 왔네. 다시 즐겁게 해보자.", 0.0, 1.0, "", ""),

    /**
     * Five labels pair by position with five drawable names, so option i shows the image looked up
     * for link i.
     */
    Menu("Menu", "하고 싶은 것을 선택해봐.", 0.0, 1.0, "오늘 뭐 먹지?,퍼즐 게임하기,퀴즈 게임하기,게임기록,설정", "bot_main_food,bot_main_game_cross,bot_main_game_hint,bot_main_hist,bot_setting"),

    GameMenuQuiz("GameMenuQuiz", "즐거운 퀴즈 게임을 한번 해 볼까?", 0.0, 1.0, "그림 일기퀴즈,가로세로 그림퀴즈,그림 초성 게임,푸드 단어 찾기", "bot_main_game_daily,bot_main_game_cross,bot_main_game_cho,bot_main_game_find"),
    GameMenuPuzzle("GameMenuPuzzle", "강력한 두뇌 회전 게임을 해 볼까?", 0.0, 1.0, "회전초밥 퍼즐,아인슈타인 퍼즐", "bot_main_game_belt,bot_main_game_ein"),
    Ready("Ready", "언제라도 나를 터치해 줘.", 0.0, 1.0, "", ""),
    EventFoodChoice("EventFoodChoice", "오늘 뭐 먹지에 없는 음식은 추가 요청을 할 수 있어.", 0.0, 1.0, "", ""),
    EventPicDaily("EventPicDaily", "그림 일기 퀴즈에서 새로운 기록을 세웠구나!", 0.0, 1.0, "", ""),
    EventWordCross("EventWordCross", "가로세로 그림퀴즈가 재미있으면, 좋은 리뷰를 달아볼까?", 0.0, 1.0, "", ""),
    EventWordChosung("EventWordChosung", "그림 초성퀴즈에서 최고 점수가 발생했다는 소식이야!", 0.0, 1.0, "", ""),
    EventWordFind("EventWordFind", "푸드 단어 찾기 신기록! 게임 기록에서 랭킹을 볼 수 있어!", 0.0, 1.0, "", ""),
    EventBrainEin("EventBrainEin", "아인슈타인의 퍼즐을 풀다니, 정말 대단한걸!", 0.0, 1.0, "", ""),
    EventBrainBelt("EventBrainBelt", "회전초밥 퍼즐로 강력한 두뇌 회전이 되었다는 소문이 있어.", 0.0, 1.0, "", ""),

    Close("Close", " ", 0.0, 0.0, "", ""),

    PicDailyCreate("PicDailyCreate", "일기닷!", 0.0, 0.2, "", ""),
    PicDailyWhat("PicDailyWhat", "그런데, 저 그림은 뭘까?", 0.0, 0.2, "", ""),
    PicDailyKnow("PicDailyKnow", "아. 알겠다. 내가 알아맞혀 볼게.", 0.0, 0.2, "", ""),
    PicDailyYou("PicDailyYou", "뭔가 이상한데? 네가 한번 맞춰봐~", 0.0, 0.2, "", ""),

    FoodCreate("FoodCreate", "오늘은 뭐 먹지? 시작해 볼까?", 0.0, 1.0, "", ""),
    FoodTime("FoodTime", "먹고 싶은 것을 시간으로 먼저 선택해봐.", 0.0, 1.0, "", ""),
    FoodQuery("FoodQuery", "다음 항목 중에서 선택해 봐.", 0.0, 1.0, "", ""),
    FoodChoice("FoodChoice", "네가 먹고 싶은 것은 바로 이거야?", 0.0, 1.0, "", ""),

    BrainEinCreate("BrainEinCreate", "아인슈타인의 퍼즐을 풀어보자.", 0.0, 1.0, "", ""),
    BrainEinStart("BrainEinStart", "문제를 잘 읽고, 빈칸을 클릭하여 모두 채우면 돼.", 0.0, 1.0, "", ""),

    BrainBeltCreate("BrainBeltCreate", "회전초밥을 모든 손님에게 잘 전달할 수 있겠지?", 0.0, 1.0, "", ""),
    BrainBeltStart("BrainBeltStart", "스위치를 조정하고, Start 버튼을 누르면 돼.", 0.0, 1.0, "", ""),


    ;

    /**
     * Linear scan over values(); an unknown or null key matches nothing and returns null, so
     * callers must check the result.
     */
    public static BotMessage fromKey(String keyText) {
        for (BotMessage value : BotMessage.values()) {
            if (value.getKey().equals(keyText)) {
                return value;
            }
        }
        return null;
    }

    private String key;
    private String text;
    private double weightA;
    private double weightB;
    private String optionsText;
    private String optionsLinks;

    BotMessage(String key, String text, double weightA, double weightB, String optionsText, String optionsLinks) {
        this.key = key;
        this.text = text;
        this.weightA = weightA;
        this.weightB = weightB;
        this.optionsText = optionsText;
        this.optionsLinks = optionsLinks;
    }

    public String getKey() {
        return this.key;
    }

    public String getOptionLinks() {
        return this.optionsLinks;
    }

    /**
     * When optionsLinks yields valid tokens, each drawable name is resolved through
     * ResourceLookupFactory; otherwise one R.drawable.empty id is added per option label, for
     * example three blank ids for three options.
     */
    public ArrayList<Integer> getImageIds(Context context) {

        ArrayList<Integer> result = new ArrayList<>();

        if (TokenListFactory.fromString(optionsLinks).isValid()) {
            ArrayList<String> links = TokenListFactory.fromString(optionsLinks).getTokens();
            for (int i = 0; i < links.size(); i++) {
                result.add(ResourceLookupFactory.create(context).getDrawableId(links.get(i)));
            }
        } else {
            // Sizing the blank list from getOptionList keeps the image and label lists the same
            // length when no links are given.
            ArrayList<String> links = getOptionList();
            for (int i = 0; i < links.size(); i++) {
                result.add(R.drawable.empty);
            }
        }

        return result;
    }

    public String getOptionsText() {
        return this.optionsText;
    }

    /**
     * Returns a new empty list when the tokens are not valid, so hasOptions and loops over the
     * result never meet null.
     */
    public ArrayList<String> getOptionList() {
        if (TokenListFactory.fromString(optionsText).isValid()) {
            return TokenListFactory.fromString(optionsText).getTokens();
        }
        return new ArrayList<>();
    }

    public double getWeightB() {
        return weightB;
    }

    public double getWeightA() {
        return weightA;
    }


    public String getText() {
        return this.text;
    }

    public boolean hasOptions() {
        return getOptionList().size() > 0;
    }
}
