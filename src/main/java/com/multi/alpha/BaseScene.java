package com.multi.alpha;

import android.content.Context;

import com.multi.actgames.TypingViewFactory;
import com.multi.game.GameSessionFactory;

import java.util.ArrayList;

//기본 장면 관리자
public abstract class BaseScene {
    /**
     * Stays null until applyState runs, so getStateText fails before that.
     */
    protected ScenePhase state; //현재 장면 상태
    protected Context context; //실행 컨텍스트
    protected TypingViewFactory.TypingView gameListener;
    protected boolean running; //동작 상태

    protected BaseScene(Context context) {
        this.context = context;
    }

    /**
     * Changes to Close even when the scene is already finished.
     */
    public void close() {
        changeState(ScenePhase.Close);
    }

    public BaseScene setGame(TypingViewFactory.TypingView gameListener) {
        this.gameListener = gameListener;
        return this;
    }

    public abstract GameSessionFactory.GameSession createView();

    public void requestState(ScenePhase state) {
        // Requests are ignored once EndClear or Close is reached.
        if (!isFinished()) {
            changeState(state);
        }
    }

    //실행상태 변경
    public abstract GameSessionFactory.GameSession changeState(ScenePhase state);

    //게임 정상 완료시
    public void finish() {
        if (!isFinished()) {
            changeState(ScenePhase.EndClear);
        }
    }

    //게임 시작전 확인
    //이미 게임을 시작한 경우 아무 것도 하지 않아야 한다.
    public void start() {
        // Does nothing if the scene is already in Start or MissionNext, or is finished.
        if (!isState(ScenePhase.Start, ScenePhase.MissionNext) && !isFinished()) {
            changeState(ScenePhase.Start);
        }
    }

    //게임 생성
    public void create() {
        // The view is built before the Create phase is applied.
        createView();
        changeState(ScenePhase.Create);
    }

    //현재 상태에 대응하는 텍스트
    public String getStateText() {
        return state.getText();
    }

    //상태 검사
    public boolean isState(ScenePhase... request) {
        // With no arguments this returns false.
        ArrayList<ScenePhase> phases = new ArrayList<ScenePhase>();
        for (ScenePhase req : request) {
            phases.add(req);
        }
        for (int i = 0; i < phases.size(); i++) {
            if (state == phases.get(i)) return true;
        }
        return false;
    }

    public boolean isFinished() {
        // EndFail is not treated as finished, so requests are still accepted after a failure.
        return state == ScenePhase.EndClear || state == ScenePhase.Close;
    }

    public boolean isRunning() {
        return running;
    }

    //상태 적용
    public void applyState(ScenePhase phase) {
        state = phase;
        // Any phase other than flag 1 clears running.
        if (state.getFlag() == 1) {
            running = true;
        } else {
            running = false;
        }
    }

    //동작 플래그 변경용
    public void setRunning(boolean running) {
        this.running = running;
    }
}
