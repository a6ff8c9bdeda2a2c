/*
 * Binds Phase values to a TextTyping view. typeText types a phase's text using that phase's delay,
 * steps and extra, and every listener callback comes back through setPhase with isStart false.
 * enterPhase calls setPhase with isStart true. setPhase records the phase and runs onStart or
 * onEnd, which subclasses supply.
 */
package com.solvetro.alpha;

import android.content.Context;

public abstract class TypingController {
	/**
	 * Used as the per-character delay, so each character appears 60 ms after the one before.
	 */
	private static final int SECONDS_LIMIT = 60;
	public Phase phase;
	public Phase prevPhase;

	public abstract void onStart();
	public abstract void onEnd();
	
	public Context context;
	public TextTyping typing;
	
	public TypingController(TextTyping typing) {
		this.typing = typing;
	}
	
	public TypingController(Context ctx) {
		this.context = ctx;
	}
	
	public boolean startIf(boolean startFlag, Phase p) {
		if(startFlag) {
			startPhase(p);
			return true;
		}
		return false;
	}
	
	public boolean startIfWithText(boolean startFlag, Phase p, String text) {
		if(startFlag) {
			typeTextReplaced(p, text);
			return true;
		}
		return false;
	}
	
	public void setPhase(Phase p, boolean isStart, int secLeft, boolean isEnd) {
		phase = p;
		if(isStart) {
			onStart();
		}
		if(isEnd) {
			onEnd();
		}
	}

	public void enterPhase(final Phase p){
		setPhase(p, true, 0, false);
	}

	public void startPhase(final Phase p){
		typeText(p, p.getText());
	}
	
	public void typeText(final Phase p, String text) {
		// typing must be set, either through the constructor or through setTyping, before any
		// phase is typed.
		typing
		.setCharDelay(SECONDS_LIMIT)
		.startTyping(p.getDelay(), text, p.getSteps(), p.getExtra(), new TextTyping.TypingListener(){
			@Override
			public void onTyped(int secLeft, boolean allTyped) {
				setPhase(p, false, secLeft, allTyped);
			}
		});
	}

	public void typeTextReplaced(final Phase p, String text) {
		typeText(p, p.getText().replace("##", text));
	}
	
	public void setTyping(TextTyping typing) {
		this.typing = typing;
	}
}
