/*
 * Builds the center grid that draws a session's puzzle cells and passes taps back to the session.
 * bindGame picks the cell list by phase and rebinds the grid with it on every call. On Create it
 * takes a fresh list and starts the session. On Select or Input it takes a refreshed list, and any
 * other phase keeps the previous list. The item binder then styles each cell from its stage and
 * whether it is active. The tap listener reads the stored session, so bindGame must run before a
 * tap can be handled.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.ColorThemeHolder;
import com.comm.init.TypefaceManager;
import com.solvetro.alpha.Phase;
import com.solvetro.game.GameBoards;
import com.solvetro.game.SudokuGame;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.GridFactory;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class FindStageFactory {
	private FindStageFactory ( ) {}
	
	public static GridView2 create ( Context context, ViewGroup dual ) {
		return new GridView2 ( context, dual );
	}
	
	/**
	 * Holds a type and an optional text, and the one-argument constructor leaves the text null.
	 */
	static public class CellData {
		private int     type;
		private String  text;
		public CellData ( int type ) { this.type = type; }
		public CellData ( int type, String text ) { this.type = type; this.text = text; }
		public void setText ( String text ) { this.text = text; } 
		public int    getType ( ) { return type; }
		public String getText ( ) { return text; }
	}
	
	static public class GridView2 extends ViewParams {
		private CellListener            listener;
		private SudokuGame.Session      game;
		private ArrayList<GameBoards.Card>    items;
		
		/**
		 * This is a field initializer, so it runs after the ViewParams constructor has set context
		 * and container.
		 */
		public GridFactory.GridController grid = GridFactory.create(context, container, R.id.gridView, R.layout.gameview_center_adapt)
			.setOnItemClickListener(new GridFactory.GridController.ItemClickListener(){
				@Override public void onItemSelected ( int position ) {
					game.onSelect ( position );
				}
			});
		
		private GridView2 ( Context context, ViewGroup views) {
			super ( context, views, R.layout.gameview_center );
		}
		
		private void notifyCell(int sub, int option) {
			if ( listener != null ) 
				listener.onCellSelected(sub, option); 
		}
		
		public GridView2 setListener(CellListener listener) {
			this.listener = listener;
			return this;
		}
		
		public void bindGame(SudokuGame.Session game) {
			this.game = game;
			if   ( game.isPhaseIn(Phase.Create) ) {
				grid.clearAdapter();
				this.items = this.game.getPuzzle().getCells();
				this.game.start();
				this.game.onSelect(-1);
			}
			else if ( this.game.isPhaseIn(Phase.Start) ) {
				// Nothing
			}
			else if ( this.game.isPhaseIn(Phase.Select, Phase.Input) ) {
				this.items = this.game.getPuzzle().refreshCells();
			}
			else if ( this.game.isPhaseIn(Phase.EndClear) ) {
				// Nothing
			}			
			// This runs for every phase, including Start and EndClear, which rebind whatever list
			// items already held.
			grid.bind( items, 9 )
				.setBinder( new ItemAdapterFactory.ItemAdapter.ItemBinder(){
					@Override public void bind ( View view, ArrayList list, int position) {
						ViewBuilders.newBuilderType2(context, view, R.id.groMain);
						ViewBuilder text = ViewBuilders.newBuilderForType(context, view, R.id.groGrid);
						TypefaceManager.getApplier(context).apply(text, 1);
						// The binder reads the items field at bind time, so a later bindGame that
						// replaces the list changes what rows bound after it show.
						GameBoards.Card item = items.get(position);
						// Stages 0 and 1 are blank cells that differ only in a light or dark
						// background. Stage 2 shows an image whose resource id comes from
						// getScore. Stages 3 and 4 show the text, colored with c11 on white or
						// with the theme default on a mid background.
						if      ( item.getStage() == 0 ) {
							ViewBuilder root = 
									text.setBackgroundColor(R.drawable.grid_back_light);
							root.setText("").setImageRes(R.drawable.empty);
						}
						else if ( item.getStage() == 1) {
							ViewBuilder root = 
									text.setBackgroundColor(R.drawable.grid_back_dark);
							root.setText("").setImageRes(R.drawable.empty);
						}
						else if ( item.getStage() == 2 ) {
							text.setBackgroundColor(R.drawable.grid_back_white).setText("").setImageRes(item.getScore());
						}
						else if ( item.getStage() == 3) {
							ViewBuilder cell = text.setBackgroundColor(R.drawable.grid_back_white)
									.setText(item.getText()).setImageRes(R.drawable.empty);
							cell.setTextResource(ColorThemeHolder.getThemeColors(context).getColor(R.color.c11));
						}
						else if ( item.getStage() == 4) {
							ViewBuilder cell = text.setBackgroundColor(R.drawable.grid_back_mid)
									.setText(item.getText()).setImageRes(R.drawable.empty);			
							cell.setTextResource( ColorThemeHolder.getThemeColors(context).getDefaultColor());
						}						
						// The active highlight is applied last and overrides the stage background:
						// a stage-4 cell turns dark and any other stage turns white. A stage
						// outside 0 to 4 gets only this highlight, and only if it is active.
						if ( item.isActive() ) {
							if ( item.getStage() == 4) 
								text.setBackgroundColor(R.drawable.grid_back_dark);
							else 
								text.setBackgroundColor(R.drawable.grid_back_white);							
						}
					}
				} );
		}

		public interface CellListener {
			public void onCellSelected(int sub, int option);
		}
	}
}
