/*
 * Runs a trip scene in which five holder views (mask, squirrel, leaf, chestnut, treasure) are
 * opened in steps by drag actions, each with a helper view that shares its TripQuest. A drag
 * handler compares the holder's current state and calls tryFindItem, which shows a fail dialog and
 * blocks the step whenever that quest is not the current stage. Actions 8 and 9, or touch indexes,
 * run showCheckmark, whose animation ends by calling completeStage on the shared StageProgress.
 * bindState is called by the owner and again after each item dialog closes. It forwards progress
 * to the bottom panel, restores holders of gained quests and updates the five top markers.
 */
package com.multi.acttrip;

import android.content.Context;
import android.view.View;

import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.DelayTimers.CountingTimer.CountListener;
import com.lib.with.util.DelayTimers.DelayedTask;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ProgressStore;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ConditionCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.DragCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.IndexTouchCallback;
import com.brivodor.sound.SoundManager;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindItem;
import com.multi.acttrip.BotPanelFactory.BotPanelView;
import com.multi.acttrip.StageManager.StageProgress;
import com.multi.acttrip.TripGoodsFactory.GoodsView.ResultListener;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

import java.util.ArrayList;

public class TripBodyFactory {
	
	
	private TripBodyFactory() {
		
	}
	
	public static TripBodyView create(Context context,
			View parent) {
		return new TripBodyView(context, parent);
	}
	
	
	public static class TripBodyView extends ViewParams {
		
		StageListener listener;
		StageProgress state;
		/**
		 * Built in the constructor on the same container; bindState passes every progress it
		 * receives on to it.
		 */
		BotPanelView botPanel;
		/**
		 * Top markers 0 to 4, in the same order as state.getActFinds().
		 */
		ArrayList<ViewBuilder> topSlots = new ArrayList<ViewBuilders.ViewBuilder>();
		/**
		 * Filled by registerTreasure; these slots are shown only when the treasure holder reaches
		 * state eight.
		 */
		ArrayList<ViewBuilder> treasureSlots = new ArrayList<ViewBuilders.ViewBuilder>();
		/**
		 * Each pair is a holder and its helper; getItemType maps both members of a pair to the
		 * same TripQuest, so updateSlot treats them alike.
		 */
		ViewBuilder mask, maskNut;
		ViewBuilder leaf, leafPen;
		ViewBuilder squirrel, squirrelTelescope;
		ViewBuilder chestnut, chestnutGrand;
		ViewBuilder treasure, treasureStone;
		ViewBuilder gift;
		
		
		public static interface StageListener {
			void onSelected(int index);
		}
		
		
		
		private TripBodyView(final Context context, View parent) {
			super(context, parent, R.layout.tripview_body_stage5);
			setMode(1);
			
			botPanel = BotPanelFactory.create(context, container);
			
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop0));
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop1));
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop2));
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop3));
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop4));
			
			// Each helper is built before its holder even though its callback reads the holder
			// field; the callbacks run only after the constructor has assigned every field.
			maskNut = ViewBuilders.newBuilderForType(context, container, R.id.groMaskNut);
			maskNut.setDragListener(R.drawable.trip_s5_mask_nut, new DragCallback() {
					@Override
					public void onDragAction(int action) {
						// Acts only while the mask is in its normal state: it plays three sounds,
						// sets the nut's drag flag and moves the mask to state nine.
						if (action == 5) {
							if (mask.isNormalState() == true) {
								SoundManager.getInstance(context).playAction0();
								SoundManager.getInstance(context).setPendingVolume(0.5).playResult0();
								SoundManager.getInstance(context).setPendingVolume(2.5).playResult2();
								maskNut.setDragFlag(true);
								mask.setStateNine();
							}
						}
					}
				});
			
			mask = ViewBuilders.newBuilderForType(context, container, R.id.groMask)
					.setDragSlot(2)
					.setNormalValue(R.drawable.trip_s5_mask_close)
					.setSelectedValue(R.drawable.empty)
					.setPressedValue(R.drawable.trip_s5_mask_open)
					.setCheckedValue(R.drawable.trip_s5_mask_find)
					.setFocusedValue(R.drawable.trip_s5_mask_gone);
			// The drag image comes from the mask's FindItem, which getFindType resolves because
			// mask was assigned on the line above.
			mask.setDragListener(getFindType(mask).getImageRes(), new DragCallback() {
						@Override
						public void onDragAction(int action) {
							if (action == 0 && mask.isSelected() == false) {
								showFindDialog(mask);
								// Once the item dialog is open, the mask also moves to state nine,
								// but only if the nut reports its drag as disabled; otherwise the
								// dialog is the only effect.
								if (maskNut.isDragDisabled() == false) {
									return ;
								}
								mask.setStateNine();
							} else if (action == 5) {
								
								// A normal mask shows state eight with its drag flag set, and 1.3
								// seconds later it changes to the gone state with the flag
								// cleared.
								if (mask.isNormalState() == true) {
									SoundManager.getInstance(context).playAction0();
									SoundManager.getInstance(context).setPendingVolume(0.5).playAmbient9();
									mask.setStateEight().setDragFlag(true);
									
									DelayTimers.delayFractionalSeconds(1.3)
											.start(new DelayedTask.DelayListener() {
												@Override
												public void onFinished() {
													mask.setGoneState().setDragFlag(false);
												}
											});
									
								} else if (mask.isFocusedState() == false) {
									mask.resetView();
								} else if (tryFindItem(mask) == true) {
									mask.setStateNine();
								} else {
									SoundManager.getInstance(context).playAction0();
									mask.setStateFive().setDragFlag(true);
								}
							} else if (MatcherFactory.intMatcher(action).matchesAny(8, 9)) {
								// The check animation runs only if the mask is in its checked
								// state, and its end completes the TripMask stage.
								showCheckmark(mask, mask.isCheckedState());
							}
						}
					});
			
			//다람쥐 -> 망원경
			squirrelTelescope = ViewBuilders.newBuilderForType(context, container, R.id.groSquirrelTelescope)
					.setDragSlot(2)
					.setNormalValue(R.drawable.trip_s5_squirrel_close)
					.setSelectedValue(R.drawable.trip_s5_squirrel_clean)
					.setPressedValue(R.drawable.empty)	//NONE
					.setCheckedValue(R.drawable.trip_s5_squirrel_find)
					.setFocusedValue(R.drawable.trip_s5_squirrel_close);
			squirrelTelescope.setDragListener(R.drawable.trip_s5_squirrel_acorn, new DragCallback() {
					@Override
					public void onDragAction(int action) {
						if (action == 5) {
							// The drop is taken only while the telescope is normal and the
							// squirrel is checked; any other drop resets the telescope.
							if (squirrelTelescope.isNormalState() == true && squirrel.isCheckedState() == true) {
								SoundManager.getInstance(context).playAction0();
								squirrelTelescope.setStateFive();
							} else {
								squirrelTelescope.resetView();
							}
						} else if (MatcherFactory.intMatcher(action).matchesAny(8, 9)) {
							showCheckmark(squirrelTelescope, squirrelTelescope.isCheckedState());
							// The squirrel is made visible after action 8 or 9, whether or not the
							// check animation ran.
							squirrel.setVisibleState();
						}
					}
				});
			
			squirrel = ViewBuilders.newBuilderForType(context, container, R.id.groSquirrel)
					.setDragSlot(2)
					.setNormalValue(R.drawable.trip_s5_squirrel_telescope_close)
					.setSelectedValue(R.drawable.trip_s5_squirrel_telescope_close)
					.setCheckedValue(R.drawable.trip_s5_squirrel_telescope_find);
			squirrel.setDragListener(getFindType(squirrel).getImageRes(), new DragCallback() {
					@Override
					public void onDragAction(int action) {
						if (action == 0 && squirrel.isSelected() == false) {
							showFindDialog(squirrel);
						} else if (action == 5) {
							// Off the current stage, only the fail dialog appears. Otherwise the
							// squirrel goes to state five and bindState runs again, so the
							// telescope block at the end of bindState sees the squirrel's new
							// state.
							if (squirrel.isNormalState() == true) {
								if (tryFindItem(squirrel) == true) {
									return ;
								}
								SoundManager.getInstance(context).playAction0();
								squirrel.setStateFive().setDragFlag(true);
								bindState(state);
							} else {
								squirrel.resetView();
							}
						}
					}
				});
			
			leafPen = ViewBuilders.newBuilderForType(context, container, R.id.groLeafPen);
			leafPen.setDragListener(R.drawable.trip_s5_leaf_pen, new DragCallback() {
					@Override
					public void onDragAction(int action) {
						if (action == 5) {
							// The pen works only on a leaf in its pressed state; the leaf then
							// moves to state five and the pen's drag flag is set.
							if (leaf.isPressedState() == true) {
								SoundManager.getInstance(context).playAction0();
								leaf.setStateFive();
								leafPen.setDragFlag(true);
							} else {
								leafPen.resetView();
							}
						}
				
					}
				});
			
			leaf = ViewBuilders.newBuilderForType(context, container, R.id.groLeaf)
					.setDragSlot(2)
					.setNormalValue(R.drawable.trip_s5_leaf_close)	//NORMAL
					.setSelectedValue(R.drawable.empty)			//SELECTED
					.setPressedValue(R.drawable.trip_s5_leaf_open)			//PRESSED
					.setCheckedValue(R.drawable.trip_s5_leaf_find)			//CHECKED
					.setFocusedValue(R.drawable.empty);			//FOCUSED
			leaf.setDragListener(getFindType(leaf).getImageRes(), new DragCallback() {
					@Override
					public void onDragAction(int action) {
						if (action == 0 && leaf.isSelected() == false) {
							showFindDialog(leaf);
						} else if (action == 5) {
							if (leaf.isNormalState() == true) {
								// Off the current stage, only the fail dialog appears; on it, a
								// normal leaf moves to state eight with its drag flag set.
								if (tryFindItem(leaf) == true) {
									
								} else {
									SoundManager.getInstance(context).playAction0();
									leaf.setStateEight().setDragFlag(true);
								}
							} else {
								leaf.resetView();
							}
						} else if (MatcherFactory.intMatcher(action).matchesAny(8, 9)) {
							showCheckmark(leaf, leaf.isCheckedState());
						}
					}
				});
			
			//밤두개 -> 밤한개
			chestnutGrand = ViewBuilders.newBuilderForType(context, container, R.id.groChestnutGrand)
					.setDragSlot(1)
					.setNormalValue(R.drawable.trip_s5_chestnut_grand_close)
					.setSelectedValue(R.drawable.empty)
					.setPressedValue(R.drawable.trip_s5_chestnut_grand_close)
					.setCheckedValue(R.drawable.trip_s5_chestnut_grand_find)
					.setFocusedValue(R.drawable.trip_s5_chestnut_grand_gone);
			chestnutGrand.setIndexTouchListener(new IndexTouchCallback() {
					@Override
					public void onIndexTouch(int index, int action) {
						if (chestnutGrand.isNormalState() == true) {
							// Touch index 9 on a normal grand chestnut starts a shake; when the
							// animation's condition callback runs, it sets state eight.
							if (index == 9) {
								SoundManager.getInstance(context).playAnswer2();
								chestnutGrand.attachTextAnimation(EffectFactory.variantZero().shake(65),
										new ConditionCallback() {
											@Override
											public boolean onCondition() {
												chestnutGrand.setStateEight();
												return false;
											}
										});
							}
						} else if (chestnutGrand.isCheckedState() == true) {
							// Index -1 counts as correct for the check. Any index on a checked
							// grand chestnut starts the 1.6-second timer that makes the single
							// chestnut visible.
							showCheckmark(chestnutGrand, index == -1);
							DelayTimers.delayFractionalSeconds(1.6)
									.start(new DelayedTask.DelayListener() {
										@Override
										public void onFinished() {
											chestnut.setVisibleState();
										}
									});
						}
					}
				});

			chestnut = ViewBuilders.newBuilderForType(context, container, R.id.groChestnut)
					.setDragSlot(2)
					.setNormalValue(R.drawable.trip_s5_chestnut_close)
					.setSelectedValue(R.drawable.empty)
					.setPressedValue(R.drawable.trip_s5_chestnut_open)
					.setCheckedValue(R.drawable.trip_s5_chestnut_find)
					.setFocusedValue(R.drawable.trip_s5_chestnut_gone);
			chestnut.setDragListener(getFindType(chestnut).getImageRes(), new DragCallback() {
					@Override
					public void onDragAction(int action) {
						if (action == 0 && chestnut.isSelected() == false) {
							showFindDialog(chestnut);
						} else if (action == 5) {
							// The grand chestnut's pressed state is tested before the chestnut's
							// own state and so takes priority. On the current stage, the chestnut
							// goes gone and the grand chestnut shows state nine, then state five
							// one second later.
							if (chestnutGrand.isPressedState() == true) {
								if (tryFindItem(chestnut) == true) {
									
								} else {
									SoundManager.getInstance(context).playAction0();
									chestnut.setGoneState().setDragFlag(true);
									chestnutGrand.setStateNine();
									DelayTimers.delaySeconds(1)
											.start(new DelayedTask.DelayListener() {
												@Override
												public void onFinished() {
													chestnutGrand.setStateFive();
												}
											});
								}
							} else if (chestnut.isNormalState() == true) {
								if (tryFindItem(chestnut) == true) {
									
								} else {
									// On the current stage, a normal chestnut starts at state
									// eight with its drag flag set, and then a counter with
									// arguments 0.3 and 8 drives the images.
									chestnut.setStateEight().setDragFlag(true);
									
									DelayTimers.countFractionalSeconds(0.3, 8)
											.start(new CountListener() {
												@Override
												public void onTick(int count) {
													// Counts 5, 6 and 7 force state five, with the sound
													// played only at 5. Other counts flip the chestnut
													// from pressed to nine, or from focused to eight.
													if (MatcherFactory.intMatcher(count).matchesAny(5, 6, 7)) {
														chestnut.setStateFive();
														if (count == 5) {
															SoundManager.getInstance(context).playResult2();
														}
													} else if (chestnut.isPressedState() == true) {
														SoundManager.getInstance(context).playAnswer2();
														chestnut.setStateNine();
													} else if (chestnut.isFocusedState() == true) {
														SoundManager.getInstance(context).playAnswer2();
														chestnut.setStateEight();
													}
												}
												
												@Override
												public void onFinished() {
													// When counting ends, the chestnut is set gone and
													// its drag flag is cleared.
													chestnut.setGoneState().setDragFlag(false);
												}
											});
								}
							} else {
								chestnut.resetView();
							}
						}
					}
				});
			
			treasureStone = ViewBuilders.newBuilderForType(context, container, R.id.groTreasureStone)
					.setDragSlot(1)
					.setNormalValue(R.drawable.trip_s5_treasure_stone_close)
					.setSelectedValue(R.drawable.trip_s5_treasure_stone_close)
					.setPressedValue(R.drawable.trip_s5_treasure_stone_open)
					.setCheckedValue(R.drawable.trip_s5_treasure_stone_find)
					.setFocusedValue(R.drawable.empty);
			treasureStone.setIndexTouchListener(new IndexTouchCallback() {
					@Override
					public void onIndexTouch(int index, int action) {
						// Indexes -2 and -3 turn a pressed stone to state five. Index -1 on a
						// checked stone runs the check, always as correct here, and shows the
						// treasure 1.6 seconds later.
						if (MatcherFactory.intMatcher(index).matchesAny(-2, -3)) {
							if (treasureStone.isPressedState() == true) {
								SoundManager.getInstance(context).playAnswer0();
								treasureStone.setStateFive();
							}
						} else if (MatcherFactory.intMatcher(index).matchesAny(-1)) {
							if (treasureStone.isCheckedState() == true) {
								showCheckmark(treasureStone, treasureStone.isCheckedState());
								DelayTimers.delayFractionalSeconds(1.6)
										.start(new DelayedTask.DelayListener() {
											@Override
											public void onFinished() {
												treasure.setVisibleState();
											}
										});
							}
						}
					}
				});
			
			treasure = ViewBuilders.newBuilderForType(context, container, R.id.groTreasure)
					.setDragSlot(2)
					.setNormalValue(R.drawable.trip_s5_treasure_close)
					.setSelectedValue(R.drawable.empty)
					.setPressedValue(R.drawable.trip_s5_treasure_open)
					.setCheckedValue(R.drawable.empty)
					.setFocusedValue(R.drawable.empty);
			treasure.setDragListener(getFindType(treasure).getImageRes(), new DragCallback() {
					@Override
					public void onDragAction(int action) {
						if (action == 0 && treasure.isSelected() == false) {
							showFindDialog(treasure);
						} else if (action == 5) {
							if (treasure.isNormalState() == true) {
								// On the current stage, the treasure moves to state eight, every
								// registered treasure slot is shown and the stone moves to state
								// eight.
								if (tryFindItem(treasure) == true) {
									
								} else {
									SoundManager.getInstance(context).playAction0();
									SoundManager.getInstance(context).setPendingVolume(0.8).playAmbient5();
									treasure.setStateEight();
									
									for (int tmp = 0 ; tmp < treasureSlots.size() ; tmp++) {
										treasureSlots.get(tmp).showRoot();
									}
									treasureStone.setStateEight();
								}
							} else {
								treasure.resetView();
							}
						}
					}
				});
			
			// Four more treasure slots; each starts hidden and is wired by registerTreasure.
			registerTreasure(ViewBuilders.newBuilderForType(context, container, R.id.groTreasure1));
			registerTreasure(ViewBuilders.newBuilderForType(context, container, R.id.groTreasure2));
			registerTreasure(ViewBuilders.newBuilderForType(context, container, R.id.groTreasure3));
			registerTreasure(ViewBuilders.newBuilderForType(context, container, R.id.groTreasure4));
			
			gift = ViewBuilders.newBuilderForType(context, container, R.id.groGift);
			gift.setDragListener(R.drawable.trip_s5_chestnut_gift, new DragCallback() {
					@Override
					public void onDragAction(int action) {
						// Each drag action creates a new gift view and passes the action and the
						// gift builder to it for the TripChestnut mission.
						GiftViews.create(context)
								.claimGiftInSlot(MissionKind.TripChestnut, gift, action)
								.show();
					}
				});
		}
		
		
		/**
		 * The slot is reset before the dialog for its FindItem opens. Any result from that dialog
		 * reruns bindState with the stored progress.
		 */
		private void showFindDialog(ViewBuilder slot) {
			slot.resetView();
			SoundManager.getInstance(context).playResult5();
			
			TripGoodsFactory.create(context)
					.setListener(new ResultListener() {
						@Override
						public void onResult(int result) {
							bindState(state);
						}
					})
					.bind(getFindType(slot))
					.show();
		}
		
		/**
		 * Uses the current stage's fail message as the text of the dialog.
		 */
		private void showResultDialog( ) {
				showMessageDialog(state.getCurrentStage().getFailMessage());
		}
		
		private void showMessageDialog(String message) {
			SoundManager.getInstance(context).playAnswer2();
			// Whatever result the scene reports, the stored progress is reset and saved, and then
			// finishWithResult(1) is called for TripAct.
			SceneFactory.create(context)
					.setListener(new SceneFactory.SceneView.SceneListener() {
						@Override
						public void onResult(int result) {
							ProgressStore.from(context)
									.reset()
									.save();
							ProgressStore.to(context, TripAct.class)
									.finishWithResult(1);
						}
					})
					.showText(message)
					.show();
		}
		
		private void notifyListener(int index) {
			if (listener != null) {
				listener.onSelected(index);
			}
		}
		
		/**
		 * Uses the pair's TripQuest: if it is gained, the builder stays visible with its text
		 * image cleared and its drag flag set; otherwise it is set gone and reset. Returns this,
		 * so bindState can chain the two members of each pair.
		 */
		private TripBodyView updateSlot(ViewBuilder bg) {
			if (getItemType(bg).isGained(context) == true) {
				bg.setDragFlag(true).setTextResId(R.drawable.empty).setVisibleState();
			} else {
				bg.setGoneState().resetView();
			}
			return this;
		}
		
		/**
		 * Does nothing when isCorrect is false. Otherwise a green check pulses, and the
		 * animation's condition callback clears the check image and calls completeStage with the
		 * slot's TripQuest.
		 */
		private void showCheckmark(final ViewBuilder bg, boolean isCorrect) {
			if (isCorrect == true) {
				SoundManager.getInstance(context).playAction2();
				bg.setImageRes(R.drawable.icon_check_green)
						.attachButtonAnimation(EffectFactory.variantZero().pulse(), new ConditionCallback() {
							@Override
							public boolean onCondition() {
								bg.setVisibleState().setImageRes(R.drawable.empty);
								state.completeStage(getItemType(bg));
								return false;
							}
						});
			}
		}
		
		
		/**
		 * Only the five holders map to a FindItem; any other builder gives null, and callers here
		 * pass only holders.
		 */
		private FindItem getFindType(ViewBuilder slot) {
			if (slot == mask) {
				return FindItem.FindMask;
			} else if (slot == squirrel) {
				return FindItem.FindTelescope;
			} else if (slot == treasure) {
				return FindItem.FindWhistle;
			} else if (slot == chestnut) {
				return FindItem.FindStick;
			} else if (slot == leaf) {
				return FindItem.FindMagic;
			}
			return null;
		}
		
		/**
		 * A holder and its helper give the same quest; any other builder, such as a treasure slot
		 * or the gift, gives null.
		 */
		private TripQuest getItemType(ViewBuilder slot) {
			if (slot == mask || slot == maskNut) {
				return TripQuest.TripMask;
			} else if (slot == squirrel || slot == squirrelTelescope) {
				return TripQuest.TripSquirrel;
			} else if (slot == leaf || slot == leafPen) {
				return TripQuest.TripLeaf;
			} else if (slot == chestnut || slot == chestnutGrand) {
				return TripQuest.TripChestnut;
			} else if (slot == treasure || slot == treasureStone) {
				return TripQuest.TripTreasure;
			}
			return null;
		}
		
		/** 현재 단계의 아이템이 아니면 안내 메시지를 띄우고 true 반환 */
		private boolean tryFindItem(ViewBuilder slot) {
			// getItemType only gets holders here, so the quest passed to isCurrent is never null.
			if (state.isCurrent(getItemType(slot)) == false) {
				showResultDialog( );
				return true;
			}
			return false;
		}
		
		/**
		 * Sets the selected flag on every call; the top marker's background is cleared only when
		 * the slot's TripQuest, not its FindItem, is gained.
		 */
		private void markTopFound(int index, ViewBuilder slot) {
			slot.setSelectedFlag(true);
			if (getItemType(slot).isGained(context) == true) {
				topSlots.get(index).setBackgroundColor(R.drawable.empty);
			}
		}
		
		/**
		 * Each slot is added to treasureSlots and hidden. A click plays a quiet sound, shows the
		 * not-found image and hides the slot again when the pulse ends.
		 */
		private void registerTreasure(final ViewBuilder slot) {
			treasureSlots.add(slot);
			slot.hideViews()
					.setClickCallback(new ClickCallback() {
						@Override
						public void onClick2() {
							SoundManager.getInstance(context).setPendingVolume(0.3).playAction2();
							slot.setTextResId(R.drawable.trip_s5_treasure_not)
									.attachAnimationAlt(EffectFactory.variantZero().pulse(), new ConditionCallback() {
										@Override
										public boolean onCondition() {
											slot.hideViews();
											return false;
										}
									});
						}
					});
		}
		
		
		
		
		public TripBodyView setListener(StageListener listener) {
			this.listener = listener;
			return this;
		}
		
		
		/**
		 * The holders are restored only when getResult() is 0. The panel, the top markers and the
		 * telescope are updated on every call.
		 */
		public void bindState(StageProgress state) {
			this.state = state;
			
			botPanel.bindState(state);
			
			if (state.getResult() == 0) {
				updateSlot(mask).updateSlot(maskNut);
				updateSlot(squirrel).updateSlot(squirrelTelescope);
				updateSlot(leaf).updateSlot(leafPen);
				updateSlot(chestnut).updateSlot(chestnutGrand);
				updateSlot(treasure).updateSlot(treasureStone);
			}
			
			// getActFinds() must hold at most five items, the size of topSlots. Gained entries map
			// to holders in the fixed order leaf, treasure, chestnut, mask, squirrel; for example,
			// index 3 marks mask.
			ArrayList<FindItem> items = state.getActFinds();
			for (int tmp = 0 ; tmp < items.size() ; tmp++) {
				if (items.get(tmp).isGained(context) == false) {
					topSlots.get(tmp).setBackgroundColor(R.drawable.game_goods_find_dot);
				} else {
					topSlots.get(tmp).setBackgroundColor(R.drawable.game_goods_not_dot);
					
					ViewBuilder tmpSlot = null;
					if (tmp == 0) {
						tmpSlot = leaf;
					} else if (tmp == 1) {
						tmpSlot = treasure;
					} else if (tmp == 2) {
						tmpSlot = chestnut;
					} else if (tmp == 3) {
						tmpSlot = mask;
					} else if (tmp == 4) {
						tmpSlot = squirrel;
					} else {
						continue ;
					}
					markTopFound(tmp, tmpSlot);
				}
			}
			
			// The telescope gets the acorn image with its drag flag cleared only while the
			// squirrel is checked and the telescope is still normal. In every other case its image
			// is cleared and the flag is set.
			if (squirrel.isCheckedState() == true
					&& squirrelTelescope.isNormalState() == true) {
				squirrelTelescope.setTextResId(R.drawable.trip_s5_squirrel_acorn).setDragFlag(false);
			} else {
				squirrelTelescope.setTextResId(R.drawable.empty).setDragFlag(true);
			}
		}
	}
	
	
}
