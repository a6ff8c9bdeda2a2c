/*
 * Shows a full-screen end-of-round dialog with a title, a New Game button, three promotion images,
 * install and close buttons, and a star burst layer. withListener sets the callback, starts
 * loading promotions and schedules star creation. initPlayer builds an interstitial. showResult
 * displays the dialog and, after a timer, either shows the ad or switches to the promotion or
 * closing path. The listener gets 0 from the close button, from showAfterAd when no ad is shown,
 * and from the reward-path timeout. It gets 1 after an ad is shown, 2 on a promotion tap and 3 on
 * cancel. FireworkFactory supplies the star layer: 500 invisible buttons launched with random
 * spring animations.
 */
package com.solvetro.act;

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
import com.lib.google.fire.Promo.PromoConfig;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.AdLoader;
import com.lib.with.util.AdLoader.AdHolder;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.LogConfig;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.ShareHelper;
import com.lib.with.vtil.DimensionConverter;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * Full-screen promotion overlay with a star burst animation.
 */
public class PromotionBinder
{
    private PromotionBinder()
    {
    }


    /**
     * Creates and binds a promotion overlay.
     *
     * @param context application context
     * @return bound {@link PromotionView}
     */


    public static PromotionView bind(Context context)
    {
        return new PromotionView(context);
    }


    // -----------------------------------------------------------------------
    // View — extends DialogWrapper, bound to the inflated layout
    // -----------------------------------------------------------------------

    /**
     * Full-screen promotion overlay with a star burst animation.
     *
     <p>Inflates {@code layout/multiview_dit_endpromotion.xml} and
     binds all child elements internally.</p>
     */


    public static class PromotionView extends DialogWrapper
    {
        private static final boolean DEBUG = false;
        /**
         * Static and shared by every view; both showAfterAd and showAfterReward wait this many
         * seconds, 2 unless changed.
         */
        private static int timerId = 2;
        private OnPromotionListener listener;
        /**
         * Assigned only inside initPlayer's timer; showAfterAd reads it only when playerReady is
         * true.
         */
        private AdHolder player;
        // button controls
        public ViewBuilder installButton;
        public ViewBuilder closeButton;
        private FireworkFactory.FireworkLayer animator;
        private boolean playerReady;
        // promo controls
        private PromoConfig rewardAd;
        public ViewBuilder promoImage1;
        public ViewBuilder promoImage2;
        public ViewBuilder promoImage3;
        private ViewBuilder titleText;
        /**
         * The field initializer runs before the constructor body, so the New Game button gets this
         * value. setTitleColor only affects later setTitle calls. setTitle skips applying the
         * colour when it is 0.
         */
        private int titleColor = -138680;
        private ViewBuilder newGameButton;
        private ViewBuilder promoBox;


        private PromotionView(Context context)
        {
            super(context, R.layout.multiview_dit_endpromotion, 1);
            setThemeLight();

            // main element functional group
            titleText = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle).setResourceText(4);
            newGameButton = ViewBuilders.newBuilderForType(context, contentView, R.id.groNewGame).setResourceText(4).setText("New Game").setTextResource(titleColor);
            // The promotion box starts visible; showReward and showResult later toggle it and the
            // title.
            promoBox = ViewBuilders.newBuilderType2(context, contentView, R.id.groPromotion).showViews();

            // promotion group
            promoImage1 = ViewBuilders.newBuilderForType(context, contentView, R.id.groImg).setClickCallback(new ClickCallback()
            {
                @Override
                public void onClick2()
                {
                    // All three images and the install button share onPromoClick, so any of them
                    // logs, may open the promoted package, and reports 2.
                    onPromoClick();
                }
            });
            promoImage2 = ViewBuilders.newBuilderForType(context, contentView, R.id.groImg1).setClickCallback(new ClickCallback()
            {
                @Override
                public void onClick2()
                {
                    onPromoClick();
                }
            });
            promoImage3 = ViewBuilders.newBuilderForType(context, contentView, R.id.groImg2).setClickCallback(new ClickCallback()
            {
                @Override
                public void onClick2()
                {
                    onPromoClick();
                }
            });

            // button actions group
            installButton = ViewBuilders.newBuilderForType(context, contentView, R.id.groInstall).setScaleUp().setClickCallback(new ClickCallback()
            {
                @Override
                public void onClick2()
                {
                    onPromoClick();
                }
            });
            closeButton = ViewBuilders.newBuilderForType(context, contentView, R.id.groClose).setScaleDown().setClickCallback(new ClickCallback()
            {
                @Override
                public void onClick2()
                {
                    // The close button routes through onClose, which reports 0.
                    onClose();
                }
            });

            // animation layer
            animator = FireworkFactory.get(context).setContainer(ViewBuilders.newBuilderType2(context, contentView, R.id.groAni));

            // set custom fonts
            TypefaceManager.getApplier(context).applyHeader(titleText).applyHeader(newGameButton);
        }


        private void onClose()
        {
            // Dismisses before notifying, so the listener's follow-up dialog opens after the
            // overlay is gone.
            dismiss();
            notifyResult(0);
        }


        private void notifyResult(int result)
        {
            if(listener != null)
            {
                listener.onPromoResult(result);
            }
        }


        private void onPromoClick()
        {
            AnalyticsManager.get(context).logEvent("forClick_appPromotion");
            // The promoted package is opened only when a config has loaded and carries a package
            // name; otherwise the tap still dismisses and reports 2.
            if(rewardAd != null && rewardAd.hasPackageName())
            {
                ShareHelper.create(context).withPackage(rewardAd.getPackageName()).start();
            }

            dismiss();
            notifyResult(2);
        }


        /**
         * Runs after timerId seconds. playerReady stays false until initPlayer's ad reports
         * it has loaded. Without initPlayer, player is never touched and the result is 0.
         */
        private void showAfterAd()
        {
            DelayTimers.delaySeconds(timerId).start(new DelayTimers.DelayedTask.DelayListener()
            {
                @Override
                public void onFinished()
                {
                    // The dialog is dismissed whether or not an ad follows.
                    dismiss();

                    int result = 0;
                    if(playerReady)
                    {
                        result = 1;
                        // With playerReady false, no ad is shown and the listener gets 0.
                        player.show();

                        AnalyticsManager.get(context).logAdShown();
                    }

                    notifyResult(result);
                }
            });
        }


        private void showAfterReward(final boolean isQuit)
        {
            // start delay timer and check within the listener
            DelayTimers.delaySeconds(timerId).start(new DelayTimers.DelayedTask.DelayListener()
            {
                @Override
                public void onFinished()
                {
                    // Closes with 0 unless all four hold: isQuit is true, a promotion has loaded,
                    // it has a package name, and ads are enabled. For example, isQuit false closes
                    // after the delay no matter what loaded.
                    if(!isQuit || rewardAd == null || !rewardAd.hasPackageName() || !AdManager.getInstance(context).isAdEnabled())
                    {
                        onClose();
                    }
                    else
                    {
                        // The dialog stays open in promotion mode; the result comes later from a
                        // promotion tap (2), the close button (0) or a cancel (3).
                        showReward();
                    }
                }
            });
        }


        private void showReward()
        {
            // Hides the title and shows the promotion box root, then preloads promotions when a
            // config exists.
            titleText.hideViews();
            promoBox.showRoot();

            if(rewardAd != null)
            {
                rewardAd.preloadPromos();
            }
        }


        /**
         * Besides setting the listener, this schedules createStars and starts the promotion load.
         * animate creates the stars itself if it runs before the 0.5 s timer fires.
         */
        public PromotionView withListener(OnPromotionListener listener)
        {
            // set listener
            this.listener = listener;

            // create animation
            DelayTimers.delayFractionalSeconds(0.5).start(new DelayTimers.DelayedTask.DelayListener()
            {
                @Override
                public void onFinished()
                {
                    // The null check stops a second set of 500 stars from being added when animate
                    // has already created them.
                    if (animator.stars == null) {
                        animator.createStars();
                    }
                }
            });

            // load promo images
            Promo.builder(context).setListener(new Promo.PromoBuilder.PromoListener()
            {
                @Override
                public void onLoaded(PromoConfig promoAd)
                {
                    // Later read by onPromoClick, showAfterReward and showReward.
                    rewardAd = promoAd;
                }
            }).loadPromos(promoImage1, promoImage2, promoImage3);

            return this;
        }


        /**
         * Loads promotions for the given index. After the load reports back and LogConfig is
         * ready, the dialog opens straight in promotion mode, with no title animation and no
         * timers.
         */
        public PromotionView showWithAds(int actions)
        {
            Promo.builder(context).setListener(new Promo.PromoBuilder.PromoListener()
            {
                @Override
                public void onLoaded(PromoConfig promoAd)
                {
                    rewardAd = promoAd;

                    LogConfig.getInstance().whenReady(context, new LogConfig.Session.ReadyListener()
                    {
                        @Override
                        public void onReady()
                        {
                            skipToReward();
                        }
                    });
                }
            }).loadPromosAt(actions, promoImage1, promoImage2, promoImage3);

            return this;
        }


        public void initPlayer()
        {
            // The player is built one second after the call, so a showAfterAd timer that fires
            // earlier sees no new player.
            DelayTimers.delaySeconds(1).start(new DelayTimers.DelayedTask.DelayListener()
            {
                @Override
                public void onFinished()
                {
                    // The interstitial unit comes from AdManager; forceUpdate switches to a test
                    // ad with the same unit.
                    final String unit = AdManager.getInstance(context).getInterstitialUnitId();

                    // create ad player
                    player = AdManager.forceUpdate ? AdLoader.newTestAd(context, unit) : AdLoader.newAd(context, unit);
                    // Reset on every rebuild, so a new player is not ready until its own
                    // load.
                    playerReady = false;

                    // set close listener
                    player.setCloseListener(new AdHolder.DismissListener()
                    {
                        @Override
                        public void onDismissed()
                        {
                            // playerReady becomes true only here; showAfterAd reads it when its
                            // timer fires.
                            playerReady = true;
                        }
                    });
                }
            });
        }


        public PromotionView setTitle(String title)
        {
            titleText.setText(title);
            if(titleColor != 0)
            {
                titleText.setTextResource(titleColor);
            }

            return this;
        }


        /**
         * Shows the dialog and restores the title and promotion box. It runs or hides the stars
         * and shakes the title, then starts one of the two delayed paths, each of which ends in a
         * listener result.
         */
        public PromotionView showResult(final boolean showAd, final boolean isQuit)
        {
            // base implementation
            super.show();

            titleText.showRoot();
            promoBox.showViews();

            // run or stop the star animation
            final FireworkFactory.FireworkLayer animation = animator;
            // isQuit true animates the stars, creating them if needed; false hides the star
            // container.
            if(isQuit)
            {
                animation.animate();
            }
            else
            {
                animation.stopAnim();
            }

            ShakeAnimations.create(context).shake(titleText, 0.5, null);

            // The ad path needs both the global adsDisabled flag off and the caller's showAd. For
            // example, HudView passes isAdEnabled() with isQuit true, so with ads on this waits 2
            // s and reports 1 or 0.
            if(!AdManager.adsDisabled && showAd)
            {
                showAfterAd();
            }
            else
            {
                showAfterReward(isQuit);
            }

            return this;
        }


        public PromotionView showResultDelayed(final boolean showAd, final boolean isQuit)
        {
            // Defers showResult by 0.05 s and returns at once, so the dialog appears after the
            // caller's current work.
            DelayTimers.delayFractionalSeconds(0.05).start(new DelayTimers.DelayedTask.DelayListener()
            {
                @Override
                public void onFinished()
                {
                    showResult(showAd, isQuit);
                }
            });

            return this;
        }


        public PromotionView skipToReward()
        {
            // Shows the dialog without resetting title or star state, then switches straight to
            // promotion mode.
            super.show();
            showReward();
            return this;
        }


        public PromotionView setTitleColor(int color)
        {
            this.titleColor = color;
            return this;
        }


        @Override
        public void onCancelled()
        {
            // Reports 3 on cancel; onClose is not run, so there is no extra dismiss or 0 result.
            notifyResult(3);
        }


        // -----------------------------------------------------------------------
        // Callbacks
        // -----------------------------------------------------------------------

        /**
         * Callback fired when the promotion view closes.
         */


        public interface OnPromotionListener
        {
            void onPromoResult(int result);
        }
    }


    // -----------------------------------------------------------------------
    // Factory — provides star burst layers
    // -----------------------------------------------------------------------

    /**
     * Builds a star burst animation layer.
     *
     <p>Call {@link #get(Context)} to create a layer, then {@link FireworkLayer#createStars()} to initialize
     and {@link FireworkLayer#animate()} to start.</p>
     */


    public static class FireworkFactory
    {
        /**
         * One factory is kept statically; each get call still returns a new layer, so views do not
         * share stars.
         */
        private static FireworkFactory instance;


        private FireworkFactory()
        {
        }


        private FireworkLayer createLayer(Context ct)
        {
            return new FireworkLayer(ct);
        }


        public static FireworkLayer get(Context context)
        {
            if(instance == null)
            {
                instance = new FireworkFactory();
            }

            // return layer
            return instance.createLayer(context);
        }


        /**
         * A non-static inner class, so each layer holds a reference to the factory singleton.
         */
        public class FireworkLayer
        {
            private ViewBuilder container;
            /**
             * Null until createStars runs; animate and the withListener timer both test it to
             * decide whether to create stars.
             */
            private ArrayList<View> stars;
            /**
             * Set to 2000 in createStars and used as the upper bound of the random offsets in
             * animate.
             */
            private int maxX;
            private int maxY;
            private Context context;


            private FireworkLayer(Context context)
            {
                this.context = context;
            }


            private int randomSign(int value)
            {
                // Negates value when chance(2) is true; for 0 the result is 0 either way.
                return RandomUtil.get().chance(2) ? -value : value;
            }


            public FireworkLayer setContainer(ViewBuilder container)
            {
                this.container = container;
                return this;
            }


            public void stopAnim()
            {
                // Hides the container's views but keeps the star buttons, so a later animate
                // reuses them.
                container.hideViews();
            }


            /**
             * Creates 500 hidden star buttons in the container with randomly chosen images.
             */


            public FireworkLayer createStars()
            {
                // store border
                maxX = 2000;
                // Fixed bounds, not measured from the container.
                maxY = 2000;

                // create buttons
                stars = new ArrayList<View>();

                // set params
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimensionConverter.get(context).dpToPx(30), DimensionConverter.get(context).dpToPx(30));

                // add star buttons
                for(int i = 0; i < 500; i++)
                {
                    // All 500 buttons share one 30 dp by 30 dp LayoutParams instance.
                    final Button starButton = new Button(context);
                    starButton.setLayoutParams(params);

                    // pick a random star image
                    final int resId = RandomUtil.get().chance(4) ? R.drawable.fire_light : R.drawable.fire_star;

                    starButton.setBackgroundResource(resId);
                    // Stars start invisible; they are added to the container's root view, and
                    // animate shows that root.
                    starButton.setVisibility(View.INVISIBLE);
                    container.getRootView().addView(starButton);

                    // save entry
                    stars.add(starButton);
                }

                // Calling this again replaces the list and adds another 500 buttons, while the
                // earlier ones stay in the container.
                return this;
            }


            public FireworkLayer animate()
            {
                // Shows the container before launching; stopAnim hides it again.
                container.showRoot();
                if (stars == null) {
                    createStars();
                }

                // launch each star with random values
                for(int i = 0; i < stars.size(); i++)
                {
                    // Each star draws its own duration (30 to 120) and two scale factors (0.1 to
                    // 3.0 and 0.5 to 2.0).
                    final int duration = RandomUtil.get().nextInt(30, 120);
                    final double width = RandomUtil.get().nextDouble(0.1, 3.0);

                    final double height = RandomUtil.get().nextDouble(0.5, 2.0);

                    // Positions are weighted draws between 0 and 2000; randomSign then flips them,
                    // so each offset falls between -2000 and 2000.
                    final int xPos = RandomUtil.get().nextWeighted(0, maxX, 3);

                    final int yPos = RandomUtil.get().nextWeighted(0, maxY, 3);

                    int deltaX1 = randomSign(xPos);
                    int deltaY1 = randomSign(yPos);

                    // randomSign(0) is always 0, so both of these values are 0 for every star.
                    final int negX = randomSign(0);
                    final int negY = randomSign(0);

                    // start the animation
                    SpringAnimations.create(context).viewSpin(stars.get(i), width, height, 0.0, deltaX1, deltaY1, negX, negY, duration, null);
                }

                // Returns at once; the spring animations continue on their own with no completion
                // callback.
                return this;
            }

        }

    }
}
