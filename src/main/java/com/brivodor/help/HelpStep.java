/*
 * Lists the tutorial steps in order, each with a name, a message, a character image, closed, open
 * and action images, a group number and a step id. Step ids run from 0 to 14 in declaration order,
 * while groups repeat and skip values. fromStepId and fromName look up a step by scanning values()
 * and return null when nothing matches.
 */
package com.brivodor.help;

import com.mcu.game.trip.quiz.free.R;

/**
 * Slots a step does not use hold R.drawable.empty, as in the first three steps, which only show
 * the character image.
 */
public enum HelpStep {
    Greet("Greet","안녕하세요. 만나서 반가워요. 저는 이 앱의 주인공이에요",
            R.drawable.help_mom_smile,R.drawable.empty, R.drawable.empty, R.drawable.empty, 0,0),
    Intro("Intro","저를 무서운 엄마라고 하는데요, 저는 사실 마음이 따뜻한 사람이에요",
            R.drawable.help_mom_angry,R.drawable.empty, R.drawable.empty, R.drawable.empty, 0, 1),
    Start("Start","마음이 조금 급할 뿐이에요. 자~ 이제 연습을 시작해 볼까요?",
            R.drawable.help_mom_fun,R.drawable.empty, R.drawable.empty, R.drawable.empty, 0, 2),

    /**
     * Click shows a closed drawer image and an open one, switching from the first to the second
     * when the step is done.
     */
    Click("Click","아래 서랍을 클릭하여, 문을 열어보세요",
            R.drawable.help_mom_smile,R.drawable.find_s1_draw_close, R.drawable.find_s1_draw_open,R.drawable.help_act_click, 1, 3),
    /**
     * Left and Up reuse the same cat image for both the closed and open slots.
     */
    Left("Left","고양이를 왼쪽으로 이동해보세요",
            R.drawable.help_mom_smile,R.drawable.help_cat, R.drawable.help_cat,R.drawable.help_act_left, 2, 4),

    Up("Up","고양이를 위쪽으로 이동해보세요",
            R.drawable.help_mom_smile,R.drawable.help_cat, R.drawable.help_cat,R.drawable.help_act_up, 4, 5),
    ZoomIn("ZoomIn","양 손가락으로 터치하고, 크게 늘려보세요",
            R.drawable.help_mom_smile,R.drawable.trip_s3_sick_clean, R.drawable.trip_s3_sick_find,R.drawable.help_act_zoomin, 6,6),
    ZoomOut("ZoomOut","양 손가락으로 터치하고, 작게 줄여보세요",
            R.drawable.help_mom_smile,R.drawable.trip_s3_sick_find, R.drawable.trip_s3_sick_clean,R.drawable.help_act_zoomout, 7,7),

    Motion("Motion","손가락으로 튕기듯 터치해보세요",
            R.drawable.help_mom_smile,R.drawable.empty, R.drawable.empty,R.drawable.help_act_motion, 8, 8),

    Rub("Rub","오른쪽, 왼쪽으로 문지르듯이 터치해보세요",
            R.drawable.help_mom_smile,R.drawable.help_rub0, R.drawable.empty,R.drawable.help_act_rub, 9, 9),

    Multi("Multi","연속으로 터치해 볼까요? 5번을 터치하세요",
            R.drawable.help_mom_smile,R.drawable.help_touch0, R.drawable.empty,R.drawable.help_act_multi, 10,10),

    Drag("Drag","베개를 움직여 볼까요? 터치하고 움직여서 놓으세요",
            R.drawable.help_mom_smile,R.drawable.empty, R.drawable.empty,R.drawable.help_act_drag,11, 11),
    DragDrop("DragDrop","고양이를 터치해서 잡고, 박스로 이동하여 놓으세요. Drag and Drop!",
            R.drawable.help_mom_smile,R.drawable.empty, R.drawable.empty,R.drawable.help_act_dragdrop, 12, 12),

    Twist("Twist","휴대폰을 수평으로 흔들어 보세요",
            R.drawable.help_mom_smile,R.drawable.help_twist_close, R.drawable.help_twist_open, R.drawable.help_act_twist, 13,13),

    End("End","미션을 모두 통과하셨네요. 대단합니다. 이제 게임을 즐겨 보세요",
            R.drawable.help_mom_fun,R.drawable.help_end, R.drawable.empty, R.drawable.empty, 14, 14);

    /**
     * The name field matches each constant's identifier, so fromName("Greet") finds Greet, while a
     * lower-case "greet" matches nothing.
     */
    private String name;
    private String message;
    private int momImage;
    private int closeImage;
    private int openImage;
    private int actionImage;
    /**
     * Not unique: Greet, Intro and Start all have group 0, and after Start the values skip 3 and 5
     * (Left is 2, Up is 4, ZoomIn is 6).
     */
    private int group;
    /**
     * Unique per step and equal to declaration order, from 0 for Greet to 14 for End.
     */
    private int stepId;

    HelpStep(String name, String message, int momImage, int closeImage, int openImage, int actionImage, int group, int stepId) {
        this.name = name;
        this.message = message;
        this.momImage = momImage;
        this.closeImage = closeImage;
        this.openImage = openImage;
        this.actionImage = actionImage;
        this.group = group;
        this.stepId = stepId;
    }

    /**
     * Linear scan over all 15 steps. For example, 5 returns Up, while 15 or -1 finds no match and
     * returns null.
     */
    public static HelpStep fromStepId(int stepId) {
        for (HelpStep helpStep : values()) {
            if(helpStep.stepId == stepId) {
                return helpStep;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive. A null argument returns null, because equals(null) is
     * false for every step.
     */
    public static HelpStep fromName(String name) {
        for (HelpStep helpStep : values()) {
            if(helpStep.name.equals(name)) {
                return helpStep;
            }
        }
        return null;
    }

    public int getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public int getActionImage() {
        return actionImage;
    }

    public int getMomImage() {
        return momImage;
    }

    public String getMessage() {
        return message;
    }

    public int getStepId() {
        return stepId;
    }

    public int getOpenImage() {
        return openImage;
    }

    public int getCloseImage() {
        return closeImage;
    }
};
