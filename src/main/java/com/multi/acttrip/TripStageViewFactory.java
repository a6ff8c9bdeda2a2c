/*
 * Builds and runs one interactive trip stage. A fixed layout holds items that can be dragged or
 * touched: a tent with a shovel, garbage, a fire with two kinds of wood, an insect with a zoom
 * panel, a lantern with a swipe panel, a moon, and four sea objects. Each callback moves its item
 * through view states and then calls updateState, which rebinds the bottom panel, refreshes items,
 * paints the five top indicators and chooses the night background. A wrong move goes to
 * showMessage, which resets saved progress and finishes TripAct. A correct final move pulses a
 * check icon and then calls completeStage. updateState must receive a non-null progress before any
 * item is used, because the handlers that advance items dereference state.
 */
package com.multi.acttrip;

import android.content.Context;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ConditionCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.DragCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.IndexTouchCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.TouchCallback;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindItem;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

import java.util.ArrayList;

/**
 * Exposes only the static create method; the private constructor stops callers from making
 * instances directly.
 */
public class TripStageViewFactory {
    private TripStageViewFactory() {}

    /**
     * Builds every item and its callback at once. The caller must then call updateState with a
     * progress before the first touch, and may attach a listener through setListener.
     */
    public static TripStageView create(final Context context, View view) {
        return new TripStageView(context, view);
    }

    public static class TripStageView extends ViewParams {
        /**
         * Receives a value through dispatchSelect; nothing is sent while no listener has been set.
         */
        public interface StageSelectListener {
            void onSelect(int nVal);
        }

        /**
         * Holds the last progress passed to updateState and is shared by every handler below. It
         * stays null until updateState first runs, so a handler that redraws or checks the current
         * quest before then would throw.
         */
        StageManager.StageProgress state;
        StageSelectListener listener;
        /**
         * Holds five indicators, where index i lines up with the i-th find item that updateState
         * reads: 0 tent, 1 garbage, 2 fire, 3 insect and 4 lantern. If there were a sixth find
         * item, topButtons.get would throw.
         */
        ArrayList<ViewBuilder> topButtons = new ArrayList<>();
        ViewBuilder backWeather;
        ViewBuilder tent;
        ViewBuilder garbage;
        ViewBuilder shovel;
        ViewBuilder fire;
        ViewBuilder sign;
        ViewBuilder fireSmall;
        ViewBuilder fireBig;
        ViewBuilder insect;
        ViewBuilder insectZoom;
        ViewBuilder lantern;
        ViewBuilder lanternSwipe;
        ViewBuilder moon;
        ViewBuilder clamAlive;
        ViewBuilder lobster;
        ViewBuilder clam;
        ViewBuilder robot1;
        ViewBuilder robot2;
        BotPanelFactory.BotPanelView botPanel;

        private TripStageView(final Context context, View view) {
            super(context, view, R.layout.tripview_body_stage2);
            setMode(1);

            // Built before the items, because updateState binds the progress to this panel before
            // it redraws anything.
            botPanel = BotPanelFactory.create(context, container);

            // The order of these adds fixes each indicator's index, and the find-item loop in
            // updateState depends on that index.
            topButtons.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop0));
            topButtons.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop1));
            topButtons.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop2));
            topButtons.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop3));
            topButtons.add(ViewBuilders.newBuilderForType(context, container, R.id.groTripTop4));
            // The tent failure path and the lantern branch of updateState both swap the fill of
            // this background.
            backWeather = ViewBuilders.newBuilder(context, container, R.id.groBackWeather);

            // The field is still null while it is built, so getFindAction matches it through that null.
            tent = ViewBuilders.newBuilderForType(context, container, R.id.groTent)
                    .setDragListener(getFindAction(tent).getImageRes(), new DragCallback() {
                        @Override
                        public void onDragAction(int nVal) {
                            // While the tent is pressed, any drag code of 8 or more ends the run.
                            // The background turns to rain and shakes, the tent moves to
                            // setStateNine and is redrawn, then a second shake of the tent leads
                            // to the failure message.
                            if (tent.isPressedState()) {
                                if (nVal >= 8) {
                                    backWeather.setFillColor(R.drawable.trip_s2_back_rain)
                                            .attachAnimationAlt(EffectFactory.variantZero().shake(0.4, 100)
                                                    , new ConditionCallback() {
                                                @Override
                                                public boolean onCondition() {
                                                    tent.setStateNine();
                                                    // Redraws with the same progress before the tent's
                                                    // own shake, so the new tent state is on screen
                                                    // during that animation.
                                                    updateState(state);
                                                    tent.attachAnimationAlt(EffectFactory.variantZero().setDurationAndStart(0.2, 1.5).shake()
                                                            , new ConditionCallback() {
                                                                @Override
                                                                public boolean onCondition() {
                                                                    showMessage(ResourceUtil.getString("배수로가 없네요. 텐트에 물이 차서 엄마 폭발"));
                                                                    return false;
                                                                }
                                                            });
                                                    return false;
                                                }
                                            });
                                }
                            } else if (tent.isCheckedState()) {
                                // While the tent is checked, codes 8 to 9 finish the tent quest.
                                // The check icon pulses first; only after that does the tent's
                                // image clear and completeStage receive TripTent.
                                if (MatcherFactory.intMatcher(nVal).isInRange(8, 9)) {
                                    SoundManager.getInstance(context).playAnswer0();
                                    tent.setImageRes(R.drawable.icon_check_green)
                                        .attachButtonAnimation(EffectFactory.variantZero().pulse()
                                                , new ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                tent.setVisibleState().setImageRes(R.drawable.empty);
                                                state.completeStage(getTripAction(tent));
                                                return false;
                                            }
                                        });
                                }
                            } else if (!tent.isFocusedState()) {
                                // Outside the focused state, only a normal tent reacts, and only
                                // to drag code 5. If markFound has set the selected flag, the tent
                                // sets its drag flag and advances one state through completeItem.
                                // Otherwise confirmUse resets the tent and opens the goods dialog
                                // for FindTent.
                                if (tent.isNormalState()) {
                                    if (nVal == 5) {
                                        if (tent.isSelected()) {
                                            SoundManager.getInstance(context).playAmbient11();
                                            tent.setDragFlag(true);
                                            completeItem(tent);
                                        } else {
                                            confirmUse(tent);
                                        }
                                    }
                                } else {
                                    tent.isActiveState();
                                }
                            }
                        }
                    });

            shovel = ViewBuilders.newBuilderForType(context, container, R.id.groShovel)
                    .setDragListener(R.drawable.trip_s2_shovel, new DragCallback() {
                        @Override
                        public void onDragAction(int nVal) {
                            // Drop code 5 on the shovel counts only while the tent is pressed. It
                            // sets the shovel's drag flag, moves the tent on with setStateFive and
                            // redraws. At any other time the shovel is just reset.
                            if (nVal == 5) {
                                if (tent.isPressedState()) {
                                    SoundManager.getInstance(context).playAmbient12();
                                    shovel.setDragFlag(true);
                                    tent.setStateFive();
                                    updateState(state);
                                } else {
                                    shovel.resetView();
                                }
                            }
                        }
                    });

            // When getFindAction runs here, tent is already assigned but garbage is still null, so
            // the null argument matches garbage and FindGarbage is returned. This works only
            // because tent is built first. Fire, insect and lantern below rely on the same order.
            garbage = ViewBuilders.newBuilderForType(context, container, R.id.groGarbage)
                    .setDragListener(getFindAction(garbage).getImageRes(), new DragCallback() {
                        @Override
                        public void onDragAction(int n) {
                            // Drags on a pressed garbage do nothing here; in that state handleClam
                            // reads the garbage instead.
                            if (!garbage.isPressedState()) {
                                if (garbage.isCheckedState()) {
                                    // Checked garbage completes on code 8 or 9: the check pulses,
                                    // then the garbage moves to setStateNine with its image
                                    // cleared, and completeStage receives TripGarbage.
                                    if (MatcherFactory.intMatcher(n).matchesAny(8, 9)) {
                                        SoundManager.getInstance(context).playAnswer0();
                                        garbage.setImageRes(R.drawable.icon_check_green)
                                                .attachButtonAnimation(EffectFactory.variantZero().pulse()
                                                        , new ConditionCallback() {
                                            @Override
                                            public boolean onCondition() {
                                                garbage.setStateNine().setImageRes(R.drawable.empty);
                                                state.completeStage(getTripAction(garbage));
                                                return false;
                                            }
                                        });
                                    }
                                } else {
                                    // On code 5 with the find item gained, the garbage advances to
                                    // setStateEight only when garbage is the current quest. Out of
                                    // turn, the stage's default fail message ends the run. Without
                                    // the find item, confirmUse opens the goods dialog.
                                    if (n == 5) {
                                        if (garbage.isSelected()) {
                                            if (state.isCurrent(getTripAction(garbage))) {
                                                SoundManager.getInstance(context).playAmbient33();
                                                garbage.setStateEight();
                                                updateState(state);
                                            } else {
                                                showDefaultMessage();
                                            }
                                        } else {
                                            confirmUse(garbage);
                                        }
                                    }
                                }
                            }
                        }
                    });

            fire = ViewBuilders.newBuilderForType(context, container, R.id.groFire)
                    .setDragListener(getFindAction(fire).getImageRes()
                            , new DragCallback() {
                        @Override
                        public void onDragAction(int n) {
                            // On a pressed fire with code 5: if gained and current, it moves to
                            // state five and sets its drag flag. If gained but out of turn, it
                            // fails and returns before any redraw. If not gained, it opens the
                            // goods dialog and also moves to state eight. Both paths that do not
                            // return redraw below.
                            if (fire.isPressedState()) {
                                if (n == 5) {
                                    if (fire.isSelected()) {
                                        if (state.isCurrent(getTripAction(fire))) {
                                            SoundManager.getInstance(context).playAmbient18();
                                            fire.setStateFive().setDragFlag(true);
                                        } else {
                                            showDefaultMessage();
                                            return;
                                        }
                                    } else {
                                        confirmUse(fire);
                                        fire.setStateEight();
                                    }
                                    updateState(state);
                                }
                            } else {
                                // Outside the pressed state, getState 2 means only the small wood
                                // was dropped and 3 means only the big wood was. Dropping the fire
                                // itself then shows the matching fail image, shakes it and ends
                                // the run. Any other state only resets the fire on code 5.
                                if (fire.getState() == 2) {
                                    if (n == 5) {
                                        fire.setBackgroundColor(R.drawable.trip_s2_fire_fail_small)
                                                .attachAnimationAlt(EffectFactory.variantZero().setDurationAndStart(0.2, 1.5).shake()
                                                        , new ConditionCallback() {
                                                    @Override
                                                    public boolean onCondition() {
                                                        showMessage(ResourceUtil.getString("잔가지는 금방 사라지죠. 불을 못 피워서 엄마 폭발"));
                                                        return false;
                                                    }
                                                });
                                    }
                                } else if (fire.getState() == 3) {
                                    if (n == 5) {
                                        fire.setBackgroundColor(R.drawable.trip_s2_fire_fail_big)
                                                .attachAnimationAlt(EffectFactory.variantZero().setDurationAndStart(0.2, 1.5).shake()
                                                        , new ConditionCallback() {
                                                    @Override
                                                    public boolean onCondition() {
                                                        showMessage(ResourceUtil.getString("큰 토막은 불이 잘 안 붙죠. 불을 못 피워서 엄마 폭발"));
                                                        return false;
                                                    }
                                                });
                                    }
                                } else {
                                    if (n == 5) {
                                        fire.resetView();
                                    }
                                }
                            }
                        }
                    });

            sign = ViewBuilders.newBuilderForType(context, container, R.id.groSign)
                    .setTouchListenerSimple(null);

            fireSmall = ViewBuilders.newBuilderForType(context, container, R.id.groFireSmall)
                    .setDragListener(R.drawable.trip_s2_wood_small, new DragCallback() {
                        @Override
                        public void onDragAction(int n) {
                            // The two woods work in either order. Small wood on a normal fire
                            // records state 2 and shows the open small image. Small wood after the
                            // big one (state 3) moves the fire to setStateEight and redraws. For
                            // example, small then big goes normal, then 2, then fireBig sees 2 and
                            // sets eight.
                            if (n == 5) {
                                if (fire.isNormalState()) {
                                    SoundManager.getInstance(context).playAmbient12();
                                    fire.setState(2);
                                    fire.setBackgroundColor(R.drawable.trip_s2_fire_open_small);
                                    fireSmall.setDragFlag(true);
                                } else if (fire.getState() == 3) {
                                    SoundManager.getInstance(context).playAmbient12();
                                    fire.setStateEight();
                                    fireSmall.setDragFlag(true);
                                    updateState(state);
                                }
                            }
                        }
                    });

            fireBig = ViewBuilders.newBuilderForType(context, container, R.id.groFireBig)
                    .setDragListener(R.drawable.trip_s2_wood_big, new DragCallback() {
                        @Override
                        public void onDragAction(int n) {
                            // Mirrors the small wood: big on a normal fire records state 3, and
                            // big after small (state 2) moves the fire to setStateEight and
                            // redraws.
                            if (n == 5) {
                                if (fire.isNormalState()) {
                                    SoundManager.getInstance(context).playAmbient12();
                                    fire.setState(3);
                                    fire.setBackgroundColor(R.drawable.trip_s2_fire_open_big);
                                    fireBig.setDragFlag(true);
                                } else if (fire.getState() == 2) {
                                    SoundManager.getInstance(context).playAmbient12();
                                    fire.setStateEight();
                                    fireBig.setDragFlag(true);
                                    updateState(state);
                                }
                            } else if (n == 9) {
                                // Code 9 on the big wood while the fire is checked completes the
                                // fire quest. The check pulses on fireBig, then the fire moves to
                                // setStateNine, both images clear, and completeStage receives
                                // TripFire.
                                if (fire.isCheckedState()) {
                                    SoundManager.getInstance(context).playAnswer0();
                                    fireBig.setImageRes(R.drawable.icon_check_green)
                                            .attachButtonAnimation(EffectFactory.variantZero().pulse()
                                                    , new ConditionCallback() {
                                                @Override
                                                public boolean onCondition() {
                                                    fire.setStateNine().setImageRes(R.drawable.empty);
                                                    fireBig.setImageRes(R.drawable.empty);
                                                    state.completeStage(getTripAction(fire));
                                                    return false;
                                                }
                                            });
                                }
                            }
                        }
                    });

            insect = ViewBuilders.newBuilderForType(context, container, R.id.groInsect)
                    .setDragListener(getFindAction(insect).getImageRes()
                            , new DragCallback() {
                        @Override
                        public void onDragAction(int n) {
                            // Follows the pressed pattern of fire: gained and current moves to
                            // setStateNine, sets the drag flag and redraws; out of turn ends the
                            // run. Not gained opens the goods dialog and cycles the insect's
                            // state, and the dialog's result then triggers the redraw.
                            if (insect.isPressedState()) {
                                if (n == 5) {
                                    if (insect.isSelected()) {
                                        if (state.isCurrent(getTripAction(insect))) {
                                            SoundManager.getInstance(context).playAnswer0();
                                            insect.setStateNine().setDragFlag(true);
                                            updateState(state);
                                        } else {
                                            showDefaultMessage();
                                        }
                                    } else {
                                        confirmUse(insect);
                                        insect.cycleState();
                                    }
                                }
                            } else {
                                // In any other state, code 5 resets the insect only when it is
                                // normal or active; all other states ignore the drag.
                                if (insect.isNormalState() || insect.isActiveState()) {
                                    if (n == 5) {
                                        insect.resetView();
                                    }
                                }
                            }
                        }
                    });

            insectZoom = ViewBuilders.newBuilderForType(context, container, R.id.groInsectZoom)
                    .setIndexTouchListener(new IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int n, int m) {
                            // While the insect is normal, touches at index -1, 0, 3, 6 or 9 each
                            // bump the zoom counter and play a sound. Only the fourth counted
                            // touch cycles the insect and falls through to updateState; counts 1,
                            // 2 and 3 return early. Any other index is ignored.
                            if (insect.isNormalState()) {
                                if (MatcherFactory.intMatcher(n).matchesAny(-1, 0, 3, 6, 9)) {
                                    insectZoom.incrementCount();
                                    SoundManager.getInstance(context).playAnswer0();
                                    if (insectZoom.getCount() >= 4) {
                                        insect.cycleState();
                                    } else {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else if (insect.isFocusedState()) {
                                // While the insect is focused, index -1 is the wrong move and ends
                                // the run. Any other index moves the insect to setStateFive and
                                // reaches the shared redraw.
                                if (MatcherFactory.intMatcher(n).matchesAny(-1)) {
                                    showMessage(ResourceUtil.getString("관찰만 합시다. 자연 보호를 하지 않아 엄마 폭발"));
                                    return;
                                } else {
                                    SoundManager.getInstance(context).playAnswer0();
                                    insect.setStateFive();
                                }
                            } else {
                                // In all remaining states, only a checked insect touched at index
                                // -1 completes, with the check pulse on insectZoom and then
                                // completeStage with TripInsect. Every path in this branch returns
                                // before the shared updateState.
                                if (insect.isCheckedState()) {
                                    if (MatcherFactory.intMatcher(n).matchesAny(-1)) {
                                        SoundManager.getInstance(context).playAnswer0();
                                        insectZoom.setImageRes(R.drawable.icon_check_green)
                                                .attachButtonAnimation(EffectFactory.variantZero().pulse()
                                                        , new ConditionCallback() {
                                                    @Override
                                                    public boolean onCondition() {
                                                        insect.setVisibleState().setImageRes(R.drawable.empty);
                                                        insectZoom.setImageRes(R.drawable.empty);
                                                        state.completeStage(getTripAction(insect));
                                                        return false;
                                                    }
                                                });
                                    }
                                }

                                return;
                            }
                            // Reached only by the fourth counted touch in the normal state or by a
                            // non -1 touch in the focused state.
                            updateState(state);
                        }
                    });

            lantern = ViewBuilders.newBuilderForType(context, container, R.id.groLantern)
                    .setDragListener(getFindAction(lantern).getImageRes(), new DragCallback() {
                        @Override
                        public void onDragAction(int n) {
                            // On a focused lantern with code 5: if gained and current, it moves to
                            // setStateEight and sets its drag flag. If out of turn, it fails and
                            // returns. If not gained, it opens the goods dialog and moves to
                            // setStateNine. In every other state, code 5 just resets the lantern.
                            if (lantern.isFocusedState()) {
                                if (n == 5) {
                                    if (lantern.isSelected()) {
                                        if (state.isCurrent(getTripAction(lantern))) {
                                            SoundManager.getInstance(context).playAmbient33();
                                            lantern.setStateEight().setDragFlag(true);
                                        } else {
                                            showDefaultMessage();
                                            return;
                                        }
                                    } else {
                                        confirmUse(lantern);
                                        lantern.setStateNine();
                                    }
                                    updateState(state);
                                }
                            } else {
                                if (n == 5) {
                                    lantern.resetView();
                                }
                            }
                        }
                    });

            lanternSwipe = ViewBuilders.newBuilderForType(context, container, R.id.groLanternSWipe)
                    .setIndexTouchListener(new IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int n, int m) {
                            // While the lantern is pressed, index 3 moves it to setStateFive and
                            // redraws, which switches the background to the next night shade. Any
                            // other index in that state ends the run.
                            if (lantern.isPressedState()) {
                                if (MatcherFactory.intMatcher(n).matchesAny(3)) {
                                    SoundManager.getInstance(context).playAnswer0();
                                    lantern.setStateFive();
                                    updateState(state);
                                } else {
                                    showMessage(ResourceUtil.getString("불꽃을 자세히 볼까요? 랜턴을 못 켜서 엄마 폭발"));
                                }
                            } else if (lantern.isCheckedState()) {
                                // A checked lantern completes on index -1: the check pulses on
                                // lanternSwipe, then both images clear and completeStage receives
                                // TripLantern.
                                if (MatcherFactory.intMatcher(n).matchesAny(-1)) {
                                    SoundManager.getInstance(context).playAnswer0();
                                    lanternSwipe.setImageRes(R.drawable.icon_check_green)
                                            .attachButtonAnimation(EffectFactory.variantZero().pulse()
                                                    , new ConditionCallback() {
                                                @Override
                                                public boolean onCondition() {
                                                    lantern.setVisibleState().setImageRes(R.drawable.empty);
                                                    lanternSwipe.setImageRes(R.drawable.empty);
                                                    state.completeStage(getTripAction(lantern));
                                                    return false;
                                                }
                                            });
                                }
                            }
                        }
                    });

            moon = ViewBuilders.newBuilderForType(context, container, R.id.groMoon)
                    .setTouchListenerSimple(new TouchCallback() {
                        @Override
                        public void onTouchAction(int n) {
                            // Touch code 1 on the moon starts the lantern sequence, but only from
                            // the normal state: it calls setStateNine and redraws, so updateState
                            // picks a new background for the new lantern state.
                            if (n == 1) {
                                if (lantern.isNormalState()) {
                                    SoundManager.getInstance(context).playAmbient38();
                                    lantern.setStateNine();
                                    updateState(state);
                                }
                            }
                        }
                    });


            clamAlive = ViewBuilders.newBuilderForType(context, container, R.id.groClamAlive)
                    .setDragListener(R.drawable.stage1setp3quiz4_alive, new DragCallback() {
                        @Override
                        public void onDragAction(int n) {
                            // Every drag code goes straight to the gift view for TripClamAlive,
                            // with this builder as the slot; stage progress is not read here.
                            GiftViews.create(context).claimGiftInSlot(MissionKind.TripClamAlive, clamAlive, n).show();
                        }
                    });

            lobster = ViewBuilders.newBuilderForType(context, container, R.id.groLobster)
                    .setTouchMoveListener(new TouchCallback() {
                        @Override
                        public void onTouchAction(int n) {
                            // Passes true so that handleClam uses the lobster wording for code 3;
                            // the clam and both robots pass false.
                            handleClam(n, context, lobster, true);
                        }
                    });

            clam = ViewBuilders.newBuilderForType(context, container, R.id.groClam)
                    .setTouchMoveListener(new TouchCallback() {
                        @Override
                        public void onTouchAction(int n) {
                            handleClam(n, context, clam, false);
                        }
                    });

            robot1 = ViewBuilders.newBuilderForType(context, container, R.id.groBot1)
                    .setTouchMoveListener(new TouchCallback() {
                        @Override
                        public void onTouchAction(int n) {
                            handleClam(n, context, robot1, false);
                        }
                    });

            robot2 = ViewBuilders.newBuilderForType(context, container, R.id.groBot2)
                    .setTouchMoveListener(new TouchCallback() {
                        @Override
                        public void onTouchAction(int n) {
                            handleClam(n, context, robot2, false);
                        }
                    });
        }

        /**
         * Resets the item, then opens the goods dialog bound to the item's find item. Whatever
         * result the dialog returns, the screen redraws with the current progress. On that redraw,
         * markFound sets the selected flag if the find item has been gained.
         */
        private void confirmUse(ViewBuilder viewBuilder) {
            viewBuilder.resetView();
            SoundManager.getInstance(context).playAmbient12();
            TripGoodsFactory.create(context)
                    .setListener(new TripGoodsFactory.GoodsView.ResultListener() {
                        @Override
                        public void onResult(int n) {
                            updateState(state);
                        }
                    })
                    .bind(getFindAction(viewBuilder))
                    .show();
        }

        /**
         * Returns this so the call can be chained after create.
         */
        public TripStageView setListener(StageSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Uses the fail text of the stage that is current in the stored progress, so updateState
         * must already have run.
         */
        private void showDefaultMessage() {
            showMessage(state.getCurrentStage().getFailMessage());
        }

        /**
         * Every wrong move ends here. Once the scene reports a result, whatever its value, saved
         * progress is reset and saved, and TripAct finishes with result 1.
         */
        private void showMessage(String text) {
            SoundManager.getInstance(context).playAnswer0();
            SceneFactory.create(context)
                    .setListener(new SceneFactory.SceneView.SceneListener() {
                        @Override
                        public void onResult(int n) {
                            ProgressStore.from(context).reset().save();
                            ProgressStore.to(context, TripAct.class).finishWithResult(1);
                        }
                    })
                    .showText(text)
                    .show();
        }

        /**
         * Stores the progress for the handlers and binds it to the bottom panel before anything
         * else. A result of 0 rebuilds the ten quest-linked views from their gained flags and
         * resets the four sea objects; any other result leaves them as they are.
         */
        public void updateState(StageManager.StageProgress stageInfo) {
            state = stageInfo;
            botPanel.bindState(stageInfo);

            if (stageInfo.getResult() == 0) {
                refreshItem(tent);
                refreshItem(shovel);
                refreshItem(fire);
                refreshItem(fireSmall);
                refreshItem(fireBig);
                refreshItem(insect);
                refreshItem(insectZoom);
                refreshItem(lantern);
                refreshItem(lanternSwipe);
                refreshItem(garbage);

                lobster.resetView();
                clam.resetView();
                robot1.resetView();
                robot2.resetView();
            }

            // The loop index picks both the top indicator and the view handed to markFound, in the
            // order tent, garbage, fire, insect, lantern.
            ArrayList<FindItem> items = stageInfo.getActFinds();

            for (int i = 0; i < items.size(); i++) {
                // If the find item is gained, the indicator gets the not-found dot and markFound
                // sets the view's selected flag. If not, the indicator shows the find dot.
                if (items.get(i).isGained(context)) {
                    topButtons.get(i).setBackgroundColor(R.drawable.game_goods_not_dot);
                    if (i == 0) {
                        markFound(i, tent);
                    } else if (i == 1) {
                        markFound(i, garbage);
                    } else if (i == 2) {
                        markFound(i, fire);
                    } else if (i == 3) {
                        markFound(i, insect);
                    } else if (i == 4) {
                        markFound(i, lantern);
                    }
                } else {
                    topButtons.get(i).setBackgroundColor(R.drawable.game_goods_find_dot);
                }
            }
            // While the lantern quest is current, the background follows the lantern: normal gives
            // dark with cloud and moon, focused gives mid with the cloud cleared, pressed gives
            // light, and any other state gives white. If neither lantern nor tent is current,
            // background and moon are cleared. While the tent is current nothing here touches
            // them, so the rain from a tent failure stays.
            if (stageInfo.isCurrent(getTripAction(lantern))) {
                if (lantern.isNormalState()) {
                    backWeather.setFillColor(R.drawable.trip_s2_back_night_dark);
                    moon.setTextResId(R.drawable.trip_s2_lantern_cloud).setImageRes(R.drawable.trip_s2_lantern_moon);
                } else {
                    if (lantern.isFocusedState()) {
                        backWeather.setFillColor(R.drawable.trip_s2_back_night_mid);
                        moon.setTextResId(R.drawable.empty);
                    } else {
                        if (lantern.isPressedState()) {
                            backWeather.setFillColor(R.drawable.trip_s2_back_night_light);
                        } else {
                            backWeather.setFillColor(R.drawable.trip_s2_back_night_white);
                        }
                    }
                }
            } else if (!stageInfo.isCurrent(getTripAction(tent))) {
                backWeather.setFillColor(R.drawable.empty);
                moon.setTextResId(R.drawable.empty).setImageRes(R.drawable.empty);
            }
            // The garbage is made visible only while its quest is current and not yet gained, and
            // only if it is still in the normal state.
            if (!getTripAction(garbage).isGained(context) && stageInfo.isCurrent(getTripAction(garbage))) {
                if (garbage.isNormalState()) {
                    garbage.setVisibleState();
                }
            }

            // Per-state drawables are applied again on every call, after the refreshes and resets
            // above. Each of the five quest items gets its own set, and the sea objects get only a
            // first image, with the rest empty.
            tent.setStateValues(2, R.drawable.trip_s2_tent_close, R.drawable.trip_s2_tent_find, R.drawable.trip_s2_tent_find
                    , R.drawable.trip_s2_tent_open, R.drawable.trip_s2_tent_gone);
            fire.setStateValues(2, R.drawable.trip_s2_fire_close, R.drawable.trip_s2_fire_clean, R.drawable.trip_s2_fire_find
                    , R.drawable.trip_s2_fire_open, R.drawable.trip_s2_fire_clean);
            insect.setStateValues(2, R.drawable.trip_s2_insect_close, R.drawable.trip_s2_insect_clean, R.drawable.trip_s2_insect_find
                    , R.drawable.trip_s2_insect_open, R.drawable.trip_s2_insect_gone);
            lantern.setStateValues(2, R.drawable.trip_s2_lantern_close, R.drawable.trip_s2_lantern_clean, R.drawable.trip_s2_lantern_find
                    , R.drawable.trip_s2_lantern_open, R.drawable.trip_s2_lantern_gone);
            garbage.setStateValues(2, R.drawable.trip_s2_garbage_close, R.drawable.trip_s2_garbage_clean, R.drawable.trip_s2_garbage_find
                    , R.drawable.trip_s2_garbage_open, R.drawable.trip_s2_garbage_gone);

            lobster.setStateValues(1, R.drawable.trip_s1_lobster, R.drawable.empty, R.drawable.empty, R.drawable.empty, R.drawable.empty);
            clam.setStateValues(1, R.drawable.stage1step2quiz0, R.drawable.empty, R.drawable.empty, R.drawable.empty, R.drawable.empty);
            robot1.setStateValues(1, R.drawable.trip_s2_garbage_bot1, R.drawable.empty, R.drawable.empty, R.drawable.empty, R.drawable.empty);
            robot2.setStateValues(1, R.drawable.trip_s2_garbage_bot2, R.drawable.empty, R.drawable.empty, R.drawable.empty, R.drawable.empty);
        }

        /**
         * A gained quest leaves the item with its drag flag set, an empty text image and the
         * visible state; otherwise the item is reset. The view must map to a quest in
         * getTripAction, or the isGained call would throw on null.
         */
        private void refreshItem(ViewBuilder viewBuilder) {
            TripQuest action = getTripAction(viewBuilder);

            if (action.isGained(context)) {
                viewBuilder.setDragFlag(true).setTextResId(R.drawable.empty).setVisibleState();
            } else {
                viewBuilder.resetView();
            }
        }

        /**
         * Does nothing while no listener is set.
         */
        private void dispatchSelect(int nVal) {
            if (listener != null) {
                listener.onSelect(nVal);
            }
        }

        /**
         * Sets one sea object to setStateNine. Once lobster, clam and both robots all report the
         * focused state, the garbage moves on with setStateFive. The screen redraws in either
         * case.
         */
        private void completeTent(ViewBuilder viewBuilder) {
            viewBuilder.setStateNine();
            if (lobster.isFocusedState() && clam.isFocusedState() && robot1.isFocusedState() && robot2.isFocusedState()) {
                garbage.setStateFive();
            }
            updateState(state);
        }

        /**
         * Advances the item one state and redraws with the stored progress.
         */
        private void completeItem(ViewBuilder viewBuilder) {
            viewBuilder.cycleState();
            updateState(state);
        }

        /**
         * For every sea object, code 3 is a failure that ends the run, and isLobster only picks
         * the wording. Code 2 counts only while the garbage is pressed, and a sea object already
         * in the focused state is skipped.
         */
        private void handleClam(int nVal, Context context, ViewBuilder clamView, boolean isLobster) {
            if (nVal == 3) {
                showMessage(ResourceUtil.getString(isLobster ? "살아있진 않은 것 같군요. 쓰레기를 버려서 엄마 폭발"
                        : "쓰레기는 다시 가져가야죠. 자연보호를 안 해서 엄마 폭발"));
            } else if (nVal == 2) {
                if (garbage.isPressedState() && !clamView.isFocusedState()) {
                    SoundManager.getInstance(context).playAmbient33();
                    completeTent(clamView);
                }
            }
        }

        /**
         * Matches by reference. A null argument returns the first of tent, garbage, fire, insect
         * and lantern whose field is still null, which the constructor relies on. Once all five
         * are assigned, null and any other view return null.
         */
        private FindItem getFindAction(ViewBuilder view) {
            if (view == tent) {
                return FindItem.FindTent;
            } else if (view == garbage) {
                return FindItem.FindGarbage;
            } else if (view == fire) {
                return FindItem.FindFire;
            } else if (view == insect) {
                return FindItem.FindInsect;
            } else if (view == lantern) {
                return FindItem.FindLantern;
            }

            return null;
        }

        /**
         * Each helper view shares its target's quest: shovel maps to TripTent, both woods to
         * TripFire, insectZoom to TripInsect and lanternSwipe to TripLantern. Any other view gets
         * null.
         */
        private TripQuest getTripAction(ViewBuilder view) {
            if (view == tent) {
                return TripQuest.TripTent;
            } else if (view == shovel) {
                return TripQuest.TripTent;
            } else if (view == garbage) {
                return TripQuest.TripGarbage;
            } else if (view == fire) {
                return TripQuest.TripFire;
            } else if (view == fireSmall) {
                return TripQuest.TripFire;
            } else if (view == fireBig) {
                return TripQuest.TripFire;
            } else if (view == insect) {
                return TripQuest.TripInsect;
            } else if (view == insectZoom) {
                return TripQuest.TripInsect;
            } else if (view == lantern) {
                return TripQuest.TripLantern;
            } else if (view == lanternSwipe) {
                return TripQuest.TripLantern;
            }

            return null;
        }

        /**
         * Sets the selected flag that the drag handlers test before allowing a use. The indicator
         * is cleared only when the quest is gained as well. For example, with the find item gained
         * but the quest not yet done, the not-found dot set in updateState stays.
         */
        private void markFound(int index, ViewBuilder viewBuilder) {
            viewBuilder.setSelectedFlag(true);
            if (getTripAction(viewBuilder).isGained(context)) {
                topButtons.get(index).setBackgroundColor(R.drawable.empty);
            }
        }
    }
}
