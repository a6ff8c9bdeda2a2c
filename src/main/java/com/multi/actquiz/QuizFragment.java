/*
 * Owns the quiz page and its session. buildPage creates a QuizPageFragment, keeps it in page and
 * attaches it; the page builds its QuizView only when createView runs. handleBack, pause and
 * resume call through page.quizView, so they need both buildPage and the page's view creation to
 * have happened first. pause and resume also stop and restart the background music. ensureSession
 * asks QuizManager for a session once and binds it to the same quiz view.
 */
package com.multi.actquiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.game.GooglePlayManager;
import com.brivodor.sound.SoundManager;
import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class QuizFragment extends FragmentFrame {
    private QuizPageFragment page;
    QuizManager.QuizSession session;
    
    public QuizFragment(Context hostContext) {
        super(hostContext);
    }
    
    @Override
    public void onCreate(Bundle savedInstance) {
        // Clears any listener on the Google Play client when this frame is created.
        GooglePlayManager.getClient(context).setListener(null);
    }
    
    public void handleBack() {
        page.quizView.showExitDialog();
    }
    
    public void pause() {
        page.quizView.onPause();
        SoundManager.SoundController svm = SoundManager.getInstance(context);
        // Pauses the music and then releases the sound pools. resume only restarts the music.
        svm.pauseBgm().releasePools();
        
    }
    
    public void resume() {
        page.quizView.onResume();
        SoundManager.SoundController svm = SoundManager.getInstance(context);
        svm.playBgm();
    }
    
    public static class QuizPageFragment extends AbstractViewFragment {
        /**
         * Sets appContext on the new page so that createView can pass it to QuizViews.create.
         */
        public static QuizPageFragment newPage(Context hostContext) {
            QuizPageFragment quizPageFragment = new QuizPageFragment();
            quizPageFragment.appContext = hostContext;
            return quizPageFragment;
        }
        
        /**
         * Null until createView runs.
         */
        public QuizViews.QuizView quizView;
        
        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View layMain = inflateLayout(R.layout.lay_linear);
            quizView = QuizViews.create(appContext, layMain);
            return layMain;
        }
    }
    
    public AbstractViewFragment buildPage() {
        QuizPageFragment quizPageFragment = QuizPageFragment.newPage(context);
        // Kept so that later calls can reach the page's quiz view.
        page = quizPageFragment;
        return attachFragment(page);
    }
    
    public void ensureSession() {
        if (session == null) {
            // Stores what attach returns as the session, so a second call neither fetches nor
            // attaches again.
            session = QuizManager.getSession(context).attach(page.quizView);
        }
    }
    
}
