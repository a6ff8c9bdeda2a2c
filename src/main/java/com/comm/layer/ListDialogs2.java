/*
 * Builds list dialogs from one layout: a fixed title, body text, button and close control, plus a
 * list of rows when the view type is 1. Callers create a ListDialog through a factory, set an
 * ActionListener, call bind with the fixed data and the rows, then show it. Every click, long
 * press or cancel goes through notifyListener, which calls the listener and then dismisses unless
 * setDismissOnAction(false) was called. The button click also dismisses on its own first. ListItem
 * holds the values for one row; a zero int or a string that isNotEmpty rejects skips or hides the
 * matching part.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.comm.init.TypefaceManager;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class ListDialogs2
{
    private ListDialogs2() {}



    /**
     * Passes modal true to ListDialog; newDialog below differs only by passing false.
     */
    public static ListDialog newModalDialog(Context context, int viewType)
    {
        return new ListDialog(context,true,viewType);
    }



    public static ListDialog newDialog(Context context, int viewType)
    {
        return new ListDialog(context,false,viewType);
    }



    public static class ListDialog extends DialogWrapper
    {
        /**
         * Null unless the dialog was created with item type 1; bind checks it before binding rows.
         */
        public ListViewFactory.ListBinder listView;

        public ViewBuilders.ViewBuilder mainGroup;
        public ViewBuilders.ViewBuilder titleGroup;
        public ViewBuilders.ViewBuilder bodyGroup;
        public ViewBuilders.ViewBuilder buttonGroup;
        public ViewBuilders.ViewBuilder closeGroup;

        /**
         * Set through setActionListener; when null, actions still dismiss the dialog as
         * dismissOnAction allows.
         */
        private ActionListener listener;
        /**
         * Rows from the last bind call; bindItems reads each row from this field by position.
         */
        private ArrayList<ListItem> items;
        /**
         * True by default, so every action dismisses after the listener runs.
         */
        private boolean dismissOnAction = true;



        private ListDialog(Context context, boolean modal, int itemType)
        {
            // contentView, which every builder below uses, comes from the DialogWrapper built from
            // dig_list_btn with the modal flag.
            super(context,R.layout.dig_list_btn,modal);

            // Only item type 1 creates the list binder; for any other type listView stays null,
            // and bind fills only the fixed parts.
            if (itemType==1)
                listView = ListViewFactory.create(context,contentView,R.id.listView,R.layout.dig_list_btn_adapt);

            mainGroup = ViewBuilders.newBuilder(context,contentView,R.id.groMain);
            titleGroup = ViewBuilders.newBuilderForType(context,contentView,R.id.groTitle).setResourceText(4);
            bodyGroup = ViewBuilders.newBuilderForType(context,contentView,R.id.groBody);
            buttonGroup = ViewBuilders.newBuilderForType(context,contentView,R.id.groBtn).setScaleUp().setResourceText(4).setImageTint(4)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
                    {
                        @Override
                        public void onClick2()
                        {
                            // The button click dismisses before notifying, so it closes the dialog
                            // even when dismissOnAction is false.
                            dismiss();
                            notifyListener(2,0);
                        }
                    }).setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback()
                    {
                        @Override
                        public boolean onLongPress()
                        {
                            // Long press reports action 3 and returns true; it dismisses only
                            // through notifyListener, and only while dismissOnAction is true.
                            notifyListener(3,0);
                            return true;
                        }
                    });

            closeGroup = ViewBuilders.newBuilderForType(context,contentView,R.id.groClose).setScaleDown()
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
                    {
                        @Override
                        public void onClick2()
                        {
                            // Close only notifies, so whether it closes the dialog depends on
                            // dismissOnAction.
                            notifyListener(1,0);
                        }
                    });

            // The close group is not passed to the typeface applier; the other four groups are.
            TypefaceManager.getApplier(context).apply(mainGroup).apply(titleGroup).apply(bodyGroup).apply(buttonGroup);
        }



        // action: 1 close, 2 button, 3 button long press, 4-7 item main/title/left/right, 9 cancelled
        private void notifyListener(int action, int index)
        {
            // The listener is called before the dismiss here; index is 0 for every action that
            // does not come from a row.
            if (listener!=null) listener.onAction(action,index);
            if (dismissOnAction) {dismiss();}
        }



        private void bindItems()
        {
            // Needs listView non-null, which bind checks. The binder builds fresh builders on each
            // call for a row, and each click callback captures that row's position, so actions 4
            // to 7 report its index.
            listView.setItems(items).setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder()
            {
                @Override
                public void bind(View itemView, ArrayList list, final int position)
                {
                    // Each row reads its values from the items field by position, not from the
                    // list argument.
                    ViewBuilders.ViewBuilder mainBuilder = ViewBuilders.newBuilder(context,itemView,R.id.groMain).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
                    {
                        @Override
                        public void onClick2() {notifyListener(4, position);}
                    });
                    ViewBuilders.ViewBuilder titleBuilder = ViewBuilders.newBuilderForType(context,itemView,R.id.groTitle).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
                    {
                        @Override
                        public void onClick2() {notifyListener(5,position);}
                    });
                    ViewBuilders.ViewBuilder leftBuilder = ViewBuilders.newBuilderForType(context,itemView,R.id.groLeft).setResourceText(4).setScaleUp()
                            .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
                            {
                                @Override
                                public void onClick2() {notifyListener(6,position);}
                            });
                    ViewBuilders.ViewBuilder rightBuilder = ViewBuilders.newBuilderForType(context,itemView,R.id.groRight).setResourceText(4).setScaleUp()
                           .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
                            {
                                @Override
                                public void onClick2() {notifyListener(7,position);}
                            });

                    // Applied on each bind call, since each call makes new builders for the row.
                    TypefaceManager.getApplier(context).apply(mainBuilder).apply(titleBuilder).apply(leftBuilder).apply(rightBuilder);

                    //Title
                    //-----------------------------------------------------------------------------------------------
                    titleBuilder.setText(items.get(position).getText());
                    // Subtitle and icon each show the button view; with both set, setImageRes runs
                    // after setImageUrl. Example: a subtitle that isNotEmpty rejects plus
                    // titleIconRes 0 make the third test true and hide the button view, while
                    // titleIconRes alone shows it with that resource.
                    if (StringUtil.isNotEmpty(items.get(position).getSubtitle())) titleBuilder.setImageUrl(items.get(position).getSubtitle()).getButtonView().setVisibility(View.VISIBLE);
                    if (items.get(position).getTitleIconRes()!=0) titleBuilder.setImageRes(items.get(position).getTitleIconRes()).getButtonView().setVisibility(View.VISIBLE);
                    if (!StringUtil.isNotEmpty(items.get(position).getSubtitle())&&items.get(position).getTitleIconRes()==0) titleBuilder.getButtonView().setVisibility(View.GONE);
                    // A color of 0 skips the call and leaves the builder's background as it was.
                    if (items.get(position).getTitleTextColor()!=0) titleBuilder.setBackgroundColor(items.get(position).getTitleTextColor());

                    //Body left
                    //-----------------------------------------------------------------------------------------------
                    if (StringUtil.isNotEmpty(items.get(position).getLeftText())) leftBuilder.setText(items.get(position).getLeftText()).showRoot(); else leftBuilder.hideViews();

                    //Body right
                    //-----------------------------------------------------------------------------------------------
                    if (StringUtil.isNotEmpty(items.get(position).getRightText())) rightBuilder.setText(items.get(position).getRightText()).showRoot();
                    // The right side calls hideViews only when both text and icon are absent;
                    // either one on its own goes through showRoot.
                    if (items.get(position).getRightIconRes()!=0) rightBuilder.setBackgroundColor(items.get(position).getRightIconRes()).showRoot();
                    // Example: rightText "x" with rightIconRes 0 sets the text and shows the root;
                    // no text and rightIconRes 0 reach this line and hide the views.
                    if (!StringUtil.isNotEmpty(items.get(position).getRightText())&&items.get(position).getRightIconRes()==0) rightBuilder.hideViews();
                }
            });
        }



        /**
         * Reports action 9 with index 0 and, like the other actions, dismisses unless
         * dismissOnAction is false.
         */
        @Override
        public void onCancelled()
        {
            notifyListener(9,0);
        }



        /**
         * Returns this for chaining; a later call replaces the earlier listener.
         */
        public ListDialog setActionListener(ActionListener listener)
        {
            this.listener = listener;
            return this;
        }



        /**
         * Stores the items and fills the fixed parts from data. Empty body text hides the body
         * text view, empty button subtext hides the button view, and a button image of 0 hides the
         * image view. The items are bound only when the dialog was created with view type 1.
         */
        public ListDialog bind(ButtonDialogFactory.ButtonDialogData data, ArrayList<ListItem> items)
        {
            // Stored before bindItems runs, because bindItems reads rows from this field.
            this.items = items;

            titleGroup.setText(data.getTitle());
            if (StringUtil.isNotEmpty(data.getBodyText())) bodyGroup.setText(data.getBodyText()).getTextView1().setVisibility(View.VISIBLE);
                else bodyGroup.getTextView1().setVisibility(View.GONE);
            // A button text that isNotEmpty rejects keeps whatever text the button group already
            // has.
            if (StringUtil.isNotEmpty(data.getButtonText())) buttonGroup.setText(data.getButtonText());
            if (StringUtil.isNotEmpty(data.getButtonSubText())) buttonGroup.setImageUrl(data.getButtonSubText()).getButtonView().setVisibility(View.VISIBLE);
                else buttonGroup.getButtonView().setVisibility(View.GONE);
            if (data.getButtonImage()!=0) buttonGroup.setBackgroundColor(data.getButtonImage()).getImageView().setVisibility(View.VISIBLE);
                else buttonGroup.getImageView().setVisibility(View.GONE);

            if (listView != null) bindItems();
            return this;
        }



        /**
         * Overridden to return ListDialog, so show can end a call chain.
         */
        @Override
        public ListDialog show()
        {
            super.show();
            return this;
        }



        /**
         * With false, close, long press, row clicks and cancel leave the dialog open; the button
         * click still dismisses.
         */
        public ListDialog setDismissOnAction(boolean dismissOnAction)
        {
            this.dismissOnAction = dismissOnAction;
            return this;
        }



        /**
         * action is one of the codes noted at notifyListener; position is the row index for codes
         * 4 to 7 and 0 otherwise.
         */
        public interface ActionListener
        {
            void onAction(int action, int position);
        }
    }



    /**
     * Values for one row. Only text is set by the constructor; ints default to 0 and strings to
     * null, and bindItems treats 0 as absent.
     */
    public static class ListItem
    {
        private int titleIconRes;
        private String text;
        private String subtitle;

        private String leftText;
        private String rightText;

        private int rightIconRes;
        private int titleTextColor;



        public ListItem(String text)
        {
            this.text = text;
        }



        public int getTitleTextColor()
        {
            return titleTextColor;
        }



        public String getLeftText()
        {
            return leftText;
        }



        public int getRightIconRes()
        {
            return rightIconRes;
        }



        public String getRightText()
        {
            return rightText;
        }



        public int getTitleIconRes()
        {
            return titleIconRes;
        }



        public String getSubtitle()
        {
            return subtitle;
        }



        public String getText()
        {
            return text;
        }



        /**
         * bindItems passes a non-zero value to titleBuilder.setBackgroundColor; 0 skips that call.
         */
        public ListItem setTitleTextColor(int res)
        {
            this.titleTextColor = res;
            return this;
        }



        /**
         * A left text that isNotEmpty rejects makes bindItems hide the left group's views.
         */
        public ListItem setLeftText(String leftText)
        {
            this.leftText = leftText;
            return this;
        }



        /**
         * A non-zero value goes to rightBuilder.setBackgroundColor and shows the right group even
         * without right text.
         */
        public ListItem setRightIconRes(int rightIconRes)
        {
            this.rightIconRes = rightIconRes;
            return this;
        }



        public ListItem setRightText(String rightText)
        {
            this.rightText = rightText;
            return this;
        }



        /**
         * A non-zero value goes to titleBuilder.setImageRes; when a subtitle is also set, it is
         * applied after the subtitle.
         */
        public ListItem setTitleIconRes(int titleIconRes)
        {
            this.titleIconRes = titleIconRes;
            return this;
        }



        /**
         * bindItems passes an accepted subtitle to titleBuilder.setImageUrl and shows the title's
         * button view.
         */
        public ListItem setSubtitle(String subtitle)
        {
            this.subtitle = subtitle;
            return this;
        }



        public ListItem setText(String text)
        {
            this.text = text;
            return this;
        }
    }
}
