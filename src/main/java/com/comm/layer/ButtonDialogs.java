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

/**
 * ButtonDialogs — 버튼 다이얼로그 생산 팩토리 (1~2개 버튼).
 *
 * ══════════════════════════════════════════════════════════
 *  사용법 — 1버튼 다이얼로그
 * ══════════════════════════════════════════════════════════
 *  1) 인터페이스 구현:
 *       implements ButtonDialog.ButtonListener
 *
 *  2) 본문 즉시 채움:
 *       ButtonDialog dialog = ButtonDialogs.createPlain(mContext)
 *           .setListener(this)
 *           .bind(new ButtonDialogInfo("제목", "확인", null), false);
 *
 *  3) 본문 순차 애니메이션 (star → body1 → body2):
 *       ButtonDialog dialog = ButtonDialogs.createAnimated(mContext)
 *           .setListener(this)
 *           .bind(new ButtonDialogInfo("제목", "확인", null), true);
 *
 *  4) 콜백:
 *       @Override
 *       public void onButtonClick(int which) {
 *           // which = ButtonDialog.ButtonListener.CLOSE(0) / BUTTON_1(1) / BUTTON_2(2) / LONG_PRESS(3) / CANCELED(9)
 *       }
 *
 * ══════════════════════════════════════════════════════════
 *  사용법 — 2버튼 다이얼로그
 * ══════════════════════════════════════════════════════════
 *  ButtonDialog dialog = ButtonDialogs.createPlain(mContext)
 *      .setListener(this)
 *      .bind(new ButtonDialogInfo("제목", "확인", "취소"), false);
 *
 * ══════════════════════════════════════════════════════════
 *  사용법 — 본문 행 2개 (이미지 + 레이블)
 * ══════════════════════════════════════════════════════════
 *  ButtonDialogInfo info = new ButtonDialogInfo("본문 제목", "확인", "취소")
 *      .setBody1Text("첫 번째 레이블").setBody1Sub("subtitle 1").setBody1Icon(R.color.blue)   // Icon 0 = 이미지 숨김
 *      .setBody2Text("두 번째 레이블").setBody2Sub("subtitle2").setBody2Icon(R.color.yellow);// Icon 0 = 이미지 숨김
 */
public class ButtonDialogs {

    /**
     * Static factory only; instances come from createAnimated and createPlain.
     */
    private ButtonDialogs() {}

    /** 버튼 다이얼로그 인스턴스 생성 (isAnimationStart = true) */
    public static ButtonDialog createAnimated(Context context) {
        // The true here is DialogWrapper's isAnimationStart. It is independent of bind()'s
        // animation flag, which alone decides whether the body rows fill in sequence.
        return new ButtonDialog(context, true);
    }

    /** 버튼 다이얼로그 인스턴스 생성 (isAnimationStart = false) */
    public static ButtonDialog createPlain(Context context) {
        return new ButtonDialog(context, false);
    }

    // ══════════════════════════════════════════════════════════
    //  SECTION: 다이얼로그 정보 객체
    // ══════════════════════════════════════════════════════════

    /**
     * ButtonDialogInfo — 버튼 다이얼로그 콘텐츠 빌더.
     *
     * 생성자: 제목(title), 버튼1(btn1Text), 버튼2(btn2Text — 비어 있으면 버튼2 숨김)
     * 선택: 본문 전체(body), 본문 행1·2(body1/2Text/Sub/Icon), star
     *
     * 사용 예:
     *   ButtonDialogInfo info = new ButtonDialogInfo("제목", "버튼1", null);
     *   info.setBody("본문 텍스트");
     *
     *   ButtonDialogInfo info2 = new ButtonDialogInfo("제목", "확인", "취소")
     *       .setBody1Text("항목1").setBody1Sub("항목1 보조").setBody1Icon(R.color.lightBlue)
     *       .setBody2Text("항목2").setBody2Sub("항목2 보조").setBody2Icon(R.color.orange);
     */
    public static class ButtonDialogInfo {

        /**
         * Icon fields use 0 to mean "no icon", and bindRow then hides the image. star has no such
         * check: bind passes it, 0 included, straight to setBackgroundColor.
         */
        private String title;
        private String body;
        private int star;
        private String body1Text;
        private String body2Text;
        private String body1Sub;
        private String body2Sub;
        private int body1Icon;
        private int body2Icon;
        private String btn1Text;
        private String btn2Text;

        /**
         * A btn2Text that StringUtil.hasText rejects, null included, makes bind() hide button 2.
         * This is how the one-button dialog is made.
         */
        public ButtonDialogInfo(String title, String btn1Text, String btn2Text) {
            this.title = title;
            this.btn1Text = btn1Text;
            this.btn2Text = btn2Text;
        }

        // ── Getters ──────────────────────────────────────────
        public String getBody() { return body; }
        public String getBody1Sub() { return body1Sub; }
        public int getBody1Icon() { return body1Icon; }
        public String getBody1Text() { return body1Text; }
        public String getBody2Sub() { return body2Sub; }
        public int getBody2Icon() { return body2Icon; }
        public String getBody2Text() { return body2Text; }
        public String getBtn1Text() { return btn1Text; }
        public String getBtn2Text() { return btn2Text; }
        public int getStar() { return star; }
        public String getTitle() { return title; }

        // ── Setters ──────────────────────────────────────────
        public void setBody(String body) { this.body = body; }

        public ButtonDialogInfo setBody1Sub(String body1Sub) {
            this.body1Sub = body1Sub;
            return this;
        }

        public ButtonDialogInfo setBody1Icon(int body1Icon) {
            this.body1Icon = body1Icon;
            return this;
        }

        public ButtonDialogInfo setBody1Text(String body1Text) {
            this.body1Text = body1Text;
            return this;
        }

        public ButtonDialogInfo setBody2Sub(String body2Sub) {
            this.body2Sub = body2Sub;
            return this;
        }

        public ButtonDialogInfo setBody2Icon(int body2Icon) {
            this.body2Icon = body2Icon;
            return this;
        }

        public ButtonDialogInfo setBody2Text(String body2Text) {
            this.body2Text = body2Text;
            return this;
        }

        /**
         * Unlike the row setters, these two and setBody return void, so they cannot be chained.
         */
        public void setBtn1Text(String btn1Text) { this.btn1Text = btn1Text; }
        public void setBtn2Text(String btn2Text) { this.btn2Text = btn2Text; }

        public ButtonDialogInfo setStar(int star) {
            this.star = star;
            return this;
        }

        public ButtonDialogInfo setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    // ══════════════════════════════════════════════════════════
    //  SECTION: 다이얼로그 컴포넌트
    // ══════════════════════════════════════════════════════════

    /** 버튼 1~2개 다이얼로그 — 제목/본문/버튼 4단 구조.
     *
     * bind()로 정보를 채우고 show()로 표시한다.
     * bind(info, true) 시 star → body1 → body2 순서로 애니메이션하며 본문 행을 채운다.
     */
    public static class ButtonDialog extends DialogWrapper {

        public ViewBuilder root;
        public ViewBuilder title;
        public ViewBuilder star;
        public ViewBuilder body;
        public ViewBuilder body1;
        public ViewBuilder body2;
        public ViewBuilder btn1;
        public ViewBuilder btn2;
        public ViewBuilder close;
        private ButtonListener listener;

        /**
         * body1 and body2 start from hideViews(). A row whose text is missing keeps that state,
         * because only bindRow's text branch calls showRoot().
         */
        private ButtonDialog(Context context, boolean isAnimationStart) {
            super(context, R.layout.dig_btn2_food, isAnimationStart);

            root = ViewBuilders.newBuilder(context, contentView, R.id.groMain);
            title = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle);
            star = ViewBuilders.newBuilderForType(context, contentView, R.id.groStar);
            body = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody);
            body1 = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody1).hideViews();
            body2 = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody2).hideViews();

            btn1 = ViewBuilders.newBuilderForType(context, contentView, R.id.groBtn1)
                    .setScaleUp()
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            // Every button path dismisses before notifying, so the listener always
                            // runs with the dialog already dismissed.
                            dismiss();
                            notifyResult(ButtonListener.BUTTON_1);
                        }
                    })
                    .setLongClickListener(new LongClickCallback() {
                        @Override
                        public boolean onLongPress() {
                            dismiss();
                            // Both buttons report the same LONG_PRESS value, so the listener
                            // cannot tell which button was held.
                            notifyResult(ButtonListener.LONG_PRESS);
                            // Returning true reports the long press as handled.
                            return true;
                        }
                    });

            btn2 = ViewBuilders.newBuilderForType(context, contentView, R.id.groBtn2)
                    .setScaleUp()
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            dismiss();
                            notifyResult(ButtonListener.BUTTON_2);
                        }
                    })
                    .setLongClickListener(new LongClickCallback() {
                        @Override
                        public boolean onLongPress() {
                            dismiss();
                            notifyResult(ButtonListener.LONG_PRESS);
                            return true;
                        }
                    });

            close = ViewBuilders.newBuilderForType(context, contentView, R.id.groClose)
                    .setScaleDown()
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            dismiss();
                            notifyResult(ButtonListener.CLOSE);
                        }
                    });

            // Only these builders get the typeface; star, body and close are left as the layout
            // defines them.
            TypefaceManager.TypefaceApplier tman = TypefaceManager.getApplier(context);
            tman.apply(root)
                    .apply(title)
                    .apply(body1)
                    .apply(body2)
                    .apply(btn1)
                    .apply(btn2);
        }

        /** 결과 콜백 전달 (listener가 있을 때만) */
        private void notifyResult(int which) {
            // With no listener every result, CANCELED included, is dropped. setListener only has
            // to run before the first click, not before bind or show.
            if (listener != null) {
                listener.onButtonClick(which);
            }
        }

        /** 이벤트 리스너 등록 */
        public ButtonDialog setListener(ButtonListener l) {
            this.listener = l;
            return this;
        }

        /**
         * 단일 본문 행 데이터 설정 헬퍼.
         * text가 있으면 레이블 표시, subtitle이 있으면 서브 텍스트 설정, icon 유효하면 아이콘 설정.
         */
        final void bindRow(ViewBuilder vb, final String text, final String subtitle, final int icon) {
            // Subtitle and icon are still applied when text is empty, but the row then stays in
            // its hidden state.
            if (StringUtil.hasText(text)) vb.setText(text).showRoot();
            if (StringUtil.hasText(subtitle)) vb.setImageUrl(subtitle);
            // The icon value goes to setBackgroundColor as a resource id, for example
            // R.color.blue. Nothing here makes the image visible again, so after one bind with
            // icon 0 the image stays GONE.
            if (icon != 0) vb.setBackgroundColor(icon);
            else vb.getImageView().setVisibility(View.GONE); // icon 없으면 이미지 숨김
        }

        /** 본문 1·2 동시 바인딩 */
        private void bindBodies(final ButtonDialogInfo info) {
            // Immediate path: both rows are filled before bind() returns.
            bindRow(body1, info.getBody1Text(), info.getBody1Sub(), info.getBody1Icon());
            bindRow(body2, info.getBody2Text(), info.getBody2Sub(), info.getBody2Icon());
        }

        /**
         * bindRow를 애니메이션과 연결.
         * star 애니메이션 후 body1 바인딩·애니메이션, 이어서 body2 바인딩·애니메이션.
         */
        private void animateBodies(final ButtonDialogInfo info) {
            // Chain of steps: body1 is bound only in star's onStep, and body2 only in body1's
            // onStep. bind() returns before either row is filled. If onStep fires more than once,
            // the next row is rebound and its animation started again each time.
            ShakeAnimations.create(context).spinSettle(star, 0.5, new ShakeAnimations.Builder.ShakeListener() {

                @Override
                public void onEvent(int index) {
                    bindRow(body1, info.getBody1Text(), info.getBody1Sub(), info.getBody1Icon());
                    ShakeAnimations.create(context).spinSettle(body1, 0.3, new ShakeAnimations.Builder.ShakeListener() {

                        @Override
                        public void onEvent(int index) {
                            bindRow(body2, info.getBody2Text(), info.getBody2Sub(), info.getBody2Icon());
                            ShakeAnimations.create(context).spinSettle(body2, 0.3, new ShakeAnimations.Builder.ShakeListener() {
                                // Last link in the chain; nothing follows body2.
                                @Override public void onEvent(int index) {}
                            });
                        }
                    });
                }
            });
        }

        /** 취소 이벤트 — CANCELED 전달 */
        @Override
        public void onCancelled() {
            // Only reports CANCELED; this override does not call dismiss.
            notifyResult(ButtonListener.CANCELED);
        }

        /**
         * 정보 객체로 다이얼로그 콘텐츠 채우기.
         * @param animation true = 본문 순차 애니메이션, false = 즉시 채움
         */
        public ButtonDialog bind(final ButtonDialogInfo info, final boolean animation) {
            // Title and star are set unconditionally, null or 0 included, unlike the text fields
            // below.
            title.setText(info.getTitle());
            star.setBackgroundColor(info.getStar());

            // With true, the rows fill only after the star animation steps. With false they fill
            // at once.
            if (animation) {
                animateBodies(info);
            } else {
                bindBodies(info);
            }

            // A body or btn1 text that hasText rejects leaves whatever the layout shows.
            if (StringUtil.hasText(info.getBody())) body.setText(info.getBody());
            if (StringUtil.hasText(info.getBtn1Text())) btn1.setText(info.getBtn1Text());
            if (StringUtil.hasText(info.getBtn2Text())) {
                btn2.setText(info.getBtn2Text());
            } else {
                btn2.hideViews();
            }

            return this;
        }

        /** 다이얼로그 표시 (DialogWrapper.show() 호출) */
        @Override
        public ButtonDialog show() {
            // Returns this so show() can end a builder chain.
            super.show();
            return this;
        }

        public ButtonDialog setCancelable(boolean canclable) {
            super.setCancelable(canclable);
            return this;
        }

        /**
         * 버튼 클릭 콜백 인터페이스.
         * 상수:
         *   CLOSE(0)      — groClose 클릭
         *   BUTTON_1(1)   — btn1 일반 클릭
         *   BUTTON_2(2)   — btn2 일반 클릭
         *   LONG_PRESS(3) — btn1 또는 btn2 롱프레스
         *   CANCELED(9)   — 다이얼로그 취소
         */
        public interface ButtonListener {
            /**
             * These are the values passed to onButtonClick. CLOSE is 0 here but 1 in the edit and
             * list dialogs, so callers must not share constants across them.
             */
            public static final int CLOSE = 0;
            public static final int BUTTON_1 = 1;
            public static final int BUTTON_2 = 2;
            public static final int LONG_PRESS = 3;
            public static final int CANCELED = 9;

            void onButtonClick(int which);
        }
    }
}
