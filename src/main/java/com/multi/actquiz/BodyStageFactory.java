/*
 * Builds one quiz stage that holds three mini-games, and refreshForStep picks among them by the
 * session index. Index 0 launches a stick at four skewer slots that slide back and forth; index 1
 * fills a 4x4 dish grid by touch; index 2 counts jumps while two food items move past, and any
 * contact between the jumper and a food resets the count. A won game calls playResult, which
 * records the item on the shared QuizSession and sets its state to 3. Because session is only
 * assigned in bindStep, bindStep must run before any game can be won. The animator and click
 * callbacks read fields when they fire, so fields assigned later in the constructor are resolved
 * then.
 */
package com.multi.actquiz;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.fram.animator.AnimationSpecFactory;
import com.lib.fram.animator.OverlapDetectorFactory;
import com.lib.fram.animator.OverlapDetectorFactory.OverlapDetector;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ListFactory;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.GridTouchFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actquiz.QuizManager.QuizSession;
import com.multi.actquiz.StepPanelFactory.StepPanel;
import com.multi.stack.StackLayoutFactory;
import com.multi.stack.StackLayoutFactory.StackLayout;

import java.util.ArrayList;

public class BodyStageFactory {

    /**
     * Only the static create method builds instances.
     */
    private BodyStageFactory() {
    }

    public static BodyStageView create(Context c, View abort) {
        return new BodyStageView(c, abort);
    }

    /**
     * Each ViewBuilder's selected flag doubles as game state: a skewer slot's flag marks it as
     * hit, stageBackButton's marks the stick as launched, touchButton's marks a jump in progress,
     * and startButton's marks the food items as running.
     */
    public static class BodyStageView extends ViewParams {
        QuizSession session;
        StageListener listener;
        StepPanel stepPanel;

        ViewBuilder skewerSlotOne, skewerSlotTwo, skewerSlotThree, skewerSlotFour;
        ViewBuilder stickView, stickButton, stageBackButton, stickCheckButton;
        OverlapDetector stickAnimator;
        ViewBuilder touchButton, countView, jumpButton, moveOneButton, moveTwoButton, startButton;
        OverlapDetector jumpAnimator;
        ViewBuilder gridTouchButton, resetButton, checkButton, balletBackButton;
        StackLayout dishGrid;
        /**
         * checkButtons is filled by createCheckButtons, and its all-selected check decides the
         * CampApple answer.
         */
        ArrayList<ViewBuilder> leftButtons = new ArrayList<>(), rightButtons = new ArrayList<>(), checkButtons = new ArrayList<>();
        /**
         * The pool that spinFood draws a random image from each time a food item starts a pass.
         */
        final ArrayList<Integer> foodImageIds = ListFactory.ofInts(R.drawable.food_bagel, R.drawable.food_bugokibuger, R.drawable.food_bungobbang, R.drawable.food_chapssaldduck, R.drawable.food_chicken, R.drawable.food_churros, R.drawable.food_hobbang, R.drawable.food_hodduck, R.drawable.food_jjinbbang, R.drawable.food_toast).getItems();

        private BodyStageView(final Context context, View abort) {
            super(context, abort, R.layout.quizview_body_stage6);

            setMode(1);
            // The step panel is built over this view's container, so its step views, question text
            // and bottom panel come from this layout.
            stepPanel = StepPanelFactory.getInstance(context).initViews(container);

            // The four slots loop back and forth with no end, and every frame re-checks for stick
            // overlaps.
            // stickAnimator is assigned further down; the callback reads the field when it runs,
            // not here.
            skewerSlotOne = ViewBuilders.newBuilderForType(context, container, R.id.groS10).bindRootAnimator(
                    AnimationSpecFactory.forward().setRepeatCount(ValueAnimator.INFINITE).setRepeatMode(ValueAnimator.REVERSE).translateX(1.5, 666),
                    new ViewBuilder.AnimatorCallback() {
                        @Override
                        public void onAnimationUpdate(int index, ValueAnimator animation, Animator target) {
                            // The stick's overlap check runs on every frame of every slot, so a
                            // slot that slides into a launched stick is caught even while the
                            // stick itself is still.
                            stickAnimator.checkOverlaps(context, 30, 10);
                        }
                    }
            );
            skewerSlotTwo = ViewBuilders.newBuilderForType(context, container, R.id.groS11).bindRootAnimator(
                    AnimationSpecFactory.forward().setRepeatCount(ValueAnimator.INFINITE).setRepeatMode(ValueAnimator.REVERSE).translateX(2.0, 666),
                    new ViewBuilder.AnimatorCallback() {
                        @Override
                        public void onAnimationUpdate(int index, ValueAnimator animation, Animator target) {
                            stickAnimator.checkOverlaps(context, 30, 10);
                        }
                    }
            );
            skewerSlotThree = ViewBuilders.newBuilderForType(context, container, R.id.groS12).bindRootAnimator(
                    AnimationSpecFactory.forward().setRepeatCount(ValueAnimator.INFINITE).setRepeatMode(ValueAnimator.REVERSE).translateX(4.0, 666),
                    new ViewBuilder.AnimatorCallback() {
                        @Override
                        public void onAnimationUpdate(int index, ValueAnimator animation, Animator target) {
                            stickAnimator.checkOverlaps(context, 30, 10);
                        }
                    }
            );
            skewerSlotFour = ViewBuilders.newBuilderForType(context, container, R.id.groS13).bindRootAnimator(
                    AnimationSpecFactory.forward().setRepeatCount(ValueAnimator.INFINITE).setRepeatMode(ValueAnimator.REVERSE).translateX(2.0, 666),
                    new ViewBuilder.AnimatorCallback() {
                        @Override
                        public void onAnimationUpdate(int index, ValueAnimator animation, Animator target) {
                            stickAnimator.checkOverlaps(context, 30, 10);
                        }
                    }
            );

            stickView = ViewBuilders.newBuilderForType(context, container, R.id.groS1Stick);
            stickButton = ViewBuilders.newBuilderForType(context, container, R.id.groS1Btn).setText("Touch!");
            stageBackButton = ViewBuilders.newBuilderForType(context, container, R.id.groS1Back).setClickCallback(new StickTouchListener(this, context));
            stickCheckButton = ViewBuilders.newBuilderForType(context, container, R.id.groS1Check);
            // The targets are listed in slot order, and onOverlap maps the sum it receives back to
            // that order: 0 is slot one and 3 is slot four.
            stickAnimator = OverlapDetectorFactory.forHolderPartOne(stickView).setTargets(0,
                    new OverlapDetector.OnOverlapListener() {
                        @Override
                        public void onOverlap(int sum) {
                            // Overlaps only count while the stick is launched, so slots that drift
                            // over a stick at rest are not marked.
                            if (stageBackButton.isSelected()) {
                                ViewBuilder hitSlot = null;
                                // Example: a sum of 2 selects skewerSlotThree. That slot is
                                // flagged and paused where it was hit, and it then counts toward
                                // the all-four check in onStickTouch.
                                if (sum == 0) {
                                    hitSlot = skewerSlotOne;
                                } else if (sum == 1) {
                                    hitSlot = skewerSlotTwo;
                                } else if (sum == 2) {
                                    hitSlot = skewerSlotThree;
                                } else if (sum == 3) {
                                    hitSlot = skewerSlotFour;
                                } else {
                                    // A sum outside 0-3 matches no slot and is ignored.
                                    return;
                                }
                                hitSlot.setSelectedFlag(true).pauseAnimation();
                            }
                        }
                    },
                    skewerSlotOne, skewerSlotTwo, skewerSlotThree, skewerSlotFour
            );

            touchButton = ViewBuilders.newBuilderForType(context, container, R.id.groS3Touch).setText("Touch");
            countView = ViewBuilders.newBuilderForType(context, container, R.id.groS3Count).setText("0");
            // A click starts a jump only when touchButton is not selected, so taps during a
            // running jump are ignored until the jump's index-5 update clears the flag again.
            balletBackButton = ViewBuilders.newBuilderForType(context, container, R.id.groS3Back).setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    if (!touchButton.isSelected()) {
                        SoundManager.getInstance(context).playAmbient26();
                        touchButton.setSelectedFlag(true).setText("");
                        // Each jump binds a new bounce animation to jumpButton and swaps in the
                        // jumping image. The original image is restored at index 5.
                        jumpButton.setTextResId(R.drawable.quiz_s6_ballet_jump).bindRootAnimator(
                                AnimationSpecFactory.forward().bounce().translateY(0.8, 300),
                                new ViewBuilder.AnimatorCallback() {
                                    @Override
                                    public void onAnimationUpdate(int index, ValueAnimator animation, Animator target) {
                                        if (index == 5) {
                                            // A jump only counts while startButton is selected,
                                            // that is, while the food items are moving.
                                            if (startButton.isSelected()) {
                                                countView.incrementCount().setText("" + countView.getCount());
                                                // Example: the tenth counted jump makes the count
                                                // 10. That wins CampJump, and resetMoves pauses the
                                                // skewers and both food items.
                                                if (countView.getCount() >= 10) {
                                                    playResult(countView, QuizItem.CampJump, true);
                                                    resetMoves();
                                                }
                                            }
                                            // The jump is finished, so the touch label and idle
                                            // image come back and the next click may start another
                                            // jump.
                                            touchButton.setSelectedFlag(false).setText("Touch");
                                            jumpButton.setTextResId(R.drawable.quiz_s6_ballet);
                                        }
                                    }
                                }
                        );
                    }
                }
            });
            jumpButton = ViewBuilders.newBuilderForType(context, container, R.id.groS3Jump).setTextResId(R.drawable.quiz_s6_ballet);
            moveOneButton = ViewBuilders.newBuilderForType(context, container, R.id.groS3Move1);
            moveTwoButton = ViewBuilders.newBuilderForType(context, container, R.id.groS3Move2);
            startButton = ViewBuilders.newBuilderForType(context, container, R.id.groS3Btn).setText("Start").setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    // Start only acts once. The jumpAnimator overlap handler clears the flag and
                    // the "Start" label again.
                    if (!startButton.isSelected()) {
                        startButton.setSelectedFlag(true).setText("~~~");
                        // The second item gets a start delay of 1.5 so the two items do not move
                        // in step.
                        spinFood(moveOneButton, 0);
                        spinFood(moveTwoButton, 1.5);
                    }
                }
            });
            // A contact between the jumper and either food item stops both items, re-arms Start
            // and resets the jump count to 0. A player must therefore reach ten jumps without any
            // contact.
            jumpAnimator = OverlapDetectorFactory.forHolderPartOne(jumpButton).setTargetsDefault(
                    new OverlapDetector.OnOverlapListener() {
                        @Override
                        public void onOverlap(int sum) {
                            moveOneButton.cancelAnimation();
                            moveTwoButton.cancelAnimation();
                            startButton.setSelectedFlag(false).setText("Start");
                            countView.setCount(0).setText("" + countView.getCount());
                        }
                    },
                    moveOneButton, moveTwoButton
            );

            gridTouchButton = ViewBuilders.newBuilderForType(context, container, R.id.groS2Touch);
            // The grid is 4 by 4, matching the 4 by 4 cell tracking set up on gridTouchButton
            // below.
            dishGrid = StackLayoutFactory.getInstance(context).setup(4, 4, 200, 200, 120, 70, "groGrid", R.drawable.quiz_s6_dish, container);
            dishGrid.addGroup(1, 5, "groStory", "quiz_s6_cake_pink", R.drawable.quiz_s6_dish_pink);
            dishGrid.addGroup(5, 3, "groStory", "quiz_s6_cake_yel", R.drawable.quiz_s6_dish_yel);
            dishGrid.addGroup(10, 3, "groStory", "quiz_s6_cake_green", R.drawable.quiz_s6_dish_green);
            dishGrid.addGroup(12, 5, "groStory", "quiz_s6_cake_white", R.drawable.quiz_s6_dish_white);
            // Every batch of touched cells is passed to the grid for arranging. The layout is only
            // judged when the listener reports row 1.
            GridTouchFactory.attach(context, gridTouchButton).track(4, 4, new GridTouchFactory.GridTouch.OnCellListener() {
                @Override
                public void onCells(int row, ArrayList<Integer> sums) {
                    dishGrid.arrange(row, sums);
                    if (row == 1) {
                        // A result of 0 wins CampRiceCake, and a result of 1 shows a red X and
                        // then refreshes the grid. Any other result leaves the grid as it is with
                        // no feedback.
                        int res = dishGrid.validateLayout();
                        if (res == 0) {
                            playResult(checkButton, QuizItem.CampRiceCake, true);
                        } else if (res == 1) {
                            SoundManager.getInstance(context).playAnswer1();
                            checkButton.setImageRes(R.drawable.icon_x_red).attachButtonAnimation(EffectFactory.variantZero().pulse(),
                                    new ViewBuilder.ConditionCallback() {
                                        @Override
                                        public boolean onCondition() {
                                            // The condition callback refreshes the grid and
                                            // returns false.
                                            dishGrid.refresh();
                                            return false;
                                        }
                                    }
                            );
                        }
                    }
                }
            });
            // The press handler refreshes the grid, so the player can start the dish layout again.
            resetButton = ViewBuilders.newBuilderForType(context, container, R.id.groS2Reset).setPressHandler(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    dishGrid.refresh();
                }
            });
            checkButton = ViewBuilders.newBuilderForType(context, container, R.id.groS2Check);
        }

        /**
         * Starts one pass of a food item with a new random image. The value passed as damping
         * becomes the start delay of the pass.
         */
        private void spinFood(final ViewBuilder button, double damping) {
            button.resumeAnimation().setTextResId(RandomUtil.get().pick(foodImageIds));
            button.bindRootAnimator(
                    AnimationSpecFactory.forward().setStartDelay(damping).translateX(2.5, 1300),
                    new ViewBuilder.AnimatorCallback() {
                        @Override
                        public void onAnimationUpdate(int index, ValueAnimator animation, Animator target) {
                            // At index 5 the method calls itself with a random delay between 0.0
                            // and 0.2, so items keep cycling with new images until cancelAnimation
                            // or pauseAnimation stops them.
                            if (index == 5) {
                                spinFood(button, RandomUtil.get().between(0.0, 0.2));
                            } else if (index == -1) {
                                // At index -1 the jumper is checked against both food items, and
                                // any contact goes to the jumpAnimator handler.
                                jumpAnimator.checkOverlaps(context, 80, 50);
                            }
                        }
                    }
            );
        }

        /**
         * Does nothing when no listener is set.
         */
        private void notifyListener(int result) {
            if (listener != null)
                listener.onStep(result);
        }

        /**
         * On success it shows the green check, records the item on the session and sets state 3,
         * which the bottom panel treats as a cue to pulse Next. On failure it only shows the red
         * X, so session may be null on that path.
         */
        private void playResult(ViewBuilder target, QuizItem item, boolean f) {
            if (f) {
                showCorrect(target);
                session.answer(item);
                session.setState(3);
            } else {
                showWrong(target);
            }
        }

        /**
         * true calls endAnimation and false calls pauseAnimation on all four slots. Each caller
         * depends on these two branches.
         */
        final void setSkewersActive(boolean active) {
            if (active) {
                skewerSlotOne.endAnimation();
                skewerSlotTwo.endAnimation();
                skewerSlotThree.endAnimation();
                skewerSlotFour.endAnimation();
            } else {
                skewerSlotOne.pauseAnimation();
                skewerSlotTwo.pauseAnimation();
                skewerSlotThree.pauseAnimation();
                skewerSlotFour.pauseAnimation();
            }
        }

        /**
         * Runs on every update of both stick animations. Each update re-checks overlaps, and the
         * result is only judged at index 5.
         */
        final void onStickTouch(int index, Context context) {
            stickAnimator.checkOverlaps(context, 30, 10);
            if (index == 5) {
                // After a launch the skewers are paused and the label becomes "Back". The stage is
                // won only if all four slots were flagged as hit during the flight; otherwise the
                // red X is shown.
                if (stageBackButton.isSelected()) {
                    setSkewersActive(false);
                    stickButton.setText("Back");
                    if (skewerSlotOne.isSelected() && skewerSlotTwo.isSelected() && skewerSlotThree.isSelected() && skewerSlotFour.isSelected()) {
                        playResult(stickCheckButton, QuizItem.ChuseokSkewer, true);
                    } else {
                        showWrong(stickCheckButton);
                    }
                } else {
                    // After the return animation the label goes back to "Touch".
                    stickButton.setText("Touch");
                }
            }
        }

        /**
         * View ids are looked up by name as item followed by an index from 0 to left-1. For
         * example, item "groA" with left 3 binds groA0, groA1 and groA2.
         */
        private void createCheckButtons(int left, final String item) {
            for (int i = 0; i < left; i++) {
                final ViewBuilder checkButton = ViewBuilders.newBuilderForType(context, container, ResourceLookupFactory.create(context).getViewId(item + i));
                checkButton.setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAnswer0();
                        checkButton.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(),
                                new ViewBuilder.ConditionCallback() {
                                    @Override
                                    public boolean onCondition() {
                                        checkButton.setImageRes(R.drawable.quiz_s4_circle).showRoot();
                                        return false;
                                    }
                                }
                        );
                        // The flag is set before the loop runs, so the button just clicked counts
                        // as checked.
                        checkButton.setSelectedFlag(true);
                        // The loop returns at the first unchecked button. CampApple is only
                        // recorded once every button in checkButtons is selected, and a later
                        // click records it again.
                        for (int i = 0; i < checkButtons.size(); i++) {
                            if (!checkButtons.get(i).isSelected()) {
                                return;
                            }
                        }
                        session.answer(QuizItem.CampApple);
                        session.setState(3);
                    }
                });
                checkButtons.add(checkButton);
            }
        }

        private void showCorrect(ViewBuilder target) {
            SoundManager.getInstance(context).playAnswer0();
            target.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
        }

        private void showWrong(ViewBuilder target) {
            SoundManager.getInstance(context).playAnswer1();
            target.setImageRes(R.drawable.icon_x_red).attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
        }

        /**
         * Pauses the skewers and both food items after the jump game is won.
         */
        public void resetMoves() {
            setSkewersActive(false);
            moveOneButton.pauseAnimation();
            moveTwoButton.pauseAnimation();
        }

        /**
         * Does nothing before a session is bound. Index 0 restarts the skewers only while the
         * stick is at rest, index 1 starts the dish layout, and index 2 ends the food animations
         * only if Start is active.
         */
        public void refreshForStep() {
            if (session != null && session.getIndex() == 0) {
                if (!stageBackButton.isSelected()) {
                    setSkewersActive(true);
                }
            } else if (session != null && session.getIndex() == 1) {
                dishGrid.startLayout();
            } else if (session != null && session.getIndex() == 2) {
                if (startButton.isSelected()) {
                    moveOneButton.endAnimation();
                    moveTwoButton.endAnimation();
                }
            }
        }

        /**
         * The step views are highlighted only in state 1 or 3. The panel is shown and the current
         * game is refreshed for every state.
         */
        public void bindStep(QuizSession step) {
            this.session = step;
            if (MatcherFactory.intMatcher(session.getState()).matchesAny(1, 3)) {
                stepPanel.highlightStep(step);
            }
            stepPanel.showStep(step);
            session.getState();
            this.refreshForStep();
        }

        /**
         * Returns this so calls can be chained after create.
         */
        public BodyStageView setListener(StageListener listener) {
            this.listener = listener;
            return this;
        }

        public interface StageListener {
            void onStep(int result);
        }
    }
}
