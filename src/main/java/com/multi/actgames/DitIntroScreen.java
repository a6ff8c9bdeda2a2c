/*
 * Builds a transparent dialog that introduces a mission: it fills the title, top, phase and
 * description areas and draws one large shape per stop on the session's board. The caller creates
 * it, sets a listener, calls showIntro with a session and then shows it, since showIntro never
 * calls show itself. Taps on the main area or the figure report 8, the close button reports 0 and
 * a cancel reports 9. Every report plays the action sound first.
 */
package com.multi.actgames;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.lib.view.draw.ViewFigure;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.FigureBuilders;
import com.lib.with.vtil.ShapeUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.GameSessionFactory.GameSession;
import com.multi.logic.RouteManager.Stop;

import java.util.ArrayList;

public class DitIntroScreen {
	private DitIntroScreen() {
	}

	public static DitIntroView create(final Context context) {
		return new DitIntroView(context);
	}

	public static class DitIntroView extends DialogWrapper {
		public interface ResultListener {
			public void onResult(int type);
		}

		ResultListener listener;

		FigureBuilders.FigureBuilder figureHolder;
		ViewFigure figureView;

		ViewBuilder closeButton;
		ViewBuilder phaseView;
		ViewBuilder titleView;
		ViewBuilder topView;
		ViewBuilder descView;

		GameSession session;

		private DitIntroView(final Context context) {
			super(context, R.layout.multigame_dit_intro, 0);
			setThemeTransparent();

			ViewBuilders.newBuilder(context, contentView, R.id.groMain).setClickCallback(new ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {
					notifyResult(8);
					dismiss();
				}
			});

			closeButton = ViewBuilders.newBuilderForType(context, contentView, R.id.groClose).setScaleDown().setClickCallback(new ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {
					notifyResult(0);
					dismiss();
				}
			});

			figureHolder = FigureBuilders.newBuilder(context, contentView, R.id.viewFigure).setCallback(new FigureBuilders.FigureBuilder.FigureCallback() {
				@Override
				public void onTap() {
					notifyResult(8);
					dismiss();
				}
			});

			phaseView = ViewBuilders.newBuilderForType(context, contentView, R.id.groPhase);

			// The cast assumes build() returns a ViewFigure; any other view type throws
			// ClassCastException here.
			figureView = (ViewFigure) figureHolder.build();

			titleView = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle);
			topView = ViewBuilders.newBuilderForType(context, contentView, R.id.groTop);
			descView = ViewBuilders.newBuilderForType(context, contentView, R.id.groDesc);
		}

		private void notifyResult(int verb) {
			SoundManager.getInstance(context).playAction0();
			// The listener is kept after each call, so every tap, close or cancel reaches it
			// again; nothing here limits it to one result.
			final ResultListener lis = listener;
			if (lis != null) {
				lis.onResult(verb);
			}
		}

		/**
		 * Returns one large-style shape per stop, in board order, and an empty board gives an
		 * empty list. It reads session, so it only works after showIntro has set it.
		 */
		private ArrayList<ShapeUtil.RectShape> buildStageList() {
			ArrayList<ShapeUtil.RectShape> v = new ArrayList<>();
			ArrayList<Stop> list = session.getMissionFlow().getBoard().getItems();

			for (int i = 0; i < list.size(); i++) {
				Stop m = list.get(i);
				v.add(m.buildLargeStyle());
			}

			return v;
		}

		@Override
		public void onCancelled() {
			notifyResult(9);
		}

		public DitIntroView setListener(ResultListener ls) {
			listener = ls;
			return this;
		}

		public DitIntroView showIntro(GameSession s) {
			session = s;
			// The first stop's label becomes the title text and the last stop's label is passed as
			// the image URL, so on a one-stop board both come from the same stop.
			titleView.setText(s.getMissionFlow().getBoard().getFirstItem().getLabel()).setImageUrl(session.getMissionFlow().getBoard().getLastItem().getLabel());

			topView.setText(session.getMissionFlow().getDescription());
			phaseView.setText(ResourceUtil.localize("운전"));
			descView.setText(ResourceUtil.localize("주변을 관찰하고, 문제를 해결해 보세요!"));

			figureView.setData(null, buildStageList()).refresh();
			return this;
		}

	}
}
