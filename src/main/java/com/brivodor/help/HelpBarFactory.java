/*
 * Builds the tutorial's top bar from the helpview_bar layout, wiring a title, a setting button
 * that opens a step selector, and a next button that closes the tutorial. The selector's choice
 * either restarts HelpAct or closes the tutorial, resetting saved progress in both cases. The bar
 * only reaches an outside listener through dispatch, which checks the listener for null first.
 */
package com.brivodor.help;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.TypefaceManager;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;
import com.multi.view.SettingViewFactory;

public class HelpBarFactory {
    private HelpBarFactory() { }

    public static HelpBar create(Context context, ViewGroup rootView) {
        return new HelpBar(context, rootView);
    }

    /**
     * Top bar of the tutorial. The setting button opens the step selector and the next button
     * saves progress and closes the tutorial.
     */
    public static class HelpBar extends ViewParams {
        /**
         * Null until setListener is called with a non-null value; dispatch skips the call while it
         * is null.
         */
        OnBarSelectListener listener;

        /**
         * Java runs field initializers after the super constructor returns, so context and
         * container are already set by ViewParams when these builders run.
         */
        ViewBuilders.ViewBuilder barGroup       = ViewBuilders.newBuilderType2(context, container, R.id.groBar);

        ViewBuilders.ViewBuilder settingButton  = ViewBuilders.newBuilderForType(context, container, R.id.groSetting)
                                                              .setScaleUp()
                                                              .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                                                                  // stepSelector is declared further down, but it is
                                                                  // initialized by the time a click can happen.
                                                                  @Override
                                                                  public void onClick2() {
                                                                      // click sound
                                                                      SoundManager.getInstance(context).playAction0();

                                                                      // show select step
                                                                      stepSelector.populate().show();
                                                                  }
                                                              });

        ViewBuilders.ViewBuilder titleLabel     = ViewBuilders.newBuilderForType(context, container, R.id.groTitle)
                                                              .setText(ResourceUtil.getString("Tutorial"));

        /**
         * The label is looked up through ResourceUtil with a literal key, not an R.string id.
         */
        ViewBuilders.ViewBuilder nextButton     = ViewBuilders.newBuilderForType(context, container, R.id.groNext)
                                                              .setText(ResourceUtil.getString("건너뛰기"))
                                                              .setScaleUp()
                                                              .setClickCallback(
                                                                    new ViewBuilders.ViewBuilder.ClickCallback() {
                                                                        // This button plays the sound, saves progress
                                                                        // and closes the tutorial.
                                                                        @Override public void onClick2() {
                                                                            // click sound
                                                                            SoundManager.getInstance(context).playAction0();

                                                                            // save progress and close the tutorial
                                                                            ProgressStore.from(context).finish();
                                                                        }
                                                                    });

        SettingViewFactory.SettingView stepSelector = SettingViewFactory.create(context).setListener(new SettingViewFactory.SettingView.SettingListener() {
            // For groupId 1, progress is reset, saved, and HelpAct is started again in place of this one.
            // For groupId 2, progress is reset and saved and the tutorial closes. Any other id is ignored.
            @Override public void onSelect(int groupId) {
                // reset step and restart help
                if(groupId == 1) {
                    // Progress is reset and saved before the new HelpAct starts, so that screen
                    // opens from the first step.
                    ProgressStore.from(context).reset().save();

                    // go to help
                    ProgressStore.to(context, HelpAct.class).finishWithResult(1);
                }
                // skip step
                else if (groupId == 2) {
                    // Unlike groupId 1, this resets and finishes without starting another screen.
                    ProgressStore.from(context).reset().finish();
                }
            }
        });

        /**
         * Private, so instances only come from HelpBarFactory.create.
         */
        private HelpBar(Context context, ViewGroup rootView) {
            super(context, rootView, R.layout.helpview_bar);

            // titleLabel is already built here, because the field initializers ran right after
            // super.
            TypefaceManager.getApplier(this.context).apply(titleLabel);
        }

        /**
         * Forwards a selected id to the listener; nothing is sent when no listener is set.
         */
        private void dispatch(int selectId) {
            if(listener != null) {
                this.listener.onSelect(selectId);
            }
        }

        /**
         * Receives the id of a selected bar button through dispatch.
         */
        public interface OnBarSelectListener {
            public void onSelect(int buttonId);
        }

        // Main Interface
        public void pause() {

        }
        public void resume() {

        }

        /**
         * Returns this so the call can be chained onto create.
         */
        public HelpBar setListener(OnBarSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Holds no state to clear; HelpView.reset calls it alongside the body reset.
         */
        public void reset() {
        }
    }
}
