/*
 * Builds the camping-quiz body view with three mini-games and reports solved puzzles to a
 * QuizSession. The first game packs items into a bag and an icebox, the second cooks in a pan over
 * a gas stove, and the third throws a stone at targets by angle. The constructor inflates the
 * layout, wraps each view id in a ViewBuilder and attaches touch, drag and click callbacks that
 * share the item lists, the gas counter and the bound session. Each game calls camp.answer and
 * camp.setState(3) when solved, so bindCamp has to supply the session before any callback can
 * fire.
 */
package com.multi.actquiz;

import static com.lib.with.vtil.ViewBuilders.newBuilderForType;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.Effect;
import com.lib.fram.anim.EffectFactory;
import com.lib.fram.anim.SwingAnims;
import com.lib.fram.anim.ViewAnims;
import com.lib.fram.anim.MoveAnimation;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.DelayTimers.DelayedTask.DelayListener;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.PolarMathFactory;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ConditionCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.DragCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.IndexClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.MoveCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.TouchCallback;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actquiz.QuizManager.QuizSession;
import com.multi.actquiz.StepPanelFactory.StepPanel;

import java.util.ArrayList;

/**
 * Holder for the stage view; it has no state of its own and is only reached through the static
 * create factory.
 */
public class QuizBodyStage2 {

    /**
     * Private so that callers go through create instead of instantiating the empty outer class.
     */
    private QuizBodyStage2() {
    }

    /**
     * Returns a new stage view inflated against the given container view; every call builds fresh
     * builders and callbacks.
     */
    public static QuizBodyStage2View create(Context ctx, View contView) {
        return new QuizBodyStage2View(ctx, contView);
    }

    /**
     * The view that owns every widget of the three games, with callbacks that close over its
     * fields and read one another's state.
     */
    public static class QuizBodyStage2View extends ViewParams {

        /**
         * Session that receives answers; this file assigns it only in bindCamp, and the completion
         * paths of all three games dereference it.
         */
        QuizSession camp;
        /**
         * Six packing items, by index: 0 fork, 1 beer, 2 knife, 3 ice, 4 paper, 5 lantern.
         * checkStage1Complete requires all six to report isPressedState.
         */
        ArrayList<ViewBuilder> stage1Items = new ArrayList<>();
        /**
         * Six cooking items, by index: 0 pan, 1 pepper, 2 butter, 3 olive, 4 fork, 5 salt. The pan
         * must be placed before any of the others can be dropped.
         */
        ArrayList<ViewBuilder> stage2Items = new ArrayList<>();
        /**
         * Seven stone targets, by index: 0 stone_left, 1 frog, 2 net, 3 papa, 4 stone_right, 5
         * net, 6 net. Only the three nets at 2, 5 and 6 count toward solving the stone game.
         */
        ArrayList<ViewBuilder> stage3Items = new ArrayList<>();
        StepPanel background;
        ViewBuilder leftBag;
        ViewBuilder rightIcebox;
        /**
         * Feedback marks for the two containers: leftCheck for the bag (knife and lantern) and
         * rightCheck for the icebox side (fork, beer, ice).
         */
        ViewBuilder leftCheck;
        ViewBuilder rightCheck;
        /**
         * Gas knob whose builder count is the knob position; count % 4 selects the image and 0
         * means off, which the fork's cooking check relies on.
         */
        ViewBuilder gas;
        ViewBuilder cookButton;
        /**
         * Tap area that turns the gas knob; the cook button also reuses it to show the right or
         * wrong mark.
         */
        ViewBuilder fireTouch;
        ViewBuilder stone;
        ViewBuilder sayText;
        /**
         * Optional receiver for notifyListener; it stays null until setListener is called.
         */
        StageListener listener;

        /**
         * Wires all three games in one pass; the callbacks only run on later user input, so they
         * may safely refer to builders assigned further down this constructor.
         */
        private QuizBodyStage2View(Context ctx, View contView) {
            super(ctx, contView, R.layout.quizview_body_stage2);
            setMode(1);

            // The step panel is built from the same root view and later driven by bindCamp.
            background = StepPanelFactory.getInstance(ctx).initViews(rootView);

            leftBag = newBuilderForType(ctx, rootView, R.id.groS1Left);
            rightIcebox = newBuilderForType(ctx, rootView, R.id.groS1Right);
            leftCheck = newBuilderForType(ctx, rootView, R.id.groS1LeftCheck);
            rightCheck = newBuilderForType(ctx, rootView, R.id.groS1RightCheck);

            stage1Items.add(newBuilderForType(ctx, rootView, R.id.groS1Quiz1));
            stage1Items.add(newBuilderForType(ctx, rootView, R.id.groS1Quiz2));
            stage1Items.add(newBuilderForType(ctx, rootView, R.id.groS1Quiz3));
            stage1Items.add(newBuilderForType(ctx, rootView, R.id.groS1Quiz4));
            stage1Items.add(newBuilderForType(ctx, rootView, R.id.groS1Quiz5));
            stage1Items.add(newBuilderForType(ctx, rootView, R.id.groS1Quiz6));

            leftBag.setTextResId(R.drawable.quiz_s2_bag);
            rightIcebox.setTextResId(R.drawable.quiz_s2_icebox);

            // Only four items go through the generic handler, with index 5 (lantern) as the one
            // bag item; the knife (2) and paper (4) need the two-step wrapping flow below.
            setupItem(stage1Items.get(0), R.drawable.quiz_s2_fork, R.drawable.quiz_s2_fork_small, false);
            setupItem(stage1Items.get(1), R.drawable.quiz_s2_beer, R.drawable.quiz_s2_beer_small, false);
            setupItem(stage1Items.get(3), R.drawable.quiz_s2_ice, R.drawable.empty, false);
            setupItem(stage1Items.get(5), R.drawable.quiz_s2_lantern, R.drawable.quiz_s2_lantern_small, true);

            // the knife has to be wrapped in paper before it goes into the bag
            stage1Items.get(2).setTextResId(R.drawable.quiz_s2_knife).setTouchMoveListener(new TouchCallback() {
                @Override
                public void onTouchAction(int mode) {
                    // The guard makes the knife react only once; after setStateEight it no longer
                    // reports the normal state, so later moves and cancels are ignored.
                    if (stage1Items.get(2).isNormalState()) {
                        switch (mode) {
                            case MotionEvent.ACTION_MOVE:
                                // Lifting the knife hides it and swaps the paper's drag listener
                                // for one that carries the wrapped-knife image, so the paper
                                // becomes the piece that has to be dropped.
                                stage1Items.get(2).setStateEight();
                                stage1Items.get(2).setTextResId(R.drawable.empty);
                                // This replaces the initial paper listener set further below;
                                // before the knife moves, dropping the paper only resets it.
                                stage1Items.get(4).setDragListener(R.drawable.quiz_s2_knife_paper, new DragCallback() {
                                    @Override
                                    public void onDragAction(int mode) {
                                        switch (mode) {
                                            // Drag mode 5 is the only mode handled; any other mode
                                            // leaves the wrapped knife where it is.
                                            case 5:
                                                stage1Items.get(4).setStateEight();
                                                leftBag.setTextResId(R.drawable.quiz_s2_bag_knife);
                                                SoundManager.getInstance(ctx).playAnswer0();
                                                leftCheck.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
                                                // The wrapped knife completes item 4 in the same way
                                                // setupItem completes the others, so the completion
                                                // check runs again here.
                                                checkStage1Complete();
                                                break;
                                        }
                                    }
                                });
                                break;
                            // A cancelled touch on the untouched knife only shows the red mark;
                            // the knife keeps its normal state and can be tried again.
                            case MotionEvent.ACTION_CANCEL:
                                SoundManager.getInstance(ctx).playAnswer1();
                                leftCheck.setImageRes(R.drawable.icon_x_red).attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
                                break;
                        }
                    }
                }
            });

            // Initial paper behaviour: dropping the plain paper snaps it back with resetView, so
            // paper alone never counts as packed.
            stage1Items.get(4).setDragListener(R.drawable.quiz_s2_paper, new DragCallback() {
                @Override
                public void onDragAction(int mode) {
                    switch (mode) {
                        case 5:
                            stage1Items.get(4).resetView();
                            break;
                    }
                }
            });

            // The knob starts on the gas0 image, which matches count % 4 == 0, i.e. off.
            gas = newBuilderForType(ctx, rootView, R.id.groS2Gas).setTextResId(R.drawable.quiz_s2_gas0);

            // The cook button checks the result instead of changing it: the answer is correct only
            // when the fork (stage2Items index 4) reports isCheckedState.
            cookButton = newBuilderForType(ctx, rootView, R.id.groS2Btn).setPressScale(0).setText(ResourceUtil.toText("요리 완료")).setClickCallback(new ClickCallback() {
                @Override
                public void onClick2() {
                    ViewBuilder builder;
                    Effect anim2;
                    ConditionCallback callback;

                    // The fork gets setStateFive three seconds after it cooks, either in its own
                    // drop handler or from a knob tap; the button reads that result through
                    // isCheckedState.
                    if (stage2Items.get(4).isCheckedState()) {
                        SoundManager.getInstance(ctx).playAnswer0();
                        builder = fireTouch.setImageRes(R.drawable.icon_check_green);
                        anim2 = EffectFactory.variantZero().pulse();
                        callback = new ConditionCallback() {
                            @Override
                            public boolean onCondition() {
                                // Runs from the pulse animation's condition callback, so the
                                // session is updated after the green mark is shown; the wrong
                                // branch passes a null callback and leaves the session unchanged.
                                camp.answer(QuizItem.CampFood);
                                camp.setState(3);
                                return false;
                            }
                        };
                    } else {
                        SoundManager.getInstance(ctx).playAnswer1();
                        builder = fireTouch.setImageRes(R.drawable.icon_x_red);
                        anim2 = EffectFactory.variantZero().pulse();
                        callback = null;
                    }
                    builder.attachButtonAnimation(anim2, callback);
                }
            });

            // Each tap advances the knob and, once the fork is already in the pan, also schedules
            // the fork's cooking.
            fireTouch = newBuilderForType(ctx, rootView, R.id.groS2FireTouch).setOnIndexClickListener(new IndexClickCallback() {
                @Override
                public void onIndexClick(int index) {
                    // each tap turns the gas knob one step further, four steps make a full turn
                    gas.incrementCount();
                    // Worked example: starting from 0, taps one to four give counts 1, 2, 3, 4 and
                    // images gas1, gas2, gas3, gas0; the fourth tap plays no sound because it
                    // turns the gas back off.
                    if (gas.getCount() % 4 == 0) {
                        gas.setTextResId(R.drawable.quiz_s2_gas0);
                    } else if (gas.getCount() % 4 == 1) {
                        SoundManager.getInstance(ctx).playAmbient18();
                        gas.setTextResId(R.drawable.quiz_s2_gas1);
                    } else if (gas.getCount() % 4 == 2) {
                        SoundManager.getInstance(ctx).playAmbient18();
                        gas.setTextResId(R.drawable.quiz_s2_gas2);
                    } else if (gas.getCount() % 4 == 3) {
                        SoundManager.getInstance(ctx).playAmbient18();
                        gas.setTextResId(R.drawable.quiz_s2_gas3);
                    }

                    // This branch does not look at the knob position, so every tap after the fork
                    // is dropped queues another sizzle and another cooked-fork update; each tap
                    // adds its own pair of timers.
                    if (stage2Items.get(4).isDragDisabled()) {
                        DelayTimers.delaySeconds(1).start(new DelayListener() {
                            @Override
                            public void onFinished() {
                                SoundManager.getInstance(ctx).playAmbient22();
                            }
                        });

                        // Three seconds lets the one-second sound play before the fork switches to
                        // its cooked image and state.
                        DelayTimers.delaySeconds(3).start(new DelayListener() {
                            @Override
                            public void onFinished() {
                                stage2Items.get(4).setImageRes(R.drawable.quiz_s2_fork_big1);
                                stage2Items.get(4).setStateFive();
                            }
                        });
                    }
                }
            });

            // Filled after the callbacks above, which read these entries only when they fire, so
            // indices 0 to 5 exist by then.
            stage2Items.add(newBuilderForType(ctx, rootView, R.id.groS2Quiz1));
            stage2Items.add(newBuilderForType(ctx, rootView, R.id.groS2Quiz2));
            stage2Items.add(newBuilderForType(ctx, rootView, R.id.groS2Quiz3));
            stage2Items.add(newBuilderForType(ctx, rootView, R.id.groS2Quiz4));
            stage2Items.add(newBuilderForType(ctx, rootView, R.id.groS2Quiz5));
            stage2Items.add(newBuilderForType(ctx, rootView, R.id.groS2Quiz6));

            // The pan drop has no precondition and no reset branch; it can be placed at any time.
            stage2Items.get(0).setDragListener(R.drawable.quiz_s2_pan, new DragCallback() {
                @Override
                public void onDragAction(int mode) {
                    switch (mode) {
                        case 5:
                            SoundManager.getInstance(ctx).playAmbient5();
                            // The other five ingredients test the pan with isDragDisabled before
                            // accepting a drop, so the pan has to be placed first.
                            stage2Items.get(0).setDragFlag(true);
                            stage2Items.get(0).setImageRes(R.drawable.quiz_s2_pan_big);
                            break;
                    }
                }
            });

            stage2Items.get(1).setDragListener(R.drawable.quiz_s2_pepper, new DragCallback() {
                @Override
                public void onDragAction(int mode) {
                    switch (mode) {
                        case 5:
                            // The pepper is accepted only after the pan's drag flag is set;
                            // otherwise resetView sends it back so it can be dropped again later.
                            if (stage2Items.get(0).isDragDisabled()) {
                                stage2Items.get(1).setDragFlag(true);
                                SoundManager.getInstance(ctx).playAmbient21();
                                // Grows from 0.2 to 1.5 scale, then the completion callback
                                // switches to the second pepper image, which stays in the pan.
                                stage2Items.get(1).setImageRes(R.drawable.quiz_s2_pepper_big1).attachAnimationAlt(ViewAnims.create().scale(0.2, 1.5), new ConditionCallback() {
                                    @Override
                                    public boolean onCondition() {
                                        stage2Items.get(1).setImageRes(R.drawable.quiz_s2_pepper_big2);
                                        return false;
                                    }
                                });
                            } else {
                                stage2Items.get(1).resetView();
                            }
                            break;
                    }
                }
            });

            stage2Items.get(2).setDragListener(R.drawable.quiz_s2_butter, new DragCallback() {
                @Override
                public void onDragAction(int mode) {
                    switch (mode) {
                        case 5:
                            if (stage2Items.get(0).isDragDisabled()) {
                                stage2Items.get(2).setDragFlag(true);
                                SoundManager.getInstance(ctx).playAmbient5();
                                // Butter grows in, switches to its second image, then one second
                                // later shrinks from 1.6 to 0 and is replaced by the empty
                                // drawable, as if melting.
                                stage2Items.get(2).setImageRes(R.drawable.quiz_s2_butter_big1).attachAnimationAlt(ViewAnims.create().scale(0.2, 1.5), new ConditionCallback() {
                                    @Override
                                    public boolean onCondition() {
                                        stage2Items.get(2).setImageRes(R.drawable.quiz_s2_butter_big2);
                                        DelayTimers.delaySeconds(1).start(new DelayListener() {
                                            @Override
                                            public void onFinished() {
                                                stage2Items.get(2).attachAnimationAlt(ViewAnims.create().scale(1.6, 0.0), new ConditionCallback() {
                                                    @Override
                                                    public boolean onCondition() {
                                                        stage2Items.get(2).setImageRes(R.drawable.empty);
                                                        return false;
                                                    }
                                                });
                                            }
                                        });
                                        return false;
                                    }
                                });
                            } else {
                                stage2Items.get(2).resetView();
                            }
                            break;
                    }
                }
            });

            stage2Items.get(3).setDragListener(R.drawable.quiz_s2_olive, new DragCallback() {
                @Override
                public void onDragAction(int mode) {
                    switch (mode) {
                        case 5:
                            if (stage2Items.get(0).isDragDisabled()) {
                                stage2Items.get(3).setDragFlag(true);
                                SoundManager.getInstance(ctx).playAmbient5();
                                // The olive follows the same grow, wait one second and shrink-away
                                // sequence as the butter.
                                stage2Items.get(3).setImageRes(R.drawable.quiz_s2_olive_big1).attachAnimationAlt(ViewAnims.create().scale(0.2, 1.5), new ConditionCallback() {
                                    @Override
                                    public boolean onCondition() {
                                        stage2Items.get(3).setImageRes(R.drawable.quiz_s2_olive_big2);
                                        DelayTimers.delaySeconds(1).start(new DelayListener() {
                                            @Override
                                            public void onFinished() {
                                                stage2Items.get(3).attachAnimationAlt(ViewAnims.create().scale(1.6, 0.0), new ConditionCallback() {
                                                    @Override
                                                    public boolean onCondition() {
                                                        stage2Items.get(3).setImageRes(R.drawable.empty);
                                                        return false;
                                                    }
                                                });
                                            }
                                        });
                                        return false;
                                    }
                                });
                            } else {
                                stage2Items.get(3).resetView();
                            }
                            break;
                    }
                }
            });

            // The fork checks the gas when its grow animation ends, not at drop time; if the gas
            // is off then, a later knob tap does the cooking instead through the fireTouch branch.
            stage2Items.get(4).setDragListener(R.drawable.quiz_s2_fork, new DragCallback() {
                @Override
                public void onDragAction(int mode) {
                    switch (mode) {
                        case 5:
                            if (stage2Items.get(0).isDragDisabled()) {
                                stage2Items.get(4).setDragFlag(true);
                                SoundManager.getInstance(ctx).playAmbient5();
                                stage2Items.get(4).setImageRes(R.drawable.quiz_s2_fork_big0).attachAnimationAlt(ViewAnims.create().scale(0.2, 1.5), new ConditionCallback() {
                                    @Override
                                    public boolean onCondition() {
                                        // only cooks when the gas is turned on
                                        if (gas.getCount() % 4 != 0) {
                                            DelayTimers.delaySeconds(1).start(new DelayListener() {
                                                @Override
                                                public void onFinished() {
                                                    SoundManager.getInstance(ctx).playAmbient22();
                                                }
                                            });

                                            // Same one-second sound and three-second cooked state
                                            // as the knob-tap path, so both orders (gas first or
                                            // fork first) end in the same fork state.
                                            DelayTimers.delaySeconds(3).start(new DelayListener() {
                                                @Override
                                                public void onFinished() {
                                                    stage2Items.get(4).setImageRes(R.drawable.quiz_s2_fork_big1);
                                                    stage2Items.get(4).setStateFive();
                                                }
                                            });
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                stage2Items.get(4).resetView();
                            }
                            break;
                    }
                }
            });

            stage2Items.get(5).setDragListener(R.drawable.quiz_s2_salt, new DragCallback() {
                @Override
                public void onDragAction(int mode) {
                    switch (mode) {
                        case 5:
                            if (stage2Items.get(0).isDragDisabled()) {
                                stage2Items.get(5).setDragFlag(true);
                                SoundManager.getInstance(ctx).playAmbient21();
                                // The salt plays the same shaker sound as the pepper but then
                                // shrinks away like the butter and olive.
                                stage2Items.get(5).setImageRes(R.drawable.quiz_s2_salt_big1).attachAnimationAlt(ViewAnims.create().scale(0.2, 1.5), new ConditionCallback() {
                                    @Override
                                    public boolean onCondition() {
                                        stage2Items.get(5).setImageRes(R.drawable.quiz_s2_salt_big2);
                                        DelayTimers.delaySeconds(1).start(new DelayListener() {
                                            @Override
                                            public void onFinished() {
                                                stage2Items.get(5).attachAnimationAlt(ViewAnims.create().scale(1.6, 0.0), new ConditionCallback() {
                                                    @Override
                                                    public boolean onCondition() {
                                                        stage2Items.get(5).setImageRes(R.drawable.empty);
                                                        return false;
                                                    }
                                                });
                                            }
                                        });
                                        return false;
                                    }
                                });
                            } else {
                                stage2Items.get(5).resetView();
                            }
                            break;
                    }
                }
            });

            // The order of these adds fixes the indices used by dropStone, startMove and the
            // completion check.
            stage3Items.add(newBuilderForType(ctx, rootView, R.id.groS3Quiz1).setTextResId(R.drawable.quiz_s3_stone_left));
            stage3Items.add(newBuilderForType(ctx, rootView, R.id.groS3Quiz2).setTextResId(R.drawable.quiz_s3_frog));
            stage3Items.add(newBuilderForType(ctx, rootView, R.id.groS3Quiz3).setTextResId(R.drawable.quiz_s3_net));
            stage3Items.add(newBuilderForType(ctx, rootView, R.id.groS3Quiz4).setTextResId(R.drawable.quiz_s3_papa));
            stage3Items.add(newBuilderForType(ctx, rootView, R.id.groS3Quiz5).setTextResId(R.drawable.quiz_s3_stone_right));
            stage3Items.add(newBuilderForType(ctx, rootView, R.id.groS3Quiz6).setTextResId(R.drawable.quiz_s3_net));
            stage3Items.add(newBuilderForType(ctx, rootView, R.id.groS3Quiz7).setTextResId(R.drawable.quiz_s3_net));

            // The speech text stays hidden until a throw lands in the backward sector.
            sayText = newBuilderForType(ctx, rootView, R.id.groS3Say).hideViews();

            // Throw handler: the first value is treated as an angle in degrees and mapped to a
            // target, an offset and a reaction.
            stone = newBuilderForType(ctx, rootView, R.id.groS3Stone).setImageRes(R.drawable.quiz_s3_sand).setTextResId(R.drawable.quiz_s3_stone).setTouchListenerRaw(new MoveCallback() {
                @Override
                public void onMove(int centerX, int centerY, int touchX, int touchY) {
                    // the first value is the throw angle in degrees; angles without a target keep the touch offsets
                    int moveX, moveY;
                    // Fallback offsets; angles that match no branch, such as 85 or 271, keep the
                    // raw touch offsets and trigger no target.
                    moveX = touchX;
                    moveY = touchY;
                    // Straight-up throws near 0 or 360 degrees hit the middle net at index 2, and
                    // the offset points straight up.
                    if (MatcherFactory.intMatcher(centerX).isInRange(0, 11) || MatcherFactory.intMatcher(centerX).isInRange(349, 360)) {
                        moveY = -640;
                        dropStone(2);
                        moveX = 0;
                    } else if (MatcherFactory.intMatcher(centerX).isInRange(12, 35)) {
                        // Targets that only react use polar offsets; the radius differs per target
                        // (430, 350, 435), presumably matching its distance on screen.
                        moveX = (int) PolarMathFactory.getInstance().xComponent(centerX, 430.0);
                        moveY = (int) PolarMathFactory.getInstance().yComponent(centerX, 430.0);
                        startMove(3, R.drawable.quiz_s3_papa, R.drawable.quiz_s3_papa_stop);
                    } else if (MatcherFactory.intMatcher(centerX).isInRange(36, 39)) {
                        // The two side nets use fixed offsets rather than polar ones, over narrow
                        // windows of 36–39 and 319–325 degrees.
                        moveX = 400;
                        moveY = -520;
                        dropStone(6);
                    } else if (MatcherFactory.intMatcher(centerX).isInRange(40, 80)) {
                        moveX = (int) PolarMathFactory.getInstance().xComponent(centerX, 350.0);
                        moveY = (int) PolarMathFactory.getInstance().yComponent(centerX, 350.0);
                        startMove(4, R.drawable.quiz_s3_stone_right, R.drawable.quiz_s3_stone_right_stop);
                    } else if (MatcherFactory.intMatcher(centerX).isInRange(273, 318)) {
                        moveX = (int) PolarMathFactory.getInstance().xComponent(centerX, 350.0);
                        moveY = (int) PolarMathFactory.getInstance().yComponent(centerX, 350.0);
                        startMove(0, R.drawable.quiz_s3_stone_left, R.drawable.quiz_s3_stone_left_stop);
                    } else if (MatcherFactory.intMatcher(centerX).isInRange(319, 325)) {
                        moveX = -440;
                        moveY = -610;
                        dropStone(5);
                    } else if (MatcherFactory.intMatcher(centerX).isInRange(326, 348)) {
                        moveX = (int) PolarMathFactory.getInstance().xComponent(centerX, 435.0);
                        moveY = (int) PolarMathFactory.getInstance().yComponent(centerX, 435.0);
                        startMove(1, R.drawable.quiz_s3_frog, R.drawable.quiz_s3_frog_stop);
                    } else if (MatcherFactory.intMatcher(centerX).isInRange(90, 270)) {
                        // Throws between 90 and 270 degrees are backward; after 0.6 s, about when
                        // the stone lands, a sound plays and "Oh! No!" swings for 1.5 s.
                        DelayTimers.delayFractionalSeconds(0.6).start(new DelayListener() {
                            @Override
                            public void onFinished() {
                                SoundManager.getInstance(ctx).playAmbient16();
                                sayText.setText(ResourceUtil.toText("Oh! No!")).attachAnimationAlt(SwingAnims.create().duration(1.5).amount(30), null);
                            }
                        });
                    }

                    // Every throw plays the throw sound and animates the stone, whether or not a
                    // target is hit.
                    SoundManager.getInstance(ctx).playAction2();
                    // Offsets are scaled by 1.3 before the move; for example the straight-up throw
                    // moves by (0, -832), and a 40-degree polar throw moves by 1.3 times its
                    // 350-radius components.
                    stone.attachTextAnimation(MoveAnimation.create().timing(0.3, 0.3, 1.5).moveBy((int) (moveX * 1.3), (int) (moveY * 1.3)), null);
                }
            });
        }

        /**
         * Scans the six packing items and stops at the first one that doesn't report
         * isPressedState; only a full pass records the answer.
         */
        private void checkStage1Complete() {
            boolean isFinished = true;
            for (int i = 0; i < stage1Items.size(); i++) {
                if (!stage1Items.get(i).isPressedState()) {
                    isFinished = false;
                    break;
                }
            }

            // A solved game records CampSupplies and sets state 3; nothing prevents this from
            // running again if a handler calls the check after completion.
            if (isFinished) {
                camp.answer(QuizItem.CampSupplies);
                camp.setState(3);
            }
        }

        /**
         * Stores the session used by every completion callback and refreshes the step panel from
         * its state.
         */
        public void bindCamp(QuizSession camp) {
            this.camp = camp;

            // Step highlighting is applied only for states 1 and 3; showStep runs for every state.
            if (MatcherFactory.intMatcher(camp.getState()).matchesAny(1, 3)) {
                background.highlightStep(camp);
            }
            background.showStep(camp);
            switch (camp.getState()) {

            }
        }

        /**
         * Generic single-gesture packing handler: on the first finger move the item's text image
         * is cleared and changeId shown as the packed image; bag chooses which mark lights up.
         */
        private void setupItem(final ViewBuilder builder, final int id, final int changeId, final boolean bag) {
            builder.setTextResId(id).setTouchMoveListener(new TouchCallback() {
                @Override
                public void onTouchAction(int mode) {
                    // Only the first move counts; setStateEight takes the item out of the normal
                    // state, so repeated moves cannot retrigger the sound or the check.
                    if (builder.isNormalState()) {
                        switch (mode) {
                            // ACTION_MOVE is the only gesture handled here, so a plain tap without
                            // movement never packs the item.
                            case MotionEvent.ACTION_MOVE:
                                builder.setStateEight();
                                builder.setTextResId(R.drawable.empty);
                                builder.setImageRes(changeId);

                                ViewBuilder checkBox;
                                // Both branches play the same sound; the flag only decides between
                                // leftCheck and rightCheck.
                                if (bag) {
                                    SoundManager.getInstance(context).playAnswer0();
                                    checkBox = leftCheck;
                                } else {
                                    SoundManager.getInstance(context).playAnswer0();
                                    checkBox = rightCheck;
                                }
                                checkBox.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), null);

                                // Ice is the only item that also changes its container image; its
                                // changeId is the empty drawable, so it disappears into the
                                // icebox.
                                if (builder == stage1Items.get(3))
                                    rightIcebox.setTextResId(R.drawable.quiz_s2_icebox_ice);

                                checkStage1Complete();
                                break;
                        }
                    }
                }
            });
        }

        /**
         * Handles a hit on a net at the given index: marks it at once, then after 0.6 s, when the
         * stone arrives, shows a stone in it and checks for completion.
         */
        private void dropStone(final int index) {
            SoundManager.getInstance(context).playAnswer0();
            stage3Items.get(index).setStateEight();
            DelayTimers.delayFractionalSeconds(0.6).start(new DelayListener() {
                @Override
                public void onFinished() {
                    stage3Items.get(index).setImageRes(R.drawable.quiz_s3_stone);
                    // The answer needs all three nets (indices 2, 5, 6); hitting the same net
                    // twice only repeats the mark and cannot complete the game by itself.
                    if (stage3Items.get(2).isPressedState() && stage3Items.get(5).isPressedState() && stage3Items.get(6).isPressedState()) {
                        camp.answer(QuizItem.CampStone);
                        camp.setState(3);
                    }
                }
            });
        }

        /**
         * Forwards a step number to the listener, doing nothing when none has been set.
         */
        private void notifyListener(int step) {
            if (listener != null) {
                listener.onStage(step);
            }
        }

        /**
         * Reaction for non-scoring targets: 0.6 s after the throw the target shows its stop image,
         * and 1.5 s later (2.1 s after the throw) it returns to the moving image.
         */
        private void startMove(final int index, final int movePid, final int stopPid) {
            SoundManager.getInstance(context).playAmbient5();
            DelayTimers.delayFractionalSeconds(0.6).start(new DelayListener() {
                @Override
                public void onFinished() {
                    stage3Items.get(index).setTextResId(stopPid);
                    DelayTimers.delayFractionalSeconds(1.5).start(new DelayListener() {
                        @Override
                        public void onFinished() {
                            stage3Items.get(index).setTextResId(movePid);
                        }
                    });
                }
            });
        }

        /**
         * Returns this so that create(...).setListener(...) can be chained.
         */
        public QuizBodyStage2View setListener(StageListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Callback interface for step notifications sent through notifyListener.
         */
        public interface StageListener {
            void onStage(int step);
        }
    }
}
