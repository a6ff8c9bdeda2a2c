/*
 * Shows a list backed by a BinderList: createView inflates the screen, picks a row layout from the
 * data source's type and creates a ListBinder with click and long-click handlers. bindItems must
 * then be called, after createView, to supply the items and a per-row binder that reads each
 * position's binder from dataSource. Clicks on the whole row, on the primary view and on the
 * action area all report to one optional ItemActionListener, each with its own pair of callbacks.
 */
package com.lib.frag.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

import res.R;

public class RowListFragment extends AbstractViewFragment {

    public ViewBuilders.ViewBuilder primaryText;
    public ViewBuilders.ViewBuilder secondaryText;
    /**
     * Set by newInstance; createView reads its type without a null check, so it must be non-null.
     */
    public ViewBinderFactory.BinderList dataSource;
    public ListViewFactory.ListBinder itemList;
    private ItemActionListener listener;

    public static RowListFragment newInstance(Context appContext, ViewBinderFactory.BinderList dataSource) {
        RowListFragment fragment = new RowListFragment();
        fragment.appContext = appContext;
        fragment.dataSource = dataSource;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View itemView = inflater.inflate(R.layout.fragment_row_list, container, false);
        primaryText = ViewBuilders.newBuilderType1(appContext, itemView, R.id.title_text);
        secondaryText = ViewBuilders.newBuilderType1(appContext, itemView, R.id.subtitle_text);
        // Types 1, 2, 3 and 21 select their own row layouts; any other type, such as 5, falls back
        // to item_row.
        int layout = R.layout.item_row;
        if (dataSource.getType() == 1) {
            layout = R.layout.item_row_type_1;
        }else if (dataSource.getType() == 2) {
            layout = R.layout.item_row_type_2;
        }else if (dataSource.getType() == 3) {
            layout = R.layout.item_row_type_3;
        }else if (dataSource.getType() == 21) {
            layout = R.layout.item_row_type_21;
        }

         itemList = ListViewFactory.create(appContext, itemView, R.id.item_list, layout);
        itemList.setItemListener(new ListViewFactory.ListBinder.ItemListener() {
            @Override
            public void onItemClick(int index){
                if(listener != null){
                    listener.onItemSelected(index);
                    listener.onItemToggled(index);
                }
            }

            @Override
            public boolean onItemLongClick(int index) {
                if(listener != null) {
                    listener.onItemLongPressed(index);
                    return true;
                }
                return false;
            }
        });
        return itemView;
    }

    public interface ItemActionListener {
        void onItemSelected(int index);

        void onItemToggled(int index);

        void onItemClicked(int index);

        void onItemLongPressed(int index);
    }

    /**
     * The listener is read at click time, so it can be set before or after createView; returns
     * this for chaining.
     */
    public RowListFragment withListener(ItemActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Needs itemList from createView. The binder ignores the list it receives and looks everything
     * up in dataSource by position. Positions without a binder are left unbound. Each bound row
     * gets two new ItemClickHandlers, one on the primary click view and one on the action layout.
     */
    public void bindItems() {
        itemList
                .setItems(dataSource.getBinders())
                .setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder() {
                    @Override
                    public void bind(View mView, ArrayList ignored, final int mCount) {
                        if (dataSource.hasBinder(mCount)) {
                            dataSource.getBinder(mCount).bindContainer(mView, R.id.header);
                            dataSource.getBinder(mCount).bindImage(mView, R.id.first_action, R.id.first_action_view);
                            dataSource.getBinder(mCount).bindPrimaryText(mView, R.id.label_text);
                            dataSource.getBinder(mCount).bindSecondaryText(mView, R.id.value_text);
                            dataSource.getBinder(mCount).bindTertiaryText(mView, R.id.extra_text);
                            dataSource.getBinder(mCount).bindAction(mView, R.id.second_action, R.id.second_action_view);
                            dataSource.getBinder(mCount).getPrimaryClickView().setOnClickListener(new ItemClickHandler(mCount));
                            dataSource.getBinder(mCount).getActionLayout().setOnClickListener(new ItemClickHandler(mCount));
                        }
                    }
                });
    }

    /**
     * Captures the row position at bind time and reports onItemSelected then onItemClicked, which
     * tells these taps apart from the whole-row onItemToggled path.
     */
    public class ItemClickHandler implements View.OnClickListener {
        public int position;

        public ItemClickHandler(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemSelected(position);
                listener.onItemClicked(position);
            }
        }
    }
}
