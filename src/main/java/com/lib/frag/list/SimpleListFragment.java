package com.lib.frag.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;

import res.R;

/**
 * Use {@link SimpleListFragment#newInstance} factory method
 * to create an instance of this fragment.
 */
public class SimpleListFragment extends AbstractViewFragment {
	
	public static final int TYPE_DEFAULT = 0;
	
	private TextView titleView;
	private ListView listView;
	/**
	 * Starts empty, so the adapter shows 0 rows until setRows or withRows is called.
	 */
	private ArrayList<ListItem> rows = new ArrayList<>();
	private ItemAdapter adapter;
	/**
	 * An unset mode is 0, which is TYPE_DEFAULT.
	 */
	private int layoutMode;
	private String title;
	private ListEventListener listener;
	
	public static SimpleListFragment newInstance(Context context) {
		SimpleListFragment fragment = new SimpleListFragment();
		fragment.appContext = context;
		return fragment;
	}
	
	public static SimpleListFragment newInstanceWithRows(Context context,
			ArrayList<ListItem> rows, int mode, String title) {
		SimpleListFragment fragment = new SimpleListFragment();
		fragment.appContext = context;
		fragment.setRows(rows);
		fragment.setLayoutMode(mode);
		fragment.setTitle(title);
		return fragment;
	}
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater
				.inflate(
						R.layout.fragment_simple_list,
						container, false);
		
		listView = (ListView) rootView.findViewById(R.id.list_view);
		// The title goes into the header_subtitle view of this layout.
		titleView = (TextView) rootView.findViewById(R.id.header_subtitle);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Listener order is onItemSelected, then onItemTap.
				if (listener != null) {
					listener.onItemSelected(position);
					listener.onItemTap(position);
				}
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The long press is consumed only when a listener is set.
				if (listener != null) {
					listener.onItemLongPress(position);
					return true;
				}
				return false;
			}
		});
		
		return rootView;
	}
	
	/**
	 * Set listener to receive callbacks when items are selected or long-pressed
	 *
	 * @param listener The ListEventListener implementation
	 */
	public void setListener(ListEventListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Refresh the list display with current items
	 */
	public void refresh() {
		// Update title if needed
		if (StringUtil.isNotEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
		
		// Initialize adapter if needed
		if (adapter == null) {
			// The adapter is created on the first refresh(), so the list shows nothing until
			// refresh() has run after createView.
			adapter = new ItemAdapter();
			listView.setAdapter(adapter);
		}
		
		// Update the adapter
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Set the layout mode to use (e.g., TYPE_DEFAULT, etc.)
	 *
	 * @param layoutMode The layout mode to set
	 */
	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
	}
	
	/**
	 * Set the title to display above the list
	 *
	 * @param title The title string
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Set the rows to display in the list
	 *
	 * @param rows List of ListItem items
	 */
	public void setRows(ArrayList<ListItem> rows) {
		this.rows = rows;
	}
	
	/**
	 * Set the rows using fluent API (returns this for method chaining)
	 *
	 * @param rows List of ListItem items
	 * @return This fragment for chaining
	 */
	public SimpleListFragment withRows(ArrayList<ListItem> rows) {
		this.rows = rows;
		return this;
	}
	
	/**
	 * Private adapter for the list view
	 */
	private class ItemAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			// Reads the current rows field, so setRows followed by refresh() shows the new list.
			return rows.size();
		}
		
		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The id is just the position. It is not a stable id across data changes.
			return position;
		}
		
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// Inflate the view if needed
			if (view == null) {
				// A recycled view is reused as is. A new view is inflated here for
				// TYPE_DEFAULT, and other modes fall back to the same row layout.
				if (layoutMode == TYPE_DEFAULT) {
					view = View.inflate(appContext,
							R.layout.item_simple_list_row,
							null);
				}
				if (view == null) {
					view = View.inflate(appContext,
							R.layout.item_simple_list_row,
							null);
				}
			}
			
			// Check if we have a valid row
			if (rows == null || rows.get(i) == null) {
				// A null row entry returns the view without binding, so a recycled view keeps
				// whatever it showed before.
				return view;
			}
			
			// Find views in the layout
			ImageView placeholderIconView = view.findViewById(R.id.row_placeholder_icon);
			ImageView iconView = view.findViewById(R.id.row_icon);
			TextView primary = view.findViewById(R.id.row_title);
			TextView secondary = view.findViewById(R.id.row_subtitle);
			TextView tertiary = view.findViewById(R.id.row_detail);
			RelativeLayout imageContainer = view.findViewById(R.id.row_icon_container);
			RelativeLayout actionContainer = view.findViewById(R.id.row_action_container);
			ImageView actionIcon = view.findViewById(R.id.row_action_icon);
			
			// Set click listeners
			actionContainer.setOnClickListener(new ItemClickHandler(i));
			actionIcon.setOnClickListener(new ItemClickHandler(i));
			
			// Bind data to views
			rows.get(i).bind(iconView, imageContainer, primary, secondary,
					tertiary, actionContainer, actionIcon, appContext);
			
			return view;
		}
	}
	
	/**
	 * Click handler for list items
	 */
	public class ItemClickHandler implements View.OnClickListener {
		public int position;
		
		public ItemClickHandler(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View view) {
			// Listener order is onItemSelected, then onItemActionClick.
			if (listener != null) {
				listener.onItemSelected(position);
				listener.onItemActionClick(position);
			}
		}
	}
	
	/**
	 * Interface for listening to item selection events
	 */
	public interface ListEventListener {
		/**
		 * Called when an item is selected
		 *
		 * @param position The position of the selected item
		 */
		void onItemSelected(int position);
		
		void onItemActionClick(int position);
		
		void onItemLongPress(int position);
		
		void onItemTap(int position);
	}
}
