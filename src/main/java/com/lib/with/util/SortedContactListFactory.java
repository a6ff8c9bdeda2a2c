/*
 * Collects contacts built from a name and an int value, and sorts them by that value. obtain
 * returns a new list on every call. Both sort methods reorder the same backing list in place and
 * return it, so getItems reflects the most recent sort.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortedContactListFactory {

	private static SortedContactListFactory instance;

	private SortedContactListFactory() {

	}

	private SortedContactList newList() {

		return new SortedContactList();
	}

	public static SortedContactList obtain() {

		if (instance == null)
			instance = new SortedContactListFactory();

		return instance.newList();
	}

	public class SortedContactList {

		/**
		 * Package-visible and returned directly by getItems, so changes made outside alter the
		 * list that gets sorted.
		 */
		ArrayList<ContactFactory.Contact> items;

		private SortedContactList() {

			items = new ArrayList<ContactFactory.Contact>();
		}

		public void add(String name, int value) {

			items.add(ContactFactory.getBuilder().newContact(name, value));
		}

		public ArrayList<ContactFactory.Contact> getItems() {

			return items;
		}

		public ArrayList<ContactFactory.Contact> sortAscending() {

			// Collections.sort is stable, so contacts with equal values keep their insertion
			// order; values 5, 2, 9 become 2, 5, 9.
			Collections.sort(items, new Comparator<ContactFactory.Contact>() {

				@Override
				public int compare(ContactFactory.Contact o1, ContactFactory.Contact o2) {

					return ComparableFactory.ofInts(o1.getValue(), o2.getValue()).compareAscending();
				}
			});

			return items;
		}

		public ArrayList<ContactFactory.Contact> sortDescending() {

			// A new ComparablePair is built for each comparison; values 5, 2, 9 become 9, 5, 2.
			Collections.sort(items, new Comparator<ContactFactory.Contact>() {

				@Override
				public int compare(ContactFactory.Contact o1, ContactFactory.Contact o2) {

					return ComparableFactory.ofInts(o1.getValue(), o2.getValue()).compareDescending();
				}
			});

			return items;
		}
	}
}
