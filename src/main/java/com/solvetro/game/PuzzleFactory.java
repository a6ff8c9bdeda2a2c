/*
 * Holds one stage of the word puzzle: the words (Level units), whose Cards sit on an 81-cell
 * board, and the entry slots of the word being solved. loadStage must run first, since every other
 * method reads units. getActiveUnit returns the first running unit, and selection, input and
 * erasing all work on that unit and on the entries built from its cards. getCells builds the board
 * list, and refreshCells later updates it in place.
 */
package com.solvetro.game;

import android.content.Context;

import com.comm.game.ResultManager;
import com.solvetro.alpha.FoodCategory;
import com.solvetro.game.GameBoards.Card;
import com.solvetro.game.GameBoards.Choice;
import com.solvetro.game.GameBoards.Level;
import com.lib.with.util.StreamReaderFactory;
import com.lib.with.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

public class PuzzleFactory {

	private PuzzleFactory() { }
	
	public static Puzzle create(Context ctx) {
		return new Puzzle(ctx);
	}

	public static class Puzzle {

		private ArrayList<Choice> entries = new ArrayList<Choice>();
		private ArrayList<Card> cells;
		private ArrayList<Level> units;
		private ProgressListener listener;
		private Context context;
		
		public interface ProgressListener {
			void onProgress(int position);
		}
		
		private Puzzle(Context ctx) {
			this.context = ctx;
		}
		
		public Puzzle setListener(ProgressListener l) {
			this.listener = l;
			return this;
		}
		
		private void notifyProgress(int progress) {
			if(listener != null)listener.onProgress(progress);
		}

		public Puzzle setAutoMark(boolean automate) {
			return this;
		}

		/**
		 * Loads the words of a stage from assets/solvetro/levels.txt, one line per word:
		 * stage;answer;cell indices;picture tag;label. Stages past the last one start over.
		 */
		public Puzzle loadStage(int stage) {
			ArrayList<String[]> rows = new ArrayList<String[]>();
			int last = 1;
			ArrayList<String> lines = new ArrayList<String>();
			try {
				lines = StreamReaderFactory.newReader(context.getAssets().open("solvetro/levels.txt")).readLines();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Lines without exactly five fields are skipped, and a non-numeric first field throws
			// NumberFormatException. last ends as the highest stage number, at least 1. If the
			// asset cannot be read, lines stay empty and the stage has no words.
			for (String line : lines) {
				String[] row = line.trim().split(";");
				if (row.length == 5) {
					rows.add(row);
					last = Math.max(last, Integer.parseInt(row[0]));
				}
			}
			// Stages wrap: with last 10, stage 12 gives (11 % 10) + 1 = 2, and stage 10 stays 10.
			// Stage 0 gives "0", because Java's remainder of -1 is -1.
			String wanted = "" + ((stage - 1) % last + 1);
			ArrayList<String> answers = new ArrayList<String>();
			ArrayList<String> positions = new ArrayList<String>();
			ArrayList<String> tags = new ArrayList<String>();
			ArrayList<String> labels = new ArrayList<String>();
			for (String[] row : rows) {
				if (row[0].equals(wanted)) {
					answers.add(row[1]);
					positions.add(row[2]);
					tags.add(row[3]);
					labels.add(row[4]);
				}
			}
			units = GameBoards.create(context).buildLevels(answers, positions, tags, labels);
			// advance, once per solved word, counts up to 100%.
			ResultManager.getResult(context).configure(0, units.size());
			return this;
		}

		/**
		 * Returns the first other card, compared by identity, that stands on the given board cell
		 * in any unit; returns null if there is none.
		 */
		private Card findDuplicate(Card card, int value) {
			for (int i = 0; i < units.size(); i++) {
				ArrayList<Card> cards = units.get(i).getCards();
				for (int j = 0; j < cards.size(); j++) {
					if (cards.get(j).getNumber() == value && cards.get(j) != card) {
						return cards.get(j);
					}
				}
			}
			return null;
		}

		/**
		 * Returns the text of a stage-4 card on that cell from any unit, or an empty string when
		 * there is none.
		 */
		private String findHintText(int number) {
			for (int g = 0; g < units.size(); g++) {
				ArrayList<Card> cards = units.get(g).getCards();
				for (int h = 0; h < cards.size(); h++) {
					if (number == cards.get(h).getNumber() && cards.get(h).getStage() == 4) {
						return cards.get(h).getText();
					}
				}
			}
			return "";
		}

		/**
		 * Makes running the first unit, in list order, that has a card on the same cell as card i
		 * and a progress other than 2; this can be that card's own unit. Returns true in that
		 * case, otherwise the incoming flag unchanged.
		 */
		private boolean checkConflict(ArrayList<Card> cards, boolean conflicted, int i) {
			for (int g = 0; g < units.size(); g++) {
				ArrayList<Card> cs = units.get(g).getCards();
				for (int h = 0; h < cs.size(); h++) {
					if (cards.get(i).getNumber() == cs.get(h).getNumber()) {
						if (units.get(g).getProgress() != 2) {
							completeUnit(units.get(g));
							conflicted = true;
							break;
						}
					}
				}
				if (conflicted) {
					break;
				}
			}
			return conflicted;
		}

		/**
		 * a is the first unit with a card on the given cell, and b is the last other such unit. If
		 * only a exists, or a is not running, a becomes active; otherwise b does. For example, if
		 * cell 12 is shared by units 0 and 3 and unit 0 is running, unit 3 is chosen. Returns true
		 * only when no unit uses the cell.
		 */
		public boolean selectValue(int selected) {
			if (selected == -1) {
				completeUnit(units.get(0));
			} else {
				Level a = null;
				Level b = null;
				for (int i = 0; i < units.size(); i++) {
					boolean hasCard = units.get(i).hasCardNumber(selected);
					if (hasCard) {
						if (a == null) {
							a = units.get(i);
						} else {
							b = units.get(i);
						}
					}
				}
				if (a == null) {
					return true;
				} else if (b == null || !a.isRunning()) {
					clearCompletion();
					completeUnit(a);
				} else {
					clearCompletion();
					completeUnit(b);
				}
			}
			return false;
		}

		/**
		 * Needs a running unit. It scans that unit's cards last to first, then first to last, for
		 * a cell shared with a unit not yet at progress 2. Failing that, the first unit not at
		 * progress 2 becomes running; if every unit is at 2, none stays running.
		 */
		public void solveNext() {
			Level unit = getActiveUnit();
			refreshEntries();
			boolean conflicted = false;
			clearCompletion();
			ArrayList<Card> cards = unit.getCards();
			for (int i = cards.size() - 1; i >= 0; i--) {
				conflicted = checkConflict(cards, conflicted, i);
				if (conflicted) {
					break;
				}
			}
			if (!conflicted) {
				for (int i = 0; i < cards.size(); i++) {
					conflicted = checkConflict(cards, conflicted, i);
					if (conflicted) {
						break;
					}
				}
			}
			if (!conflicted) {
				for (int i = 0; i < units.size(); i++) {
					if (units.get(i).getProgress() != 2) {
						completeUnit(units.get(i));
						break;
					}
				}
			}
		}

		/**
		 * Writes text into the first empty slot that was not preset, then submits all slot labels
		 * joined in order, so slots "A", "B", "" submit "AB". When every slot is full, the text is
		 * dropped but the answer is still submitted.
		 */
		public int checkInput(String text) {
			Level activeUnit = getActiveUnit();
			for (int i = 0; i < entries.size(); i++) {
				if (entries.get(i).isSelected() == false && !StringUtil.isFilled(entries.get(i).getLabel())) {
					entries.set(i, new Choice(text, false));
					break;
				}
			}
			String value = "";
			for (int i = 0; i < entries.size(); i++) {
				value += entries.get(i).getLabel();
			}

			int res = activeUnit.submitAnswer(value);

			if (res == 1) {
				ResultManager.getResult(context).advance();
				boolean solvedAll = true;
				for (int i = 0; i < units.size(); i++) {
					if (units.get(i).getProgress() == 2) {
						// do nothing
					} else {
						solvedAll = false;
						break;
					}
				}

				// 3 means every unit is done
				if (solvedAll) {
					res = 3;
				}
			}

			return res;
		}

		/**
		 * Builds one slot per card of the running unit. A slot is preset and filled when any unit
		 * has a stage-4 card on that cell; otherwise it is empty and editable.
		 */
		public void refreshEntries() {
			Level activeUnit = getActiveUnit();
			entries.clear();
			ArrayList<Card> cards = activeUnit.getCards();
			for (int i = 0; i < cards.size(); i++) {
				String hintText = findHintText(cards.get(i).getNumber());
				if (StringUtil.isFilled(hintText)) {
					entries.add(new Choice(hintText, true));
				} else {
					entries.add(new Choice(hintText, false));
				}
			}
		}

		private void completeUnit(Level unit) {
			unit.setRunning(true);
			rebuildEntries(unit);
		}
		
		private void clearCompletion() {
			for (int i = 0; i < units.size(); i++) {
				units.get(i).setRunning(false);
			}
		}

		public Level getActiveUnit() {
			for (int i = 0; i < units.size(); i++) {
				if (units.get(i).isRunning()) {
					return units.get(i);
				}
			}
			return null;
		}

		/**
		 * Clears the rightmost filled slot that was not preset; does nothing when no such slot is
		 * filled.
		 */
		public void eraseLast() {
			for (int i = entries.size() - 1; i >= 0; i--) {
				if (entries.get(i).isSelected() == false) {
					if (StringUtil.isFilled(entries.get(i).getLabel())) {
						entries.get(i).setLabel("");
						break;
					}
				}
			}
		}

		public String getUnitLabel() {
			Level activeUnit = getActiveUnit();
			return activeUnit.getAnswer();
		}

		public FoodCategory getCategory() {
			return null;
		}

		/**
		 * Starts from 81 blank cards and writes each unit's cards at their cell numbers, with
		 * later units overwriting earlier ones where cells are shared. The last running unit is
		 * then written again so its cards win. Card numbers outside 0 to 80 throw.
		 */
		public ArrayList<Card> getCells() {
			Level activeUnit = null;
			cells = new ArrayList<Card>();
			for (int i = 0; i < 81; i++) {
				cells.add(new Card());
			}
			for (int g = 0; g < units.size(); g++) {
				if (units.get(g).isRunning()) {
					activeUnit = units.get(g);
				}
				ArrayList<Card> cset = units.get(g).getCards();
				for (int h = 0; h < cset.size(); h++) {
					cells.set(cset.get(h).getNumber(), cset.get(h));
				}
			}

			if (activeUnit != null) {
				ArrayList<Card> cset = activeUnit.getCards();
				for (int h = 0; h < cset.size(); h++) {
					cells.set(cset.get(h).getNumber(), cset.get(h));
				}
			}
			return cells;
		}
		
		/**
		 * Repeats the same layering through updateCell on the list from getCells, so getCells must
		 * have run first.
		 */
		public ArrayList<Card> refreshCells() {
			Level activeUnit = null;
			for (int g = 0; g < units.size(); g++) {
				if (units.get(g).isRunning()) {
					activeUnit = units.get(g);
				}
				ArrayList<Card> cset = units.get(g).getCards();
				for (int h = 0; h < cset.size(); h++) {
					updateCell(cset.get(h));
				}
			}

			if (activeUnit != null) {
				ArrayList<Card> cset = activeUnit.getCards();
				for (int h = 0; h < cset.size(); h++) {
					updateCell(cset.get(h));
				}
			}
			return cells;
		}
		
		private void rebuildEntries(Level unit) {
			entries.clear();
			ArrayList<Card> cards = unit.getCards();
			for (int i = 0; i < cards.size(); i++) {
				String hintText = findHintText(cards.get(i).getNumber());
				if (StringUtil.isFilled(hintText)) {
					entries.add(new Choice(hintText, true));
				} else {
					entries.add(new Choice(hintText, false));
				}
			}
		}
		
		/**
		 * Places the card, but if the first other card on that cell is at stage 4, that card is
		 * shown instead.
		 */
		private void updateCell(Card card) {
			cells.set(card.getNumber(), card);
			Card dupCard = findDuplicate(card, card.getNumber());
			if(dupCard != null) {
				if(dupCard.getStage() == 4) {
					cells.set(card.getNumber(), dupCard);
				}
			}
		}

		public ArrayList<Choice> getEntries() {
			return entries;
		}

	}
}
