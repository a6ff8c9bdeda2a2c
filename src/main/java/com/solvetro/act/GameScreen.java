package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.game.GooglePlayManager;
import com.solvetro.game.GameFlow;
import com.brivodor.sound.SoundManager;
import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

/**
 * Screen controller for the game fragment: creates the fragment and
 * starts, pauses, resumes and ends the running game.
 */
public class GameScreen extends FragmentFrame
{
    private GameFragment view;
    private GameFlow.Controller session;
    private GameCallback listener;


    public GameScreen(Context context)
    {
        super(context);
    }


    @Override
    public void onCreate(Bundle args)
    {
        GooglePlayManager.getClient(context).connect(null);

    }


    /**
     * A no-op before startGame; the same holds for resumeSound.
     */
    public void pauseSound()
    {
        // pause playback if the game session is active
        if(session != null)
        {
            SoundManager.getInstance(context).pauseBgm().releasePools();
        }
    }


    public void resumeSound()
    {
        // resume playback if the game session is active
        if(session != null)
        {
            SoundManager.getInstance(context).playBgm();
        }
    }


    /**
     * Sets a callback to be notified when the game is closed.
     */


    public void setCallback(GameCallback listener)
    {
        this.listener = listener;
    }


    /**
     * Creates the game view fragment and attaches it to the screen.
     */


    public AbstractViewFragment createFragment()
    {
        // Kept so startGame can reach view.gameView, which is only set once the fragment's
        // createView has run.
        view = GameFragment.newInstance(context);
        return attachFragment(view);
    }


    /**
     * Ends the running game.
     * Called when the user confirms quitting mid-game.
     */


    public void endGame()
    {
        // A no-op before startGame. The controller reference stays set after closing, so a later
        // startGame does not create a new session.
        if(session != null)
        {
            session.getSession().close();
        }
    }


    public void startGame()
    {
        // lazily create the session on first call
        if(session == null)
        {
            // view.gameView must already be bound here, so this has to follow the fragment's view
            // creation.
            session = GameFlow.create(context).attach(view.gameView);
        }

    }


    // -----------------------------------------------------------------------
    // Callback interface
    // -----------------------------------------------------------------------

    /**
     * Callback fired when the game is closed.
     */


    public interface GameCallback
    {
        void onClosed();
    }


    // -----------------------------------------------------------------------
    // Inner fragment
    // -----------------------------------------------------------------------

    /**
     * Fragment that creates the {@link GameViewBinder.GameView} inside its root layout.
     */


    public static class GameFragment extends AbstractViewFragment
    {
        public GameViewBinder.GameView gameView;


        public static GameFragment newInstance(Context context)
        {
            final GameFragment fragment = new GameFragment();
            // Stored on the fragment so createView can pass it to the binder.
            fragment.appContext = context;
            return fragment;
        }


        @Override
        public View createView(LayoutInflater inflater, ViewGroup container)
        {
            final View root = inflateLayout(R.layout.lay_linear);
            // This field is what GameScreen.startGame attaches the session to.
            gameView = GameViewBinder.bind(appContext, root);

            return root;
        }
    }


}
