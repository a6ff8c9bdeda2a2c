/*
 * Runs the sixth find stage: a room of objects, each a ViewBuilder whose display state is moved by
 * its own click, index-touch or drag handler, with sounds and animations. Handlers read and change
 * each other's states, so an object often reacts only while a related one is in a given state, as
 * the knife's drag action 5 counts only while its drawer is open. Finishing handlers call
 * submitAnswer, which marks the mapped FindItem done with a green check when the view is checked.
 * bindModel hands the session to the bottom panel and, for session state 0, restores each object
 * from whether its item is gained.
 */
package com.multi.actfind;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.GameProgress;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.fram.anim.ViewAnims;
import com.lib.fram.anim.MoveAnimation;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.MatcherFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

public class FindStageSixFactory {
    private FindStageSixFactory() {}

    public static StageSixView create(Context context, ViewGroup parent) {
        return new StageSixView(context, parent);
    }

    public static class StageSixView extends ViewParams {
        FindBottomPanelFactory.BottomPanelView bottomPanel;
        /**
         * Handlers and mapToItemType compare these builders by reference, so each field must keep
         * the instance assigned in the constructor.
         */
        ViewBuilder mortarTape, mortarControl, mortarTapeDrag, mortar, mail, mailDragStay;
        ViewBuilder draw1, draw2, draw3, knifeSwipe, knife, calenderDraw, calenderSwipe, calender;
        ViewBuilders.ViewBuilder jeon, jeonGift, jeonPic;
        /**
         * Set only by bindModel and read by submitAnswer's success callback when it marks an item
         * done.
         */
        FindManager.FindSession model;
        StageListener listener;

        private StageSixView(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.findview_body_stage6);

            setMode(1);
            // The bottom panel is built into this stage's container and receives the same session
            // in bindModel.
            bottomPanel = FindBottomPanelFactory.create(context, container);

            // Normal and selected both show the closed tape and pressed shows it open, so taps
            // alternate between the closed and open pictures.
            mortarTape = ViewBuilders.newBuilderForType(context, container, R.id.groMortarTape)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s6_mortar_tape_close)
                    .setSelectedValue(R.drawable.find_s6_mortar_tape_close)
                    .setPressedValue(R.drawable.find_s6_mortar_tape_open)
                    .setClickCallback(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // Taps count only while the mortar is still in its normal state. The
                            // handler reads mortar and mortarTapeDrag when it runs, so their later
                            // assignment in this constructor is seen as long as no tap arrives
                            // during construction.
                            if (mortar.isNormalState()) {
                                if (mortarTape.isNormalState()) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    mortarTape.setStateEight();
                                    // Opening pairs the drag view's flag false with the tape
                                    // picture; closing restores flag true with the empty picture,
                                    // the same pairing the drag view is created with.
                                    mortarTapeDrag.setDragFlag(false).setTextResId(R.drawable.find_s6_mortar_tape);
                                } else if (mortarTape.isPressedState()) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    mortarTape.setGoneState();
                                    mortarTapeDrag.setDragFlag(true).setTextResId(R.drawable.empty);
                                }
                            }
                        }
                    });

            mortarControl = ViewBuilders.newBuilderForType(context, container, R.id.groMortarControl)
            .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                @Override
                public void onIndexTouch(int index, int indexSub) {
                    // Acts only for touch index 0 while the mortar is pressed; other indexes and
                    // states are ignored.
                    if (index == 0 && mortar.isPressedState()) {
                        mortarTapeDrag.setDragFlag(true);
                        SoundManager.getInstance(context).playAction0();
                        // Each setPendingVolume is chained straight into the play call it
                        // precedes: 0.3 for the ambient sound, 2.0 for the result sound, while the
                        // first sound gets no pending volume.
                        SoundManager.getInstance(context).setPendingVolume(0.3).playAmbient30();
                        SoundManager.getInstance(context).setPendingVolume(2.0).playResult2();
                        // The mortar first turns 180 degrees; the text layer then waits 0.5 s and
                        // scales from 1.7 to 0 over 2915 ms, and its condition callback moves both
                        // mortar and tape drag to state five.
                        mortar.attachAnimationAlt(MoveAnimation.create().scaleX(1.0).scaleY(1.0).rotate(180), null);
                        mortar.attachTextAnimation(ViewAnims.create().delay(0.5).scale(1.7, 0.0).duration(2915),
                                new ViewBuilders.ViewBuilder.ConditionCallback() {
                                    @Override
                                    public boolean onCondition() {
                                        mortar.setStateFive();
                                        mortarTapeDrag.setStateFive();
                                        return false;
                                    }
                                });
                    }
                }
            });

            (mortarTapeDrag = ViewBuilders.newBuilderForType(context, container, R.id.groMortarTapeDrag)
                    .setDragListener(R.drawable.find_s6_mortar_tape, new ViewBuilders.ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int action) {

                            // Action 5 on the tape drag moves the mortar to state eight only while
                            // the mortar is normal; in any other mortar state the drag view is
                            // reset with resetView.
                            if (action == 5) {
                                if (mortar.isNormalState()) {
                                    SoundManager.getInstance(context).playAmbient14();
                                    mortar.setStateEight();
                                } else {
                                    mortarTapeDrag.resetView();
                                }
                            } else if (MatcherFactory.intMatcher(action).matchesAny(8, 9)) {
                                if (mortar.isCheckedState()) {
                                    submitAnswer(mortarTapeDrag);
                                    DelayTimers.delayFractionalSeconds(1.8)
                                            .start(new DelayTimers.DelayedTask.DelayListener() {
                                                @Override
                                                public void onFinished() {
                                                    mortar.setVisibleState();
                                                }});
                                } else {
                                    submitAnswer(mortarTapeDrag);
                                }
                            }
                        }
                    })).setTextResId(R.drawable.empty).setDragFlag(true);

            // The mortar's own index-click handler does nothing; its states are moved by the tape
            // drag and the control. Selected and checked share the found picture, and focused
            // shows the closed one like normal.
            mortar = ViewBuilders.newBuilderForType(context, container, R.id.groMortar)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.find_s6_mortar_close)
                    .setSelectedValue(R.drawable.find_s6_mortar_find)
                    .setPressedValue(R.drawable.find_s6_mortar_open)
                    .setCheckedValue(R.drawable.find_s6_mortar_find)
                    .setFocusedValue(R.drawable.find_s6_mortar_close)
                    .setTextResId(R.drawable.find_s6_mortar_pro).setOnIndexClickListener(new ViewBuilders.ViewBuilder.IndexClickCallback() {
                        @Override
                        public void onIndexClick(int index) {
                        }
                    });
            mail = ViewBuilders.newBuilderForType(context, container, R.id.groMail)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.find_s6_mail_close)
                    .setSelectedValue(R.drawable.find_s6_mail_clean)
                    .setPressedValue(R.drawable.find_s6_mail_close)
                    .setCheckedValue(R.drawable.find_s6_mail_find)
                    .setFocusedValue(R.drawable.empty)
                    .setDragListener(R.drawable.find_s6_mail_heart, new ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int action) {
                            // The first action 5 on a normal mail moves it to state five and sets
                            // its drag flag true; an action 5 in any other state resets the view.
                            if (action == 5) {
                                if (mail.isNormalState()) {
                                    SoundManager.getInstance(context).playAmbient14();
                                    mail.setStateFive().setDragFlag(true);
                                } else {
                                    mail.resetView();
                                }
                            } else if (MatcherFactory.intMatcher(action).matchesAny(8, 9)) {
                                if (mail.isCheckedState())
                                    submitAnswer(mail);
                            }
                        }
                    });
            // The memo view has no touch handling; it exists only so mapToItemType and bindModel
            // treat it as part of the mail item.
            mailDragStay = ViewBuilders.newBuilderForType(context, container, R.id.groMailDragStay)
                    .setTextResId(R.drawable.find_s6_mail_memo)
                    .setTouchListenerSimple(null);
            // The three drawers only open and close: a tap in normal state calls setStateEight, a
            // tap while pressed calls setGoneState, and other states ignore taps. They never
            // submit, map to no item and are not restored in bindModel.
            draw1 = ViewBuilders.newBuilderForType(context, container, R.id.groDraw1)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s6_knife1_close)
                    .setSelectedValue(R.drawable.find_s6_knife1_close)
                    .setPressedValue(R.drawable.find_s6_knife1_open)
                    .setCheckedValue(R.drawable.find_s5_stick_find)
                    .setFocusedValue(R.drawable.find_s5_stick_gone)
                    .setClickCallback(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            if (draw1.isNormalState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                draw1.setStateEight();
                            } else if (draw1.isPressedState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                draw1.setGoneState();
                            }
                        }
                    });
            // Same toggle as draw1; only the closed picture differs, the open and later pictures
            // are shared.
            draw2 = ViewBuilders.newBuilderForType(context, container, R.id.groDraw2)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s6_knife2_close)
                    .setSelectedValue(R.drawable.find_s6_knife2_close)
                    .setPressedValue(R.drawable.find_s6_knife1_open)
                    .setCheckedValue(R.drawable.find_s5_stick_find)
                    .setFocusedValue(R.drawable.find_s5_stick_gone)
                    .setClickCallback(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            if (draw2.isNormalState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                draw2.setStateEight();
                            } else if (draw2.isPressedState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                draw2.setGoneState();
                            }
                        }
                    });
            draw3 = ViewBuilders.newBuilderForType(context, container, R.id.groDraw3)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s6_knife3_close)
                    .setSelectedValue(R.drawable.find_s6_knife3_close)
                    .setPressedValue(R.drawable.find_s6_knife1_open)
                    .setCheckedValue(R.drawable.find_s5_stick_find)
                    .setFocusedValue(R.drawable.find_s5_stick_gone)
                    .setClickCallback(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            if (draw3.isNormalState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                draw3.setStateEight();
                            } else if (draw3.isPressedState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                draw3.setGoneState();
                            }
                        }
                    });
            // Touch index -1 drives the drawer's open, close and submit steps; index 0 while
            // pressed moves it to state nine.
            knifeSwipe = ViewBuilders.newBuilderForType(context, container, R.id.groKnifeSwipe)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s6_knife_close)
                    .setSelectedValue(R.drawable.find_s6_knife_close)
                    .setPressedValue(R.drawable.find_s6_knife_open)
                    .setCheckedValue(R.drawable.find_s6_knife_find)
                    .setFocusedValue(R.drawable.find_s6_knife_gone)
                    .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int index, int indexSub) {
                            // Branch order matters: normal goes to state eight, pressed or focused
                            // goes to gone state, checked submits and sets the knife to visible
                            // state 1.8 s later, and any remaining state still submits, which
                            // shows a red cross unless the drawer is active.
                            if (index == -1) {
                                if (knifeSwipe.isNormalState()) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    knifeSwipe.setStateEight();
                                } else if (knifeSwipe.isPressedState() || knifeSwipe.isFocusedState()) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    knifeSwipe.setGoneState();
                                } else if (knifeSwipe.isCheckedState()) {
                                    submitAnswer(knifeSwipe);
                                    DelayTimers.delayFractionalSeconds(1.8).
                                        start(new DelayTimers.DelayedTask.DelayListener() {
                                            @Override
                                            public void onFinished() {
                                                knife.setVisibleState();
                                            }
                                        });
                                } else
                                    submitAnswer(knifeSwipe);
                            } else if (index == 0 && knifeSwipe.isPressedState()) {
                                knifeSwipe.setStateNine();
                            }
                        }
                    });
            // Action 5 on the knife counts only while the drawer is pressed, focused or in extra
            // state 1 or 2; it then sets the knife's flag true and the drawer to state five. In
            // any other drawer state the knife is reset, and actions other than 5 are ignored.
            knife = ViewBuilders.newBuilderForType(context, container, R.id.groKnife)
                    .setDragListener(R.drawable.find_s6_knife_drag, new ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int action) {
                            if (action == 5) {
                                if (knifeSwipe.isPressedState() || knifeSwipe.isFocusedState() ||
                                        knifeSwipe.isExtraState(1) || knifeSwipe.isExtraState(2)) {
                                    SoundManager.getInstance(context).playAmbient14();
                                    knife.setDragFlag(true);
                                    knifeSwipe.setStateFive();
                                } else
                                    knife.resetView();
                            }
                        }
                    });
            calenderDraw = ViewBuilders.newBuilderForType(context, container, R.id.groCalenderDraw)
                    .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int index, int indexSub) {
                            // Only touch index 9 reacts: an 80 ms animation runs on the calendar,
                            // and its condition callback moves the drawer to state eight and plays
                            // a sound.
                            if (index == 9) {
                                calender.attachTextAnimation(MoveAnimation.create().duration(80),
                                        new ViewBuilders.ViewBuilder.ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                calenderDraw.setStateEight();
                                                SoundManager.getInstance(context).playAction2();
                                                return false;
                                            }
                                        });
                            }
                        }
                    });
            calenderSwipe = ViewBuilders.newBuilderForType(context, container, R.id.groCalenderSwipe)
                    .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int index, int indexSub) {
                            // Every branch needs the calendar drawer pressed. Indexes 3 or 9 move
                            // a normal calendar to state eight, 0 or 6 move pressed to nine or
                            // focused to five, and -1 submits; for example index 6 with the
                            // calendar focused plays a sound and calls setStateFive.
                            if (calenderDraw.isPressedState() && MatcherFactory.intMatcher(index).matchesAny(3, 9)) {
                                SoundManager.getInstance(context).playAction2();
                                if (calender.isNormalState())
                                    calender.setStateEight();
                            } else if (calenderDraw.isPressedState() && MatcherFactory.intMatcher(index).matchesAny(0, 6)) {
                                SoundManager.getInstance(context).playAction2();
                                if (calender.isPressedState())
                                    calender.setStateNine();
                                else if (calender.isFocusedState())
                                    calender.setStateFive();
                            } else if (calenderDraw.isPressedState() && index == -1) {
                                // The swipe view, not the calendar, is what gets submitted; it is
                                // set to state five just before submitAnswer reads its state, and
                                // the calendar returns to visible state 1.8 s later.
                                if (calender.isCheckedState()) {
                                    calenderSwipe.setStateFive();
                                    submitAnswer(calenderSwipe);
                                    DelayTimers.delayFractionalSeconds(1.8)
                                            .start(new DelayTimers.DelayedTask.DelayListener() {
                                                @Override
                                                public void onFinished() {
                                                    calender.setVisibleState();
                                                }});
                                } else
                                    submitAnswer(calenderSwipe);
                            }
                        }
                    });
            // The calendar has no handler; the calendar drawer and swipe views move its states.
            calender = ViewBuilders.newBuilderForType(context, container, R.id.groCalender)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s6_calendar_close)
                    .setSelectedValue(R.drawable.empty)
                    .setPressedValue(R.drawable.find_s6_calendar_open)
                    .setCheckedValue(R.drawable.find_s6_calendar_find)
                    .setFocusedValue(R.drawable.find_s6_calendar_gone);

            // Extra value 1 supplies a picture for extra state 1, which the index -1 handler below
            // checks for.
            jeon = ViewBuilders.newBuilderForType(context, container, R.id.groJeon)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s6_jeon_close)
                    .setSelectedValue(R.drawable.find_s6_jeon_close)
                    .setPressedValue(R.drawable.find_s6_jeon_open)
                    .setCheckedValue(R.drawable.find_s6_jeon_find)
                    .setFocusedValue(R.drawable.find_s6_jeon_gone)
                    .setExtraValue1(R.drawable.find_s6_jeon_ect1)
                    .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int index, int indexSub) {
                            // Index -1 steps the jeon through its states: normal to eight, pressed
                            // to gone, checked to submit, and separate steps for active and extra
                            // state 1.
                            if (index == -1) {
                                if (jeon.isNormalState()) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    jeon.setStateEight();
                                    // Going to state eight hides gift and picture with flag true
                                    // and the empty drawable; the pressed-to-gone step below shows
                                    // them with flag false.
                                    jeonGift.setDragFlag(true).setTextResId(R.drawable.empty);
                                    jeonPic.setDragFlag(true).setTextResId(R.drawable.empty);
                                } else if (jeon.isPressedState()) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    jeon.setGoneState();
                                    // The gift is only shown while it has not been collected yet
                                    if (!MissionKind.FindElephant.hasGift(context, GameProgress.getStore(context).getPhase()))
                                        jeonGift.setDragFlag(false).setTextResId(R.drawable.find_s6_gift_brid);
                                    // The picture is shown whenever the jeon goes from pressed to
                                    // gone, unlike the gift.
                                    jeonPic.setDragFlag(false).setTextResId(R.drawable.find_s6_mail_etc);
                                } else if (jeon.isCheckedState()) {
                                    // A checked jeon is submitted only for sub-index 3; other
                                    // sub-indexes do nothing.
                                    if (indexSub == 3) {
                                        submitAnswer(jeon);
                                    }
                                } else if (jeon.isActiveState()) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    // Tapping an active jeon calls setInvisibleState(1); tapping
                                    // it in extra state 1 calls setVisibleState.
                                    jeon.setInvisibleState(1);
                                } else if (jeon.isExtraState(1)) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    jeon.setVisibleState();
                                }
                            } else if (index == 0 && jeon.isPressedState()) {
                                // Index 0 while pressed sets state nine at once and, one second
                                // later, plays a sound and sets state five.
                                jeon.setStateNine();
                                SoundManager.getInstance(context).playAmbient22();
                                DelayTimers.delaySeconds(1)
                                        .start(new DelayTimers.DelayedTask.DelayListener() {
                                            @Override
                                            public void onFinished() {
                                                SoundManager.getInstance(context).playAction2();
                                                jeon.setStateFive();
                                            }
                                        });
                            }
                        }
                    });
            jeonGift = ViewBuilders.newBuilderForType(context, container, R.id.groJeonGift)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.find_s6_gift_close)
                    .setSelectedValue(R.drawable.find_s6_gift_find)
                    .setPressedValue(R.drawable.find_s6_gift_find)
                    .setDragListener(R.drawable.find_s6_gift_brid, new ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int action) {
                            // Only action 5 on a normal gift changes its state, to visible with
                            // flag true; every drag action, that one included, is then passed to
                            // claimGiftInSlot for the FindElephant mission and the resulting gift
                            // view is shown.
                            if (jeonGift.isNormalState() && action == 5) {
                                jeonGift.setVisibleState().setDragFlag(true);
                            }
                            GiftViews.create(context).claimGiftInSlot(MissionKind.FindElephant, jeonGift, action).show();
                        }
                    });
            // The picture registers its drag drawable with no callback, so no code here reacts to
            // its drags.
            jeonPic = ViewBuilders.newBuilderForType(context, container, R.id.groJeonPic)
                    .setDragListener(R.drawable.find_s6_mail_etc, null);
            // The cat is not kept in a field; its only behaviour is a sound on drag action 0.
            ViewBuilders.newBuilderForType(context, container, R.id.groCat1)
                    .setDragListener(R.drawable.find_s3_cat1, new ViewBuilder.DragCallback() {
                        @Override
                        public void onDragAction(int action) {
                            if (action == 0)
                                SoundManager.getInstance(context).playAmbient34();
                        }
                    });
        }

        /**
         * Reads the listener once into a local and does nothing when none is set.
         */
        private void notifyPhase(int phase) {
            StageListener current = listener;
            if (current != null) {
                current.onStageSelected(phase);
            }
        }

        /**
         * Restores one view from saved progress. If the view's item is gained, the view gets flag
         * true and visible state, and with actionInvisible its picture is also cleared, as
         * bindModel asks for mail and knife; otherwise it goes to gone state and is reset. Returns
         * this so bindModel can chain calls.
         */
        private StageSixView updateItemState(ViewBuilder vb, boolean actionInvisible) {
            // Needs a view that mapToItemType maps to an item; each view bindModel passes does.
            if (mapToItemType(vb).isGained(context)) {
                vb.setDragFlag(true).setVisibleState();
                if (actionInvisible) vb.setTextResId(R.drawable.empty);
            } else {
                vb.setGoneState().resetView();
            }
            return this;
        }

        // Shows a check or a cross on the view and marks its item as found when correct
        private void submitAnswer(ViewBuilder vb) {
            // Only the checked state counts as correct. An active view gets neither sound nor
            // mark, so submits while active stay silent.
            if (vb.isCheckedState()) {
                SoundManager.getInstance(context).playAnswer0();
                vb.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(),
                        new ViewBuilder.ConditionCallback() {
                            @Override
                            public boolean onCondition() {
                                // Runs from the pulse's condition callback: the check picture is
                                // cleared, the view goes to visible state, and the session marks
                                // the mapped item done, so bindModel must have set model by then.
                                vb.setVisibleState().setImageRes(
                                        R.drawable.empty);
                                model.markDone(mapToItemType(vb));
                                return false;
                            }
                        });
            } else if (!vb.isActiveState()) {
                SoundManager.getInstance(context).playAnswer1();
                // A wrong answer shows the red cross with the same pulse but passes no callback,
                // so nothing here changes the session.
                vb.setImageRes(R.drawable.icon_x_red).attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
            }
        }

        /**
         * Compares builder references, not contents. Each found item has several views, e.g.
         * mortar, tape, tape drag and control all give FindMortar; the drawers, gift and picture
         * give null.
         */
        private FindItem mapToItemType(ViewBuilders.ViewBuilder vb) {
            if (vb == mortar  || vb == mortarTapeDrag || vb == mortarControl || vb == mortarTape) return FindItem.FindMortar;
            if (vb == mail  || vb == mailDragStay) return FindItem.FindMail;
            if (vb == knife  || vb == knifeSwipe) return FindItem.FindKnife;
            if (vb == calender  || vb == calenderDraw || vb == calenderSwipe) return FindItem.FindCalender;
            if (vb == jeon) return FindItem.FindJeon;
            return null;
        }

        public StageSixView setListener(StageListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The bottom panel is rebound on every call, but views are restored from gained items only
         * when the session state is 0; for other states they keep their current look.
         */
        public void bindModel(FindManager.FindSession model) {
            this.model = model;
            bottomPanel.bindModel(model);
            if(model.getState()==0){
                // Only mail and knife pass actionInvisible true, so their gained pictures are
                // cleared while the rest keep theirs.
                updateItemState(mortar, false).updateItemState(mortarControl, false).updateItemState(mortarTape, false);
                updateItemState(mail, true).updateItemState(mailDragStay, false);
                updateItemState(knife, true).updateItemState(knifeSwipe, false);
                updateItemState(calender, false).updateItemState(calenderDraw, false).updateItemState(calenderSwipe, false);
                updateItemState(jeon, false);
            }
        }
        public interface StageListener {
            void onStageSelected(int phase);
        }

    }
}
