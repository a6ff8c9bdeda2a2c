/*
 * Wraps the screen body in a fragment frame. createView makes a PanelBody, attaches it and returns
 * the attached fragment. The PanelBody then builds a CompBodyView when its own createView runs.
 * refresh forwards to that view, so it needs both createView steps to have run first, or body or
 * bodyView is still null.
 */
package com.brivodor.comp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.frag.parent.FragmentFrame;
import com.mcu.game.trip.quiz.free.R;

public class CompPanel extends FragmentFrame {
	
	

	private PanelBody body;
	private ActionCallback listener;

	
	
	public CompPanel(Context context) {
		super(context);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {}
	
	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}
	
	
	public AbstractViewFragment createView() {
		body = PanelBody.withContext(context);
		return attachFragment(body);
	}
	
	public void refresh() {
		body.bodyView.refresh();
	}
	
	
	public interface ActionCallback {
		public void onAction();
	}
	
	
	
	public static class PanelBody extends AbstractViewFragment {
		
		public CompBody.CompBodyView bodyView;

		/**
		 * Stores the given context in appContext for the later createView to use.
		 */
		public static PanelBody withContext(Context context) {
			PanelBody fragment = new PanelBody();
			fragment.appContext = context;
			return fragment;
		}
		
		@Override
		public View createView(LayoutInflater inflater, ViewGroup container) {
			View rootView = inflateLayout(R.layout.lay_linear);
			bodyView = CompBody.create(appContext, rootView);
			return rootView;
		}
		
		
	}

}
