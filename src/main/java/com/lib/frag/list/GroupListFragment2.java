package com.lib.frag.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.LayoutFactory;

import java.util.ArrayList;

import res.R;

/**
 * A fragment that shows rows in groups, each group with an optional
 * title and subtitle.
 */
public class GroupListFragment2 extends AbstractViewFragment {
	
	// Layout style constants
	public static final int STYLE_LEFT = 0;
	/**
	 * createRow treats STYLE_CENTER, and any value other than STYLE_LEFT or STYLE_RIGHT, as the
	 * centred row layout.
	 */
	public static final int STYLE_CENTER = 1;
	public static final int STYLE_RIGHT = 2;
	
	/**
	 * Must be set through setItems, withItems or newInstanceWithItems before refresh(), which
	 * walks this list. The caller's list is kept as is, so changes to it show up on the next
	 * refresh().
	 */
	private ArrayList<GroupItem> items;
	/**
	 * Assigned in createView, so refresh() can only run after the view has been created.
	 */
	private LinearLayout container2;
	private GroupListFragment2.RowListener listener;
	/**
	 * An unset style is 0, which is STYLE_LEFT.
	 */
	private int style;
	
	/**
	 * Factory method for creating a new instance
	 *
	 * @param context The application context
	 * @return A new GroupListFragment2 instance
	 */
	public static GroupListFragment2 newInstance(Context context) {
		GroupListFragment2 fragment = new GroupListFragment2();
		// newInstance leaves the groups unset, so one of the item setters has to be called before
		// refresh().
		fragment.appContext = context;
		return fragment;
	}
	/**
	 * Factory method for creating a new instance with items
	 *
	 * @param context The application context
	 * @param rows The list of GroupItem objects to display
	 * @param style The style of layout to use
	 * @return A new GroupListFragment2 instance with the specified items
	 */
	public static GroupListFragment2 newInstanceWithItems(Context context,
			ArrayList<GroupItem> rows, int style) {
		GroupListFragment2 fragment = new GroupListFragment2();
		
		fragment.appContext = context;
		fragment.setItems(rows);
		fragment.setStyle(style);
		return fragment;
	}
	
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflateView(
				R.layout.fragment_group_list, inflater, container);
		container2 = (LinearLayout) view
				.findViewById(R.id.group_container);
		return view;
	}
	/**
	 * Set listener to receive callbacks for row interactions
	 * 
	 * @param listener The RowListener to receive callbacks
	 */
	public void setListener(GroupListFragment2.RowListener listener) {
	    this.listener = listener;
	}
	
	/**
	 * Refresh the list display with updated items
	 */
	public void refresh() {
		// Clearing first lets refresh() run more than once without adding every group a second
		// time.
		container2.removeAllViews();
		populateRows();
	}
	
	/**
	 * Set the groups to display
	 * 
	 * @param rows The GroupItem list to display
	 */
	public void setItems(ArrayList<GroupItem> rows) {
		this.items = rows;
	}
	
	/**
	 * Set the style of the rows
	 * 
	 * @param style The style of layout to use
	 */
	public void setStyle(int style) {
		this.style = style;
	}
	
	public GroupListFragment2 withItems(ArrayList<GroupItem> rows) {
		this.items = rows;
		return this;
	}
	
	// Helper method to create a row
	private LinearLayout createRow(ArrayList<ListItem> items, int itemIndex,
			int groupIndex, boolean onlyItem) {
		LayoutFactory.Builder inflater;
		LinearLayout view;
		
		if (style == STYLE_LEFT) {
			inflater = LayoutFactory.create(this.appContext);
			view = inflater.inflate(R.layout.item_group_row_left);
		} else if (style == STYLE_RIGHT) {
			inflater = LayoutFactory.create(this.appContext);
			view = inflater.inflate(R.layout.item_group_row_right);
		} else {
			inflater = LayoutFactory.create(this.appContext);
			view = inflater.inflate(R.layout.item_group_row);
		}
		
		// The background depends on where the row sits. For a group of 3 rows, rows 0, 1 and 2 get
		// first, middle and last. A group of 1 row gets single. onlyItem only matters at index 0.
		switch (itemIndex) {
		case 0:
			view.setBackgroundResource(onlyItem ? R.drawable.bg_row_single
					: R.drawable.bg_row_first);
			break;
		default:
			view.setBackgroundResource(items.size() - 1 == itemIndex ? R.drawable.bg_row_last
					: R.drawable.bg_row_middle);
			break;
		}
		
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.row_content);
		RelativeLayout imageContainer = (RelativeLayout) view
				.findViewById(R.id.row_frame);
		ImageView iconView = (ImageView) view.findViewById(R.id.row_icon);
		TextView primary = (TextView) view.findViewById(R.id.row_title);
		TextView secondary = (TextView) view.findViewById(R.id.row_subtitle);
		TextView tertiary = (TextView) view.findViewById(R.id.row_detail);
		RelativeLayout actionContainer = (RelativeLayout) view
				.findViewById(R.id.row_icon_container);
		RelativeLayout actionContainer2 = (RelativeLayout) view
				.findViewById(R.id.row_action_container);
		ImageView actionIcon = (ImageView) view.findViewById(R.id.row_action_icon);
		
		// The handlers keep the group and row index from build time. They match the data only
		// until the items change and refresh() rebuilds the rows.
		view.setOnClickListener(new RowClickHandler(groupIndex,
				itemIndex));
		view.setLongClickable(true);
		view.setOnLongClickListener(new RowLongClickHandler(
				groupIndex, itemIndex));
		// The action container and its icon both get a handler, so a tap on either one reports a
		// detail click.
		actionContainer2.setOnClickListener(new ActionClickHandler(groupIndex,
				itemIndex));
		
		actionIcon.setOnClickListener(new ActionClickHandler(groupIndex,
				itemIndex));
		
		items.get(itemIndex).bind(iconView, actionContainer, primary,
				secondary, tertiary, actionContainer2, actionIcon,
				this.appContext);
		
		return view;
	}
	
	// Helper method to populate rows
	private void populateRows() {
		// One params object is shared by every group added below: full width, height wrapping the
		// content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		for (int groupIndex = 0; groupIndex < this.items.size(); groupIndex++) {
			LinearLayout rowLayout = LayoutFactory.create(this.appContext).inflate(R.layout.item_group);			
			
			// An empty title or subtitle is hidden with GONE, so it takes no space in the header.
			if (StringUtil.isNotEmpty(items.get(groupIndex).getPrimaryText())) {
				((TextView) rowLayout.findViewById(R.id.header_title))
						.setText(items.get(groupIndex).getPrimaryText());
				((TextView) rowLayout.findViewById(R.id.header_title))
						.setVisibility(View.VISIBLE);
			} else {
				((TextView) rowLayout.findViewById(R.id.header_title))
						.setVisibility(View.GONE);
			}
			if (StringUtil.isNotEmpty(items.get(groupIndex)
					.getSecondaryText())) {
				((TextView) rowLayout.findViewById(R.id.header_subtitle))
						.setText(items.get(groupIndex).getSecondaryText());
				((TextView) rowLayout.findViewById(R.id.header_subtitle))
						.setVisibility(View.VISIBLE);
			} else {
				((TextView) rowLayout.findViewById(R.id.header_subtitle))
						.setVisibility(View.GONE);
			}
			
			LinearLayout contentLayout = (LinearLayout) rowLayout
					.findViewById(R.id.group_rows);
			
			// Get items for this group
			ArrayList<ListItem> groupItems = items.get(groupIndex)
					.getRows();
			// A group whose rows are null or empty still gets its header added, just with no rows
			// under it.
			if (groupItems != null && groupItems.size() > 1) {
				for (int i = 0; i < groupItems.size(); i++) {
					LinearLayout row = createRow(groupItems, i,
							groupIndex, false);
					contentLayout.addView(row);
				}
			} else if (groupItems != null && groupItems.size() == 1) {
				LinearLayout row = createRow(groupItems, 0, groupIndex,
						true);
				contentLayout.addView(row);
			}
			
			container2.addView(rowLayout, params);
		}
	}
	/**
	 * Handler for row clicks
	 */
	public class RowClickHandler implements View.OnClickListener {
		public int groupIndex;
		public int itemIndex;
		
		public RowClickHandler(int groupIndex, int rowIndex) {
			this.groupIndex = groupIndex;
			this.itemIndex = rowIndex;
		}
		
		@Override
		public void onClick(View view) {
			// Listener order is onRowClick, then onRowSelected. With no listener the tap is
			// ignored.
			if (listener != null) {
				listener.onRowClick(groupIndex, itemIndex);
				listener.onRowSelected(groupIndex, itemIndex);
			}
		}
	}
	
	/**
	 * Handler for action button clicks
	 */
	public class ActionClickHandler implements View.OnClickListener {
		public int groupIndex;
		public int itemIndex;
		
		public ActionClickHandler(int groupIndex, int rowIndex) {
			this.groupIndex = groupIndex;
			this.itemIndex = rowIndex;
		}
		
		@Override
		public void onClick(View view) {
			if (listener != null) {
				// A detail tap reports onRowClick before onDetailClick, so the listener sees a row
				// click for both kinds of tap.
				listener.onRowClick(groupIndex, itemIndex);
				listener.onDetailClick(groupIndex, itemIndex);
			}
		}
	}
	
	/**
	 * Handler for long clicks
	 */
	public class RowLongClickHandler implements View.OnLongClickListener {
		public int groupIndex;
		public int itemIndex;
		
		public RowLongClickHandler(int groupIndex, int rowIndex) {
			this.groupIndex = groupIndex;
			this.itemIndex = rowIndex;
		}
		
		@Override
		public boolean onLongClick(View view) {
			// The long press is consumed only when a listener is set. Otherwise false lets the
			// default handling go on.
			if (listener != null) {
				listener.onRowLongClick(groupIndex, itemIndex);
				return true;
			}
			return false;
		}
	}
	/**
	 * Interface for listening to row interactions within the list
	 */
	public interface RowListener {
		/**
		 * Called when a row is selected
		 * 
		 * @param groupPosition The group position
		 * @param rowPosition The row position within the group
		 */
		void onRowSelected(int groupPosition, int rowPosition);
		
		/**
		 * Called when a detail button is clicked
		 * 
		 * @param groupPosition The group position
		 * @param rowPosition The row position within the group
		 */
		void onDetailClick(int groupPosition, int rowPosition);
		
		/**
		 * Called when a row is clicked
		 * 
		 * @param groupPosition The group position
		 * @param rowPosition The row position within the group
		 */
		void onRowClick(int groupPosition, int rowPosition);
		
		/**
		 * Called when a row is long-clicked
		 * 
		 * @param groupPosition The group position
		 * @param rowPosition The row position within the group
		 */
		void onRowLongClick(int groupPosition, int rowPosition);
	}
	
	public interface ItemSelectionListener {
		void onItemSelected(AdapterView<?> parent, View view, int position,
				long id);
	}

}
