/*
 * Collects the letters hidden by masks into a pool and shuffles it. A Scrambler gets parallel
 * lists of original words and masked words through withWords. scramble then takes, for each "?" in
 * a mask, the letter at the same index of the matching original word. The pool is read with
 * getLetters, which returns null until scramble has run.
 */
package com.solvetro.simul;

import com.lib.with.ctil.StringSplitter;
import com.lib.with.util.ListConverter;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringChecker;

import java.util.ArrayList;

public class ScrambleFactory {
    // ------------------
    // public
    // ------------------
	public static class Scrambler {
		/**
		 * The caller's list itself is kept, not a copy, and it is read by index in step with
		 * masks.
		 */
		private ArrayList<String> words = null;
		private ArrayList<String> masks = null;
		private ArrayList<String> letters = null;
		// ------------------
		private Scrambler() { }
		// ------------------
		public Scrambler scramble(boolean hasDuplicates) {
			this.letters = new ArrayList<String>();
			for (int i = 0; i < this.masks.size(); i ++) {
				String word = this.masks.get(i);
				String origin = this.words.get(i);
				for (int j = 0; j < word.length(); j ++) {
					WildcardFactory.WildcardMatcher wm = WildcardFactory.newMatcher();
					// With the word "cat" and the mask "c?t", only "a" is collected.
					if (wm.isWildcard(StringSplitter.of(word).letterAt(j))) {
						this.letters.add(StringSplitter.of(origin).letterAt(j));
					}
				}
			}
			// Verify if there are no duplicates
			if (!hasDuplicates) {
				// Any repeated letter makes scramble return null instead of the Scrambler, so
				// callers must check the result before chaining.
				for (int i = 0; i < this.letters.size(); i ++) {
					for (int j = 0; j < this.letters.size(); j ++) {
						if (i != j && StringChecker.equalsNonEmpty(this.letters.get(i), this.letters.get(j))) {
							return null;
						}
					}
				}
			}
			// Scramble letters
			this.letters = ListConverter.toStringList(this.letters).shuffle();
			return this;
		}
		// ------------------
		public Scrambler withWords(ArrayList<String> words, ArrayList<String> masks) {
			this.words = words;
			this.masks = masks;
			return this;
		}
		// ------------------
		public ArrayList<String> getLetters() {
			return this.letters;
		}
		// ------------------
		// true when the letters still follow the order of the original words
		private boolean isInOriginalOrder() {
			// Joins the letters of every original word in order and compares them index by index
			// with the pool; only indices present in both are checked.
			ArrayList<String> all = new ArrayList<String>();
			for (int i = 0; i < this.words.size(); i ++) {
				String word = this.words.get(i);
				for (int j = 0; j < word.length(); j ++) {
					all.add(StringSplitter.of(word).letterAt(j));
				}
			}
			for (int i = 0; i < all.size(); i ++) {
				for (int j = 0; j < this.letters.size(); j ++) {
					if (i == j && !StringChecker.equalsNonEmpty(all.get(i), this.letters.get(j))) {
						return false;
					}
				}
			}
			return true;
		}
		// ------------------
		private void insertLetters(ArrayList<String> words) {
			for (int i = 0; i < words.size(); i ++) {
				// The first letter of each word goes to a random index. Each later letter is
				// redrawn until its index falls after the previous one, so the word's letters keep
				// their order within the pool.
				int pos = RandomUtil.newRandom().nextInt(this.letters.size());
				String word = words.get(i);
				for (int j = 0; j < word.length(); j ++) {
					if (j != 0) {
						int bound = this.letters.size()+1;
						RandomUtil.Generator generator = RandomUtil.newRandom();
						int next;
						// each further letter goes after the previous one
						while (true) {
							next = generator.nextInt(bound);
							if (next > pos) break;
							generator = RandomUtil.newRandom();
							bound = this.letters.size()+1;
						}
						this.letters.add(next, StringSplitter.of(word).letterAt(j));
						pos = next;
					}
					else {
						this.letters.add(pos, StringSplitter.of(word).letterAt(j));
					}
				}
			}
		}
		// ------------------
	}
    // ------------------
	public static Scrambler newScrambler() {
		return new Scrambler();
	}
	// ------------------
	// private
	// ------------------
    private ScrambleFactory() { }
    // ------------------
}
