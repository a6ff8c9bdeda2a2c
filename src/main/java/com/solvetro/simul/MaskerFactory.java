/*
 * Produces masked copies of a word list, in which some letters of each word become the wildcard
 * "?", and redraws until no two masked words are the same. A caller gets a Masker from newMasker,
 * supplies the words and a level through withWords, calls maskAll, and then reads getMasked.
 * getMasked returns null until maskAll has run.
 */
package com.solvetro.simul;

import com.lib.with.ctil.StringSplitter;
import com.lib.with.util.ListConverter;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringWrapperFactory;

import java.util.ArrayList;

public class MaskerFactory {
    // ------------------
    // public
    // ------------------
	public static class Masker {
		/**
		 * Sets how many letters maskCountFor hides in each word; only levels 0, 1 and 2 hide any.
		 */
		private int level = 0;
		private ArrayList<String> words = null;
		private ArrayList<String> masked = null;
		// ------------------
		private Masker() { }
		// ------------------
		public Masker withWords(ArrayList<String> words, int level) {
			// The list is copied, so later changes to the caller's list do not change what gets
			// masked.
			this.words = new ArrayList<String>();
			for (int i = 0; i < words.size(); i ++) this.words.add(words.get(i));
			this.level = level;
			return this;
		}
		// ------------------
		public Masker maskAll() {
			// Each pass masks every word again, starting from the original list. If "cat" and
			// "car" both come out as "ca?", the whole list is masked again.
			do {
				maskOnce();
			} while (ListConverter.toStringList(this.masked).hasDuplicates());
			return this;
		}
		// ------------------
		public ArrayList<String> getMasked() {
			return this.masked;
		}
		// ------------------
		private void maskOnce() {
			this.masked = new ArrayList<String>();
			for (int i = 0; i < this.words.size(); i ++) {
				this.masked.add(this.words.get(i));
			}
			for (int i = 0; i < this.masked.size(); i ++) {
				String word = this.masked.get(i);
				// pickMaskIndex skips positions that already hold "?", so each step hides a new
				// letter and the word loses exactly removeCount letters.
				int removeCount = maskCountFor(word);
				for (int j = 0; j < removeCount; j ++) {
				  int maskIndex = pickMaskIndex(word);
				  	   word = StringWrapperFactory.of(word).replaceCharAt(maskIndex, "?");
				  this.masked.set(i, word);
				}
			}
		}
		// ------------------
		private int maskCountFor(String word) {
			int count = 0;
			// Level 0 masks 1 letter, level 1 one or two, level 2 one to three, and other levels
			// none. Two-letter words always get 1. A count not below the length drops to one less
			// than the length so a letter stays visible: level 2 drawing 3 on "cat" masks 2.
			if (this.level == 0) count = 1;
			else if (this.level == 1) count = RandomUtil.newRandom().nextInt(2)+1;
			else if (this.level == 2) count = RandomUtil.newRandom().nextInt(3)+1;
			if (word.length() == 2) count = 1;
			else if (word.length() <= count) count = word.length() - 1;
			return count;
		}
		// ------------------
		private int pickMaskIndex(String word) {
			// Draws random positions until it finds one that does not already hold the wildcard.
			for (int i = RandomUtil.newRandom().nextInt(word.length()); true; i = RandomUtil.newRandom().nextInt(word.length())) {
				WildcardFactory.WildcardMatcher wm = WildcardFactory.newMatcher();
				if (!wm.isWildcard(StringSplitter.of(word).letterAt(i))) {
					return i;
				}
			}
		}
		// ------------------
	}
    // ------------------
	public static Masker newMasker() {
		return new Masker();
	}
	// ------------------
	// private
	// ------------------
    private MaskerFactory() { }
	// ------------------
}
