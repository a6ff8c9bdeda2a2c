/*
 * Builds a BaseAdapter over an ArrayList that inflates one layout per cell and hands each view,
 * the whole list and the position to an optional ItemBinder, which fills the view in.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// 项目适配器工厂
public class ItemAdapterFactory {
    private ItemAdapterFactory() {}

    /**
     * 建立项目适配器
     */
    public static ItemAdapter create(Context context, int layoutId, ArrayList items) {
        return new ItemAdapter(context, layoutId, items);
    }

    /**
     * 项目适配器
     */
    public static class ItemAdapter extends BaseAdapter {
        private Context context;
        private int layoutId;
        /**
         * Held by reference. setItems swaps it without notifying the grid, so notifyDataSetChanged
         * must follow, as GridController.bind does.
         */
        private ArrayList items;

        public interface ItemBinder {
            public void bind(View view, ArrayList items, int position);
        }

        private ItemBinder binder;

        /**
         * 设置项目绑定器
         * @param binder 设置
         * @return ItemAdapter
         */
        public ItemAdapter setBinder(ItemBinder binder) {
            this.binder = binder;
            return this;
        }


        private ItemAdapter(Context context, int layoutId, ArrayList items) {
            this.context = context;
            this.layoutId = layoutId;
            this.items = items;
        }

        public void setItems(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            if (items != null)
                return items.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // A null list gives null, but a position outside a non-null list throws
            // IndexOutOfBoundsException.
            if (items != null )
                return items.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views come back with their old content, so the binder must set every field
            // it uses; without a binder, the inflated layout is shown as inflated.
            if(convertView == null)
                convertView = View.inflate(context, layoutId, null);

            if(items != null) {
                if(binder != null)
                    binder.bind(convertView, items, position);
            }

            return convertView;
        }
    }
}
