/*
 * Builds a text-entry dialog with a title, two body lines, two input fields, a confirm button and
 * a close button. The factory methods pick the animation flag and a layout variant. EditDialogInfo
 * carries the strings that bind copies into the views, and bindTexts is a shortcut that builds
 * that object. On confirm, the dialog reads both inputs into a two-element list and passes it to
 * the registered EditResultListener with an action code; close, long press and cancel pass a null
 * list.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.base.cont.ColorThemeHolder;
import com.comm.init.TypefaceManager;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.LongClickCallback;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * EditDialogs — 텍스트 입력 다이얼로그 생산 팩토리.
 *
 * 사용법:
 *
 *  1) 인터페이스 구현:
 *       implements EditDialog.EditResultListener
 *
 *  2) 문자열로 바로 채우기:
 *       EditDialog dialog = EditDialogs.createPlain(mContext, 1)
 *           .setListener(this)
 *           .bindTexts(title, body, btnText);
 *
 *  3) 정보 객체로 채우기:
 *       EditDialog dialog = EditDialogs.createAnimated(mContext, 1)
 *           .setListener(this)
 *           .bind(new EditDialogInfo(title, btn).setBody(body).setEditHint(hint));
 *
 *  4) 콜백:
 *       @Override
 *       public void onResult(int action, ArrayList<String> result) {
 *           if (action == EditDialog.EditResultListener.BUTTON) {
 *               String text = result.get(0); // 입력된 텍스트
 *           }
 *       }
 *
 * layout variant (contentLayout 선택):
 *   - 1 → dig_btn_edit
 *   - 2 → dig_btn_edit2
 */
public class EditDialogs {

    private EditDialogs() {}

    /** 입력 다이얼로그 생성 (isAnimationStart = true) */
    public static EditDialog createAnimated(Context context, int contentLayout) {
        // contentLayout is passed through unchanged; the constructor only acts on the values 1 and
        // 2.
        return new EditDialog(context, true, contentLayout);
    }

    /** 입력 다이얼로그 생성 (isAnimationStart = false) */
    public static EditDialog createPlain(Context context, int contentLayout) {
        return new EditDialog(context, false, contentLayout);
    }

    // ══════════════════════════════════════════════════════════
    //  SECTION: 다이얼로그 정보 객체
    // ══════════════════════════════════════════════════════════

    /**
     * EditDialogInfo — EditDialog에 전달할 데이터 묶음.
     *
     * 사용 예:
     *   EditDialogInfo info = new EditDialogInfo("ENTER NICKNAME", "Save")
     *       .setBody("Choose a nickname for your squad.")
     *       .setEditText("example_nickname")
     *       .setEditHint("Nickname");
     *   info.setBody2("You can use letters and numbers.");
     *   info.setEditText2("example_nickname");
     *   info.setEditHint2("message");
     */
    public static class EditDialogInfo {

        private String title;
        private String body;
        private String body2;
        /**
         * Button label; bind reads it through getEditText, not through a button getter.
         */
        private String buttonText;
        /**
         * Passed to the button's setImageUrl in bind; when empty, bind hides the button's button
         * view.
         */
        private String buttonSub;
        /**
         * Colour resource for the button background; 0 makes bind hide the button's image view.
         */
        private int buttonIcon;
        /**
         * Initial text for the first input, read by bind through getEditText2.
         */
        private String editText;
        /**
         * Initial text for the second input, read by bind through getEditText22.
         */
        private String editText2;
        private String editHint;
        private String editHint2;

        /**
         * Every other field stays null or 0, which bind treats as absent.
         */
        public EditDialogInfo(String title, String buttonText) {
            this.title = title;
            this.buttonText = buttonText;
        }

        // ── Getters ──────────────────────────────────────────
        public String getBody() { return body; }
        public String getBody2() { return body2; }
        /**
         * Returns buttonText, which bind uses as the button label.
         */
        public String getEditText() { return buttonText; }
        public String getButtonSub() { return buttonSub; }
        public int getButtonIcon() { return buttonIcon; }
        /**
         * Returns editText, the first input's initial text.
         */
        public String getEditText2() { return editText; }
        /**
         * Returns editText2, the second input's initial text.
         */
        public String getEditText22() { return editText2; }
        public String getEditHint() { return editHint; }
        public String getEditHint2() { return editHint2; }
        public String getTitle() { return title; }

        // ── Setters ──────────────────────────────────────────
        public EditDialogInfo setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * setBody2, setEditText2 and setEditHint2 return void, so they end a chain and must be
         * called as separate statements.
         */
        public void setBody2(String body2) {
            this.body2 = body2;
        }

        public EditDialogInfo setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public EditDialogInfo setButtonSub(String buttonSub) {
            this.buttonSub = buttonSub;
            return this;
        }

        public EditDialogInfo setButtonIcon(int buttonIcon) {
            this.buttonIcon = buttonIcon;
            return this;
        }

        public EditDialogInfo setEditText(String editText) {
            this.editText = editText;
            return this;
        }

        public void setEditText2(String editText2) { this.editText2 = editText2; }

        public EditDialogInfo setEditHint(String editHint) {
            this.editHint = editHint;
            return this;
        }

        public void setEditHint2(String editHint2) {
            this.editHint2 = editHint2;
        }

        public EditDialogInfo setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    // ══════════════════════════════════════════════════════════
    //  SECTION: 다이얼로그 컴포넌트
    // ══════════════════════════════════════════════════════════

    /**
     * 텍스트 입력 다이얼로그.
     * - 제목, 본문 2개, 입력창 2개, 확인 버튼, 닫기 버튼
     * - 확인 시 두 입력창의 텍스트를 결과 리스트로 전달
     */
    public static class EditDialog extends DialogWrapper {

        public ViewBuilder root;
        public ViewBuilder title;
        public ViewBuilder body;
        public ViewBuilder edit1;
        public ViewBuilder body2;
        public ViewBuilder edit2;
        public ViewBuilder button;
        public ViewBuilder close;
        private EditResultListener listener;

        private EditDialog(Context context, boolean isAnimationStart, int contentLayout) {
            super(context, R.layout.dig_btn_edit, isAnimationStart);

            setAdjustSoftInput(true);

            // contentLayout 변경
            if(contentLayout == 1) setLayoutId(R.layout.dig_btn_edit);
            else if(contentLayout == 2) setLayoutId(R.layout.dig_btn_edit2);

            // Every builder below is looked up in contentView after the layout choice; a
            // contentLayout other than 1 or 2 makes no setLayoutId call, so the layout given to
            // super stays in place.
            root = ViewBuilders.newBuilder(context, contentView, R.id.groMain);
            title = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle)
                    .setResourceText(4);
            body = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody);

            // Both inputs take their text colour and flash duration from the current theme
            // colours.
            edit1 = ViewBuilders.newBuilderForType(context, contentView, R.id.groEdit)
                    .setTextResource(ColorThemeHolder.getThemeColors(context).getTextColor())
                    .setFlashDuration(ColorThemeHolder.getThemeColors(context).getFlashDuration());
            body2 = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody2);

            edit2 = ViewBuilders.newBuilderForType(context, contentView, R.id.groEdit2)
                    .setTextResource(ColorThemeHolder.getThemeColors(context).getTextColor())
                    .setFlashDuration(ColorThemeHolder.getThemeColors(context).getFlashDuration());

            // Click reports BUTTON with the collected inputs; long press reports LONG_PRESS with
            // no list. Both dismiss first.
            button = ViewBuilders.newBuilderForType(context, contentView, R.id.groBtn)
                    .setScaleUp()
                    .setResourceText(4)
                    .setImageTint(4)
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            // The dialog is dismissed before the inputs are read and before the
                            // listener runs.
                            dismiss();
                            // The list always has two entries: index 0 for edit1 and index 1 for
                            // edit2, with "" wherever StringUtil.hasText rejects the input. For
                            // example, "abc" in edit1 and nothing in edit2 gives ["abc", ""].
                            ArrayList<String> result = new ArrayList<String>();
                            if(StringUtil.hasText(edit1.getEditText().getText().toString()))
                                result.add(edit1.getEditText().getText().toString());
                            else result.add("");

                            if(StringUtil.hasText(edit2.getEditText().getText().toString()))
                                result.add(edit2.getEditText().getText().toString());
                            else result.add("");
                            notifyResult(EditResultListener.BUTTON, result);
                        }
                    })
                    .setLongClickListener(new LongClickCallback() {
                        @Override
                        public boolean onLongPress() {
                            dismiss();
                            // result is null here, so a listener has to check action before
                            // reading the list.
                            notifyResult(EditResultListener.LONG_PRESS, null);
                            return true;
                        }
                    });

            close = ViewBuilders.newBuilderForType(context, contentView, R.id.groClose)
                    .setScaleDown()
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            dismiss();
                            // The close button also reports a null list.
                            notifyResult(EditResultListener.CLOSE, null);
                        }
                    });

            TypefaceManager.TypefaceApplier tman = TypefaceManager.getApplier(context);
            tman.apply(root)
                    .apply(title)
                    .apply(body)
                    .apply(button);
        }

        /** 결과 콜백 (listener 있을 때만) */
        private void notifyResult(int action, ArrayList<String> result) {
            // With no listener the event is dropped, but the click handlers have already dismissed
            // the dialog.
            if (listener != null) {
                listener.onResult(action, result);
            }
        }

        /** 취소 이벤트 — CANCELED 전달 */
        @Override
        public void onCancelled() {
            // Cancellation reports CANCELED with a null list and makes no dismiss call here.
            notifyResult(EditResultListener.CANCELED, null);
        }

        /** 이벤트 리스너 등록 */
        public EditDialog setListener(EditResultListener l) {
            this.listener = l;
            return this;
        }

        /**
         * 정보 객체로 콘텐츠 채우기.
         * 제목, 본문 1·2, 입력창 1·2 텍스트/힌트, 버튼 순으로 설정.
         */
        public EditDialog bind(final EditDialogInfo info) {
            title.setText(info.getTitle());

            // Only the builder's first text view is shown or hidden, depending on whether the body
            // has text.
            if(StringUtil.hasText(info.getBody())) {
                body.setText(info.getBody())
                    .getTextView1().setVisibility(View.VISIBLE);
            }
            else body.getTextView1().setVisibility(View.GONE);

            if(StringUtil.hasText(info.getBody2())) {
                body2.setText(info.getBody2())
                        .getTextView1().setVisibility(View.VISIBLE);
            }
            else body2.getTextView1().setVisibility(View.GONE);

            // Inputs are filled only when a value has text; otherwise their existing text and hint
            // are left as they are.
            if(StringUtil.hasText(info.getEditText2()))
                edit1.getEditText().setText(info.getEditText2());
            if(StringUtil.hasText(info.getEditHint()))
                edit1.getEditText().setHint(info.getEditHint());

            if(StringUtil.hasText(info.getEditText22()))
                edit2.getEditText().setText(info.getEditText22());
            if(StringUtil.hasText(info.getEditHint2()))
                edit2.getEditText().setHint(info.getEditHint2());

            // The button label comes from buttonText, through getEditText.
            if(StringUtil.hasText(info.getEditText())) button.setText(info.getEditText());

            // A buttonSub value shows the button view after setImageUrl; without one the button
            // view is GONE.
            if(StringUtil.hasText(info.getButtonSub())) button.setImageUrl(info.getButtonSub()).getButtonView().setVisibility(View.VISIBLE);
            else button.getButtonView().setVisibility(View.GONE);

            // A non-zero icon sets the background colour and shows the image view; 0 hides the
            // image view.
            if(info.getButtonIcon() != 0) button.setBackgroundColor(info.getButtonIcon()).getImageView().setVisibility(View.VISIBLE);
            else button.getImageView().setVisibility(View.GONE);

            return this;
        }

        /**
         * 단순 텍스트 바인딩 헬퍼 — info 없이 직접 문자열 전달.
         * 내부에서 EditDialogInfo를 만들어 bind() 호출.
         */
        public EditDialog bindTexts(String title, String body, String buttonText) {
            // Only title, body and button text are set, so bind hides body2, the button view and
            // the button image, and leaves both inputs untouched.
            EditDialogInfo info = new EditDialogInfo(title, buttonText)
                    .setBody(body);
            return bind(info);
        }

        @Override
        public EditDialog show() {
            super.show();
            return this;
        }

        public EditDialog setCancelable(boolean canclable) {
            super.setCancelable(canclable);
            return this;
        }

        // ── 콜백 인터페이스 ───────────────────────────────────

        /**
         * 입력 다이얼로그 콜백.
         * 상수:
         *   CLOSE(1)      — groClose 클릭
         *   BUTTON(2)     — 확인 버튼 클릭 (result List에 입력 텍스트)
         *   LONG_PRESS(3) — 확인 버튼 롱프레스
         *   CANCELED(9)   — 취소
         */
        public interface EditResultListener {
            /**
             * These codes differ from the button dialog's: CLOSE is 1 here and the confirm action
             * is 2.
             */
            public static final int CLOSE = 1;
            public static final int BUTTON = 2;
            public static final int LONG_PRESS = 3;
            public static final int CANCELED = 9;

            /**
             * result is non-null only when action is BUTTON.
             */
            void onResult(int action, ArrayList<String> result);
        }
    }
}
