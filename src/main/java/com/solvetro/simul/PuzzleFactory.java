/*
 * Models a word puzzle as a mutable state and applies moves to it. PuzzleState holds the target
 * words, a queue of pending words, the letter slots of the left row and of row2, the slots of
 * row1, a placed list and one held piece in currentInput. handleKey moves pieces between these for
 * move codes 9, 3, 0 and 6, and each move is first checked by canApply. When the left row or row2
 * spells a target, the word is added to completed and the next pending word refills that row. copy
 * and sameState let callers branch a state and compare two states, and PuzzleBuilder creates a
 * state and applies a move only when it is allowed.
 */
package com.solvetro.simul;

import com.lib.with.ctil.ListJoiner;
import com.lib.with.ctil.StringSplitter;
import com.lib.with.ctil.ValueListFactory;
import com.lib.with.test.DebugLog;
import com.lib.with.util.StringChecker;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;

public class PuzzleFactory {
	// ------------------
	// public
	// ------------------
	public static class PuzzleState {
		/**
		 * Letters of the word loaded from pending; a "?" entry is a gap that move 6 fills with the
		 * held piece.
		 */
		private ArrayList<String> leftLetters = null;
		private ArrayList<String> completed = null;
		private ArrayList<String> row1 = null;
		/**
		 * Kept as given. The five-argument constructor also copies it into placed, so placed
		 * starts out holding the bank's entries.
		 */
		private ArrayList<String> bank = null;
		/**
		 * Queue of words still to load; each load into leftLetters or row2 removes its first
		 * entry.
		 */
		private ArrayList<String> pending = null;
		private ArrayList<String> row2 = null;
		/**
		 * Move 6 takes pieces from index 0, and move 0 appends to the end.
		 */
		private ArrayList<String> placed = null;
		private ArrayList<String> targetWords = null;
		/**
		 * The single held piece; the empty string means nothing is held.
		 */
		private String currentInput = null;
		// ------------------
	    public PuzzleState(ArrayList<String> targets, ArrayList<String> bank) {
			// Leaves every list empty and shares targets and bank with the caller; copy uses this
			// constructor and then fills each list.
			this.targetWords = targets;
			this.bank = bank;
			this.pending = new ArrayList<String>();
			this.placed = new ArrayList<String>();
			this.row1 = new ArrayList<String>();
			this.row2 = new ArrayList<String>();
			this.leftLetters = new ArrayList<String>();
			this.completed = new ArrayList<String>();
			this.currentInput = "";
	    }
		// ------------------
	    public PuzzleState(ArrayList<String> targets, ArrayList<String> pending, ArrayList<String> bank, int row1Size, int row2Count) {
			this.targetWords = targets;
			this.bank = bank;
			this.pending = new ArrayList<String>();
			for (int i = 0; i < pending.size(); i ++) this.pending.add(pending.get(i));
			this.placed = new ArrayList<String>();
			for (int i = 0; i < bank.size(); i ++) this.placed.add(bank.get(i));
			this.row1 = new ArrayList<String>();
			for (int i = 0; i < row1Size; i ++) this.row1.add("");
			// Order matters. The left row takes the first pending word and, when row2Count is
			// positive, row2 takes the next one: pending ["cat","dog"] gives left c,a,t and row2
			// d,o,g.
			loadLeftLetters();
			if (row2Count > 0) loadRightLetters(); else this.row2 = new ArrayList<String>();
			this.completed = new ArrayList<String>();
			this.currentInput = "";
	    }
		// ------------------
		public void setCurrentInput(String currentInput) { this.currentInput = currentInput; }
		// ------------------
	    public void addCompleted(String word) { this.completed.add(word); }
	    public void addLeftLetter(String letter) { this.leftLetters.add(letter); }
	    public void addRow1Slot(String value) { this.row1.add(value); }
	    public void addPending(String value) { this.pending.add(value); }
	    public void addRow2Slot(String value) { this.row2.add(value); }
	    public void addPlaced(String value) { this.placed.add(value); }
		// ------------------
	    public ArrayList<String> getRow1() { return this.row1; }
	    public ArrayList<String> getBank() { return this.bank; }
	    public ArrayList<String> getRow2() { return this.row2; }
	    public ArrayList<String> getPlaced() { return this.placed; }
	    public ArrayList<String> getPending() { return this.pending; }
		public ArrayList<String> getLeftLetters() { return this.leftLetters; }
		public ArrayList<String> getTargets() { return this.targetWords; }
		public ArrayList<String> getCompleted() { return this.completed; }
		public String getCurrentInput() { return this.currentInput; }
		// ------------------
		// which is one of the move codes 9, 3, 0 or 6
		public boolean canApply(int which) {
	    	// Code 9 needs a held piece (isCurrentEmpty is true when currentInput has text) and a
	    	// blank row1 slot (hasRow1Filled is true when any slot is blank).
	    	if (which == 9) {
	    		if (isCurrentEmpty() && hasRow1Filled()) {
	    			return true;
	    		}
	    	}
	    	else if (which == 3) {
	    		// With a piece held, code 3 needs the piece to fit a target when placed in row2's
	    		// first "?", and needs some row2 slot with text, which is when isRow2Full is
	    		// false. With nothing held, it needs some row1 slot with text.
	    		if ((isCurrentEmpty() && fitsAnyTarget(this.currentInput, this.row2) && !isRow2Full())
	    				|| (hasCurrentInput() && hasRow1Empty())) {
	    			return true;
	    		}
	    	}
	    	else if (which == 0) {
	    		// Code 0 needs some row1 slot with text, which hasRow1Empty reports.
	    		if (hasRow1Empty()) {
	    			return true;
	    		}
	    	}
	    	else if (which == 6) {
	    		// Code 6 mirrors code 3 but works on the left row. With nothing held, it needs a
	    		// non-empty placed list to take a piece from.
	    		if ((isCurrentEmpty() && fitsAnyTarget(this.currentInput, this.leftLetters) && !isLeftFilled())
	    				|| (hasCurrentInput() && this.placed.size() > 0)) {
	    			return true;
	    		}
	    	}
	    	return false;
	    }
		// ------------------
		public void dump() {
	    	// The indent is a space plus one "=" per row1 slot. placed is printed from its last
	    	// entry down to its first.
	    	String indent = " ";
	    	for (int i = 0; i < this.row1.size(); i ++) indent += "=";
			for (int i = this.placed.size()-1; i >= 0; i --) DebugLog.print(indent + this.placed.get(i));
			String data = "";
			String key = "";
	    	for (int i = 0; i < this.row1.size(); i ++) key += this.row1.get(i);
	    	// row2 is printed in reverse, so its last slot appears right after the held piece.
	    	for (int i = this.row2.size()-1; i >= 0; i --) data += this.row2.get(i);
			DebugLog.print(indent + "=");
			DebugLog.print(key + "=" + this.currentInput + "=" + data);
			DebugLog.print(indent + "=");
			DebugLog.print(ValueListFactory.stringJoiner(this.leftLetters).getJoined());
			DebugLog.print("wordGone: " + ValueListFactory.stringJoiner(this.completed).getJoined());
	    }
		// ------------------
		public PuzzleState handleKey(int down) {
			// handleKey checks canApply itself, so an unknown code or a move that is not allowed
			// leaves the state unchanged.
			if (canApply(down)) {
				if (down == 9) {
					if (StringUtil.hasText(this.currentInput)) {
						placeRow1(this.currentInput);
								this.currentInput = "";
					} 
					else {
						String word = takeLastRow2();
						if (StringUtil.hasText(word)) {
							this.currentInput = word;
						}
					}
				}
				else if (down == 3) {
					// Here true means a piece is held. It fills the first "?" in row2, and the
					// joined row is then compared with each target.
					if (this.isCurrentEmpty()) {
						fillRow2Wildcard(this.currentInput);
						this.currentInput = "";
						String word = ListJoiner.of(row2).join();
						for (int j = 0; j < this.targetWords.size(); j ++) {
							if (StringChecker.equalsNonEmpty(this.targetWords.get(j), word)) {
								this.completed.add(word);
								// A completed row2 is replaced by the next pending word, or left
								// empty when none remain.
								loadRightLetters();
							}
						}
					}
					else {
						// Nothing is held, so the rightmost filled row1 slot is emptied into the
						// hand.
						String word = takeLastRow1();
						if (StringUtil.hasText(word)) {
							this.currentInput = word;
						}
					}
				}
				else if (down == 0) {
					// Moves the first filled row1 entry to the end of placed.
					movePlaced();
				}
				else if (down == 6) {
					if (this.isCurrentEmpty()) {
						fillLeftWildcard(this.currentInput);
						this.currentInput = "";
						String word= ListJoiner.of(this.leftLetters).join();
						for (int j = 0; j < this.targetWords.size(); j ++) {
							if (StringChecker.equalsNonEmpty(this.targetWords.get(j), word)) {
								this.completed.add(word);
								loadLeftLetters();
							}
						}
					}
					else {
						// canApply guarantees that placed is non-empty here, so index 0 exists.
						this.currentInput = this.placed.get(0);
								this.placed.remove(0);
					}
				}
			}
			return this;
		}
		// ------------------
		public PuzzleState copy() {
			// Each list is refilled with the same strings, which cannot change, so moves on the
			// copy do not affect the original. targets and bank are still shared between the two.
			PuzzleState ret = new PuzzleState(this.targetWords, this.bank);
			for (int i = 0; i < this.pending.size(); i ++) ret.addPending(this.pending.get(i));
			for (int i = 0; i < this.placed.size(); i ++) ret.addPlaced(this.placed.get(i));
			for (int i = 0; i < this.row1.size(); i ++) ret.addRow1Slot(this.row1.get(i));
			for (int i = 0; i < this.row2.size(); i ++) ret.addRow2Slot(this.row2.get(i));
			for (int i = 0; i < this.leftLetters.size(); i ++) ret.addLeftLetter(this.leftLetters.get(i));
			for (int i = 0; i < this.completed.size(); i ++) ret.addCompleted(this.completed.get(i));
			ret.setCurrentInput(this.currentInput);
			return ret;
		}
		// ------------------
		public boolean sameState(PuzzleState ref) {
			// pending and completed are not compared, so two states that differ only there count
			// as equal.
			if (StringChecker.equalsOrBothEmpty(this.currentInput, ref.getCurrentInput())
			 && this.placed.size() == ref.getPlaced().size()
			 && this.row1.size() == ref.getRow1().size()
			 && this.row2.size() == ref.getRow2().size()
			 && this.leftLetters.size() == ref.getLeftLetters().size()) {
				// The nested loops act only where i equals j, so this is a position-by-position
				// comparison of lists already known to have the same size.
				for (int i = 0; i < this.placed.size(); i ++) {
					for (int j = 0; j < ref.getPlaced().size(); j ++) {
						if (i == j && !StringChecker.equalsOrBothEmpty(this.placed.get(i), ref.getPlaced().get(j))) return false;
					}
				}
				for (int i = 0; i < this.row1.size(); i ++) {
					for (int j = 0; j < ref.getRow1().size(); j ++) {
						if (i == j && !StringChecker.equalsOrBothEmpty(this.row1.get(i), ref.getRow1().get(j))) return false;
					}
				}
				for (int i = 0; i < this.row2.size(); i ++) {
					for (int j = 0; j < ref.getRow2().size(); j ++) {
						if (i == j && !StringChecker.equalsOrBothEmpty(this.row2.get(i), ref.getRow2().get(j))) return false;
					}
				}
				for (int i = 0; i < this.leftLetters.size(); i ++) {
					for (int j = 0; j < ref.getLeftLetters().size(); j ++) {
						if (i == j && !StringChecker.equalsOrBothEmpty(this.leftLetters.get(i), ref.getLeftLetters().get(j))) return false;
					}
				}
			}
			else return false;
			return true;
		}
		// ------------------
		public int indexOfLeftWildcard() {
			for (int i = 0; i < this.leftLetters.size(); i ++) {
				WildcardFactory.WildcardMatcher wm = WildcardFactory.newMatcher();
				if (wm.isWildcard(this.leftLetters.get(i))) return i;
			}
			return -1;
		}
		public boolean isCurrentEmpty() {
			// Returns true when currentInput has text, that is, when a piece is held.
			if (StringUtil.hasText(this.currentInput)) return true; else return false;
		}
		// ------------------
		public boolean hasCurrentInput() { return !StringUtil.hasText(this.currentInput); }
		public boolean isLeftFilled() {
			// Returns true when no left-row entry has text, including when the row is empty.
			for (int i = 0; i < this.leftLetters.size(); i ++) {
				if (StringUtil.hasText(this.leftLetters.get(i))) return false;
			}
			return true;
		}
		// ------------------
		public boolean isPlacedBlank() {
			// Also true for an empty placed list.
			for (int i = 0; i < this.placed.size(); i ++) {
				if (StringUtil.hasText(this.placed.get(i))) return false;
			}
			return true;
		}
		// ------------------
		public boolean hasRow1Filled() {
			// Returns true as soon as one row1 slot is blank.
			for (int i = 0; i < this.row1.size(); i ++) {
				if (!StringUtil.hasText(this.row1.get(i))) return true;
			}
			return false;
		}
		// ------------------
		public boolean isRow1Full() {
			// True when every row1 slot has text, and also when row1 has no slots.
			for (int i = 0; i < this.row1.size(); i ++) {
				if (!StringUtil.hasText(this.row1.get(i))) return false;
			}
			return true;
		}
		// ------------------
		public boolean hasRow1Empty() {
			// Returns true as soon as one row1 slot has text.
			for (int i = 0; i < this.row1.size(); i ++) {
				if (StringUtil.hasText(this.row1.get(i))) return true;
			}
			return false;
		}
		// ------------------
		public boolean hasRow2Filled() {
			// Returns true as soon as one row2 slot is blank.
			for (int i = 0; i < this.row2.size(); i ++) {
				if (!StringUtil.hasText(this.row2.get(i))) return true;
			}
			return false;
		}
		// ------------------
		public boolean isRow2Empty() {
			// True when every row2 slot has text.
			for (int i = 0; i < this.row2.size(); i ++) {
				if (!StringUtil.hasText(this.row2.get(i))) return false;
			}
			return true;
		}
		// ------------------
		public boolean hasRow2Empty() {
			// Returns true as soon as one row2 slot has text.
			for (int i = 0; i < this.row2.size(); i ++) {
				if (StringUtil.hasText(this.row2.get(i))) return true;
			}
			return false;
		}
		// ------------------
		public boolean isRow2Full() {
			// True when no row2 slot has text, including when row2 is empty.
			for (int i = 0; i < this.row2.size(); i ++) {
				if (StringUtil.hasText(this.row2.get(i))) return false;
			}
			return true;
		}
		// ------------------
		public boolean allTargetsCompleted() {
			// Every target must appear in completed; an empty target list counts as all completed.
			for (int i = 0; i < this.targetWords.size(); i ++) {
				boolean isFound = false;
				for (int j = 0; j < this.completed.size(); j ++) {
					if (StringChecker.equalsNonEmpty(this.completed.get(j), this.targetWords.get(i))) {
						isFound = true;
						break;
					}
				}
				if (!isFound) return false;
			}
			return true;
		}
		// ------------------
		public int lengthOfMatch(String letter) {
			// Finds the first target that could continue the left row with letter and returns its
			// length, or -1 if there is none. With no left letters it matches a target's first
			// letter. Otherwise the joined row plus letter must occur anywhere in the target: left
			// c,a with "t" against ["bat","cats"] returns 4.
			int targetID = 0;
			if (this.leftLetters.size() == 0) {
				for (; targetID < this.targetWords.size(); targetID ++) {
					if (StringChecker.equalsNonEmpty(letter, StringSplitter.of(this.targetWords.get(targetID)).letterAt(0))) {
						break;
					}
				}
			} else {
				String text = ListJoiner.of(this.leftLetters).join();
				for (; targetID < this.targetWords.size(); targetID ++) {
					if (this.targetWords.get(targetID).contains(text + letter)) {
						break;
					}
				}
			}
			if (targetID < this.targetWords.size()) {
				return this.targetWords.get(targetID).length();
			}
			return -1;
		}
		// ------------------
		public boolean fitsAnyTarget(String letter, ArrayList<String> opt) {
			// Builds a candidate word by putting letter in the first "?" of opt. Any later "?"
			// entries stay as wildcards, and if opt has no "?" the letter is not used at all.
			String syn = "";
			boolean isDone = false;
			for (int i = 0; i < opt.size(); i ++) {
				if (!isDone && WildcardFactory.newMatcher().isWildcard(opt.get(i))) {
					syn += letter;
					isDone = true;
				}
				else syn += opt.get(i);
			}
			for (int i = 0; i < this.targetWords.size(); i ++) {
				boolean isMatch = true;
				// Only positions that exist in both the target and the candidate are checked. So
				// opt c,?,t with "a" gives "cat", which fails "cot" but fits "cats".
				for (int j = 0; j < this.targetWords.get(i).length(); j ++) {
					for (int k = 0; k < syn.length(); k ++) {
						WildcardFactory.WildcardMatcher wm = WildcardFactory.newMatcher();
						String single = StringSplitter.of(syn).letterAt(k);
						if (j == k && !wm.isWildcard(single) && !StringChecker.equalsNonEmpty(StringSplitter.of(this.targetWords.get(i)).letterAt(j), single)) {
							isMatch = false;
						}
					}
				}
				if (isMatch) return true;
			}
			return false;
		}
		// ------------------
		private void movePlaced() {
	    	// Removing slot i and appending a blank keeps row1 at its original size and shifts the
	    	// later slots left.
	    	for (int i = 0; i < this.row1.size(); i ++) {
	    		if (StringUtil.hasText(this.row1.get(i))) {
	    			this.placed.add(this.row1.get(i));
	    			this.row1.remove(i);
	    			this.row1.add("");
	    			break;
	    		}
	    	}
		}
		// ------------------
		private void fillLeftWildcard(String word) {
	    	// Only the first "?" is filled. If there is none, the row stays unchanged, but the
	    	// caller still clears the held piece.
	    	for (int i = 0; i < this.leftLetters.size(); i ++) {
				WildcardFactory.WildcardMatcher wm = WildcardFactory.newMatcher();
	    		if (wm.isWildcard(this.leftLetters.get(i))) {
	    			this.leftLetters.set(i, word);
	    			break;
	    		}
	    	}
		}
		// ------------------
		private void fillRow2Wildcard(String word) {
	    	for (int i = 0; i < this.row2.size(); i ++) {
				WildcardFactory.WildcardMatcher wm = WildcardFactory.newMatcher();
	    		if (wm.isWildcard(this.row2.get(i))) {
	    			this.row2.set(i, word);
	    			break;
	    		}
	    	}
		}
		// ------------------
		private void placeRow1(String word) {
	    	// Fills the first blank row1 slot; canApply for code 9 ensures one exists.
	    	for (int i = 0; i < this.row1.size(); i ++) {
	    		if (!StringUtil.hasText(this.row1.get(i))) {
	    			this.row1.set(i, word);
	    			break;
	    		}
	    	}
		}
		// ------------------
		private void placeRow2(String word) {
	    	for (int i = 0; i < this.row2.size(); i ++) {
	    		if (!StringUtil.hasText(this.row2.get(i))) {
	    			this.row2.set(i, word);
	    			break;
	    		}
	    	}
		}
	    // ------------------
		private void loadLeftLetters() {
			// Replaces the left row with the letters of the first pending word and removes that
			// word from the queue; with an empty queue the row ends up empty.
			this.leftLetters = new ArrayList<String>();
			if (this.pending.size() > 0) {
				String word = this.pending.get(0);
				for (int i = 0; i < word.length(); i ++) this.leftLetters.add(StringSplitter.of(word).letterAt(i));
				this.pending.remove(0);
			}
		}
		// ------------------
		private void loadRightLetters() {
			// Does the same as loadLeftLetters for row2, taking the next pending word.
			this.row2 = new ArrayList<String>();
			if (this.pending.size() > 0) {
				String word = this.pending.get(0);
				for (int i = 0; i < word.length(); i ++) this.row2.add(StringSplitter.of(word).letterAt(i));
				this.pending.remove(0);
			}
		}
		// ------------------
		private String takeLastRow1() {
			// Scans from the right and returns "" when every slot is blank.
			for (int i = this.row1.size()-1; i >= 0; i --) {
				if (StringUtil.hasText(this.row1.get(i))) {
					String word = this.row1.get(i);
							this.row1.set(i, "");
					return word;
				}
			}
			return "";
		}
		// ------------------
		private String takeLastRow2() {
			for (int i = this.row2.size()-1; i >= 0; i --) {
				if (StringUtil.hasText(this.row2.get(i))) {
					String word = this.row2.get(i);
							this.row2.set(i, "");
					return word;
				}
			}
			return "";
		}
		// ------------------------------------------
	}
	// ------------------------------------------
	public static class PuzzleBuilder {
		// ------------------
		private PuzzleState state = null;
		private PuzzleBuilder() {}
	    // ------------------
	    public PuzzleBuilder setup(ArrayList<String> targets, ArrayList<String> pending, ArrayList<String> bank, int row1, int row2) {
	    	// Must run before tryApply or getState, since both use this state.
	    	this.state = new PuzzleState(targets, pending, bank, row1, row2);
	        return this;
	    }
	    // ------------------
	    public boolean tryApply(int which) {
	    	// Returns whether the move was applied.
	    	if (this.state.canApply(which)) {
	    		this.state.handleKey(which);
	    		return true;
	    	}
	    	return false;
	    }
	    // ------------------
	    public PuzzleState getState() { return this.state; }
	    // ------------------
	}
	// ------------------
    private PuzzleFactory() { }
    public static PuzzleBuilder newBuilder() { return new PuzzleBuilder(); }
	// ------------------
}
