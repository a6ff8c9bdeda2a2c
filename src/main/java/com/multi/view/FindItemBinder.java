/*
 * Draws one row of the hint dialog for a find session's stage, read from the HintView's findItems
 * at the given position. A tap on any of the row's four views calls useHint with type 0, which
 * does nothing once the stage has a saved hint. A long press redraws the whole list through
 * bindFind. The title image shows the saved hint, or the hintno string while the hint button stays
 * visible, and the button shows the getIndex() value of catalog item 1.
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
import com.multi.actfind.FindManager;
import com.multi.view.HintViewFactory.HintView;

import java.util.ArrayList;

class FindItemBinder implements ItemAdapter.ItemBinder
{
	final HintView hintView;
	final FindManager.FindSession session;


	FindItemBinder(HintView hintView, FindManager.FindSession session)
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
				hintView.useHint(position, 0);
			}
		});

		// 상단 텍스트
		ViewBuilder titleBuilder = ViewBuilders.newBuilderForType(hintView.context, itemView, R.id.groTitle)
		.setClickCallback(new ViewBuilder.ClickCallback() {
			public void onClick2() {
				hintView.useHint(position, 0);
			}
		}).setLongClickListener(new ViewBuilder.LongClickCallback() {
			// Clears the stored hint only while AdManager.forceUpdate is set; the rebind runs
			// either way and installs fresh items and a new binder from the same session.
			@Override
			public boolean onLongPress() {
				// 데이터 초기화
				if(AdManager.forceUpdate)
					hintView.findItems.get(position).clear(hintView.context);

				// 다시 그려주기
				hintView.bindFind(session);
				return true;
			}
		});

		// 힌트 버튼
		ViewBuilder hintBuilder = ViewBuilders.newBuilderForType(hintView.context, itemView, R.id.groHint)
		.setScaleDown().setClickCallback(new ViewBuilder.ClickCallback() {
			public void onClick2() {
				hintView.useHint(position, 0);
			}
		});

		// 리소스
		ViewBuilders.newBuilderForType(hintView.context, itemView, R.id.groLeft)
		.setScaleDown().setClickCallback(new ViewBuilder.ClickCallback() {
			public void onClick2() {
				hintView.useHint(position, 0);
			}
		}).setTextResId(hintView.findItems.get(position).getImageRes());

		// 힌트 표시
		titleBuilder.setText("");
		String url;
		// A saved hint hides the hint button, matching useHint's early return for an unlocked
		// stage; without one the button is shown and the title image falls back to the hintno
		// string.
		if(StringUtil.hasText(hintView.findItems.get(position).getHint(hintView.context)))
		{
			hintBuilder.hideViews();
			url = hintView.findItems.get(position).getHint(hintView.context);
		}
		else
		{
			hintBuilder.showRoot();
			url = ResourceUtil.getString(hintView.context, R.string.hintno);
		}
		titleBuilder.setImageUrl(url);

		// 아이템 수량에 따른 버튼 표시
		ItemCatalog.CarItem item = ItemCatalog.getStore(hintView.context).findItem(1);
		// For example, a getIndex() of 3 selects the button and labels it x3; zero or less
		// deselects it and shows +, and a tap then makes useHint open the gold item dialog.
		if(item.getIndex() > 0)
			hintBuilder.setSelectedFlag(true).setText("x" + item.getIndex());
		else
			hintBuilder.setSelectedFlag(false).setText("+");
	}
}
