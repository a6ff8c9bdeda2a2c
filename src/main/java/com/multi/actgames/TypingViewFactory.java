/*
 * Builds the whole game screen on one container: the typing view, the top bar and the body. It
 * links them so a road event in the body redraws the bar's hint. bind passes the session to the
 * bar first, then the body. The resume, pause and back methods all go to the bar, which opens the
 * menu, pauses the ticker or resumes it.
 */
package com.multi.actgames;

import android.content.Context;
import android.view.View;

import com.lib.view.views.ViewParams;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actgames.BarViewFactory.BarView;
import com.multi.actgames.BodyViewFactory.BodyView;
import com.multi.alpha.TextTyping;
import com.multi.game.GameSessionFactory.GameSession;

public class TypingViewFactory {
	private TypingViewFactory() {}

	public static TypingView create(Context appContext, View container) {
		return new TypingView(appContext, container);
	}

	public static class TypingView extends ViewParams {
		TextTyping typing;
		BarView bar;
		BodyView body;
		GameSession game;

		private TypingView(Context appContext, View container) {
			super(appContext, container, R.layout.multigame);
			// The mode is set before the child views are built on this container.
			setMode(1);
			typing = (TextTyping) this.container.findViewById(R.id.textTyping);
			bar = BarViewFactory.create(appContext, this.container).setListener(new BarView.BarListener() {
				@Override
				public void onSelect(int button) {
				}
			});
			body = BodyViewFactory.create(appContext, this.container).setListener(new BodyView.BodyListener() {
				@Override
				public void onSelect(int button) {
					bar.refreshHint();
				}
			});
		}

		/**
		 * Called on back press; it opens the menu, and does not resume play.
		 */
		public void resumeView() {
			bar.showMenu();
		}

		public void pauseView() {
			bar.pauseGame();
		}

		/**
		 * Called when the screen resumes; it restarts the ticker.
		 */
		public void backView() {
			bar.resumeGame();
		}

		public void refreshBody() {
			body.refreshInfo();
		}

		public void bind(GameSession game) {
			this.game = game;
			bar.bind(game);
			body.bind(game);
		}

		public void refreshBar() {
			bar.refreshHint();
		}

		public TextTyping getTyping() {
			return typing;
		}
	}
}
