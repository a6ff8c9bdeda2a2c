/*
 * Shows the main menu as a confirm-style dialog with rows for rating, feedback, more apps, sharing
 * and removing ads. Every row tap first reports id 1 to the MenuListener and dismisses the dialog,
 * then starts its action. A tap on the main group reports 8, the close group reports 0, and a
 * cancel reports 9 without calling dismiss. setupLabels fills the texts and images and stores the
 * navigator the no-ads purchase uses; GoogleView calls it just before show.
 */
package com.base.main;

import android.content.Context;

import com.base.data.ReviewDbManager;
import com.comm.adview.InAppPayHelper;
import com.comm.fire.CloudFeedback;
import com.comm.layer.EditDialogs;
import com.comm.view.ConfirmDialogView;
import com.lib.frag.parent.FragmentHelper;
import com.lib.with.util.LocaleHelper;
import com.lib.with.util.ResourceUtil;
import com.lib.with.util.ShareHelper;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class MenuFactory {

	private MenuFactory(){}

	public static MenuView create(Context context){

		return new MenuView(context);
	}

	public static class MenuView extends ConfirmDialogView {

		public interface MenuListener {

			void onSelect(int id);
		}

		private MenuListener listener;

		/**
		 * Field initializers run after the ConfirmDialogView constructor, which is why contentView
		 * is already available here.
		 */
		private ViewBuilders.ViewBuilder starRow = ViewBuilders.newBuilderForType(context, contentView, R.id.groGood).setButtonAlpha(3).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {

				dispatchAndDismiss(1, true);
				ShareHelper.create(context).withAppShare().start();
			}
		});
		private ViewBuilders.ViewBuilder feedbackRow = ViewBuilders.newBuilderForType(context, contentView, R.id.groBad).setButtonAlpha(3).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {

				dispatchAndDismiss(1, true);

				EditDialogs.createAnimated(context, 1)
						.setListener(new EditDialogs.EditDialog.EditResultListener() {
							@Override
							public void onResult(int resultCode, ArrayList<String> edittedValues) {

								// Nothing is sent unless at least one value came back and the
								// first one passes StringUtil.isEmail; only that first value is
								// submitted.
								if(edittedValues == null || edittedValues.size() <= 0 || !StringUtil.isEmail(edittedValues.get(0))){
									return;
								}

								CloudFeedback.getInstance(context)
									.submitFeedback(edittedValues.get(0), null, new CloudFeedback.FeedbackClient.Callback() {
										@Override
										public void onResult(boolean success, int errorCode, ArrayList<ReviewDbManager.ReviewRecord> items) {

											// The toast shows R.string.reflect on success and
											// R.string.save_fail when the submit reports failure.
											int messageId = R.string.reflect;
											if(!success){
												messageId = R.string.save_fail;
											}
											ToastBuilder.make(context, ResourceUtil.getString(context, messageId)).show();
										}
								});
							}
						}).bindTexts("Opinion", ResourceUtil.getString(context, R.string.compl1)+"\n"+ResourceUtil.getString(context, R.string.compl2)+"\n"+ResourceUtil.getString(context, R.string.thank_you)+"\n", "Send")
						.show();
			}
		});
		private ViewBuilders.ViewBuilder appsRow = ViewBuilders.newBuilderForType(context, contentView, R.id.groApps).setButtonAlpha(3).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {

				dispatchAndDismiss(1, true);
				ShareHelper.create(context).withOpenStore().start();
			}
		});
		private ViewBuilders.ViewBuilder shareRow = ViewBuilders.newBuilderForType(context, contentView, R.id.groShare).setButtonAlpha(3).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {

				dispatchAndDismiss(1, true);
				ShareHelper.create(context).withShareText(null).start();
			}
		});
		private ViewBuilders.ViewBuilder noAdRow = ViewBuilders.newBuilderForType(context, contentView, R.id.groNoAd).setPressScale(3).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {

				dispatchAndDismiss(1, true);
				// Uses the navigator stored by setupLabels; it is null if setupLabels was never
				// called.
				InAppPayHelper.builder(context).showPurchase(parent,null);
			}
		});
		private FragmentHelper.FragmentNavigator parent;

		private MenuView(Context context){

			super(context, R.layout.mainview_dit_menu, 0);
			mainGroup.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {

					dispatchAndDismiss(8, true);
				}
			});
			closeGroup.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {

					dispatchAndDismiss(0, true);
				}
			});
		}

		/**
		 * The listener hears the id before the dialog closes, so it runs while the dialog is still
		 * shown.
		 */
		private void dispatchAndDismiss(int id, boolean dismiss){

			if(listener != null){
				listener.onSelect(id);
			}

			if(dismiss){
				dismiss();
			}
		}

		@Override
		public void onCancelled(){

			// Reports 9 with dismiss set to false, so cancelling does not trigger a second
			// dismiss.
			dispatchAndDismiss(9, false);
		}

		//<editor-fold desc="+Builds">
		// Builds

		public MenuView setListener(MenuListener listener){

			this.listener = listener;
			return this;
		}

		public MenuView setupLabels(FragmentHelper.FragmentNavigator parent) {

			this.parent = parent;

			titleGroup.setText(ResourceUtil.getString(context, R.string.menu));
			topGroup.setImageRes(R.drawable.main_top_menu);
			starRow.setText(ResourceUtil.getString(context, R.string.star5));
			feedbackRow.setText(ResourceUtil.getString(context, R.string.opinion_send));
			appsRow.setText(ResourceUtil.getString(context, R.string.best_app));
			shareRow.setText(ResourceUtil.getString(context, R.string.share));
			// The no-ads row also gets an image URL built by LocaleHelper.formatForLocale from the
			// given arguments.
			noAdRow.setText(ResourceUtil.getString(context, R.string.no_ads)).setImageUrl(LocaleHelper.getInfo(context).formatForLocale(2990,3));

			return this;
		}
		//</editor-fold>
	}
}
