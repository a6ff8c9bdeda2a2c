/*
 * Builds the review-prompt dialog, whose buttons report a fixed code to an optional listener
 * through finish: 8 for the main area, 0 for close, 1 for yes and 9 for cancellation. After
 * create, callers chain setListener and populate, which fills in the title, top image, question
 * text and confirm label.
 */
package com.multi.view;

import android.content.Context;

import com.lib.with.util.ResourceUtil;
import com.lib.with.util.ShareHelper;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;

public class ReviewViewFactory {
	private ReviewViewFactory() {
	}

	public static ReviewView create(Context context) {
		return new ReviewView(context);
	}

	public static class ReviewView extends com.comm.view.ConfirmDialogView {
		ViewBuilder descriptionText;
		ReviewListener listener;

		private ReviewView(Context context) {
			super(context, R.layout.multiview_dit_review, 0);
			mainGroup.setClickCallback(new ClickCallback() {
				@Override
				public void onClick2() {
					finish(8, true);
				}
			});
			closeGroup.setClickCallback(new ClickCallback() {
				@Override
				public void onClick2() {
					finish(0, true);
				}
			});
			// finish runs first, so the listener receives 1 and the dialog is dismissed before the
			// app-share flow is started.
			yesGroup.setClickCallback(new ClickCallback() {
				@Override
				public void onClick2() {
					finish(1, true);
					ShareHelper.create(context).withAppShare()
							.start();
				}
			});
			descriptionText = ViewBuilders.newBuilderForType(context, contentView, R.id.groDesc);

		}

		/**
		 * Every button passes closeNow true and so dismisses after notifying; only cancellation
		 * passes false.
		 */
		private void finish(int selIndex, boolean closeNow) {
			if (listener != null)
				listener.onSelect(selIndex);
			if (closeNow) {
				dismiss();
			}
		}

		@Override
		public void onCancelled() {
			finish(9, false);
		}

		public ReviewView setListener(ReviewListener listener) {
			this.listener = listener;
			return this;
		}

		public ReviewView populate() {
			titleGroup.setText(ResourceUtil.getText("평가하기"));
			topGroup.setBackgroundColor(R.drawable.find_s1_gift);
			descriptionText.setText("게임이 마음에 드시나요?\n\n리뷰를 남기러 가 볼까요?");
			yesGroup.setText(ResourceUtil.getText(context, R.string.confirm));
			return this;
		}

		public interface ReviewListener {
			void onSelect(int selIndex);
		}

	}
}
