/*
 * Builds one trip stage screen out of five groups of pieces (yut, jeon, moon, gotgam, stress),
 * plus a gift piece and a cat piece. In each group, helper pieces are dragged, tapped or swiped,
 * and each action moves the group's main piece through ViewBuilder states. Once a main piece
 * reaches its checked state, a swipe or tap plays a check animation that marks the matching
 * TripQuest complete in the bound StageProgress. bindState must run before any handler that reads
 * state, because the field stays null until then. Acting on a group whose quest is not current
 * shows the stage's fail message, and closing that message resets the saved progress and finishes
 * TripAct with result 1.
 */
package com.multi.acttrip;

import android.content.Context;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.fram.anim.ViewAnims;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.DelayTimers.DelayedTask;
import com.lib.with.util.DelayTimers.DelayedTask.DelayListener;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindItem;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

import java.util.ArrayList;

/**
 * Only holds the stage view type. Instances come only from create, because the constructors of
 * both this class and TripStageView are private.
 */
public class TripStageViews {

    private TripStageViews() {
    }

    /**
     * Inflates the stage layout under parent and wires every handler at once. Callers should
     * follow with setListener and bindState, because several handlers dereference state.
     */
    public static TripStageView create(Context context, View parent) {
        return new TripStageView(context, parent);
    }

    /**
     * Keeps each stage piece in its own field. getFindType, getStageType and getGroupPieces
     * identify pieces by reference with ==, so these fields must keep the builders created in the
     * constructor.
     */
    public static class TripStageView extends ViewParams {

        /**
         * Set only through setListener and may stay null; notifyListener checks for null before
         * calling it.
         */
        TripStageListener listener;
        /**
         * Null until the first bindState. checkStageEntry, playMoveAnimation and showEventMessage
         * all read it, so a handler that reaches them before binding would fail.
         */
        StageManager.StageProgress state;
        /**
         * Pieces are grouped by quest; getStageType maps every piece in a row to one TripQuest.
         */
        ViewBuilder moon, moonRabbit, moonDoor, moonPot;
        ViewBuilder yut, yutPot, yutBack, yutSwipe;
        ViewBuilder gotgam, gotgamTree, gotgamTiger, gotgamWind;
        ViewBuilder stress, stressMoney, stressMoneySwipe;
        ViewBuilder jeon, jeonSwipe, jeonPot, jeonPotBack, jeonPotUp;
        ViewBuilder gift;
        /**
         * Panel built in the constructor; bindState forwards each new state to it.
         */
        BotPanelFactory.BotPanelView summary;
        /**
         * Filled in constructor order from groTripTop0 to groTripTop4. bindState indexes it by
         * position in state.getActFinds(), so that list must have at most five entries.
         */
        ArrayList<ViewBuilder> topSlots = new ArrayList<>();
        /**
         * Holds the delayed failure timer of the jeon group. The jeon drop handler and the
         * jeonSwipe handler call cancel on it without a null check, so they rely on an earlier
         * step having stored a timer here.
         */
        DelayedTask pendingTask;

        private TripStageView(Context context, View parent) {
            super(context, parent, R.layout.tripview_body_stage6);

            setMode(1);
            // The summary panel shares rootView with the stage pieces.
            summary = BotPanelFactory.create(context, rootView);

            // Insertion order sets the index that bindState and markSlotFound use for each slot.
            topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop0));
            topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop1));
            topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop2));
            topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop3));
            topSlots.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop4));

            // Background of the yut group. Its counter, advanced once per yutPot tap, selects the
            // picture the next tap shows. Its five state values cover close, clean, open, find and
            // gone.
            yutBack = ViewBuilders.newBuilderForType(context, rootView, R.id.groYutBack)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.trip_s6_yut_back_close)
                    .setSelectedValue(R.drawable.trip_s6_yut_back_clean)
                    .setPressedValue(R.drawable.trip_s6_yut_back_open)
                    .setCheckedValue(R.drawable.trip_s6_yut_back_find)
                    .setFocusedValue(R.drawable.trip_s6_yut_back_gone);

            // Tapping the yut pot cycles yutBack through pictures. For a short time the yut piece
            // gets a matching picture if it is already in one of its later states.
            yutPot = ViewBuilders.newBuilderForType(context, rootView, R.id.groYutPot)
                    .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int tag1, int tag2) {
                            // Reacts only to a tag1 of 0, and only while yutPot reports no active
                            // state.
                            if (yutPot.isActiveState() == false &&
                                    tag1 == 0) {
                                SoundManager.getInstance(context).playAction0();
                                yutPot.attachTextAnimation(ViewAnims
                                                .create().scale(0.2, 0.3).duration(100),
                                        new ViewBuilder.ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                // Picks a branch by the current count. Count 0 gives
                                                // setStateEight with yut invisible state 1. Count 1
                                                // gives setStateNine with invisible state 2. Count 2
                                                // gives setStateFive on both pieces.
                                                if (yutBack.getCount() == 0) {
                                                    yutBack.setStateEight();
                                                    // yut changes only when it is in its focused, extra
                                                    // 1, extra 2 or checked state. A yut that is still
                                                    // closed or open keeps its picture.
                                                    if (yut.isFocusedState() ||
                                                            yut.isExtraState(1) ||
                                                            yut.isExtraState(2) ||
                                                            yut.isCheckedState()) {
                                                        yut.setInvisibleState(1);
                                                    }
                                                } else if (yutBack.getCount() == 1) {
                                                    yutBack.setStateNine();
                                                    if (yut.isFocusedState() ||
                                                            yut.isExtraState(1) ||
                                                            yut.isExtraState(2) ||
                                                            yut.isCheckedState()) {
                                                        yut.setInvisibleState(2);
                                                    }
                                                } else if (yutBack.getCount() == 2) {
                                                    yutBack.setStateFive();
                                                    if (yut.isFocusedState() ||
                                                            yut.isExtraState(1) ||
                                                            yut.isExtraState(2) ||
                                                            yut.isCheckedState()) {
                                                        yut.setStateFive();
                                                    }
                                                } else if (yutBack.getCount() >= 3) {
                                                    // A count of 3 or more wraps to 0 at once. Example:
                                                    // a tap at count 3 sets the count to 0, the delayed
                                                    // step then sees 0, picks invisible state 1 and
                                                    // increments to 1, so the next tap takes the count-1
                                                    // branch.
                                                    yutBack.setStateEight();
                                                    yutBack.setCount(0);
                                                    if (yut.isFocusedState() ||
                                                            yut.isExtraState(1) ||
                                                            yut.isExtraState(2) ||
                                                            yut.isCheckedState()) {
                                                        yut.setInvisibleState(1);
                                                    }
                                                }

                                                // After 1.5 seconds the pot and back are cleared,
                                                // and yut gets the picture for the count as it is
                                                // now. The count is incremented only here, so it
                                                // advances once per tap after the delay.
                                                DelayTimers.delayFractionalSeconds(1.5).start(new DelayListener() {
                                                    @Override
                                                    public void onFinished() {
                                                        yutPot.resetView();
                                                        yutBack.setGoneState();
                                                        if (yut.isFocusedState() ||
                                                                yut.isExtraState(1) ||
                                                                yut.isExtraState(2) ||
                                                                yut.isCheckedState()) {
                                                            // Reads the count again rather than reusing the
                                                            // branch chosen above, so a reset to 0 made during
                                                            // the tap is taken into account.
                                                            if (yutBack.getCount() == 0) {
                                                                yut.setInvisibleState(1);
                                                            } else if (yutBack.getCount() == 1) {
                                                                yut.setInvisibleState(2);
                                                            } else if (yutBack.getCount() == 2) {
                                                                yut.setStateFive();
                                                            } else if (yutBack.getCount() == 3) {
                                                                yut.setInvisibleState(1);
                                                            }
                                                        }
                                                        yutBack.incrementCount();
                                                    }
                                                });

                                                return false;
                                            }
                                        });
                            }
                        }
                    });

            // Main piece of the yut group, in drag slot 2. Its normal, pressed, checked and
            // focused values are the close, open, find and gone pictures, and it also has two
            // extra pictures.
            yut = ViewBuilders.newBuilderForType(context, rootView, R.id.groYut)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.trip_s6_yut_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.trip_s6_yut_open)
                    .setCheckedValue(R.drawable.trip_s6_yut_find)
                    .setFocusedValue(R.drawable.trip_s6_yut_gone)
                    .setExtraValue1(R.drawable.trip_s6_yut_etc1)
                    .setExtraValue2(R.drawable.trip_s6_yut_etc2);
            {
                // Registered in a separate block after the assignment because getFindType compares
                // against the yut field, which is still null while the builder chain runs. The
                // drag picture is the image of FindCalender.
                yut.setDragListener(getFindType(yut).getImageRes(), new ViewBuilder.DragCallback() {
                    public void onDragAction(int tag) {
                        // A tag 0 on an unselected piece sends it back through returnPiece. A tag
                        // 5 drop advances the piece only from its normal state and otherwise
                        // resets its view.
                        if (tag == 0 && yut.isSelected() == false) {
                            returnPiece(yut);
                        } else if (tag == 5) {
                            if (yut.isNormalState()) {
                                SoundManager.getInstance(context).playResult2();
                                yut.setStateEight().setDragFlag(true);

                            } else {
                                yut.resetView();
                            }
                        }
                    }
                });
            }

            // Swipe area for yut. A swipe whose tag1 falls in MatcherFactory's 3 to 9 range
            // advances a pressed yut. A tag1 of -1 on a checked yut starts the check animation
            // that completes TripYut.
            yutSwipe = ViewBuilders.newBuilderForType(context, rootView, R.id.groYutSwipe)
                    .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int tag1, int tag2) {
                            if (yut.isPressedState() &&
                                    MatcherFactory.intMatcher(tag1).isInRange(3, 9)) {
                                SoundManager.getInstance(context).playAction0();
                                yut.setStateNine();
                            } else if (yut.isCheckedState() && tag1 == -1) {
                                // check is true here because this branch requires the checked
                                // state.
                                playMoveAnimation(yut, yut.isCheckedState());
                            }
                        }
                    });

            // Static layers of the jeon group with no handlers of their own. They take part only
            // in group visibility and completion.
            jeonPotBack = ViewBuilders.newBuilderForType(context, rootView, R.id.groJeonPotBack)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.trip_s6_jeon_pot)
                    .setSelectedValue(R.drawable.empty);

            jeonPotUp = ViewBuilders.newBuilderForType(context, rootView, R.id.groJeonPotUp)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.trip_s6_jeon_pot_up)
                    .setSelectedValue(R.drawable.empty);

            // Dropping the spoon on the pot starts the jeon sequence, but only while both the pot
            // is normal and jeon is pressed. Any other drop resets the pot.
            jeonPot = ViewBuilders.newBuilderForType(context, rootView, R.id.groJeonPot)
                    .setDragListener(R.drawable.trip_s6_jeon_pot_spoon, new ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int tag) {
                            if (jeonPot.isNormalState() && tag == 5) {
                                if (jeon.isPressedState()) {
                                    SoundManager.getInstance(context).playResult2();
                                    jeon.setStateNine();
                                    // Starts a failure countdown: after 4 seconds jeon shows
                                    // invisible state 1, and 1 second later the stage ends with a
                                    // fixed message. The timer is kept in pendingTask so later
                                    // jeon steps can cancel it.
                                    pendingTask = DelayTimers.delaySeconds(4).start(new DelayListener() {
                                        @Override
                                        public void onFinished() {
                                            jeon.setInvisibleState(1);
                                            SoundManager.getInstance(context).playAmbient39();
                                            DelayTimers.delaySeconds(1).start(new DelayListener() {
                                                @Override
                                                public void onFinished() {
                                                    showMessageAndExit(ResourceUtil
                                                            .getString("김치전이 타서 엄마 폭발"));
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    jeonPot.resetView();
                                }
                            }
                        }
                    });

            jeon = ViewBuilders.newBuilderForType(context, rootView, R.id.groJeon)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.trip_s6_jeon_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.trip_s6_jeon_open)
                    .setCheckedValue(R.drawable.trip_s6_jeon_find)
                    .setFocusedValue(R.drawable.trip_s6_jeon_gone)
                    .setExtraValue1(R.drawable.trip_s6_jeon_etc1)
                    .setExtraValue2(R.drawable.trip_s6_jeon_etc2)
                    .setExtraValue3(R.drawable.trip_s6_jeon_etc3)
                    .setExtraValue4(R.drawable.trip_s6_jeon_etc4);
            {
                // Registered after the assignment for the same reason as yut's listener, because
                // getFindType compares against the jeon field. The drag picture is the image of
                // FindJeon.
                jeon.setDragListener(getFindType(jeon).getImageRes(), new ViewBuilder.DragCallback() {
                    public void onDragAction(int tag) {
                        if (tag == 0 && jeon.isSelected() == false) {
                            returnPiece(jeon);
                        } else if (tag == 5) {
                            // A drop on a focused jeon moves it to invisible state 2. It then
                            // replaces the running failure timer with a new 4 second one that ends
                            // in invisible state 3 and the same exit message.
                            if (jeon.isFocusedState()) {
                                SoundManager.getInstance(context).playResult2();
                                jeon.setInvisibleState(2).setDragFlag(true);
                                // Cancelling first keeps the earlier countdown from ending the
                                // stage while the new one runs.
                                pendingTask.cancel();
                                pendingTask = DelayTimers.delaySeconds(4).start(new DelayListener() {
                                    @Override
                                    public void onFinished() {
                                        jeon.setInvisibleState(3);
                                        SoundManager.getInstance(context).playAmbient39();
                                        DelayTimers.delaySeconds(1).start(new DelayListener() {
                                            @Override
                                            public void onFinished() {
                                                showMessageAndExit(ResourceUtil
                                                        .getString("김치전이 타서 엄마 폭발"));
                                            }
                                        });
                                    }
                                });
                            } else {
                                jeon.resetView();
                            }
                        }
                    }
                });
            }

            // Swipe area for jeon. A tag1 of -1 either opens a normal jeon, once checkStageEntry
            // confirms TripJeon is current, or completes a checked jeon. A tag1 of 0 on extra
            // state 2 stops the countdown.
            jeonSwipe = ViewBuilders.newBuilderForType(context, rootView, R.id.groJeonSwipe)
                    .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int tag1, int tag2) {
                            if (tag1 == -1) {
                                if (jeon.isNormalState()) {
                                    if (checkStageEntry(jeon) == false) {
                                        SoundManager.getInstance(context).playAnswer1();
                                        jeon.setStateEight();
                                    }
                                } else if (jeon.isCheckedState()) {
                                    playMoveAnimation(jeon, jeon.isCheckedState());
                                }
                            } else if (tag1 == 0 && jeon.isExtraState(2)) {
                                SoundManager.getInstance(context).playAction2();
                                // Cancels the pending failure before the 1.3 second step that
                                // moves jeon to setStateFive. A swipe in time therefore avoids the
                                // exit.
                                pendingTask.cancel();
                                jeon.setInvisibleState(4);
                                DelayTimers.delayFractionalSeconds(1.3).start(new DelayListener() {
                                    @Override
                                    public void onFinished() {
                                        jeon.setStateFive();
                                    }
                                });
                            }
                        }
                    });

            // Main piece of the moon group. Its normal and selected values are the same close
            // picture, so selecting it does not visibly hide it.
            moon = ViewBuilders.newBuilderForType(context, rootView, R.id.groMoon)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.trip_s6_moon_close)
                    .setSelectedValue(R.drawable.trip_s6_moon_close)
                    .setPressedValue(R.drawable.trip_s6_moon_open)
                    .setCheckedValue(R.drawable.trip_s6_moon_find)
                    .setFocusedValue(R.drawable.trip_s6_moon_gone)
                    .setExtraValue1(R.drawable.trip_s6_moon_etc1);
            {
                // Registered after the assignment because getFindType compares against the moon
                // field. The drag picture is the image of FindMortar.
                moon.setDragListener(getFindType(moon).getImageRes(), new ViewBuilder.DragCallback() {
                    public void onDragAction(int tag) {
                        // the state saved before a reset is restored afterwards
                        int tempState;
                        // Only an unselected moon is returned on tag 0. A selected moon on tag 0
                        // falls through to the last branch, misses the 8 to 9 range and does
                        // nothing.
                        if (tag == 0 && moon.isSelected() == false) {
                            tempState = moon.getState();
                            returnPiece(moon);
                        } else if (tag == 5) {
                            // Only extra state 1 accepts the drop, and only when TripMoon is
                            // current. That path returns early, so the state restore below is
                            // skipped.
                            if (moon.isExtraState(1)) {
                                if (checkStageEntry(moon) == false) {
                                    SoundManager.getInstance(context).playResult2();
                                    moon.setStateFive().setDragFlag(true);
                                }
                                return;
                            } else {
                                tempState = moon.getState();
                                moon.resetView();
                            }
                        } else {
                            // Tags 8 and 9 start the check animation, but only when moon is
                            // checked, since playMoveAnimation ignores a false flag.
                            if (MatcherFactory.intMatcher(tag).isInRange(8, 9)) {
                                playMoveAnimation(moon, moon.isCheckedState());
                            }
                            return;
                        }
                        // Reached only from the return and failed-drop paths. It puts back the
                        // state read before the reset, so those actions do not lose moon's
                        // progress.
                        moon.setState(tempState);
                    }
                });
            }

            // Dropping the pot on moon moves a normal moon to setStateNine and a pressed moon to
            // invisible state 1. In any other moon state the pot resets and keeps its drag flag.
            moonPot = ViewBuilders.newBuilderForType(context, rootView, R.id.groMoonPot)
                    .setDragListener(R.drawable.trip_s6_moon_pot, new ViewBuilder.DragCallback() {
                        public void onDragAction(int tag) {
                            if (tag == 5) {
                                if (moon.isNormalState()) {
                                    SoundManager.getInstance(context).playResult2();
                                    moon.setStateNine();
                                } else if (moon.isPressedState()) {
                                    SoundManager.getInstance(context).playResult2();
                                    moon.setInvisibleState(1);
                                } else {
                                    moonPot.resetView();
                                    return;
                                }
                                moonPot.setDragFlag(true);
                            }
                        }
                    });

            // Same pattern as the pot, with different states: a normal moon goes to setStateEight
            // and a focused moon goes to invisible state 1.
            moonRabbit = ViewBuilders.newBuilderForType(context, rootView, R.id.groMoonRabbit)
                    .setDragListener(R.drawable.trip_s6_moon_rabbit, new ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int tag) {
                            if (tag == 5) {
                                if (moon.isNormalState()) {
                                    SoundManager.getInstance(context).playResult2();
                                    moon.setStateEight();
                                } else if (moon.isFocusedState()) {
                                    SoundManager.getInstance(context).playResult2();
                                    moon.setInvisibleState(1);
                                } else {
                                    moonRabbit.resetView();
                                    return;
                                }
                                moonRabbit.setDragFlag(true);
                            }
                        }
                    });

            // Static picture with a null touch listener. It is only shown or hidden with the moon
            // group.
            moonDoor = ViewBuilders.newBuilderForType(context, rootView, R.id.groMoonDoor)
                    .setTextResId(R.drawable.trip_s6_moon_door)
                    .setTouchListenerSimple(null);

            // Dropping the tree piece opens gotgam only while both the tree and gotgam are in
            // their normal state. Otherwise the tree resets.
            gotgamTree = ViewBuilders.newBuilderForType(context, rootView, R.id.groGotgamTree)
                    .setDragListener(R.drawable.trip_s6_gotgam_tree_gam, new ViewBuilder.DragCallback() {
                        public void onDragAction(int tag) {
                            if (tag == 5) {
                                if (gotgamTree.isNormalState() && gotgam.isNormalState()) {
                                    SoundManager.getInstance(context).playResult2();
                                    gotgam.setStateEight();
                                    gotgamTree.setDragFlag(true);
                                } else {
                                    gotgamTree.resetView();
                                    return;
                                }
                            }
                        }
                    });

            // The wind drop needs a focused gotgam. It moves gotgam to setStateFive, and 1.3
            // seconds later it plays a sound and moves gotgamTiger to setStateFive.
            gotgamWind = ViewBuilders.newBuilderForType(context, rootView, R.id.groGotgamWind)
                    .setDragListener(R.drawable.trip_s6_gotgam_wind, new ViewBuilder.DragCallback() {
                        public void onDragAction(int tag) {
                            if (tag == 5) {
                                if (gotgamWind.isNormalState() && gotgam.isFocusedState()) {
                                    SoundManager.getInstance(context).playAction0();
                                    gotgam.setStateFive();
                                    gotgamWind.setDragFlag(true);
                                    DelayTimers.delayFractionalSeconds(1.3).start(new DelayListener() {
                                        @Override
                                        public void onFinished() {
                                            SoundManager.getInstance(context).playAmbient29();
                                            gotgamTiger.setStateFive();
                                        }
                                    });
                                } else {
                                    gotgamWind.resetView();
                                    return;
                                }
                            }
                        }
                    });

            // Tiger piece, in drag slot 1. A click while it is checked animates gotgam, not the
            // tiger, so completion is credited to TripGotgam and shows gotgam's whole group.
            gotgamTiger = ViewBuilders.newBuilderForType(context, rootView, R.id.groGotgamTiger)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.trip_s6_gotgam_tiger_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.empty)
                    .setCheckedValue(R.drawable.trip_s6_gotgam_tiger_find)
                    .setOnIndexClickListener(new ViewBuilder.IndexClickCallback() {
                        @Override
                        public void onIndexClick(int tag) {
                            if (gotgamTiger.isCheckedState()) {
                                playMoveAnimation(gotgam, gotgamTiger.isCheckedState());
                            }
                        }
                    });

            gotgam = ViewBuilders.newBuilderForType(context, rootView, R.id.groGotgam)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.trip_s6_gotgam_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.trip_s6_gotgam_open)
                    .setCheckedValue(R.drawable.trip_s6_gotgam_find)
                    .setFocusedValue(R.drawable.trip_s6_gotgam_gone);
            {
                // Registered after the assignment because getFindType compares against the gotgam
                // field. The drag picture is the image of FindKnife.
                gotgam.setDragListener(getFindType(gotgam).getImageRes(), new ViewBuilder.DragCallback() {
                    public void onDragAction(int tag) {
                        if (tag == 0 && gotgam.isSelected() == false) {
                            returnPiece(gotgam);
                        } else if (tag == 5) {
                            // The pressed check runs before checkStageEntry, so a drop in another
                            // state only resets the piece and never shows the fail message.
                            if (gotgam.isPressedState()) {
                                if (checkStageEntry(gotgam) == false) {
                                    SoundManager.getInstance(context).playResult2();
                                    gotgam.setStateNine().setDragFlag(true);
                                }
                            } else {
                                gotgam.resetView();
                            }
                        } else if (MatcherFactory.intMatcher(tag).isInRange(8, 9)) {
                            playMoveAnimation(gotgam, gotgamTiger.isCheckedState());
                        }
                    }
                });
            }

            // Swipe piece of the stress group. A tag1 of 0 while it is normal opens it and puts
            // the money picture on stressMoney with its drag flag cleared, which makes the money
            // available to drop.
            stressMoneySwipe = ViewBuilders.newBuilderForType(context, rootView, R.id.groStressMoneySwipe)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.trip_s6_stress_man_close)
                    .setSelectedValue(R.drawable.trip_s6_stress_man_open)
                    .setPressedValue(R.drawable.trip_s6_stress_man_open)
                    .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int tag1, int tag2) {
                            if (tag1 == 0 && stressMoneySwipe.isNormalState()) {
                                SoundManager.getInstance(context).playAction0();
                                stressMoneySwipe.setStateEight();
                                stressMoney.setTextResId(R.drawable.trip_s6_stress_man_money).setDragFlag(false);
                            }
                        }
                    });

            // Dropping the money counts only while stress is in extra state 1 and the money is
            // normal. It then moves stress to setStateFive and rebinds the current state so the
            // slot indicators and money piece are refreshed.
            stressMoney = ViewBuilders.newBuilderForType(context, rootView, R.id.groStressMoney)
                    .setDragListener(R.drawable.trip_s6_stress_man_money, new ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int tag) {
                            if (tag == 5) {
                                if (stress.isExtraState(1) && stressMoney.isNormalState()) {
                                    SoundManager.getInstance(context).playResult2();
                                    stress.setStateFive();
                                    stressMoney.setDragFlag(true);
                                    bindState(state);
                                } else {
                                    stressMoney.resetView();
                                    return;
                                }
                            }
                        }
                    });

            // Main piece of the stress group, in drag slot 2, with close, open, find and gone
            // pictures plus one extra picture.
            stress = ViewBuilders.newBuilderForType(context, rootView, R.id.groStress)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.trip_s6_stress_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.trip_s6_stress_open)
                    .setCheckedValue(R.drawable.trip_s6_stress_find)
                    .setFocusedValue(R.drawable.trip_s6_stress_gone)
                    .setExtraValue1(R.drawable.trip_s6_stress_etc1);
            {
                // Registered after the assignment because getFindType compares against the stress
                // field. The drag picture is the image of FindMail.
                stress.setDragListener(getFindType(stress).getImageRes(), new ViewBuilder.DragCallback() {
                    public void onDragAction(int tag) {
                        if (tag == 0 && stress.isSelected() == false) {
                            returnPiece(stress);
                        } else if (MatcherFactory.intMatcher(tag).isInRange(8, 9)) {
                            if (stress.isNormalState()) {
                                SoundManager.getInstance(context).playAnswer2();
                                stress.setStateEight();
                            } else if (stress.isCheckedState()) {
                                playMoveAnimation(stress, stress.isCheckedState());
                            } else if (stress.isPressedState()) {
                                SoundManager.getInstance(context).playAnswer2();
                                stress.setGoneState();
                            }
                        } else if (tag == 5) {
                            // Unlike gotgam, the stage check comes first, so any drop while
                            // TripStress is not current shows the fail message. When the stage is
                            // current, a pressed stress advances, then after 1.3 seconds it moves
                            // to invisible state 1.
                            if (checkStageEntry(stress) == false) {
                                if (stress.isPressedState()) {
                                    SoundManager.getInstance(context).playResult2();
                                    stress.setStateNine();
                                    DelayTimers.delayFractionalSeconds(1.3).start(new DelayListener() {
                                        @Override
                                        public void onFinished() {
                                            SoundManager.getInstance(context).playAmbient6();
                                            stress.setInvisibleState(1);
                                        }
                                    });
                                } else {
                                    stress.resetView();
                                    return;
                                }
                            }
                        }
                    }
                });
            }

            // Every drag event on the gift, whatever its tag, opens a gift dialog for
            // MissionKind.TripCat in this slot. A sound plays only on tag 0.
            gift = ViewBuilders.newBuilderForType(context, rootView, R.id.groGift)
                    .setDragListener(R.drawable.find_s3_cat3, new ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int tag) {
                            if (tag == 0) {
                                SoundManager.getInstance(context).playAmbient34();
                            }
                            GiftViews.create(context)
                                    .claimGiftInSlot(MissionKind.TripCat, gift, tag)
                                    .show();
                        }
                    });

            // Decorative cat piece that is not kept in a field. It only plays a sound on tag 0.
            ViewBuilders.newBuilderForType(context, rootView, R.id.groCat1)
                    .setDragListener(R.drawable.find_s3_cat1, new ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int tag) {
                            if (tag == 0) {
                                SoundManager.getInstance(context).playAmbient34();
                            }
                        }
                    });
        }

        /**
         * Sends a found piece back to the goods list. Reading the state before resetView and
         * setting it again afterwards keeps the piece's progress. Any dialog result rebinds the
         * current state so the slots refresh.
         */
        private void returnPiece(final ViewBuilder p) {
            int tempState = p.getState();
            p.resetView();
            p.setState(tempState);
            SoundManager.getInstance(context).playAction2();
            TripGoodsFactory.create(context)
                    .setListener(new TripGoodsFactory.GoodsView.ResultListener() {
                        @Override
                        public void onResult(int tag) {
                            bindState(state);
                        }
                    })
                    .bind(getFindType(p)).show();
        }

        /**
         * Uses the fail message of the stage that is current when it is called.
         */
        private void showEventMessage() {
            showMessageAndExit(state.getCurrentStage().getFailMessage());
        }

        /**
         * Shows the message in a scene. On any result, the saved progress is reset and saved, and
         * TripAct is finished with result 1.
         */
        private void showMessageAndExit(String message) {
            SoundManager.getInstance(context).playAction0();
            SceneFactory.create(context)
                    .setListener(new SceneFactory.SceneView.SceneListener() {
                        @Override
                        public void onResult(int tag) {
                            ProgressStore.from(context).reset().save();
                            ProgressStore.to(context, TripAct.class).finishWithResult(1);
                        }
                    })
                    .showText(message).show();
        }

        /**
         * Forwards a stage number to the listener only when one has been set.
         */
        private void notifyListener(int stage) {
            if (listener != null) {
                listener.onStageSelected(stage);
            }
        }

        /**
         * p must belong to one of the five groups, because getStageType returns null otherwise and
         * isGained is then called on null. A gained quest shows the piece with an empty picture
         * and its drag flag set. An unfinished quest hides and resets it.
         */
        private TripStageView updateSlotVisibility(ViewBuilder p) {
            if (getStageType(p).isGained(context)) {
                p.setDragFlag(true).setTextResId(R.drawable.empty).setVisibleState();
            } else {
                p.setGoneState().resetView();
            }
            return this;
        }

        /**
         * The list holds pieces only when p is one of the five main pieces. Any other piece gives
         * an empty list, so nothing is updated.
         */
        private void updateGroupVisibility(ViewBuilder p) {
            ArrayList<ViewBuilder> views = getGroupPieces(p);
            for (int i = 0; i < views.size(); i++) {
                updateSlotVisibility(views.get(i));
            }
        }

        /**
         * Does nothing when check is false. Otherwise it pulses a green check on p and, when the
         * animation's condition runs, clears the icon, completes p's quest and shows every piece
         * of p's group.
         */
        private void playMoveAnimation(final ViewBuilder p, boolean check) {
            if (check == true) {
                SoundManager.getInstance(context).playAction2();
                p.setImageRes(R.drawable.icon_check_green)
                        .attachButtonAnimation(
                                EffectFactory.variantZero().pulse(),
                                new ViewBuilder.ConditionCallback() {
                                    @Override
                                    public boolean onCondition() {
                                        p.setVisibleState().setImageRes(R.drawable.empty);
                                        state.completeStage(getStageType(p));

                                        // getGroupPieces always returns a new list, so this test
                                        // always passes. The loop builds a fresh list on each pass
                                        // and is empty for pieces outside the five main pieces.
                                        if (getGroupPieces(p) != null) {
                                            for (int i = 0; i < getGroupPieces(p).size(); i++) {
                                                getGroupPieces(p).get(i).setVisibleState();
                                            }
                                        }
                                        return false;
                                    }
                                }
                        );
            }
        }

        /**
         * Maps each main piece to its find item and returns null for all other pieces. The
         * constructor calls it only for main pieces whose fields are already set.
         */
        private FindItem getFindType(ViewBuilder p) {
            if (p == yut) return FindItem.FindCalender;
            else if (p == jeon) return FindItem.FindJeon;
            else if (p == stress) return FindItem.FindMail;
            else if (p == gotgam) return FindItem.FindKnife;
            else if (p == moon) return FindItem.FindMortar;
            return null;
        }

        /**
         * Maps every piece of a group, main or helper, to its quest. The gift, the cat and the top
         * slots give null.
         */
        private TripQuest getStageType(ViewBuilder p) {
            if (p == yut || p == yutPot || p == yutBack || p == yutSwipe) {
                return TripQuest.TripYut;
            } else if (p == jeon || p == jeonSwipe || p == jeonPot || p == jeonPotBack || p == jeonPotUp) {
                return TripQuest.TripJeon;
            } else if (p == moon || p == moonRabbit || p == moonDoor || p == moonPot) {
                return TripQuest.TripMoon;
            } else if (p == gotgam || p == gotgamTiger || p == gotgamTree || p == gotgamWind) {
                return TripQuest.TripGotgam;
            } else if (p == stress || p == stressMoney || p == stressMoneySwipe) {
                return TripQuest.TripStress;
            } else {
                return null;
            }
        }

        /**
         * Builds a new list on each call, with the main piece first. Only the five main pieces
         * give a non-empty list.
         */
        private ArrayList<ViewBuilder> getGroupPieces(ViewBuilder p) {
            ArrayList<ViewBuilder> set = new ArrayList<ViewBuilder>();
            if (p == yut) {
                set.add(yut);
                set.add(yutPot);
                set.add(yutBack);
                set.add(yutSwipe);
            } else if (p == jeon) {
                set.add(jeon);
                set.add(jeonSwipe);
                set.add(jeonPot);
                set.add(jeonPotBack);
                set.add(jeonPotUp);
            } else if (p == moon) {
                set.add(moon);
                set.add(moonRabbit);
                set.add(moonDoor);
                set.add(moonPot);
            } else if (p == gotgam) {
                set.add(gotgam);
                set.add(gotgamTiger);
                set.add(gotgamTree);
                set.add(gotgamWind);
            } else if (p == stress) {
                set.add(stress);
                set.add(stressMoney);
                set.add(stressMoneySwipe);
            }
            return set;
        }

        /**
         * The result is inverted: false means the piece's quest is current and the caller may go
         * on. true means the fail message has been shown and the stage is ending.
         */
        private boolean checkStageEntry(ViewBuilder p) {
            if (state.isCurrent(getStageType(p))) {
                return false;
            } else {
                showEventMessage();
                return true;
            }
        }

        /**
         * Marks the piece as selected. When its quest is also gained, the background just set by
         * bindState is replaced with the empty picture, so finished entries show no dot.
         */
        private void markSlotFound(int index, ViewBuilder p) {
            p.setSelectedFlag(true);
            if (getStageType(p).isGained(context)) {
                topSlots.get(index).setBackgroundColor(R.drawable.empty);
            }
        }

        /**
         * Returns this so it can be chained after create.
         */
        public TripStageView setListener(TripStageListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Also called again from returnPiece and the stressMoney drop to refresh the screen after
         * a change.
         */
        public void bindState(StageManager.StageProgress state) {
            this.state = state;
            summary.bindState(state);

            // Group visibility is refreshed only when the result is 0. Any other result leaves the
            // pieces as they are.
            if (state.getResult() == 0) {
                updateGroupVisibility(yut);
                updateGroupVisibility(jeon);
                updateGroupVisibility(moon);
                updateGroupVisibility(gotgam);
                updateGroupVisibility(stress);
            }

            ArrayList<FindItem> list = state.getActFinds();
            // Example: when entry 2 is gained, slot 2 gets the not-dot background and gotgam is
            // marked found. Entries that are not gained get the find-dot background instead.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isGained(context)) {
                    topSlots.get(i).setBackgroundColor(R.drawable.game_goods_not_dot);
                    // The fixed link from list index to piece is 0 moon, 1 stress, 2 gotgam, 3 yut
                    // and 4 jeon.
                    ViewBuilder tPiece = null;
                    if (i == 0) tPiece = moon;
                    else if (i == 1) tPiece = stress;
                    else if (i == 2) tPiece = gotgam;
                    else if (i == 3) tPiece = yut;
                    else if (i == 4) tPiece = jeon;
                    else continue;
                    markSlotFound(i, tPiece);
                } else {
                    topSlots.get(i).setBackgroundColor(R.drawable.game_goods_find_dot);
                }
            }

            // Unless the money or its swipe is pressed, the money picture is cleared and its drag
            // flag set again, so it stays unavailable until the swipe opens it.
            if (stressMoneySwipe.isPressedState() == false &&
                    stressMoney.isPressedState() == false) {
                stressMoney.setTextResId(R.drawable.empty);
                stressMoney.setDragFlag(true);
            }
        }

        /**
         * Callback for a selected stage number; it is called only through notifyListener.
         */
        public interface TripStageListener {
            void onStageSelected(int stage);
        }
    }
}
