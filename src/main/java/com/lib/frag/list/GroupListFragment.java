/*
 * Renders a list of SlotController groups into a vertical container. For each group it inflates
 * item_group, attaches title and subtitle builders, adds one item_group_row per slot with a
 * background chosen by its position, calls bindAll, and appends the group. setGroups clears the
 * container and renders a new list the same way. The list is held by reference, and createView
 * renders it without a null check, so newInstance needs a non-null list.
 */
package com.lib.frag.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.with.vtil.LayoutFactory;
import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

import res.R;

public class GroupListFragment extends AbstractViewFragment {

    /**
     * Stores the caller's list object itself, not a copy.
     */
    private ArrayList<SlotController> groups;
    private LinearLayout groupContainer;

    public ViewBuilders.ViewBuilder headerRow;

    public static GroupListFragment newInstance(Context appContext, ArrayList<SlotController> groups) {
        GroupListFragment fragment = new GroupListFragment();
        fragment.appContext = appContext;
        fragment.groups = groups;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View listView = inflateView(R.layout.fragment_group_list, inflater, container);
        headerRow = ViewBuilders.newBuilderType2(appContext, listView, R.id.header);
        groupContainer = (LinearLayout) listView.findViewById(R.id.group_container);
        renderGroups();
        return listView;
    }

    /**
     * Picks the row background from its position: a lone row gets bg_row_single; otherwise index 0
     * gets bg_row_first, the last index gets bg_row_last and the rest get bg_row_middle. For
     * example, 3 slots give first, middle and last. It then gives the slot at mCount six builders
     * over this row; label and value text share label_container.
     */
    private LinearLayout createGroupRow(ArrayList<SlotController.Slot> groups,
                                        int mCount, boolean onlyTile){
            LinearLayout groupRow = LayoutFactory.from(appContext).inflateLinear(R.layout.item_group_row);
            int mDrawable;
            if (onlyTile) {
                mDrawable = R.drawable.bg_row_single;
            }else{
                mDrawable = (mCount == 0) ? R.drawable.bg_row_first :(mCount == groups.size() - 1) ? R.drawable.bg_row_last : R.drawable.bg_row_middle;
            }

            groupRow.setBackgroundResource(mDrawable);
            groups.get(mCount).setPrimaryButton(ViewBuilders.newBuilderType2(appContext, groupRow, R.id.row_header));
            groups.get(mCount).setQuaternaryButton(ViewBuilders.newBuilderType5(appContext, groupRow, R.id.label_container,  R.id.label_text));
            groups.get(mCount).setQuinaryButton(ViewBuilders.newBuilderType5(appContext, groupRow, R.id.label_container,  R.id.value_text));
            groups.get(mCount).setSenaryButton(ViewBuilders.newBuilderType5(appContext, groupRow, R.id.extra_container,  R.id.extra_text));
            groups.get(mCount).setSecondaryButton(ViewBuilders.newBuilderType6(appContext, groupRow, R.id.first_action, R.id.first_action_view));
            groups.get(mCount).setTertiaryButton(ViewBuilders.newBuilderType6(appContext, groupRow, R.id.second_action, R.id.second_action_view));
            groupRow.setLongClickable(true);
            return groupRow;
    }


    /**
     * Each group fills width and wraps its height. Slot rows are added only for a non-null list:
     * more than one slot uses position backgrounds, exactly one uses the single background, and an
     * empty list adds no rows. bindAll runs after all builders for the group and its slots are
     * assigned.
     */
    private void renderGroups(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int mCount = 0; mCount < groups.size(); mCount++) {

            LinearLayout group = LayoutFactory.from(appContext).inflateLinear(R.layout.item_group);

            groups.get(mCount).setSecondaryButton(ViewBuilders.newBuilderType1(appContext, group, R.id.title_text));
            groups.get(mCount).setTertiaryButton(ViewBuilders.newBuilderType1(appContext, group, R.id.subtitle_text));

            LinearLayout groupRow = (LinearLayout)group.findViewById(R.id.group_rows);
            ArrayList<SlotController.Slot> gRows;
            // Set on the field directly, unlike the other builders, and bound to the group_rows
            // container.
            groups.get(mCount).primaryButton = ViewBuilders.newBuilderType2(appContext, group, R.id.group_rows);
            gRows = groups.get(mCount).getSlots();
            if (gRows != null &&  gRows.size() > 1) {

                for (int dCount = 0; dCount < gRows.size(); dCount++) {
                    groupRow.addView(createGroupRow(gRows, dCount, false));
                }

            }else if (gRows != null &&  gRows.size() == 1) {
                groupRow.addView(createGroupRow(gRows, 0, true));
            }

            groups.get(mCount).bindAll();

            groupContainer.addView(group, params);
        }
    }

    /**
     * Clears the old views first, so it needs groupContainer from createView. A null list leaves
     * the container empty and is stored as is.
     */
    public void setGroups(ArrayList<SlotController> items) {
        groupContainer.removeAllViews();
        this.groups = items;
        if (groups != null) {
            renderGroups();
        }
    }
}
