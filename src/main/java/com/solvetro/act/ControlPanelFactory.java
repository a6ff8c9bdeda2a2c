/*
 * Builds the answer-control panel around one game session: a feedback row, a back button that
 * submits the answer, and the shared panel board. bindGame stores the session and chooses the
 * board view from its phase, while playFeedback plays a frame animation and, once it ends, moves
 * the session on. The button and animation callbacks read the stored session, so bindGame must run
 * before either can fire.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvetro.alpha.Phase;
import com.solvetro.game.SudokuGame;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.FrameAnimator;
import com.lib.with.vtil.FrameAnimator.Builder;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

public class ControlPanelFactory {
	private ControlPanelFactory ( ) {}
	
	public static ControlPanel create ( Context context, ViewGroup dual ) {
		return new ControlPanel ( context, dual );
	}	
	
	static public class ControlPanel extends ViewParams {
		private ActionListener          listener;
		private SudokuGame.Session      game;
		private PanelFactory.PanelBoard panel;
		private ViewBuilder             row;
		private ViewBuilder             backButton;
		private Builder                 okAnim;
		private Builder                 noAnim;
		
		private ControlPanel ( Context context, ViewGroup views) {
			super ( context, views, R.layout.gameview_panel );
			// The board is built over the same parent views, where it finds its own panels and
			// input slots.
			this.panel = PanelFactory.create(this.context, views);
			this.row = ViewBuilders.newBuilderForType(this.context, container, R.id.groOx);
			this.backButton = ViewBuilders
				.newBuilderForType(this.context, container, R.id.groBack)
				.setScaleUp(). setClickCallback( new ViewBuilder.ClickCallback(){
					@Override public void onClick2 ( ) { game.submitAnswer(); }});
			
			// Both animators have the same shape: a 0.03 first frame, six middle frames added
			// without a duration, then a final frame held at 0.5.
			this.okAnim = FrameAnimator.create ( this.context )
					.addFrame( R.drawable.icon_o1, 0.03)
					.addFrames(R.drawable.icon_o2, R.drawable.icon_o3, R.drawable.icon_o4, R.drawable.icon_o5, R.drawable.icon_o6, R.drawable.icon_o7)
					.addFrame( R.drawable.icon_o, 0.5);
			
			this.noAnim = FrameAnimator.create ( this.context )
					.addFrame( R.drawable.icon_x1, 0.03)
					.addFrames(R.drawable.icon_x2, R.drawable.icon_x3, R.drawable.icon_x4, R.drawable.icon_x5, R.drawable.icon_x6, R.drawable.icon_x7)
					.addFrame( R.drawable.icon_x, 0.5);
		}
		
		private void notifyAction(int action, String text) {
			if ( listener != null ) 
				listener.onAction(action, text); 
		}
		
		public ControlPanel setListener(ActionListener listener) {
			this.listener = listener;
			return this;
		}
		
		public void playFeedback(int type) {
			// The row is shown before the type is checked, so a type other than 1, 2 or 3 returns
			// with the row visible and nothing played.
			this.row.showRoot(); Builder anim = null; ImageView image = null; 
			Builder.Callback callback = null;
			// Each case only picks an animator and an onDone, and the session work waits until the
			// last frame. Type 1 hides the row, solves the next step and sets the phase to Input
			// and then to Select.
			if       ( type == 1 ) {
				anim  = this.okAnim; image = this.row.getImageView();
				callback = new Builder.Callback() {
					@Override public void onDone(int type) {
						row.hideViews(); 
						game.getPuzzle().solveNext();
						game.setPhase(Phase.Input);
						game.setPhase(Phase.Select);
					} };				
			}
			else if  ( type == 2 ) {
				anim  = this.noAnim; image = this.row.getImageView();
				callback = new Builder.Callback() {
					@Override public void onDone(int type) {
						row.hideViews(); 
						game.getPuzzle().refreshEntries();
						game.setPhase(Phase.Input);
					} };
			}
			else if  ( type == 3 ) {
				anim  = this.okAnim; image = this.row.getImageView();
				callback = new Builder.Callback() {
					@Override public void onDone(int type) {
						row.hideViews(); 
						game.setPhase(Phase.Input);
						game.endIfActive();
					} };				
			}
			else {
				return;
			}
			anim.play(image, callback);
		}
		
		public void bindGame(SudokuGame.Session game) {
			this.game = game;
			// Phases outside these four leave the board as it was.
			if   ( game.isPhaseIn(Phase.Create) ) {
				panel.showPanels();
			}
			else if ( game.isPhaseIn(Phase.Start) ) {
				// Nothing
			}
			else if ( game.isPhaseIn(Phase.Input) ) {
				panel.showInputs(game);
			}
			else if ( game.isPhaseIn(Phase.Select) ) {
				panel.showSelection(game);
			}
		}
		
		public interface ActionListener {
			public void onAction(int action, String text);
		}
	}
}
