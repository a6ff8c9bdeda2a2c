/*
 * Draws the board part of the game body: a mini map, labels for the start, current and end stops,
 * and a line for the travelled route. bind chooses what to show from the session's scene phase,
 * and updateRoute reads the mission flow's board on every call. Tapping the figure pauses the
 * ticker and shows the intro again, resuming when it closes.
 */
package com.multi.actgames;

import android.content.Context;
import android.view.ViewGroup;

import com.brivodor.sound.SoundManager;
import com.lib.view.draw.ViewFigure;
import com.lib.view.draw.ViewLine;
import com.lib.view.views.ViewParams;
import com.lib.with.util.MathHelper;
import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.FigureBuilders;
import com.lib.with.vtil.FigureBuilders.FigureBuilder;
import com.lib.with.vtil.ShapeUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.alpha.ScenePhase;
import com.multi.game.BoardFactory.Board;
import com.multi.game.GameSessionFactory.GameSession;
import com.multi.logic.RouteManager;

import java.util.ArrayList;

public class BoardViewFactory {
	private BoardViewFactory() {}

	public static BoardView create(Context appContext, ViewGroup container) {
		return new BoardView(appContext, container);
	}

	public static class BoardView extends ViewParams {
		/**
		 * Hidden at first; only the Start phase shows it, and Create and EndClear hide it again.
		 */
		ViewBuilder miniMap = ViewBuilders.newBuilder(context, container, R.id.groMiniMap).hideViews();
		ViewBuilder cityFromGroup = ViewBuilders.newBuilderForType(context, container, R.id.groCityFrom);
		ViewBuilder cityNowGroup = ViewBuilders.newBuilderForType(context, container, R.id.groCityNow);
		ViewBuilder cityToGroup = ViewBuilders.newBuilderForType(context, container, R.id.groCityTo);
		FigureBuilder figure = FigureBuilders.newBuilder(context, container, R.id.viewFigure).setCallback(new FigureBuilder.FigureCallback() {
			@Override
			public void onTap() {
				game.pauseTicker();
				SoundManager.getInstance(context).playResult1();
				DitIntroScreen.create(context).setListener(new DitIntroScreen.DitIntroView.ResultListener() {
					@Override
					public void onResult(int cmd) {
						game.resumeTicker();
					}
				}).showIntro(game).show();
			}
		});
		private ViewLine pathLine = (ViewLine) container.findViewById(R.id.viewPathLine);
		ViewFigure figureView = (ViewFigure) figure.build();
		GameSession game;

		private BoardView(Context appContext, ViewGroup container) {
			super(appContext, container, R.layout.multigame_body_board);
		}

		/**
		 * Even when hiding, this reads the board, so the mission flow must already have one in the
		 * Create phase.
		 */
		private void updateRoute(boolean show) {
			Board board = game.getMissionFlow().getBoard();
			if (!show) {
				cityFromGroup.hideViews();
				cityToGroup.hideViews();
				cityNowGroup.hideViews();
				// When hidden, the current-stop label takes the board's small size as elevation;
				// when shown, it takes the score.
				cityNowGroup.setElevation(board.getSmallSize());
				pathLine.hide();
				return;
			}
			cityFromGroup.showRoot();
			cityToGroup.showRoot();
			cityNowGroup.showRoot();
			pathLine.show();
			cityFromGroup.setText(board.getFirstItem().getName());
			cityToGroup.setText(board.getLastItem().getName());
			cityNowGroup.setText(board.getCurrentTitle());
			cityNowGroup.setElevation(board.getScore());
			// the travelled part of the route is drawn as one line across the path view
			int mw = pathLine.getWidth(), mh = pathLine.getHeight();
			ArrayList<ViewLine.LineSegment> lines = new ArrayList<>();
			double ratioPercent = MathHelper.getInstance().ratio(100, board.getProgressPercent());
			// The stroke is the view height less the p6 dimension. Both ends are shifted left by
			// half the height, and the line runs along the vertical middle.
			ViewLine.LineSegment line = new ViewLine.LineSegment(0xFFFAE9BF, mh - DimensionConverter.get(context).getPixels(R.dimen.p6));
			line.setStartX(-(mh / 2));
			// With width 400, height 40 and ratioPercent 50, the end is 400 * 50 / 100 - 20 = 180,
			// and the start is -20.
			line.setEndX((int) ((mw * ratioPercent) / 100.0) - (mh / 2));
			line.setStartY((mh / 2));
			line.setEndY((mh / 2));
			lines.add(line);
			pathLine.setLines(lines).refresh();
		}

		private ArrayList<ShapeUtil.RectShape> buildPoints() {
			ArrayList<ShapeUtil.RectShape> out = new ArrayList<>();
			ArrayList<RouteManager.Stop> items = game.getMissionFlow().getBoard().getItems();
			for (int i = 0; i < items.size(); i++) {
				out.add(items.get(i).buildSmallStyle());
			}
			return out;
		}

		public void bind(GameSession game) {
			this.game = game;
			if (game.isState(ScenePhase.Create)) {
				miniMap.hideViews();
				updateRoute(false);
			} else if (game.isState(ScenePhase.Start)) {
				miniMap.showRoot();
				updateRoute(true);
			} else if (game.isState(ScenePhase.MissionNext)) {
				// Each new mission step redraws the figure from the small shapes of all board
				// stops.
				figureView.setData(null, buildPoints()).refresh();
				updateRoute(true);
			} else if (game.isState(ScenePhase.MissionResult)) {
				updateRoute(true);
			} else if (game.isState(ScenePhase.EndClear)) {
				miniMap.hideViews();
				updateRoute(false);
			} else if (game.isState(ScenePhase.EndFail)) {
			}
		}
	}
}
