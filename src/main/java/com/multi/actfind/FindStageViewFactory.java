/*
 * Builds and drives one interactive find-the-object stage: a static factory inflates the stage
 * layout and wires most pieces of artwork in it to a tap, touch or drag handler. Handlers move
 * pieces through builder states, often in a fixed order of tool before target, play sounds and
 * call updateProgress with the stored session. updateProgress is the shared refresh path: it
 * rebinds the bottom panel, and when the session state is 0 it restores each piece from whether
 * its FindItem is already gained, then reapplies every piece's state drawables. Finishing a target
 * shows a pulsing green check whose callback marks its FindItem done in the session, while wrong
 * taps on some targets show a red cross.
 */
package com.multi.actfind;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.fram.anim.EffectFactory;
import com.lib.fram.anim.MoveAnimation;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.DelayTimers.DelayedTask.DelayListener;
import com.lib.with.util.MatcherFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ConditionCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.DragCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.IndexClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.IndexTouchCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.MoveCallback;
import com.mcu.game.trip.quiz.free.R;
import com.brivodor.sound.SoundManager;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

/**
 * Holds only the static factory; the private constructor keeps it from being instantiated.
 */
public class FindStageViewFactory {

	private FindStageViewFactory() {}

	/**
	 * Each call builds a new stage view in container; updateProgress must be called before the
	 * user touches anything, since handlers read the session it stores.
	 */
	public static FindStageView create(Context context, ViewGroup container) {
		return new FindStageView(context, container);
	}

	//================================================================================
	// public interface OnPickListener
	//--------------------------------------------------------------------------------

	public static class FindStageView extends ViewParams {

		/**
		 * notifyListener is the only code in this class that invokes this callback.
		 */
		public interface OnPickListener {
			void onPick(int offset);
		}
		
		OnPickListener listener;
		/**
		 * Copies the field to a local so the null check and the call use the same reference even
		 * if setListener replaces it in between.
		 */
		private void notifyListener(int offset) {
			OnPickListener current = listener;
			if (current != null) current.onPick(offset);
		}

		/**
		 * Session last passed to updateProgress; it is null until then, and the handlers that
		 * refresh or mark items done read it.
		 */
		FindManager.FindSession progress;
		FindBottomPanelFactory.BottomPanelView tracker;

		private FindStageView(Context context, ViewGroup container) {
			super(context, container, R.layout.findview_body_stage2);
			setMode(1);

			tracker = FindBottomPanelFactory.create(ctx, root);
			
			// Handlers below refer to fields such as post and progress that are assigned later;
			// this works because handlers only run after construction finishes.
			tent = ViewBuilders.newBuilderForType(ctx, root, R.id.groTent)
				.setOnIndexClickListener(new IndexClickCallback() {
					public void onIndexClick(int offset) {
						// Taps are ignored unless the tent reports checked state.
						if (tent.isCheckedState() == false) return;
						
				    	SoundManager.getInstance(ctx).playAnswer0();
						tent.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), new ConditionCallback() {
							public boolean onCondition() {
								tent.setVisibleState().setImageRes(R.drawable.empty);
		    					progress.markDone(categoryOf(tent));
								return false;
							}
						});
					}
						
				});
			dart = ViewBuilders.newBuilderForType(ctx, root, R.id.groDart)
				.setTextResId(R.drawable.find_s2_dart)
				.setTouchListenerRaw(new MoveCallback() {
					// Kept on the callback object, so once a throw qualifies the flag stays set
					// for every later move.
					boolean dartHit;
					public void onMove(int x, int y, int dx, int dy) {
						// a strong enough throw from the aiming range is redirected onto the tent
						if (dart.isNormalState() && MatcherFactory.intMatcher(x).isInRange(45, 66)) {
							// Example: a throw with dx 520 from x 50 is clamped to dx 400, dy
							// -270, and the animation below moves the dart by 480 and -324; with
							// dx 399 or x outside the range the throw keeps its own direction.
							if (dx >= 400) {
								dartHit = true;
								dx = 400;
								dy = -270;
							}
						}
				    	SoundManager.getInstance(ctx).playAction2();
						
						// Scales the move by 1.2 and truncates to int: dx 200, dy 50 moves by 240
						// and 60.
						dart.attachTextAnimation(MoveAnimation.create().setDurations(0.3, 0.3).moveBy((int)(dx*1.2), (int)(dy*1.2)), new ConditionCallback() {
							public boolean onCondition() {
								// The tent only reacts while still in normal state, so a later hit
								// after it has changed does nothing.
								if (dartHit && tent.isNormalState()) {
									dart.setVisibleState();
									dart.setTextResId(R.drawable.empty);
									// State nine shows for 1.5 seconds before the tent switches to
									// state five; each change calls updateProgress so the panel
									// and drawables follow.
									tent.setStateNine();
									updateProgress(progress);
			    					SoundManager.getInstance(ctx).playAmbient9();
									DelayTimers.delayFractionalSeconds(1.5).start(new DelayListener() {
										public void onFinished() {
											tent.setStateFive();
											updateProgress(progress);
										}
									});
								}
								return false;
							}
						});
					}
				});
			garbage = ViewBuilders.newBuilderForType(ctx, root, R.id.groGarbage)
			    .setIndexTouchListener(new IndexTouchCallback() {
					public void onIndexTouch(int col, int row) {
						// Three steps on one piece: a column 6 touch cycles it out of normal, a
						// further column 6 touch in pressed state sets state five, and only a
						// touch at column -1, row 3 while checked grants the reward.
						if (garbage.isNormalState()) {
							if (col == 6) {
						    	SoundManager.getInstance(ctx).playAmbient33();
								finishItem(garbage);
							}
						} else if (garbage.isPressedState()) {
							if (col == 6) {
								SoundManager.getInstance(ctx).playAmbient33();
								garbage.setStateFive();
								updateProgress(progress);
							}
						} else if (garbage.isCheckedState()) {
							if (col == -1 && row == 3) {
						    	SoundManager.getInstance(ctx).playAnswer0();
						    	rewardItem(garbage);
							}
						}
					}
				});
			insect = ViewBuilders.newBuilderForType(ctx, root, R.id.groInsect)
			    .setOnIndexClickListener(new IndexClickCallback() {
					public void onIndexClick(int index) {
						// Checked rewards the insect, any state other than active shows a red
						// cross, and an active insect ignores taps.
						if (insect.isCheckedState()) {
					    	SoundManager.getInstance(ctx).playAnswer0();
							rewardItem(insect);
						} else if (insect.isActiveState() == false) {
					    	SoundManager.getInstance(ctx).playAnswer1();
					    	showMiss(insect);
						}
					}
					
				});
			insectNet1 = ViewBuilders.newBuilderForType(ctx, root, R.id.groInsectNet1)
			    .setOnIndexClickListener(new IndexClickCallback() {
					public void onIndexClick(int index) {
						if (insectNet1.isNormalState()) {
							// Only taps at index 1 or 3 on a normal net count; earlier qualifying
							// taps raise the count, and the tap that finds it at 2 turns the net
							// into a drag tool, which is the third tap if the count starts at 0.
							if (MatcherFactory.intMatcher(index).matchesAny(1, 3)) {
								if (insectNet1.getCount() == 2) {
							    	SoundManager.getInstance(ctx).playAmbient14();
							    	insectNet1.setStateNine();
		    						// The field is replaced by a new builder for the same view, so
		    						// categoryOf, refreshItem and the old click handler's later
		    						// reads of insectNet1 all see the draggable one.
		    						insectNet1 = ViewBuilders.newBuilderForType(ctx, root, R.id.groInsectNet1)
		    							.setDragListener(R.drawable.find_s2_insect_net1, new DragCallback() {
											public void onDragAction(int index) {
												if (index == 5) {
											    	SoundManager.getInstance(ctx).playAmbient5();
											    	if (insect.isNormalState()) {
											    		insect.setStateNine();
											    	} else if (insect.isFocusedState()) {
											    		insect.setStateFive();
											    	}
											    	// Sets the drag flag, as refreshItem does for pieces
											    	// whose FindItem is already gained.
											    	insectNet1.setDragFlag(true);
													updateProgress(progress);
												}
											}
										});
								} else {
									insectNet1.incrementCount();
								}
							}
						}
					}
				});
			insectNet2 = ViewBuilders.newBuilderForType(ctx, root, R.id.groInsectNet2)
    			.setDragListener(R.drawable.find_s2_insect_net2, new DragCallback() {
					public void onDragAction(int index) {
						// Only a drop at index 5 counts. It takes the insect from normal to state
						// nine, or from focused to checked.
						if (index == 5) {
					    	SoundManager.getInstance(ctx).playAmbient5();
					    	if (insect.isNormalState()) {
					    		insect.setStateNine();
					    	} else if (insect.isFocusedState()) {
					    		insect.setStateFive();
					    	}
					    	insectNet2.setDragFlag(true);
					    	updateProgress(progress);
						}						
					}
				});
			fire = ViewBuilders.newBuilderForType(ctx, root, R.id.groFire)
			    .setOnIndexClickListener(new IndexClickCallback() {
					public void onIndexClick(int index) {
						// Unlike the insect, every tap on the fire outside checked state shows the
						// red cross.
						if (fire.isCheckedState()) {
					    	SoundManager.getInstance(ctx).playAnswer0();
							rewardItem(fire);
						} else {
							SoundManager.getInstance(ctx).playAnswer1();
					    	showMiss(fire);
						}
					}
					
				});
			fireOut = ViewBuilders.newBuilderForType(ctx, root, R.id.groFireOut)
    			.setDragListener(R.drawable.find_s2_fire_fake, new DragCallback() {
					public void onDragAction(int index) {
						// Order matters: the fire must first leave normal through the fireReal
						// drop; a fireOut drop at index 5 in any state other than pressed only
						// returns the tool via resetView.
						if (fire.isPressedState()) {
							if (index == 5) {
								SoundManager.getInstance(ctx).playAmbient15();
								fire.setStateNine();
								fireOut.setDragFlag(true);
								updateProgress(progress);
								// After 1.3 seconds the fire moves from state nine to five; both
								// changes refresh through updateProgress.
								DelayTimers.delayFractionalSeconds(1.3).start(new DelayListener() {
									public void onFinished() {
										fire.setStateFive();
										updateProgress(progress);
									}
								});
							}
						} else if (index == 5) {
							fireOut.resetView();
						}
					}
				});
			fireReal = ViewBuilders.newBuilderForType(ctx, root, R.id.groFireReal)
    			.setDragListener(R.drawable.find_s2_fire_real, new DragCallback() {
					public void onDragAction(int index) {
						if (index == 5) {
							// fireReal only acts on a normal fire, cycling its state through
							// finishItem, which is the step that precedes the fireOut drop.
							if (fire.isNormalState()) {
						    	SoundManager.getInstance(ctx).playAmbient5();
						    	fireReal.setDragFlag(true);
								finishItem(fire);
							}
						}
					}
				});
			frame = ViewBuilders.newBuilderForType(ctx, root, R.id.groFrame)
				.setClickCallback(null);

			box = ViewBuilders.newBuilderForType(ctx, root, R.id.groBox)
				.setDragListener(R.drawable.find_s1_box_closet, new DragCallback() {
					public void onDragAction(int index) {
						// Any drop index claims the FindBox2 gift with that index as the slot;
						// there is no state check here, and box.resetView in updateProgress puts
						// the box back.
						GiftViews.create(ctx).claimGiftInSlot(MissionKind.FindBox2, box, index).show();
					}
				});

			lanternBack = ViewBuilders.newBuilderForType(ctx, root, R.id.groLanternBack);
			lantern = ViewBuilders.newBuilderForType(ctx, root, R.id.groLantern)
				.setDragListener(R.drawable.find_s2_lantern_fire, new DragCallback() {
					public void onDragAction(int index) {
						// Three uses keyed on post state: an index 5 drop on a pressed post sets
						// post and lanternBack to state five, an index 9 drop on a checked post
						// rewards, and any other index 5 drop returns the lantern.
						if (post.isPressedState()) {
							if (index == 5) {
						    	SoundManager.getInstance(ctx).playAmbient5();
								post.setStateFive();
								lanternBack.setStateFive();
								lantern.setDragFlag(true);
								updateProgress(progress);
							}
						} else if (post.isCheckedState()) {
							if (MatcherFactory.intMatcher(index).matchesAny(9)) {
						    	SoundManager.getInstance(ctx).playAnswer0();
						    	lantern.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), new ConditionCallback() {
									public boolean onCondition() {
										post.setVisibleState().setImageRes(R.drawable.empty);
										lanternBack.setVisibleState();
				    					// Marks FindLantern done, since categoryOf maps lantern,
				    					// lanternBack and post to it.
				    					progress.markDone(categoryOf(lantern));
										return false;
									}
								});
							}
						} else if (index == 5) {
							lantern.resetView();
						}
					}
				});
			post = ViewBuilders.newBuilderForType(ctx, root, R.id.groPost)
			    .setDragListener(R.drawable.find_s2_post_wrap, new DragCallback() {
					public void onDragAction(int index) {
						// A drop at index 5 on a normal post cycles it via finishItem, the state
						// change the lantern handler then checks for.
						if (post.isNormalState()) {
							if (index == 5) {
						    	SoundManager.getInstance(ctx).playAmbient5();
								finishItem(post);
								// The flag is set after finishItem has already refreshed through
								// updateProgress.
								post.setDragFlag(true);
							}
						}
					}
				});
			drawer = ViewBuilders.newBuilderForType(ctx, root, R.id.groDrawer)
				.setOnIndexClickListener(new IndexClickCallback() {
					public void onIndexClick(int offset) {
						// Every tap cycles the drawer with no state check, and updateProgress
						// never resets it because it is not among the refreshed pieces.
						SoundManager.getInstance(ctx).playAmbient11();
						finishItem(drawer);
					}
				});

			boots = ViewBuilders.newBuilderForType(ctx, root, R.id.groBoots)
				.setDragListener(R.drawable.find_s2_boots, new DragCallback() {
					public void onDragAction(int index) {
						// A drop at index 5 returns the boots; they change no state and report
						// nothing to the session.
						if (index == 5) {
							boots.resetView();
						}
					}
			});
			ball = ViewBuilders.newBuilderForType(ctx, root, R.id.groBall)
				.setDragListener(R.drawable.find_s2_ball, new DragCallback() {
					public void onDragAction(int index) {
						if (index == 5) {
							ball.resetView();
						}
					}
				});
		}

		/**
		 * categoryOf compares these by reference, so reassigning a field, as done for insectNet1,
		 * changes which builder it maps.
		 */
		ViewBuilder tent, dart, garbage;
		ViewBuilder insect, insectNet1, insectNet2;
		ViewBuilder fire, fireOut, fireReal;
		ViewBuilder frame;
		ViewBuilder box;
		ViewBuilder lanternBack, drawer, lantern;
		ViewBuilder post;
		ViewBuilder boots, ball;
		
		// Items whose target is already found are locked and finished, the others are reset.
		private void refreshItem(ViewBuilder item, boolean clearImage) {
			// Precondition: item must be one categoryOf maps, because it returns null for the
			// others and isGained is called on the result; clearImage blanks the text image of the
			// pieces passed with true once gained.
			FindItem cat = categoryOf(item);
			if (cat.isGained(ctx)) {
				item.setDragFlag(true).setVisibleState();
				if (clearImage) item.setTextResId(R.drawable.empty);
			} else {
				item.resetView();
			}
		}

    	private void finishItem(ViewBuilder item) {
    		// Advances the builder one state, then refreshes from the stored session, so the
    		// session must already be set.
    		item.cycleState();
			updateProgress(progress);
    	}

    	private FindItem categoryOf(ViewBuilder item) {
			// Reference comparison lets tools share their target's FindItem, for example dart with
			// FindTent and both fire tools with FindFire; frame, box, drawer, boots and ball
			// return null.
			if (item == tent) {
				return FindItem.FindTent;
			} else if (item == dart) {
				return FindItem.FindTent;
			} else if (item == garbage) {
				return FindItem.FindGarbage;
			} else if (item == insect) {
				return FindItem.FindInsect;
			} else if (item == insectNet1) {
				return FindItem.FindInsect;
			} else if (item == insectNet2) {
				return FindItem.FindInsect;
			} else if (item == fire) {
				return FindItem.FindFire;
			} else if (item == fireReal) {
				return FindItem.FindFire;
			} else if (item == fireOut) {
				return FindItem.FindFire;
			} else if (item == lantern) {
				return FindItem.FindLantern;
			} else if (item == lanternBack) {
				return FindItem.FindLantern;
			} else if (item == post) {
				return FindItem.FindLantern;
			} else {
				return null;
			}
		}
		
    	private void rewardItem(final ViewBuilder item) {
			// The session is marked done only in the pulse animation's condition callback, after
			// which the piece is left visible with an empty image.
			item.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), new ConditionCallback() {
				public boolean onCondition() {
					item.setVisibleState().setImageRes(R.drawable.empty);
					progress.markDone(categoryOf(item));
					return false;
				}
			});
    	}
		
    	private void showMiss(final ViewBuilder item) {
			// Same pulse as the reward but with no callback, so no state or session change
			// follows.
			item.setImageRes(R.drawable.icon_x_red).attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
    	}
    	
		public FindStageView setListener(OnPickListener newListener) {
			// Returns this so it can be chained after create.
			listener = newListener;
			return this;
		}

		public void updateProgress(FindManager.FindSession model) {
			// Stored first because finishItem and the handlers read progress on later calls.
			progress = model;
			
			tracker.bindModel(model);
			// State 0 triggers a full restore: each mapped piece is locked if its FindItem is
			// gained or reset if not, and the box is always reset.
			if (model.getState() == 0) {
				refreshItem(tent, false);
				refreshItem(dart, true);
				refreshItem(garbage, false);
				refreshItem(insect, false);
				refreshItem(insectNet1, true);
				refreshItem(insectNet2, true);
				refreshItem(fire, false);
				refreshItem(fireReal, true);
				refreshItem(fireOut, true);
				refreshItem(lantern, true);
				refreshItem(lanternBack, true);
				refreshItem(post, true);
				box.resetView();
			}

			// State drawables are reapplied on every call, including calls made from handlers; the
			// post passes 2 as its first value while the others pass 1.
			tent.setStateValues(1, 
					R.drawable.find_s2_tent_balloon, 
					R.drawable.empty, 
					R.drawable.find_s2_tent_find, 
					R.drawable.find_s2_tent_open, 
					R.drawable.empty);
			garbage.setStateValues(1, 
					R.drawable.find_s2_garbage_close, 
					R.drawable.find_s2_garbage_clean,
					R.drawable.find_s2_garbage_find,
					R.drawable.find_s2_garbage_open,
					R.drawable.find_s2_garbage_clean);
			insect.setStateValues(1,
				R.drawable.find_s2_insect_close,
				R.drawable.find_s2_insect_clean,
				R.drawable.find_s2_insect_find,
				R.drawable.find_s2_insect_open,
				R.drawable.find_s2_insect_gone);
			fire.setStateValues(1,
				R.drawable.find_s2_fire_close,
				R.drawable.empty,
				R.drawable.find_s2_fire_find,
				R.drawable.find_s2_fire_open,
				R.drawable.find_s2_fire_gone);
			drawer.setStateValues(1,
				R.drawable.find_s2_draw_close,
				R.drawable.find_s2_draw_close,
				R.drawable.find_s2_draw_open,
				R.drawable.find_s2_draw_open,
				R.drawable.find_s2_draw_open);
			lanternBack.setStateValues(1,
				R.drawable.find_s2_lantern_close,
				R.drawable.find_s2_lantern_clean,
				R.drawable.find_s2_lantern_find,
				R.drawable.empty,
				R.drawable.empty);
			post.setStateValues(2,
				R.drawable.find_s2_post_close,
				R.drawable.find_s2_post_find,
				R.drawable.find_s2_post_find,
				R.drawable.find_s2_post_open,
				R.drawable.find_s2_post_find);
		}
	}

}
