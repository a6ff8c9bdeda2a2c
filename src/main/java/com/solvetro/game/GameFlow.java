/*
 * Connects a GameView, a game Session and the typing controller. Each Session phase change reaches
 * enterPhase, and the overridden setPhase then types that phase's text and rebinds the session to
 * the view. Typing callbacks arrive with isStart false, so they are only logged.
 */
package com.solvetro.game;

import android.content.Context;

import com.solvetro.act.GameViewBinder.GameView;
import com.solvetro.alpha.Phase;
import com.solvetro.alpha.TypingController;
import com.solvetro.game.SudokuGame.Session;
import com.solvetro.game.SudokuGame.Session.StateListener;
import com.lib.with.util.Logger;

public class GameFlow {

	private GameFlow() {
	}

	public static Controller create(Context ctx) {
		return new Controller(ctx);
	}

	public static class Controller extends TypingController {

		private Session session;
		private GameView view;

		private Controller(Context ctx) {
			super(ctx);
		}

		/**
		 * A null argument falls back to the stored session.
		 */
		private void syncSession(final Session s) {
			Session theSession = s;
			if(theSession == null) theSession = session;
			if(view != null)view.bindSession(theSession);
		}
		
		public Session getSession() {
			return session;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onEnd() {
		}
		
		@Override
		public void setPhase(Phase p, boolean isStart, int secLeft, boolean isEnd) {
			super.setPhase(p, isStart, secLeft, isEnd);
			Logger.debug("onEvent", p.getLabel(), "isStart: "+isStart, "secLeft: "+secLeft, "isEnd: "+isEnd);
			
			if(startIf(isStart, p)) {
				syncSession(session);
			}
		}
		
		public Controller attach(GameView gameView) {
			this.view = gameView;
			setTyping(view.getTypingText());
			
			session = SudokuGame.create(context).setup(view, new StateListener() {
				@Override
				public void onStateChanged(final Phase p, int secLeft) {
					enterPhase(p);
				}
			});
			
			// Called only after session is assigned, because begin dispatches Create at once and
			// syncSession needs the stored session at that moment.
			session.begin();
			
			return this;
		}
	}
}
