/*
 * Runs the end-of-game dialog that, after a short delay, shows an interstitial ad, shows a
 * promotion panel for another app, or simply closes. showDelayed() waits 0.05 s, then calls
 * runAction(). runAction() shows the dialog with sparks and a title shake, then picks a path from
 * its command code. setListener() schedules spark creation and loads promotion images into three
 * image groups; the loaded config is kept in promoAd. prepareSound() creates the interstitial
 * holder a second later. Listener codes are 0 for a close, 1 after an interstitial was shown, 2
 * for an install tap and 3 for a cancel. All of these state changes happen through delayed
 * callbacks, so the order depends on timing.
 */
package com.multi.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.base.cont.AdManager;
import com.comm.anim.ShakeAnimations;
import com.comm.anim.SpringAnimations;
import com.comm.fire.AnalyticsManager;
import com.comm.init.TypefaceManager;
import com.lib.google.fire.Promo;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.AdLoader;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.LogConfig;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.ShareHelper;
import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * Static holder; the private constructor leaves create() as the only way in.
 */
public class EndPromotionViews {

    private EndPromotionViews() {
    }

    public static EndPromotionView create(Context context) {
        return new EndPromotionView(context);
    }

    public static class EndPromotionFireFactory {

        /**
         * Created on the first obtain() and shared by every effect made afterwards.
         */
        private static EndPromotionFireFactory instance;

        private EndPromotionFireFactory() {
        }

        private EndPromotionFireEffect createEffect(Context context) {
            return new EndPromotionFireEffect(context);
        }

        /**
         * Returns a new effect each time; only the factory is reused.
         */
        public static EndPromotionFireEffect obtain(Context context) {
            if (instance == null) {
                instance = new EndPromotionFireFactory();
            }
            return instance.createEffect(context);
        }

        /**
         * This is an inner, non-static class, so each effect keeps a reference to the shared
         * factory. setContainer() must run before start() or hide(); start() runs createSparks()
         * itself if it has not run yet.
         */
        public class EndPromotionFireEffect {
            private Context context;
            private ViewBuilders.ViewBuilder container;
            private ArrayList<View> sparks;
            /**
             * Bound in pixels for the random offsets; stays 0 until createSparks() sets it to
             * 2000.
             */
            private int rangeX;
            private int rangeY;

            private EndPromotionFireEffect(Context context) {
                this.context = context;
            }

            // Randomly flips the sign of the offset
            private int mirror(int value) {
                return (RandomUtil.getInstance().chance(2)) ? -value : value;
            }

            public EndPromotionFireEffect setContainer(ViewBuilders.ViewBuilder container) {
                this.container = container;

                return this;
            }

            public void hide() {
                this.container.hideViews();
            }

            /**
             * Adds 500 hidden 30dp buttons to the container's root and keeps them in sparks. A
             * second call would add another 500 and replace the list.
             */
            public EndPromotionFireEffect createSparks() {
                rangeX = 2000;
                rangeY = 2000;
                sparks = new ArrayList<>();

                // One LayoutParams instance is shared by every spark; dpToPx turns 30dp into
                // device pixels.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        DimensionConverter.getInstance(context).dpToPx(30), DimensionConverter.getInstance(context).dpToPx(30));

                for (int i = 0; i < 500; i++) {
                    Button spark = new Button(context);
                    spark.setLayoutParams(layoutParams);
                    spark.setBackgroundResource(RandomUtil.getInstance().chance(4) ? R.drawable.fire_light : R.drawable.fire_star);
                    // INVISIBLE keeps each spark's layout size while it is not shown.
                    spark.setVisibility(View.INVISIBLE);
                    container.getRootView().addView(spark);
                    sparks.add(spark);
                }

                return this;
            }

            public EndPromotionFireEffect start() {
                // Creates the sparks here if createSparks() has not run yet.
                if (sparks == null) {
                    createSparks();
                }
                container.showRoot();

                for (int idx = 0; idx < sparks.size(); idx++) {
                    int duration = RandomUtil.getInstance().nextInt(30, 120);
                    // Random scale is drawn between 0.1 and 3.0, and power between 0.5 and 2.0.
                    double scale = RandomUtil.getInstance().nextDouble(0.1, 3.0);
                    double power = RandomUtil.getInstance().nextDouble(0.5, 2.0);

                    // Offsets fall between 0 and 2000 with weight 3. mirror() signs them, so 800
                    // ends up as 800 or -800.
                    int x = RandomUtil.getInstance().nextWeighted(0, rangeX, 3);
                    int y = RandomUtil.getInstance().nextWeighted(0, rangeY, 3);

                    int xMirror = mirror(x);
                    int yMirror = mirror(y);

                    // mirror(0) returns 0 either way, so the second coordinate pair is always (0,
                    // 0).
                    int xMirror2 = mirror(0);
                    int yMirror2 = mirror(0);
                    SpringAnimations.create(context).viewSpin(sparks.get(idx),
                            scale, power, 0.0, xMirror, yMirror, xMirror2, yMirror2, duration, null);

                }

                return this;
            }
        }
    }

    public static class EndPromotionView extends DialogWrapper {
        /**
         * When false, both ad delays use adPosition, prepareSound() waits 1 s, the interstitial is
         * shown and the promotion panel is allowed.
         */
        private static final boolean DEBUG = false;

        private ViewBuilders.ViewBuilder mainGroup;
        private ViewBuilders.ViewBuilder titleGroup;
        private ViewBuilders.ViewBuilder newGameGroup;
        private ViewBuilders.ViewBuilder promotionGroup;

        public ViewBuilders.ViewBuilder imageGroup;
        public ViewBuilders.ViewBuilder imageGroup1;
        public ViewBuilders.ViewBuilder imageGroup2;
        public ViewBuilders.ViewBuilder installGroup;
        public ViewBuilders.ViewBuilder closeGroup;

        private EndPromotionListener listener;
        private EndPromotionFireFactory.EndPromotionFireEffect fireEffect;
        private AdLoader.AdHolder soundPlayer;
        private boolean soundLoaded;
        private Promo.PromoConfig promoAd;
        /**
         * Default text color used for New Game and in setTitle(). Because it is nonzero,
         * setTitle() applies it unless setTitleColor(0) was called.
         */
        private int titleColor = 0xfffde248;

        /**
         * Delay in seconds before showAdThenClose() and showAdOrClose() act; with the value 2, the
         * ad step runs 2 s after runAction().
         */
        private static int adPosition = 2;

        private EndPromotionView(final Context context) {
            // Inflates the endpromotion layout; the flag 0x01 is passed to DialogWrapper
            // unchanged.
            super(context, R.layout.multiview_dit_endpromotion, 0x01);
            setThemeLight();
            mainGroup = ViewBuilders.newBuilder(context, contentView, R.id.groMain);

            titleGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle).setResourceText(4);

            // The color is applied here in the constructor, so a later setTitleColor() does not
            // change the New Game text.
            newGameGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groNewGame)
                    .setResourceText(4)
                    .setText("New Game")
                    .setTextResource(titleColor);

            // The promotion panel starts hidden; only showPromoAd() reveals it.
            promotionGroup = ViewBuilders.newBuilderType2(context, contentView, R.id.groPromotion).hideRoot();

            // All three promotion images and the install button lead to onInstallClicked().
            imageGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groImg)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            onInstallClicked();
                        }
                    });

            imageGroup1 = ViewBuilders.newBuilderForType(context, contentView, R.id.groImg1)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            onInstallClicked();
                        }
                    });

            imageGroup2 = ViewBuilders.newBuilderForType(context, contentView, R.id.groImg2)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            onInstallClicked();
                        }
                    });

            installGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groInstall)
                    .setScaleUp()
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            onInstallClicked();
                        }
                    });

            closeGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groClose)
                    .setScaleDown()
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            onCloseClicked();
                        }
                    });

            // Sparks are drawn into the groAni layer of this dialog's content view.
            fireEffect = EndPromotionFireFactory.obtain(context)
                    .setContainer(ViewBuilders.newBuilderType2(context, contentView, R.id.groAni));

            TypefaceManager.getApplier(context)
                    .apply(titleGroup)
                    .apply(newGameGroup);
        }

        /**
         * Dismisses first, then reports 0. The close button uses it, and so do the no-ad paths in
         * runAction() and showAdOrClose().
         */
        private void onCloseClicked() {
            dismiss();
            notifyListener(0x00);
        }

        private void notifyListener(int cmd) {
            if (listener != null) {
                listener.onAction(cmd);
            }
        }

        /**
         * Command codes: 0 closes at once; 1 runs showAdThenClose(); 2 runs showAdOrClose(); 3
         * chooses between the two with chance(4). Any other value leaves the dialog open with
         * nothing scheduled.
         */
        private EndPromotionView runAction(final int cmd, boolean showFire) {
            super.show();

            titleGroup.showRoot();
            // Hides the promotion panel in case an earlier showPromoAd() left it visible.
            promotionGroup.hideRoot();

            if (showFire) {
                // start() creates the sparks if setListener() has not created them yet.
                fireEffect.start();
            } else {
                fireEffect.hide();
            }

            // The shake starts before the close check, so with cmd 0 the dialog is dismissed right
            // after it appears.
            ShakeAnimations.create(context).shake(titleGroup, 0.4, null);

            // When ads are disabled, every command behaves like 0.
            if (AdManager.adsDisabled || cmd == 0) {
                onCloseClicked();
                return this;
            }

            switch(cmd) {
                case 1:
                    showAdThenClose();
                    break;
                case 2:
                    showAdOrClose();
                    break;
                case 3:
                    // For cmd 3, chance(4) picks the promotion path; otherwise the interstitial
                    // path runs.
                    if (RandomUtil.getInstance().chance(4)) {
                        showAdOrClose();
                    } else {
                        showAdThenClose();
                    }
                    break;
            }

            return this;
        }

        /**
         * Logs the click, opens the promoted package only if a config with a package name has
         * loaded, then dismisses and reports 2 even when no package was opened.
         */
        private void onInstallClicked() {
            AnalyticsManager.getInstance(context).logEvent("forClick_appPromotion");

            if (promoAd != null && promoAd.hasPackageName()) {
                ShareHelper.create(context).withPackage(promoAd.getPackageName()).start();
            }

            dismiss();
            notifyListener(0x02);
        }

        /**
         * After adPosition seconds it dismisses. It shows the interstitial and reports 1 only if
         * soundLoaded is true; otherwise it reports 0.
         */
        private void showAdThenClose() {
            int delaySec = (DEBUG) ? 1 : adPosition;

            DelayTimers.delaySeconds(delaySec)
                    .start(new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            dismiss();

                            int event = 0;
                            // soundLoaded becomes true only in the holder's close listener, so
                            // soundPlayer has always been created whenever this branch runs.
                            if (soundLoaded) {
                                if (!DEBUG) {
                                    soundPlayer.show();
                                }
                                event = 1;
                            }
                            notifyListener(event);
                        }
                    });
        }

        /**
         * After the delay the dialog stays open on the promotion panel only if a promotion with a
         * package name has loaded and ads are enabled. Otherwise onCloseClicked() reports 0.
         */
        private void showAdOrClose() {
            int delaySec = (DEBUG) ? 1 : adPosition;

            DelayTimers.delaySeconds(delaySec)
                    .start(new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            if (promoAd != null && promoAd.hasPackageName() && AdManager.getInstance(context).isAdEnabled() && !DEBUG) {
                                showPromoAd();
                            } else {
                                onCloseClicked();
                            }
                        }
                    });
        }

        /**
         * Swaps the title for the promotion panel and asks the loaded config to preload its
         * promos.
         */
        private void showPromoAd() {
            titleGroup.hideViews();
            promotionGroup.showRoot();
            if (promoAd != null) {
                promoAd.preloadPromos();
            }
        }

        public EndPromotionView setListener(EndPromotionListener listener) {
            this.listener = listener;

            // Spark creation is deferred by 0.5 s, unless start() has already created the
            // sparks.
            DelayTimers.delayFractionalSeconds(0.5)
                    .start(new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            if (fireEffect.sparks == null) {
                                fireEffect.createSparks();
                            }
                        }
                    });

            // promoAd is filled in asynchronously. Until onLoaded runs, install taps open nothing
            // and showAdOrClose() falls back to closing.
            Promo.builder(context)
                    .setListener(new Promo.PromoBuilder.PromoListener() {
                        @Override
                        public void onLoaded(Promo.PromoConfig ad) {
                            promoAd = ad;
                        }
                    })
                    .loadPromos(imageGroup, imageGroup1, imageGroup2);

            return this;
        }

        /**
         * Loads the promotion for the given position. Once it has loaded and LogConfig reports
         * ready, it opens the dialog straight onto the promotion panel, without going through
         * runAction().
         */
        public EndPromotionView loadAd(int position) {
            Promo.builder(context)
                    .setListener(new Promo.PromoBuilder.PromoListener() {
                        @Override
                        public void onLoaded(final Promo.PromoConfig ad) {
                            promoAd = ad;

                            LogConfig.getInstance().whenReady(context, new LogConfig.Session.ReadyListener() {
                                @Override
                                public void onReady() {
                                    show();
                                    showPromoAd();
                                }
                            });
                        }
                    })
                    .loadPromosAt(position, imageGroup, imageGroup1, imageGroup2);

            return this;
        }

        /**
         * After 1 s (0 s in debug) it creates the interstitial holder for the configured unit id,
         * a test holder when forceUpdate is set. It also resets soundLoaded, so a later
         * showAdThenClose() shows the ad only after the new holder's close listener fires.
         */
        public void prepareSound() {
            int delaySec = (DEBUG) ? 0 : 1;

            DelayTimers.delaySeconds(delaySec)
                    .start(new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            String unitId = AdManager.getInstance(context).getInterstitialUnitId();
                            soundPlayer = (AdManager.forceUpdate) ? AdLoader.newTestAd(context, unitId) : AdLoader.newAd(context, unitId);
                            soundLoaded = false;
                            soundPlayer
                                    .setCloseListener(new AdLoader.AdHolder.DismissListener() {
                                        @Override
                                        public void onDismissed() {
                                            soundLoaded = true;
                                        }
                                    });
                        }
                    });
        }

        /**
         * The title text is set first, then recolored with titleColor when that value is nonzero.
         */
        public EndPromotionView setTitle(String title) {
            titleGroup.setText(title);

            if (titleColor != 0) {
                titleGroup.setTextResource(titleColor);
            }

            return this;
        }

        /**
         * Defers runAction() by 0.05 s; cmd and showFire are final so the callback can capture
         * them.
         */
        public EndPromotionView showDelayed(final int cmd, final boolean showFire) {
            DelayTimers.delayFractionalSeconds(0.05)
                    .start(new DelayTimers.DelayedTask.DelayListener() {
                        @Override
                        public void onFinished() {
                            runAction(cmd, showFire);
                        }
                    });

            return this;
        }

        public EndPromotionView setTitleColor(int color) {
            this.titleColor = color;

            return this;
        }

        /**
         * A cancel reports 3 and makes no dismiss() call here.
         */
        @Override
        public void onCancelled() {
            notifyListener(0x03);
        }

        /**
         * Receives 0 for a close, 1 after an interstitial was shown, 2 for an install tap and 3
         * for a cancel.
         */
        public interface EndPromotionListener {
            void onAction(int action);
        }
    }
}
