/*
 * Builds and drives the first stage screen of a trip scene: five draggable item views (leg, towel,
 * hoe, salt, bucket), a tappable water view, a lobster gift slot and a row of five top markers.
 * Each item's drag callback moves the item through ViewBuilder states according to the action code
 * it gets, and most paths end by calling applySession, which redraws every item from the current
 * StageProgress. Finishing an item in its checked state calls completeStage for the item's
 * TripQuest, while locking in an item that is not the current quest goes through exitToTrip
 * instead. The callbacks read the session field that applySession stores, so the view is fed a
 * progress object through applySession before the player interacts.
 */
package com.multi.acttrip;

import android.content.Context;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindItem;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

import java.util.ArrayList;

public class TripBodyViews {
    private TripBodyViews() {}

    public static TripBodyStage1View create(Context context, View parent) {
        return new TripBodyStage1View(context, parent);
    }

    /**
     * Inflates the stage layout and wires every child view in the constructor; all later redrawing
     * is driven from applySession rather than from the callbacks directly.
     */
    public static class TripBodyStage1View extends ViewParams {
        OnStepListener listener;
        ViewBuilder legView;
        BotPanelFactory.BotPanelView botPanel;
        ViewBuilder towelView, hoeView, saltView, bucketView, waterView;
        ViewBuilder legSignView, lobsterView;
        ViewBuilder clamNotView;
        /**
         * One marker per found-item slot, filled in the constructor in the order 0 to 4;
         * applySession indexes it with the same position it uses in getActFinds, so that list can
         * hold at most five entries.
         */
        ArrayList<ViewBuilder> tops = new ArrayList<>();
        /**
         * The last progress passed to applySession; it stays null until that call, and the
         * callbacks and dialogs re-pass it to applySession to redraw.
         */
        StageManager.StageProgress session;

        private TripBodyStage1View(Context context, View parent) {
            super(context, parent, R.layout.tripview_body_stage1);
            setMode(1);
            botPanel = BotPanelFactory.create(context, rootView);
            tops.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop0));
            tops.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop1));
            tops.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop2));
            tops.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop3));
            tops.add(ViewBuilders.newBuilderForType(context, rootView, R.id.groTripTop4));

            // While each builder is being created its own field is still null, so
            // getFindType(field) returns the first entry in its check order whose field is still
            // unassigned; creating leg, then towel, hoe, salt and bucket in that order is what
            // makes each one get its own FindItem image.
            legView = ViewBuilders.newBuilderForType(context, rootView, R.id.groLeg)
                    .setDragListener(getFindType(legView).getImageRes(), new ViewBuilder.DragCallback() {
                        @Override public void onDragAction(int action) {
                            // In the pressed state, action 5 either locks the item in (if
                            // selected) or opens the reveal dialog; other actions below 8 are
                            // ignored, and actions 8 and above fall out of this chain to
                            // completeItem at the end.
                            if(legView.isPressedState()) {
                                if (action == 5) {
                                    if(legView.isSelected()) {
                                        legView.setStateFive().setDragFlag(true);
                                        applySession(session);
                                    }
                                    else showRevealDialog(legView);
                                    return;
                                }
                                else if (action < 8) return;
                            }
                            else if(legView.isCheckedState()) {
                                if(action == 9) {
                                    SoundManager.getInstance(context).playAnswer0();
                                    legView.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(),
                                            new ViewBuilder.ConditionCallback() {
                                                @Override
                                                public boolean onCondition() {
                                                    legView.setStateNine().setImageRes(R.drawable.empty);
                                                    session.completeStage(getSpotOf(legView));
                                                    return false;
                                                }
                                            });
                                    return;
                                }
                                else {
                                    SoundManager.getInstance(context).playAction0();
                                    legView.resetView().setImageRes(R.drawable.empty);
                                    applySession(session);
                                    return;
                                }
                            }
                            else if(action < 8) {
                                if(action == 5)
                                    legView.resetView();
                                return;
                            }
                            completeItem(legView);
                            SoundManager.getInstance(context).playAction0();
                        }
                    });
            waterView = ViewBuilders.newBuilderForType(context, rootView, R.id.groWater)
                .setIndexTouchListener(new ViewBuilder.IndexTouchCallback() {
                    @Override
                    public void onIndexTouch(int index, int action) {
                        // Water reacts only while in its normal state and only to index -2, so it
                        // can be switched on once; the redraw that follows matters because
                        // applySession checks waterView.isActiveState to pick the towel's images.
                        if(!waterView.isNormalState()) return;
                        if(index != -2) return;
                        SoundManager.getInstance(context).playAction1();
                        waterView.setVisibleState(); applySession(session);
                    }
                });
            towelView = ViewBuilders.newBuilderForType(context, rootView, R.id.groTowel)
                .setDragListener(getFindType(towelView).getImageRes(), new ViewBuilder.DragCallback() {
                    @Override
                    public void onDragAction(int action) {
                        // For the towel, pressed actions other than 5 either do nothing (below 8)
                        // or advance it; action 5 on a selected towel locks it in, and on an
                        // unselected one opens the reveal dialog.
                        if(towelView.isPressedState()) {
                            if(action != 5) {
                                if (action < 8) return;
                                completeItem(towelView);
                                return;
                            }
                            else if(towelView.isSelected()) {
                                // The towel may be locked in only while TripFace is the current
                                // quest and the water is active; either check failing leaves the
                                // stage through exitToTrip.
                                if (!session.isCurrent(getSpotOf(towelView)) ||
                                        !waterView.isActiveState()) {
                                    exitToTrip();
                                    return;
                                }
                                towelView.setStateFive().setDragFlag(true);
                            }
                            else {
                                showRevealDialog(towelView);
                                return;
                            }
                        }
                        else if(towelView.isCheckedState()) {
                            if(action == 9) {
                                SoundManager.getInstance(context).playAnswer0();
                                towelView.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(),
                                        new ViewBuilder.ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                towelView.setStateNine().setImageRes(R.drawable.empty);
                                                session.completeStage(getSpotOf(towelView));
                                                return false;
                                            }
                                        });
                                return;
                            }
                            else towelView.resetView().setImageRes(R.drawable.empty);
                        }
                        else if(towelView.isFocusedState()) {
                            // A focused towel advances on any action of 8 or above; action 5
                            // resets it and redraws, and other actions do nothing.
                            if(action >= 8) {
                                completeItem(towelView);
                                return;
                            }
                            if(action != 5) return;
                            towelView.resetView();
                        }
                        else {
                            // In the remaining state two actions of 8 or above are needed: with
                            // count 0 the first one only raises the count to 1, and the second
                            // sees count 1, sets it back to 0 and advances the item, each time
                            // playing the same sound.
                            if(action >= 8) {
                                if (towelView.getCount() >= 1) {
                                    towelView.setCount(0); completeItem(towelView);
                                }
                                else towelView.incrementCount();
                                SoundManager.getInstance(context).playAmbient33();
                                return;
                            }
                            if(action != 5) return;
                            towelView.resetView();
                        }
                        // Reached only by the paths that did not return: the lock-in after a
                        // selected pressed towel, the checked reset, and the focused or default
                        // reset on action 5.
                        applySession(session);
                    }
                });
            hoeView = ViewBuilders.newBuilderForType(context, rootView, R.id.groHoe)
                .setDragListener(getFindType(hoeView).getImageRes(), new ViewBuilder.DragCallback() {
                    @Override
                    public void onDragAction(int action) {
                        // A checked hoe reacts only to action 9, with the same check animation and
                        // stage completion as the leg; there is no redraw on this path.
                        if(hoeView.isCheckedState()) {
                            if(action == 9) {
                                SoundManager.getInstance(context).playAnswer0();
                                hoeView.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(),
                                        new ViewBuilder.ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                hoeView.setStateNine().setImageRes(R.drawable.empty);
                                                session.completeStage(getSpotOf(hoeView));
                                                return false;
                                            }
                                        });
                            }
                        }
                        else if(action == 5) {
                            if(hoeView.isSelected()) {
                                if (!session.isCurrent(getSpotOf(hoeView))) {
                                    exitToTrip();
                                    return;
                                }
                                hoeView.setDragFlag(true);
                                completeItem(hoeView);
                                SoundManager.getInstance(context).playAmbient12();
                                hoeView.attachAnimationAlt(EffectFactory.variantZero().setDurationAndStart(0.2, 1.5).fadeIn(),
                                        new ViewBuilder.ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                hoeView.setStateFive().setDragFlag(true);
                                                applySession(session);
                                                return false;
                                            }
                                        });
                                return;
                            }
                            // Action 5 on an unselected hoe opens the reveal dialog; actions other
                            // than 5 outside the checked state are ignored.
                            showRevealDialog(hoeView);
                        }
                    }
                });
            saltView = ViewBuilders.newBuilderForType(context, rootView, R.id.groSalt)
                .setDragListener(getFindType(saltView).getImageRes(), new ViewBuilder.DragCallback() {
                    @Override
                    public void onDragAction(int action) {
                        // Salt follows the same flow as the hoe, against TripClamLong and with a
                        // different sound on lock-in.
                        if(saltView.isCheckedState()) {
                            if(action == 9) {
                                SoundManager.getInstance(context).playAnswer0();
                                saltView.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(),
                                        new ViewBuilder.ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                saltView.setStateNine().setImageRes(R.drawable.empty);
                                                session.completeStage(getSpotOf(saltView));
                                                return false;
                                            }
                                        });
                            }
                        }
                        else if(action == 5) {
                            if(saltView.isSelected()) {
                                if (!session.isCurrent(getSpotOf(saltView))) {
                                    exitToTrip();
                                    return;
                                }
                                saltView.setDragFlag(true);
                                completeItem(saltView);
                                SoundManager.getInstance(context).playAction1();
                                saltView.attachAnimationAlt(EffectFactory.variantZero().setDurationAndStart(0.2, 1.5).fadeIn(),
                                        new ViewBuilder.ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                saltView.setStateFive().setDragFlag(true);
                                                applySession(session);
                                                return false;
                                            }
                                        });
                                return;
                            }
                            showRevealDialog(saltView);
                        }
                    }
                });
            bucketView = ViewBuilders.newBuilderForType(context, rootView, R.id.groBucket)
                .setDragListener(getFindType(bucketView).getImageRes(), new ViewBuilder.DragCallback() {
                    @Override
                    public void onDragAction(int action) {
                        // A pressed bucket reacts only to actions of 8 or above; when TripClamGain
                        // is current it moves to state five and continues to the redraw at the
                        // end, otherwise the stage is left through exitToTrip.
                        if(bucketView.isPressedState()) {
                            if(action < 8) return;
                            if (!session.isCurrent(getSpotOf(bucketView))) {
                                exitToTrip();
                                return;
                            }
                            bucketView.setStateFive();
                        }
                        else if(bucketView.isCheckedState()) {
                            if(action == 9) {
                                SoundManager.getInstance(context).playAnswer0();
                                bucketView.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(),
                                        new ViewBuilder.ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                bucketView.setStateNine().setImageRes(R.drawable.empty);
                                                session.completeStage(getSpotOf(bucketView));
                                                return false;
                                            }
                                        });
                            }
                            return;
                        }
                        else if(action == 5) {
                            if(bucketView.isSelected()) {
                                bucketView.setDragFlag(true);
                                completeItem(bucketView);
                                SoundManager.getInstance(context).playAction1();
                                return;
                            }
                            showRevealDialog(bucketView);
                            return;
                        }
                        else return;
                        // Only the pressed-state branch can get here, because every other branch
                        // returns first.
                        applySession(session);
                    }
                });
            // The sign view is given a null touch listener.
            legSignView = ViewBuilders.newBuilderForType(context, rootView, R.id.groLegSign).setTouchListenerSimple(null);
            lobsterView = ViewBuilders.newBuilderForType(context, rootView, R.id.groLobster)
                .setDragListener(R.drawable.trip_s1_lobster, new ViewBuilder.DragCallback() {
                    @Override
                    public void onDragAction(int action) {
                        // Every drag action on the lobster, whatever its code, is handed to a
                        // newly built gift dialog for the TripLobster slot together with the
                        // lobster view.
                        GiftViews.create(context).claimGiftInSlot(MissionKind.TripLobster,
                            lobsterView, action).show();
                    }
                });
            // The clam-not view gets a drag image but a null callback.
            clamNotView = ViewBuilders.newBuilderForType(context, rootView, R.id.groClamNot)
                .setDragListener(R.drawable.stage1step2quiz0, null);
        }
        /**
         * Resets the item, plays a sound and shows the goods dialog for the item's FindItem;
         * whatever result the dialog returns, the screen is redrawn from the stored session.
         */
        private void showRevealDialog(ViewBuilder res) {
            res.resetView(); SoundManager.getInstance(context).playResult5();
            TripGoodsFactory.create(context).setListener(new TripGoodsFactory.GoodsView.ResultListener() {
                @Override
                public void onResult(int result) {
                    applySession(session);
                }
            }).bind(getFindType(res)).show();
        }
        /**
         * Shows a scene dialog titled with the current stage name; when it returns, stored
         * progress is reset and saved, then TripAct is finished with result 1, whatever result the
         * dialog passed.
         */
        private void exitToTrip() {
            SoundManager.getInstance(context).playAction0();
            SceneFactory.create(context).setListener(new SceneFactory.SceneView.SceneListener() {
                @Override
                public void onResult(int result) {
                    ProgressStore.from(context).reset().save();
                    ProgressStore.to(context, TripAct.class).finishWithResult(1);
                }
            }).showText(session.getCurrentStage().getName())
            .show();
        }

        /**
         * Does nothing when no listener has been set.
         */
        private void notifyStep(int step) { if(listener != null) listener.onStep(step); }
        /**
         * An item whose TripQuest is already gained is shown as draggable with empty text and made
         * visible; otherwise it goes back to its reset state.
         */
        private void refreshItem(ViewBuilder res) {
            if(getSpotOf(res).isGained(context))
                res.setDragFlag(true).setTextResId(R.drawable.empty).setVisibleState();
            else res.resetView();
        }
        /**
         * Cycles the item's state and then redraws, so callers that play a sound afterwards do so
         * after the redraw.
         */
        private void completeItem(ViewBuilder res) { res.cycleState(); applySession(session); }
        /**
         * Matches by reference, not by content; any builder outside these five, such as the water
         * view, gets null, and so does the lobster.
         */
        private FindItem getFindType(ViewBuilder res)
        {
            if(res == legView) return FindItem.FindCloth;
            if(res == towelView) return FindItem.FindTowel;
            if(res == hoeView) return FindItem.FindHoe;
            if(res == saltView) return FindItem.FindSalt;
            if(res == bucketView) return FindItem.FindBucket;
            return null;
        }
        /**
         * Towel and water both map to TripFace, so gaining that quest affects both in refreshItem;
         * builders not listed return null.
         */
        private TripQuest getSpotOf(ViewBuilder res)
        {
            if(res == legView) return TripQuest.TripLeg;
            if(res == hoeView) return TripQuest.TripClamNor;
            if(res == saltView) return TripQuest.TripClamLong;
            if(res == bucketView) return TripQuest.TripClamGain;
            if(res == towelView) return TripQuest.TripFace;
            if(res == waterView) return TripQuest.TripFace;
            return null;
        }
        /**
         * Sets the selected flag that the action 5 branches test, and clears the marker background
         * again when the item's quest is already gained, overriding the found dot just set by
         * applySession.
         */
        private void markFound(int type, ViewBuilder res)
        {
            res.setSelectedFlag(true);
            if(getSpotOf(res).isGained(context))
                tops.get(type).setBackgroundColor(R.drawable.empty);
        }

        public TripBodyStage1View setListener(OnStepListener listFn) { listener = listFn; return this; }
        /**
         * Stores the progress for later callbacks, updates the bottom panel, then redraws items,
         * markers and state images in that order.
         */
        public void applySession(StageManager.StageProgress progress) { session = progress;
            botPanel.bindState(progress);
            // Items are refreshed and the lobster reset only when the progress result is 0; for
            // any other result the items keep their current states.
            if(progress.getResult() == 0) {
                refreshItem(legView); refreshItem(hoeView);
                refreshItem(saltView); refreshItem(bucketView);
                refreshItem(towelView); refreshItem(waterView);
                lobsterView.resetView();
            }
            // Position i in the find list maps to marker i and to the views in the order leg,
            // towel, hoe, salt, bucket; for example, a gained entry at index 2 gets the not-dot
            // background and then markFound on the hoe view.
            ArrayList<FindItem> types = progress.getActFinds();
            for(int i = 0; i < types.size(); i++) {
                if (types.get(i).isGained(context)) {
                    tops.get(i).setBackgroundColor(R.drawable.game_goods_not_dot);
                    if (i == 0) markFound(i, legView);
                    else if (i == 1) markFound(i, towelView);
                    else if (i == 2) markFound(i, hoeView);
                    else if (i == 3) markFound(i, saltView);
                    else if (i == 4) markFound(i, bucketView);
                } else tops.get(i).setBackgroundColor(R.drawable.game_goods_find_dot);
            }
            // Once TripClamGain is gained, an active towel is hidden until TripFace is also
            // gained; before TripClamGain, a towel still in its normal state is made visible.
            if(TripQuest.TripClamGain.isGained(context)) {
                if(!TripQuest.TripFace.isGained(context) &&
                        towelView.isActiveState())
                    towelView.setGoneState();
            }
            else if(towelView.isNormalState())
                towelView.setVisibleState();
            // Each item gets a leading 2 and five drawables; hoe, salt and bucket repeat one image
            // in two of the slots.
            legView.setStateValues(2, R.drawable.trip_s1_fiting_close, R.drawable.trip_s1_fiting_clean, R.drawable.trip_s1_fiting_find,
                    R.drawable.trip_s1_fiting_open, R.drawable.trip_s1_fiting_gone);
            hoeView.setStateValues(2, R.drawable.trip_s1_clamnor_close, R.drawable.trip_s1_clamnor_clean, R.drawable.trip_s1_clamnor_find,
                    R.drawable.trip_s1_clamnor_open, R.drawable.trip_s1_clamnor_clean);
            saltView.setStateValues(2, R.drawable.trip_s1_clamlong_close, R.drawable.trip_s1_clamlong_clean,
                    R.drawable.trip_s1_clamlong_find, R.drawable.trip_s1_clamlong_open, R.drawable.trip_s1_clamlong_clean);
            bucketView.setStateValues(2, R.drawable.trip_s1_bucket_close, R.drawable.trip_s1_bucket_gone, R.drawable.trip_s1_bucket_find,
                    R.drawable.trip_s1_bucket_open, R.drawable.trip_s1_bucket_gone);
            towelView.setStateValues(2, R.drawable.trip_s1_shower, R.drawable.trip_s1_fiting_clean, R.drawable.trip_s1_fiting_find,
                    R.drawable.trip_s1_fiting_open, R.drawable.trip_s1_fiting_gone);
            // The towel's fourth image depends on whether the water view is active, which is why
            // the water tap redraws through applySession.
            if(waterView.isActiveState())
                towelView.setStateValues(2, R.drawable.trip_s1_shower_close, R.drawable.trip_s1_shower_clean, R.drawable.trip_s1_shower_find,
                        R.drawable.trip_s1_shower_open, R.drawable.trip_s1_shower_gone);
            else
                towelView.setStateValues(2, R.drawable.trip_s1_shower_close, R.drawable.trip_s1_shower_clean, R.drawable.trip_s1_shower_find,
                        R.drawable.trip_s1_shower_openyet, R.drawable.trip_s1_shower_gone);
            // Water supplies only two images and passes 0 for the remaining three slots.
            waterView.setStateValues(2, R.drawable.trip_s1_water_close, R.drawable.trip_s1_water_clean, 0, 0, 0);
        }

        /**
         * Receives the step number passed to notifyStep, which is only called when a listener has
         * been set through setListener.
         */
        public interface OnStepListener {
            void onStep(int step);
        }
    }
}
