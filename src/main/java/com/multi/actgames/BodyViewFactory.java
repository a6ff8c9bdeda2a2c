/*
 * Holds the game body as three views over one container: sky, board and road. bind passes the
 * session to each of them in that order. Any road event is forwarded to the listener as command 1,
 * whatever its situation and delay.
 */
package com.multi.actgames;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.ViewParams;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actgames.BoardViewFactory.BoardView;
import com.multi.actgames.RoadView.RoadBodyView;
import com.multi.actgames.SkyViewFactory.SkyView;
import com.multi.game.GameSessionFactory.GameSession;

public class BodyViewFactory {
	private BodyViewFactory() {}

	public static BodyView create(Context appContext, ViewGroup container) {
		return new BodyView(appContext, container);
	}

	public static class BodyView extends ViewParams {
		SkyView skyView = SkyViewFactory.create(context, container);
		BoardView boardView = BoardViewFactory.create(context, container);
		RoadBodyView infoView = RoadView.create(context, container).setListener(new RoadView.RoadBodyView.RoadEventListener() {
			@Override
			public void onRoadEvent(int situation, int delay) {
				// The situation and delay are dropped; TypingView uses this command to redraw the
				// bar's hint.
				notifyListener(1);
			}
		});
		BodyListener listener;
		GameSession game;

		private BodyView(Context appContext, ViewGroup container) {
			super(appContext, container, R.layout.multigame_body);
		}

		private void notifyListener(int cmd) {
			if (listener != null)
				listener.onSelect(cmd);
		}

		public void refreshInfo() {
			infoView.refresh();
		}

		public BodyView setListener(BodyListener event) {
			listener = event;
			return this;
		}

		public void bind(GameSession game) {
			this.game = game;
			skyView.bind(game);
			boardView.bind(game);
			infoView.bind(game);
		}

		public static interface BodyListener {
			public void onSelect(int index);
		}
	}
}
