/*
 * Lists the scene phases, each with a label, display text, typing delay, repeat count, repeat
 * interval and running flag. TypingState passes delay, count and interval to TextTyping. BaseScene
 * marks the scene as running only for phases whose flag is 1, and MissionNext is the only such
 * phase here.
 */
package com.multi.alpha;

//장면 상태를 관리하는 열거형
public enum ScenePhase {
    Create("Create", "Create", 0.0, 1, 0.0, 0),
    Start("Start", "Start", 0.0, 1, 0.0, 0),
    MissionNext("MissionNext", "MissionNext", 0.0, 1, 0.0, 1),
    MissionResult("MissionResult", "MissionResult", 0.0, 1, 0.0, 0),
    EndFail("EndFail", "EndFail", 0.0, 1, 0.0, 0),
    EndClear("EndClear", "EndClear", 0.0, 1, 0.0, 0),
    Close("Close", "Close", 0.0, 1, 0.0, 0);

    private double delay; //지연시간
    private int count;//반복횟수
    private double interval;//반복지연시간
    private String text; //표시될 텍스트
    private String label;
    private int flag; //1이면 동작 상태

    ScenePhase(String label, String text, double delay, int count, double interval, int flag) {
        this.label = label;
        this.text = text;
        this.delay = delay;
        this.count = count;
        this.interval = interval;
        this.flag = flag;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null label returns null.
     */
    public static ScenePhase findByLabel(String target) {
        ScenePhase[] list = values();
        for (ScenePhase element : list) {
            if (element.label.equals(target)) {
                return element;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public double getDelay() {
        return delay;
    }

    public double getInterval() {
        return interval;
    }

    public int getFlag() {
        return flag;
    }

    public String getText() {
        return text;
    }
}
