/*
 * Shows a non-cancelable progress dialog next to an ad from AdLoader, and closes it once two
 * timers and the ad's dismiss callback line up. ProgressDialogView builds the layout and fills its
 * two text fields, and ProgressDialog wraps that view in an AlertDialog. show starts both timers,
 * and the first timer's finish only sets rightDone. When rightDone and leftDone are both true, the
 * dialog closes early and shows the ad; otherwise the second timer's finish closes it without the
 * ad. The completion listener is called whenever either path closes the dialog.
 */
package com.lib.with.util;

import com.mcu.game.trip.quiz.free.R;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.lib.view.views.LayoutViewBuilder;
import com.lib.with.vtil.TextResources;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;

public class ProgressDialogFactory {
	
	private ProgressDialogFactory(){}
	
	public static ProgressDialog create(Context context, String text1, String text2, int time1, int time2, String adid, boolean test){
		return new ProgressDialog(context, text1, text2, time1, time2, adid, test);
	}
	
	public static ProgressDialog createDefault(Context context, String text1, String text2, String adid, boolean test){
		// Passes 3 and 7 as the first and second timer counts to DelayTimers.countSeconds.
		return new ProgressDialog(context, text1, text2, 3, 7, adid, test);
	}
	

	public static class ProgressDialogView extends LayoutViewBuilder{
		private ViewBuilder headerField;
		public ViewBuilder firstField;
		public ViewBuilder secondField;
		private ProgressBar progressBar;
		
		private ProgressDialogView(Context context) {
			super(context);
			initViews();
		}
		
		private void initViews(){
			headerField = ViewBuilders.newBuilderType2(context, rootView, R.id.y1);
			firstField = ViewBuilders.newBuilderType5(context, rootView, R.id.a1, R.id.A3).setTextResource(TextResources.getInstance().getDefault());
			secondField = ViewBuilders.newBuilderType5(context, rootView, R.id.Z0, R.id.r3).setTextResource(TextResources.getInstance().getDefault());
			progressBar = (ProgressBar) rootView.findViewById(R.id.O1);
		}

		@Override
		public int getLayoutId() {
			return R.layout.p0;
		}
		
		/**
		 * A text that StringUtil.hasText rejects leaves that field's current text in place.
		 */
		public ProgressDialogView setTexts(String text1, String text2){
			if(StringUtil.hasText(text1)) firstField.setText(text1);
			if(StringUtil.hasText(text2)) secondField.setText(text2);
			return this;
		}
		
		public ProgressDialogView hideProgress(int no){
			progressBar.setVisibility(View.GONE);
			return this;
		}
	}
	
	/**
	 * Non-cancelable dialog that closes through its two timers. leftDone is set when the ad has
	 * loaded, and rightDone is set when the first timer finishes.
	 */
	public static class ProgressDialog{
		private Context context;
		private AlertDialog.Builder dialogBuilder;
		private AlertDialog dialog;
		private ProgressDialogView view;
		private ViewGroup contentView;
		private AdLoader.AdHolder animator;
		private boolean rightDone;
		private boolean leftDone;
		/**
		 * Both delays are passed as counts to DelayTimers.countSeconds with a step of 1.
		 */
		private int firstDelay;
		private int secondDelay;
		private DelayTimers.CountingTimer firstTimer;
		private DelayTimers.CountingTimer secondTimer;
		private CompletionListener listener;
		
		/**
		 * test selects AdLoader.newTestAd instead of newAd for the same ad id.
		 */
		private ProgressDialog(Context context, String text1, String text2, int time1, int time2, String adid, boolean test){
			this.context = context;
			firstDelay = time1;
			secondDelay = time2;
			animator = test ? AdLoader.newTestAd(context, adid) : AdLoader.newAd(context, adid);
			// leftDone is set only from this callback, so completion before the second timer ends
			// depends on this ad loading.
			animator.setCloseListener(new AdLoader.AdHolder.DismissListener() {
				public void onDismissed(){
					leftDone = true;
				}
			});
			view = new ProgressDialogView(context).setTexts(text1, text2);
			contentView = view.getRootView();
			dialogBuilder = new AlertDialog.Builder(context);
			// With setCancelable(false), the back key cannot close the dialog, so the closing
			// paths in show are the only ways out.
			dialogBuilder.setView(contentView).setCancelable(false);
			dialog = dialogBuilder.create();
		}
		

		
		/**
		 * A failing dismiss is logged and swallowed, so the ad show and the listener call that
		 * follow it still run.
		 */
		private void dismissDialog(){
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Stores the listener before the timers start, because callbacks from both timers read it.
		 * Any exception while showing the dialog or starting the timers is logged, and the dialog
		 * is still returned.
		 */
		public ProgressDialog show(CompletionListener completionListener){
			this.listener = completionListener;
			try {
				dialog.show();
				firstTimer = DelayTimers.countSeconds(1, firstDelay).start(new DelayTimers.CountingTimer.CountListener() {
					public void onTick(int remainSecond) {
						
					}
					public void onFinished() {
						// Marks the first wait as over. If the ad dismiss has already arrived, it
						// closes now, shows the ad and stops the second timer, whose ticks and
						// finish would otherwise run the closing steps again.
						rightDone = true;
						if(leftDone){
							dismissDialog();
							animator.show();
							secondTimer.stop();
							if(listener != null)listener.onComplete();
						}
					}
				});
				
				
				secondTimer = DelayTimers.countSeconds(1, secondDelay).start(new DelayTimers.CountingTimer.CountListener() {
					public void onTick(int remainSecond) {
						// Covers a leftDone that arrives after the first timer has finished, since
						// this check runs on every tick of the second timer.
						if(rightDone && leftDone){
							dismissDialog();
							animator.show();
							secondTimer.stop();
							if(listener != null)listener.onComplete();
						}
					}
					// Path taken when the ad has not reported a dismiss in time: it closes the
					// dialog and notifies the listener without showing the ad.
					public void onFinished() {
						dismissDialog();
						if(listener != null)listener.onComplete();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return this;
		}
		
		public ViewBuilder getSecondField(){
			return view.secondField;
		}
		
		public ViewBuilder getFirstField(){
			return view.firstField;
		}
		
		/**
		 * Sets gravity, for example Gravity.BOTTOM, on the window attributes of the dialog built
		 * in the constructor.
		 */
		public ProgressDialog setGravity(int gravity){
			WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
			wmlp.gravity = gravity;
			return this;
		}
		
		public ProgressDialog setProgress(int level){
			view.hideProgress(level);
			return this;
		}
		
		public interface CompletionListener{
			public void onComplete();
		}
	}
	
}
