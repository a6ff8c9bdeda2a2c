/*
 * Checks RowListFragment's listener routing: two binders give a two-row list, and every gesture on
 * row 1 reports index 1. The log records the order of calls: each of the two row buttons reports
 * selected then clicked, an item click reports selected then toggled, and a long press reports
 * only long.
 */
package com.lib.frag.list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import res.R;

@RunWith(RobolectricTestRunner.class)
public class RowListFragmentTest {

    @Test
    public void rowTapActionTapAndLongPressReportTheirRow() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        ViewBinderFactory.BinderList data = ViewBinderFactory.create(act, ViewBinderFactory.VIEW_TYPE_EXTENDED);
        data.addBinder();
        data.addBinder();
        final StringBuilder log = new StringBuilder();
        RowListFragment fragment = RowListFragment.newInstance(act, data).withListener(new RowListFragment.ItemActionListener() {
            public void onItemSelected(int index) { log.append("selected" + index + " "); }
            public void onItemToggled(int index) { log.append("toggled" + index + " "); }
            public void onItemClicked(int index) { log.append("clicked" + index + " "); }
            public void onItemLongPressed(int index) { log.append("long" + index + " "); }
        });
        // createView is called directly, outside a FragmentManager, with a throwaway FrameLayout
        // as parent; bindItems has to follow before the adapter has rows.
        View root = fragment.createView(LayoutInflater.from(act), new FrameLayout(act));
        fragment.bindItems();
        ListView list = root.findViewById(R.id.item_list);
        assertEquals(2, list.getAdapter().getCount());

        // getView builds row 1 on its own, so its buttons work without laying out the list.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.first_action).performClick();
        row.findViewById(R.id.second_action).performClick();
        list.performItemClick(row, 1, 1);
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
        assertEquals("selected1 clicked1 selected1 clicked1 selected1 toggled1 long1 ", log.toString());
    }
}
