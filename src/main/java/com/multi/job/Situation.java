/*
 * Enumerates the in-game events a drive can raise, each holding a lookup key, display label, tip,
 * failure text, outcome text, numeric code and level. Codes are grouped by kind: 1 and 2 for
 * start-up, 21 to 34 for road events, 51 to 54 for car events, 71 to 75 for the mother, 91 for the
 * father and 0 for None. fromCode and fromKey map stored values back to constants by linear scan
 * and return null when nothing matches. The hint methods keep a per-situation string in the
 * settings store under the key with "hint" appended: saveHint writes the tip, clearHint writes an
 * empty string and loadHint reads it back.
 */
package com.multi.job;

import android.content.Context;

import com.comm.game.SettingsManager;

public enum Situation {

    /**
     * Arguments run key, label, tip, failure, outcome, code, level; every level shown is 0 or 1.
     */
    None("None", "차선유지", "차선을 유지하세요", "없음", "없음", 0, 1),


    StartBelt("StartBelt", "안전벨트", "안전벨트 고리를 터치하여, 안전벨트를 착용하세요", "안전벨트 때문에 엄마 폭발","안전벨트 착용 성공", 1,0),
    StartBreak("StartBreak", "풋브레이크", "사이드 브레이크를 터치해서, 브레이크를 해제하세요", "브레이크 고장으로 엄마 폭발", "사이드브레이크 성공", 2,0),
    RoadSign("RoadSign", "이정표", "가장 빠른 길을 선택하세요. 핸들의 방향 키를 터치하세요","중앙 턱 사고 발생으로 엄마 폭발", "베스트 웨이", 21,1),
    RoadAmbulance("RoadAmbulance", "구급차", "구급차에게 길을 양보하세요. 핸들의 방향 키를 터치하세요","사회에서 비난 받아 엄마 폭발", "바른 시민", 22,0),
    RoadBirdShit("RoadBirdShit", "새똥", "창문이 더러워졌어요. 와이퍼를 동작하여, 깨끗하게 하세요", "창문이 더러워져서 엄마 폭발", "창문 청소 완료", 23,0),
    RoadRain("RoadRain", "빗길운전", "비가 와서 윈도우가 안 보여요. 와이퍼를 켜 주세요","앞이 안 보여서 엄마 폭발", "창문 청소 완료", 24,0),
    RoadSnow("RoadSnow", "눈길운전", "눈이 와서 윈도우가 안 보여요. 와이퍼를 켜 주세요","앞이 안 보여서 엄마 폭발", "창문 청소 완료", 25,0),
    RoadTunnel("RoadTunnel", "터널", "터널에서는 라이트를 켜서 사고를 예방해야 해요","터널내 사고 발생으로 엄마 폭발", "터널내 라이트 켜기", 26,1),
    RoadNight("RoadNight", "야간운전", "야간에는 라이트를 켜야죠","야간 스텔스 차량 추돌로 엄마 폭발", "야간에 라이트 켜기", 27,1),
    RoadSpeedLimit("RoadSpeedLimit", "과속단속", "속도를 줄이세요. 브레이크를 터치하세요","과속 벌칙금 부과되어 엄마 폭발", "속도 제한 성공", 28,0),
    RoadSpeedBump("RoadSpeedBump", "과속방지턱", "과속방지턱에서 속도를 줄이세요. 브레이크를 터치하세요","머리 충격 받아 엄마 폭발", "매너 운전 성공", 29,1),
    RoadSchoolZone("RoadSchoolZone", "스쿨존", "스쿨존은 항상 조심해야죠. 브레이크로 속도를 낮추세요","스쿨존 범칙금 부가되어 엄마 폭발", "스쿨존 속도 줄이기", 30,0),
    RoadSuddenCat("RoadSuddenCat", "돌발상황", "고양이를 조심하세요. 비상등과 브레이크를 터치하세요","로드킬을 간신히 피해서 엄마 폭발", "동물보호 응급대처 성공", 31,0),
    RoadFog("RoadFog", "안개", "안전 운전을 하기 위해, 비상등과 라이트를 켜세요","안갯속 다중 충돌로 엄마 폭발", "안개상황 대처 성공", 32,1),
    RoadTrafficGam("RoadTrafficGam", "차막힘", "차가 막혀서 답답하네요. 라디오를 터치하여, 음악을 들으세요","차가 막혀서 엄마 폭발", "현명한 대응", 33,0),
    RoadTollGate("RoadTollGate", "톨게이트", "하이패스가 있으면, 하이패스로 이동. 없으면 현금. 핸들의 방향 키를 터치하세요","하이패스 위반 범칙금 받아 엄마 폭발", "빠르게 하이패스", 34,0),

    /**
     * Code 51 is what CarMission returns from begin and getCode.
     */
    Car("Car", "길찾기", "이정표에서 가장 빠른 길을 선택하고, 핸들의 방향 키를 누르세요", "길을 잃어서 엄마 폭발", "베스트 웨이", 51, 0),
    CarGasLack("CarGasLack", "기름고갈", "서랍을 열고, 명함을 꺼내서 전화하세요. 서랍을 2번 클릭해야 해요","차가 멈춰서 엄마 폭발", "긴급출동 서비스", 52,0),
    CarBlowout("CarBlowout", "펑크", "서랍을 열고, 명함을 꺼내서 전화하세요. 서랍을 2번 클릭해야 해요","차 펑크로 엄마 폭발", "긴급출동 서비스", 53,0),
    CarMoisture("CarMoisture", "습기","바람을 조절하여, 습기를 제거하세요.","윈도우가 안 보여서 엄마 폭발","습기 제거 성공", 54,0),

    Mom_chair("Mom_chair", "엄마폭발", "엄마가 화나기 전에 간식이나 음악을 틀어주세요", "참을 만큼 참다가 엄마 폭발", "즐거운 여행", 71, 0),
    Mom_boring("Mom_boring", "심심해", "엄마가 심심한가 봐요. 간식을 터치하세요. 없으면 구매하세요", "매우 매우 심심해서 엄마 폭발", "심심할 땐 간식이죠", 72, 0),
    Mom_hunger("Mom_hunger", "배고파", "엄마가 배고픈가 봐요. 간식을 터치하세요. 없으면 구매하세요", "매우 매우 배고파서 엄마 폭발", "여행은 간식이죠", 73, 0),
    Mom_hot("Mom_hot", "히터", "히트를 터치하여, 엄마를 따뜻하게 하세요", "매우 매우 더워서 엄마 폭발", "아 따뜻해", 74, 0),
    Mom_cold("Mom_cold", "에어컨", "에어컨을 터치하여, 엄마를 시원하게 하세요", "매우 매우 추워서 엄마 폭발", "아 시원해", 75, 0),

    Man_sleep("Man_sleep", "아빠졸림", "커피나 에너지 음료가 필요해요. 아이템이 없으면 구매하세요", "졸음운전 사고 발생으로 엄마 폭발", "졸음 깨기 성공", 91, 1),
;

    private int code;
    private String key;
    private String label;
    private String tip;
    private String failure;
    private String outcome;
    private int level;

    Situation(String key, String label, String tip, String failure, String outcome, int code, int level) {
        this.key = key;
        this.label = label;
        this.tip = tip;
        this.failure = failure;
        this.outcome = outcome;
        this.code = code;
        this.level = level;
    }

    /**
     * All codes shown are distinct, so the first match is the only one; an unused code such as 3
     * yields null.
     */
    public static Situation fromCode(int code) {
        for (Situation situation : values()) {
            if (situation.code == code) {
                return situation;
            }
        }

        return null;
    }

    /**
     * Matching is case-sensitive on the key; a null argument matches no constant and also yields
     * null.
     */
    public static Situation fromKey(String key) {
        for (Situation situation : values()) {
            if (situation.key.equals(key)) {
                return situation;
            }
        }
        return null;
    }

    public int getLevel() {
        return level;
    }

    public String getKey() {
        return key;
    }

    public String getFailure() {
        return failure;
    }

    public String getTip() {
        return tip;
    }

    /**
     * For RoadSign the stored entry is named "RoadSignhint".
     */
    public String loadHint(Context context) {
        String hint = SettingsManager.getStore(context).getString(key + "hint");

        return hint;
    }

    public int getCode() {
        return code;
    }

    public String getOutcome() {
        return outcome;
    }

    public String getLabel() {
        return label;
    }

    public void saveHint(Context context) {
        // Stores the tip itself as the hint, so loadHint later returns the tip text.
        SettingsManager.getStore(context).putString(key + "hint", tip);
    }

    public void clearHint(Context context) {
        // Writes an empty string rather than removing the entry.
        SettingsManager.getStore(context).putString(key + "hint", "");
    }
}
