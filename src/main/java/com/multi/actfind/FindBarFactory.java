/*
 * Builds the find screen's top bar from R.layout.findview_bar and wires each button to a sound and
 * a dialog or a session change. setPresenter() must bind a FindSession before refresh(), the hint
 * and exit actions or the results panel are used, since they all read the session field. The
 * session's state picks what setPresenter() opens: the intro for state 0, the results for state 2.
 * The bar itself only moves the session to 1 from the intro and to 2 from skip. The exit dialog
 * and the results panel are built once per bar and reused.
 */
package com.multi.actfind;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.GameProgress;
import com.comm.game.ItemCatalog;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actquiz.QuizAct;
import com.multi.view.EndingViews;
import com.multi.view.HintViewFactory;
import com.multi.view.PhaseSelectViewFactory;
import com.multi.view.SettingViewFactory;

import java.util.ArrayList;

/**
 * Top bar of the find screen: stage label, skip, hint, phase and settings buttons. It owns the
 * intro dialog (state 0), the exit dialog and the results panel (state 2), which leads on to the
 * quiz.
 */
public class FindBarFactory {

    private FindBarFactory() {}

    public static FindBarView create(Context context, ViewGroup viewGroup) {
        return new FindBarView(context, viewGroup);
    }

    public static class FindBarView extends ViewParams {

        public interface BarListener {
            void onSelected(int menuId);
        }

        /**
         * Field initialisers run right after super(...) in the constructor, so these builders see
         * the context and container the ViewParams constructor leaves behind.
         */
        ViewBuilder bar = ViewBuilders.newBuilderType2(context, container, R.id.groBar);
        ViewBuilder settingButton = ViewBuilders.newBuilderForType(context, container, R.id.groSetting)
                .setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAction0();
                        // exitDialog is declared further down but is only read at click time,
                        // after every field initialiser has run.
                        exitDialog.populate().show();
                    }
                });
        ViewBuilder stageGroup = ViewBuilders.newBuilderForType(context, container, R.id.groStage);
        ViewBuilder phaseButton = ViewBuilders.newBuilderForType(context, container, R.id.groPhase)
                .setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAction0();
                        // A fresh phase dialog is built on each click rather than kept as a field.
                        PhaseSelectViewFactory.create(context).populate().show();
                    }
                });
        ViewBuilder nextButton = ViewBuilders.newBuilderForType(context, container, R.id.groNext)
                .setText(ResourceUtil.getString(context, R.string.skip))
                .setScaleUp()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAction0();
                        // Skipping ends the search: state 2 shows the results.
                        if (session != null) {
                            session.setState(2);
                        }
                    }
                });
        ViewBuilder hintButton = ViewBuilders.newBuilderForType(context, container, R.id.groHint)
                .setScaleDown()
                .setClickCallback(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAction0();
                        // The hint dialog works on the current session, and each hint used calls
                        // refresh(), so the hint count and skip button track what the hint
                        // changed.
                        HintViewFactory.create(context)
                                .setListener(new HintViewFactory.HintView.HintListener() {
                                    @Override
                                    public void onHint(int type) {
                                        refresh();
                                    }
                                })
                                .bindFind(session)
                                .show();
                    }
                });

        SettingViewFactory.SettingView exitDialog
                = SettingViewFactory.create(context)
                .setListener(new SettingViewFactory.SettingView.SettingListener() {
                    @Override
                    public void onSelect(int index) {
                        // Index 1 clears the found items and starts a new FindAct in place of this
                        // screen, which hands its caller on to it. Index 2 saves and closes it.
                        if (index == 1) {
                            session.reset();
                            // reset runs before save, so whatever save stores is taken after the
                            // found items are cleared.
                            ProgressStore.from(context).save();
                            ProgressStore.to(context, FindAct.class).finishWithResult(1);
                        } else if (index == 2) {
                            ProgressStore.from(context).finish();
                        }
                    }
                });

        EndingViews.EndingView answerPanel
                = EndingViews.create(context)
                .setListener(new EndingViews.EndingView.EndingListener() {
                    @Override
                    public void onAction(int type) {
                        // Every ending action leads on to the quiz.
                        ProgressStore.to(context, QuizAct.class).finishWithResult(1);
                    }
                });

        /**
         * Set only by setPresenter(); null until then.
         */
        FindManager.FindSession session;
        BarListener listener;

        private FindBarView(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.findview_bar);
        }

        public FindBarView setListener(BarListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
        }

        public void pause() {
        }

        /**
         * Back on the find screen opens the exit dialog.
         */
        public void stop() {
            // Opens the same reused dialog as the settings button.
            exitDialog.populate().show();
        }

        /**
         * State 0 shows the intro, which moves the session to state 1. State 2 shows the results
         * and stores phase 2 (the quiz).
         */
        public void setPresenter(FindManager.FindSession session) {
            this.session = session;
            refresh();
            // Any other state, such as 1 while searching, only refreshes the bar.
            if (session.getState() == 0) {
                FindIntroFactory.create(context)
                        .setListener(new FindIntroFactory.IntroView.IntroListener() {
                            @Override
                            public void onPhaseSelected(int phase) {
                                // Reads the field rather than the parameter, so if setPresenter()
                                // has since bound another session, the intro moves that one.
                                FindBarView.this.session.setState(1);
                            }
                        })
                        .bindModel(session)
                        .show();
                answerPanel.showAd();
            } else if (session.getState() == 2) {
                SoundManager.getInstance(context).playResult2();
                bindAnswers(session).show();
                GameProgress.getStore(context).setPhase(2);
            }
        }

        /**
         * One end item per stage item: its image with a green check when found, a red cross when
         * not.
         */
        private EndingViews.EndingView bindAnswers(FindManager.FindSession session) {
            // Only the first stages.size() entries get an image and are shown, so the list must
            // hold at least that many or get(i) throws; with 3 stages, entries 0 to 2 are used and
            // any further entries are left as hideEndItems() returned them.
            ArrayList<ViewBuilder> items = answerPanel.hideEndItems();
            for (int i = 0; i < session.getStages().size(); i++) {
                items.get(i).setImageRes(session.getStages().get(i).getImageRes()).showRoot();
                if (session.isGained(session.getStages().get(i))) {
                    items.get(i).setBackgroundColor(R.drawable.icon_check_green);
                } else {
                    items.get(i).setBackgroundColor(R.drawable.icon_x_red);
                }
            }
            // The panel's summary comes from the game's collected find items, separate from the
            // per-stage marks above.
            answerPanel.bindResult(session.getGame().collectFindItems());
            return answerPanel;
        }

        private void refresh() {
            // Needs a bound session; it is called from setPresenter() and after each hint.
            stageGroup.setText(session.getGame().getStageName());
            // Skip is offered once an item has been found.
            if (session.hasGained()) {
                nextButton.showRoot();
            } else {
                nextButton.hideRoot();
            }
            // Catalog item 1's index is shown as the hint count: an index of 3 gives "x3", and 0
            // or below gives "+".
            ItemCatalog.CarItem item = ItemCatalog.getStore(context).findItem(1);
            if (item.getIndex() > 0) {
                hintButton.setText("x" + item.getIndex());
            } else {
                hintButton.setText("+");
            }
        }
    }
}
