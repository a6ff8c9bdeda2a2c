/*
 * Builds the end-of-round dialog: a title, a single "Next" button, an optional burst of animated
 * sparks and a splash ad. create() returns an EndAdView. Its constructor wires the layout groups,
 * gets a spark effect bound to the groAni layer and fetches the ad. setListener() stores the
 * callback and schedules spark creation half a second later. startAnimation() shows the dialog,
 * then starts or hides the sparks, then shows the ad unless ads are disabled. A tap on the main
 * area or on "Next" reports 0 and closes the dialog; a cancel reports 9 and closes it.
 */
package com.multi.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.base.cont.AdManager;
import com.base.cont.ColorThemeHolder;
import com.comm.adview.SplashAdFactory;
import com.comm.anim.SpringAnimations;
import com.comm.init.TypefaceManager;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * Static holder only; the private constructor blocks instances, so callers go through create().
 */
public class EndAdViews {

    private EndAdViews() {
    }

    public static EndAdView create(Context context) {
        return new EndAdView(context);
    }

    public static class EndAdFireFactory {

        /**
         * Made on the first obtain() call and kept for the life of the process, so every effect
         * created later is bound to this one factory.
         */
        private static EndAdFireFactory instance;

        private EndAdFireFactory() {
        }

        private EndAdFireEffect createEffect(Context context) {
            return new EndAdFireEffect(context);
        }

        /**
         * Each call returns a new effect with no container, so setContainer() must follow before
         * any other method is used.
         */
        public static EndAdFireEffect obtain(Context context) {
            if (instance == null) {
                instance = new EndAdFireFactory();
            }
            return instance.createEffect(context);
        }

        /**
         * A non-static inner class, so each effect holds a reference to the shared factory.
         * hide(), createSparks() and start() all dereference container, so setContainer() has to
         * run first.
         */
        public class EndAdFireEffect {
            private Context context;
            private ViewBuilders.ViewBuilder container;
            private ArrayList<View> sparks;
            /**
             * Upper bound in pixels for the random spark offsets. It stays 0 until createSparks()
             * sets it to 2000.
             */
            private int rangeX;
            private int rangeY;

            private EndAdFireEffect(Context context) {
                this.context = context;

            }

            // Randomly flips the sign of the offset
            private int mirror(int value) {
                return (RandomUtil.getInstance().chance(2)) ? -value : value;
            }

            public EndAdFireEffect setContainer(ViewBuilders.ViewBuilder container) {
                this.container = container;

                return this;
            }

            public void hide() {
                this.container.hideViews();
            }

            /**
             * Adds 500 hidden 30dp buttons to the container's root view and keeps them in sparks.
             * Each spark gets one of two drawables, picked per spark by chance(4).
             */
            public EndAdFireEffect createSparks() {
                rangeX = 2000;
                rangeY = 2000;
                sparks = new ArrayList<>();

                // One LayoutParams object is shared by all 500 sparks; dpToPx(30) scales 30dp to
                // pixels for the screen density.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        DimensionConverter.getInstance(context).dpToPx(30), DimensionConverter.getInstance(context).dpToPx(30));

                for (int i = 0; i < 500; i++) {
                    Button spark = new Button(context);
                    spark.setLayoutParams(layoutParams);
                    spark.setBackgroundResource(RandomUtil.getInstance().chance(4) ? R.drawable.fire_light : R.drawable.fire_star);
                    // INVISIBLE rather than GONE, so each spark keeps its layout size while
                    // hidden.
                    spark.setVisibility(View.INVISIBLE);
                    container.getRootView().addView(spark);
                    sparks.add(spark);
                }

                return this;
            }

            public EndAdFireEffect start() {
                // Creates the sparks here if createSparks() has not run yet.
                if (sparks == null) {
                    createSparks();
                }
                // Makes the animation layer visible before the spring animations start.
                container.showRoot();

                for (int idx = 0; idx < sparks.size(); idx++) {
                    // Each spark gets its own random duration (30 to 120), scale (0.0 to 1.0) and
                    // power (1.0 to 4.0).
                    int duration = RandomUtil.getInstance().nextInt(30, 120);
                    double scale = RandomUtil.getInstance().nextDouble(0.0, 1.0);
                    double power = RandomUtil.getInstance().nextDouble(1.0, 4.0);

                    // The offset is drawn between 0 and 2000 with weight 3. mirror() then makes it
                    // signed, so x = 500 becomes either 500 or -500 and sparks spread to both
                    // sides.
                    int x = RandomUtil.getInstance().nextWeighted(0, rangeX, 3);
                    int y = RandomUtil.getInstance().nextWeighted(0, rangeY, 3);

                    int xMirror = mirror(x);
                    int yMirror = mirror(y);

                    // mirror(0) is 0 on both branches, because -0 equals 0 for an int. The second
                    // coordinate pair passed to viewSpin is therefore always (0, 0).
                    int xMirror2 = mirror(0);
                    int yMirror2 = mirror(0);
                    // A fresh SpringAnimations object is made for every spark, and no end callback
                    // is given.
                    SpringAnimations.create(context).viewSpin(sparks.get(idx),
                            scale, power, 0.0, xMirror, yMirror, xMirror2, yMirror2, duration, null);
                }

                return this;
            }
        }
    }

    /**
     * The dialog itself. setListener(), setTexts() and setTitleColor() configure it, and
     * startAnimation() displays it.
     */
    public static class EndAdView extends DialogWrapper {

        ViewBuilders.ViewBuilder mainGroup;
        ViewBuilders.ViewBuilder titleGroup;
        ViewBuilders.ViewBuilder noGroup;
        ViewBuilders.ViewBuilder yesGroup;

        EndAdListener listener;
        private EndAdFireFactory.EndAdFireEffect fireEffect;
        SplashAdFactory.SplashAd adView;

        int titleColor;
        private static double defaultScale = 1.0;

        private EndAdView(final Context context) {
            // Inflates the endadview layout; the flag 0x02 is passed on to DialogWrapper
            // unchanged.
            super(context, R.layout.multiview_dit_endadview, 0x02);
            setThemeLight();

            mainGroup = ViewBuilders.newBuilder(context, contentView, R.id.groMain)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // A tap anywhere on the main group has the same effect as the Next
                            // button: it reports 0, then dismisses.
                            onResult(0x00, true);
                        }
                    });
            titleGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle).setResourceText(4);
            // The No group is hidden, so Next is the only button on screen.
            noGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groNo).hideViews();
            yesGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groYes).setText("Next")
                    .setScaleUp().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            onResult(0x00, true);
                        }
                    });
            fireEffect = EndAdFireFactory.obtain(context).setContainer(ViewBuilders.newBuilderType2(context, contentView, R.id.groAni));
            // Default title color comes from the theme. A nonzero value is applied in setTexts(),
            // and setTitleColor() can replace it before that call.
            titleColor = ColorThemeHolder.getThemeColors(context).getColor(R.color.dit_yell);
            adView = SplashAdFactory.getAd(context);

            TypefaceManager.getApplier(context)
                    .apply(titleGroup);
        }

        /**
         * The listener is copied to a local before the null check. The listener is notified before
         * dismiss() runs.
         */
        private void onResult(int cmd, boolean finish) {
            EndAdListener listener = this.listener;
            if (listener != null) {
                listener.onAction(cmd);
            }
            if (finish) {
                dismiss();
            }
        }

        public EndAdView setListener(EndAdListener listener) {
            this.listener = listener;

            // The null check stops a second set of 500 sparks from being added if start() already
            // built them during the half second.
            DelayTimers.delayFractionalSeconds(0.5)
                    .start(new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            if (fireEffect.sparks == null) {
                                fireEffect.createSparks();
                            }
                        }
                    });

            return this;
        }

        public void showInterstitial() {
            // Only clears the splash ad's listener; the ad itself is shown from startAnimation()
            // through showAd().
            adView.setListener(null);
        }

        public EndAdView setTexts(String title, String action) {
            titleGroup.setText(title);
            yesGroup.setText(action);
            // A titleColor of 0 means no color is applied and the layout's text color stays.
            if (titleColor != 0) {
                titleGroup.setTextResource(titleColor);
            }
            return this;
        }

        /**
         * Shows the dialog first, then the title, then the sparks or the hidden layer, and finally
         * the ad.
         */
        public EndAdView startAnimation(boolean showFire) {
            super.show();
            titleGroup.showRoot();

            if (showFire) {
                // start() creates the sparks if setListener()'s delayed call has not done so yet.
                fireEffect.start();
            } else {
                fireEffect.hide();
            }

            // The static adsDisabled flag is read at the moment the dialog opens.
            if (!AdManager.adsDisabled) {
                showAd();
            }
            return this;
        }

        private void showAd() {
            adView.show();
        }

        public EndAdView setTitleColor(int titleColor) {
            this.titleColor = titleColor;

            return this;
        }

        @Override
        public void onCancelled() {
            // A cancel reports 9, so the listener can tell it apart from a button tap (0).
            onResult(0x09, true);
        }

        /**
         * Receives 0 for a tap on the main area or Next, and 9 for a cancel.
         */
        public interface EndAdListener {
            void onAction(int action);
        }
    }
}
