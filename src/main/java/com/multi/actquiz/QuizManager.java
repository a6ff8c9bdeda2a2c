/*
 * Hands out quiz sessions, each tracking the question list for the current stage, a cursor into
 * that list and a display state. getSession creates the single manager lazily but returns a new
 * session on every call, so sessions share no fields with each other. A session must be attached
 * to a view before use: attach sets the state to 0, prepares a mission flow and loads the
 * questions. answer, resetQuestion, reload and setState all rebind the view. Whether a question is
 * solved is read from each QuizItem through the context, not held in the session.
 */
package com.multi.actquiz;

import android.content.Context;

import com.comm.game.GameProgress;
import com.comm.game.ItemCatalog;
import com.multi.game.MissionFlowFactory;

import java.util.ArrayList;

public class QuizManager {

    /**
     * The only manager instance, created on the first getSession call; it exists because
     * QuizSession is an inner class and needs an enclosing instance.
     */
    private static QuizManager instance;

    private QuizManager() {
    }

    private QuizSession createSession(Context context) {
        return new QuizSession(context);
    }

    public static QuizSession getSession(Context context) {
        if (instance == null) {
            instance = new QuizManager();
        }
        // A new session is built on every call, so callers keep the one they receive.
        return instance.createSession(context);
    }

    public class QuizSession {
        Context context;

        int state;
        int index;

        ArrayList<QuizItem> questions;

        QuizViews.QuizView view;
        MissionFlowFactory.MissionFlow game;

        private QuizSession(Context context) {
            this.context = context;
        }

        public QuizSession attach(QuizViews.QuizView quizView) {
            this.view = quizView;
            state = 0;
            // The mission flow is created again on each attach, with no callback set, and exposed
            // through getGame.
            game = MissionFlowFactory.create(context).setCallback(null).prepare();
            reload();
            return this;
        }

        public void answer(QuizItem question) {
            if (!isCurrentAnswered()) {
                // The item of the question at index is granted only if that question was not
                // already gained, so answering it twice does not add the item twice.
                ItemCatalog.getStore(context).addItem(questions.get(index).getItemId());
            }
            question.setGained(context, true);
            reload();
        }

        public void resetQuestion(int index) {
            questions.get(index).setGained(context, false);
            reload();
        }

        /**
         * Unlike resetQuestion, this does not reload the questions or rebind the view.
         */
        public void resetAll() {
            for (int i = 0; i < questions.size(); i++) {
                questions.get(i).setGained(context, false);
            }
        }

        public void reload() {
            // The list is rebuilt from the current stage's car count on every call, while index
            // keeps its value across reloads.
            questions = QuizItem.listByStage(GameProgress.getStore(context).getCurrentStage().getCarCount());
            view.bind(this);
        }

        public void setState(int state) {
            this.state = state;
            view.bind(this);
        }

        public void next() {
            // Callers check isLast first: past the end, currentQuestion and currentDetail throw
            // IndexOutOfBoundsException.
            index++;
        }

        public int countCorrect() {
            int count = 0;
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).isGained(context)) {
                    count++;
                }
            }
            return count;
        }

        public int getState() {
            return state;
        }

        public QuizItem currentQuestion() {
            return questions.get(index);
        }

        public ItemCatalog.CarItem currentDetail() {
            return ItemCatalog.getStore(context).findItem(questions.get(index).getItemId());
        }

        /**
         * For example, with 5 questions and 4 correct, one is missed and the result is 2. An empty
         * list gives 0 - 0 = 0, so the result is 3.
         */
        public int computeResult() {
            int wins = countCorrect();
            if (questions.size() - wins == 0) {
                return 3; // every question solved
            }
            if (questions.size() - wins == 1) {
                return 2; // one question missed
            }
            return 1; // two or more missed
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public MissionFlowFactory.MissionFlow getGame() {
            return game;
        }

        public ArrayList<QuizItem> getQuestions() {
            return questions;
        }

        public boolean hasCorrect() {
            return countCorrect() > 0;
        }

        public boolean isCurrentAnswered() {
            if (currentQuestion().isGained(context)) {
                return true;
            }
            return false;
        }

        public boolean isLast() {
            return index == questions.size() - 1;
        }
    }
}
