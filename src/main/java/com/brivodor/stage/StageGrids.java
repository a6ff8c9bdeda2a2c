/*
 * Builds the stage grid. Each refresh styles three tab headers, rebuilds a list of StageItem cells
 * from the stored stage rows of the current game, and binds them into a grid adapter. The binder
 * draws each cell's path segment and its lock, star or current state, and wires its clicks.
 * Tapping an open cell, or a locked one while AdManager.forceUpdate is set, stores the chosen game
 * and stage in GameProgress and starts GameAct. A long press enters a stage directly only under
 * forceUpdate. StageItem is the plain value each cell is drawn from.
 */
package com.brivodor.stage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.AdManager;
import com.base.cont.ColorThemeHolder;
import com.base.cont.DatabaseManager;
import com.base.data.GameStore;
import com.comm.game.GameProgress;
import com.comm.game.ResultManager;
import com.solvetro.act.GameAct;
import com.lib.view.views.ViewParams;
import com.lib.with.util.ProgressStore;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.GridFactory;
import com.lib.with.vtil.ItemAdapterFactory;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ToastBuilder;
import com.comm.init.TypefaceManager;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class StageGrids
{
	private StageGrids()
	{
	}

	public static StageGrid create(Context appContext, ViewGroup parentView)
	{
		return new StageGrid(appContext, parentView);
	}

	public static class StageGrid extends ViewParams
	{
		/**
		 * Passed with the item list to the adapter's bind call on every refresh.
		 */
		private static final int PAGE_SIZE = 4;
		private CellClickListener listener;
		private GridFactory.GridController adapter;
		/**
		 * Selects which of the three tabs is highlighted; each tab click sets it and redraws the
		 * whole grid.
		 */
		private int tabIndex = 0;
		private ViewBuilders.ViewBuilder tab1;
		private ViewBuilders.ViewBuilder tab2;
		private ViewBuilders.ViewBuilder tab3;
		private ArrayList<StageItem> items = new ArrayList<StageItem>();

		private StageGrid(Context appContext, ViewGroup parentView)
		{
			super(appContext, parentView, R.layout.stageview_body);
			adapter = GridFactory.create(context, container, R.id.gridView, R.layout.stageview_body_adapt);
			// Each tab's click sets tabIndex and calls refresh, which also rebuilds the items and
			// rebinds the adapter.
			tab1 = ViewBuilders.newBuilderForType(context, container, R.id.groTab1).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
			{
				@Override
				public void onClick2()
				{
					tabIndex = 0;
					refresh();
				}
			});
			tab2 = ViewBuilders.newBuilderForType(context, container, R.id.groTab2).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
			{
				@Override
				public void onClick2()
				{
					tabIndex = 1;
					refresh();
				}
			});
			tab3 = ViewBuilders.newBuilderForType(context, container, R.id.groTab3).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
			{
				@Override
				public void onClick2()
				{
					tabIndex = 2;
					refresh();
				}
			});
			// Only the first tab is visible at start; the other two still get their text and
			// colors in refresh.
			tab2.hideViews();
			tab3.hideViews();
			TypefaceManager.getApplier(context).apply(tab1).apply(tab2).apply(tab3);
		}

		private void selectTab(int maxTabCount)
		{
		}

		/**
		 * Fills the cells from the stage rows of the current game. As on the main screen, the
		 * current level is the "now" cell (status 2), a level with a score is open (1) and the
		 * rest are locked (0). A cell's score is its level, which enterStage stores.
		 */
		private void loadItems()
		{
			// Cleared first because refresh calls this every time and the rows are read again
			// through the DatabaseManager tag store.
			items.clear();
			GameProgress.StageInfo current = GameProgress.getStore(context).getCurrentStage();
			ArrayList<GameStore.GameEntry> stages = DatabaseManager.getInstance(context).getTagStore().selectByGame(current.getId());
			for (int i = 0; i < stages.size(); i++)
			{
				GameStore.GameEntry stage = stages.get(i);
				// Example: if getCarCount() returns 5, stage 5 is the now cell even when it has a
				// score, stage 3 with score 40 is open, and stage 7 with score 0 is locked. Stars
				// are rankOf of the score, or 0 for an unscored stage.
				int status = stage.getStage() == current.getCarCount() ? 2 : (stage.getScore() > 0 ? 1 : 0);
				items.add(new StageItem("" + stage.getStage(), current.getId(), stage.getStage(), stage.getScore() > 0 ? ResultManager.getResult(context).rankOf(stage.getScore()) : 0, status, R.drawable.stage_grix_open));
			}
		}

		private void onItemClick(int itemIndex)
		{
			// A locked cell normally just shows the lock toast; AdManager.forceUpdate lets it
			// through to enterStage, which still checks the score.
			if (items.get(itemIndex).getStatus() == 0 && !AdManager.forceUpdate)
			{
				ToastBuilder.make(context, ResourceUtil.getString(context, R.string.stage_lock)).show();
			}
			else
			{
				enterStage(itemIndex);
			}
		}

		private void notifyClick(int gridIndex, int itemIndex)
		{
			if (listener != null)
			{
				listener.onClick(gridIndex, itemIndex);
			}
		}

		// Chooses the path segment drawn behind a cell from its position in the 8-cell layout pattern
		private void updateWay(View cellLayout, final int position)
		{
			int resId;
			ViewBuilders.ViewBuilder wayBack = ViewBuilders.newBuilderForType(context, cellLayout, R.id.groWay);
			// The last cell is tested before position 0, so a one-item grid draws no segment.
			// Example with 10 items: cell 0 gets way_3, cell 3 way_69, cell 4 way_36, cell 7
			// way_09 and cell 8 way_03. Cells 1, 2, 5 and 6 get the center piece. Cell 9 is last
			// and gets nothing, because 9 % 8 is 1; a last cell gets way_9 only at 3 modulo 8.
			if (position == items.size() - 1)
			{
				if (position % 8 == 3)
				{
					resId = R.drawable.stage_way_9;
				}
				else
				{
					// Returns before any background is set on groWay.
					return;
				}
			}
			else if (position == 0)
			{
				resId = R.drawable.stage_way_3;
			}
			else if (position % 8 == 3)
			{
				resId = R.drawable.stage_way_69;
			}
			else if (position % 8 == 7)
			{
				resId = R.drawable.stage_way_09;
			}
			else if (position % 8 == 4)
			{
				resId = R.drawable.stage_way_36;
			}
			else if (position % 8 == 0)
			{
				resId = R.drawable.stage_way_03;
			}
			else
			{
				resId = R.drawable.stage_way_center;
			}
			// The drawable id is applied through setBackgroundColor, the builder method this file
			// uses for all its drawables.
			wayBack.setBackgroundColor(resId);
		}

		private void enterStage(int itemIndex)
		{
			// score holds the stage number, so a cell whose number is 0 is never entered.
			if (items.get(itemIndex).getScore() != 0)
			{
				GameProgress.getStore(context).setGame(items.get(itemIndex).getId());
				GameProgress.getStore(context).setStage(items.get(itemIndex).getId(), items.get(itemIndex).getScore());
				// Starts GameAct with clear-top and single-top requested, only after the game and
				// stage have been stored.
				ProgressStore.to(context, GameAct.class).setClearTop().setSingleTop().start();
			}
		}

		public StageGrid setListener(CellClickListener listener)
		{
			this.listener = listener;
			return this;
		}

		public void refresh()
		{
			// All three headers take the title that findStage returns for 1.
			tab1.setText(GameProgress.getStore(context).findStage(1).getTitle());
			tab2.setText(GameProgress.getStore(context).findStage(1).getTitle());
			tab3.setText(GameProgress.getStore(context).findStage(1).getTitle());
			int offColor = ColorThemeHolder.getThemeColors(context).getColor(R.color.c10);
			// The selected tab gets the tap_on drawable and primary text color; the other two get
			// tap_off and color c10.
			if (tabIndex == 0)
			{
				selectTab(1);
				tab1.setBackgroundColor(R.drawable.act_body_tap_on).setTextResource(ColorThemeHolder.getThemeColors(context).getPrimaryColor());
				tab2.setBackgroundColor(R.drawable.act_body_tap_off).setTextResource(offColor);
				tab3.setBackgroundColor(R.drawable.act_body_tap_off).setTextResource(offColor);
			}
			else if (tabIndex == 1)
			{
				selectTab(1);
				tab1.setBackgroundColor(R.drawable.act_body_tap_off).setTextResource(offColor);
				tab2.setBackgroundColor(R.drawable.act_body_tap_on).setTextResource(ColorThemeHolder.getThemeColors(context).getPrimaryColor());
				tab3.setBackgroundColor(R.drawable.act_body_tap_off).setTextResource(offColor);
			}
			else if (tabIndex == 2)
			{
				selectTab(1);
				tab1.setBackgroundColor(R.drawable.act_body_tap_off).setTextResource(offColor);
				tab2.setBackgroundColor(R.drawable.act_body_tap_off).setTextResource(offColor);
				tab3.setBackgroundColor(R.drawable.act_body_tap_on).setTextResource(ColorThemeHolder.getThemeColors(context).getPrimaryColor());
			}
			loadItems();
			// The adapter is cleared before the rebuilt list is bound.
			adapter.clearAdapter();
			adapter.bind(items, PAGE_SIZE).setBinder(new ItemAdapterFactory.ItemAdapter.ItemBinder()
			{
				@Override
				public void bind(View cellLayout, ArrayList list, final int position)
				{
					// Runs for each bound cell; position indexes items, and the click and
					// long-press callbacks capture it to act on that same cell.
					ViewBuilders.newBuilderType2(context, cellLayout, R.id.groMain);
					updateWay(cellLayout, position);
					ViewBuilders.ViewBuilder loc = ViewBuilders.newBuilderForType(context, cellLayout, R.id.groLoc);
					ViewBuilders.ViewBuilder btn = ViewBuilders.newBuilderForType(context, cellLayout, R.id.groTitle).setScaleUp().setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick2()
						{
							onItemClick(position);
						}
					}).setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback()
					{
						@Override
						public boolean onLongPress()
						{
							// A long press only acts when forceUpdate is set, and then skips the
							// lock toast and goes straight to enterStage; it returns true either
							// way.
							if (AdManager.forceUpdate)
							{
								enterStage(position);
							}
							return true;
						}
					});
					// The image and location marker are reset first, so a cell shows a star or
					// marker only if its status branch sets one; an open cell with 0 stars shows
					// no star.
					btn.setText(items.get(position).getTitle()).setImageRes(R.drawable.empty);
					int forecolor = ColorThemeHolder.getThemeColors(context).getColor(R.color.c8);
					loc.setBackgroundColor(R.drawable.empty);
					if (items.get(position).getStatus() == 0)
					{
						btn.setBackgroundColor(R.drawable.stage_grix_close).setTextResource(forecolor);
					}
					else if (items.get(position).getStatus() == 3)
					{
						btn.setBackgroundColor(items.get(position).getWayIcon());
						loc.setBackgroundColor(R.drawable.stage_grix_loc);
					}
					else if (items.get(position).getStatus() == 1)
					{
						btn.setBackgroundColor(R.drawable.stage_grix_open).setTextResource(ColorThemeHolder.getThemeColors(context).getPrimaryColor());
						if (items.get(position).getStars() == 1)
						{
							btn.setImageRes(R.drawable.star_reward1);
						}
						else if (items.get(position).getStars() == 2)
						{
							btn.setImageRes(R.drawable.star_reward2);
						}
						else if (items.get(position).getStars() == 3)
						{
							btn.setImageRes(R.drawable.star_reward3);
						}
					}
					else
					{
						// Status 2, the only other value loadItems produces, marks the current
						// stage: the now drawable with its number text cleared.
						btn.setBackgroundColor(R.drawable.stage_grix_now).setText("").setTextResource(forecolor);
					}
					TypefaceManager.getApplier(context).apply(btn);
				}
			});
		}

		public interface CellClickListener
		{
			void onClick(int gridPosition, int itemPosition);
		}
	}

	/**
	 * Immutable value for one cell, built by loadItems. Status 0 is locked, 1 open and 2 current;
	 * the binder also draws a status 3 with wayIcon and the location marker.
	 */
	public static class StageItem
	{
		private String title;
		private int id;
		/**
		 * Filled with the stage number by loadItems; enterStage passes it to setStage.
		 */
		private int score;
		/**
		 * A rank of 1 to 3 selects a star image on open cells; other values show none.
		 */
		private int stars;
		private int status;
		private int wayIcon;

		public int getStatus()
		{
			return status;
		}

		public StageItem(String itemTitle, int itemId, int itemScore, int itemStars, int _status, int _wayIcon)
		{
			title = itemTitle;
			id = itemId;
			score = itemScore;
			stars = itemStars;
			status = _status;
			wayIcon = _wayIcon;
		}

		public int getId()
		{
			return id;
		}

		public int getWayIcon()
		{
			return wayIcon;
		}

		public int getScore()
		{
			return score;
		}

		public int getStars()
		{
			return stars;
		}

		public String getTitle()
		{
			return title;
		}
	}
}
