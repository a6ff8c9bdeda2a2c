/*
 * Builds and runs a step-by-step tutorial overlay. create() inflates the layout into a HelpView,
 * and the host calls showStage() to present the step whose id equals the stage counter. Each step
 * sets three images, types its message, and wires one gesture onto a touch group chosen by the
 * step's group number. A finished gesture runs showCorrectFeedback, whose pulse callback types a
 * closing message with next set, so showMessage's typing listener increments stage and calls
 * showStage again. Group 0 steps advance right after their message, group 13 advances from the
 * shake detector, and group 14 ends the flow through ProgressStore.
 */
package com.brivodor.help;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.fram.anim.MoveAnimation;
import com.lib.view.views.ViewParams;
import com.lib.with.util.AccelerationMonitor;
import com.lib.with.util.AccelerationMonitor.AccelerationDetector;
import com.lib.with.util.AccelerationMonitor.AccelerationDetector.OnAccelerationListener;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ConditionCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.DragCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.IndexTouchCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.MoveCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.SwipeCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.TouchCallback;
import com.mcu.game.trip.quiz.free.R;
import com.multi.alpha.TextTyping;
import com.multi.alpha.TextTyping.TypingListener;

public class HelpViewFactory2
{
	/**
	 * TYPE_0 to TYPE_14 hold 0 through 14, the same values that showStage's branches compare
	 * step.getGroup() against.
	 */
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	public static final int TYPE_10 = 10;
	public static final int TYPE_11 = 11;
	public static final int TYPE_12 = 12;
	public static final int TYPE_13 = 13;
	public static final int TYPE_14 = 14;
	
	/**
	 * Private, so the class serves only as a holder for create() and the nested HelpView.
	 */
	private HelpViewFactory2()
	{
	}
	
	/**
	 * Returns a new view on each call. The constructor does not call showStage, so the caller must
	 * call it (after setListener, if wanted) to show the first step.
	 */
	public static HelpView create(Context context, ViewGroup parent)
	{
		return new HelpView(context, parent);
	}
	
	public static class HelpView extends ViewParams
	{
		/**
		 * touchDragGroup and touchDragDropGroup start hidden and are shown only by groups 11 and
		 * 12. The other three stay visible and get new images on every step.
		 */
		ViewBuilder momGroup, touchGroup, touchDragGroup, touchDragDropGroup, guideGroup;
		TextTyping typingView;
		AccelerationDetector shakeDetector;
		/**
		 * Id of the current HelpStep. It starts at 0 and only moves forward by one, either through
		 * showMessage's listener or through the shake callback.
		 */
		int stage;
		/**
		 * Optional; notifyListener skips the call when it is null.
		 */
		OnStepListener listener;
		public interface OnStepListener
		{
			void onStep(int step);
		}
		
		/**
		 * Looks up each group by id in the inflated root, and hides the two drag groups right away
		 * so they appear only when their steps show them. The shake detector is created here but
		 * listens only once startShakeDetector runs.
		 */
		private HelpView(Context context, ViewGroup parent)
		{
			super(context, parent, R.layout.helpview_body);
			setMode(1);
			typingView = (TextTyping) rootView.findViewById(R.id.textTyping);
			momGroup = ViewBuilders.newBuilderForType(this.context, rootView, R.id.groMom);
			touchGroup = ViewBuilders.newBuilderForType(this.context, rootView, R.id.groTouch);
			touchDragGroup = ViewBuilders.newBuilderForType(this.context, rootView, R.id.groTouchDrag).hideViews();
			touchDragDropGroup = ViewBuilders.newBuilderForType(this.context, rootView, R.id.groTouchDragDrop).hideViews();
			guideGroup = ViewBuilders.newBuilderForType(this.context, rootView, R.id.groGuide);
			shakeDetector = AccelerationMonitor.newDetector(this.context);
		}
		
		/**
		 * Returns this so the call can be chained after create().
		 */
		public HelpView setListener(OnStepListener listener)
		{
			this.listener = listener;
			return this;
		}
		
		private void notifyListener(int step)
		{
			if (listener != null)
				listener.onStep(step);
		}
		
		public void showStage()
		{
			// When fromStepId finds no step for the counter, the method returns and the screen
			// stays as it is, so advancing past the defined steps shows nothing further.
			final HelpStep step = HelpStep.fromStepId(stage);
			if (step == null)
				return;
			momGroup.setTextResId(step.getMomImage());
			touchGroup.setTextResId(step.getCloseImage());
			guideGroup.setTextResId(step.getActionImage());
			// Clearing must come before the branches below, or a listener from the previous step
			// would still fire on this one.
			clearGestures(touchGroup.getRootView());
			// Only group 0 steps pass next as true, so they advance on their own once the text is
			// typed; every other group waits for its gesture.
			if (step.getGroup() == 0)
				showMessage(step.getMessage(), false, true);
			else
				showMessage(step.getMessage(), false, false);
			// Each step group wires a different gesture to the touch views
			if (step.getGroup() == 1)
				touchGroup.setClickCallback(new ClickCallback()
				{
					@Override
					public void onClick2()
					{
						touchGroup.setTextResId(step.getOpenImage());
						showCorrectFeedback();
					}
				});
			else if (step.getGroup() == 2)
				touchGroup.setIndexTouchListener(new IndexTouchCallback()
				{
					@Override
					public void onIndexTouch(int position, int index)
					{
						// Groups 2 to 5 share one pattern. Only a touch at one position (9, 3, 0
						// or 6) counts, and it slides the text 80 left, right, up or down over
						// 0.5. The feedback runs in the animation callback, and touches at other
						// positions are ignored.
						if (position == 9)
						{
							SoundManager.getInstance(context).playAction2();
							touchGroup.attachTextAnimation(MoveAnimation.create().duration(0.5)
									.slideLeft(80), new ConditionCallback()
							{
								public boolean onCondition()
								{
									showCorrectFeedback();
									return false;
								}
							});
						}
					}
				});
			else if (step.getGroup() == 3)
				touchGroup.setIndexTouchListener(new IndexTouchCallback()
				{
					@Override
					public void onIndexTouch(int position, int index)
					{
						if (position == 3)
						{
							SoundManager.getInstance(context).playAction2();
							touchGroup.attachTextAnimation(MoveAnimation.create().duration(0.5)
									.slideRight(80), new ConditionCallback()
							{
								public boolean onCondition()
								{
									showCorrectFeedback();
									return false;
								}
							});
						}
					}
				});
			else if (step.getGroup() == 4)
				touchGroup.setIndexTouchListener(new IndexTouchCallback()
				{
					@Override
					public void onIndexTouch(int position, int index)
					{
						if (position == 0)
						{
							SoundManager.getInstance(context).playAction2();
							touchGroup.attachTextAnimation(MoveAnimation.create().duration(0.5)
									.slideUp(80), new ConditionCallback()
							{
								public boolean onCondition()
								{
									showCorrectFeedback();
									return false;
								}
							});
						}
					}
				});
			else if (step.getGroup() == 5)
				touchGroup.setIndexTouchListener(new IndexTouchCallback()
				{
					@Override
					public void onIndexTouch(int position, int index)
					{
						if (position == 6)
						{
							SoundManager.getInstance(context).playAction2();
							touchGroup.attachTextAnimation(MoveAnimation.create().duration(0.5)
									.slideDown(80), new ConditionCallback()
							{
								public boolean onCondition()
								{
									showCorrectFeedback();
									return false;
								}
							});
						}
					}
				});
			else if (step.getGroup() == 6)
				touchGroup.setIndexTouchListener(new IndexTouchCallback()
				{
					@Override
					public void onIndexTouch(int position, int index)
					{
						// Groups 6 and 7 differ only in the position they accept (-2 or -3). A
						// match swaps in the step's open image and then runs the feedback.
						if (position == -2)
						{
							SoundManager.getInstance(context).playAmbient9();
							touchGroup.setTextResId(step.getOpenImage());
							showCorrectFeedback();
						}
					}
				});
			else if (step.getGroup() == 7)
				touchGroup.setIndexTouchListener(new IndexTouchCallback()
				{
					@Override
					public void onIndexTouch(int position, int index)
					{
						if (position == -3)
						{
							SoundManager.getInstance(context).playAmbient9();
							touchGroup.setTextResId(step.getOpenImage());
							showCorrectFeedback();
						}
					}
				});
			else if (step.getGroup() == 8)
			{
				// Group 8 shows the dart image and throws it toward the point of the first move
				// event reported.
				touchGroup.setBackgroundColor(R.drawable.find_s2_dart);
				// A one-element array is used because the anonymous callback can't assign a
				// captured local. It makes the throw happen once, even though move events keep
				// arriving.
				final boolean[] thrown = new boolean[1];
				touchGroup.setTouchListenerRaw(new MoveCallback()
				{
					@Override
					public void onMove(int action, int count, int touchX, int touchY)
					{
						if (thrown[0])
							return;
						thrown[0] = true;
						SoundManager.getInstance(context).playAction2();
						// The target is the touch point scaled by 1.2, so a touch at (100, 200)
						// sends the image to (120, 240).
						touchGroup.attachImageAnimation(
								MoveAnimation.create().duration(0.3).moveTo((int)(touchX*1.2), 
										(int)(touchY*1.2)),  new ViewBuilders.ViewBuilder.ConditionCallback()
						{
							@Override
							public boolean onCondition()
							{
								// Once the dart lands it is swapped for the empty drawable, and
								// then the feedback runs.
								touchGroup.setBackgroundColor(R.drawable.empty);
								showCorrectFeedback();
								return false;
							}});
					}});
			}
			else if (step.getGroup() == 9)
			{
				// Group 9 reacts only to releases (grab false) on drag slot 1. Each release checks
				// the group's current state and moves it on by one, and only a release in the
				// active state completes the step.
				touchGroup
					.setDragSlot(1)
					.setNormalValue(R.drawable.help_rub0)
					.setSelectedValue(R.drawable.help_rub4)
					.setPressedValue(R.drawable.help_rub1)
					.setCheckedValue(R.drawable.help_rub5)
					.setFocusedValue(R.drawable.help_rub1)
					.setExtraValue1(R.drawable.help_rub2)
					.setExtraValue2(R.drawable.help_rub3)
					.setSwipeListener(new SwipeCallback()
					{
						@Override
						public void onSwipe(int index, int slot, boolean grab, int count)
						{
							if (slot == 1)
							{
								if (grab == false)
								{
									SoundManager.getInstance(context).playAmbient33();
									// The first move needs count equal to 1. With any other count
									// this branch is skipped and the later checks decide.
									if (touchGroup.isNormalState() && count == 1)
									{
										touchGroup.setStateNine();
									}
									else if (touchGroup.isFocusedState())
									{
										touchGroup.setInvisibleState(1);
									}
									else if (touchGroup.isExtraState(1))
									{
										touchGroup.setInvisibleState(2);
									}
									else if (touchGroup.isExtraState(2))
									{
										touchGroup.setVisibleState();
									}
									else if (touchGroup.isActiveState())
									{
										touchGroup.setStateFive();
										showCorrectFeedback();
									}
								}
							}
						}});
				touchGroup.setGoneState();
			}
			else if (step.getGroup() == 10)
			{
				touchGroup
					.setDragSlot(1)
					.setNormalValue(R.drawable.help_touch0)
					.setSelectedValue(R.drawable.help_touch4)
					.setPressedValue(R.drawable.help_touch1)
					.setCheckedValue(R.drawable.help_touch5)
					.setFocusedValue(R.drawable.help_touch1)
					.setExtraValue1(R.drawable.help_touch2)
					.setExtraValue2(R.drawable.help_touch3)
					.setIndexTouchListener(new IndexTouchCallback()
					{
						@Override
						public void onIndexTouch(int position, int index)
						{
							// Group 10 counts taps at position -1. Taps one to four step the view
							// through its states and the fifth runs the feedback; later taps match
							// no branch and change nothing.
							if (position == -1)
							{
								SoundManager.getInstance(context).playAction0();
								touchGroup.incrementCount();
								if (touchGroup.getCount() == 1)
								{
									touchGroup.setStateNine();
								}
								else if (touchGroup.getCount() == 2)
								{
									touchGroup.setInvisibleState(1);
								}
								else if (touchGroup.getCount() == 3)
								{
									touchGroup.setInvisibleState(2);
								}
								else if (touchGroup.getCount() == 4)
								{
									touchGroup.setVisibleState();
								}
								else if (touchGroup.getCount() == 5)
								{
									touchGroup.setStateFive();
									showCorrectFeedback();
								}
							}
						}
					});
				touchGroup.setGoneState();
			}
			else if (step.getGroup() == 11)
			{
				// Group 11 completes when the finger lifts from the drag group, whatever came
				// before.
				touchDragGroup.showRoot().setTouchListenerSimple(new TouchCallback()
				{
					@Override
					public void onTouchAction(int action)
					{
						if (action == MotionEvent.ACTION_UP)
							showCorrectFeedback();
					}
				});
			}
			else if (step.getGroup() == 12)
			{
				// Hides the previous step's drag group before the drag-drop target is shown.
				touchDragGroup.hideViews();
				touchDragDropGroup.showRoot()
					.setBackgroundColor(R.drawable.quiz_s4_box_close)
					.setDragListener(R.drawable.quiz_s4_cat, new DragCallback()
					{
						@Override
						public void onDragAction(int action)
						{
							// Only drag action 5 counts. This branch does not call
							// showCorrectFeedback, so touchGroup is not reset, and the closing
							// message is typed with next true straight from the pulse callback.
							if (action == 5)
							{
								touchDragDropGroup.showRoot()
									.setBackgroundColor(R.drawable.quiz_s4_box_open);
								SoundManager.getInstance(context).playResult2();
								touchDragDropGroup.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), new ViewBuilders.ViewBuilder.ConditionCallback()
								{
									@Override
									public boolean onCondition()
									{
										showMessage(ResourceUtil.translate("잘 하셨어요. 다음으로 넘어가 볼까요?"), true, true);
										return true;
									}});
							}
						}});
			}
			else if (step.getGroup() == 13)
			{
				// Group 13 hides the drag-drop target and waits for a shake instead of a touch.
				touchDragDropGroup.hideViews();
				startShakeDetector();
			}
			else if (step.getGroup() == 14)
			{
				// Group 14 plays its sound at half volume as soon as the step is shown, before any
				// touch.
				SoundManager.getInstance(context).setPendingVolume(0.5).playResult0();
				touchGroup.setIndexTouchListener(new IndexTouchCallback()
				{
					@Override
					public void onIndexTouch(int position, int index)
					{
						// Any touch on this last step marks progress complete and closes the
						// tutorial.
						ProgressStore.from(context).finish();
				}});
			}
		}
		
		/**
		 * Each step takes only its own gesture: the listeners an earlier step set on the touch
		 * group and its views are dropped before the step wires its own.
		 */
		private void clearGestures(ViewGroup group)
		{
			group.setOnTouchListener(null);
			group.setOnClickListener(null);
			group.setClickable(false);
			// Only direct children are cleared; deeper descendants keep their listeners.
			// setClickable(false) is needed because Android's setOnClickListener marks a view
			// clickable, and passing null does not undo that.
			for (int i = 0; i < group.getChildCount(); i++)
			{
				View view = group.getChildAt(i);
				view.setOnTouchListener(null);
				view.setOnClickListener(null);
				view.setClickable(false);
			}
		}
		
		/**
		 * Shared completion path: plays a sound, resets the touch group and pulses a check icon.
		 * The pulse callback types the closing message with next true, which advances stage and
		 * shows the next step.
		 */
		private void showCorrectFeedback()
		{
			SoundManager.getInstance(context).playResult2();
			touchGroup.resetView();
			touchGroup.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), new ViewBuilders.ViewBuilder.ConditionCallback()
			{
				@Override
				public boolean onCondition()
				{
					showMessage(ResourceUtil.translate("잘 하셨어요. 다음으로 넘어가 볼까요?"), true, true);
					return true;
				}});
		}
		
		public void startShakeDetector()
		{
			final HelpStep step = HelpStep.fromStepId(stage);
			// Does nothing unless the current step is in group 13, so a call on any other step
			// leaves the detector idle.
			if (step.getGroup() == 13)
			{
				shakeDetector.startOnce(new OnAccelerationListener()
				{
					@Override
					public void onAcceleration(double gravityMax)
					{
						SoundManager.getInstance(context).playAction2();
						// The sound plays twice, the second time at half volume.
						SoundManager.getInstance(context).setPendingVolume(0.5).playAction2();
						touchGroup.setTextResId(step.getOpenImage());
						touchGroup.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), new ViewBuilders.ViewBuilder.ConditionCallback()
						{
							@Override
							public boolean onCondition()
							{
								// Advances directly rather than through showMessage, so this step
								// types no closing message.
								stage++;
								showStage();
								return true;
							}});
						// Stopping here keeps later shakes from reaching this listener and
						// advancing the stage again.
						shakeDetector.stop();
					}
				});
			}
		}
		
		public void stopShakeDetector()
		{
			// The null check lets this be called whether or not the detector was ever started.
			if(shakeDetector != null)
			{
				shakeDetector.stop();
			}
		}
		
		private void showMessage(String message, boolean instantly, final boolean next)
		{
			double duration;
			// instantly only picks the delay passed to typeWithDelay: 1 when true, 1.5 otherwise.
			// The sound plays either way.
			if (instantly)
				duration = 1;
			else
				duration = 1.5;
			SoundManager.getInstance(context).playAction0();
			typingView.typeWithDelay(duration, message, new TypingListener()
			{
				@Override
				public void onProgress(int index, boolean instantly)
				{
					// Each time the typing view reports progress with next set, stage moves on by
					// one and showStage runs for the new step. With next false the listener does
					// nothing.
					if (next)
					{
						stage++;
						showStage();
					}
				}
			});
		}
	}
}
