/*
 * Shows a gold shop dialog offering three packs: a reward ad and two in-app purchases. A
 * successful pack adds a bonus through GoldProvider, shows a toast and reports 1. The other codes
 * are 0 for close, 8 for a tap on the main group and 9 for cancel. Each pack button dismisses the
 * dialog before its ad or purchase flow starts, so the success report arrives after the dialog is
 * gone. populate must be called after create to fill in the title, image and button labels.
 */
package com.comm.gold;

import android.content.Context;

import com.comm.adview.AdLoaderFactory;
import com.comm.adview.AdLoaderFactory.AdLoader;
import com.comm.adview.InAppPayHelper;
import com.comm.adview.InAppPayHelper.PayBuilder;
import com.comm.game.GoldProvider;
import com.comm.init.TypefaceManager;
import com.comm.view.ConfirmDialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.LocaleHelper;
import com.lib.with.util.NumberFormatter;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;

public class GoldDialog {
    private GoldDialog() {
    }

    public static GoldDialogView create(Context context) {
        return new GoldDialogView(context);
    }

    public static class GoldDialogView extends ConfirmDialogView {
        /**
         * Bound to groFree, groPay1 and groPay2 in the dit_gold layout; populate sets their
         * labels.
         */
        ViewBuilder freeButton;
        ViewBuilder pay1Button;
        ViewBuilder pay2Button;

        PurchaseListener listener;

        private GoldDialogView(final Context context) {
            super(context, R.layout.dit_gold, 0);

            // A tap on the main group reports 8 and dismisses; the close group reports 0.
            mainGroup.setClickCallback(new ClickCallback() {
                @Override
                public void onClick2() {
                    complete(8, true);
                }
            });

            closeGroup.setClickCallback(new ClickCallback() {
                @Override
                public void onClick2() {
                    complete(0, true);
                }
            });

            // free button
            freeButton = ViewBuilders.newBuilderForType(context, contentView, R.id.groFree)
                    .setPressScale(3)
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            // Plays the sound, dismisses, then shows an ad. Only result 1 grants
                            // the small bonus and reports 1; any other result grants nothing and
                            // the listener is not called.
                            SoundManager.getInstance(context).playAction0();
                            dismiss();
                            AdLoaderFactory.create(context).
                                    setListener(new AdLoader.AdLoadListener() {
                                @Override
                                public void onResult(int result) {
                                    if (result == 1) {
                                        GoldProvider.getStore(context).addSmallBonus();
                                        ToastBuilder.make(context, ResourceUtil.getString(context, R.string.charged)).show();
                                        complete(1, true);
                                    }
                                }
                            }).showAd(true);
                        }
                    });
            // pay1 button
            pay1Button = ViewBuilders.newBuilderForType(context, contentView, R.id.groPay1)
                    .setPressScale(3)
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            SoundManager.getInstance(context).playAction0();
                            dismiss();
                            // For purchases, success is result 2, unlike the ad flow where it is
                            // 1. Only then is the medium bonus added.
                            InAppPayHelper.builder(context).purchase999(new PayBuilder.PayCallback() {
                                @Override
                                public void onResult(int result) {
                                    if (result == 2) {
                                        GoldProvider.getStore(context).addMediumBonus();
                                        ToastBuilder.make(context, ResourceUtil.getString(context, R.string.charged)).show();
                                        complete(1, true);
                                    }
                                }
                            });
                        }
                    });
            // pay2 button
            pay2Button = ViewBuilders.newBuilderForType(context, contentView, R.id.groPay2)
                    .setPressScale(3)
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            SoundManager.getInstance(context).playAction0();
                            dismiss();
                            // Same flow as pay1, but through purchase1990 and with the large
                            // bonus.
                            InAppPayHelper.builder(context).purchase1990(new PayBuilder.PayCallback() {
                                @Override
                                public void onResult(int result) {
                                    if (result == 2) {
                                        GoldProvider.getStore(context).addLargeBonus();
                                        ToastBuilder.make(context, ResourceUtil.getString(context, R.string.charged)).show();
                                        complete(1, true);
                                    }
                                }
                            });
                        }
                    });

            // apply returns the manager, so the three buttons are chained in one statement.
            TypefaceManager.getInstance(context)
                    .apply(freeButton)
                    .apply(pay1Button)
                    .apply(pay2Button);
        }

        /**
         * Plays the sound, notifies the listener if one is set, and dismisses only when asked.
         */
        private void complete(int result, boolean dismiss) {
            SoundManager.getInstance(context).playAction0();
            if (listener != null)
                listener.onResult(result);
            if (dismiss)
                dismiss();
        }

        @Override
        public void onCancelled() {
            // Passes false so that complete does not call dismiss itself on cancel.
            complete(9, false);
        }

        public GoldDialogView setListener(PurchaseListener listener) {
            this.listener = listener;
            return this;
        }

        public GoldDialogView populate() {
            // title
            titleGroup.setText(ResourceUtil
                    .getString(context, R.string.buy_gold));

            topGroup.setImageRes(R.drawable.gold_big);

            // The amount labels are fixed numbers formatted by NumberFormatter, while the gold
            // actually granted comes from the GoldProvider bonus methods. The second line of each
            // button is set through setImageUrl.
            freeButton.setText("+ " + NumberFormatter.of(200.0).format())
                    .setImageUrl("Free Ad");

            // The price text comes from LocaleHelper, using the same numeric values that appear in
            // the purchase method names.
            pay1Button.setText(
                    "+ " + NumberFormatter.of(4000.0).format())
                    .setImageUrl(LocaleHelper.getInfo(context).formatForLocale(
                            999, 1));

            pay2Button.setText(
                    "+ " + NumberFormatter.of(12000.0).format())
                    .setImageUrl(LocaleHelper.getInfo(context).formatForLocale(
                            1990, 2));

            return this;
        }

        public interface PurchaseListener {
            void onResult(int which);
        }
    }
}
