/*
 * Builds the board of twelve tappable answer panels and six input slots, all found in a shared
 * parent view. Tapping a panel sends its current text to the session as input. showPanels resets
 * and reveals the panels with a staggered wobble, and showInputs writes the session's entries into
 * the slots. showSelection refreshes those entries, shows only the filled slots and loads the
 * active unit's options into the panels with a staggered shake. Only showInputs and showSelection
 * store the session that taps use.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.ColorThemeHolder;
import com.comm.anim.ShakeAnimations;
import com.comm.init.TypefaceManager;
import com.solvetro.game.GameBoards;
import com.solvetro.game.SudokuGame;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class PanelFactory {
	/**
	 * This equals the number of panel views added in the board's constructor.
	 */
	public final static int PANEL_COUNT = 12;
	private PanelFactory ( ) {}
	
	public static PanelBoard create ( Context context, ViewGroup dual ) {
		return new PanelBoard ( context, dual );
	}
	
	static public class PanelBoard {
		private SudokuGame.Session     game;
		private ArrayList<ViewBuilder> panels = new ArrayList<>();
		private ArrayList<ViewBuilder> inputs = new ArrayList<>();
		private Context                context;
		private PanelBoard ( Context context, ViewGroup views) {
			this.context = context;
			this.panels.add(ViewBuilders.newBuilderForType( context, views, R.id.groPanel00));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel01));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel02));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel03));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel04));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel05));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel06));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel07));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel08));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel09));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel10));
			this.panels.add(ViewBuilders.newBuilderForType( this.context, views, R.id.groPanel11));
			for ( int i = 0; i < panels.size(); i++ ) {
				// The anonymous click callback needs a final copy of the loop index to capture.
				final int panelIndex = i;
				panels.get(i).showViews().setClickCallback( new ViewBuilder.ClickCallback(){
					@Override public void onClick2 ( ) { 
						// The panel sends the text it shows at tap time, so the option label set
						// by showSelection becomes the input.
						game.input(panels.get(panelIndex).getTextView1Text());
					}
				});
				TypefaceManager.getApplier(this.context).apply(panels.get(i), 2);
			}
			// Input slots start hidden, and showSelection is the only method here that shows them.
			this.inputs.add(ViewBuilders.newBuilderForType(this.context, views, R.id.groInput0).hideViews());
			this.inputs.add(ViewBuilders.newBuilderForType(this.context, views, R.id.groInput1).hideViews());
			this.inputs.add(ViewBuilders.newBuilderForType(this.context, views, R.id.groInput2).hideViews());
			this.inputs.add(ViewBuilders.newBuilderForType(this.context, views, R.id.groInput3).hideViews());
			this.inputs.add(ViewBuilders.newBuilderForType(this.context, views, R.id.groInput4).hideViews());
			this.inputs.add(ViewBuilders.newBuilderForType(this.context, views, R.id.groInput5).hideViews());	
			for ( int i = 0; i < inputs.size(); i++ ) 
				TypefaceManager.getApplier(this.context).apply(inputs.get(i), 2);
		}
		
		public void showPanels() {
			for ( int i = 0; i < panels.size(); i++ ) {
				panels.get(i).setText("").setBackgroundColor(R.drawable.panel_back).showViews();
				// Each panel's start delay grows with its index: panel 0 starts at once, panel 5
				// after 0.4 and panel 11 after 0.88.
				ShakeAnimations.create(context).wobbleIn(panels.get(i), 0.08, 0.08*(double)i, null);
			}
		}
		
		public void showInputs (SudokuGame.Session game) {
			this.game = game;
			for ( int i = 0; i < inputs.size(); i++ ) {
				inputs.get(i).setText("");
			}			
			ArrayList<GameBoards.Choice> choices = game.getPuzzle().getEntries();
			// This expects at most six entries, one per slot. Slots past the entry count keep the
			// empty text set above.
			for ( int i = 0; i < choices.size(); i++ ) {
				inputs.get(i).setText(choices.get(i).getLabel());
			}
		}
		
		public void showSelection (SudokuGame.Session game) {
			this.game = game;
			// Entries are refreshed before they are read, so the slots match the session's current
			// state.
			game.getPuzzle().refreshEntries();
			ArrayList<GameBoards.Choice> choices = game.getPuzzle().getEntries();
			// All six slots are reset and hidden first. Then only the slots holding a choice get a
			// label and showRoot.
			for ( int i = 0; i < inputs.size(); i++ ) {
				inputs.get(i).setText("").hideViews();
			}
			for ( int i = 0; i < choices.size(); i++ ) {
				inputs.get(i).setText(choices.get(i).getLabel()).showRoot();
			}
			ArrayList<GameBoards.Option> options = game.getPuzzle().getActiveUnit().getOptions();			
			// Each of the twelve panels reads options.get(i), so the active unit must supply at
			// least twelve options.
			for ( int i = 0; i < panels.size(); i++ ) {
				panels.get(i).setBackgroundColor(R.drawable.empty).setTransformWithParams(3, 
					R.drawable.panel, R.drawable.panel_touch, 
					ColorThemeHolder.getThemeColors(context).getColor(R.color.c13), 
					ColorThemeHolder.getThemeColors(context).getDefaultColor());
				// The stagger is 0.04 per index, so the last panel starts after 0.44.
				ShakeAnimations.create(context).shakeOut(panels.get(i).setText(options.get(i).getText()), 
						0.04, 0.04*(double)i, null);
			}
		}
		
		/**
		 * This returns the board's own list, not a copy, so changes made by callers affect the
		 * board.
		 */
		public ArrayList<ViewBuilder> getPanels ( ) { return this.panels; }
	}
}
