/*
 * Builds and fills a one-button dialog with a title, a body row, an action button and a close
 * control, using one of six layouts picked by buttonType. The constructor wraps each layout group
 * in a ViewBuilder, wires the click handlers and applies Luckiest everywhere. Callers then chain
 * setListener, bindData or bindTexts, optional font overrides and show. bindData fills the body's
 * sub text and colour only for types 1, 2, 4 and 5. Taps, long presses, the close control and
 * cancellation report codes 2, 3, 1 and 9 to the listener.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.comm.init.TypefaceManager;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.LongClickCallback;
import com.mcu.game.trip.quiz.free.R;

public class ButtonDialogFactory {
    private ButtonDialogFactory() {

    }

    public static ButtonDialog createAnimatedButtonDialog(Context context, int buttonType) {
        return new ButtonDialog(context, true, buttonType);
    }

    public static ButtonDialog createPlainButtonDialog(Context context, int buttonType) {
        return new ButtonDialog(context, false, buttonType);
    }

    public static class ButtonDialog extends DialogWrapper {

        /**
         * Kept after construction because bindData uses it to decide whether the body's sub views
         * are touched.
         */
        private int buttonType;

        public ViewBuilder mainLayer;
        public ViewBuilder titleView;
        public ViewBuilder bodyView;
        public ViewBuilder buttonView;
        public ViewBuilder closeView;

        private ButtonDialogListener listener;

        private ButtonDialog(Context context, boolean isFloating, int buttonType) {
            super(context, R.layout.dig_btn, isFloating);

            this.buttonType = buttonType;
            // Values 0 to 5 each pick a layout; any other value keeps dig_btn from super, the same
            // as 0.
            if (buttonType == 0) {
                setLayoutId(R.layout.dig_btn);
            } else if (buttonType == 1) {
                setLayoutId(R.layout.dig_btn_img);
            } else if (buttonType == 2) {
                setLayoutId(R.layout.dig_btn_img2);
            } else if (buttonType == 3) {
                setLayoutId(R.layout.dig_btn2);
            } else if (buttonType == 4) {
                setLayoutId(R.layout.dig_btn_img3);
            } else if (buttonType == 5) {
                setLayoutId(R.layout.dig_btn_img4);
            }

            mainLayer = ViewBuilders.newBuilder(context, contentView, R.id.groMain);
            titleView = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle);
            bodyView = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody);
            // A tap reports 2 and a long press reports 3, each after dismiss; the close control
            // below reports 1.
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
            closeView = ViewBuilders.newBuilderForType(context, contentView, R.id.groClose)
                    .setScaleDown()
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            dismiss();
                            notifyClick(1);
                        }
                    });

            // Runs last, so the builders it styles already exist. Later applyHeaderFonts or
            // applyBoldFonts calls override the title and body fonts.
            applyDefaultFonts();
        }

        /**
         * Skips silently when no listener is set.
         */
        private void notifyClick(int which) {
            if (listener != null) {
                listener.onButtonClick(which);
            }
        }

        @Override
        public void onCancelled() {
            // Reports 9 for cancellation; unlike the click paths, it calls no dismiss.
            notifyClick(9);
        }

        public ButtonDialog setListener(ButtonDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The title is set with no check. Body text and the button's sub and image views follow
         * the has-text checks below. A view hidden by one bind is set VISIBLE again by a later
         * bind that has the value. Button text is the exception: when it is missing, the view is
         * left unchanged.
         */
        public ButtonDialog bindData(ButtonDialogData data) {
            titleView.setText(data.getTitle());

            if (StringUtil.hasText(data.getBodyText())) {
                bodyView.setText(data.getBodyText()).getTextView1().setVisibility(View.VISIBLE);
            } else {
                bodyView.getTextView1().setVisibility(View.GONE);
            }

            // Only types 1, 2, 4 and 5 touch the body's sub views. For 0, 3 or an unknown type
            // they are left untouched whatever the data holds. Example: type 3 with bodySubText
            // set shows nothing from bodySubText.
            if (MatcherFactory.intMatcher(buttonType).matchesAny(1, 2, 4, 5)) {
                if (StringUtil.hasText(data.getBodySubText())) {
                    bodyView.setImageUrl(data.getBodySubText()).getButtonView().setVisibility(View.VISIBLE);
                } else {
                    bodyView.getButtonView().setVisibility(View.GONE);
                }

                if (data.getBodyImage() != 0) {
                    bodyView.setBackgroundColor(data.getBodyImage()).getImageView().setVisibility(View.VISIBLE);
                } else {
                    bodyView.getImageView().setVisibility(View.GONE);
                }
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

        public ButtonDialog bindTexts(String title, String body, String button) {
            // Only title, body and button text are set. For types 1, 2, 4 and 5 the body's sub
            // view and image view are therefore hidden, and for every type so are the button's sub
            // and image views.
            return bindData(new ButtonDialogData(title, button).setBodyText(body));
        }

        @Override
        public ButtonDialog show() {
            super.show();
            return this;
        }

        /**
         * Puts Luckiest on the title and button views of the main, title, body and button
         * builders; closeView is left alone.
         */
        public ButtonDialog applyDefaultFonts() {
            TypefaceManager.getApplier(context)
                    .applyLuckiestToAll(mainLayer)
                    .applyLuckiestToAll(titleView)
                    .applyLuckiestToAll(bodyView)
                    .applyLuckiestToAll(buttonView);
            return this;
        }

        /**
         * The title gets Seoul extra bold (weight 2) and the body Seoul medium (weight 0).
         * mainLayer and buttonView keep the Luckiest font set in the constructor.
         */
        public ButtonDialog applyHeaderFonts() {
            TypefaceManager.getApplier(context)
                    .applyWeightToAll(titleView, 2)
                    .applyWeightToAll(bodyView, 0);
            return this;
        }

        /**
         * Both title and body get Seoul extra bold. Calling this after applyHeaderFonts replaces
         * the body's medium weight.
         */
        public ButtonDialog applyBoldFonts() {
            TypefaceManager.getApplier(context)
                    .applyWeightToAll(titleView, 2)
                    .applyWeightToAll(bodyView, 2);
            return this;
        }

        /**
         * Overridden to return ButtonDialog, so it can sit in a chain.
         */
        public ButtonDialog setCancelable(boolean isCancelable) {
            super.setCancelable(isCancelable);
            return this;
        }

        public interface ButtonDialogListener {
            void onButtonClick(int which);
        }
    }

    /**
     * Mutable holder. The constructor sets only title and button text, so unset strings are null
     * and unset colour ids are 0, and bindData reads both as hidden.
     */
    public static class ButtonDialogData {
        private String title;
        private String bodyText;
        private String bodySubText;
        private int bodyImage;

        private String buttonText;
        private String buttonSubText;
        private int buttonImage;

        public ButtonDialogData(String title, String button) {
            this.title = title;
            this.buttonText = button;
        }

        public String getBodyText() {
            return bodyText;
        }

        public String getBodySubText() {
            return bodySubText;
        }

        public int getBodyImage() {
            return bodyImage;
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

        public ButtonDialogData setBodyText(String body) {
            this.bodyText = body;
            return this;
        }

        public ButtonDialogData setBodySubText(String subText) {
            this.bodySubText = subText;
            return this;
        }

        /**
         * 0 means no colour; bindData then hides the body's image view for types 1, 2, 4 and 5.
         */
        public ButtonDialogData setBodyImage(int rawColorId) {
            this.bodyImage = rawColorId;
            return this;
        }

        public ButtonDialogData setButtonText(String button) {
            this.buttonText = button;
            return this;
        }

        public ButtonDialogData setButtonSubText(String subText) {
            this.buttonSubText = subText;
            return this;
        }

        public ButtonDialogData setButtonImage(int rawColorId) {
            this.buttonImage = rawColorId;
            return this;
        }

        public ButtonDialogData setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
