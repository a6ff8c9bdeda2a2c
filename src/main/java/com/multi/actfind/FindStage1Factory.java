/*
 * Builds the stage-one room of the find game: five item views the player must find by tapping,
 * plus helper views whose drag or tap uncovers them. Each helper callback moves its item into
 * state five and then passes the stored session back into setPresenter, so a session must be set
 * before any gesture arrives. A tap on an item in that state pulses a check mark and, inside the
 * animation's condition callback, marks the matching FindItem done in the session. When the
 * session's state is 0, setPresenter also rebuilds every item and helper from the stored gained
 * flags, so a found item stays found.
 */
package com.multi.actfind;

import android.content.Context;
import android.view.ViewGroup;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;

/**
 * Stage 1 (the mudflat trip): cloth, towel, hoe, salt and bucket are hidden in a room. Each is
 * uncovered by a drag or a tap on a helper, then found by tapping it; the box in the closet hides
 * the gift.
 */
public class FindStage1Factory {
	private FindStage1Factory() {
	}

	/**
	 * Each call builds a new view inflated into parent; callers must then call setPresenter on it.
	 */
	public static FindStage1View create(Context context, ViewGroup parent) {
		return new FindStage1View(context, parent);
	}

	/**
	 * Items: normal = hidden, checked (5) = uncovered and ready to be tapped, active (1) = found.
	 * The salt is pressed (8) once the ketchup is gone and checked once it is filled.
	 */
	public static class FindStage1View extends ViewParams {
		FindBottomPanelFactory.BottomPanelView panel;
		/**
		 * Null until the first setPresenter call; every gesture callback hands this same session
		 * back to setPresenter.
		 */
		FindManager.FindSession session;

		/**
		 * The first five builders named in these two lines are items; closet, drawer, pillow,
		 * ketchup, saltFill, sinkDrawer and box are the helpers that act on them.
		 */
		ViewBuilder closet, cloth, drawer, towel, pillow, hoe;
		ViewBuilder ketchup, saltFill, salt, sinkDrawer, bucket, box;

		private FindStage1View(Context context, ViewGroup parent) {
			super(context, parent, R.layout.findview_body_stage1);
			setMode(1);

			panel = FindBottomPanelFactory.create(context, container);

			// Items are built first because uncover captures its target item, and that reference
			// must already exist when the callback is made.
			cloth = item(R.id.groCloth);
			towel = item(R.id.groTowel);
			hoe = item(R.id.groHoe);
			salt = item(R.id.groSalt);
			bucket = item(R.id.groBucket);

			closet = uncover(R.id.groCloset, R.drawable.find_s1_cloth, cloth);
			drawer = uncover(R.id.groDrawer, R.drawable.find_s1_towel, towel);
			pillow = uncover(R.id.groPillow, R.drawable.find_s1_pillow, hoe);

			// The ketchup must go to the sink before the salt can be filled.
			ketchup = ViewBuilders.newBuilderForType(context, container, R.id.groKetchup)
					.setDragListener(R.drawable.find_s1_ketchup, new ViewBuilder.DragCallback() {
						@Override
						public void onDragAction(int action) {
							// The check on normal state makes this fire only once: after
							// setStateEight the salt is no longer normal, so a second drop is
							// ignored.
							if (action == 5 && salt.isNormalState()) {
								SoundManager.getInstance(context).playAction0();
								ketchup.setDragFlag(true);
								// Moving the salt to state eight is what later lets the saltFill
								// drag succeed at its own pressed-state check.
								salt.setStateEight();
								setPresenter(session);
							}
						}
					});
			saltFill = ViewBuilders.newBuilderForType(context, container, R.id.groSaltFill)
					.setDragListener(R.drawable.find_s1_salt, new ViewBuilder.DragCallback() {
						@Override
						public void onDragAction(int action) {
							// Filling needs the salt in state eight, so the ketchup must already
							// have been dragged away.
							if (action == 5 && salt.isPressedState()) {
								SoundManager.getInstance(context).playAction0();
								saltFill.setDragFlag(true);
								salt.setStateFive();
								setPresenter(session);
							} else if (action == 5) {
								// A fill dropped too early goes back to its start, ready to be
								// tried again.
								saltFill.resetView();
							}
						}
					});
			sinkDrawer = ViewBuilders.newBuilderForType(context, container, R.id.groSinkDrawer)
					.setOnIndexClickListener(new ViewBuilder.IndexClickCallback() {
						@Override
						public void onIndexClick(int index) {
							// The bucket check lets the sink drawer open only once, while the
							// bucket is still hidden.
							if (bucket.isNormalState()) {
								SoundManager.getInstance(context).playAction0();
								sinkDrawer.setStateFive();
								bucket.setStateFive();
								setPresenter(session);
							}
						}
					});
			closet.setTextResId(R.drawable.find_s1_closet);
			drawer.setTextResId(R.drawable.find_s1_draw_close);
			pillow.setTextResId(R.drawable.find_s1_pillow);
			ketchup.setTextResId(R.drawable.find_s1_ketchup);
			saltFill.setTextResId(R.drawable.find_s1_salt);

			box = ViewBuilders.newBuilderForType(context, container, R.id.groBox)
					.setDragListener(R.drawable.find_s1_box_closet, new ViewBuilder.DragCallback() {
						@Override
						public void onDragAction(int action) {
							// Every drag action goes to claimGiftInSlot, which decides what to do
							// with it; no state is checked here.
							GiftViews.create(context).claimGiftInSlot(MissionKind.FindBox, box, action).show();
						}
					});
		}

		/**
		 * An item found by tapping it once it is uncovered; a tap on a hidden item is a miss.
		 */
		private ViewBuilder item(int id) {
			// The one-slot array lets the callback refer to the builder that the chained call only
			// returns after the listener is attached.
			final ViewBuilder[] holder = new ViewBuilder[1];
			holder[0] = ViewBuilders.newBuilderForType(context, container, id)
					.setOnIndexClickListener(new ViewBuilder.IndexClickCallback() {
						@Override
						public void onIndexClick(int index) {
							onItemClicked(holder[0]);
						}
					});
			return holder[0];
		}

		/**
		 * A helper dragged off its place uncovers the item under it.
		 */
		private ViewBuilder uncover(int id, int dragRes, final ViewBuilder target) {
			final ViewBuilder[] holder = new ViewBuilder[1];
			holder[0] = ViewBuilders.newBuilderForType(context, container, id)
					.setDragListener(dragRes, new ViewBuilder.DragCallback() {
						@Override
						public void onDragAction(int action) {
							if (action == 5 && target.isNormalState()) {
								SoundManager.getInstance(context).playAction0();
								holder[0].setDragFlag(true);
								target.setStateFive();
								setPresenter(session);
							}
						}
					});
			return holder[0];
		}

		private void onItemClicked(final ViewBuilder item) {
			// Only an uncovered item (state five) counts as found; markDone runs inside the
			// animation's condition callback rather than at the tap itself.
			if (item.isCheckedState()) {
				SoundManager.getInstance(context).playAnswer0();
				item.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), new ViewBuilder.ConditionCallback() {
					@Override
					public boolean onCondition() {
						item.setVisibleState().setImageRes(R.drawable.empty);
						session.markDone(itemOf(item));
						return false;
					}
				});
			} else if (!item.isActiveState()) {
				SoundManager.getInstance(context).playAnswer1();
				item.setImageRes(R.drawable.icon_x_red).attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
			}
		}

		/**
		 * Maps items and helpers alike to their FindItem, so restore can pass either one; for
		 * example, itemOf(pillow) gives FindHoe. Anything not listed, such as bucket or
		 * sinkDrawer, falls through to FindBucket.
		 */
		private FindItem itemOf(ViewBuilder item) {
			if (item == cloth || item == closet) {
				return FindItem.FindCloth;
			} else if (item == towel || item == drawer) {
				return FindItem.FindTowel;
			} else if (item == hoe || item == pillow) {
				return FindItem.FindHoe;
			} else if (item == salt || item == ketchup || item == saltFill) {
				return FindItem.FindSalt;
			} else {
				return FindItem.FindBucket;
			}
		}

		// Items already found stay found, with their helpers locked; the others start over.
		private void restore(ViewBuilder item, ViewBuilder... helpers) {
			// The gained flag comes from storage through FindItem.isGained, not from the session.
			boolean gained = itemOf(item).isGained(context);
			if (gained) {
				item.setVisibleState();
			} else {
				item.resetView();
			}
			for (ViewBuilder helper : helpers) {
				// Each helper is reset and its drag flag follows gained. For a gained salt, for
				// example, both ketchup and saltFill are locked in state five, so their drag
				// callbacks cannot fire again.
				helper.resetView().setDragFlag(gained);
				if (gained) {
					helper.setStateFive();
				}
			}
		}

		public void setPresenter(FindManager.FindSession model) {
			session = model;
			panel.bindModel(model);
			// Stored flags are read back only before play starts.
			if (model.getState() == 0) {
				restore(cloth, closet);
				restore(towel, drawer);
				restore(hoe, pillow);
				restore(salt, ketchup, saltFill);
				restore(bucket, sinkDrawer);
				box.resetView();
			}
			// These state images are set on every call, including the calls made from helper
			// callbacks after a state change, not only when state is 0.
			sinkDrawer.setStateValues(1, R.drawable.find_s1_sink_close, R.drawable.find_s1_sink_open,
					R.drawable.find_s1_sink_open, R.drawable.find_s1_sink_close, R.drawable.find_s1_sink_close);
			cloth.setStateValues(1, R.drawable.empty, R.drawable.empty,
					R.drawable.find_s1_cloth, R.drawable.empty, R.drawable.empty);
			towel.setStateValues(1, R.drawable.empty, R.drawable.empty,
					R.drawable.find_s1_towel, R.drawable.empty, R.drawable.empty);
			hoe.setStateValues(1, R.drawable.empty, R.drawable.empty,
					R.drawable.find_s1_hoe, R.drawable.empty, R.drawable.empty);
			salt.setStateValues(1, R.drawable.find_s1_ketchup, R.drawable.empty,
					R.drawable.find_s1_salt, R.drawable.find_s1_salt_open, R.drawable.empty);
			bucket.setStateValues(1, R.drawable.empty, R.drawable.empty,
					R.drawable.find_s1_bucket, R.drawable.empty, R.drawable.empty);
		}
	}
}
