/*
 * Base for states that drive a TextTyping view: each phase's text is typed using that phase's
 * delay, count and interval, and typing progress is fed back into setState. onEnter runs only when
 * the typing's repeat timer reports finish, while transitionTo records the phase and calls onExit
 * at once. The typing view must be set, through the constructor or setTyping, before any type
 * call.
 */
package com.multi.alpha;

import android.content.Context;

public abstract class TypingState {

    public ScenePhase current;
    public ScenePhase previous;
    public Context context;
    public TextTyping typing;

    public TypingState(Context context) {
        this.context = context;
    }

    public TypingState(TextTyping typing) {
        this.typing = typing;
    }

    //상태 입장 & 퇴장
    public abstract void onEnter();

    public abstract void onExit();

    //상태 표시 & 텍스트 대체
    private static final int TYPING_INTERVAL = 60;

    public boolean showIf(boolean condition, ScenePhase phase) {
        if (condition) {
            typeState(phase);
            return true;
        }
        return false;
    }

    public boolean showWithTextIf(boolean condition, ScenePhase phase, String text) {
        if (condition) {
            typeTextWithArg(phase, text);
            return true;
        }
        return false;
    }

    //상태 설정 및 표시용
    public void setState(ScenePhase phase, boolean notifyExit, int multipleCount, boolean notifyEnter) {
        //전환
        current = phase;

        //퇴장
        if (notifyExit) {
            onExit();
        }

        //입장
        if (notifyEnter) {
            onEnter();
        }
    }

    //전환용
    //전환 신호 처리
    public void transitionTo(ScenePhase phase) {
        setState(phase, true, 0, false);
    }

    //상태 표시
    public void typeState(final ScenePhase phase) {
        typeText(phase, phase.getText());
    }

    public void typeText(final ScenePhase phase, String text) {
        typing.setCharDelay(TYPING_INTERVAL).typeText(phase.getDelay(), text, phase.getCount(), phase.getInterval(), new TextTyping.TypingListener() {
            @Override
            public void onProgress(int multipleFinish, boolean typingFinish) {
                // Every tick reassigns current, and onEnter runs only when typingFinish is true.
                setState(phase, false, multipleFinish, typingFinish);
            }
        });
    }

    //태그 대체 표시
    public void typeTextWithArg(ScenePhase phase, String arg) {
        // Replaces every "##" in the phase text with arg; none of the phase texts contain it, so
        // they pass through unchanged.
        typeText(phase, phase.getText().replace("##", arg));
    }

    //타이핑 뷰 교체
    public void setTyping(TextTyping typing) {
        this.typing = typing;
    }

}
