/*
 * Builds the trip screen's top bar, with a stage name, settings, phase picker, skip and hint
 * controls, plus a quit dialog and an ending dialog. bind stores the StageProgress and refreshes
 * the labels. It then opens the intro when the result is 0, or the results dialog when the result
 * is 2. The quit dialog's choice 1 resets the session and starts a new TripAct, and choice 2 only
 * closes the screen. Most handlers and refresh dereference session without a check, so bind has to
 * run before the bar is used.
 */
package com.multi.acttrip;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.ItemCatalog;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;
import com.multi.view.EndingViews;
import com.multi.view.HintViewFactory;
import com.multi.view.PhaseSelectViewFactory;
import com.multi.view.SettingViewFactory;

import java.util.ArrayList;

public class TripBarFactory {

    private TripBarFactory() {
    }

    public static TripBarView create(Context context, ViewGroup container) {
        return new TripBarView(context, container);
    }

    public static class TripBarView extends ViewParams {
        public interface BarListener {
            void onAction(int action);
        }

        ViewBuilders.ViewBuilder barGroup;
        ViewBuilders.ViewBuilder settingGroup;
        ViewBuilders.ViewBuilder phaseGroup;
        ViewBuilders.ViewBuilder stageGroup;
        ViewBuilders.ViewBuilder nextGroup;
        ViewBuilders.ViewBuilder hintGroup;

        StageManager.StageProgress session;

        BarListener listener;

        SettingViewFactory.SettingView quitDialog;
        EndingViews.EndingView answerDialog;

        private TripBarView(Context context, ViewGroup container) {
            super(context, container, R.layout.tripview_bar);

            barGroup = ViewBuilders.newBuilderType2(context, layout, R.id.groBar);

            settingGroup = ViewBuilders.newBuilderForType(context, layout, R.id.groSetting)
                    .setScaleUp()
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // The settings control and openQuitDialog show the same dialog
                            // instance, repopulated on each show.
                            quitDialog.populate().show();
                        }
                    });

            stageGroup = ViewBuilders.newBuilderForType(context, layout, R.id.groStage);

            phaseGroup = ViewBuilders.newBuilderForType(context, layout, R.id.groPhase)
                    .setScaleUp()
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            PhaseSelectViewFactory.create(context).populate().show();
                        }
                    });

            nextGroup = ViewBuilders.newBuilderForType(context, layout, R.id.groNext)
                    .setText(ResourceUtil.getString(context, R.string.skip))
                    .setScaleUp()
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            TripQuest.TripFace.isGained(context);
                            // Only this handler checks for a missing session. Skipping sets result
                            // 2, the value bind answers with the results dialog.
                            if (session != null) {
                                session.setResult(2);
                            }
                        }
                    });
            hintGroup = ViewBuilders.newBuilderForType(context, layout, R.id.groHint)
                    .setScaleDown()
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            HintViewFactory.create(context).setListener(new HintViewFactory.HintView.HintListener() {
                                @Override
                                public void onHint(int id) {
                                    // Using a hint changes the hint item's count, so refresh
                                    // redraws the hint label.
                                    refresh();
                                }
                            }).bindTrip(session).show();
                        }
                    });

            quitDialog = SettingViewFactory.create(context).setListener(new SettingViewFactory.SettingView.SettingListener() {
                @Override
                public void onSelect(int type) {
                    // Choice 1 resets the session, finishes this screen and starts a fresh TripAct
                    // with request code 1. Choice 2 only finishes.
                    if (type == 1) {
                        session.reset();
                        ProgressStore.from(context).finish();
                        ProgressStore.to(context, TripAct.class).startForResult(1);
                    } else if (type == 2) {
                        ProgressStore.from(context).finish();
                    }
                }
            });
            answerDialog = EndingViews.create(context).setListener(new EndingViews.EndingView.EndingListener() {
                @Override
                public void onAction(int action) {
                    // Any ending action saves the game and grants its reward before the screen
                    // closes.
                    session.getGame().saveAndGrant();
                    ProgressStore.from(context).finish();
                }
            });
        }

        private void dispatch(int action) {
            // The listener is optional, and with none set the action is dropped.
            if (listener != null) {
                listener.onAction(action);
            }
        }

        public void openQuitDialog() {
            quitDialog.populate().show();
        }

        public void onPause() {

        }

        public void onResume() {

        }

        public TripBarView setListener(BarListener listener) {
            this.listener = listener;
            return this;
        }

        public void bind(StageManager.StageProgress session) {
            this.session = session;
            refresh();

            // Result 0 shows the intro, and picking a phase there sets the result to 1. The ending
            // dialog's ad is started at the same time, so it can be ready later.
            if (session.getResult() == 0) {
                IntroFactory.create(context).setListener(new IntroFactory.IntroView.PhaseListener() {
                    @Override
                    public void onPhaseSelected(int phase) {
                        TripBarView.this.session.setResult(1);
                    }
                }).bindState(session).show();
                answerDialog.showAd();
            } else if (session.getResult() == 2) {
                // Result 2 plays the result sound and shows each stage's outcome.
                SoundManager.getInstance(context).playResult0();
                updateAnswers(session).show();
            }
        }

        private EndingViews.EndingView updateAnswers(StageManager.StageProgress session) {
            // hideEndItems returns the result slots. Each stage fills the slot with the same
            // index, so there must be at least as many slots as stages.
            ArrayList<ViewBuilders.ViewBuilder> items = answerDialog.hideEndItems();
            for (int i = 0; i < session.getStages().size(); i++) {
                items.get(i).setImageRes(session.getStages().get(i).getImageResId()).showRoot();

                if (session.getStages().get(i).isGained(context)) {
                    // A gained stage gets the green check and any other stage the red cross.
                    items.get(i).setBackgroundColor(R.drawable.icon_check_green);
                } else {
                    items.get(i).setBackgroundColor(R.drawable.icon_x_red);
                }
            }
            answerDialog.bindStageResult(session);
            return answerDialog;
        }

        /**
         * session must be set before this runs. The skip control is shown once a quest is done.
         */
        private void refresh() {
            stageGroup.setText(session.getGame().getStageName());

            if (session.hasDone()) {
                nextGroup.showRoot();
            } else {
                nextGroup.hideRoot();
            }

            // The count shown comes from the index of catalog item 1. For example, 3 shows "x3",
            // and 0 or below shows "+" instead.
            ItemCatalog.CarItem hintItem = ItemCatalog.getStore(context).findItem(1);
            if (hintItem.getIndex() > 0) {
                hintGroup.setText("x" + hintItem.getIndex());
            } else {
                hintGroup.setText("+");
            }
        }
    }
}
