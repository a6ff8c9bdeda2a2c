/*
 * Drives the stage-three trip screen. Five item slots (sick, jacket, fish, gull, noodle) and their
 * helper slots get drag or index-touch callbacks. Each callback moves an item through numbered
 * states, plays a sound cue and then re-renders through setState. setState is the one render path:
 * it stores the StageProgress, binds the bottom panel, refreshes slots from gained quests, colours
 * the five top find slots, restarts the gull flight and reassigns each item's state images. Every
 * callback reads the shared state field, so setState must run before any input reaches them; delay
 * timers chain multi-step animations by re-rendering after each step.
 */
package com.multi.acttrip;

import static com.lib.with.util.DelayTimers.delayFractionalSeconds;
import static com.lib.with.util.DelayTimers.delayMillis;

import android.content.Context;
import android.view.View;

import com.lib.fram.anim.EffectFactory;
import com.lib.fram.anim.MoveAnimation;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers.DelayedTask.DelayListener;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ProgressStore;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ConditionCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.DragCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.IndexTouchCallback;
import com.mcu.game.trip.quiz.free.R;
import com.brivodor.sound.SoundManager;
import com.multi.actfind.FindItem;
import com.multi.acttrip.BotPanelFactory.BotPanelView;
import com.multi.acttrip.StageManager.StageProgress;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

import java.util.ArrayList;

/**
 * Holds the stage view class behind a private constructor; create is the only way in from outside.
 */
public class TripBodyView {

	private TripBodyView() {}
	
	/**
	 * The returned view has no progress bound; callers must call setState before the user can
	 * touch it.
	 */
	public static Stage3View create(Context context, View panelview) {
		return new Stage3View(context, panelview);
	}

	/**
	 * Each item is a ViewBuilder slot whose numbered state (normal, pressed, focused, checked,
	 * active and the numbered setters) picks its image from the values set at the end of setState.
	 */
	public static class Stage3View extends ViewParams {

		/**
		 * Receives index notifications through notifyListener.
		 */
		public interface TripListener {
			void onChange(int index);
		}
		
		TripListener listener;
		/**
		 * Shared progress that every callback reads and passes back into setState; it is replaced
		 * on each setState call.
		 */
		StageProgress state;
		
		/**
		 * Five top indicators, indexed 0 to 4 and matched by position to
		 * StageProgress.getActFinds, so that list must not hold more than five entries.
		 */
		ArrayList<ViewBuilder> topSlots = new ArrayList<>();
		BotPanelView progress;
		
		/**
		 * Main items; findTypeOf maps each to a FindItem and tripTypeOf to a TripQuest.
		 */
		ViewBuilder sick, jacket, fish, fishBait, gull, gullFly, noodle, net, pet;
		/**
		 * Helper slots; tripTypeOf maps each to its main item's TripQuest, while findTypeOf
		 * returns null for them.
		 */
		ViewBuilder noodleGas, noodleBowl, noodleFish, sickSwipe;
		ViewBuilder jacketSwipe, fishSwipe, fishSea;

		private Stage3View(final Context context, View panelview) {
			super(context, panelview, R.layout.tripview_body_stage3);
			
			setMode(1);
			
			progress = BotPanelFactory.create(context, rootView);
			
			topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop0));
			topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop1));
			topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop2));
			topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop3));
			topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop4));
			
			sick = ViewBuilders.newBuilderForType(context, rootView, R.id.groSick);
			// The drag image comes from the item's FindItem. Only a sick slot in its normal state
			// reacts, and only to event code 5.
			sick.setDragListener(findTypeOf(sick).getImageRes(), new DragCallback() {
				@Override
				public void onDragAction(int eventAction) {
					if(!sick.isNormalState()) {
						return;
					}
					
					if(eventAction == 5) {
						// An item not yet selected opens the goods sheet instead of advancing;
						// showNeedItem also resets the dragged view.
						if(!sick.isSelected()) {
							showNeedItem(sick);
							return;
						}
						
						SoundManager.getInstance(context).playAmbient5();
						sick.setDragFlag(true);
						
						// Unlike the other items, sick does not check state.isCurrent, so it can
						// be collected in any stage order.
						collectSlot(sick);
					}
				}
			});
			// The swipe strip drives the opened sick item: the pressed state waits for a touch
			// index, and the checked state waits for the final tap.
			sickSwipe = ViewBuilders.newBuilderForType(context, rootView, R.id.groSickSwipe)
					.setIndexTouchListener(new IndexTouchCallback() {
				@Override
				public void onIndexTouch(int indexTouch, int indexSlot) {
					if(sick.isPressedState()) {
						// Only index -2 or lower counts; for example, -1 is ignored here but would
						// advance the jacket. The slot shows state nine, then after 1.3 seconds
						// settles in state five.
						if(indexTouch <= -2) {
							SoundManager.getInstance(context).playAmbient35();
							sick.setStateNine();
							setState(state);
							
							delayFractionalSeconds(1.300)
							.start(new DelayListener(){
								@Override
								public void onFinished() {
									SoundManager.getInstance(context).playAmbient33();
									sick.setStateFive();
									setState(state);
								}
							});
						}
					} else if(sick.isCheckedState()) {
						// In the checked state only index -1 starts the green-check pulse; its
						// condition callback blanks the image and completes the TripSick stage.
						if(MatcherFactory.intMatcher(indexTouch).matchesAny(-1)) {
							SoundManager.getInstance(context).playAnswer0();
							
							sick.setImageRes(R.drawable.icon_check_green)
							.attachButtonAnimation(EffectFactory.variantZero().pulse(), 
							new ConditionCallback() {
								@Override
								public boolean onCondition() {
									sick.setVisibleState()
									.setImageRes(R.drawable.empty);
									state.completeStage(tripTypeOf(sick));
									return false;
								}
							});
						}
					}
				}
			});
			
			jacket = ViewBuilders.newBuilderForType(context, rootView, R.id.groJacket);
			jacket.setDragListener(findTypeOf(jacket).getImageRes(), new DragCallback() {
				@Override
				public void onDragAction(int eventAction) {
					if(!jacket.isNormalState()) {
						return;
					}
					
					if(eventAction == 5) {
						if(!jacket.isSelected()) {
							showNeedItem(jacket);
							return;
						}	
						// Jacket, fish, gull and noodle also require their quest to be the current
						// stage; otherwise the fail dialog resets stored progress and closes the
						// trip.
						if(!state.isCurrent(tripTypeOf(jacket))) {
							showLackDialog();
							return;
						}
						
						SoundManager.getInstance(context).playAmbient5();
						jacket.setDragFlag(true);
												
						collectSlot(jacket);
					}
				}
			});
			jacketSwipe = ViewBuilders.newBuilderForType(context, rootView, R.id.groJacketSwipe)
					.setIndexTouchListener(new IndexTouchCallback() {
				@Override
				public void onIndexTouch(int indexTouch, int indexSlot) {
					if(jacket.isPressedState()) {
						// Any touch index of -1 or lower moves a pressed jacket straight to state
						// five in a single step, with no timed frame in between.
						if(indexTouch <= -1) {
							SoundManager.getInstance(context).playAction2();
							jacket.setStateFive();
							setState(state);
						}
					} else if(jacket.isCheckedState()) {
						if(MatcherFactory.intMatcher(indexTouch).matchesAny(-1)) {
							SoundManager.getInstance(context).playAnswer0();
							jacket.setImageRes(R.drawable.icon_check_green)
							.attachButtonAnimation(EffectFactory.variantZero().pulse(), 
							new ConditionCallback() {
								@Override
								public boolean onCondition() {
									jacket.setVisibleState()
									.setImageRes(R.drawable.empty);
									state.completeStage(tripTypeOf(jacket));
									return false;
								}
							});
						}
					}
				}
			});
			
			fish = ViewBuilders.newBuilderForType(context, rootView, R.id.groFish);
			fish.setDragListener(findTypeOf(fish).getImageRes(), new DragCallback() {
				@Override
				public void onDragAction(int eventAction) {
					// Once fish has left its normal state, code 5 only resets the view so the drag
					// snaps back; other codes are ignored.
					if(!fish.isNormalState()) {
						if(eventAction == 5) {
							fish.resetView();
						}
						return;
					}
					
					if(eventAction == 5) {
						if(!fish.isSelected()) {
							showNeedItem(fish);
							return;
						} 
						if(!state.isCurrent(tripTypeOf(fish))) {
							showLackDialog();
							return;
						}
						
						SoundManager.getInstance(context).playAmbient5();
						// Fish goes to the visible state instead of cycling; the bait and sea
						// slots drive the rest of its sequence.
						fish.setVisibleState()
						.setDragFlag(true);
						
						setState(state);
					}
				}
			});
			fishSwipe = ViewBuilders.newBuilderForType(context, rootView, R.id.groFishSwipe)
					.setIndexTouchListener(new IndexTouchCallback() {
				@Override
				public void onIndexTouch(int indexTouch, int indexSlot) {
					if(fish.isFocusedState()) {
						// A focused fish advances only on touch index exactly 9.
						if(indexTouch == 9) {
							SoundManager.getInstance(context).playAction1();
							fish.setStateFive();
							setState(state);
						}
					} else if(fish.isCheckedState()) {
						if(MatcherFactory.intMatcher(indexTouch).matchesAny(-1)) {
							SoundManager.getInstance(context).playAnswer0();
							
							fish.setImageRes(R.drawable.icon_check_green)
							.attachButtonAnimation(EffectFactory.variantZero().pulse(), 
							new ConditionCallback() {
								@Override
								public boolean onCondition() {
									fish.setVisibleState()
									.setImageRes(R.drawable.empty);
									// Completing fish also puts the bait and sea slots into their
									// visible state.
									fishBait.setVisibleState();
									fishSea.setVisibleState();
									state.completeStage(tripTypeOf(fish));
									return false;
								}
							});
						}
					}
				}
			});
			fishBait = ViewBuilders.newBuilderForType(context, rootView, R.id.groFishBait)
					.setIndexTouchListener(new IndexTouchCallback() {
				@Override
				public void onIndexTouch(int indexTouch, int indexSlot) {
					// Bait reacts only while it is still normal and fish is active, and only when
					// slot 1 reports touch index 6.
					if(fishBait.isNormalState() && fish.isActiveState()) {
						if(indexSlot == 1 && indexTouch == 6) {
							// bait, sea and fish animate one after another
							SoundManager.getInstance(context).playAction1();
							fishBait.setStateEight();
							setState(state);
							
							// With 1.3-second steps the timeline runs: bait eight at 0 s, bait
							// five at 1.3, bait nine at 2.6, bait gone and sea eight at 3.9, sea
							// five at 5.2, sea nine and fish eight at 6.5, and fish nine about 1
							// ms later. Each step re-renders through setState.
							delayFractionalSeconds(1.300)
							.start(new DelayListener(){
								@Override
								public void onFinished() {
									fishBait.setStateFive();
									setState(state);
									
									delayFractionalSeconds(1.300)
									.start(new DelayListener(){
										@Override
										public void onFinished() {
											SoundManager.getInstance(context).playAction1();
											fishBait.setStateNine();
											setState(state);
											
											delayFractionalSeconds(1.300)
											.start(new DelayListener(){
												@Override
												public void onFinished() {
													fishBait.setGoneState();
													
													fishSea.setStateEight();
													setState(state);
													
													delayFractionalSeconds(1.300)
													.start(new DelayListener(){
														@Override
														public void onFinished() {
															fishSea.setStateFive();
															setState(state);
															
															delayFractionalSeconds(1.300)
															.start(new DelayListener(){
																@Override
																public void onFinished() {
																	fishSea.setStateNine();
																	fish.setStateEight();
																	setState(state);
																	
																	// The 1 ms delay splits fish state eight and state
																	// nine into two separate renders.
																	delayMillis(1)
																	.start(new DelayListener(){
																		@Override
																		public void onFinished() {
																			SoundManager.getInstance(context).playAction1();
																			fish.setStateNine();
																			setState(state);
																		}
																	});
																}
															});
														}
													});
												}
											});
										}
									});
								}
							});
						}
					}
				}
			});
			// The sea slot has no listener; only the bait timers change its state.
			fishSea = ViewBuilders.newBuilderForType(context, rootView, R.id.groFishSea);
			
			gull = ViewBuilders.newBuilderForType(context, rootView, R.id.groGull);
			gull.setDragListener(findTypeOf(gull).getImageRes(), new DragCallback() {
				@Override
				public void onDragAction(int eventAction) {	
					// A gull outside its normal state finishes only from the checked state, on
					// event code 8 or 9; any other code is ignored.
					if(!gull.isNormalState()) {
						if(gull.isCheckedState()) {
							if(MatcherFactory.intMatcher(eventAction).matchesAny(8,9)) {
								SoundManager.getInstance(context).playAnswer0();
								
								gull.setImageRes(R.drawable.icon_check_green)
								.attachButtonAnimation(EffectFactory.variantZero().pulse(), 
								new ConditionCallback() {
									@Override
									public boolean onCondition() {
										gull.setVisibleState()
										.setImageRes(R.drawable.empty);
										state.completeStage(tripTypeOf(gull));
										return false;
									}
								});
							}
						}
						return;
					}
					
					if(eventAction == 5) {
						if(!gull.isSelected()) {
							showNeedItem(gull);
							return;
						} 
						if(!state.isCurrent(tripTypeOf(gull))) {
							showLackDialog();
							return;
						}
						
						SoundManager.getInstance(context).playAmbient5();
						// The gull shows state eight, then after 1.3 seconds plays a second cue
						// and settles in state five.
						gull.setStateEight()
						.setDragFlag(true);
						setState(state);
						
						delayFractionalSeconds(1.300)
						.start(new DelayListener(){
							@Override
							public void onFinished() {
								SoundManager.getInstance(context).playAmbient4();
								gull.setStateFive();
								setState(state);
							}
						});
					}
				}
			});
			// The flying gull has no listener; startGullFly animates it.
			gullFly = ViewBuilders.newBuilderForType(context, rootView, R.id.groGullFly);
			
			noodle = ViewBuilders.newBuilderForType(context, rootView, R.id.groNoddle);
			noodle.setDragListener(findTypeOf(noodle).getImageRes(), new DragCallback() {
				@Override
				public void onDragAction(int eventAction) {
					// For a noodle that is not active, code 5 resets the view but saves the state
					// number before the reset and restores it afterwards, so the reset keeps the
					// noodle's progress.
					if(!noodle.isActiveState()) {
						if(eventAction == 5) {
							int tags = noodle.getState();							
							noodle.resetView();
							noodle.setState(tags);
						}	
						return;
					}
					
					if(eventAction == 5) {
						// Unlike the other items, an unselected noodle does not return early: it
						// is set to the visible state and still re-renders.
						if(!noodle.isSelected()) {
							showNeedItem(noodle);
							noodle.setVisibleState();
						} else {
							if(!state.isCurrent(tripTypeOf(noodle))) {
								showLackDialog();
								return;
							}
							
							SoundManager.getInstance(context).playAmbient5();
							noodle.setStateFive().setDragFlag(true);
						}
						setState(state);
					}
				}
			});
			// The noodle is built by drops in order: gas on a normal noodle gives state eight,
			// bowl on a pressed noodle gives nine, and fish on a focused noodle gives visible. A
			// helper dropped at the wrong step snaps back.
			noodleGas = ViewBuilders.newBuilderForType(context, rootView, R.id.groNoddleGas)
					.setDragListener(R.drawable.trip_s3_gas, new DragCallback() {
				@Override
				public void onDragAction(int eventAction) {
					if(eventAction == 5 &&
					noodle.isNormalState()) {
						SoundManager.getInstance(context).playAmbient5();
						noodle.setStateEight();
						noodleGas.setDragFlag(true);
						setState(state);
					} else if(eventAction == 5) {
						noodleGas.resetView();
					}
				}
			});
			noodleBowl = ViewBuilders.newBuilderForType(context, rootView, R.id.groNoddleBowl)
					.setDragListener(R.drawable.trip_s3_bowl, new DragCallback() {
				@Override
				public void onDragAction(int eventAction) {
					if(eventAction == 5 &&
					noodle.isPressedState()) {
						SoundManager.getInstance(context).playAmbient5();
						noodle.setStateNine();
						noodleBowl.setDragFlag(true);
						setState(state);
					} else if(eventAction == 5) {
						noodleBowl.resetView();
					}
				}
			});
			noodleFish = ViewBuilders.newBuilderForType(context, rootView, R.id.groNoddleFish)
					.setDragListener(R.drawable.trip_s3_fishtank_fish, new DragCallback() {
				@Override
				public void onDragAction(int eventAction) {
					if(eventAction == 5 && 
					noodle.isFocusedState()) {
						SoundManager.getInstance(context).playAmbient5();
						noodle.setVisibleState();
						noodleFish.setDragFlag(true);
						setState(state);
					} else if(noodle.isCheckedState()) {
						if(MatcherFactory.intMatcher(eventAction).matchesAny(8,9)) {
							SoundManager.getInstance(context).playAnswer0();
							
							noodle.setImageRes(R.drawable.icon_check_green)
							.attachButtonAnimation(EffectFactory.variantZero().pulse(), 
							new ConditionCallback() {
								@Override
								public boolean onCondition() {
									// Unlike the other items, the finished noodle goes to the gone
									// state.
									noodle.setGoneState()
									.setImageRes(R.drawable.empty);
									noodle.setImageRes(R.drawable.empty);
									state.completeStage(tripTypeOf(noodle));
									return false;
								}
							});
						}
					} else if(eventAction == 5) {
						noodleFish.resetView();
					}
				}
			});
			
			net = ViewBuilders
			.newBuilderForType(context, rootView, R.id.groNet)
			.setTouchListenerSimple(null);
			// Every drag event code goes to GiftViews for the TripPet gift, with no state check in
			// this view.
			pet = ViewBuilders.newBuilderForType(context, rootView, R.id.groPet)
					.setDragListener(R.drawable.trip_s3_pet, new DragCallback() {
				@Override
				public void onDragAction(int eventAction) {
					GiftViews
					.create(context)
					.claimGiftInSlot(MissionKind.TripPet, pet, eventAction)
					.show();
				}
			});
		}
		
		/**
		 * Returns this so it can be chained after create.
		 */
		public Stage3View setListener(TripListener listener) {
			this.listener = listener;
			return this;
		}
		
		/**
		 * Runs after every user step, so everything below must give the same result when repeated
		 * with the same progress.
		 */
		public void setState(StageProgress state) {
			this.state = state;
			progress.bindState(state);
			
			// Slots are refreshed from gained quests only while getResult is 0; for any other
			// result they keep their current look.
			if(state.getResult() == 0) {
				updateSlot(sick);
				updateSlot(sickSwipe);
				updateSlot(jacket);
				updateSlot(jacketSwipe);
				updateSlot(fish);
				updateSlot(fishBait);
				updateSlot(fishSea);
				updateSlot(gull);
				updateSlot(gullFly);
				updateSlot(noodle);
				updateSlot(noodleBowl);
				updateSlot(noodleGas);
				updateSlot(noodleFish);
				
				// A noodle left active after the refresh is hidden in the gone state.
				if(noodle.isActiveState())
					noodle.setGoneState();
			}
			
			// Each top slot ends in one of three looks: find not gained gives the find dot; find
			// gained but quest not yet gained gives the not-dot and marks the item selected; find
			// and quest both gained leave it empty.
			ArrayList<FindItem> founds = state.getActFinds();
			for(int i=0; i<founds.size(); i++) {
				if(founds.get(i).isGained(context)) {
					topSlots.get(i).setBackgroundColor(R.drawable.game_goods_not_dot);
					switch(i) {
					case 0:
						markSlot(i, sick);
						break;
					case 1:
						markSlot(i, jacket);
						break;
					case 2:
						markSlot(i, fish);
						break;
					case 3:
						markSlot(i, gull);
						break;
					case 4:
						markSlot(i, noodle);
						break;
					}
				} else
					topSlots.get(i).setBackgroundColor(R.drawable.game_goods_find_dot);
			}
			
			// This runs on every render, so the gull flight stops as soon as the gull stage is no
			// longer current or the gull leaves its normal state.
			startGullFly();
						
			// The fish helper shows its image and has its drag flag cleared only when fish is
			// gained, noodle is not, and the noodle is neither active nor checked; in all other
			// cases its image is blanked and the flag set.
			if(tripTypeOf(fish).isGained(context) && !tripTypeOf(noodle).isGained(context)
			&& !noodle.isActiveState() && !noodle.isCheckedState()) {
				noodleFish.setTextResId(R.drawable.trip_s3_fishtank_fish);
				noodleFish.setDragFlag(false);
			} else {
				noodleFish.setTextResId(R.drawable.empty);
				noodleFish.setDragFlag(true);
			}

			// Images are reassigned on every render, each call with a first argument of 2; jacket
			// and gull reuse some images for several states.
			sick.setStateValues(2, R.drawable.trip_s3_sick_close,
			R.drawable.trip_s3_sick_clean, R.drawable.trip_s3_sick_find,
			R.drawable.trip_s3_sick_open, R.drawable.trip_s3_sick_gone);
			
			jacket.setStateValues(2, R.drawable.trip_s3_jacket_close, 
			R.drawable.trip_s3_jacket_find, R.drawable.trip_s3_jacket_find,
			R.drawable.trip_s3_jacket_open, R.drawable.trip_s3_jacket_find); 
			
			fish.setStateValues(2, R.drawable.trip_s3_fish_close,
			R.drawable.trip_s3_fish_clean, R.drawable.trip_s3_fish_find,
			R.drawable.trip_s3_fish_open, R.drawable.trip_s3_fish_gone);
			
			fishBait.setStateValues(2, R.drawable.trip_s3_bait_close,
			R.drawable.trip_s3_bait_close, R.drawable.trip_s3_bait_find,
			R.drawable.trip_s3_bait_open, R.drawable.trip_s3_bait_gone);
			
			fishSea.setStateValues(2, R.drawable.trip_s3_sea_close, 
			R.drawable.trip_s3_sea_clean, R.drawable.trip_s3_sea_find, 
			R.drawable.trip_s3_sea_open, R.drawable.trip_s3_sea_gone);
			
			gull.setStateValues(2, R.drawable.trip_s3_gull_close, 
			R.drawable.trip_s3_gull_close, R.drawable.trip_s3_gull_find,
			R.drawable.trip_s3_gull_open, R.drawable.trip_s3_gull_close);
			
			noodle.setStateValues(2, R.drawable.trip_s3_noddle_close,
			R.drawable.trip_s3_noddle_clean, R.drawable.trip_s3_noddle_find,
			R.drawable.trip_s3_noddle_open, R.drawable.trip_s3_noddle_gone);
		}
		
		/**
		 * Matches by reference; returns null for any slot that is not one of the five main items.
		 */
		private FindItem findTypeOf(ViewBuilder slot) {
			if(slot == sick) {
				return FindItem.FindDrug;
			} else if(slot == jacket) {
				return FindItem.FindJacket;
			} else if(slot == fish) {
				return FindItem.FindFish;
			} else if(slot == gull) {
				return FindItem.FindSnack;
			} else if(slot == noodle) {
				return FindItem.FindNoddle;
			} 
			return null;
		}
		
		/**
		 * Matches by reference; net, pet and the top slots give null, so updateSlot and markSlot
		 * must only receive mapped slots.
		 */
		private TripQuest tripTypeOf(ViewBuilder slot) {
			if(slot == sick) {
				return TripQuest.TripSick;
			} else if(slot == sickSwipe) {
				return TripQuest.TripSick;
			} else if(slot == jacket) {
				return TripQuest.TripJacket;
			} else if(slot == jacketSwipe) {
				return TripQuest.TripJacket;
			} else if(slot == fish) {
				return TripQuest.TripFish;
			} else if(slot == fishBait) {
				return TripQuest.TripFish;
			} else if(slot == fishSea) {
				return TripQuest.TripFish;
			} else if(slot == gull) {
				return TripQuest.TripGull;
			} else if(slot == gullFly) {
				return TripQuest.TripGull;
			} else if(slot == noodle) {
				return TripQuest.TripNoddle;
			} else if(slot == noodleBowl) {
				return TripQuest.TripNoddle;
			} else if(slot == noodleGas) {
				return TripQuest.TripNoddle;
			} else if(slot == noodleFish) {
				return TripQuest.TripNoddle;
			} 
			return null;
		}
		
		/**
		 * Clears the background that the setState loop just set when this item's quest is also
		 * gained.
		 */
		private void markSlot(int indexTop, ViewBuilder slot) {
			slot.setSelectedFlag(true);
			if(tripTypeOf(slot).isGained(context)) {
				topSlots.get(indexTop).setBackgroundColor(R.drawable.empty);
			}
		}
		
		/**
		 * Resets the dragged view first so it returns to its place. Any result from the goods
		 * sheet re-renders with the current progress.
		 */
		private void showNeedItem(final ViewBuilder slot) {
			slot.resetView();
			SoundManager.getInstance(context).playAmbient37();			

			TripGoodsFactory.create(context)
			.setListener(new TripGoodsFactory.GoodsView.ResultListener() {
				@Override
				public void onResult(int index) {
					setState(state);
				}
			})
			.bind(findTypeOf(slot))
			.show();
		}
		
		/**
		 * Uses the fail message of the stage that is current.
		 */
		private void showLackDialog() {
			showTripDialog(state.getCurrentStage().getFailMessage());
		}
		
		/**
		 * Any result from the scene resets and saves stored progress, then finishes TripAct with
		 * result 1.
		 */
		private void showTripDialog(String message) {
			SoundManager.getInstance(context).playAnswer1();
			
			SceneFactory
			.create(context)
			.setListener(new SceneFactory.SceneView.SceneListener() {
				@Override
				public void onResult(int index) {
					ProgressStore
					.from(context)
					.reset()
					.save();
					
					ProgressStore.to(context, TripAct.class)
					.finishWithResult(1);
				}
			})
			.showText(message)
			.show();
		}
		
		/**
		 * Reads the field once into a local, so the null check and the call use the same listener.
		 */
		private void notifyListener(int index) {
			TripListener l = this.listener;
			if(l != null)
				l.onChange(index);
		}
		
		/**
		 * A gained quest leaves the slot drag-flagged, blank and visible; otherwise the slot goes
		 * back to its reset view.
		 */
		private void updateSlot(ViewBuilder slot) {
			if(tripTypeOf(slot).isGained(context)) {
				slot.setDragFlag(true)
				.setTextResId(R.drawable.empty)
				.setVisibleState();
			} else
				slot.resetView();
		}

		/**
		 * Blanks the flying gull unless the gull quest is current and the gull is still normal.
		 * Each 1100 ms linear move by (3.0, 1.5) calls this method again, which checks the
		 * condition again.
		 */
		private void startGullFly() {
			if(!state.isCurrent(tripTypeOf(gullFly))
			|| !gull.isNormalState()) {
				gullFly.setTextResId(R.drawable.empty);
				return;
			}
			
			gullFly
			.setTextResId(R.drawable.trip_s3_gull_fly);
			SoundManager.getInstance(context).playAmbient4();
			
			// repeats while the gull stays in its normal state
			gullFly.attachAnimationAlt(MoveAnimation.create().linear()
			.moveBy(3.0, 1.5)
			.duration(1100), new ConditionCallback() {
				@Override
				public boolean onCondition() {
					startGullFly();
					return false;
				}
			});
		}

		/**
		 * Cycles the item to its next state, then re-renders so the new state's image is shown.
		 */
		private void collectSlot(ViewBuilder slot) {
			slot.cycleState();
			setState(state);
		}
	}
}
