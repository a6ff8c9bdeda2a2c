/*
 * Builds a panel of four image cells and a typing text line that present the session's active unit
 * when the session is in the Select phase. There bindGame clears the cells, starts a chained
 * spring animation that fills them one by one with the unit's images, and starts typing the unit's
 * label. Every other phase leaves the panel unchanged.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.alpha.Phase;
import com.solvetro.alpha.TextTyping;
import com.solvetro.game.GameBoards;
import com.solvetro.game.SudokuGame;
import com.comm.anim.SpringAnimations;
import com.comm.init.TypefaceManager;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class MeaningPanelFactory {
	private MeaningPanelFactory ( ) {}
	
	public static MeaningPanel create ( Context context, ViewGroup dual ) {
		return new MeaningPanel ( context, dual );
	}
	
	static public class CellData {
		private int     type;
		private String  text;
		public CellData ( int type ) { this.type = type; }
		public CellData ( int type, String text ) { this.type = type; this.text = text; }
		public void setText ( String text ) { this.text = text; } 
		public int    getType ( ) { return type; }
		public String getText ( ) { return text; }
	}
	
	static public class MeaningPanel extends ViewParams {
		private MeaningListener         listener;
		private SudokuGame.Session      game;
		private ArrayList<ViewBuilder>  cells = new ArrayList<>();
		private TextTyping              meaningText;
		private MeaningPanel ( Context context, ViewGroup views) {
			super ( context, views, R.layout.gameview_center );
			this.meaningText = (TextTyping) this.container.findViewById(R.id.textMeanTyping);
			cells.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groFood1));
			cells.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groFood2));
			cells.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groFood3));
			cells.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groFood4));
			for ( int i = 0; i < cells.size(); i++ )
				TypefaceManager.getApplier(this.context).apply(cells.get(i), 2);
		}
		
		// Shows the level's images one cell after another, starting at the given index
		private void animateFrom(final GameBoards.Level level, final int index) {
			// Index is 1-based. Index 1 fills cell 0 with getResourceIdAt(1), and each spring
			// listener call starts the next index. A run from 1 fills cells 0 to 3, and the call
			// with 5 ends the chain.
			if ( index > 4 ) return;
			SpringAnimations.create(context)
				.plungeRecover(cells.get(index - 1).setBackgroundColor(level.getResourceIdAt(index)), 
				0.3, 1.14, new SpringAnimations.Builder.SpringListener(){
				@Override public void onEvent(int count) {
					animateFrom ( level, index + 1 );
				}});
		}
		
		private void clearCells() {
			for ( int i = 0; i < cells.size(); i++ )
				cells.get(i).setBackgroundColor(R.drawable.empty);
		}
		
		/**
		 * The event is dropped when no listener is set.
		 */
		private void notifyListener(int sub, int option) {
			if ( listener != null ) 
				this.listener.onMeaningSelected(sub, option); 
		}
		
		public MeaningPanel setListener(MeaningListener listener) {
			this.listener = listener;
			return this;
		}
		
		public void bindGame(SudokuGame.Session game) {
			this.game = game;
			if   ( game.isPhaseIn(Phase.Create) ) {
				// Nothing
			}
			else if ( this.game.isPhaseIn(Phase.Start) ) {
				// Nothing
			}
			else if ( this.game.isPhaseIn(Phase.Select) ) {
				// Clearing first keeps a previous unit's images out of the cells until the new
				// chain reaches them.
				clearCells();
				animateFrom(this.game.getPuzzle().getActiveUnit(), 1);
				// Typing starts in the same call, so it runs alongside the cell chain rather than
				// after it.
				meaningText.setCharDelay(50L).startTypingPlain(
						this.game.getPuzzle().getActiveUnit().getLabel(), null);
			}
		}

		public interface MeaningListener {
			public void onMeaningSelected(int sub, int option);
		}
	}
}
