/*
 * Builds one trip stage screen from a layout and runs its puzzle. There are five item areas
 * (lettuce, corn, egg, sheep, wrap), each made of ViewBuilder slots. Their drag, click and touch
 * callbacks check the states of related slots, move them one step, play a sound and call
 * updateState. updateState is the shared refresh: it stores the StageProgress in the state field,
 * rebinds the header, resyncs the slots and five top icons from what is gained, and reapplies each
 * slot's drawable table. Callbacks read state, so updateState must run once before any user input.
 * An area ends when a checked slot's pulse animation calls completeStage.
 */
package com.multi.acttrip;

import android.content.Context;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindItem;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

import java.util.ArrayList;

/**
 * 创建旅行第四关页面的工厂。
 */
public class FindStageFactory {

	private FindStageFactory() {
	}

	/**
	 * Each call builds a fresh view with its own callbacks; its state stays null until updateState
	 * is called.
	 */
	public static FindStageView create(Context context, View parent) {
		return new FindStageView(context, parent);
	}

	public static class FindStageView extends ViewParams {

		/**
		 * Top item icons, indexed 0 to 4; updateState reads them by each act find's position and
		 * pairs positions 0 to 4 with lettuce, corn, egg, sheep and wrap.
		 */
		ArrayList<ViewBuilder> topSlots = new ArrayList<ViewBuilder>();
		ViewBuilder lettuce;
		ViewBuilder lettuceShovel;
		ViewBuilder lettuceWatering;
		ViewBuilder cornWarn;
		ViewBuilder cornBack;
		ViewBuilder corn;
		ViewBuilder corn1;
		ViewBuilder corn2;
		ViewBuilder corn3;
		ViewBuilder egg;
		ViewBuilder eggBasket;
		ViewBuilder eggSwitch;
		ViewBuilder eggWindow;
		ViewBuilder eggHen0;
		ViewBuilder eggHen1;
		ViewBuilder eggHen2;
		ViewBuilder eggHen3;
		ViewBuilder sheep;
		ViewBuilder wrap;
		ViewBuilder wrapFork;
		ViewBuilder wrapFried;
		ViewBuilder wrapPhoneSwipe;
		ViewBuilder wrapPhone;
		ViewBuilder wrapTable;

		/**
		 * Last progress given to updateState; null until then, and read by every callback and
		 * dialog listener, which hand it back to updateState after each change.
		 */
		StageManager.StageProgress state;
		/**
		 * Rebound to the progress on every updateState call.
		 */
		BotPanelFactory.BotPanelView header;
		OnStepListener listener;

		/**
		 * Callbacks here refer to builders assigned further down, such as cornBack, eggBasket and
		 * wrapTable; this works because they only run after the constructor has returned.
		 * findItemFor is called right after each main slot is assigned, since it matches by
		 * identity and would return null before that.
		 */
		private FindStageView(Context context, View parent) {
			super(context, parent, R.layout.tripview_body_stage4);
			setMode(1);
			header = BotPanelFactory.create(context, container);

			// 顶部的五个物品图标
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop0));
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop1));
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop2));
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop3));
			topSlots.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop4));

			lettuce = ViewBuilders.newBuilderForType(context, container, R.id.groLettuce);
			lettuce.setDragListener(findItemFor(lettuce).getImageRes(),
					new ViewBuilder.DragCallback() {

						@Override
						public void onDragAction(int type) {
							// For type 5 the lettuce must be in its active state, else it is
							// reset. A selected lettuce advances only when its area is the current
							// stage; otherwise the need-item dialog opens and the early return
							// skips the refresh. An unselected lettuce opens the find dialog,
							// which resets the slot first, and is then set to its visible state.
							if (type == 5) {
								if (lettuce.isActiveState()) {
									if (lettuce.isSelected()) {
										if (state.isCurrent(areaOf(lettuce))) {
											SoundManager.getInstance(context).playAction0();
											lettuce.setDragFlag(true).setStateEight();
										} else {
											showNeedItemDialog();
											return;
										}
									} else {
										showFindDialog(lettuce);
										lettuce.setVisibleState();
									}
									updateState(state);
								} else {
									lettuce.resetView();
								}
							} else {
								// For types in the range 8 to 9, a checked lettuce shows a green
								// check with a pulse; the condition callback then sets its visible
								// state with the empty image, completes the lettuce stage and
								// returns false.
								if (MatcherFactory.intMatcher(type).isInRange(8, 9)) {
									if (lettuce.isCheckedState()) {
										SoundManager.getInstance(context).playAnswer0();
										lettuce.setImageRes(R.drawable.icon_check_green)
												.attachButtonAnimation(
														EffectFactory
																.variantZero()
																.pulse(),
														new ViewBuilder.ConditionCallback() {

															@Override
															public boolean onCondition() {
																lettuce.setVisibleState()
																		.setImageRes(
																				R.drawable.empty);
																state.completeStage(areaOf(lettuce));
																return false;
															}
														});
									}
								}
							}
						}
					});
			// The shovel acts only while the lettuce is in its normal state, moving it to its
			// visible state; any other drop resets the shovel.
			lettuceShovel = ViewBuilders.newBuilderForType(context, container, R.id.groLettuceShovel)// 铲子
					.setDragListener(R.drawable.trip_s2_shovel,
					new ViewBuilder.DragCallback() {

						@Override
						public void onDragAction(int type) {
							if (type == 5) {
								if (lettuce.isNormalState()) {
									SoundManager.getInstance(context).playAction0();
									lettuceShovel.setDragFlag(true);
									lettuce.setVisibleState();
									updateState(state);
								} else {
									lettuceShovel.resetView();
								}
							}
						}
					});
			// Watering needs the lettuce in its pressed state. It sets state nine and refreshes,
			// then 1.3 seconds later sets state five and refreshes again, so the lettuce passes
			// through two states in sequence.
			lettuceWatering = ViewBuilders.newBuilderForType(context, container, R.id.groLettuceWatering)
					.setDragListener(R.drawable.trip_s4_lettuce_watering,
					new ViewBuilder.DragCallback() {
						@Override
						public void onDragAction(int type) {
							if (type == 5) {
								if (lettuce.isPressedState()) {
									SoundManager.getInstance(context).playAction0();
									lettuceWatering.setDragFlag(true);
									lettuce.setStateNine();
									updateState(state);
									DelayTimers.delayFractionalSeconds(1.3).start(
											new DelayTimers.DelayedTask.DelayListener() {
												@Override
												public void onFinished() {
													lettuce.setStateFive();
													updateState(state);
												}
											});
								} else {
									lettuceWatering.resetView();
								}
							}
						}
					});// 浇水

			// The warning sign has no state check: every click sets cornBack to its visible state
			// and refreshes.
			cornWarn = ViewBuilders.newBuilderForType(context, container, R.id.groCornWarn)// 警示牌
					.setClickCallback(new ViewBuilder.ClickCallback() {
						@Override
						public void onClick2() {
							SoundManager.getInstance(context).playResult6();
							cornBack.setVisibleState();
							updateState(state);
						}
					});
			// cornBack has no listener of its own; the corn drag and harvestCorn move its state.
			cornBack = ViewBuilders.newBuilderForType(context, container, R.id.groCornBack);

			corn = ViewBuilders.newBuilderForType(context, container, R.id.groCorn);
			corn.setDragListener(findItemFor(corn).getImageRes(),
					new ViewBuilder.DragCallback() {

						@Override
						public void onDragAction(int type) {
							// A corn drop counts only while corn is normal and cornBack is active.
							// The state change lands on cornBack, not on corn. An unselected corn
							// opens the find dialog with no state change.
							if (type == 5) {
								if (corn.isNormalState() == true && cornBack.isActiveState()) {
									if (corn.isSelected()) {
										if (state.isCurrent(areaOf(corn))) {
											SoundManager.getInstance(context).playAction0();
											corn.setDragFlag(true);
											cornBack.setStateEight();
											updateState(state);
										} else {
											showNeedItemDialog();
										}
									} else {
										showFindDialog(corn);
									}

								} else {
									corn.resetView();
								}
							}
						}
					});
			// Each of the three ears hands a type 5 drop to harvestCorn, which picks the step from
			// the current corn and cornBack states.
			corn1 = ViewBuilders.newBuilderForType(context, container, R.id.groCorn1)
					.setDragListener(R.drawable.trip_s4_corn1, new ViewBuilder.DragCallback() {
				@Override
				public void onDragAction(int type) {
					if (type == 5) {
						harvestCorn(corn1);
					}
				}
			});
			corn2 = ViewBuilders.newBuilderForType(context, container, R.id.groCorn2)
					.setDragListener(R.drawable.trip_s4_corn2, new ViewBuilder.DragCallback() {
				@Override
				public void onDragAction(int type) {
					if (type == 5) {
						harvestCorn(corn2);
					}
				}
			});
			corn3 = ViewBuilders.newBuilderForType(context, container, R.id.groCorn3)
					.setDragListener(R.drawable.trip_s4_corn3, new ViewBuilder.DragCallback() {
				@Override
				public void onDragAction(int type) {
					if (type == 5) {
						harvestCorn(corn3);
					} else {
						// corn3 also carries the completion check for the corn area, for types in
						// the range 8 to 9.
						if (MatcherFactory.intMatcher(type).isInRange(8, 9)) {
							if (corn.isCheckedState()) {
								SoundManager.getInstance(context).playAnswer0();
								corn.setImageRes(R.drawable.icon_check_green)
										.attachButtonAnimation(
												EffectFactory.variantZero()
														.pulse(),
												new ViewBuilder.ConditionCallback() {

													@Override
													public boolean onCondition() {
														corn.setVisibleState().setImageRes(
																R.drawable.empty);
														state.completeStage(areaOf(corn));
														return false;
													}
												});
							}
						}
					}
				}
			});

			egg = ViewBuilders.newBuilderForType(context, container, R.id.groEgg);
			egg.setDragListener(findItemFor(egg).getImageRes(), new ViewBuilder.DragCallback() {
				@Override
				public void onDragAction(int type) {
					// Same pattern as lettuce, but it requires the normal state. A successful drop
					// also sets the basket text image to trip_s4_egg_backet0, which the switch
					// timer later replaces frame by frame.
					if (type == 5) {
						if (egg.isNormalState() == true) {
							if (egg.isSelected()) {
								if (state.isCurrent(areaOf(egg))) {
									SoundManager.getInstance(context).playAction0();
									egg.setStateEight().setDragFlag(true);
									eggBasket.setTextResId(R.drawable.trip_s4_egg_backet0);
									updateState(state);
								} else {
									showNeedItemDialog();
								}
							} else {
								showFindDialog(egg);
							}
						} else {
							egg.resetView();
						}
					}
				}
			});

			eggBasket = ViewBuilders.newBuilderForType(context, container, R.id.groEggBasket)
					.setClickCallback(new ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {
					// The basket closes the egg area. When it is checked, its pulse callback
					// empties the basket image, sets the egg to visible and completes the egg
					// stage.
					if (eggBasket.isCheckedState()) {
						SoundManager.getInstance(context).playAnswer0();
						eggBasket.setImageRes(R.drawable.icon_check_green)
								.attachButtonAnimation(
										EffectFactory.variantZero().pulse(),
										new ViewBuilder.ConditionCallback() {

											@Override
											public boolean onCondition() {
												eggBasket.setVisibleState()
														.setImageRes(R.drawable.empty);
												egg.setVisibleState();
												state.completeStage(areaOf(egg));
												return false;
											}
										});
					}
				}
			});

			// Click handling lives in EggSwitchClick, which keeps a reference back to this view.
			eggSwitch = ViewBuilders.newBuilderForType(context, container, R.id.groEggSwitch)// 开关
					.setClickCallback(new EggSwitchClick(this, context));
			eggWindow = ViewBuilders.newBuilderForType(context, container, R.id.groEggWindow)
					.setTouchListenerSimple(null);
			eggHen0 = ViewBuilders.newBuilderForType(context, container, R.id.groEggHen0)
					.setDragListener(R.drawable.trip_s4_egg_hen, new ViewBuilder.DragCallback() {
				@Override
				public void onDragAction(int type) {
					// Every drag event of hen 0, whatever its type, goes to a gift view with
					// MissionKind.TripChicken; hens 1 to 3 get a drag image with a null callback.
					GiftViews.create(context).claimGiftInSlot(MissionKind.TripChicken, eggHen0, type)
							.show();
				}
			});
			eggHen1 = ViewBuilders.newBuilderForType(context, container, R.id.groEggHen1)
					.setDragListener(R.drawable.trip_s4_egg_hen, null);
			eggHen2 = ViewBuilders.newBuilderForType(context, container, R.id.groEggHen2)
					.setDragListener(R.drawable.trip_s4_egg_hen, null);
			eggHen3 = ViewBuilders.newBuilderForType(context, container, R.id.groEggHen3)
					.setDragListener(R.drawable.trip_s4_egg_hen, null);

			sheep = ViewBuilders.newBuilderForType(context, container, R.id.groSheep);
			sheep.setDragListener(findItemFor(sheep).getImageRes(), new ViewBuilder.DragCallback() {

				@Override
				public void onDragAction(int type) {
					// Type 0 on an unselected sheep resets it and opens the find dialog; a
					// selected sheep ignores type 0.
					if (type == 0) {
						if (!sheep.isSelected()) {
							sheep.resetView();
							showFindDialog(sheep);
						}
					} else if (type == 1) {
						// Type 1 works only in the current sheep stage, and setStateNine runs
						// before the count checks. The image follows getCount. At count 1 from the
						// normal state, the state is set to -1 and the first open image shows.
						// With state -1, counts 2, 3 and 4 show open2, open3 and open4, and count
						// 5 sets state nine again and refreshes. This callback sets the count only
						// to 0, on a failed type 5.
						if (state.isCurrent(areaOf(sheep))) {
							SoundManager.getInstance(context).playAmbient14();
							sheep.setStateNine();
							if (sheep.isNormalState() && sheep.getCount() == 1) {
								sheep.setState(-1);
								sheep.setBackgroundColor(R.drawable.trip_s4_sheep_open);
							} else if (sheep.getState() == -1 && sheep.getCount() == 2) {
								sheep.setBackgroundColor(R.drawable.trip_s4_sheep_open2);
							} else if (sheep.getState() == -1 && sheep.getCount() == 3) {
								sheep.setBackgroundColor(R.drawable.trip_s4_sheep_open3);
							} else if (sheep.getState() == -1 && sheep.getCount() == 4) {
								sheep.setBackgroundColor(R.drawable.trip_s4_sheep_open4);
							} else if (sheep.getState() == -1 && sheep.getCount() == 5) {
								sheep.setStateNine();
								updateState(state);
							}
						} else {
							showNeedItemDialog();
						}
					} else if (type == 5) {
						// Type 5 keeps the sheep only in its focused state; any other state clears
						// the count, sets the gone state and resets it. Both paths refresh.
						if (sheep.isFocusedState()) {
							SoundManager.getInstance(context).playAmbient14();
							sheep.setStateFive().setDragFlag(true);
						} else {
							sheep.setCount(0);
							sheep.setGoneState();
							sheep.resetView();
						}
						updateState(state);
					} else {
						// Completion check for the sheep area on types 8 to 9, in the same form as
						// the other areas.
						if (MatcherFactory.intMatcher(type).isInRange(8, 9)) {
							if (sheep.isCheckedState()) {
								SoundManager.getInstance(context).playAnswer0();
								sheep.setImageRes(R.drawable.icon_check_green)
										.attachButtonAnimation(
												EffectFactory.variantZero()
														.pulse(),
												new ViewBuilder.ConditionCallback() {

													@Override
													public boolean onCondition() {
														sheep.setVisibleState().setImageRes(
																R.drawable.empty);
														state.completeStage(areaOf(sheep));
														return false;
													}
												});
							}
						}
					}
				}
			});

			wrap = ViewBuilders.newBuilderForType(context, container, R.id.groWrap);

			wrap.setDragListener(findItemFor(wrap).getImageRes(), new ViewBuilder.DragCallback() {
				@Override
				public void onDragAction(int type) {
					// A selected wrap in the current stage moves itself to state eight and the
					// table to state nine; the fork, fried piece and phone then read these states.
					if (type == 5) {
						if (wrap.isNormalState() == true) {
							if (wrap.isSelected()) {
								if (state.isCurrent(areaOf(wrap))) {
									SoundManager.getInstance(context).playAction0();
									wrap.setStateEight().setDragFlag(true);
									wrapTable.setStateNine();
									updateState(state);
								} else {
									showNeedItemDialog();
								}
							} else {
								showFindDialog(wrap);
							}
						} else {
							wrap.resetView();
						}
					}
				}
			});

			wrapFork = ViewBuilders.newBuilderForType(context, container, R.id.groWrapFork)
					.setDragListener(R.drawable.trip_s4_wrap_fork, new ViewBuilder.DragCallback() {

				@Override
				public void onDragAction(int type) {
					// The fork needs the wrap in its pressed state and moves the wrap to state
					// five.
					if (type == 5) {
						if (wrap.isPressedState()) {
							SoundManager.getInstance(context).playAmbient12();
							wrap.setStateFive();
							wrapFork.setDragFlag(true);
							updateState(state);
						} else {
							wrapFork.resetView();
						}
					}
				}
			});

			wrapFried = ViewBuilders.newBuilderForType(context, container, R.id.groWrapFried) // 烤肉
					.setDragListener(R.drawable.trip_s4_wrap_fork_fried, new ViewBuilder.DragCallback() {

				@Override
				public void onDragAction(int type) {
					// Dropping the fried piece needs the table in its focused state and moves it
					// to state eight.
					if (type == 5) {
						if (wrapTable.isFocusedState()) {
							SoundManager.getInstance(context).playAction0();
							wrapTable.setStateEight();
							wrapFried.setDragFlag(true);
							updateState(state);
						} else {
							wrapFried.resetView();
						}
					} else {
						// The wrap area is completed from here, for types 8 to 9, when the table
						// is checked; the stage passed is the wrap's area, not a separate one for
						// the fried piece.
						if (MatcherFactory.intMatcher(type).isInRange(8, 9)) {
							if (wrapTable.isCheckedState()) {
								SoundManager.getInstance(context).playAnswer0();
								wrapFried
										.setImageRes(R.drawable.icon_check_green)
										.attachButtonAnimation(
												EffectFactory.variantZero()
														.pulse(),
												new ViewBuilder.ConditionCallback() {

													@Override
													public boolean onCondition() {
														wrapTable.setVisibleState();
														wrapFried.setImageRes(R.drawable.empty);
														state.completeStage(areaOf(wrap));
														return false;
													}
												});
							}
						}
					}
				}
			});

			wrapPhoneSwipe = ViewBuilders.newBuilderForType(context, container,
					R.id.groWrapPhoneSwipe)
					.setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {

				@Override
				public void onIndexTouch(int index, int value) {
					// Only touches with index 0 count, and value is not read. The swipe needs its
					// own normal state and the table in its pressed state.
					if (index == 0) {
						if (wrapPhoneSwipe.isNormalState()) {
							if (wrapTable.isPressedState()) {
								SoundManager.getInstance(context).playResult6();
								wrapPhoneSwipe.setVisibleState();
								updateState(state);
							}
						}
					}
				}
			});// 滚屏

			wrapPhone = ViewBuilders.newBuilderForType(context, container, R.id.groWrapPhone) // 手机
					.setDragListener(R.drawable.trip_s4_wrap_phone, new ViewBuilder.DragCallback() {
				@Override
				public void onDragAction(int type) {
					if (type == 5) {
						// The phone needs both the pressed table and the active swipe. The sound
						// plays at a pending volume of 0.5, and the table moves to state five.
						if (wrapTable.isPressedState() && wrapPhoneSwipe.isActiveState()) {
							SoundManager.getInstance(context).setPendingVolume(0.5).playAction0();
							wrapTable.setStateFive();
							wrapPhone.setDragFlag(true);
							updateState(state);
						} else {
							wrapPhone.resetView();
						}
					}
				}
			});
			// The table has no listener; the wrap, fork, fried piece and phone set its state.
			wrapTable = ViewBuilders.newBuilderForType(context, container, R.id.groWrapTable);

		}

		/**
		 * This resets the slot before opening the goods dialog and refreshes on any result value.
		 */
		private void showFindDialog(ViewBuilder slot) {
			slot.resetView();
			SoundManager.getInstance(context).playAmbient11();
			// The dialog is bound to the slot's FindItem. findItemFor gives null for any slot but
			// the five main items, so only those are passed here.
			TripGoodsFactory.create(context).setListener(
					new TripGoodsFactory.GoodsView.ResultListener() {
						@Override
						public void onResult(int result) {
							updateState(state);
						}
					}).bind(findItemFor(slot)).show();
		}

		private void showNeedItemDialog() {
			// The fail text comes from the progress's current stage, so state must already be set.
			String msg = state.getCurrentStage().getFailMessage();
			showTripDialog(msg);
		}

		/**
		 * Any result from the scene clears the stored progress and reopens TripAct in place of this one. The
		 * result value is not inspected.
		 */
		private void showTripDialog(String message) {
			SoundManager.getInstance(context).playResult6();
			SceneFactory.create(context).setListener(
					new SceneFactory.SceneView.SceneListener() {
						@Override
						public void onResult(int result) {
							// The reset is saved before finishWithResult(1) is called.
							ProgressStore.from(context).reset().save();
							ProgressStore.to(context, TripAct.class).finishWithResult(1);
						}
					}).showText(message).show();
		}

		private void notifyStep(int step) {
			// listener is null until setListener, so the call is skipped without one.
			if (listener != null) {
				listener.onStep(step);
			}
		}

		private FindStageView updateSlot(ViewBuilder slot) {

			// Slots of an area already gained get the finished look: drag flag set, text image
			// emptied, visible state. Other slots are reset. The slot must be one that areaOf
			// maps, since others give null. Returns this so updateState can chain calls per area.
			if (areaOf(slot).isGained(context)) {
				slot.setDragFlag(true)
						.setTextResId(R.drawable.empty) // 有此物品
						.setVisibleState();
			} else {
				slot.resetView();
			}
			return this;
		}

		private void finishItem(ViewBuilder slot) {
			// Moves the slot on with cycleState and refreshes the whole view.
			slot.cycleState();
			updateState(state);
		}

		private FindItem findItemFor(ViewBuilder slot) {
			// 找到物品
			FindItem item = null;
			// Matches by identity among the five main slots; any other builder, tools and top
			// icons included, gets null. For example corn maps to FindHamper and sheep to FindDog.
			if (slot == lettuce) {
				item = FindItem.FindSeed;
			} else if (slot == corn) {
				item = FindItem.FindHamper;
			} else if (slot == egg) {
				item = FindItem.FindFeed;
			} else if (slot == sheep) {
				item = FindItem.FindDog;
			} else if (slot == wrap) {
				item = FindItem.FindIron;
			}
			return item;
		}

		private TripQuest areaOf(ViewBuilder slot) {

			TripQuest area = null;

			// Groups every slot of an area, tools included, under one TripQuest. cornWarn,
			// eggBasket, eggWindow, the hens and the top icons are not listed and map to null.
			if (slot == lettuce || slot == lettuceShovel || slot == lettuceWatering) {
				area = TripQuest.TripLettuce;
			} else if (slot == corn || slot == cornBack || slot == corn1 || slot == corn2
					|| slot == corn3) {
				area = TripQuest.TripCorn;
			} else if (slot == egg || slot == eggSwitch) {
				area = TripQuest.TripEgg;
			} else if (slot == sheep) {
				area = TripQuest.TripSheep;
			} else if (slot == wrap || slot == wrapTable || slot == wrapFork || slot == wrapFried
					|| slot == wrapPhone || slot == wrapPhoneSwipe) {
				area = TripQuest.TripWrap;
			}
			return area;
		}

		private void markFound(int index, ViewBuilder slot) {
			// Sets the flag that the drag callbacks test with isSelected. When the area's quest is
			// also gained, the top icon gets the empty image, overriding the not-yet dot set just
			// before in updateState.
			slot.setSelectedFlag(true);
			if (areaOf(slot).isGained(context)) {
				topSlots.get(index).setBackgroundColor(R.drawable.empty);
			}
		}

		private void harvestCorn(ViewBuilder view) {
			// Corn moves one step per ear dropped, tested in this order: a pressed cornBack goes
			// to visible while corn goes to state eight; otherwise pressed corn goes to nine, then
			// focused corn to five. Each successful drop sets that ear's drag flag. With no match
			// the ear is reset and no refresh runs.
			if (cornBack.isPressedState()) {
				SoundManager.getInstance(context).playAction0();
				cornBack.setVisibleState();
				view.setDragFlag(true);
				corn.setStateEight();
			} else if (corn.isPressedState()) {
				SoundManager.getInstance(context).playAction0();
				view.setDragFlag(true);
				corn.setStateNine();
			} else if (corn.isFocusedState()) {
				SoundManager.getInstance(context).playAction0();
				view.setDragFlag(true);
				corn.setStateFive();
			} else {
				view.resetView();
				return;
			}
			updateState(state);
		}

		public FindStageView setListener(OnStepListener listener) {
			this.listener = listener;
			return this;
		}

		public void updateState(StageManager.StageProgress progress) {
			// The steps run in order: header and, when getResult is 0, all area slots first; then
			// top icons and selected flags; then the basket, fried piece and phone images; and the
			// drawable tables last. It runs again after almost every state change, so each step
			// must give the same result when repeated on the same progress.
			state = progress;
			header.bindState(progress);
			// With a non-zero result the area slots keep their current states and are not
			// resynced.
			if (progress.getResult() == 0) {
				updateSlot(lettuce).updateSlot(lettuceShovel).updateSlot(lettuceWatering);
				updateSlot(corn).updateSlot(cornBack).updateSlot(corn1).updateSlot(corn2)
						.updateSlot(corn3);
				updateSlot(egg).updateSlot(eggSwitch);

				updateSlot(sheep);
				updateSlot(wrap).updateSlot(wrapTable).updateSlot(wrapFork).updateSlot(wrapFried)
						.updateSlot(wrapPhone).updateSlot(wrapPhoneSwipe);
			}
			// Each act find sets icon i: if gained, the not-dot image and then markFound on the
			// matching slot, else the find-dot image. With five finds of which only the first is
			// gained, icon 0 gets the not-dot image and lettuce becomes selected. Icon 0 is
			// emptied as well if TripLettuce is gained, and icons 1 to 4 get the find dot.
			ArrayList<FindItem> actFinds = progress.getActFinds();
			for (int i = 0; i < actFinds.size(); i++) {
				if ((actFinds.get(i)).isGained(context)) {
					topSlots.get(i).setBackgroundColor(R.drawable.game_goods_not_dot);
					if (i == 0) {
						markFound(i, lettuce);
					} else if (i == 1) {
						markFound(i, corn);
					} else if (i == 2) {
						markFound(i, egg);
					} else if (i == 3) {
						markFound(i, sheep);
					} else if (i == 4) {
						markFound(i, wrap);
					}
				} else {
					topSlots.get(i).setBackgroundColor(R.drawable.game_goods_find_dot);
				}
			}

			// Once the egg quest is gained, the basket's text image is emptied.
			if (areaOf(egg).isGained(context)) {
				eggBasket.setTextResId(R.drawable.empty);
			}

			// The fried piece gets its image and a false drag flag only while the wrap is checked
			// and the table focused, which is between the wrap drop and the fried drop. Otherwise
			// its image is emptied and the flag set true.
			if (wrap.isCheckedState() && wrapTable.isFocusedState()) {
				wrapFried.setTextResId(R.drawable.trip_s4_wrap_fork_fried);
				wrapFried.setDragFlag(false);
			} else {
				wrapFried.setTextResId(R.drawable.empty);
				wrapFried.setDragFlag(true);
			}

			// The phone follows the same rule, keyed on an active swipe and a pressed table.
			if (wrapPhoneSwipe.isActiveState() && wrapTable.isPressedState()) {
				wrapPhone.setTextResId(R.drawable.trip_s4_wrap_phone);
				wrapPhone.setDragFlag(false);
			} else {
				wrapPhone.setTextResId(R.drawable.empty);
				wrapPhone.setDragFlag(true);
			}

			// The swipe area is shown only while the wrap stage is current.
			if (progress.isCurrent(areaOf(wrap))) {
				wrapPhoneSwipe.showRoot();
			} else {
				wrapPhoneSwipe.hideViews();
			}

			// Each call reapplies the drawable tables for the stateful slots; the first argument
			// is 2 for the main items and the table, and 1 for cornBack, eggSwitch and
			// wrapPhoneSwipe.
			lettuce.setStateValues(2, R.drawable.trip_s4_lettuce_close,
					R.drawable.trip_s4_lettuce_clean, R.drawable.trip_s4_lettuce_find,
					R.drawable.trip_s4_lettuce_open, R.drawable.trip_s4_lettuce_gone);

			cornBack.setStateValues(1, R.drawable.trip_s4_cornback_close,
					R.drawable.trip_s4_cornback_clean, R.drawable.empty,
					R.drawable.trip_s4_cornback_open, R.drawable.empty);
			corn.setStateValues(2, R.drawable.empty, R.drawable.empty,
					R.drawable.trip_s4_corn_find, R.drawable.trip_s4_corn_open,
					R.drawable.trip_s4_corn_gone);

			egg.setStateValues(2, R.drawable.trip_s4_egg_close, R.drawable.trip_s4_egg_clean,
					R.drawable.trip_s4_egg_find, R.drawable.trip_s4_egg_open,
					R.drawable.trip_s4_egg_gone);
			eggSwitch.setStateValues(1, R.drawable.find_s3_switch_close,
					R.drawable.find_s3_switch_open, R.drawable.find_s3_switch_close,
					R.drawable.find_s3_switch_close, R.drawable.find_s3_switch_close);

			sheep.setStateValues(2, R.drawable.trip_s4_sheep_close, R.drawable.trip_s4_sheep_clean,
					R.drawable.trip_s4_sheep_find, R.drawable.trip_s4_sheep_open,
					R.drawable.trip_s4_sheep_gone);

			wrap.setStateValues(2, R.drawable.trip_s4_wrap_clean, R.drawable.trip_s4_wrap_clean,
					R.drawable.trip_s4_wrap_find, R.drawable.trip_s4_wrap_open,
					R.drawable.trip_s4_wrap_clean);
			wrapTable.setStateValues(2, R.drawable.trip_s4_wrap_table_close,
					R.drawable.trip_s4_wrap_table_clean, R.drawable.trip_s4_wrap_table_find,
					R.drawable.trip_s4_wrap_table_open, R.drawable.trip_s4_wrap_table_gone);
			wrapPhoneSwipe.setStateValues(1, R.drawable.trip_s4_wrap_papa_close,
					R.drawable.trip_s4_wrap_papa_clean, R.drawable.trip_s4_wrap_papa_clean,
					R.drawable.trip_s4_wrap_papa_clean, R.drawable.trip_s4_wrap_papa_clean);
		}

		/**
		 * Click handler with explicit references to the view and context. A click acts only while
		 * the switch is in its normal state and the egg in its pressed state: it sets the switch
		 * visible, refreshes, and starts a counting timer.
		 */
		static class EggSwitchClick implements ViewBuilder.ClickCallback {

			final FindStageView outer;
			final Context context;

			EggSwitchClick(FindStageView view, Context context) {
				this.outer = view;
				this.context = context;
			}

			@Override
			public void onClick2() {
				// 点击开关
				if (outer.eggSwitch.isNormalState()) {
					if (!outer.egg.isPressedState())
						return;
					SoundManager.getInstance(context).playAmbient3();
					outer.eggSwitch.setVisibleState();
					outer.updateState(outer.state);

					// The timer is started with 0.2 and 25. Its ticks and finish go to
					// EggSwitchCallback, which reaches the view through parent.outer.
					DelayTimers.countFractionalSeconds(0.2, 25).start(new EggSwitchCallback(this));
				}
			}

			/**
			 * Timer listener that moves the egg and basket while the switch is on; it holds only
			 * the click handler and reaches the view and context through it.
			 */
			static class EggSwitchCallback implements DelayTimers.CountingTimer.CountListener {
				final EggSwitchClick parent;

				EggSwitchCallback(EggSwitchClick parent) {
					this.parent = parent;
				}

				@Override
				public void onFinished() {
					// When the timer ends the basket gets its find image and state five; the
					// basket click completes the egg stage once the basket is checked.
					parent.outer.eggBasket.setTextResId(R.drawable.trip_s4_egg_backet_find);
					parent.outer.eggBasket.setStateFive();
					parent.outer.updateState(parent.outer.state);
				}

				@Override
				public void onTick(int step) {
					// Each tick moves the egg one step at most, since the branches are exclusive:
					// pressed to nine, focused to five, checked to eight.
					if (parent.outer.egg.isPressedState()) {
						parent.outer.egg.setStateNine();
					} else if (parent.outer.egg.isFocusedState()) {
						parent.outer.egg.setStateFive();
					} else if (parent.outer.egg.isCheckedState()) {
						parent.outer.egg.setStateEight();
					}
					// On every third step the basket image is looked up by name. For example step
					// 6 gives trip_s4_egg_backet2 and step 9 gives trip_s4_egg_backet3. The view
					// is then refreshed on every tick.
					if (step % 3 == 0) {
						parent.outer.eggBasket.setTextResId(ResourceLookupFactory.create(
								parent.context).getDrawableId("trip_s4_egg_backet" + (step / 3)));
					}
					parent.outer.updateState(parent.outer.state);
				}
			}
		}

		/**
		 * Receives step numbers passed through notifyStep.
		 */
		public static interface OnStepListener {
			public void onStep(int step);
		}

	}
}
