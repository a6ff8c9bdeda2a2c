/*
 * Builds a screen body with two lists, title bars, an opinion button and a home button. One list
 * shows notices with their question and answer, and the other shows vote records read from the
 * local page store. The constructor wires all click handlers, then starts a notice fetch and a
 * list merge, and both of their callbacks call refresh. refresh reloads the items and votes fields
 * and rebinds both lists, and the click handlers read those fields by position. Opinions pass
 * through an upload step before submitOpinion sends them to the cloud feedback client.
 */
package com.brivodor.comp;

import android.content.Context;
import android.view.View;

import com.base.cont.DatabaseManager;
import com.base.data.NoticeDbManager;
import com.base.data.ReviewDbManager;
import com.base.data.VoteDaoFactory;
import com.comm.fire.ListSyncFactory;
import com.comm.fire.NoticeFetcher;
import com.comm.fire.CloudFeedback;
import com.comm.fire.UploadManager;
import com.comm.layer.ButtonDialogFactory;
import com.comm.layer.EditDialogs;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ToastBuilder;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class CompBody {


	private CompBody() {}

	
	public static CompBodyView create(Context context, View rootView) {
		return new CompBodyView(context, rootView);
	}
	
	
	/**
	 * Holds the view builders for one inflated compbody_list layout. The items and votes fields
	 * back the two lists and are replaced on every refresh.
	 */
	public static class CompBodyView extends ViewParams {
		/**
		 * Receives positions through notifyListener; it stays null until setListener is called.
		 */
		private ItemListener listener;
		public ListViewFactory.ListBinder answerList;
		public ListViewFactory.ListBinder voteList;
		public ViewBuilders.ViewBuilder opinionTitle;
		public ViewBuilders.ViewBuilder voteTitle;
		public ViewBuilders.ViewBuilder opinionButton;
		public ViewBuilders.ViewBuilder homeButton;
		/**
		 * These lists are null until the first refresh, and both the click handlers and the
		 * binders index into them with list positions.
		 */
		private ArrayList<NoticeDbManager.NoticeRecord> items;
		private ArrayList<VoteDaoFactory.VoteRecord> votes;

		
		private CompBodyView(Context context, View rootView) {
			super(context, rootView, R.layout.compbody_list);
			setMode(1);
			

			answerList = ListViewFactory.create(this.context, contentView,
					R.id.listView,
					R.layout.compbody_list_adapt)
					.setOnItemClick(new ListViewFactory.ListBinder.ItemClickListener() {
						@Override
						public void onItemClick(int position) {
							// The message is question and tip on separate lines, a blank line,
							// then the answer: question X, tip Y and answer Z give "Q: X\nY\n\nA:
							// Z".
							ButtonDialogFactory.createAnimatedButtonDialog(CompBodyView.this.context, 0
									)
									.bindTexts("Answer"
											, "Q: " + items.get(position).getQuest() + "\n"
											+ items.get(position).getTip() + "\n"
											+ "\nA: " + items.get(position).getAnswer()
											, "Close"
											)
									.show();
						}
			});
			
			voteList = ListViewFactory.create(this.context, contentView,
					R.id.listVoteView,
					R.layout.compbody_vote_adapt)
					.setOnItemClick(new ListViewFactory.ListBinder.ItemClickListener() {
						@Override
						public void onItemClick(int position) {
							// Only a row whose open/close flag is 1 reacts, with the vote_end
							// toast; a click on any other row does nothing.
							if (votes.get(position).getOpenClose() == 1) {
								ToastBuilder.make(CompBodyView.this.context,
										ResourceUtil.getString(CompBodyView.this.context, R.string.vote_end)).show();
							}
						}
			});
			
			
			opinionTitle = ViewBuilders.newBuilderForType(this.context, contentView,
					R.id.groBarTitle1)
					.setText("Opinion");
			
			voteTitle = ViewBuilders.newBuilderForType(this.context, contentView,
					R.id.groBarTitle2)
					.setText("Vote");
			
			opinionButton = ViewBuilders.newBuilderForType(this.context, contentView,
					R.id.groBar1)
					.setScaleUp()
					.setImageRes(R.drawable.edit)
					.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
						@Override
						public void onClick2() {
							EditDialogs.createAnimated(CompBodyView.this.context, 1)
							.setListener(new EditDialogs.EditDialog.EditResultListener() {
								@Override
								public void onResult(int buttonId, ArrayList<String> texts) {
									// Sending goes ahead only when the dialog returned at least
									// one text and the first text is not blank.
									if (texts != null && texts.size() > 0 && StringUtil.isNotBlank(texts.get(0))) {
										
										UploadManager.from(CompBodyView.this.context)
										.start(new UploadManager.Uploader.UploadListener() {
											@SuppressWarnings("unused")
											@Override
											public void onUploadResult(boolean success, int result) {
												// The opinion is submitted whatever the upload
												// reports, because success and result are ignored;
												// it is sent with a null feedback id.
												submitOpinion(texts.get(0), null);
											}
										});
									}
								}
							})
							.bindTexts("Opinion", ResourceUtil.getString(CompBodyView.this.context, R.string.compl1) +
									"\n" +  ResourceUtil.getString(CompBodyView.this.context, R.string.compl2) + "\n" +
									ResourceUtil.getString(CompBodyView.this.context, R.string.thank_you) + "\n"
									, "Send"
									)
									.show();
						}
			});
			
			
			homeButton = ViewBuilders.newBuilderForType(this.context, contentView,
					R.id.groBarHome)
					.setScaleDown()
					.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
						@Override
						public void onClick2() {
							ProgressStore.from(CompBodyView.this.context).goHome();
						}
			});
			
		
			
			// Both async requests below end in refresh, so the lists are redrawn once the notices
			// arrive and again after the merge; this code puts no order on the two callbacks.
			NoticeFetcher.from(this.context)
			.fetch(new NoticeFetcher.Fetcher.NoticeListener() {
				@Override
				public void onNoticesChanged(int reason, ArrayList<NoticeDbManager.NoticeRecord> items) {
					refresh();
				}
			});
			
			
			ListSyncFactory.newSyncer(this.context)
			.mergeAll(new ListSyncFactory.ListSyncer.SyncListener() {
				@Override
				public void onSyncResult(boolean success, int result) {
					refresh();
				}
			});
			
		}
		
		
		
		/**
		 * Forwards a position to the listener set through setListener, and does nothing when no
		 * listener is set.
		 */
		private void notifyListener(int position) {
			if (listener != null) {
				listener.onSelect(position);
			}
		}
		
		
		
		
		/**
		 * Shows the reflect string on success or save_fail otherwise; the review records returned
		 * to the callback are not used.
		 */
		private void submitOpinion(String text, String feedbackId) {
			
			CloudFeedback.getInstance(context).submitFeedback(text, feedbackId, new CloudFeedback.FeedbackClient.Callback() {
				@Override
				public void onResult(boolean success, int reason, ArrayList<ReviewDbManager.ReviewRecord> items) {
					ToastBuilder.make(context, ResourceUtil.getString(context,
							 (success ? R.string.reflect : R.string.save_fail )
							)).show();
				}
			});
			
		}
		
		
		/**
		 * Shows a wait toast and steps the stored count for this row. It then asks the syncer to
		 * update the remote item with both ids, and after that merges all lists and refreshes.
		 */
		private void submitVote(final int voteYesId, final int voteNoId, final int position) {
			
			ToastBuilder.make(context, ResourceUtil.getString(context, R.string.wait_sec)).show();
			
			
			// The stored count steps up while it is at most 3 and falls back to 0 above that
			if (votes.get(position).getVoteCount() == 3 
					|| votes.get(position).getVoteCount() <= 3 
					) {
				// For example, a stored count of 3 is written as 4, and the next call, which reads
				// 4, writes 0.
				DatabaseManager.getInstance(context)
				.getPageStore().updateVoteCount(votes.get(position).getVoteNo(), votes.get(position).getVoteCount() + 1);
				
				
			} else {
				DatabaseManager.getInstance(context)
				.getPageStore().updateVoteCount(votes.get(position).getVoteNo(), 0);
			}
			
			
			
			ListSyncFactory.newSyncer(context)
			.updateItem(votes.get(position).getVoteNo(), voteYesId, voteNoId,
					new ListSyncFactory.ListSyncer.SyncListener() {
						@Override
						public void onSyncResult(boolean success, int reason) {
							
							// The merge runs whether or not the update succeeded, and refresh
							// follows regardless of the merge result.
							ListSyncFactory.newSyncer(context)
							.mergeAll(new ListSyncFactory.ListSyncer.SyncListener() {
								@Override
								public void onSyncResult(boolean success, int result) {
									refresh();
								}
							});
							
						}
			});
			
			
		}
		
		
		
		/**
		 * Both binders read the fields by position, so each field is assigned before its list gets
		 * the same data and binder.
		 */
		public void refresh() {
			
			items = NoticeFetcher.from(context).getItems();
			
			answerList.setItems(items)
			.setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder() {
				@Override
				public void bind(View itemView, ArrayList list, int position) {
					ViewBuilders.newBuilderForType(context, itemView, R.id.groTitle)
					.setText(items.get(position).getQuest());
					
					ViewBuilders.newBuilderForType(context, itemView, R.id.groDesc)
					.setText(items.get(position).getAnswer());
					
				}
			});
			
			
			// Votes come back in the order listByVoteNoDesc returns them, and that order sets the
			// order of the rows.
			votes = DatabaseManager.getInstance(context)
					.getPageStore().listByVoteNoDesc();
			
			voteList.setItems(votes)
			.setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder() {
				@Override
				public void bind(View itemView, ArrayList list, int position) {
					
					ViewBuilders.ViewBuilder title = ViewBuilders.newBuilderForType(context, itemView, R.id.groTitle);
					ViewBuilders.ViewBuilder leftName = ViewBuilders.newBuilderForType(context, itemView, R.id.groLeftName);
					ViewBuilders.ViewBuilder leftCount = ViewBuilders.newBuilderForType(context, itemView, R.id.groLeftCount);
					ViewBuilders.ViewBuilder rightName = ViewBuilders.newBuilderForType(context, itemView, R.id.groRightName);
					ViewBuilders.ViewBuilder rightCount = ViewBuilders.newBuilderForType(context, itemView, R.id.groRightCount);
					title.setText(votes.get(position).getSubject());
					// The left column shows option 2 and the right column shows option 1, so the
					// on-screen order is the reverse of the numbering.
					leftName.setText(votes.get(position).getVote2Name());
					// Appending "" turns the int count into text for setText.
					leftCount.setText(votes.get(position).getVote2Count() + "");
					rightName.setText(votes.get(position).getVote1Name());
					rightCount.setText(votes.get(position).getVote1Count() + "");
					
					
				}
			});
			
		}
		
		
		/**
		 * Returns this so the call can be chained after create.
		 */
		public CompBodyView setListener(ItemListener listener) {
			this.listener = listener;
			return this;
		}
		
		
		public interface ItemListener {
			public void onSelect(int position);
		}
		
		
	}

}
