/*
 * Builds and fills a dialog with a title, two or three body rows, an action button and a close
 * control. The two factory methods differ only in the isFloating flag passed to DialogWrapper. The
 * layout type picks the layout and decides whether a third body row exists. Callers fill
 * BonusDialogData through its setters, then chain setListener, bindData and show. bindData either
 * fills every body at once or, with longAnim, fills body 1 and lets a chain of spin callbacks fill
 * body 2 and then body 3. Taps, long presses and the close control dismiss the dialog, and these,
 * like cancellation, report distinct codes to the listener.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.comm.anim.ShakeAnimations;
import com.comm.init.TypefaceManager;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.LongClickCallback;
import com.mcu.game.trip.quiz.free.R;

public class BonusDialogFactory {

    private BonusDialogFactory() {

    }

    public static BonusDialog createAnimatedBonusDialog(Context context, int layoutType) {
        return new BonusDialog(context, true, layoutType);
    }

    public static BonusDialog createPlainBonusDialog(Context context, int layoutType) {
        return new BonusDialog(context, false, layoutType);
    }

    public static class BonusDialog extends DialogWrapper {

        public ViewBuilder mainLayer;
        public ViewBuilder titleView;
        public ViewBuilder body1View;
        public ViewBuilder body2View;
        public ViewBuilder body3View;
        public ViewBuilder buttonView;
        public ViewBuilder closeView;

        private BonusDialogListener listener;

        /**
         * Set once in the constructor. Every body3View access is guarded by variant == 3, because
         * body3View stays null for other variants.
         */
        int variant;

        private BonusDialog(Context context, boolean isFloating, int variant) {
            super(context, R.layout.dig_bonus, isFloating);

            int layoutId = R.layout.dig_bonus;
            this.variant = variant;

            // Variant 2 switches to dig_bonus2, variant 3 sets dig_bonus again, and any other
            // value, such as 1, keeps the dig_bonus layout passed to super. The builders below are
            // looked up only after this choice.
            if(variant == 2) {
                layoutId = R.layout.dig_bonus2;
                setLayoutId(layoutId);
            } else if (variant == 3) {
                layoutId = R.layout.dig_bonus;
                setLayoutId(layoutId);
            }

            mainLayer = ViewBuilders.newBuilder(context, contentView, R.id.groMain);
            titleView = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle);
            body1View = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody1);
            body2View = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody2);

            if (variant == 3) {
                body3View = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody3);
            }

            // A tap reports 2 and a long press reports 3, each after dismiss.
            buttonView = ViewBuilders.newBuilderForType(context, contentView, R.id.groBtn)
                    .setScaleUp()
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            dismiss();
                            notifyClick(2);
                        }
                    }).setLongClickListener(new LongClickCallback() {
                        @Override
                        public boolean onLongPress() {
                            dismiss();
                            notifyClick(3);
                            return true;
                        }
                    });
            // The close control reports 1 after dismissing.
            closeView = ViewBuilders.newBuilderForType(context, contentView, R.id.groClose)
                    .setScaleDown()
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            dismiss();
                            notifyClick(1);
                        }
                    });

            // Luckiest goes on both the title view and the button view of each builder; closeView
            // gets no font.
            TypefaceManager.getApplier(context)
                    .applyLuckiestToAll(mainLayer)
                    .applyLuckiestToAll(titleView)
                    .applyLuckiestToAll(body1View)
                    .applyLuckiestToAll(body2View)
                    .applyLuckiestToAll(buttonView);

            // Same guard as above: applying fonts to a null body3View would throw.
            if (variant == 3) {
                TypefaceManager.getApplier(context).applyLuckiestToAll(body3View);
            }
        }

        /**
         * Does nothing when no listener is set, so a dialog shown without setListener still
         * dismisses but reports nothing.
         */
        private void notifyClick(int which) {
            if (listener != null) {
                listener.onButtonClick(which);
            }
        }

        /**
         * Each of the three parts is handled on its own. Body text that has text is set and the
         * root is shown, imgText that has text is loaded as an image URL, and a non-zero
         * rawColorId becomes the background colour. A missing part hides textView1, buttonView or
         * imageView respectively. Example: text "A", imgText null and colour 0 show "A" and hide
         * both the button view and the image view.
         */
        final void bindBodyView(ViewBuilder view, String bodyText, String imgText, int rawColorId) {
            if (StringUtil.hasText(bodyText)) {
                view.setText(bodyText).showRoot();
            } else {
                view.getTextView1().setVisibility(View.GONE);
            }

            if (StringUtil.hasText(imgText)) {
                view.setImageUrl(imgText);
            } else {
                view.getButtonView().setVisibility(View.GONE);
            }

            if (rawColorId != 0) {
                view.setBackgroundColor(rawColorId);
            } else {
                view.getImageView().setVisibility(View.GONE);
            }
        }

        /**
         * Used when bindData gets longAnim false. Every row is filled before bindData returns.
         */
        private void bindBodies(BonusDialogData data) {
            bindBodyView(body1View, data.getBody1Text(), data.getBody1SubText(), data.getBody1Image());
            bindBodyView(body2View, data.getBody2Text(), data.getBody2SubText(), data.getBody2Image());

            if (variant == 3) {
                bindBodyView(body3View, data.getBody3Text(), data.getBody3SubText(), data.getBody3Image());
            }
        }

        /**
         * Bodies appear one after another. Body 1 binds now, body 2 binds only when body 1's spin
         * calls onEvent, and body 3 follows body 2 the same way.
         */
        private void bindBodyWithAnimation(BonusDialogData data) {
            bindBodyView(body1View, data.getBody1Text(), data.getBody1SubText(), data.getBody1Image());
            // The callback keeps a reference to data, not a copy. Setter calls made on data before
            // the spin calls back therefore show up in bodies 2 and 3.
            ShakeAnimations.create(context).spinSettle(body1View, 0.5, new BodyTwoAnimCallback(this, data));
        }

        @Override
        public void onCancelled() {
            // Reports 9 for cancellation without calling dismiss here.
            notifyClick(9);
        }

        public BonusDialog setListener(BonusDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The title is set with no check. Button text is set only when it has text; otherwise the
         * view keeps its current text. The button's sub text and image are each shown or hidden as
         * in bindBodyView. Unlike there, a view that has a value is also set VISIBLE, so rebinding
         * brings back a view an earlier bind hid.
         */
        public BonusDialog bindData(BonusDialogData data, boolean longAnim) {
            titleView.setText(data.getTitle());

            if (longAnim) {
                bindBodyWithAnimation(data);
            } else {
                bindBodies(data);
            }

            if (StringUtil.hasText(data.getButtonText())) {
                buttonView.setText(data.getButtonText());
            }

            if (StringUtil.hasText(data.getButtonSubText())) {
                buttonView.setImageUrl(data.getButtonSubText()).getButtonView().setVisibility(View.VISIBLE);
            } else {
                buttonView.getButtonView().setVisibility(View.GONE);
            }

            if (data.getButtonImage() != 0) {
                buttonView.setBackgroundColor(data.getButtonImage()).getImageView().setVisibility(View.VISIBLE);
            } else {
                buttonView.getImageView().setVisibility(View.GONE);
            }

            return this;
        }

        @Override
        public BonusDialog show() {
            super.show();
            return this;
        }

        public BonusDialog setCancelable(boolean isCancelable) {
            super.setCancelable(isCancelable);
            return this;
        }

        /**
         * Carries the dialog and the data into the later steps of the animated chain.
         */
        class BodyTwoAnimCallback implements ShakeAnimations.Builder.ShakeListener {
            final BonusDialog dialog;
            final BonusDialogData data;

            BodyTwoAnimCallback(BonusDialog dialog, BonusDialogData data) {
                this.dialog = dialog;
                this.data = data;
            }

            /**
             * Each onEvent call binds body 2 again and starts another spin on it. The number
             * of binds therefore follows how often ShakeAnimations calls back.
             */
            @Override
            public void onEvent(int seq) {
                bindBodyView(dialog.body2View, data.getBody2Text(), data.getBody2SubText(), data.getBody2Image());
                ShakeAnimations.create(dialog.context).spinSettle(dialog.body2View, 0.5, new BodyThreeAnimCallback(this));
            }

            /**
             * Built fresh for each body 2 spin. It binds and spins body 3 only when the dialog is
             * variant 3; otherwise the chain ends here.
             */
            class BodyThreeAnimCallback implements ShakeAnimations.Builder.ShakeListener {
                final BodyTwoAnimCallback parent;

                BodyThreeAnimCallback(BodyTwoAnimCallback parent) {
                    this.parent = parent;
                }

                @Override
                public void onEvent(int seq) {
                    if (parent.dialog.variant == 3) {
                        bindBodyView(parent.dialog.body3View, parent.data.getBody3Text(), parent.data.getBody3SubText(), parent.data.getBody3Image());
                        ShakeAnimations.create(parent.dialog.context).spinSettle(parent.dialog.body3View, 0.5, new NoopAnimCallback(this));
                    }
                }

                /**
                 * Ends the chain: body 3's spin has nothing further to trigger.
                 */
                class NoopAnimCallback implements ShakeAnimations.Builder.ShakeListener {
                    final BodyThreeAnimCallback outer;

                    NoopAnimCallback(BodyThreeAnimCallback outer) {
                        this.outer = outer;
                    }

                    @Override
                    public void onEvent(int seq) {
                        // Do nothing
                    }
                }
            }
        }

        /**
         * which is 1 for close, 2 for a button tap, 3 for a button long press and 9 for
         * cancellation.
         */
        public interface BonusDialogListener {
            void onButtonClick(int which);
        }
    }

    /**
     * Mutable holder read by bindData. The constructor sets only title and buttonText, so unset
     * body strings are null and unset colour ids are 0, and bindData turns both into hidden views.
     * Example: new BonusDialogData("T", "Go").setBody1Text("x") shows x in body 1 and hides every
     * other body part.
     */
    public static class BonusDialogData {
        private String title;
        private String body1Text;
        private String body2Text;
        private String body3Text;

        private String body1SubText;
        private String body2SubText;
        private String body3SubText;

        private int body1Image;
        private int body2Image;
        private int body3Image;

        private String buttonText;
        private String buttonSubText;
        private int buttonImage;

        public BonusDialogData(String title, String buttonText) {
            this.title = title;
            this.buttonText = buttonText;
        }

        public String getBody1SubText() {
            return body1SubText;
        }

        public int getBody1Image() {
            return body1Image;
        }

        public String getBody1Text() {
            return body1Text;
        }

        public String getBody2SubText() {
            return body2SubText;
        }

        public int getBody2Image() {
            return body2Image;
        }

        public String getBody2Text() {
            return body2Text;
        }

        public String getBody3SubText() {
            return body3SubText;
        }

        public int getBody3Image() {
            return body3Image;
        }

        public String getBody3Text() {
            return body3Text;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonSubText() {
            return buttonSubText;
        }

        public int getButtonImage() {
            return buttonImage;
        }

        public String getTitle() {
            return title;
        }

        public BonusDialogData setBody1SubText(String body1SubText) {
            this.body1SubText = body1SubText;
            return this;
        }

        /**
         * Stored as is and later passed to the builder's setBackgroundColor; 0 hides the image
         * view.
         */
        public BonusDialogData setBody1Image(int rawColorId) {
            this.body1Image = rawColorId;
            return this;
        }

        public BonusDialogData setBody1Text(String body1) {
            this.body1Text = body1;
            return this;
        }

        public BonusDialogData setBody2SubText(String body2SubText) {
            this.body2SubText = body2SubText;
            return this;
        }

        public BonusDialogData setBody2Image(int body2Image) {
            this.body2Image = body2Image;
            return this;
        }

        public BonusDialogData setBody2Text(String body2) {
            this.body2Text = body2;
            return this;
        }

        public BonusDialogData setBody3SubText(String body3SubText) {
            this.body3SubText = body3SubText;
            return this;
        }

        public BonusDialogData setBody3Image(int body3Image) {
            this.body3Image = body3Image;
            return this;
        }

        public BonusDialogData setBody3Text(String body3) {
            this.body3Text = body3;
            return this;
        }

        public BonusDialogData setButtonText(String button) {
            this.buttonText = button;
            return this;
        }

        /**
         * Passed to setImageUrl by bindData; a value with no text hides the button's button view.
         */
        public BonusDialogData setButtonSubText(String buttonSubText) {
            this.buttonSubText = buttonSubText;
            return this;
        }

        public BonusDialogData setButtonImage(int buttonImage) {
            this.buttonImage = buttonImage;
            return this;
        }

        public BonusDialogData setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
