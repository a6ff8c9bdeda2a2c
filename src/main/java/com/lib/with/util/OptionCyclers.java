package com.lib.with.util;

import java.util.ArrayList;

public class OptionCyclers {

	private static OptionCyclers instance;
	
	private OptionCyclers(){
		
	}
	
	private OptionCycler newBuilder(){
		return new OptionCycler();
	}
	
	public static OptionCycler getBuilder(){
		if (instance == null) instance = new OptionCyclers();
		return instance.newBuilder();
	}
	
	/**
	 * index points at the current choice. An empty list makes nextLabel and nextValue throw.
	 */
	public class OptionCycler {
		
		int index;
		ArrayList<ContactFactory.Contact> choices = new ArrayList<ContactFactory.Contact>();
		ArrayList<ContactFactory.NameValuePair> pairs = new ArrayList<ContactFactory.NameValuePair>();
		
		private OptionCycler(){
		}

		/** Add a new option labelled with its position in the list */
		public OptionCycler addIndexedItem(int value){
			// The label is the position at insertion; for example, the third item added is
			// labelled "2".
			choices.add(ContactFactory.getBuilder().newContact(choices.size() + "", value));
			return this;
		}
		
		/** Add a new option to the cycler, with the given label */
		public OptionCycler addItem(String label, int value){
			choices.add(ContactFactory.getBuilder().newContact(label, value));
			return this;
		}
		
		public OptionCycler addPair(String name, String value){
			pairs.add(ContactFactory.getBuilder().newPair(name, value));
			return this;
		}
		
		/**
		 * Set the cycler's position by looking for this value
		 */
		public OptionCycler selectValue(int value){
			// With duplicate values the last match wins. With no match, index is left unchanged.
			for (int i = 0; i < choices.size(); i++){
				ContactFactory.Contact c = choices.get(i);
				if (c.getValue() == value){
					index = i;
				}
			}
			return this;
		}
		
		/**
		 * Clear all options and pairs so the cycler can be reused
		 */
		public OptionCycler reset(){
			index = 0;
			// New lists are created, so lists taken from this cycler before are not emptied.
			choices = new ArrayList<ContactFactory.Contact>();
			pairs = new ArrayList<ContactFactory.NameValuePair>();
			return this;
		}

		/**
		 * Step to the next entry in the cycler, the label
		 * 
		 * @return the label string
		 */
		public String nextLabel(){
			// Advances before reading, so the first call after building returns the second choice,
			// wrapping from the last back to 0. With one choice it always returns that one.
			index ++;
			if (index > choices.size() - 1) index = 0;
			return choices.get(index).getLabel();
		}
		
		/**
		 * Step to the next entry in the cycler, the value
		 * 
		 * @return the value
		 */
		public int nextValue(){
			index ++;
			if (index > choices.size() - 1) index = 0;
			return choices.get(index).getValue();
		}
		
	}
}
