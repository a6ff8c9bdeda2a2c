/*
 * Builds lists of ViewBinder objects. Each binder finds a row's child views by id and runs
 * optional callbacks that decide whether an image, action or text view is made visible. create
 * goes through one lazily made factory object because BinderList and ViewBinder are inner classes
 * that need an enclosing instance. Callers set callbacks on a binder before calling its bind
 * methods, since each bind method reads its callback only at that moment.
 */
package com.lib.frag.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.with.vtil.ContainerStyles;
import com.lib.with.vtil.ImageBinders;
import com.lib.with.vtil.TextBinders;

import java.util.ArrayList;

public class ViewBinderFactory {
	
	/**
	 * Type codes stored by BinderList and returned by getType; nothing else in this file reads
	 * them.
	 */
	public static final int VIEW_TYPE_COMPACT = 2;
	public static final int VIEW_TYPE_EXTENDED = 1;
	public static final int VIEW_TYPE_BASIC = 0;
	public static final int VIEW_TYPE_WIDE = 21;
	public static final int VIEW_TYPE_GRID = 3;
	
	
	/**
	 * Created on the first create call and reused after that.
	 */
	private static ViewBinderFactory instance;
	
	private ViewBinderFactory() {
	}
	
	private BinderList createHolder(Context context, int type) {
		return new BinderList(context, type);
	}
	
	/**
	 * Each call returns a new, empty BinderList; only the factory object is shared.
	 */
	public static BinderList create(Context context, int type) {
		if (instance == null) {
			instance = new ViewBinderFactory();
		}
		return instance.createHolder(context, type);
	}
	
	public class BinderList {
		private ArrayList<ViewBinder> binders;
		private int type;
		private Context context;
		
		private BinderList(Context context, int type) {
			this.context = context;
			this.binders = new ArrayList<ViewBinder>();
			this.type = type;
		}
		
		public void clear() {
			binders.clear();
		}
		
		/**
		 * Appends a fresh binder that shares this list's context and returns it for setup; indexes
		 * follow the order of insertion.
		 */
		public ViewBinder addBinder() {
			ViewBinder b = new ViewBinder(context);
			binders.add(b);
			return b;
		}
		
		/**
		 * An out-of-range index prints the stack trace and returns null instead of throwing, so
		 * callers must check for null.
		 */
		public ViewBinder getBinder(int index) {
			try {
				return binders.get(index);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		public ArrayList<ViewBinder> getBinders() {
			return binders;
		}
		
		public int size() {
			return binders.size();
		}
		
		public int getType() {
			return type;
		}
		
		/**
		 * Returns false for a position at or past the size, or for a null entry; for example,
		 * position 3 in a list of 3 binders gives false.
		 */
		public boolean hasBinder(int position) {
			if (binders == null || position >= binders.size() ||
					binders.get(position) == null) {
				
				return false;
			}
			return true;
		}
	}
	
	public class ViewBinder {
		
		private Context context;
		private LinearLayout container;
		private ImageView actionIcon;
		private TextView tertiaryText;
		private TextView secondaryText;
		private TextView primaryText;
		private RelativeLayout actionLayout;
		private ContainerStyles.Styler containerCallback;
		private TextBinders.Binder secondaryTextCallback;
		private TextBinders.Binder tertiaryTextCallback;
		private TextBinders.Binder primaryTextCallback;
		private ImageBinders.Binder actionCallback;
		private ImageView imageView;
		private RelativeLayout imageLayout;
		private ImageBinders.Binder imageCallback;
		
		public ViewBinder(Context appContext) {
			this.context = appContext;
		}
		
		/**
		 * Shares the actionIcon field with bindAction, so whichever of the two runs last decides
		 * what getActionIcon returns.
		 */
		public ViewBinder bindIcon(View view, int id) {
			this.actionIcon = view.findViewById(id);
			return this;
		}
		
		/**
		 * Only makes the container visible when the image callback returns true and never hides
		 * it, so a false result keeps the visibility the layout already has.
		 */
		public ViewBinder bindImage(View view, int layoutContainer, int layoutId) {
			this.imageLayout = view.findViewById(layoutContainer);
			this.imageView = view.findViewById(layoutId);
			if (imageCallback != null && imageCallback.bind(this.imageView)) {
				imageLayout.setVisibility(View.VISIBLE);
			}
			return this;
		}
		
		public ViewBinder bindContainer(View view, int id) {
			this.container = view.findViewById(id);
			if (containerCallback != null) {
				containerCallback.apply(container);
			}
			return this;
		}
		
		public ViewBinder bindAction(View view, int layoutId, int id) {
			this.actionLayout = view.findViewById(layoutId);
			this.actionIcon = view.findViewById(id);
			if (actionCallback != null && actionCallback.bind(this.actionIcon)) {
				actionLayout.setVisibility(View.VISIBLE);
			}
			
			return this;
		}
		
		/**
		 * Applies the tertiary callback to the view found by id and shows that view on a true
		 * result; like the other text binders, it never hides the view.
		 */
		public ViewBinder bindTertiaryText(View view, int id) {
			this.primaryText = view.findViewById(id);
			if (tertiaryTextCallback != null && tertiaryTextCallback.bind(this.primaryText)) {
				this.primaryText.setVisibility(View.VISIBLE);
			}
			return this;
		}
		
		public ViewBinder bindSecondaryText(View view, int id) {
			this.secondaryText = view.findViewById(id);
			if (secondaryTextCallback != null && secondaryTextCallback.bind(this.secondaryText)) {
				this.secondaryText.setVisibility(View.VISIBLE);
			}
			return this;
		}
		
		public ViewBinder bindPrimaryText(View view, int id) {
			this.tertiaryText = view.findViewById(id);
			if (primaryTextCallback != null && this.primaryTextCallback.bind(this.tertiaryText)) {
				this.tertiaryText.setVisibility(View.VISIBLE);
			}
			return this;
		}
		
		public ImageView getActionIcon() {
			return this.actionIcon;
		}
		
		public RelativeLayout getActionLayout() {
			return this.actionLayout;
		}

		/**
		 * Returns the image container found by bindImage, or null until bindImage has run.
		 */
		public RelativeLayout getPrimaryClickView() {
			return this.imageLayout;
		}

		public ViewBinder setImageCallback(ImageBinders.Binder imageCallback) {
			this.imageCallback = imageCallback;
			return this;
		}
		
		/**
		 * Replaces any styler set through setContainerCallback, and the reverse is also true; the
		 * last call wins and only takes effect on a later bindContainer.
		 */
		public ViewBinder setContainerStyle(int mode, int colorMode) {
			this.containerCallback = ContainerStyles.getInstance().create(mode, colorMode);
			return this;
		}
		
		public ViewBinder setContainerCallback(ContainerStyles.Styler containerCallback) {
			this.containerCallback = containerCallback;
			return this;
		}
		
		public ViewBinder setActionCallback(ImageBinders.Binder actionCallback) {
			this.actionCallback = actionCallback;
			return this;
		}
		
		public ViewBinder setTertiaryTextCallback(TextBinders.Binder tertiaryTextCallback) {
			this.tertiaryTextCallback = tertiaryTextCallback;
			return this;
		}
		
		public ViewBinder setSecondaryTextCallback(TextBinders.Binder secondaryTextCallback) {
			this.secondaryTextCallback = secondaryTextCallback;
			return this;
		}
		
		public ViewBinder setPrimaryTextCallback(TextBinders.Binder primaryTextCallback) {
			this.primaryTextCallback = primaryTextCallback;
			return this;
		}
		
		/**
		 * A null key leaves that callback as it was, so a callback set earlier survives; a
		 * non-null key replaces it with a text binder built from the key.
		 */
		public ViewBinder setTextKeys(String primaryKey, String secondaryKey, String tertiaryKey) {
			
			if (primaryKey != null) {
				this.primaryTextCallback = TextBinders.getInstance().forText(primaryKey);
			}
			if (secondaryKey != null) {
				this.secondaryTextCallback = TextBinders.getInstance().forText(secondaryKey);
			}
			if (tertiaryKey != null) {
				this.tertiaryTextCallback = TextBinders.getInstance().forText(tertiaryKey);
			}
			
			return this;
		}
	}
}
