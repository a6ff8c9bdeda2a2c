/*
 * Builds the bottom panel of a trip stage, made of five panel slots and a step description. Each
 * slot shows one stage's image on a background that depends on whether that stage is gained, and
 * the description is picked from the current stage index. The caller gets the view from create and
 * then calls bindState with a StageProgress each time progress changes. bindState stores that
 * progress, and each slot's long-press handler later reads it. setListener stores a
 * PanelClickListener that notifyClick calls.
 */
package com.multi.acttrip;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AdManager;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.LongClickCallback;
import com.mcu.game.trip.quiz.free.R;
import com.multi.acttrip.StageManager.StageProgress;

import java.util.ArrayList;

public class BotPanelFactory {
	
	
	/**
	 * Private, so instances come only from the static create method.
	 */
	private BotPanelFactory() {
		
	}
	
	public static BotPanelView create(Context context,
			ViewGroup parent) {
		return new BotPanelView(context, parent);
	}
	
	
	public static class BotPanelView extends ViewParams {
		
		PanelClickListener listener;
		/**
		 * Null until the first bindState call; the long-press handlers read it when they fire.
		 */
		StageProgress state;
		/**
		 * One builder per layout panel, from groTripPanel0 to groTripPanel4, so a list position
		 * equals a stage index.
		 */
		ArrayList<ViewBuilder> panelSlots;
		ViewBuilder stepDesc;
		
		
		public static interface PanelClickListener {
			/**
			 * index is the panel position; result is passed through unchanged from the caller of
			 * notifyClick.
			 */
			void onPanelClick(int index, int result);
		}
		
		
		
		private BotPanelView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.tripview_bot_panel);
			
			panelSlots = new ArrayList<ViewBuilders.ViewBuilder>();
			panelSlots.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groTripPanel0));
			panelSlots.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groTripPanel1));
			panelSlots.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groTripPanel2));
			panelSlots.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groTripPanel3));
			panelSlots.add(ViewBuilders.newBuilderForType(this.context, container, R.id.groTripPanel4));
			for (int tmp = 0 ; tmp < panelSlots.size() ; tmp++) {
				// Copied into a final local so each anonymous callback captures its own slot
				// position, not the loop variable that keeps changing.
				final int index = tmp;
				panelSlots.get(tmp)
						.setClickCallback(new ClickCallback() {
							@Override
							public void onClick2() {
							}
						})
						.setLongClickListener(new LongClickCallback() {
							@Override
							public boolean onLongPress() {
								// Resets the stage at this slot's index only while
								// AdManager.forceUpdate is true; the handler returns true in both
								// cases.
								if (AdManager.forceUpdate == true) {
									state.resetStage(index);
								}
								return true;
							}
						});
			}
			
			stepDesc = ViewBuilders.newBuilderForType(this.context, container, R.id.groStepDesc);
		}
		
		
		private void notifyClick(int index, int result) {
			if (listener != null) {
				listener.onPanelClick(index, result);
			}
		}
		
		public BotPanelView setListener(PanelClickListener listener) {
			this.listener = listener;
			return this;
		}
		
		/**
		 * Every slot is hidden first, so slots past the stage count stay hidden. With three
		 * stages, slots 0 to 2 are shown and slots 3 and 4 stay hidden. The stage list must hold
		 * at most five entries, the size of panelSlots.
		 */
		public void bindState(StageProgress state) {
			this.state = state;
			for (int tmp = 0 ; tmp < panelSlots.size() ; tmp++) {
				panelSlots.get(tmp).hideViews();
			}
			
			for (int tmp = 0 ; tmp < state.getStages().size() ; tmp++) {
				panelSlots.get(tmp).setTextResId(state.getStages().get(tmp).getImageResId()).showRoot();
				// The background marks whether the stage's item has been gained; showRoot is
				// called again after the background is set.
				if (state.getStages().get(tmp).isGained(context) == true) {
					panelSlots.get(tmp).setBackgroundColor(R.drawable.game_goods_find).showRoot();
				} else {
					panelSlots.get(tmp).setBackgroundColor(R.drawable.game_goods_not).showRoot();
				}
			}
			
			// Only indexes 0 to 4 choose a description image; any other index keeps whatever image
			// was set before.
			if (state.getIndex() == 0) {
				stepDesc.setTextResId(R.drawable.game_panel_find_say1);
				
			} else if (state.getIndex() == 1) {
				stepDesc.setTextResId(R.drawable.game_panel_find_say2);
				
			} else if (state.getIndex() == 2) {
				stepDesc.setTextResId(R.drawable.game_panel_find_say3);
				
			} else if (state.getIndex() == 3) {
				stepDesc.setTextResId(R.drawable.game_panel_find_say4);
				
			} else if (state.getIndex() == 4) {
				stepDesc.setTextResId(R.drawable.game_panel_find_say5);
			}
			
			// The current stage's prompt is set last, on the same builder as the description
			// image.
			stepDesc.setText(state.getCurrentStage().getPrompt());
		}
	}
	
	
}
