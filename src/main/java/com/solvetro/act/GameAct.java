/*
 * Hosts the game screen. onCreate sets the body layout, builds a GameScreen and places its
 * fragment in the body frame, then attaches the purchase helper. When the base class reports data
 * ready, the session is started. Pause and resume only affect sound while a session exists. Back
 * asks for confirmation; on quit it closes the session, logs the quit, resets and saves stored
 * progress, and then runs the default back handling.
 */
package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.InAppFactory;
import com.comm.fire.AnalyticsManager;
import com.comm.layer.ButtonDialogFactory;
import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.ResumableFragment;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.mcu.game.trip.quiz.free.R;

/**
 * Host activity for the game screen and its ad view.
 */
public class GameAct extends ResumableFragment
{
    private static int stageIndex = 1;
    /**
     * Assigned only in onCreate; the other overrides use it without a null check, so they rely on
     * onCreate having run first.
     */
    private com.solvetro.act.GameScreen gameScreen;


    @Override
    public Context provideContext()
    {
        return this;
    }


    @Override
    public void prepareData()
    {
        // The registered callback has an empty body, so game-closed notifications have no effect
        // here.
        gameScreen.setCallback(new GameScreen.GameCallback()
        {
            @Override
            public void onClosed()
            {
                // no-op
            }
        });

        AnalyticsManager.get(hostContext).logScreen();
    }


    @Override
    public void handleResult(int requestCode)
    {
        // no result handling
    }


    @Override
    public void onDataReady()
    {
        // startGame creates the session only when none exists, so a repeated ready notification
        // does not restart the game.
        gameScreen.startGame();
    }


    @Override
    public void onBackPressed()
    {
        // confirmation dialog before quitting mid-game
        ButtonDialogFactory.createAnimatedButtonDialog(hostContext, 0).setListener(new ButtonDialogFactory.ButtonDialog.ButtonDialogListener()
        {
            @Override
            public void onButtonClick(int optionFlags)
            {
                // Acts only when the matcher finds 2 in the option flags; any other choice leaves
                // the game running.
                if(MatcherFactory.intMatcher(optionFlags).has(2))
                {
                    // user chose "Quit": stop the game and leave
                    gameScreen.endGame();
                    AnalyticsManager.get(hostContext).logQuit();
                    // The reset is saved before leaving, so the quit run is not kept in stored
                    // progress.
                    ProgressStore.from(hostContext).reset().save();
                    backPressDefault();
                }
            }
        }).bindTexts("Are You Sure?", ResourceUtil.getString(hostContext, R.string.game_stop_desc), "Quit").show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_act_body_adview);

        // Needs the content view set on the previous line, because R.id.layAct and R.id.frameBody
        // live in that layout.
        fragmentHelper.applyBackgroundResource(hostContext, R.id.layAct, R.drawable.game_back);

        gameScreen = new GameScreen(hostContext);  // create game screen controller
        final AbstractViewFragment fragment = gameScreen.createFragment();
        fragmentHelper.replaceFragment(R.id.frameBody, fragment); // attach fragment to frame

        // attach ads
        InAppFactory.getPurchase(hostContext).attach(fragmentHelper);
    }


    @Override
    protected void onPause()
    {
        super.onPause();

        // Pauses music and releases sound pools only when a session exists; before startGame this
        // does nothing.
        gameScreen.pauseSound();
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        gameScreen.resumeSound();
    }

}
