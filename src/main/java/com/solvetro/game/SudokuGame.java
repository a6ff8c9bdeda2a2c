/*
 * Keeps the state of one game round: the current Phase, an active flag taken from that phase, the
 * loaded Puzzle and the result screen. setup must supply the listener before begin, which loads
 * the puzzle and then enters Create. Every setPhase dispatches the new phase with time 0. Player
 * actions are ignored unless the current phase has flag 1.
 */
package com.solvetro.game;

import android.content.Context;

import com.comm.game.GameProgress;
import com.solvetro.act.GameViewBinder.GameView;
import com.solvetro.act.ResultBinder.ResultData;
import com.solvetro.alpha.Phase;
import com.solvetro.game.PuzzleFactory.Puzzle;
import com.solvetro.game.PuzzleFactory.Puzzle.ProgressListener;
import com.solvetro.game.ResultHelper.ResultScreen;

import java.util.ArrayList;

public class SudokuGame {
	public static final int SIZE = 9;
	public static final int BOX_SIZE = 9;

	private SudokuGame() {
	}

	public static Session create(Context ctx) {
		return new Session(ctx);
	}

	public static class Session {
		private ResultScreen hints;
		private Context context;
		private Phase phase;
		private StateListener listener;
		private GameView callback;
		private boolean active;
		private Puzzle puzzle;
		
		public interface StateListener {
			void onStateChanged(Phase phase, int phaseTime);
		}

		private Session(Context ctx) {
			this.context = ctx;
		}

		private void dispatch(Phase p, int time) {
			if(listener != null) listener.onStateChanged(p, time);
		}
		
		public void close() {
			setPhase(Phase.Close);
		}
		
		public Session setup(GameView view, StateListener l) {
			this.listener = l;
			this.callback = view;
			return this;
		}
		
		/**
		 * The stage number comes from the stored current stage's getCarCount; the progress
		 * listener does nothing.
		 */
		public Session prepare() {
			this.hints = ResultHelper.getInstance(context).reset();
			this.puzzle = PuzzleFactory
					.create(context)
					.setListener(new ProgressListener() {
						@Override
						public void onProgress(int progress) {
						}
					})
					.setAutoMark(false)
					.loadStage(GameProgress.getStore(context).getCurrentStage().getCarCount());
			return this;
		}
		
		public void moveIfActive(final Phase p) {
			if (!isFinished()) {
				setPhase(p);
			}
		}
		
		public Session setPhase(final Phase p) {
			this.phase = p;
			if (p.getFlag() == 1) {
				setActive(true);
			} else {
				setActive(false);
			}
			dispatch(p, 0);
			return this;
		}
		
		public void endIfActive() {
			if (!isFinished())
				setPhase(Phase.EndClear);
		}

		/**
		 * selectValue returns false once it has made a word active, and that moves the session to
		 * Select. A true result means no word covers that cell, so the phase stays.
		 */
		public void onSelect(int numberValue) {
			if (isActive()) {
				boolean selected = puzzle.selectValue(numberValue);
				if (!selected) {
					setPhase(Phase.Select);
				}
			}
		}

		public void start() {
			if (!isPhaseIn(Phase.Start))
				setPhase(Phase.Start);
		}

		/**
		 * Always enters Input first. A result of 1 or 2 then moves to Judge and shows the promo, 3
		 * shows the promo without Judge, and any other value stops after Input.
		 */
		public void input(String holeText) {
			if (isActive()) {
				int result = puzzle.checkInput(holeText);
				setPhase(Phase.Input);
				if(result == 1
				|| result == 2) {
					setPhase(Phase.Judge);
				}else if(result != 3) {
					return;
				}
				callback.showPromo(result);
			}
		}

		/**
		 * Removes the last typed letter and re-enters Input; the resulting dispatch makes the
		 * controller rebind the view.
		 */
		public void submitAnswer() {
			if (isActive()) {
				puzzle.eraseLast();
				setPhase(Phase.Input);
			}
		}

		public void begin() {
			prepare();
			setPhase(Phase.Create);
		}

		public ResultData getHints() {
			return hints.buildResult(isPhaseIn(Phase.EndClear));
		}

		public String getPhaseText() {
			return phase.getText();
		}

		public Puzzle getPuzzle() {
			return puzzle;
		}

		/**
		 * Returns true when the current phase equals any argument; it returns false with no
		 * arguments, or before the first setPhase.
		 */
		public boolean isPhaseIn(Phase... phases) {
			ArrayList<Phase> phaseList = new ArrayList<Phase>();
			for (Phase p : phases) {
				phaseList.add(p);
			}
			for (int i = 0; i < phaseList.size(); i++) {
				if (phase == phaseList.get(i))
					return true;
			}
			return false;
		}

		public boolean isFinished() {
			return (phase == Phase.EndClear || phase == Phase.Close);
		}

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}
	}

}
