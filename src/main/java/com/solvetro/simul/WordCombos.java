/*
 * Generates ordered letter combinations from a question and turns them into LIKE-style patterns.
 * ComboBuilder splits the question with StringSplitter.toLetters. For each length from 1 up to a
 * limit it adds every ordered tuple of those tokens, with repeats allowed, as a Combo, skipping
 * any whose word list matches one already kept. Each Combo holds its chosen tokens and a copy of
 * the full token list. getCombos returns the list from the latest build call and is null before
 * any build call.
 */
package com.solvetro.simul;

import com.lib.with.ctil.ListJoiner;
import com.lib.with.ctil.StringSplitter;
import com.lib.with.ctil.ValueListFactory;
import com.lib.with.util.ListConverter;
import com.lib.with.util.ListFactory;

import java.util.ArrayList;

public class WordCombos {
	
	
	private WordCombos() {
    }
    
    
    public static ComboBuilder create() {
        return new ComboBuilder();
    }
	
	
	
	public static class Combo {
		
		private ArrayList<String> words;
		/**
		 * Holds the full token list the combo came from, copied element by element so that later
		 * changes to the caller's list do not reach it; only buildSourceText reads it.
		 */
		private ArrayList<String> sourceWords;
		
		
		/**
		 * words starts empty and is filled only through addWords, so a new Combo matches nothing
		 * until words are added.
		 */
		public Combo(ArrayList<String> words) {
			this.words = new ArrayList<>();
			this.sourceWords = new ArrayList<>();
			for (int j=0; j<words.size(); j++) {
				this.sourceWords.add(words.get(j));
			}
		}
		
		public Combo addWords(String... str) {
			ArrayList<String> list = ListFactory.ofStrings(str).getItems();
			for (int j=0; j<list.size(); j++) {
				this.words.add(list.get(j));
			}
			return this;
		}
		
		public String toText() {
			return ListJoiner.of(words).join();
		}
		
		public ArrayList<String> getWords() {
			return words;
		}
		public ArrayList<String> getWordItems() {
			return words;
		}
		
		
		/**
		 * Puts % before, between and after the words: words a and b give "%a%b%", and no words
		 * give "%".
		 */
		public String toLikePattern() {
			String str = "%";
			for (int j=0; j<words.size(); j++) {
				str += (words.get(j) + "%");
			}
			return str;
		}
		
		public String buildSourceText() {
			return ValueListFactory.stringJoiner(sourceWords).getJoined();
		}
		
		/**
		 * addIfNew relies on this comparison of the two word lists, done through ListConverter's
		 * sameAs, to drop repeated combos.
		 */
		public boolean matchesCombo(Combo combo) {
			ArrayList<String> comboStrings1 = getWordItems();
			ArrayList<String> comboStrings2 = combo.getWordItems();
			if (ListConverter.toStringList(comboStrings1).sameAs(comboStrings2)) {
				return true;
			}
			return false;
		}
		
	}
	
	
	
	public static class ComboBuilder {
		private ArrayList<Combo> combos;
		
		private ComboBuilder() {}
		
		/**
		 * Compares the new combo with every combo kept so far and keeps only the first combo with
		 * a given word list, so the output follows generation order.
		 */
		private void addIfNew(Combo newComb) {
			if (combos.size() != 0) {
				boolean foundSamelyCombo = false;
				for (int index=0; index<combos.size(); index++) {
					if (combos.get(index).matchesCombo(newComb)) {
						foundSamelyCombo = true;
						break;
					}
				}
				if (foundSamelyCombo) {
					return;
				}
			}
			combos.add(newComb);
		}
		
		private void addSingles(ArrayList<String> tokens) {
			for (int j=0; j<tokens.size(); j++) {
				// Adds one combo per token. A repeated letter, such as in "aa", only survives once
				// if sameAs treats the equal lists as the same.
				addIfNew(new Combo(tokens).addWords(tokens.get(j)));
			}
		}
		/**
		 * Adds every ordered pair, including a token paired with itself: tokens a and b give aa,
		 * ab, ba and bb, in that order.
		 */
		private void addPairs(ArrayList<String> tokens) {
			for (int j=0; j<tokens.size(); j++) {
				for (int k=0; k<tokens.size(); k++) {
					addIfNew(new Combo(tokens).addWords(tokens.get(j), tokens.get(k)));
				}
			}
		}
		/**
		 * n tokens give n^k candidates at length k, and each candidate is checked against every
		 * combo already kept.
		 */
		private void addTriples(ArrayList<String> tokens) {
			for (int j=0; j<tokens.size(); j++) {
				for (int k=0; k<tokens.size(); k++) {
					for (int m=0; m<tokens.size(); m++) {
						addIfNew(new Combo(tokens)
								.addWords(tokens.get(j), tokens.get(k), tokens.get(m)
								));
					}
				}
			}
		}
		private void addQuadruples(ArrayList<String> tokens) {
			for (int j=0; j<tokens.size(); j++) {
				for (int k=0; k<tokens.size(); k++) {
					for (int m=0; m<tokens.size(); m++) {
						for (int n=0; n<tokens.size(); n++) {
							addIfNew(new Combo(tokens)
									.addWords(tokens.get(j)
									, tokens.get(k), tokens.get(m)
									, tokens.get(n)
									));
						}
					}
				}
			}
		}
		/**
		 * With 7 tokens this step alone makes 7^5 = 16807 candidates.
		 */
		private void addQuintuples(ArrayList<String> tokens) {
			for (int j=0; j<tokens.size(); j++) {
				for (int k=0; k<tokens.size(); k++) {
					for (int m=0; m<tokens.size(); m++) {
						for (int n=0; n<tokens.size(); n++) {
							for (int p=0; p<tokens.size(); p++) {
								addIfNew(new Combo(tokens)
										.addWords(tokens.get(j)
										, tokens.get(k), tokens.get(m)
										, tokens.get(n), tokens.get(p)
										));
							}
						}
					}
				}
			}
		}
		/**
		 * With 7 tokens this step makes 7^6 = 117649 candidates, each scanned against the whole
		 * kept list.
		 */
		private void addSextuples(ArrayList<String> tokens) {
			for (int j=0; j<tokens.size(); j++) {
				for (int k=0; k<tokens.size(); k++) {
					for (int m=0; m<tokens.size(); m++) {
						for (int n=0; n<tokens.size(); n++) {
							for (int p=0; p<tokens.size(); p++) {
								for (int r=0; r<tokens.size(); r++) {
									addIfNew(new Combo(tokens
											).addWords(tokens.get(j)
											, tokens.get(k), tokens.get(m)
											, tokens.get(n), tokens.get(p)
											, tokens.get(r)
											));
								}
							}
						}
					}
				}
			}
		}
		
		
		
		/**
		 * Length k is added only when question.length() is greater than k, and that test uses the
		 * raw string length, not the token count. A 3-character question gets singles and pairs
		 * but no triples, and a 1-character question gets no combos.
		 */
		public ComboBuilder buildUpToSix(String question) {
			// Resets combos so each build starts fresh and one builder can be reused.
			combos = new ArrayList<>();
			ArrayList<String> tokens = StringSplitter.of(question).toLetters();
			if (question.length() > 1) {
				addSingles(tokens);
			}
			if (question.length() > 2) {
				addPairs(tokens);
			}
			if (question.length() > 3) {
				addTriples(tokens);
			}
			if (question.length() > 4) {
				addQuadruples(tokens);
			}
			if (question.length() > 5) {
				addQuintuples(tokens);
			}
			if (question.length() > 6) {
				addSextuples(tokens);
			}
			return this;
		}
		
		/**
		 * Follows the same length rule as buildUpToSix but stops after pairs.
		 */
		public ComboBuilder buildUpToTwo(String question) {
			combos = new ArrayList<>();
			ArrayList<String> tokens = StringSplitter.of(question).toLetters();
			if (question.length() > 1) {
				addSingles(tokens);
			}
			if (question.length() > 2) {
				addPairs(tokens);
			}
			return this;
		}
		
		/**
		 * Follows the same length rule but stops after quadruples.
		 */
		public ComboBuilder buildUpToFour(String question) {
			combos = new ArrayList<>();
			ArrayList<String> tokens = StringSplitter.of(question).toLetters();
			if (question.length() > 1) {
				addSingles(tokens);
			}
			if (question.length() > 2) {
				addPairs(tokens);
			}
			if (question.length() > 3) {
				addTriples(tokens);
			}
			if (question.length() > 4) {
				addQuadruples(tokens);
			}
			return this;
		}
		
		public ArrayList<Combo> getCombos() {
			return combos;
		}
		
	}
	
}
