/*
 * Builds the fourth stage of a find screen by inflating its layout and wiring one ViewBuilder per
 * on-screen piece to drag, touch, swipe or click callbacks. The pieces form five puzzles: seed,
 * hamper, feed, dog and iron. Each callback moves its builders through states and often checks the
 * state of other builders. When a puzzle's builder is in the checked state, a further tap or drag
 * action goes to onViewClicked, which marks the matching FindItem done in the stored session.
 * Callers get a controller from create and must call bind with a session before the feed light is
 * touched, because that callback calls bind(session) again.
 */
package com.multi.actfind;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.TypefaceManager;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.Effect;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.StringChecker;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ConditionCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.DragCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.IndexTouchCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.SwipeCallback;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

public class StageFourView
{
	private StageFourView()
	{
	}
	
	/**
	 * The only way to obtain a controller, because its constructor is private; the outer class
	 * only holds this factory.
	 */
	public static StageFourController create(Context context, ViewGroup parentView)
	{
		return new StageFourController(context, parentView);
	}
	
	/**
	 * Owns every builder for this stage. Callbacks read and change each other's builders through
	 * these fields, so all of them must be assigned before any callback fires.
	 */
	public static class StageFourController extends ViewParams
	{
		FindBottomPanelFactory.BottomPanelView panel;
		/**
		 * Set only by bind; onViewClicked and the feed light callback read it, so both depend on
		 * bind having run first.
		 */
		FindManager.FindSession session;
		StageListener listener;
		ViewBuilder seed;
		ViewBuilder seedSprout;
		ViewBuilder hamper;
		ViewBuilder hamperFlower1;
		ViewBuilder hamperFlower2;
		ViewBuilder hamperFlower3;
		ViewBuilder feed;
		ViewBuilder feedLight;
		ViewBuilder feedHen;
		ViewBuilder feedBat;
		ViewBuilder dog;
		ViewBuilder iron;
		ViewBuilder ironSign;
		ViewBuilder ironTouch;
		ViewBuilder ironNum1;
		ViewBuilder ironNum2;
		ViewBuilder ironNum3;
		ViewBuilder ironNum4;
		ViewBuilder seedCross;
		
		/**
		 * Callback that receives stage events passed to notifyListener.
		 */
		public static interface StageListener
		{
			public void onStageEvent(int state);
		}
		
		/**
		 * Forwards the event only when a listener has been set, so a stage without a listener gets
		 * no events.
		 */
		private void notifyListener(int state)
		{
			if(this.listener != null)
			{
				this.listener.onStageEvent(state);
			}
		}
		
		/**
		 * Each numbered block configures one puzzle. The normal, selected, pressed, checked and
		 * focused images are registered before the callbacks that switch between those states.
		 */
		private StageFourController(Context context, ViewGroup parentView)
		{
			super(context, parentView, R.layout.findview_body_stage4);
			
			setMode(1);
			
			this.panel = FindBottomPanelFactory.create(viewContext, rootView);
			
			// 1번 기본설정
			{
				this.seed = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groSeed);
				this.seed.setDragSlot(2);
				this.seed.setNormalValue(R.drawable.find_s4_seed_close);
				this.seed.setSelectedValue(R.drawable.empty);
				this.seed.setPressedValue(R.drawable.find_s4_seed_open);
				this.seed.setCheckedValue(R.drawable.find_s4_seed_find);
				this.seed.setFocusedValue(R.drawable.find_s4_seed_gone);
				this.seed.setDragListener(R.drawable.find_s4_seed_circle, new DragCallback() {
					public void onDragAction(int dragAction)
					{
						// Held in a local so the drag flag is set on the builder that the state
						// setter returns.
						ViewBuilder viewBuilder = seed;
						
						// The seed accepts two drops, its own and the sprout's, in either order.
						// From normal, this drop calls setStateEight and the sprout drop then
						// needs the pressed state. If the sprout came first, this drop needs the
						// focused state to call setStateFive.
						if(dragAction == 5)
						{
							if(viewBuilder.isNormalState() == true)
							{
								SoundManager.getInstance(viewContext).playAmbient5();
								viewBuilder = viewBuilder.setStateEight();
							}
							else if(viewBuilder.isFocusedState() == true)
							{
								SoundManager.getInstance(viewContext).playAmbient5();
								viewBuilder = viewBuilder.setStateFive();
							}
							else
							{
								// Any other state rejects the drop, resets the seed and returns
								// before the drag flag is set.
								seed.resetView();
								return;
							}
							
							viewBuilder.setDragFlag(true);
							
							return;
						}
						else if(MatcherFactory.intMatcher(dragAction).matchesAny(8, 9) == true)
						{
							onViewClicked(seed);
						}
					}
				});
			}
			
			// 2번 기본설정
			{
				this.seedSprout = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groSeedSprout);
				this.seedSprout.setDragListener(R.drawable.find_s4_seed_sprout, new DragCallback() {
					public void onDragAction(int dragAction)
					{
						// Mirror of the seed's own drop. From normal it calls setStateNine, and
						// from pressed it calls setStateFive. The sprout is flagged only when the
						// drop changed the seed.
						if(dragAction == 5)
						{
							if(seed.isNormalState() == true)
							{
								SoundManager.getInstance(viewContext).playAmbient5();
								seed.setStateNine();
							}
							else if(seed.isPressedState() == true)
							{
								SoundManager.getInstance(viewContext).playAmbient5();
								seed.setStateFive();
							}
							else
							{
								seedSprout.resetView();
								return;
							}
							
							seedSprout.setDragFlag(true);
							
							return;
						}
					}
				});
			}
			
			// 3번 기본설정
			{
				this.hamper = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groHamper);
				this.hamper.setDragSlot(2);
				this.hamper.setNormalValue(R.drawable.find_s4_hamper_close);
				this.hamper.setSelectedValue(R.drawable.empty);
				this.hamper.setPressedValue(R.drawable.find_s4_hamper_open);
				this.hamper.setCheckedValue(R.drawable.find_s4_hamper_find);
				this.hamper.setFocusedValue(R.drawable.find_s4_hamper_gone);
				this.hamper.setClickHandler(new ClickCallback() {
					@Override
					public void onClick2()
					{
						onViewClicked(hamper);
					}
				});
				
				this.hamperFlower1 = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groHamperFlower1);
				this.hamperFlower1.setDragSlot(2);
				this.hamperFlower1.setNormalValue(R.drawable.empty);
				this.hamperFlower1.setCheckedValue(R.drawable.find_s4_hamper_flower_find1);
				this.hamperFlower1.setSelectedValue(R.drawable.find_s4_hamper_flower_find1);
				// the flowers have to be placed in the order 1, 3, 2
				this.hamperFlower1.setDragListener(R.drawable.find_s4_hamper_flower1, new DragCallback() {
					@Override
					public void onDragAction(int dragAction)
					{
						if(dragAction == 5)
						{
							if(hamperFlower1.isNormalState() == true)
							{
								SoundManager.getInstance(viewContext).playAmbient5();
								hamperFlower1.setStateFive().setDragFlag(true);
								// The hamper advances one step per placed flower: setStateEight,
								// then setStateNine, then setStateFive after the last one.
								hamper.setStateEight();
								
								hamperFlower3.setDragListener(R.drawable.find_s4_hamper_flower3, new DragCallback() {
									@Override
									public void onDragAction(int dragAction)
									{
										if(dragAction == 5)
										{
											if(hamperFlower3.isNormalState() == true)
											{
												SoundManager.getInstance(viewContext).playAmbient5();
												hamperFlower3.setStateFive().setDragFlag(true);
												hamper.setStateNine();
												
												hamperFlower2.setDragListener(R.drawable.find_s4_hamper_flower2, new DragCallback() {
													@Override
													public void onDragAction(int dragAction)
													{
														if(dragAction == 5)
														{
															if(hamperFlower2.isNormalState() == true)
															{
																SoundManager.getInstance(viewContext).playAmbient5();
																hamperFlower2.setStateFive().setDragFlag(true);
																hamper.setStateFive();
															}
															else
															{
																hamperFlower2.resetView();
															}
														}
													}
												});
											}
											else
											{
												hamperFlower3.resetView();
											}
										}
									}
								});
							}
							else
							{
								// A repeat drop of flower 1 once it has left the normal state only
								// resets the dragged view.
								hamperFlower1.resetView();
							}
						}
					}
				});
				
				
				this.hamperFlower2 = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groHamperFlower2);
				this.hamperFlower2.setDragSlot(2);
				this.hamperFlower2.setNormalValue(R.drawable.empty);
				this.hamperFlower2.setCheckedValue(R.drawable.find_s4_hamper_flower_find2);
				this.hamperFlower2.setSelectedValue(R.drawable.find_s4_hamper_flower_find2);
				
				
				this.hamperFlower3 = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groHamperFlower3);
				this.hamperFlower3.setDragSlot(2);
				this.hamperFlower3.setNormalValue(R.drawable.empty);
				this.hamperFlower3.setCheckedValue(R.drawable.find_s4_hamper_flower_find3);
				this.hamperFlower3.setSelectedValue(R.drawable.find_s4_hamper_flower_find3);
			}
			
			// 4번 기본설정
			{
				this.feed = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groFeed);
				this.feed.setDragSlot(2);
				this.feed.setNormalValue(R.drawable.find_s4_feed_close);
				this.feed.setSelectedValue(R.drawable.empty);
				this.feed.setPressedValue(R.drawable.empty);
				this.feed.setCheckedValue(R.drawable.find_s4_feed_find);
				this.feed.setFocusedValue(R.drawable.empty);
				// The chicken drop succeeds only while feed is normal and feedLight is focused,
				// the same condition bind uses to show the chicken hint on feed.
				this.feed.setDragListener(R.drawable.find_s4_feed_chicken, new DragCallback() {
					public void onDragAction(int dragAction)
					{
						if(dragAction == 5)
						{
							if(feed.isNormalState() == true && feedLight.isFocusedState() == true)
							{
								SoundManager.getInstance(viewContext).playAmbient5();
								feed.setStateFive();
								// Shows the light again after the chicken is placed.
								feedLight.setVisibleState();
							}
							else
							{
								feed.resetView();
							}
						}
						else if(MatcherFactory.intMatcher(dragAction).matchesAny(8, 9) == true)
						{
							onViewClicked(feed);
						}
					}
				});
				
				
				this.feedLight = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groFeedLight);
				this.feedLight.setDragSlot(2);
				this.feedLight.setNormalValue(R.drawable.find_s4_feed_light_close);
				this.feedLight.setSelectedValue(R.drawable.find_s4_feed_light_clean);
				this.feedLight.setPressedValue(R.drawable.find_s4_feed_light_open);
				this.feedLight.setCheckedValue(R.drawable.find_s4_feed_light_gone);
				this.feedLight.setFocusedValue(R.drawable.find_s4_feed_light_gone);
				// Only touches reported with extra 1 are handled. Touch state 0 moves pressed to
				// gone and focused to setStateEight; touch state 6 moves normal to setStateEight
				// and pressed to setStateNine.
				this.feedLight.setIndexTouchListener(new IndexTouchCallback() {
					public void onIndexTouch(int state, int extra)
					{
						if(extra == 1)
						{
							if(state == 0)
							{
								if(feedLight.isPressedState() == true)
								{
									SoundManager.getInstance(viewContext).playAction0();
									feedLight.setGoneState();
								}
								else if(feedLight.isFocusedState() == true)
								{
									SoundManager.getInstance(viewContext).playAction0();
									feedLight.setStateEight();
								}
							}
							else if(state == 6)
							{
								if(feedLight.isNormalState() == true)
								{
									SoundManager.getInstance(viewContext).playAction0();
									feedLight.setStateEight();
								}
								else if(feedLight.isPressedState() == true)
								{
									SoundManager.getInstance(viewContext).playAction0();
									feedLight.setStateNine();
								}
							}
							
							// Re-running bind refreshes the feed hint and drag flag after the
							// light changes. It also calls the panel's bindModel again with the
							// same session.
							bind(session);
						}
					}
				});
				
				this.feedHen = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groFeedHen);
				// The hen gets a drag image but no callback.
				this.feedHen.setDragListener(R.drawable.trip_s4_egg_hen, null);
				
				this.feedBat = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groFeedBat);
				this.feedBat.setDragListener(R.drawable.find_s4_seed_bat, new DragCallback() {
					@Override
					public void onDragAction(int dragAction)
					{
						// Every drag action on the bat is passed to the gift view together with
						// the FindBat mission and this builder.
						GiftViews.create(viewContext).claimGiftInSlot(MissionKind.FindBat, feedBat, dragAction).show();
					}
				});
			}
			
			// 5번 기본설정
			{
				this.dog = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groDog);
				this.dog.setDragSlot(1);
				this.dog.setNormalValue(R.drawable.find_s4_dog_close);
				this.dog.setSelectedValue(R.drawable.find_s4_dog_clean);
				this.dog.setPressedValue(R.drawable.find_s4_dog_open);
				this.dog.setCheckedValue(R.drawable.find_s4_dog_find);
				this.dog.setFocusedValue(R.drawable.find_s4_dog_gone);
				this.dog.setExtraValue1(R.drawable.find_s4_dog_etc1);
				this.dog.setExtraValue2(R.drawable.find_s4_dog_etc2);
				// Two gestures drive the dog. On direction 0 with a first touch it steps normal to
				// setStateEight, and pressed to gone. On direction 1 without a first touch it
				// walks focused, extra 1, extra 2, and finally setStateFive.
				this.dog.setSwipeListener(new SwipeCallback() {
					public void onSwipe(int viewType, int direction, boolean firstTouch, int state)
					{
						if(direction == 0 && firstTouch == true)
						{
							if(dog.isNormalState() == true)
							{
								dog.setStateEight();
							}
							else if(dog.isPressedState() == true)
							{
								dog.setGoneState();
							}
							else
							{
								// No state change happened in this case, so it returns before the
								// sound. Only a checked dog is passed on as a claim.
								if(dog.isCheckedState() == true)
								{
									onViewClicked(dog);
								}
								
								return;
							}
							
							SoundManager.getInstance(viewContext).playAmbient14();
							return;
						}
						else if(direction == 1 && firstTouch == false)
						{
							SoundManager.getInstance(viewContext).playAmbient5();
							
							// The reported swipe state must be 1 for a normal dog to take
							// setStateNine; other states fall through with only the sound played.
							if(dog.isNormalState() == true && state == 1)
							{
								dog.setStateNine();
							}
							else if(dog.isFocusedState() == true)
							{
								dog.setInvisibleState(1);
							}
							else if(dog.isExtraState(1) == true)
							{
								dog.setInvisibleState(2);
							}
							else if(dog.isExtraState(2) == true)
							{
								dog.setStateFive();
							}
							
							return;
						}
					}
				});
			}
			
			// 6번 기본설정
			{
				this.iron = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groIron);
				this.iron.setDragSlot(1);
				this.iron.setNormalValue(R.drawable.find_s4_iron_close);
				this.iron.setSelectedValue(R.drawable.find_s4_iron_clean);
				this.iron.setPressedValue(R.drawable.find_s4_iron_open);
				this.iron.setCheckedValue(R.drawable.find_s4_iron_find);
				
				
				this.ironSign = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groIronSign);
				this.ironSign.setDragSlot(1);
				this.ironSign.setNormalValue(R.drawable.find_s4_iron_sign_close);
				this.ironSign.setSelectedValue(R.drawable.find_s4_iron_sign_close);
				this.ironSign.setPressedValue(R.drawable.find_s4_iron_sign_open);
				this.ironSign.setIndexTouchListener(new IndexTouchCallback() {
					public void onIndexTouch(int state, int extra)
					{
						// Touch state 3 lifts a normal sign with setStateEight. Touch state -1 or
						// 9 on a pressed sign hides it.
						if(ironSign.isNormalState() == true && state == 3)
						{
							SoundManager.getInstance(viewContext).playAction2();
							ironSign.setStateEight();
						}
						else if(ironSign.isPressedState() == true && MatcherFactory.intMatcher(state).matchesAny(-1, 9) == true)
						{
							SoundManager.getInstance(viewContext).playAction2();
							ironSign.setGoneState();
						}
					}
				});
				
				this.ironTouch = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groIronTouch);
				this.ironTouch.setIndexTouchListener(new IndexTouchCallback() {
					public void onIndexTouch(int state, int extra)
					{
						// The iron opens in two steps. Touch state 0 calls setStateEight and
						// reveals the four number buttons. Touch state 6, once the iron is
						// pressed, hides them and clears the entered code.
						if(state == 0)
						{
							if(iron.isNormalState() == true)
							{
								SoundManager.getInstance(viewContext).playAction2();
								iron.setStateEight();
								{
									ironNum1.showRoot();
									ironNum2.showRoot();
									ironNum3.showRoot();
									ironNum4.showRoot();
								}
							}
						}
						else if(state == 6)
						{
							if(iron.isPressedState() == true)
							{
								SoundManager.getInstance(viewContext).playAction2();
								iron.setGoneState();
								{
									ironNum1.hideViews();
									ironNum2.hideViews();
									ironNum3.hideViews();
									ironNum4.hideViews();
									
									ironTouch.setImageUrl("");
								}
							}
						}
						else if(state == -1)
						{
							if(iron.isCheckedState() == true)
							{
								onViewClicked(iron);
							}
						}
					}
				});
				// The number buttons start hidden and appear only when the iron first reacts to
				// touch state 0.
				this.ironNum1 = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groIronNum1);
				this.ironNum1.setClickHandler(new ClickCallback() {
					public void onClick2()
					{
						checkCode("1");
					}
				});
				this.ironNum1.hideViews();
				
				this.ironNum2 = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groIronNum2);
				this.ironNum2.setClickHandler(new ClickCallback() {
					@Override
					public void onClick2()
					{
						checkCode("2");
					}
				});
				this.ironNum2.hideViews();
				
				this.ironNum3 = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groIronNum3);
				this.ironNum3.setClickHandler(new ClickCallback() {
					@Override
					public void onClick2()
					{
						checkCode("3");
					}
				});
				this.ironNum3.hideViews();
				
				this.ironNum4 = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groIronNum4);
				this.ironNum4.setClickHandler(new ClickCallback() {
					@Override
					public void onClick2()
					{
						// The fourth button appends "7", not "4"; together with the others it can
						// form the opening code.
						checkCode("7");
					}
				});
				this.ironNum4.hideViews();
			}
			
			// 기타
			{
				this.seedCross = ViewBuilders.newBuilderForType(viewContext, rootView, R.id.groSeedCross);
				// Sets a simple touch listener with no callback on the cross.
				this.seedCross.setTouchListenerSimple(null);
			}
			
			// Applies the typeface to ironTouch, the builder whose text holds the typed code.
			TypefaceManager.getApplier(viewContext).apply(ironTouch);
		}
		
		/**
		 * Syncs one builder with whether its FindItem is gained. A gained item is drag-flagged and
		 * visible; an ungained one is gone and reset. It returns this so bind can chain calls, and
		 * the builder must be one that stageOf maps to a FindItem.
		 */
		private StageFourController configure(ViewBuilder viewBuilder, boolean texts)
		{
			FindItem dataModel = stageOf(viewBuilder);
			
			if(dataModel.isGained(viewContext) == true)
			{
				viewBuilder.setDragFlag(true).setVisibleState();
				
				if(texts == true)
				{
					// When texts is true, a gained item also has its text image cleared to the
					// empty drawable.
					viewBuilder.setTextResId(R.drawable.empty);
				}
			}
			else
			{
				viewBuilder.setGoneState().resetView();
			}
			
			return (this);
		}
		
		/**
		 * A view in the checked state gets a green check pulse. When the animation ends, its
		 * callback clears the icon and marks the matching FindItem done in the session. A view
		 * that is not active gets a red cross and no callback. Any other active view is ignored.
		 */
		private void onViewClicked(final ViewBuilder view)
		{
			if(view.isCheckedState() == true)
			{
				SoundManager.getInstance(viewContext).playAnswer0();
				view.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulseSlow(), new ConditionCallback() {

					@Override
					public boolean onCondition()
					{
						view.setVisibleState().setImageRes(R.drawable.empty);
						session.markDone(stageOf(view));
						// Returning false from the condition callback is how every callback in
						// this class ends.
						return (false);
					}
				});
			}
			else if(view.isActiveState() == false)
			{
				SoundManager.getInstance(viewContext).playAnswer1();
				view.setImageRes(R.drawable.icon_x_red).attachButtonAnimation(EffectFactory.variantZero().pulseSlow(), null);
			}
		}
		
		/**
		 * Maps each builder of a puzzle to that puzzle's FindItem by reference, so the sprout
		 * counts for the seed and every flower counts for the hamper.
		 */
		private FindItem stageOf(ViewBuilder viewBuilder)
		{
			if(viewBuilder == seed || viewBuilder == seedSprout)
			{
				return FindItem.FindSeed;
			}
			
			if(viewBuilder == hamper || viewBuilder == hamperFlower1 || viewBuilder == hamperFlower2 || viewBuilder == hamperFlower3)
			{
				return FindItem.FindHamper;
			}
			
			if(viewBuilder == feed || viewBuilder == feedLight)
			{
				return FindItem.FindFeed;
			}
			
			if(viewBuilder == dog)
			{
				return FindItem.FindDog;
			}
			
			if(viewBuilder == iron || viewBuilder == ironSign)
			{
				return FindItem.FindIron;
			}
			
			// Builders outside the five puzzles, such as the hen, bat, number buttons and cross,
			// get null.
			return null;
		}
		
		/**
		 * Builds the typed code one digit at a time. The code is ironTouch's current button text
		 * plus the pressed digit; for example, text "723" and the fourth button's "7" give "7237",
		 * the opening match. A shorter code is written back and waits for the next digit.
		 */
		private void checkCode(String address)
		{
			SoundManager.getInstance(viewContext).playAction0();
			
			ViewBuilder viewBuilder;
			Effect layer;
			ConditionCallback callback;
			
			// Every press also plays the action sound before the code is checked.
			String code = this.ironTouch.getButtonText() + address;
			
			// code that opens the iron
			if(StringChecker.equalsNonEmpty(code, "7237") == true)
			{
				// On a match, the code stays on screen, the buttons hide and a green check pulses
				// on the iron. When the pulse ends, the callback clears the text and calls
				// setStateFive on the iron.
				this.ironTouch.setImageUrl(code);
				this.ironNum1.hideViews();
				this.ironNum2.hideViews();
				this.ironNum3.hideViews();
				this.ironNum4.hideViews();
				
				SoundManager.getInstance(viewContext).playAnswer0();
				viewBuilder = this.iron.setImageRes(R.drawable.icon_check_green);
				layer = EffectFactory.variantZero().pulseSlow();
				callback = new ConditionCallback() {
					public boolean onCondition()
					{
						ironTouch.setImageUrl("");
						iron.setStateFive();
						return (false);
					}
				};
			}
			else if(code.length() == 4)
			{
				// A wrong four-digit code shows a red cross. Its callback clears the text, so the
				// next press starts a new code.
				this.ironTouch.setImageUrl(code);
				SoundManager.getInstance(viewContext).playAnswer1();
				viewBuilder = this.iron.setImageRes(R.drawable.icon_x_red);
				layer = EffectFactory.variantZero().pulseSlow();
				callback = new ConditionCallback() {
					@Override
					public boolean onCondition()
					{
						ironTouch.setImageUrl("");
						return false;
					}
				};
			}
			else
			{
				// An unfinished code is stored and the method returns before any animation is
				// attached.
				this.ironTouch.setImageUrl(code);
				return;
			}
			
			// Both finished outcomes share this call; only the chosen image, effect and callback
			// differ.
			viewBuilder.attachButtonAnimation(layer, callback);
		}
		
		/**
		 * Stores the listener and returns this so the call can be chained after create.
		 */
		public StageFourController setListener(StageListener listener)
		{
			this.listener = listener;
			return (this);
		}

		/**
		 * Stores the session and binds the bottom panel to it. When the session reports state 0,
		 * every puzzle is resynced from its gained flags.
		 */
		public void bind(FindManager.FindSession model)
		{
			this.session = model;
			this.panel.bindModel(model);
			
			if(model.getState() == 0)
			{
				this.configure(seed, true).configure(seedSprout, true);
				this.configure(hamper, true).configure(hamperFlower1, true).configure(hamperFlower2, true).configure(hamperFlower3, true);
				// The feed light and iron builders pass false so their text images are left as
				// they are.
				this.configure(feed, true).configure(feedLight, false);
				this.configure(dog, true);
				this.configure(iron, false).configure(ironSign, false);
			}
			
			// Runs on every bind, including the ones the feed light triggers. While the light is
			// focused and feed is normal, feed shows the chicken drawable as its text and its drag
			// flag is cleared. Otherwise the text is cleared and the flag set.
			if(feedLight.isFocusedState() == true && feed.isNormalState() == true)
			{
				feed.setTextResId(R.drawable.find_s4_feed_chicken);
				feed.setDragFlag(false);
			}
			else
			{
				feed.setTextResId(R.drawable.empty);
				feed.setDragFlag(true);
			}
		}
	}
}
