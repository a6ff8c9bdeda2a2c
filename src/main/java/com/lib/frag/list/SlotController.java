/*
 * Holds a fixed list of slots, each a group of six view builders, and passes their clicks and long
 * presses to up to two listeners by slot index. The controller also keeps three standalone
 * builders: resetButtons hides them together, and two of the getters show them. Callers first size
 * the controller, fill every slot's buttons and then call bindAll. The attached callbacks read the
 * listener fields at click time, so listeners set after bindAll still receive events.
 */
package com.lib.frag.list;

import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

public class SlotController {
	
	/**
	 * Public and assigned directly by callers; activateFirst and resetButtons use it without a
	 * null check, so it must be set before either is called.
	 */
	public ViewBuilders.ViewBuilder primaryButton;
	/**
	 * Both listeners are optional; each callback checks each one for null and notifies whichever
	 * are set, this one first.
	 */
	private SlotSelectionListener groupFragment;
	private ArrayList<Slot> slots = new ArrayList<>();
	private SlotActionListener simpleFragment;
	private ViewBuilders.ViewBuilder tertiaryButton;
	private ViewBuilders.ViewBuilder secondaryButton;
	
	
	/**
	 * Creates numOfSlots slots whose buttons are all null; zero or a negative count leaves the
	 * list empty.
	 */
	public SlotController(int numOfSlots) {
		for (int i = 0; i < numOfSlots; i++) {
			slots.add(new Slot());
		}
	}
	
	/**
	 * position is captured as final so each callback reports its own slot index; for example, the
	 * buttons of slot 2 report 2. The long-press callback returns false to the builder.
	 */
	private void bindPrimary(final int position, ViewBuilders.ViewBuilder button) {
		button.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				if (groupFragment != null) {
					groupFragment.onSlotClick(position);
				}
				if (simpleFragment != null) {
					simpleFragment.onSlotClick(position);
				}
			}
		});
		button.setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {
				if (groupFragment != null) {
					groupFragment.onSlotLongClick(position);
				}
				if (simpleFragment != null) {
					simpleFragment.onSlotLongClick(position);
				}
				return false;
			}
		});
	}
	
	/**
	 * Differs from bindPrimary only on a click: the selection listener still gets onSlotClick,
	 * while the action listener gets onSlotDetailClick instead of onSlotClick.
	 */
	private void bindSecondary(final int position, ViewBuilders.ViewBuilder button) {
		button.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
			@Override
			public void onClick2() {
				if (groupFragment != null) {
					groupFragment.onSlotClick(position);
				}
				if (simpleFragment != null) {
					simpleFragment.onSlotDetailClick(position);
				}
			}
		});
		button.setLongClickListener(new ViewBuilders.ViewBuilder.LongClickCallback() {
			@Override
			public boolean onLongPress() {
				if (groupFragment != null) {
					groupFragment.onSlotLongClick(position);
				}
				if (simpleFragment != null) {
					simpleFragment.onSlotLongClick(position);
				}
				return false;
			}
		});
	}
	
	public void setGroupFragment(SlotSelectionListener fragment) {
		groupFragment = fragment;
	}
	
	public void setSimpleFragment(SlotActionListener fragment) {
		simpleFragment = fragment;
	}
	
	public void activateFirst() {
		this.primaryButton.showRoot();
	}
	
	/**
	 * Needs all three controller-level buttons set; a null one throws NullPointerException.
	 */
	public void resetButtons() {
		secondaryButton.hideViews();
		this.tertiaryButton.hideViews();
		this.primaryButton.hideViews();
	}
	
	public ArrayList<Slot> getSlots() {
		return slots;
	}
	
	/**
	 * Replaces the list as a whole; bindAll must run again so the new slots' buttons get
	 * callbacks.
	 */
	public void setSlots(ArrayList<Slot> slots) {
		this.slots = slots;
	}
	
	public Slot getSlot(int index) {
		return slots.get(index);
	}
	
	
	/**
	 * Calls showRoot on the builder before returning it, so reading it has a visible side effect;
	 * getSecondaryButton behaves the same way.
	 */
	public ViewBuilders.ViewBuilder getTertiaryButton() {
		tertiaryButton.showRoot();
		return tertiaryButton;
	}
	
	public void setTertiaryButton(ViewBuilders.ViewBuilder tertiaryButton) {
		this.tertiaryButton = tertiaryButton;
	}
	
	public ViewBuilders.ViewBuilder getSecondaryButton() {
		secondaryButton.showRoot();
		return secondaryButton;
	}
	
	public void setSecondaryButton(ViewBuilders.ViewBuilder secondaryButton) {
		this.secondaryButton = secondaryButton;
	}
	
	/**
	 * Uses the loop index as the slot position. Primary, secondary, quaternary and quinary get the
	 * primary routing, and tertiary and senary get the detail routing. Every slot must have all
	 * six set, or setting the callback on a null button throws.
	 */
	public void bindAll() {
		for (int i = 0; i < slots.size(); i++) {
			Slot slot = slots.get(i);
			bindPrimary(i, slot.primaryButton);
			bindPrimary(i, slot.secondaryButton);
			bindPrimary(i, slot.quaternaryButton);
			bindPrimary(i, slot.quinaryButton);
			bindSecondary(i, slot.tertiaryButton);
			bindSecondary(i, slot.senaryButton);
		}
		
		
	}
	
	/**
	 * An inner, non-static class, so a Slot can only be created with an enclosing controller, as
	 * the constructor does.
	 */
	public class Slot {
		public ViewBuilders.ViewBuilder primaryButton;
		public ViewBuilders.ViewBuilder secondaryButton;
		public ViewBuilders.ViewBuilder tertiaryButton;
		public ViewBuilders.ViewBuilder quaternaryButton;
		public ViewBuilders.ViewBuilder quinaryButton;
		public ViewBuilders.ViewBuilder senaryButton;
		
		public void setSecondaryButton(ViewBuilders.ViewBuilder secondaryButton) {
			this.secondaryButton = secondaryButton;
		}
		
		/**
		 * Calls showRoot each time it is read, as the tertiary, senary and quinary getters also
		 * do; getPrimaryButton and getQuaternaryButton return their builder without it.
		 */
		public ViewBuilders.ViewBuilder getSecondaryButton() {
			secondaryButton.showRoot();
			return secondaryButton;
		}
		
		public ViewBuilders.ViewBuilder getPrimaryButton() {
			return primaryButton;
		}
		
		public void setPrimaryButton(ViewBuilders.ViewBuilder primaryButton) {
			this.primaryButton = primaryButton;
		}
		
		public ViewBuilders.ViewBuilder getTertiaryButton() {
			tertiaryButton.showRoot();
			return tertiaryButton;
		}
		
		public void setTertiaryButton(ViewBuilders.ViewBuilder tertiaryButton) {
			this.tertiaryButton = tertiaryButton;
		}
		
		public ViewBuilders.ViewBuilder getSenaryButton() {
			senaryButton.showRoot();
			return senaryButton;
		}
		
		public void setSenaryButton(ViewBuilders.ViewBuilder senaryButton) {
			this.senaryButton = senaryButton;
		}
		
		public ViewBuilders.ViewBuilder getQuinaryButton() {
			quinaryButton.showRoot();
			return quinaryButton;
		}
		
		public void setQuinaryButton(ViewBuilders.ViewBuilder quinaryButton) {
			this.quinaryButton = quinaryButton;
		}
		
		public ViewBuilders.ViewBuilder getQuaternaryButton() {
			return quaternaryButton;
		}
		
		public void setQuaternaryButton(ViewBuilders.ViewBuilder quaternaryButton) {
			this.quaternaryButton = quaternaryButton;
		}
	}
	/**
	 * Callback interface for actions on slots
	 */
	public interface SlotActionListener {
		/**
		 * Called when the detail button is clicked
		 *
		 * @param position The position of the slot
		 */
		void onSlotDetailClick(int position);
		
		/**
		 * Called when the slot is clicked
		 *
		 * @param position The position of the slot
		 */
		void onSlotClick(int position);
		
		/**
		 * Called when the slot is long clicked
		 *
		 * @param position The position of the slot
		 */
		void onSlotLongClick(int position);
	}
	
	/**
	 * Callback interface for handling slot selection and long-press events
	 */
	public interface SlotSelectionListener {
		/**
		 * Called when a slot is clicked
		 *
		 * @param position The position of the selected slot
		 */
		void onSlotClick(int position);
		
		/**
		 * Called when a slot is long-pressed
		 *
		 * @param position The position of the long-pressed slot
		 */
		void onSlotLongClick(int position);
	}
}
