/*
 * Confirms buying a CarItem with gold. bind stores the item and fills the title, item panel and
 * buy panel. The yes button spends the item's price and, if that succeeds, adds the item's
 * quantity to ItemCatalog and reports 1. If spendGold returns false, the dialog is dismissed and
 * GoldDialog opens; when that reports 1, the items are added without another spendGold call.
 * Result codes match GoldDialog: 0 close, 1 bought, 8 main group tap, 9 cancel.
 */
package com.comm.gold;

import android.content.Context;

import com.base.cont.AdManager;
import com.comm.gold.GoldDialog.GoldDialogView;
import com.comm.game.GoldProvider;
import com.comm.game.ItemCatalog;
import com.comm.game.ItemCatalog.CarItem;
import com.comm.init.TypefaceManager;
import com.comm.view.ConfirmDialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.LongClickCallback;
import com.mcu.game.trip.quiz.free.R;

public class GoldItemDialog {
    private GoldItemDialog() {
    }

    public static GoldItemView create(Context context) {
        return new GoldItemView(context);
    }

    public static class GoldItemView extends ConfirmDialogView {
        ViewBuilder itemPanel;
        ViewBuilder buyPanel;

        ItemListener listener;
        /**
         * Set by bind; the yes and long-press handlers dereference it, so bind must run before
         * either can be used.
         */
        CarItem item;

        private GoldItemView(final Context context) {
            super(context, R.layout.dit_gold_item, 0);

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

            // item image and quantity
            itemPanel = ViewBuilders.newBuilderForType(context,
                    contentView, R.id.groItem);
            // buy panel
            buyPanel = ViewBuilders.newBuilderForType(context,
                    contentView, R.id.groBuy);
            // The yes handler plays the sound and then either completes the purchase or hands off
            // to the gold dialog.
            yesGroup.setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            SoundManager.getInstance(context).playAction0();
                            // The item is added only when spendGold returns true.
                            if (GoldProvider.getStore(context).spendGold(item.getPrice())) {
                                ItemCatalog.getStore(context).addItems(
                                        item.getId(),
                                        item.getQuantity());
                                complete(1, true);
                            } else {
                                // not enough gold: offer the gold dialog first
                                dismiss();
                                // Only which == 1 adds the items and reports 1 here. Close,
                                // main-group tap or cancel in the gold dialog (0, 8, 9) leave the
                                // item unbought, and this dialog's listener is not called.
                                GoldDialog.create(context)
                                        .setListener(new GoldDialogView.PurchaseListener() {
                                            @Override
                                            public void onResult(int which) {
                                                if (which == 1) {
                                                    ItemCatalog.getStore(context)
                                                            .addItems(item.getId(),
                                                                    item.getQuantity());
                                                    complete(1, true);
                                                }
                                            }
                                        })
                                        .populate()
                                        .show();
                            }
                        }
                    })
                    .setLongClickListener(new LongClickCallback() {
                        @Override
                        public boolean onLongPress() {
                            // When the AdManager.forceUpdate flag is set, the item count is set to
                            // 10; the long press is consumed either way.
                            if (AdManager.forceUpdate) {
                                ItemCatalog.getStore(context)
                                        .setItemCount(item.getId(), 10);
                                return true;
                            }
                            return true;
                        }
                    });

            // Applies the typeface to the item and buy panels only.
            TypefaceManager.getInstance(context)
                    .apply(itemPanel)
                    .apply(buyPanel);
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

        public GoldItemView setListener(ItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns this for chaining. Both the top image and the item panel background use the
         * item's image resource. The quantity is shown with a fixed suffix, so an item with
         * quantity 3 shows "3" followed by that suffix, and the buy panel shows the item's price
         * text.
         */
        public GoldItemView bind(CarItem item) {
            this.item = item;
            // title
            titleGroup.setText(ResourceUtil.getString
                    (context, R.string.buy_item));
            topGroup.setImageRes(item.getImageRes());

            // item panel
            itemPanel.setBackgroundColor(item.getImageRes())
                    .setText(item.getTitle())
                    .setImageUrl(item.getQuantity() + "개");

            // buy panel
            buyPanel.setImageUrl(item.getPriceText())
                    .setBackgroundColor(R.drawable.gold_mid)
                    .setText(ResourceUtil.getString(context, R.string.buy_ask));

            // button
            yesGroup.setText(ResourceUtil
                    .getString(context, R.string.buy));

            return this;
        }

        public interface ItemListener {
            void onResult(int which);
        }
    }
}
