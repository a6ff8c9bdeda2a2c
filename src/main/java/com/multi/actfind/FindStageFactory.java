/*
 * Runs a find stage screen: a factory hands out a view that inflates the stage layout, wires its
 * pictures to click, touch and drag handlers, and restores their look from a find session. Every
 * handler reads the session from the round field, which only refresh assigns, so refresh must run
 * before any handler marks an item done. Most accepted moves change one or more view states, play
 * a sound and call refresh(round), which rebinds the bottom panel and reapplies each view's state
 * images. itemKindOf ties each group of views to one FindItem, used both when marking items done
 * and when restoring slots.
 */
package com.multi.actfind;

import android.content.Context;
import android.view.ViewGroup;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.MatcherFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

public class FindStageFactory {
    /**
     * Holder for the factory method only; it is never instantiated.
     */
    private FindStageFactory() {
    }

    /**
     * Builds a new stage view on each call; the view has no session until refresh is called on it.
     */
    public static FindStageView create(Context context, ViewGroup parent) {
        return new FindStageView(context, parent);
    }

    /**
     * Stage view whose constructor registers every handler; handlers only act later, when the user
     * touches, clicks or drags.
     */
    public static class FindStageView extends ViewParams {
        /**
         * Bottom panel built on the stage container; refresh rebinds it to each session passed in.
         */
        FindBottomPanelFactory.BottomPanelView progress;
        /**
         * Session from the last refresh; handlers and the delayed task read this field when they
         * fire, so they use the latest session, not one captured at construction.
         */
        FindManager.FindSession round;

        ViewBuilder aquaView, jacketView, jacketBackView, jacketGoodView;
        ViewBuilder fishView, fishReelView, fishLineView, fishBaitView;
        ViewBuilder snackView, snackNotiView;
        ViewBuilder noddleView, switchView, posView;

        ViewBuilder drugView, signView, word1View, word2View, word3View;

        ViewBuilder cat1View, cat2View;
        ViewBuilder hanger1View, hanger2View, hanger3View;
        ViewBuilder tableView;

        /**
         * Optional step callback, null until setListener; notifyListener is its only reader.
         */
        StepListener listener;

        private FindStageView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.findview_body_stage3);
            setMode(1);

            progress = FindBottomPanelFactory.create(context, container);

            // Sign has no handler of its own; the three word drags read its state and advance it.
            signView = ViewBuilders
                    .newBuilderForType(context, container, R.id.groSign);

            drugView = ViewBuilders
                    .newBuilderForType(context, container, R.id.groDrug)
                    .setOnIndexClickListener((status) -> {
                        // Only status 3 while drugView is checked completes it; any other status
                        // or state is ignored, with no sound and no red X.
                        if (drugView.isCheckedState() && status == 3) {
                            SoundManager.getInstance(context).playResult2();
                            // Completion pattern shared by every checked branch: a green check
                            // pulse, then in the animation callback the view is blanked with the
                            // empty drawable and its FindItem is marked done.
                            drugView.setImageRes(R.drawable.icon_check_green)
                                    .attachButtonAnimation(EffectFactory.variantZero().pulse(), () -> {
                                        drugView.setVisibleState().setImageRes(R.drawable.empty);
                                        // Runs inside the animation callback and reads round at
                                        // that moment.
                                        round.markDone(itemKindOf(drugView));
                                        return false;
                                    });
                        }
                    });

            // Each word drop counts only in one sign state: word1 needs normal, word2 pressed,
            // word3 focused; an accepted drop moves sign to eight, nine or five respectively and
            // flags that word as dragged.
            word1View = ViewBuilders.newBuilderForType(context, container, R.id.groWord1)
                    .setDragListener(R.drawable.find_s3_word1, (status) -> {
                        if (signView.isNormalState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            word1View.setDragFlag(true);
                            signView.setStateEight();
                            refresh(round);
                        } else if (status == 5) {
                            word1View.resetView();
                        }
                    });

            word2View = ViewBuilders.newBuilderForType(context, container, R.id.groWord2)
                    .setDragListener(R.drawable.find_s3_word2, (status) -> {
                        if (signView.isPressedState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            word2View.setDragFlag(true);
                            signView.setStateNine();
                            refresh(round);
                        } else if (status == 5) {
                            word2View.resetView();
                        }
                    });

            word3View = ViewBuilders.newBuilderForType(context, container, R.id.groWord3)
                    .setDragListener(R.drawable.find_s3_word3, (status) -> {
                        if (signView.isFocusedState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            word3View.setDragFlag(true);
                            signView.setStateFive();
                            refresh(round);
                            // After 1.3 seconds drugView moves to state five and the stage
                            // refreshes again, using whatever round holds when the timer fires.
                            DelayTimers.delayFractionalSeconds(1.3)
                                    .start(new DelayTimers.DelayedTask.DelayListener() {
                                        @Override
                                        public void onFinished() {
                                            drugView.setStateFive();
                                            refresh(round);
                                        }
                                    });
                        } else if (status == 5) {
                            word3View.resetView();
                        }
                    });

            // Target that the jacket is dropped on; its state decides which jacket branch runs.
            jacketBackView = ViewBuilders.newBuilderForType(context, container, R.id.groJacketBack);

            jacketView = ViewBuilders.newBuilderForType(context, container, R.id.groJacket)
                    .setDragListener(R.drawable.find_s3_jacket_fish, (status) -> {
                        // While jacketBack is normal only status 5 counts: it moves jacketBack to
                        // five, shows aquaView and flags the jacket dragged. Other statuses in
                        // that state do nothing, and unlike the word drags no resetView is called.
                        if (jacketBackView.isNormalState()) {
                            if (status == 5) {
                                SoundManager.getInstance(context).playAction0();
                                jacketBackView.setStateFive();
                                jacketView.setDragFlag(true);
                                // aquaView is assigned further down the constructor; the lambda
                                // reads the field when it fires, by which time it is set.
                                aquaView.setVisibleState();
                                refresh(round);
                            }
                        } else if (jacketBackView.isCheckedState() && status == 9) {
                            SoundManager.getInstance(context).playResult2();
                            jacketView.setImageRes(R.drawable.icon_check_green)
                                    .attachButtonAnimation(EffectFactory.variantZero().pulse(), () -> {
                                        jacketBackView.setVisibleState();
                                        jacketView.setImageRes(R.drawable.empty);
                                        round.markDone(itemKindOf(jacketView));
                                        return false;
                                    });

                        }
                    });

            jacketGoodView = ViewBuilders.newBuilderForType(context, container, R.id.groJacketGood)
                    .setScaleDown()
                    .setOnIndexClickListener((status) -> {
                        // Opens the gift claim for the FindGood mission with this view;
                        // jacketGoodView is absent from itemKindOf and refresh never restores it.
                        GiftViews.create(context)
                                .claimGift(MissionKind.FindGood, jacketGoodView).show();
                    });

            aquaView = ViewBuilders.newBuilderForType(context, container, R.id.groAqua);

            // Cat and hanger views get drag images but no listener, so no drop on them changes
            // stage state; itemKindOf returns null for them and refresh leaves them alone.
            cat1View = ViewBuilders.newBuilderForType(context, container, R.id.groCat1)
                    .setDragListener(R.drawable.find_s3_cat1, null);

            cat2View = ViewBuilders.newBuilderForType(context, container, R.id.groCat2)
                    .setDragListener(R.drawable.find_s3_cat2, null);

            fishView = ViewBuilders.newBuilderForType(context, container, R.id.groFish)
                    .setIndexTouchListener((type, index) -> {
                        // A normal fish moves to visible state only on touch type 3. A checked
                        // fish completes on any touch type. Touches that pass both tests show a
                        // red X unless the fish is active, and an active fish ignores touches.
                        if (fishView.isNormalState() && type == 3) {
                            SoundManager.getInstance(context).playAction1();
                            fishView.setVisibleState();
                            refresh(round);
                        } else if (fishView.isCheckedState()) {
                            SoundManager.getInstance(context).playResult2();
                            fishView.setImageRes(R.drawable.icon_check_green)
                                    .attachButtonAnimation(EffectFactory.variantZero().pulse(), () -> {
                                        fishView.setVisibleState().setImageRes(R.drawable.empty);
                                        round.markDone(itemKindOf(fishView));
                                        return false;
                                    });
                        } else if (!fishView.isActiveState()) {
                            SoundManager.getInstance(context).playAnswer2();
                            showMismatch(fishView);
                        }
                    });

            hanger1View = ViewBuilders.newBuilderForType(context, container, R.id.groHanger1)
                    .setDragListener(R.drawable.find_s3_hanger1, null);

            hanger2View = ViewBuilders.newBuilderForType(context, container, R.id.groHanger2)
                    .setDragListener(R.drawable.find_s3_hanger2, null);

            hanger3View = ViewBuilders.newBuilderForType(context, container, R.id.groHanger3)
                    .setDragListener(R.drawable.find_s3_hanger3, null);

            fishReelView = ViewBuilders.newBuilderForType(context, container, R.id.groFishReel)
                    .setDragListener(R.drawable.find_s3_fish_reel, (status) -> {
                        // Reel, line and bait follow the word pattern on fishView: reel needs it
                        // active and sets eight, line needs pressed and sets nine, bait needs
                        // focused and sets five; a status 5 drop in any other fish state returns
                        // the piece with resetView.
                        if (fishView.isActiveState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            fishView.setStateEight();
                            fishReelView.setDragFlag(true);
                            refresh(round);
                        } else if (status == 5) {
                            fishReelView.resetView();
                        }
                    });

            fishLineView = ViewBuilders.newBuilderForType(context, container, R.id.groFishLine)
                    .setDragListener(R.drawable.find_s3_fish_line, (status) -> {
                        if (fishView.isPressedState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            fishView.setStateNine();
                            fishLineView.setDragFlag(true);
                            refresh(round);
                        } else if (status == 5) {
                            fishLineView.resetView();
                        }
                    });

            fishBaitView = ViewBuilders.newBuilderForType(context, container, R.id.groFishBait)
                    .setDragListener(R.drawable.find_s3_fish_bait, (status) -> {
                        if (fishView.isFocusedState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            fishView.setStateFive();
                            fishBaitView.setDragFlag(true);
                            refresh(round);
                        } else if (status == 5) {
                            fishBaitView.resetView();
                        }
                    });


            // Registered with a null handler, so touches on posView run no stage logic.
            posView = ViewBuilders.newBuilderForType(context, container, R.id.groPos)
                    .setTouchListenerSimple(null);

            // Snack handles its own drops: status 5 on normal sets nine, status 5 on pressed sets
            // five, and checked completes on any status. Status 8 or 9 while normal, focused or
            // pressed shows only a red X; status 5 while focused matches no branch and is left to
            // snackNotiView.
            snackView = ViewBuilders.newBuilderForType(context, container, R.id.groSnack)
                    .setDragListener(R.drawable.find_s3_shrimp, (status) -> {
                        if (snackView.isNormalState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            snackView.setStateNine().setDragFlag(true);
                            refresh(round);
                        } else if (snackView.isNormalState() && MatcherFactory.intMatcher(status).matchesAny(8, 9)) {
                            SoundManager.getInstance(context).playAnswer2();
                            showMismatch(snackView);
                        } else if (snackView.isFocusedState() && MatcherFactory.intMatcher(status).matchesAny(8, 9)) {
                            SoundManager.getInstance(context).playAnswer2();
                            showMismatch(snackView);
                        } else if (snackView.isPressedState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            snackView.setStateFive().setDragFlag(true);
                            refresh(round);
                        } else if (snackView.isPressedState() && MatcherFactory.intMatcher(status).matchesAny(8, 9)) {
                            SoundManager.getInstance(context).playAnswer2();
                            showMismatch(snackView);
                        } else if (snackView.isCheckedState()) {
                            SoundManager.getInstance(context).playResult2();
                            snackView.setImageRes(R.drawable.icon_check_green)
                                    .attachButtonAnimation(EffectFactory.variantZero().pulse(), () -> {
                                        snackView.setVisibleState().setImageRes(R.drawable.empty);
                                        round.markDone(itemKindOf(snackView));
                                        return false;
                                    });
                        }
                    });

            snackNotiView = ViewBuilders.newBuilderForType(context, container, R.id.groSnackNoti)
                    .setDragListener(R.drawable.find_s3_snack_noti_shrimp, (status) -> {
                        // Dropping the notice moves snack from normal to eight or from focused to
                        // five; only these two paths reach the shared tail that flags the notice
                        // dragged and refreshes.
                        if (snackView.isNormalState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            snackView.setStateEight();
                        } else if (snackView.isFocusedState() && status == 5) {
                            SoundManager.getInstance(context).playAction0();
                            snackView.setStateFive();
                        } else if (status == 5) {
                            snackNotiView.resetView();
                            return;
                        } else {
                            return;
                        }
                        snackNotiView.setDragFlag(true);
                        refresh(round);
                    });


            switchView = ViewBuilders.newBuilderForType(context, container, R.id.groSwitch)
                    .setClickCallback(() -> {
                        // Toggle: a normal switch moves itself and noddleView to visible state,
                        // any other state hides both with gone state, so noddleView shows and
                        // hides with the switch. The same sound plays either way, and noddleView
                        // is assigned below but read only when clicked.
                        if (switchView.isNormalState()) {
                            SoundManager.getInstance(context).playAmbient3();
                            switchView.setVisibleState();
                            noddleView.setVisibleState();
                        } else {
                            SoundManager.getInstance(context).playAmbient3();
                            switchView.setGoneState();
                            noddleView.setGoneState();
                        }
                        refresh(round);
                    });

            tableView = ViewBuilders.newBuilderForType(context, container, R.id.groTable)
                    .setClickCallback(() -> {
                        // Table taps do nothing unless switchView is active. Each tap steps
                        // noddleView once: active to eight, pressed to nine, focused to five, and
                        // checked back to visible; noddleView is read when tapped, after its
                        // assignment below.
                        if (switchView.isActiveState()) {
                            SoundManager.getInstance(context).playAction0();
                            if (noddleView.isActiveState()) {
                                noddleView.setStateEight();
                            } else if (noddleView.isPressedState()) {
                                noddleView.setStateNine();
                            } else if (noddleView.isFocusedState()) {
                                // A focused noddleView whose FindNoddle item is already gained
                                // goes to visible instead of five.
                                if (!itemKindOf(noddleView).isGained(context)) {
                                    noddleView.setStateFive();
                                } else {
                                    noddleView.setVisibleState();
                                }
                            } else if (noddleView.isCheckedState()) {
                                noddleView.setVisibleState();
                            }
                            refresh(round);
                        }
                    });

            noddleView = ViewBuilders.newBuilderForType(context, container, R.id.groNoddle)
                    .setClickCallback(() -> {
                        // Tapping noddleView completes it only in checked state; in every other
                        // state it shows a red X.
                        if (noddleView.isCheckedState()) {
                            SoundManager.getInstance(context).playResult2();
                            noddleView.setImageRes(R.drawable.icon_check_green)
                                    .attachButtonAnimation(EffectFactory
                                            .variantZero().pulse(), () -> {
                                                noddleView.setVisibleState()
                                                        .setImageRes(R.drawable.empty);

                                                round.markDone(itemKindOf(noddleView));
                                                return false;
                                            });
                        } else {
                            SoundManager.getInstance(context).playAnswer2();
                            showMismatch(noddleView);
                        }
                    });
        }

        private void notifyListener(int status) {
            // Copies the field to a local before the null check, so the check and the call use the
            // same listener even if setListener runs in between.
            StepListener l = listener;
            if (l != null) {
                l.onStep(status);
            }
        }

        private void updateSlot(ViewBuilder holder, boolean isText) {
            // A gained item's slot is flagged as dragged and set visible, and text slots also get
            // their text resource replaced; otherwise the view is reset. The holder must be mapped
            // in itemKindOf, since isGained on a null result throws NullPointerException; all
            // sixteen views that refresh passes are mapped.
            if (itemKindOf(holder).isGained(context)) {
                holder.setDragFlag(true).setVisibleState();
                if (isText) {
                    holder.setTextResId(R.drawable.empty);
                }
            } else {
                holder.resetView();
            }
        }

        private void completeSlot(ViewBuilder holder) {
            // Advances the holder with cycleState, then refreshes with the current round, so round
            // must already be set.
            holder.cycleState();
            refresh(round);
        }

        /**
         * Matches by reference, so only these exact builder fields map; e.g. fishLineView returns
         * FindFish, while the cat, hanger, table, pos and jacketGood views fall through to null.
         */
        private FindItem itemKindOf(ViewBuilder holder) {

            if (holder == drugView) {
                return FindItem.FindDrug;
            }
            if (holder == signView) {
                return FindItem.FindDrug;
            }
            if (holder == word1View) {
                return FindItem.FindDrug;
            }
            if (holder == word2View) {
                return FindItem.FindDrug;
            }
            if (holder == word3View) {
                return FindItem.FindDrug;
            }

            if (holder == jacketView) {
                return FindItem.FindJacket;
            }
            if (holder == jacketBackView) {
                return FindItem.FindJacket;
            }
            if (holder == aquaView) {
                return FindItem.FindJacket;
            }

            if (holder == fishView) {
                return FindItem.FindFish;
            }
            if (holder == fishReelView) {
                return FindItem.FindFish;
            }
            if (holder == fishLineView) {
                return FindItem.FindFish;
            }
            if (holder == fishBaitView) {
                return FindItem.FindFish;
            }

            if (holder == snackView) {
                return FindItem.FindSnack;
            }
            if (holder == snackNotiView) {
                return FindItem.FindSnack;
            }

            if (holder == noddleView) {
                return FindItem.FindNoddle;
            }
            if (holder == switchView) {
                return FindItem.FindNoddle;
            }
            return null;
        }

        private void showMismatch(ViewBuilder holder) {
            // Red X pulse with no completion callback: no state changes and nothing is marked
            // done.
            holder.setImageRes(R.drawable.icon_x_red)
                    .attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
        }

        /**
         * Returns this so the call can be chained after create.
         */
        public FindStageView setListener(StepListener l) {
            listener = l;
            return this;
        }

        public void refresh(FindManager.FindSession find) {
            // Handlers call this with round, so each of their refreshes keeps the same session
            // while rebinding the panel and reapplying the state images below.
            round = find;
            progress.bindModel(find);

            // Restore each slot according to whether its item was already gained
            if (find.getState() == 0) {
                updateSlot(drugView, false);
                updateSlot(signView, false);
                updateSlot(word1View, true);
                updateSlot(word2View, true);
                updateSlot(word3View, true);
                updateSlot(jacketView, true);
                updateSlot(jacketBackView, false);
                updateSlot(aquaView, false);
                updateSlot(fishView, false);
                updateSlot(fishReelView, true);
                updateSlot(fishLineView, true);
                updateSlot(fishBaitView, true);
                updateSlot(snackView, true);
                updateSlot(snackNotiView, true);
                updateSlot(noddleView, true);
                updateSlot(switchView, false);
            }

            // State images are reapplied on every refresh, after any slot restore; each call lists
            // five drawables after a leading number, which is 2 for drugView and snackView and 1
            // for the rest.
            drugView.setStateValues(2,  R.drawable.find_s3_drug_close, R.drawable.find_s3_drug_clean,
                    R.drawable.find_s3_drug_find, R.drawable.find_s3_drug_clean, R.drawable.find_s3_drug_clean);
            signView.setStateValues(1, R.drawable.find_s3_sign_close, R.drawable.find_s3_sign_clean,
                    R.drawable.find_s3_sign_find, R.drawable.find_s3_sign_open, R.drawable.find_s3_sign_gone);

            jacketBackView.setStateValues(1, R.drawable.find_s3_jacket_close, R.drawable.find_s3_jacket_clean,
                    R.drawable.find_s3_jacket_find, R.drawable.find_s3_jacket_clean, R.drawable.find_s3_jacket_clean);
            aquaView.setStateValues(1, R.drawable.find_s3_aqua_close, R.drawable.find_s3_aqua_clean,
                    R.drawable.find_s3_aqua_clean, R.drawable.find_s3_aqua_clean , R.drawable.find_s3_aqua_clean);

            fishView.setStateValues(1, R.drawable.find_s3_fish_close, R.drawable.find_s3_fish_clean,
                    R.drawable.find_s3_fish_find, R.drawable.find_s3_fish_open, R.drawable.find_s3_fish_gone);
            snackView.setStateValues(2, R.drawable.find_s3_snack_close, R.drawable.find_s3_snack_clean,
                    R.drawable.find_s3_snack_find, R.drawable.find_s3_snack_open, R.drawable.find_s3_snack_gone);
            noddleView.setStateValues(1, R.drawable.find_s3_noddle_close, R.drawable.find_s3_noddle_clean,
                    R.drawable.find_s3_noddle_find, R.drawable.find_s3_noddle_open, R.drawable.find_s3_noddle_gone);
            // switchView reuses its close image in every position but the second, which holds the
            // open image.
            switchView.setStateValues(1, R.drawable.find_s3_switch_close, R.drawable.find_s3_switch_open,
                    R.drawable.find_s3_switch_close, R.drawable.find_s3_switch_close, R.drawable.find_s3_switch_close);
        }

        /**
         * Receives an int status; in this class only notifyListener calls it.
         */
        public interface StepListener {
            void onStep(int status);
        }
    }
}
