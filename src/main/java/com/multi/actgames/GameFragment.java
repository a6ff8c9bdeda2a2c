/*
 * Hosts the game screen inside a fragment frame. createBody attaches a BodyFragment that builds
 * the TypingView. initGame then starts one mission panel on that view, so it needs createView to
 * have run. Back, pause and resume are ignored until a game exists; after that they open the menu,
 * pause the ticker and music, or resume both.
 */
package com.multi.actgames;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.game.GooglePlayManager;
import com.brivodor.sound.SoundManager;
import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actgames.TypingViewFactory.TypingView;
import com.multi.game.MissionPanelFactory;
import com.multi.game.MissionPanelFactory.MissionPanel;

public class GameFragment extends FragmentFrame {
	BodyFragment stage;
	MissionPanel game;

	public GameFragment(Context ctx) {
		super(ctx);
	}

	@Override
	public void onCreate(Bundle instance) {
		GooglePlayManager.getClient(context).setListener(null);
	}

	public void handleBack() {
		// Back opens the in-game menu, which also pauses the ticker.
		if (game != null)
			stage.view.resumeView();
	}

	public void pause() {
		if (game != null) {
			stage.view.pauseView();
			SoundManager.getInstance(context).pauseBgm();
		}
	}

	public void resume() {
		if (game != null) {
			stage.view.backView();
			SoundManager.getInstance(context).playBgm();
		}
	}

	public AbstractViewFragment createBody() {
		return attachFragment(stage = BodyFragment.create(context));
	}

	/**
	 * Runs at most once; later calls keep the first panel.
	 */
	public void initGame() {
		if (game == null)
			game = MissionPanelFactory.create(context).begin(stage.view);
	}

	public static class BodyFragment extends AbstractViewFragment {
		public TypingView view;

		public static BodyFragment create(Context ctx) {
			BodyFragment frag = new BodyFragment();
			// The context is stored directly on the new fragment, because createView reads
			// appContext to build the TypingView.
			frag.appContext = ctx;
			return frag;
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup container) {
			View view = inflateLayout(R.layout.lay_linear);
			this.view = TypingViewFactory.create(appContext, view);
			return view;
		}
	}
}
