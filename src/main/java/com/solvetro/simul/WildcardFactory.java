/*
 * Recognizes the wildcard "?" that marks hidden letters, either in a single string or as the first
 * matching entry of a list.
 */
package com.solvetro.simul;

import com.lib.with.util.StringChecker;

import java.util.ArrayList;

public class WildcardFactory {
    // ------------------------------------------
	// public
    // ------------------------------------------
	public static class WildcardMatcher {
	    // ------------------------------------------
		private WildcardMatcher() { }
	    // ------------------------------------------
		public boolean isWildcard(String word) {
			// Only an exact match with WILDCARD counts, so "??" and "a?" are not wildcards.
			if (StringChecker.equalsNonEmpty(word, WILDCARD)) {
				return true;
			}
			return false;
		}
		// ------------------------------------------
		public int indexOfWildcard(ArrayList<String> row) {
			// Returns the index of the first wildcard, or -1 when the row has none or is empty.
			for (int i = 0; i < row.size(); i ++) {
				if (isWildcard(row.get(i))) {
					return i;
				}
			}
			return -1;
		}
		// ------------------------------------------
	}
    // ------------------------------------------
	public static WildcardMatcher newMatcher() {
		return new WildcardMatcher();
	}
    // ------------------------------------------
	// private
    // ------------------------------------------
	private WildcardFactory() { }
    // ------------------------------------------
	// constants
    // ------------------------------------------
	public static final String WILDCARD = "?";
    // ------------------------------------------
}
