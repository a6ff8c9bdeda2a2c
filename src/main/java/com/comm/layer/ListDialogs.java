/*
 * Builds a scrolling list dialog with a title, a body line, a close button and a list whose row
 * layout is picked by a variant number from 1 to 6. Callers fill it with bindContent, which stores
 * the ListItem list and installs a row binder. The binder wires four click zones on each row to
 * the ListItemListener and shows or hides row parts based on which item fields are set. Every
 * event goes through notifyResult, which calls the listener first and then dismisses when
 * autoDismiss is on; refresh redraws rows after the stored list changes.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.comm.init.TypefaceManager;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ItemAdapterFactory.ItemAdapter.ItemBinder;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

/**
 * ListDialogs — 스크롤 리스트 다이얼로그 생산 팩토리.
 * 레이아웃 variant 1~6 중 선택 생성.
 *
 * 사용법:
 *
 *  1) 인터페이스 구현:
 *       implements ListDialog.ListItemListener
 *
 *  2) 리스트 다이얼로그 생성 및 채우기:
 *       ListDialog dialog = ListDialogs.createAnimated(mContext, 1)
 *           .setListener(this)
 *           .bindContent(title, body, items);
 *
 *  3) 콜백:
 *       @Override
 *       public void onAction(int action, int position) {
 *           if (action == ListDialog.ListItemListener.LIST_1) {
 *               // position = 클릭된 아이템 인덱스
 *           }
 *       }
 *
 * layout variant (layoutId 선택):
 *   - 1 → dig_list_adapt_side
 *   - 2 → dig_list_adapt2
 *   - 3 → dig_list_adapt3
 *   - 4 → dig_list_adapt_star
 *   - 5 → dig_list_adapt_mission
 *   - 6 → dig_list_adapt_food
 */
public class ListDialogs {

    private ListDialogs() {}

    /** 리스트 다이얼로그 생성 (isAnimationStart = true) */
    public static ListDialog createAnimated(Context context, int layoutId) {
        return new ListDialog(context, true, layoutId);
    }

    /** 리스트 다이얼로그 생성 (isAnimationStart = false) */
    public static ListDialog createPlain(Context context, int layoutId) {
        return new ListDialog(context, false, layoutId);
    }

    // ══════════════════════════════════════════════════════════
    //  SECTION: 리스트 아이템 객체
    // ══════════════════════════════════════════════════════════

    /**
     * ListItem — 리스트 한 행에 표시할 데이터.
     *
     * 사용 예:
     *   ListItem item = new ListItem("항목 제목")
     *       .setSubtitle("보조 텍스트")
     *       .setSubtitleIcon(R.color.lightBlue)
     *       .setTitleIcon(R.color.lightGray)
     *       .setRightText("2/5")
     *       .setRightIcon(R.color.yellow);
     */
    public static class ListItem {

        private String title;
        private String subtitle;
        /**
         * Resource passed to setImageRes on the title's button view; 0 means none.
         */
        private int subtitleIcon;
        /**
         * Background colour for the title zone of the row; 0 leaves it unchanged.
         */
        private int titleIcon;
        /**
         * Text for the left zone; without it the zone is hidden.
         */
        private String leftText;
        private String rightText;
        /**
         * Background colour for the right zone; together with rightText it decides whether the
         * zone is shown.
         */
        private int rightIcon;

        /**
         * Every other field stays null or 0, which the row binder treats as absent.
         */
        public ListItem(String title) {
            this.title = title;
        }

        // ── Getters ──────────────────────────────────────────
        public int getTitleIcon() { return titleIcon; }
        public String getLeftText() { return leftText; }
        public int getRightIcon() { return rightIcon; }
        public String getRightText() { return rightText; }
        public int getSubtitleIcon() { return subtitleIcon; }
        public String getSubtitle() { return subtitle; }
        public String getTitle() { return title; }

        // ── Setters ──────────────────────────────────────────
        public ListItem setTitleIcon(int titleIcon) {
            this.titleIcon = titleIcon;
            return this;
        }

        public ListItem setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public ListItem setRightIcon(int rightIcon) {
            this.rightIcon = rightIcon;
            return this;
        }

        public ListItem setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public ListItem setSubtitleIcon(int subtitleIcon) {
            this.subtitleIcon = subtitleIcon;
            return this;
        }

        public ListItem setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ListItem setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    // ══════════════════════════════════════════════════════════
    //  SECTION: 다이얼로그 컴포넌트
    // ══════════════════════════════════════════════════════════

    /**
     * 스크롤 리스트 다이얼로그.
     * - autoDismiss=true(기본) : 콜백 후 자동 닫힘 / setAutoDismiss(false)로 변경 가능
     */
    public static class ListDialog extends DialogWrapper {
        public ViewBuilder root;
        public ViewBuilder title;
        public ViewBuilder body;
        /**
         * Assigned only when layoutId is 1 to 6.
         */
        public ListViewFactory.ListBinder listBinder;
        public ViewBuilder close;

        /**
         * Holds the same list instance given to bindContent; rows read their data from it by
         * position.
         */
        private ArrayList<ListItem> items;
        private ListItemListener listener;
        /**
         * Applies to every event, including close and cancel.
         */
        private boolean autoDismiss = true; // true = 콜백 후 자동 dismiss

        private ListDialog(Context context, boolean isAnimationStart, int layoutId) {
            // All variants share the outer dig_list layout; layoutId only selects the row layout.
            super(context, R.layout.dig_list, isAnimationStart);
            // For any other layoutId, listBinder stays null, and bindContent and refresh
            // dereference it, so callers must pass 1 to 6.
            if (layoutId == 1) listBinder = ListViewFactory.create(context, contentView, R.id.listView, R.layout.dig_list_adapt_side);
            else if (layoutId == 2) listBinder = ListViewFactory.create(context, contentView, R.id.listView, R.layout.dig_list_adapt2);
            else if (layoutId == 3) listBinder = ListViewFactory.create(context, contentView, R.id.listView, R.layout.dig_list_adapt3);
            else if (layoutId == 4) listBinder = ListViewFactory.create(context, contentView, R.id.listView, R.layout.dig_list_adapt_star);
            else if (layoutId == 5) listBinder = ListViewFactory.create(context, contentView, R.id.listView, R.layout.dig_list_adapt_mission);
            else if (layoutId == 6) listBinder = ListViewFactory.create(context, contentView, R.id.listView, R.layout.dig_list_adapt_food);
            root = ViewBuilders.newBuilder(context, contentView, R.id.groMain);
            title = ViewBuilders.newBuilderForType(context, contentView, R.id.groTitle);
            body = ViewBuilders.newBuilderForType(context, contentView, R.id.groBody);
            close = ViewBuilders.newBuilderForType(context, contentView, R.id.groClose)
                    .setScaleDown()
                    .setClickCallback(new ClickCallback() {
                        @Override
                        public void onClick2() {
                            // The close button does not dismiss by itself; it relies on
                            // autoDismiss, so after setAutoDismiss(false) the dialog stays open
                            // unless the listener closes it.
                            notifyResult(ListItemListener.CLOSE, 0);
                        }
                    });

            TypefaceManager.TypefaceApplier tman = TypefaceManager.getApplier(context);
            tman.apply(root)
                    .apply(title)
                    .apply(body);
        }

        /** 결과 콜백 + autoDismiss 처리 */
        private void notifyResult(int action, int position) {
            // The listener runs while the dialog is still showing. Dismissal follows when
            // autoDismiss is on, even if no listener is set.
            if (listener != null) {
                listener.onAction(action, position);
            }
            if (autoDismiss) dismiss();
        }

        private void bindItems() {
            listBinder.setItems(items)
                    .setBinder(new ItemBinder() {
                        @Override
                        public void bind(View v, ArrayList list, final int position) {
                            // Each row has four click zones, each reporting its own action with
                            // the row position. For example, tapping the left zone of row 2 calls
                            // onAction(LIST_3 = 4, 2).
                            ViewBuilder btnItem = ViewBuilders.newBuilder(context, v, R.id.groMain)
                                    .setClickCallback(new ClickCallback() {
                                        @Override
                                        public void onClick2() {
                                            notifyResult(ListItemListener.LIST_1, position);
                                        }
                                    });

                            ViewBuilder groTitle = ViewBuilders.newBuilderForType(context, v, R.id.groTitle)
                                    .setClickCallback(new ClickCallback() {
                                        @Override
                                        public void onClick2() {
                                            notifyResult(ListItemListener.LIST_2, position);
                                        }
                                    });

                            ViewBuilder groLeft = ViewBuilders.newBuilderForType(context, v, R.id.groLeft)
                                    .setScaleUp()
                                    .setClickCallback(new ClickCallback() {
                                        @Override
                                        public void onClick2() {
                                            notifyResult(ListItemListener.LIST_3, position);
                                        }
                                    });

                            ViewBuilder groRight = ViewBuilders.newBuilderForType(context, v, R.id.groRight)
                                    .setScaleUp()
                                    .setClickCallback(new ClickCallback() {
                                        @Override
                                        public void onClick2() {
                                            notifyResult(ListItemListener.LIST_4, position);
                                        }
                                    });

                            // Typefaces are applied again each time a row is bound.
                            TypefaceManager.TypefaceApplier tman = TypefaceManager.getApplier(context);
                            tman.apply(btnItem)
                                    .apply(groTitle)
                                    .apply(groLeft)
                                    .apply(groRight);

                            groTitle.setText(items.get(position).getTitle());
                            // A subtitle shows the title's button view with an image URL, and a
                            // subtitleIcon shows it with a resource. When both are set, both calls
                            // run and the icon is applied last. When neither is set, the view is
                            // GONE.
                            if(StringUtil.hasText(items.get(position).getSubtitle())) groTitle.setImageUrl(items.get(position).getSubtitle()).getButtonView().setVisibility(View.VISIBLE);
                            if(items.get(position).getSubtitleIcon() != 0) groTitle.setImageRes(items.get(position).getSubtitleIcon()).getButtonView().setVisibility(View.VISIBLE);
                            if(!StringUtil.hasText(items.get(position).getSubtitle()) && items.get(position).getSubtitleIcon() == 0) groTitle.getButtonView().setVisibility(View.GONE);
                            if(items.get(position).getTitleIcon() != 0) groTitle.setBackgroundColor(items.get(position).getTitleIcon());

                            // The left zone shows only when leftText has text.
                            if(StringUtil.hasText(items.get(position).getLeftText())) groLeft.setText(items.get(position).getLeftText()).showRoot();
                            else groLeft.hideViews();

                            // Text or a non-zero icon shows the right zone; it is hidden only when
                            // both are absent. For example, rightText "2/5" with rightIcon 0 shows
                            // the text alone.
                            if(StringUtil.hasText(items.get(position).getRightText())) groRight.setText(items.get(position).getRightText()).showRoot();
                            if(items.get(position).getRightIcon() != 0) groRight.setBackgroundColor(items.get(position).getRightIcon()).showRoot();
                            if(!StringUtil.hasText(items.get(position).getRightText()) && items.get(position).getRightIcon() == 0) groRight.hideViews();
                        }
                    });
        }

        /** 취소 이벤트 — CANCELED 전달 */
        @Override
        public void onCancelled() {
            // Cancellation goes through notifyResult, so it also calls dismiss when autoDismiss is
            // on.
            notifyResult(ListItemListener.CANCELED, 0);
        }

        /** 이벤트 리스너 등록 */
        public ListDialog setListener(ListItemListener l) {
            this.listener = l;
            return this;
        }

        /** 데이터 변경 후 리스트 갱신 */
        public ListDialog refresh() {
            // Use this after changing the list passed to bindContent; the binder holds that same
            // instance.
            listBinder.notifyDataChanged();
            return this;
        }

        /**
         * 제목 + 본문 바인딩 후 리스트 아이템 바인딩
         */
        public ListDialog bindContent(String title, int titleIcon, String body, ArrayList<ListItem> items) {
            this.title.setText(title);
            // A titleIcon of 0 leaves the title image as it was.
            if(titleIcon != 0) this.title.setImageRes(titleIcon);

            // The body text, null included, is passed to setText before the no-text branch
            // hides the view.
            if(StringUtil.hasText(body)) this.body.setText(body).showRoot();
            else this.body.setText(body).hideViews();

            // The list is stored by reference, not copied.
            this.items = items;

            // This must run after items is assigned, because the row binder reads from that field.
            bindItems();

            return this;
        }

        public ListDialog bindContent(String title, String body, ArrayList<ListItem> items) {
            // Passes titleIcon 0, so no title image is set.
            return bindContent(title, 0, body, items);
        }

        /** 다이얼로그 표시 */
        @Override
        public ListDialog show() {
            super.show();
            return this;
        }

        /** false 설정 시 콜백 후 자동 닫힘 비활성화 */
        public ListDialog setAutoDismiss(boolean autoDismiss) {
            // Also covers the close button, which has no dismiss of its own.
            this.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * 리스트 클릭 콜백 인터페이스.
         * 상수:
         *   CLOSE(1)  — groClose 버튼 클릭
         *   LIST_1~4  — 각 리스트 행 서브뷰 클릭 (position = 클릭된 아이템 인덱스)
         *   CANCELED(9) — 다이얼로그 취소
         */
        public interface ListItemListener {
            /**
             * Row actions LIST_1 to LIST_4 are the codes 2 to 5; CLOSE is 1 here, unlike the
             * button dialog's 0.
             */
            public static final int CLOSE = 1;
            public static final int LIST_1 = 2; // 리스트 클릭
            public static final int LIST_2 = 3; // 타이틀 클릭
            public static final int LIST_3 = 4; // 좌측 텍스트 클릭
            public static final int LIST_4 = 5; // 우측 텍스트 클릭
            public static final int CANCELED = 9;

            /**
             * position is the row index for the row actions and 0 for CLOSE and CANCELED.
             */
            void onAction(int action, int position);
        }
    }
}
