/*
 * Draws one row of the hint dialog for a game session, one per situation code in HintView.jobIds,
 * whose first entry is Situation.Car. Every tap calls useHint with type 2, and a long press
 * redraws the list through bindGame. The left view is hidden, and the title shows the situation's
 * label with its saved hint as the image, or the hintno string while the hint button stays
 * visible.
 */
package com.multi.view;

import android.view.View;

import com.base.cont.AdManager;
import com.comm.game.ItemCatalog;
import com.lib.with.util.ResourceUtil;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ItemAdapterFactory.ItemAdapter;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.GameSessionFactory;
import com.multi.job.Situation;
import com.multi.view.HintViewFactory.HintView;

import java.util.ArrayList;

class JobItemBinder implements ItemAdapter.ItemBinder
{
	final HintView hintView;
	final GameSessionFactory.GameSession session;


	JobItemBinder(HintView hintView, GameSessionFactory.GameSession session)
	{
		this.hintView = hintView;
		this.session = session;
	}


	@Override
	public void bind(View itemView, ArrayList list, final int position)
	{
		// 기본 배경
		ViewBuilders.newBuilderType2(hintView.context, itemView, R.id.groMain)
		.setClickCallback(new ViewBuilder.ClickCallback() {
			public void onClick2() {
				hintView.useHint(position, 2);
			}
		});

		// 상단 텍스트
		ViewBuilder titleBuilder = ViewBuilders.newBuilderForType(hintView.context, itemView, R.id.groTitle)
		.setClickCallback(new ViewBuilder.ClickCallback() {
			public void onClick2() {
				hintView.useHint(position, 2);
			}
		}).setLongClickListener(new ViewBuilder.LongClickCallback() {
			// Clears the situation's hint only while AdManager.forceUpdate is set; bindGame then
			// rebuilds jobIds from the mission flow in either case.
			@Override
			public boolean onLongPress() {
				// 데이터 초기화
				if(AdManager.forceUpdate)
					Situation.fromCode(hintView.jobIds.get(position)).clearHint(hintView.context);

				// 다시 그려주기
				hintView.bindGame(session);
				return true;
			}
		});

		// 힌트 버튼
		ViewBuilder hintBuilder = ViewBuilders.newBuilderForType(hintView.context, itemView, R.id.groHint)
		.setScaleDown().setClickCallback(new ViewBuilder.ClickCallback() {
			public void onClick2() {
				hintView.useHint(position, 2);
			}
		});

		// 리소스
		ViewBuilders.newBuilderForType(hintView.context, itemView, R.id.groLeft)
		.setScaleDown().setClickCallback(new ViewBuilder.ClickCallback() {
			public void onClick2() {
				hintView.useHint(position, 2);
			}
		}).hideViews();

		// 힌트 표시
		Situation job = Situation.fromCode(hintView.jobIds.get(position));
		// When fromCode finds no situation for the code, the title and hint button are left
		// untouched and only the item count below is still set.
		if(job != null)
		{
			if(StringUtil.hasText(job.loadHint(hintView.context)))
			{
				hintBuilder.hideViews();
				titleBuilder.setText(job.getLabel()).setImageUrl(job.loadHint(hintView.context));
			}
			else
			{
				hintBuilder.showRoot();
				titleBuilder.setText(job.getLabel()).setImageUrl(ResourceUtil.getString(hintView.context, R.string.hintno));
			}
		}

		// 아이템 수량에 따른 버튼 표시
		ItemCatalog.CarItem item = ItemCatalog.getStore(hintView.context).findItem(1);
		// A positive getIndex() selects the button and shows x followed by the value, e.g. x2;
		// zero or less deselects it and shows +.
		if(item.getIndex() > 0)
			hintBuilder.setSelectedFlag(true).setText("x" + item.getIndex());
		else
			hintBuilder.setSelectedFlag(false).setText("+");
	}
}
