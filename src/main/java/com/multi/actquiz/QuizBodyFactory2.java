/*
 * Builds one interactive quiz stage from the quizview_body_stage5 layout and wires each widget's
 * click, touch, swipe or drag callback to move widgets through their drawable states. A widget is
 * marked right or wrong with a sound, a green check or red cross image, and a pulse animation.
 * Solved puzzles are reported to the bound QuizManager.QuizSession through answer and setState(3),
 * so bindProgress must run before any callback that reaches those calls. bindProgress also calls
 * startTimer, which listens for a device shake only while the session index is 0.
 */
package com.multi.actquiz;

import android.content.Context;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.AccelerationMonitor;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * Holds no state of its own; create is the only way to get a view because the constructor is
 * private.
 */
public class QuizBodyFactory2 {

    private QuizBodyFactory2() {}

    /**
     * Builds a new view on every call. progress stays null until bindProgress is called on the
     * result.
     */
    public static QuizBodyView create(Context context, View parent) {
        return new QuizBodyView(context, parent);
    }

    /**
     * context and rootView are inherited from ViewParams. Callbacks read the builder fields when
     * they fire, not when they are registered, so a callback can use a field assigned later in the
     * constructor.
     */
    public static class QuizBodyView extends ViewParams {

        /**
         * Step panel bound to rootView; bindProgress uses it to highlight and show the session's
         * step.
         */
        StepPanelFactory.StepPanel tracker;
        /**
         * Set only by bindProgress; completeCamp, checkAcorns and the apple clicks call answer and
         * setState on it.
         */
        QuizManager.QuizSession progress;

        /**
         * Optional; notifyProgress does nothing while it is null.
         */
        ProgressListener listener;
        public interface ProgressListener {
            void onProgress(int progress);
        }

        ArrayList<ViewBuilders.ViewBuilder> leftItems = new ArrayList<>();
        ArrayList<ViewBuilders.ViewBuilder> rightItems = new ArrayList<>();

        ViewBuilders.ViewBuilder mapleItem;
        ViewBuilders.ViewBuilder pencilItem;
        ViewBuilders.ViewBuilder magicItem;
        ViewBuilders.ViewBuilder brushItem;
        /**
         * Each TouchN builder is a cover the player must open; opening it hides the cover and
         * shows the matching draggable acorn in its place.
         */
        ViewBuilders.ViewBuilder acorn0Touch;
        ViewBuilders.ViewBuilder acorn0;
        ViewBuilders.ViewBuilder acorn1Touch;
        ViewBuilders.ViewBuilder acorn1;
        ViewBuilders.ViewBuilder acorn2Touch;
        ViewBuilders.ViewBuilder acorn2;
        ViewBuilders.ViewBuilder acorn3Touch;
        ViewBuilders.ViewBuilder acorn3;
        /**
         * Drop targets with drag slot 2: acorn0 and acorn1 are dragged to badAcorn, acorn2 and
         * acorn3 to goodAcorn.
         */
        ViewBuilders.ViewBuilder goodAcorn;
        ViewBuilders.ViewBuilder badAcorn;
        /**
         * Each mountain has a companion builder whose drag advances that mountain; mountain1
         * instead has a touch builder with a null listener.
         */
        ViewBuilders.ViewBuilder mountain3;
        ViewBuilders.ViewBuilder mountain3Drag;
        ViewBuilders.ViewBuilder mountain2;
        ViewBuilders.ViewBuilder mountain2Drag;
        ViewBuilders.ViewBuilder mountain1;
        ViewBuilders.ViewBuilder mountain1Touch;
        ViewBuilders.ViewBuilder mountain0;
        ViewBuilders.ViewBuilder mountain0Drag;

        /**
         * Its fill colour changes only in the shake handler in startTimer.
         */
        ViewBuilders.ViewBuilder backButton;
        ViewBuilders.ViewBuilder drawPad;

        /**
         * Filled by createApples; every apple click scans the whole list to decide whether the
         * apple puzzle is solved.
         */
        ArrayList<ViewBuilders.ViewBuilder> appleButtons = new ArrayList<>();

        private QuizBodyView(Context context, View parent) {
            super(context, parent, R.layout.quizview_body_stage5);
            setMode(1);

            // The step panel must exist before bindProgress, which calls highlightStep and
            // showStep on it.
            tracker = StepPanelFactory.getInstance(context).initViews(rootView);
            backButton = ViewBuilders.newBuilderForType(context, rootView, R.id.groS1Back);
            // drawPad starts gone and becomes visible only through the brush drag. Clicking it
            // while it is not in the checked state marks it wrong; a click in the checked state
            // does nothing here.
            drawPad = ViewBuilders.newBuilderForType(context, rootView, R.id.groS1Draw)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.quiz_s5_draw_close)
                    .setSelectedValue(R.drawable.quiz_s5_draw_clean)
                    .setPressedValue(R.drawable.quiz_s5_draw_open)
                    .setCheckedValue(R.drawable.quiz_s5_draw_find)
                    .setFocusedValue(R.drawable.quiz_s5_draw_gone)
                    .setOnIndexClickListener(new ViewBuilders.ViewBuilder.IndexClickCallback() {
                        @Override
                        public void onIndexClick(int num) {
                            if (!drawPad.isCheckedState()) {
                                markWrong(drawPad);
                            }

                        }
                    })
                    .setGoneState();
            // mapleItem starts with the same drag flag that pencil, magic and brush set after
            // their single use; the shake handler in startTimer clears it. A drag reporting action
            // 5 puts drawPad in state five and always completes the maple camp as valid.
            mapleItem = ViewBuilders.newBuilderForType(context, rootView, R.id.groS1Maple)
                    .setDragListener(R.drawable.quiz_s5_maple, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int num) {
                            if (num == 5) {
                                drawPad.setStateFive();
                                completeCamp(drawPad, QuizItem.CampMaple, true);
                            }
                        }
                    })
                    .setDragFlag(true)
                    .setTextResId(R.drawable.empty);
            // Nothing checks drawPad's current state, so pencil, magic and brush can be used in
            // any order and the last one applied decides drawPad's state. Each handles action 5
            // only and then sets its own drag flag.
            pencilItem = ViewBuilders.newBuilderForType(context, rootView, R.id.groS10)
                    .setDragListener(R.drawable.quiz_s5_pencil, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int num) {
                            if (num == 5) {
                                SoundManager.getInstance(context)
                                        .playAmbient5();

                                drawPad.setStateEight();
                                pencilItem.setDragFlag(true);
                            }
                        }
                    });
            magicItem = ViewBuilders.newBuilderForType(context, rootView, R.id.groS11)
                    .setDragListener(R.drawable.quiz_s5_magic, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int num) {
                            if (num == 5) {
                                SoundManager.getInstance(context)
                                        .playAmbient5();

                                drawPad.setStateNine();
                                magicItem.setDragFlag(true);
                            }
                        }
                    });
            brushItem = ViewBuilders.newBuilderForType(context, rootView, R.id.groS12)
                    .setDragListener(R.drawable.quiz_s5_brush, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int num) {
                            if (num == 5) {
                                SoundManager.getInstance(context)
                                        .playAmbient5();

                                drawPad.setVisibleState();
                                brushItem.setDragFlag(true);
                            }
                        }
                    });

            acorn0Touch = ViewBuilders.newBuilderForType(context, rootView, R.id.groS20Touch)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.quiz_s5_acorn0_close)
                    .setCheckedValue(R.drawable.quiz_s5_acorn0_find)
                    .setIndexTouchListener(new ViewBuilders.ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int x, int y) {
                            // only a touch inside the given cell range reveals the acorn
                            if (acorn0Touch.isNormalState()
                                    && MatcherFactory.intMatcher(x).isInRange(3, 9)
                                    && MatcherFactory.intMatcher(y).isInRange(1, 3)) {
                                SoundManager.getInstance(context)
                                        .playAmbient9();

                                // The cover is put in state five and hidden before the acorn is
                                // shown, so the same spot cannot reveal twice while the cover is
                                // out of the normal state.
                                acorn0Touch.setStateFive().hideViews();
                                acorn0.showRoot();
                            } else if (acorn0Touch.isNormalState() && x == -1) {
                                markWrong(acorn0Touch);
                            }

                        }
                    })
                    .setGoneState();
            // acorn0 starts hidden until its cover is opened.
            acorn0 = ViewBuilders.newBuilderForType(context, rootView, R.id.groS20)
                    .setDragListener(R.drawable.quiz_s5_acorn0_find, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int num) {
                            if (num == 5) {
                                // The first acorn dragged to badAcorn moves it out of normal; the
                                // second completes it to state five only if badAcorn is then in
                                // the state that branch checks. If neither branch matches, no
                                // state or flag changes, but checkAcorns still runs.
                                if (badAcorn.isNormalState()) {
                                    badAcorn.setStateNine();
                                    acorn0.setDragFlag(true);

                                } else if (badAcorn.isPressedState()) {
                                    badAcorn.setStateFive();
                                    acorn0.setDragFlag(true);
                                }
                                // Runs for every action-5 drag, so badAcorn gets the correct mark
                                // and sound even when neither branch applied.
                                checkAcorns(badAcorn);
                            }
                        }
                    })
                    .hideViews();
            acorn1Touch = ViewBuilders.newBuilderForType(context, rootView, R.id.groS21Touch)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.quiz_s5_acorn1_close)
                    .setCheckedValue(R.drawable.quiz_s5_acorn1_find)
                    .setIndexTouchListener(new ViewBuilders.ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int x, int y) {
                            // the acorn opens only after more than two taps
                            if (acorn1Touch.getCount() > 2) {
                                SoundManager.getInstance(context)
                                        .playAmbient9();

                                acorn1Touch.setStateFive().hideViews();
                                acorn1.showRoot();

                            } else {
                                acorn1Touch.incrementCount();
                                markWrong(acorn1Touch);
                            }

                        }
                    })
                    .setGoneState();
            acorn1 = ViewBuilders.newBuilderForType(context, rootView, R.id.groS21)
                    .setDragListener(R.drawable.quiz_s5_acorn1_find, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int num) {
                            if (num == 5) {
                                // Mirrors acorn0, but from normal it sets state eight and
                                // completes only from the focused state, so acorn0 and acorn1 take
                                // different paths into state five.
                                if (badAcorn.isNormalState()) {
                                    badAcorn.setStateEight();
                                    acorn1.setDragFlag(true);

                                } else if (badAcorn.isFocusedState()) {
                                    badAcorn.setStateFive();
                                    acorn1.setDragFlag(true);
                                }
                                checkAcorns(badAcorn);
                            }
                        }
                    })
                    .hideViews();
            acorn2Touch = ViewBuilders.newBuilderForType(context, rootView, R.id.groS22Touch)
                    .setTouchListenerSimple(null);
            // Unlike the other three acorns, acorn2 is not hidden at start and has no cover of its
            // own to open first.
            acorn2 = ViewBuilders.newBuilderForType(context, rootView, R.id.groS22)
                    .setDragListener(R.drawable.quiz_s5_acorn2, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int num) {
                            if (num == 5) {
                                // Same two-step pattern as acorn0, but on goodAcorn: normal goes
                                // to state nine, pressed goes to state five.
                                if (goodAcorn.isNormalState()) {
                                    goodAcorn.setStateNine();
                                    acorn2.setDragFlag(true);

                                } else if (goodAcorn.isPressedState()) {
                                    goodAcorn.setStateFive();
                                    acorn2.setDragFlag(true);
                                }
                                checkAcorns(goodAcorn);
                            }
                        }
                    });
            acorn3Touch = ViewBuilders.newBuilderForType(context, rootView, R.id.groS23Touch)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.quiz_s5_acorn3_close)
                    .setSelectedValue(R.drawable.quiz_s5_acorn3_clean)
                    .setPressedValue(R.drawable.quiz_s5_acorn3_open)
                    .setCheckedValue(R.drawable.quiz_s5_acorn3_find)
                    .setFocusedValue(R.drawable.quiz_s5_acorn3_gone)
                    .setSwipeListener(new ViewBuilders.ViewBuilder.SwipeCallback() {
                        @Override
                        public void onSwipe(int width, int height, boolean isSwipe, int swipeID) {
                            // A swipe is marked wrong unless the cover is in the checked state.
                            // Any event with isSwipe false, or any event while checked, takes the
                            // else path and plays the action sound.
                            if (isSwipe && !acorn3Touch.isCheckedState()) {
                                markWrong(acorn3Touch);
                            } else {
                                SoundManager.getInstance(context)
                                        .playAction2();

                                // each further swipe advances the acorn one step
                                if (swipeID == 1) {
                                    acorn3Touch.setVisibleState();
                                } else if (swipeID == 2) {
                                    acorn3Touch.setStateEight();
                                } else if (swipeID == 3) {
                                    acorn3Touch.setStateNine();
                                } else if (swipeID == 4) {
                                    acorn3Touch.setStateFive().hideViews();
                                    acorn3.showRoot();
                                }
                            }
                        }
                    })
                    .setGoneState();
            acorn3 = ViewBuilders.newBuilderForType(context, rootView, R.id.groS23)
                    .setDragListener(R.drawable.quiz_s5_acorn3_find, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int num) {
                            if (num == 5) {
                                // Mirrors acorn2 but enters goodAcorn through state eight and
                                // completes it from the focused state.
                                if (goodAcorn.isNormalState()) {
                                    goodAcorn.setStateEight();
                                    acorn3.setDragFlag(true);

                                } else if (goodAcorn.isFocusedState()) {
                                    goodAcorn.setStateFive();
                                    acorn3.setDragFlag(true);
                                }
                                checkAcorns(goodAcorn);
                            }
                        }
                    })
                    .hideViews();
            // Both targets start gone; checkAcorns needs both in the checked state before the
            // acorn camp is answered.
            goodAcorn = ViewBuilders.newBuilderForType(context, rootView, R.id.groS2Good)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.quiz_s5_acorn_good_close)
                    .setPressedValue(R.drawable.quiz_s5_acorn_good_open)
                    .setCheckedValue(R.drawable.quiz_s5_acorn_good_find)
                    .setFocusedValue(R.drawable.quiz_s5_acorn_good_gone)
                    .setGoneState();
            badAcorn = ViewBuilders.newBuilderForType(context, rootView, R.id.groS2Bad)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.quiz_s5_acorn_bad_close)
                    .setPressedValue(R.drawable.quiz_s5_acorn_bad_open)
                    .setCheckedValue(R.drawable.quiz_s5_acorn_bad_find)
                    .setFocusedValue(R.drawable.quiz_s5_acorn_bad_gone)
                    .setGoneState();

            // Clicking mountain3 is always marked wrong, whatever its state; only its drag item
            // changes it.
            mountain3 = ViewBuilders.newBuilderForType(context, rootView, R.id.groS30)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.quiz_s5_mountain3_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.quiz_s5_mountain3_open)
                    .setCheckedValue(R.drawable.quiz_s5_mountain3_find)
                    .setFocusedValue(R.drawable.empty)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            markWrong(mountain3);
                        }
                    });
            mountain3Drag = ViewBuilders.newBuilderForType(context, rootView, R.id.groS30Drag)
                     .setDragListener(R.drawable.quiz_s5_mountain3_snow, new ViewBuilders.ViewBuilder.DragCallback() {
                         @Override
                         public void onDragAction(int num) {
                             // The mountain leaves the normal state at once, so further drags
                             // during the 1.3 second delay fail the guard and cannot start a
                             // second timer. The drag flag and state five are applied only when
                             // the delay finishes.
                             if (mountain3.isNormalState() && num == 5) {
                                 SoundManager.getInstance(context)
                                         .playAmbient40();

                                 mountain3.setStateEight();
                                 DelayTimers.delayFractionalSeconds(1.3)
                                         .start(new DelayTimers.DelayedTask.DelayListener() {
                                             @Override
                                             public void onFinished() {
                                                 mountain3Drag.setDragFlag(true);
                                                 mountain3.setStateFive();
                                             }
                                         });
                             }
                         }
                     });
            mountain2 = ViewBuilders.newBuilderForType(context, rootView, R.id.groS31)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.quiz_s5_mountain2_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.quiz_s5_mountain2_open)
                    .setCheckedValue(R.drawable.quiz_s5_mountain2_find)
                    .setFocusedValue(R.drawable.empty)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                // Same click behaviour as mountain3: any click marks mountain2 wrong.
                @Override
                public void onClick2() {
                    markWrong(mountain2);
                }
            });
            mountain2Drag = ViewBuilders.newBuilderForType(context, rootView, R.id.groS31Drag)
                    .setDragListener(R.drawable.find_s5_telescope, new ViewBuilders.ViewBuilder.DragCallback() {
                @Override
                public void onDragAction(int num) {
                    // Same delayed two-step as mountain3Drag, with a different ambient sound.
                    if (mountain2.isNormalState() && num == 5) {
                        SoundManager.getInstance(context)
                                .playAmbient5();

                        mountain2.setStateEight();
                        DelayTimers.delayFractionalSeconds(1.3)
                                .start(new DelayTimers.DelayedTask.DelayListener() {
                                    @Override
                                    public void onFinished() {
                                        mountain2Drag.setDragFlag(true);
                                        mountain2.setStateFive();
                                    }
                                });
                    }
                }
            });
            // Every state except normal shows the empty drawable, and every click marks it wrong.
            mountain1 = ViewBuilders.newBuilderForType(context, rootView, R.id.groS32)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.quiz_s5_mountain1_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.empty)
                    .setCheckedValue(R.drawable.empty)
                    .setFocusedValue(R.drawable.empty)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            markWrong(mountain1);
                        }
                    });
            mountain1Touch = ViewBuilders.newBuilderForType(context, rootView, R.id.groS32Touch)
                    .setTouchListenerSimple(null);
            // mountain0 starts gone and is the only mountain whose click can complete the mountain
            // camp, and only while it is in the checked state; any other click goes to
            // completeCamp as invalid and is marked wrong.
            mountain0 = ViewBuilders.newBuilderForType(context, rootView, R.id.groS33)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.quiz_s5_mountain0_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.quiz_s5_mountain0_open)
                    .setCheckedValue(R.drawable.quiz_s5_mountain0_find)
                    .setFocusedValue(R.drawable.empty)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            completeCamp(mountain0, QuizItem.CampMountain, mountain0.isCheckedState());
                        }
                    })
                    .setGoneState();
            mountain0Drag = ViewBuilders.newBuilderForType(context, rootView, R.id.groS33Drag)
                    .setDragListener(R.drawable.find_s2_fire_fake, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int num) {
                            // Same delayed pattern as the other mountain drags; this one plays
                            // ambient sound 18.
                            if (mountain0.isNormalState() && num == 5) {
                                SoundManager.getInstance(context)
                                        .playAmbient18();

                                mountain0.setStateEight();
                                DelayTimers.delayFractionalSeconds(1.3)
                                        .start(new DelayTimers.DelayedTask.DelayListener() {
                                            @Override
                                            public void onFinished() {
                                                mountain0Drag.setDragFlag(true);
                                                mountain0.setStateFive();
                                            }
                                        });
                            }
                        }
                    });

            // Created last in the constructor; startTimer uses it without a null check, which
            // relies on this assignment having run.
            idleTimer = AccelerationMonitor.newDetector(context);
        }

        AccelerationMonitor.AccelerationDetector idleTimer;

        /**
         * Forwards to the listener only when one was set through setListener.
         */
        private void notifyProgress(int progress) {
            if (listener != null) {
                listener.onProgress(progress);
            }
        }

        /**
         * Marks the given target correct on every call. The acorn camp is answered only once
         * goodAcorn and badAcorn are both checked, so the first finished target alone does not
         * solve it.
         */
        private void checkAcorns(ViewBuilders.ViewBuilder images) {
            markCorrect(images);

            // solved once both the good and the bad acorn are done
            if (goodAcorn.isCheckedState()
                    && badAcorn.isCheckedState()) {
                progress.answer(QuizItem.CampAcorn);
                progress.setState(3);
            }
        }

        /**
         * A valid completion marks the target correct, answers the given item and sets session
         * state 3. An invalid one only marks the target wrong and leaves the session unchanged.
         */
        private void completeCamp(ViewBuilders.ViewBuilder images, QuizItem item, boolean isValid) {
            if (isValid) {
                markCorrect(images);

                progress.answer(item);
                progress.setState(3);
            } else {
                markWrong(images);
            }
        }

        /**
         * Looks up view ids by name: a base key of apple with a count of 3 resolves apple0, apple1
         * and apple2. Each resolved button is added to appleButtons in index order.
         */
        private void createApples(int appleCount, String baseKey) {
            for (int index = 0 ; index < appleCount ; ++index) {
                Context appContext = this.context;
                ViewBuilders.ViewBuilder button = ViewBuilders.newBuilderForType(appContext, rootView,
                        ResourceLookupFactory.create(appContext).getViewId(baseKey + index));
                button.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context)
                                .playAnswer0();

                        // Shows a green check with a pulse; the condition callback then puts back
                        // the circle image, shows the root and returns false.
                        button.setImageRes(R.drawable.icon_check_green)
                                .attachButtonAnimation(EffectFactory.variantZero().pulse(), new ViewBuilders.ViewBuilder.ConditionCallback() {
                                    @Override
                                    public boolean onCondition() {
                                        button.setImageRes(R.drawable.quiz_s4_circle)
                                                .showRoot();
                                        return false;
                                    }
                                });
                        // The clicked button is marked selected before the scan, so it counts
                        // itself. The last unpicked apple therefore completes the puzzle on its
                        // own click.
                        button.setSelectedFlag(true);
                        // solved only when every apple has been picked
                        for (int b = 0 ; b < appleButtons.size() ; ++b) {
                            if(!appleButtons.get(b)
                                    .isSelected()) {
                                return;
                            }
                        }
                        // Reached only when the loop found no unselected button.
                        progress.answer(QuizItem.CampApple);
                        progress.setState(3);
                    }
                });
                appleButtons.add(button);
            }
        }

        /**
         * Replaces the target's image with a green check and pulses it without a condition
         * callback, so the check image stays.
         */
        private void markCorrect(ViewBuilders.ViewBuilder images) {
            SoundManager.getInstance(context)
                    .playAnswer0();

            images.setImageRes(R.drawable.icon_check_green)
                    .attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
        }
        /**
         * Same as markCorrect but plays the second answer sound and shows a red cross.
         */
        private void markWrong(ViewBuilders.ViewBuilder images) {
            SoundManager.getInstance(context)
                    .playAnswer1();

            images.setImageRes(R.drawable.icon_x_red)
                    .attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
        }

        /**
         * Stops shake detection, for example when the view leaves the screen; the null check makes
         * it callable at any time.
         */
        public void cancelTimer() {
            if (idleTimer != null) {
                idleTimer.stop();
            }
        }

        /**
         * Shake detection is armed only for session index 0. A null progress or any other index
         * stops the detector, so rebinding to another session also switches it off.
         */
        public void startTimer() {
            if (progress != null && progress.getIndex() == 0) {
                // shaking the device opens the back and frees the maple leaf
                idleTimer.startOnce(new AccelerationMonitor.AccelerationDetector.OnAccelerationListener() {
                    @Override
                    public void onAcceleration(double acceleration) {
                        // The same ambient sound plays twice, the second time at rate 0.5.
                        SoundManager.getInstance(context)
                                .playAmbient9();

                        SoundManager.getInstance(context)
                                .setRate(0.5)
                                .playAmbient9();

                        // Opens the back and clears the maple drag flag, the state that mapleItem
                        // was built with.
                        backButton.setFillColor(R.drawable.quiz_s5_back_open);
                        mapleItem.setDragFlag(false);
                    }
                });
            } else {
                idleTimer.stop();
            }
        }

        /**
         * Stores the session first, because the step panel and startTimer both read it. Steps are
         * highlighted only for session states 1 to 3, but every step is shown. startTimer runs
         * last so that shake detection matches the new session's index.
         */
        public void bindProgress(QuizManager.QuizSession progress) {
            this.progress = progress;
            if (MatcherFactory.intMatcher(progress.getState()).isInRange(1, 3)) {
                tracker.highlightStep(progress);
            }
            tracker.showStep(progress);
            progress.getState();
            startTimer();
        }

        /**
         * Returns this so the listener can be set in the same expression as create.
         */
        public QuizBodyView setListener(ProgressListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
