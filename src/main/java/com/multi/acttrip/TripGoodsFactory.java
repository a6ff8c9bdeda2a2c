/*
 * Builds a confirm dialog that offers one FindItem for 100 gold and reports the outcome as an int
 * code through a ResultListener. bind must run before a buy, since it stores the item that the buy
 * paths mark as gained. Tapping buy calls spendGold(100): on true the item is marked gained and 1
 * is reported. Otherwise this dialog closes and a gold shop dialog opens, and a successful shop
 * purchase also marks the item and reports 1. Other codes are 8 for the main group, 0 for close
 * and 9 for cancel.
 */
package com.multi.acttrip;

import android.content.Context;

import com.base.cont.AdManager;
import com.comm.gold.GoldDialog;
import com.comm.game.GoldProvider;
import com.comm.init.TypefaceManager;
import com.comm.view.ConfirmDialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindItem;

public class TripGoodsFactory {

    private TripGoodsFactory() {
        //factory
    }

    public static GoodsView create(Context context) {
        return new GoodsView(context);
    }

    public static class GoodsView extends ConfirmDialogView {

        ViewBuilders.ViewBuilder itemView;
        ViewBuilders.ViewBuilder descView;
        ViewBuilders.ViewBuilder buyView;
        /**
         * May stay null; notifyResult then still plays the sound and dismisses.
         */
        ResultListener listener;

        public interface ResultListener {
            void onResult(int result);
        }

        private GoodsView(Context context) {
            super(context, R.layout.tripview_dit_goods, 0);
            // The main group reports 8 and the close group reports 0; both dismiss.
            mainGroup.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    notifyResult(8, true);
                }
            });
            closeGroup.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    notifyResult(0, true);
                }
            });
            //아이템
            itemView = ViewBuilders.newBuilderForType(context, contentView, R.id.groItem);
            //아이템 설명
            descView = ViewBuilders.newBuilderForType(context, contentView, R.id.groDesc);
            //구매
            buyView = ViewBuilders.newBuilderForType(context, contentView, R.id.groBuy);
            //구매버튼
            yesGroup.setClickCallback(new BuyCheckCallback(this, context))
                    //플래그가 켜져 있으면 길게 눌러 바로 획득
                    .setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback() {
                        @Override
                        public boolean onLongPress() {
                            // Only when forceUpdate is set does a long press mark the item gained,
                            // without spending gold or reporting any result; it returns true in
                            // both cases.
                            if (AdManager.forceUpdate) actInfo.setGained(context, true);
                            return true;
                        }
                    });
            //특수글꼴 적용
            TypefaceManager.getApplier(context).apply(itemView).apply(buyView);
        }

        /**
         * Plays the action sound for every result, then informs the listener, then dismisses only
         * when asked; cancel passes false.
         */
        final void notifyResult(int result, boolean dismiss) {
            SoundManager.getInstance(context).playAction0();
            if (listener != null) {
                listener.onResult(result);
            }
            if (dismiss) {
                dismiss();
            }
        }

        @Override
        public void onCancelled() {
            // A cancel reports 9 and leaves dismissing to the caller of onCancelled.
            notifyResult(9, false);
        }

        /**
         * Set by bind and null before it, so both buy paths need bind to have run first.
         */
        FindItem actInfo;

        //설정
        public GoodsView setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        //화면 설정 및 데이터 초기화
        public GoodsView bind(final FindItem actInfo) {
            this.actInfo = actInfo;
            //제목
            titleGroup.setText(ResourceUtil.localize("준비물 구매"));
            //배경상자 상단장식
            topGroup.setImageRes(R.drawable.game_stage_icon_bag);
            //아이템
            itemView.setBackgroundColor(actInfo.getImageRes()).setText(actInfo.getLabel()).setImageUrl("1개");
            //아이템 설명
            descView.setText(ResourceUtil.localize("가 필요합니다.")).setImageUrl(ResourceUtil.localize("준비물을 현지에서 구입하면 비싸죠!"));

            //구매 버튼
            buyView.setImageUrl("100").setBackgroundColor(R.drawable.gold_mid).setText(ResourceUtil.getString(context, R.string.buy_ask));
            //구매
            yesGroup.setText(ResourceUtil.getString(context, R.string.buy));
            return this;
        }

        /**
         * Holds the dialog and context in its own fields, so the shop callback can reach the same
         * item and listener after this dialog has been dismissed.
         */
        static class BuyCheckCallback implements ViewBuilders.ViewBuilder.ClickCallback {
            final GoodsView goods;
            final Context context;

            BuyCheckCallback(GoodsView goods, Context context) {
                this.goods = goods;
                this.context = context;
            }

            @Override
            public void onClick2() {
                //재화 100 사용 시도
                if (GoldProvider.getStore(context).spendGold(100)) {
                    //획득
                    goods.actInfo.setGained(context, true);
                    //결과전달
                    goods.notifyResult(1, true);
                } else { //재화부족
                    // The goods dialog closes without reporting; the listener hears of it only if
                    // the shop purchase later succeeds.
                    goods.dismiss();
                    GoldDialog.create(context)
                            .setListener(new ShopResultCallback(this))
                            .populate()
                            .show();
                }
            }

            static class ShopResultCallback implements GoldDialog.GoldDialogView.PurchaseListener {
                final BuyCheckCallback buyCheck;

                ShopResultCallback(BuyCheckCallback buyCheck) {
                    this.buyCheck = buyCheck;
                }

                @Override
                public void onResult(int result) {
                    //구매 성공시
                    if (result == 1) {
                        //획득
                        buyCheck.goods.actInfo.setGained(buyCheck.context, true);
                        //결과전달
                        buyCheck.goods.notifyResult(1, true);
                    }
                }
            }
        }
    }
}
