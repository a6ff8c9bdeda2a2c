/*
 * Builds the car-dashboard screen of a road-trip game and links its clickable car parts to the
 * current job. A private factory hands out RoadCarView instances. Each view turns the wheel
 * halves, pedal, wipers, lights, belt, hand brake, radio, emergency and drawer buttons into click
 * callbacks, each of which picks a job action by the situation type of the mission flow's second
 * board. bindGame stores the game session and, in some scene phases, calls refreshViews, which
 * reads job levels, job phases and the game ticker's toggles to choose each part's drawable.
 * bindGame must run before any click, since every callback reads the stored game field.
 */
package com.multi.actgames;

import android.content.Context;
import android.view.ViewGroup;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.AnimationBuilder;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.alpha.ScenePhase;
import com.multi.game.GameSessionFactory.GameSession;
import com.multi.game.JobManager.JobSession;
import com.multi.job.Situation;

public class CarViewFactory {

    /**
     * Private so the class cannot be instantiated; views are obtained only through create.
     */
    private CarViewFactory() {
    }

    public static RoadCarView create(Context context, ViewGroup container) {
        return new RoadCarView(context, container);
    }

    /**
     * Field initializers below use the inherited context and container, which Java initializes
     * only after the super constructor has returned, so every builder is created after the layout
     * is passed to ViewParams.
     */
    public static class RoadCarView extends ViewParams {

        /**
         * Null until bindGame is called; each click callback and refreshViews dereferences it.
         */
        GameSession game;
        ViewBuilder carGroup = ViewBuilders.newBuilder(context, container, R.id.groCar);

        ViewBuilder windowGroup = ViewBuilders.newBuilderForType(context, container, R.id.groWindow);

        /**
         * The two wiper halves are only animated: wiperGroup's click rotates both of them.
         */
        ViewBuilder wiperLeftGroup = ViewBuilders.newBuilderForType(context, container, R.id.groWiperLeft)
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {

                    }
                });
        ViewBuilder wiperRightGroup = ViewBuilders.newBuilderForType(context, container, R.id.groWiperRight)
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {

                    }
                });

        /**
         * Target of the short rotation played by both wheel halves.
         */
        ViewBuilder wheelGroup = ViewBuilders.newBuilderForType(context, container, R.id.groWheel);
        /**
         * The left half passes true and the right half passes false to the same three actions, so
         * a single pair of handlers covers the road-sign, ambulance and toll-gate situations.
         */
        ViewBuilder wheelLeftGroup = ViewBuilders.newBuilderForType(context, container, R.id.groWheelLeft).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        // The second board is read fresh on each click, so the handler always acts
                        // on the job that is current at the moment of the tap.
                        JobSession job = game.getMissionFlow().getSecondBoard();
                        if (job.isType(Situation.RoadSign)) {
                            job.getStreamJobs().chooseRoute(true);
                        } else if (job.isType(Situation.RoadAmbulance)) {
                            job.getDataJobs().onChoice(true);
                        } else if (job.isType(Situation.RoadTollGate)) {
                            job.getEventJobs().payToll(true);
                        }
                        // The rotation plays whatever the situation type is, even when no job
                        // action matched.
                        wheelGroup.attachTextAnimation(AnimationBuilder.create().setTiming(0.4, 1.5, 1.0).rotateLeft(20), null);
                    }
                });
        ViewBuilder wheelRightGroup = ViewBuilders.newBuilderForType(context, container, R.id.groWheelRight).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        JobSession job = game.getMissionFlow().getSecondBoard();
                        if (job.isType(Situation.RoadSign)) {
                            job.getStreamJobs().chooseRoute(false);
                        } else if (job.isType(Situation.RoadAmbulance)) {
                            job.getDataJobs().onChoice(false);
                        } else if (job.isType(Situation.RoadTollGate)) {
                            job.getEventJobs().payToll(false);
                        }
                        wheelGroup.attachTextAnimation(AnimationBuilder.create().setTiming(0.4, 1.5, 1.0).rotateRight(20), null);
                    }
                });

        /**
         * Restarts the AI job unconditionally; refreshViews then shows the hand brake locked in
         * phase 1 and released in phase 2.
         */
        ViewBuilder sideBreakGroup = ViewBuilders.newBuilderForType(context, container, R.id.groSideBreak).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        JobSession job = game.getMissionFlow().getSecondBoard();
                        job.getAiJobs().restart();
                    }
                });

        ViewBuilder breakPedalGroup = ViewBuilders.newBuilderForType(context, container, R.id.groBreakPedal).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        // The sound plays before the type check, so it is heard even when no
                        // situation matches.
                        SoundManager.getInstance(context).playAmbient19();
                        JobSession job = game.getMissionFlow().getSecondBoard();
                        if (job.isType(Situation.RoadSpeedLimit)) {
                            game.getMissionFlow().getSecondBoard().getInputJobs().activate();
                        } else if (job.isType(Situation.RoadSpeedBump)) {
                            game.getMissionFlow().getSecondBoard().getLevelJobs().activate();
                        } else if (job.isType(Situation.RoadSchoolZone)) {
                            game.getMissionFlow().getSecondBoard().getTimerJobs().activate();
                        } else if (job.isType(Situation.RoadSuddenCat)) {
                            // The brake answers the sudden-cat situation with event 1, while the
                            // emergency button sends event 0 for the same situation.
                            game.getMissionFlow().getSecondBoard().getPageJobs().markEvent(1);
                        }
                    }
                });

        /**
         * Restarting the reward job drives the belt icon: phase 1 draws it unbuckled, phase 2
         * buckled.
         */
        ViewBuilder beltGroup = ViewBuilders.newBuilderForType(context, container, R.id.groBelt).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        game.getMissionFlow().getSecondBoard().getRewardJobs().restart();
                    }
                });

        ViewBuilder radioGroup = ViewBuilders.newBuilderForType(context, container, R.id.groRadio).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        JobSession job = game.getMissionFlow().getSecondBoard();
                        // Only the traffic-jam situation reacts; any other type ignores the tap.
                        if (job.isType(Situation.RoadTrafficGam)) {
                            job.getNetworkJobs().startGame();
                        }
                    }
                });
        ViewBuilder wiperGroup = ViewBuilders.newBuilderForType(context, container, R.id.groWiper).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        JobSession job = game.getMissionFlow().getSecondBoard();
                        // Rain and snow go to two different storage jobs, and refreshViews reads
                        // their levels to draw the window.
                        if (job.isType(Situation.RoadBirdShit)) {
                            job.getSyncJobs().trigger();
                        } else if (job.isType(Situation.RoadRain)) {
                            job.getStorageJobs().trigger();
                        } else if (job.isType(Situation.RoadSnow)) {
                            job.getStorageJobs2().activate();
                        }
                        SoundManager.getInstance(context).playAmbient8();
                        // Both halves rotate left by the same amount, so they sweep together in
                        // one direction.
                        wiperLeftGroup.attachTextAnimation(AnimationBuilder.create().setTiming(0.8, 1.5, 1.0).rotateLeft(140), null);
                        wiperRightGroup.attachTextAnimation(AnimationBuilder.create().setTiming(0.8, 1.5, 1.0).rotateLeft(140), null);
                    }
                });

        ViewBuilder lightGroup = ViewBuilders.newBuilderForType(context, container, R.id.groLight).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        JobSession job = game.getMissionFlow().getSecondBoard();
                        if (job.isType(Situation.RoadTunnel)) {
                            job.getRankJobs().enter();
                        } else if (job.isType(Situation.RoadNight)) {
                            job.getScoreJobs().trigger();
                        } else if (job.isType(Situation.RoadFog)) {
                            // The light button answers fog with choice 1, while the emergency
                            // button sends choice 0 for the same situation.
                            job.getAudioJobs().onChoice(1);
                        }
                    }
                });
        /**
         * For gas shortage and blowout, this button sends choice 1 and the drawer sends choice 0,
         * so the two buttons act as the two answers to one question.
         */
        ViewBuilder emergencyGroup = ViewBuilders.newBuilderForType(context, container, R.id.groEmergency).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        JobSession job = game.getMissionFlow().getSecondBoard();
                        if (job.isType(Situation.RoadSuddenCat)) {
                            job.getPageJobs().markEvent(0);
                        } else if (job.isType(Situation.RoadFog)) {
                            job.getAudioJobs().onChoice(0);
                        } else if (job.isType(Situation.CarGasLack)) {
                            job.getTaskJobs().onChoice(1);
                        } else if (job.isType(Situation.CarBlowout)) {
                            job.getUnitJobs().onChoice(1);
                        }
                    }
                });
        ViewBuilder drawerGroup = ViewBuilders.newBuilderForType(context, container, R.id.groDrawer).setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        JobSession job = game.getMissionFlow().getSecondBoard();
                        if (job.isType(Situation.CarGasLack)) {
                            job.getTaskJobs().onChoice(0);
                        } else if (job.isType(Situation.CarBlowout)) {
                            job.getUnitJobs().onChoice(0);
                        }
                    }
                });

        /**
         * These display and mirror groups take no clicks; only refreshViews repaints them.
         */
        ViewBuilder disLeftGroup = ViewBuilders.newBuilderForType(context, container, R.id.groDisLeft);
        ViewBuilder disRightGroup = ViewBuilders.newBuilderForType(context, container, R.id.groDisRight);
        ViewBuilder disCenterGroup = ViewBuilders.newBuilderForType(context, container, R.id.groDisCenter);
        ViewBuilder ambulanceGroup = ViewBuilders.newBuilderForType(context, container, R.id.groAmbulance);
        ViewBuilder birdShitGroup = ViewBuilders.newBuilderForType(context, container, R.id.groBirdShit);

        ViewBuilder momGroup = ViewBuilders.newBuilderForType(context, container, R.id.groMom)
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {

                    }
                });
        ViewBuilder momChairGroup = ViewBuilders.newBuilderForType(context, container, R.id.groMomChair);
        ViewBuilder sheetManGroup = ViewBuilders.newBuilderForType(context, container, R.id.groSheetMan);
        /**
         * Hidden at start; refreshViews shows it only for mom level 1 and hides it only in the
         * final mom branch.
         */
        ViewBuilder momSayGroup = ViewBuilders.newBuilderForType(context, container, R.id.groMomSay).hideViews();
        ViewBuilder manGroup = ViewBuilders.newBuilderForType(context, container, R.id.groMan);


        private RoadCarView(Context context, ViewGroup container) {
            // Passes the car layout resource to ViewParams, which the field builders then use to
            // find their views.
            super(context, container, R.layout.multigame_body_road_car);
        }

        // Redraws every car part from the current job state; blinking parts follow the game's ticker.
        private void refreshViews() {
            JobSession session = game.getMissionFlow().getSecondBoard();

            // The brake pedal is reset to its plain drawable on every refresh.
            breakPedalGroup.setBackgroundColor(R.drawable.car_break_pedal);

            // The window is drawn by the first matching rule: rain, then snow, then lights, then
            // fog, otherwise clear. For example, rain level 3 gives car_window_rain3 even if snow
            // is also active, and level 6 of either weather clears the glass.
            if (MatcherFactory.intMatcher(session.getStorageJobs().getLevel11()).isInRange(1, 5)) {
                windowGroup.setBackgroundColor(ResourceLookupFactory.create(context).getDrawableId("car_window_rain" + session.getStorageJobs().getLevel11()));
            } else if (session.getStorageJobs().getLevel11() == 6) {
                windowGroup.setBackgroundColor(R.drawable.empty);
            } else if (MatcherFactory.intMatcher(session.getStorageJobs2().getCurrentLevel()).isInRange(1, 5)) {
                windowGroup.setBackgroundColor(ResourceLookupFactory.create(context).getDrawableId("car_window_snow" + session.getStorageJobs2().getCurrentLevel()));
            } else if (session.getStorageJobs2().getCurrentLevel() == 6) {
                windowGroup.setBackgroundColor(R.drawable.empty);
            } else if (session.getRankJobs().isInTunnel() || session.getScoreJobs().isActive() || session.getAudioJobs().isFogLightOn()) {
                windowGroup.setBackgroundColor(R.drawable.car_window_light);
            } else if (MatcherFactory.intMatcher(session.getAudioJobs().getLevel9()).isInRange(1, 5)) {
                windowGroup.setBackgroundColor(ResourceLookupFactory.create(context).getDrawableId("car_window_fog" + session.getAudioJobs().getLevel9()));
            } else {
                windowGroup.setBackgroundColor(R.drawable.empty);
            }

            // The center display also uses a first-match order. Gas levels 1 to 3 blink with
            // toggle2, levels 4 and 5 show a steady empty-tank icon, a blowout comes next, and
            // otherwise the belt or brake warning is shown.
            if (MatcherFactory.intMatcher(session.getTaskJobs().getLevel3()).isInRange(1, 3)) {
                if (game.getTicker().isToggle2()) {
                    disCenterGroup.setBackgroundColor(R.drawable.car_dis_gas);
                } else {
                    disCenterGroup.setBackgroundColor(R.drawable.empty);
                }
            } else if (MatcherFactory.intMatcher(session.getTaskJobs().getLevel3()).isInRange(4, 5)) {
                disCenterGroup.setBackgroundColor(R.drawable.car_dis_gas_empty);
            } else if (MatcherFactory.intMatcher(session.getUnitJobs().getLevel2()).isInRange(1, 5)) {
                if (session.getUnitJobs().isWarning()) {
                    // The car shakes on every refresh while the blowout warning holds.
                    carGroup.attachAnimationAlt(EffectFactory.variantZero().setDuration(0.05).shake(), null);
                }

                // At blowout level 1 the center display is not set here, so it keeps whatever
                // drawable the previous refresh left.
                if (session.getUnitJobs().getLevel2() >= 2) {
                    if (game.getTicker().isToggle2()) {
                        disCenterGroup.setBackgroundColor(R.drawable.car_dis_blowout);
                    } else {
                        disCenterGroup.setBackgroundColor(R.drawable.empty);
                    }
                }

            } else {
                // Cleared first, so reward phases other than 1 and 2 leave it empty; belt and
                // side-brake icons are then left as they were.
                disCenterGroup.setBackgroundColor(R.drawable.empty);

                // Phase 1 means unbuckled: the belt warning blinks with toggle4 and the hand brake
                // is shown off.
                if (session.getRewardJobs().getPhase() == 1) {
                    if (game.getTicker().isToggle4()) {
                        disCenterGroup.setBackgroundColor(R.drawable.car_dis_belt);
                    } else {
                        disCenterGroup.setBackgroundColor(R.drawable.empty);
                    }
                    beltGroup.setBackgroundColor(R.drawable.car_wheel_belt_off);
                    sideBreakGroup.setBackgroundColor(R.drawable.car_wheel_break_off);
                } else {
                    if (session.getRewardJobs().getPhase() == 2) {
                        disCenterGroup.setBackgroundColor(R.drawable.empty);
                        beltGroup.setBackgroundColor(R.drawable.car_wheel_belt_on);

                        // Any AI phase other than 1 or 2 leaves the side-brake icon unchanged from
                        // the last refresh.
                        if (session.getAiJobs().getPhase() == 1) {
                            if (game.getTicker().isToggle4()) {
                                disCenterGroup.setBackgroundColor(R.drawable.car_dis_break);
                            } else {
                                disCenterGroup.setBackgroundColor(R.drawable.empty);
                            }
                            sideBreakGroup.setBackgroundColor(R.drawable.car_wheel_break_lock);
                        } else if (session.getAiJobs().getPhase() == 2) {
                            disCenterGroup.setBackgroundColor(R.drawable.empty);
                            sideBreakGroup.setBackgroundColor(R.drawable.car_wheel_break_off);
                        }
                    }
                }
            }

            // Hazards blink both indicators on toggle2 and match the emergency button's condition
            // below. Otherwise a single side blinks on toggle5, and the untouched side keeps its
            // previous drawable.
            if (session.getPageJobs().isHitCat() || session.getAudioJobs().isHazardOn() || session.getTaskJobs().isArmed() || session.getUnitJobs().isArmed()) {
                if (game.getTicker().isToggle2()) {
                    disLeftGroup.setBackgroundColor(R.drawable.car_dis_left);
                    disRightGroup.setBackgroundColor(R.drawable.car_dis_right);
                } else {
                    disLeftGroup.setBackgroundColor(R.drawable.empty);
                    disRightGroup.setBackgroundColor(R.drawable.empty);
                }
            } else if (session.getStreamJobs().isTurning() || session.getDataJobs().isRushing() || session.getEventJobs().isPaid()) {
                if (game.getTicker().isToggle5()) {
                    disLeftGroup.setBackgroundColor(R.drawable.car_dis_left);
                } else {
                    disLeftGroup.setBackgroundColor(R.drawable.empty);
                }
            } else if (session.getStreamJobs().isSecondarySelected() || session.getDataJobs().isPending() || session.getEventJobs().isUnpaid()) {
                if (game.getTicker().isToggle5()) {
                    disRightGroup.setBackgroundColor(R.drawable.car_dis_right);
                } else {
                    disRightGroup.setBackgroundColor(R.drawable.empty);
                }

            } else {
                disLeftGroup.setBackgroundColor(R.drawable.empty);
                disRightGroup.setBackgroundColor(R.drawable.empty);
            }

            // Ambulance levels 1 to 3 each pick a different image pair and a different ticker
            // toggle; any other level clears the mirror.
            if (session.getDataJobs().getLevel7() == 1) {
                if (game.getTicker().isToggle3()) {
                    ambulanceGroup.setBackgroundColor(R.drawable.car_mirror_ambulance1on);
                } else {
                    ambulanceGroup.setBackgroundColor(R.drawable.car_mirror_ambulance1off);
                }
            } else if (session.getDataJobs().getLevel7() == 2) {
                if (game.getTicker().isToggle4()) {
                    ambulanceGroup.setBackgroundColor(R.drawable.car_mirror_ambulance2on);
                } else {
                    ambulanceGroup.setBackgroundColor(R.drawable.car_mirror_ambulance2off);
                }
            } else if (session.getDataJobs().getLevel7() == 3) {
                if (game.getTicker().isToggle2()) {
                    ambulanceGroup.setBackgroundColor(R.drawable.car_mirror_ambulance3on);
                } else {
                    ambulanceGroup.setBackgroundColor(R.drawable.car_mirror_ambulance3off);
                }
            } else {
                ambulanceGroup.setBackgroundColor(R.drawable.empty);
            }

            // Only levels 3 to 5 draw bird marks, so levels 1 and 2 still show a clean mirror.
            if (session.getSyncJobs().getLevel8() == 3) {
                birdShitGroup.setBackgroundColor(R.drawable.car_mirror_bird1);
            } else if (session.getSyncJobs().getLevel8() == 4) {
                birdShitGroup.setBackgroundColor(R.drawable.car_mirror_bird2);
            } else if (session.getSyncJobs().getLevel8() == 5) {
                birdShitGroup.setBackgroundColor(R.drawable.car_mirror_bird3);
            } else {
                birdShitGroup.setBackgroundColor(R.drawable.empty);
            }

            // The wiper button is lit while any of the bird, rain or snow wiper jobs is active.
            if (session.getSyncJobs().isActive() || session.getStorageJobs().isActive() || session.getStorageJobs2().isSnowActive()) {
                wiperGroup.setBackgroundColor(R.drawable.car_btn_wiper_on);
            } else {
                wiperGroup.setBackgroundColor(R.drawable.car_btn_wiper_off);
            }

            if (session.getRankJobs().isInTunnel() || session.getScoreJobs().isActive() || session.getAudioJobs().isFogLightOn()) {
                lightGroup.setBackgroundColor(R.drawable.car_btn_light_on);
            } else {
                lightGroup.setBackgroundColor(R.drawable.car_btn_light_off);
            }

            if (session.getPageJobs().isHitCat() || session.getAudioJobs().isHazardOn() || session.getTaskJobs().isArmed() || session.getUnitJobs().isArmed()) {
                emergencyGroup.setBackgroundColor(R.drawable.car_btn_emergency_on);
            } else {
                emergencyGroup.setBackgroundColor(R.drawable.car_btn_emergency_off);
            }

            if (session.getNetworkJobs().isGameActive()) {
                radioGroup.setBackgroundColor(R.drawable.car_btn_radio_on);
            } else {
                radioGroup.setBackgroundColor(R.drawable.car_btn_radio_off);
            }

            // The task job and the unit job share this drawer: 1 shows it open, 2 shows the card,
            // and anything else shows it locked. Both sides read their repair stage.
            if (session.getTaskJobs().getStage() == 1 || session.getUnitJobs().getStage() == 1) {
                drawerGroup.setBackgroundColor(R.drawable.car_btn_drawer_open);
            } else if (session.getTaskJobs().getStage() == 2 || session.getUnitJobs().getStage() == 2) {
                drawerGroup.setBackgroundColor(R.drawable.car_btn_drawer_card);
            } else {
                drawerGroup.setBackgroundColor(R.drawable.car_btn_drawer_lock);
            }


            // Sleep levels 1 to 5 alternate two man images on toggle2; any other level shows him
            // awake.
            if (MatcherFactory.intMatcher(session.getFileJobs().getLevel4()).isInRange(1, 5)) {
                if (game.getTicker().isToggle2()) {
                    manGroup.setBackgroundColor(R.drawable.car_man_sleepon);
                } else {
                    manGroup.setBackgroundColor(R.drawable.car_man_sleepoff);
                }
            } else {
                manGroup.setBackgroundColor(R.drawable.car_man_off);
            }

            // The effect job's level5 and the media job's level6 are tested together from 1
            // upward, and the first level that either side holds wins. For example, effect 3 with
            // media 1 takes this level-1 branch.
            if (session.getEffectJobs().getLevel5() == 1 || session.getMediaJobs().getLevel6() == 1) {
                momGroup.setBackgroundColor(R.drawable.car_mom_boringoff);
                // The speech text changes only for the bored and hungry situations; other types
                // leave the previous text showing.
                if (session.isType(Situation.Mom_boring)) {
                    momSayGroup.setText("I'm bored!").showRoot();
                } else if (session.isType(Situation.Mom_hunger)) {
                    momSayGroup.setText("I'm hungry!").showRoot();
                }
            } else if (session.getEffectJobs().getLevel5() == 2 || session.getMediaJobs().getLevel6() == 2) {
                momGroup.setBackgroundColor(R.drawable.car_mom_off);
            } else if (session.getEffectJobs().getLevel5() == 3 || session.getMediaJobs().getLevel6() == 3) {
                momGroup.setBackgroundColor(R.drawable.car_mom_boringon);
            } else if (session.getEffectJobs().getLevel5() == 4 || session.getMediaJobs().getLevel6() == 4) {
                // Levels 4 and 5 alternate the same two images but use different ticker toggles.
                if (game.getTicker().isToggle4()) {
                    momGroup.setBackgroundColor(R.drawable.car_mom_off);
                } else {
                    momGroup.setBackgroundColor(R.drawable.car_mom_boringon);
                }
            } else if (session.getEffectJobs().getLevel5() == 5 || session.getMediaJobs().getLevel6() == 5) {
                if (game.getTicker().isToggle5()) {
                    momGroup.setBackgroundColor(R.drawable.car_mom_boringoff);
                } else {
                    momGroup.setBackgroundColor(R.drawable.car_mom_boringon);
                }
            } else {
                // With no mom level active, the level job picks the chair and sheet images by
                // number. For example, level 2 loads car_mom_volcano2 and car_man_sea2, and the
                // mom image keeps its previous drawable.
                if (session.getLevelJobs().getLevel() > 0) {
                    momSayGroup.hideViews();
                    momChairGroup.setBackgroundColor(ResourceLookupFactory.create(context).getDrawableId("car_mom_volcano" + session.getLevelJobs().getLevel()));
                    sheetManGroup.setBackgroundColor(ResourceLookupFactory.create(context).getDrawableId("car_man_sea" + session.getLevelJobs().getLevel()));
                } else {
                    momGroup.setBackgroundColor(R.drawable.car_mom_off);
                    momSayGroup.hideViews();
                    momChairGroup.setBackgroundColor(R.drawable.car_mom_volcano0);
                    sheetManGroup.setBackgroundColor(R.drawable.car_man_sea0);
                }

            }
        }

        /**
         * Plays the same brief shake that refreshViews uses for a blowout warning, so other code
         * can trigger it on demand.
         */
        public void shakeCar() {
            carGroup.attachAnimationAlt(EffectFactory.variantZero().setDuration(0.05).shake(), null);
        }

        /**
         * Stores the session for the click callbacks. Only the Create, MissionNext, MissionResult
         * and EndFail phases redraw; Start and EndClear just store the game.
         */
        public void bindGame(GameSession game) {
            this.game = game;

            if (game.isState(ScenePhase.Create)) {
                refreshViews();
            } else if (game.isState(ScenePhase.Start)) {
            } else if (game.isState(ScenePhase.MissionNext)) {
                refreshViews();
            } else if (game.isState(ScenePhase.MissionResult)) {
                refreshViews();
            } else if (game.isState(ScenePhase.EndFail)) {
                refreshViews();
            } else if (game.isState(ScenePhase.EndClear)) {
            }
        }

    }

}
