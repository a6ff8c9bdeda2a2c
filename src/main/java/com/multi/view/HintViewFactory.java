/*
 * Builds a confirm dialog that lists hint rows for one of four sources: find, quiz, trip or game.
 * Each bind method stores its session, builds the row list and installs the matching binder, whose
 * taps call useHint with the row position and a type code (0 find, 1 quiz, 2 job, 3 trip). useHint
 * returns if that row already has a saved hint; otherwise it calls useItem on catalog item 1 when
 * its getIndex() is above zero, or first opens a GoldItemDialog and goes on only on result 1.
 * applyHint saves the hint and rebinds the same source so the rows redraw, and closing reports a
 * code through HintListener.
 */
package com.multi.view;

import android.content.Context;

import com.comm.gold.GoldItemDialog;
import com.comm.game.ItemCatalog;
import com.comm.view.ConfirmDialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.ctil.IntList;
import com.lib.with.util.ResourceUtil;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ListViewFactory;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actfind.FindItem;
import com.multi.actfind.FindManager;
import com.multi.actquiz.QuizItem;
import com.multi.actquiz.QuizManager;
import com.multi.acttrip.StageManager;
import com.multi.acttrip.TripQuest;
import com.multi.game.GameSessionFactory;
import com.multi.job.Situation;

import java.util.ArrayList;

public class HintViewFactory
{
	private HintViewFactory() {}


	public static HintView create(Context context)
	{
		return new HintView(context);
	}



	public static class HintView extends ConfirmDialogView
	{
		public interface HintListener
		{
			void onHint(int result);
		}

		/**
		 * Gets a result code when the dialog closes: 0 from the main or close area, 0x09 on
		 * cancel; when it is null the code is dropped.
		 */
		HintListener listener;
		ListViewFactory.ListBinder adapter;

		// source
		FindManager.FindSession findSource;
		/**
		 * Each source keeps the session last passed to its bind method, so applyHint can rebuild
		 * the same rows after a hint is saved.
		 */
		QuizManager.QuizSession quizSource;
		StageManager.StageProgress tripSource;
		GameSessionFactory.GameSession gameSource;

		// items
		ArrayList<FindItem> findItems;
		ArrayList<QuizItem> quizItems;
		ArrayList<TripQuest> tripItems;
		ArrayList<Integer> jobIds;
		/**
		 * The question order chosen in bindQuiz; QuizItemBinder's long press passes it back when
		 * it rebinds.
		 */
		int quizId;


		private HintView(Context context)
		{
			super(context, R.layout.multiview_dit_hint, 0);

			adapter = ListViewFactory.create(context, contentView, R.id.listView, R.layout.multiview_dit_hint_adapt);

			// Both the main and the close area report result 0 to the listener before the dialog
			// closes.
			mainGroup.setClickCallback(new ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {
					finishHint(0, true);
					dismiss();
				}
			});
			closeGroup.setClickCallback(new ViewBuilder.ClickCallback() {
				@Override
				public void onClick2() {
					finishHint(0, true);
					dismiss();
				}
			});
			titleGroup.setText(ResourceUtil.getString(context, R.string.hint));
			topGroup.setImageRes(R.drawable.car_hint_full);
		}


		@Override
		public void onCancelled() {
			// Reports 0x09 and passes false, so finishHint does not call dismiss here.
			finishHint(0x09, false);
		}


		private void finishHint(int result, boolean finish)
		{
			SoundManager.getInstance(context).playAnswer2();

			if(listener != null)
				listener.onHint(result);
			if(finish)
				dismiss();
		}


		/**
		 * pos indexes the list that matches type (0 findItems, 1 quizItems, 2 jobIds, 3
		 * tripItems), so the bind method for that type must have run first.
		 */
		final void useHint(int pos, int type)
		{
			// skip when the hint is already unlocked
			if(type == 0)
			{
				FindItem item = findItems.get(pos);

				if(StringUtil.hasText(item.getHint(context)))
					return;
			}
			else if(type == 1)
			{
				QuizItem item = quizItems.get(pos);

				if(StringUtil.hasText(item.getSavedHint(context)))
					return;
			}
			else if(type == 2)
			{
				if(StringUtil.hasText(Situation.fromCode(jobIds.get(pos)).loadHint(context)))
					return;
			}
			else if(type == 3)
			{
				TripQuest item = tripItems.get(pos);

				if(StringUtil.hasText(item.getHint(context)))
					return;
			}


			// use a hint item, or offer to get more
			final ItemCatalog.CarItem item = ItemCatalog.getStore(context).findItem(1);
			// Final copies captured by the dialog listener, which runs after the gold item dialog
			// returns.
			final int ridx = pos;
			final int rtype = type;
			if(item.getIndex() > 0)
			{
				SoundManager.getInstance(context).playResult5();
				applyHint(item, pos, type);
			}
			else
			{
				SoundManager.getInstance(context).playAnswer2();
				GoldItemDialog.create(context).setListener(new GoldItemDialog.GoldItemView.ItemListener() {
					@Override
					public void onResult(int result) {
						// Only result 1 applies the hint; any other result leaves the row as it
						// was and calls nothing on the catalog here.
						if(result == 1)
							applyHint(item, ridx, rtype);
					}
				}).bind(item).show();
			}
		}


		/**
		 * useItem runs before the hint is saved, whatever the type; the rebind then installs a
		 * binder that reads the saved hint and hides that row's hint button.
		 */
		private void applyHint(ItemCatalog.CarItem item, int pos, int type)
		{
			// consume one item and unlock the hint
			ItemCatalog.getStore(context).useItem(item.getId());
			if(type == 0)
			{
				findItems.get(pos).save(context);
				bindFind(findSource);
			}
			else if(type == 1)
			{
				quizItems.get(pos).saveHint(context);
				bindQuiz(quizSource, quizId);
			}
			else if(type == 2)
			{
				Situation.fromCode(jobIds.get(pos)).saveHint(context);
				bindGame(gameSource);
			}
			else if(type == 3)
			{
				tripItems.get(pos).saveHint(context);
				bindTrip(tripSource);
			}
		}


		public HintView setListener(HintListener listener)
		{
			this.listener = listener;
			return this;
		}


		public HintView bindFind(FindManager.FindSession session)
		{
			findSource = session;
			findItems = session.getStages();

			adapter.setItems(findItems).setBinder(new FindItemBinder(this, session));

			return this;
		}


		public HintView bindQuiz(QuizManager.QuizSession session, int stage)
		{
			quizSource = session;
			quizId = stage;
			// Keeps at most one question: the one whose order in its stage equals the given
			// question index. If no question matches, the list stays empty and no row is shown.
			quizItems = new ArrayList<QuizItem>();
			for(int i=0; i<session.getQuestions().size(); i++)
			{
				if(session.getQuestions().get(i).getOrder() == quizId)
				{
					quizItems.add(session.getQuestions().get(i));
					break;
				}
			}

			adapter.setItems(quizItems).setBinder(new QuizItemBinder(this, session));

			return this;
		}


		public HintView bindTrip(StageManager.StageProgress session)
		{
			tripSource = session;
			tripItems = session.getStages();

			adapter.setItems(tripItems).setBinder(new TripItemBinder(this, session));

			return this;
		}


		public HintView bindGame(GameSessionFactory.GameSession session)
		{
			gameSource = session;
			// Prepends Situation.Car's code, so the first row is always that situation: if the
			// mission key yields 5 and 7, jobIds holds Car's code, 5, 7.
			jobIds = IntList.of(session.getMissionFlow().getMissionKey()).getValues();
			jobIds.add(0, Situation.Car.getCode());

			adapter.setItems(jobIds).setBinder(new JobItemBinder(this, session));

			return this;
		}
	}
}
