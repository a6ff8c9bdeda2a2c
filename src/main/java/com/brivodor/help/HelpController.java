/*
 * Manages the single tutorial fragment inside a FragmentFrame. createFragment makes a
 * HelpFragment, records it as currentStep and attaches it; pause and resume then reach the
 * fragment's helpView. That view only exists once the fragment's createView has run, so pause and
 * resume depend on both createFragment and view creation having happened.
 */
package com.brivodor.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.game.GooglePlayManager;
import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class HelpController extends FragmentFrame {
    /**
     * Null until createFragment runs; pause and resume dereference it without a check.
     */
    private HelpFragment currentStep;

    public HelpController(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears any listener held by the Google Play client while this screen is active.
        GooglePlayManager.getClient(context).setListener(null);
    }

    public void pause() {
        currentStep.helpView.pause();
    }

    public void resume() {
        currentStep.helpView.resume();
    }

    public AbstractViewFragment createFragment() {
        // The assignment inside the call records the fragment before it is attached.
        return attachFragment(currentStep = HelpFragment.newInstance(context));
    }

    public void release() {

    }


    public static class HelpFragment extends AbstractViewFragment {
        public static HelpFragment newInstance(Context context){
            HelpFragment f = new HelpFragment();
            // The context is stored directly on the new fragment rather than passed through
            // arguments.
            f.appContext = context;
            return f;
        }

        public HelpViewFactory.HelpView helpView;


        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View view = inflateLayout(R.layout.lay_linear);

            // create body view
            helpView = HelpViewFactory.create(appContext, view);
            // helpView is assigned before reset so HelpController.pause and resume can reach it
            // once the view exists.
            helpView.reset();

            return view;
        }
    }


}
