/*
 * Creates the step panel: three step indicator views, a question text and the bottom panel, all
 * found in a given ViewGroup. One factory instance is created lazily and kept, but each
 * getInstance call still returns a new StepPanel. initViews must be called before showStep or
 * highlightStep, because those read the views it creates.
 */
package com.multi.actquiz;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actquiz.QuizManager.QuizSession;

import java.util.ArrayList;

public class StepPanelFactory {
    private static StepPanelFactory instance;

    private StepPanelFactory() {
    }

    private StepPanel createPanel(Context c) {
        return new StepPanel(c);
    }

    /**
     * The null check does not lock, so it assumes calls come from one thread.
     */
    public static StepPanel getInstance(Context c) {
        if (instance == null)
            instance = new StepPanelFactory();

        return instance.createPanel(c);
    }

    public class StepPanel {
        Context context;
        ArrayList<ViewBuilder> stepViews = new ArrayList<>();

        ViewBuilder questionText;
        BotPanelFactory.BotPanelView botPanel;

        private StepPanel(Context c) {
            context = c;
        }

        /**
         * Adds the views in order, so list index 0 to 2 matches the session index that
         * highlightStep compares against.
         */
        public StepPanel initViews(ViewGroup g) {
            stepViews.add(ViewBuilders.newBuilder(context, g, R.id.groStep1));
            stepViews.add(ViewBuilders.newBuilder(context, g, R.id.groStep2));
            stepViews.add(ViewBuilders.newBuilder(context, g, R.id.groStep3));
            questionText = ViewBuilders.newBuilderForType(context, g, R.id.groQuest);
            botPanel = BotPanelFactory.createBotPanel(context, g);
            return this;
        }

        /**
         * Binds the bottom panel first, then shows the question text at the session's current
         * index. An index outside the question list throws.
         */
        public void showStep(QuizSession step) {
            botPanel.bindStep(step);
            questionText.setText(step.getQuestions().get(step.getIndex()).getQuestion());
        }

        /**
         * The current index's view gets showRoot and the others hideViews; an index outside 0-2
         * gives every view hideViews.
         */
        public void highlightStep(QuizSession step) {
            for (int i = 0; i < stepViews.size(); ++i) {
                if (i == step.getIndex()) stepViews.get(i).showRoot();
                else stepViews.get(i).hideViews();
            }
        }
    }
}
