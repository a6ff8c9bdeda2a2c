/*
 * Links each word in a list to the other words that contain any of its letters.
 * RelationBuilder.buildEntries makes one WordEntry per word through buildEntry. buildEntry splits
 * the word into tokens and scans the whole list once for each token. findRelatedContaining then
 * filters an entry's related words by a substring.
 */
package com.solvetro.simul;

import com.lib.with.ctil.StringSplitter;
import com.lib.with.util.ListConverter;
import com.lib.with.util.StringChecker;

import java.util.ArrayList;

public class WordRelations {
	
	
	private WordRelations() {}
	
	
	public static RelationBuilder create() {
		return new RelationBuilder();
	}
	
	
	
	public static class WordEntry {
		private String word;
		private ArrayList<String> tokens;
		private ArrayList<String> related;
		
		
		public WordEntry(String word) {
			this.word = word;
			this.tokens = StringSplitter.of(word).toLetters();
			this.related = new ArrayList<>();
		}
		
		
		public void addRelated(String text) {
			related.add(text);
		}
		
		public ArrayList<String> getRelated() {
			return related;
		}
		
		public ArrayList<String> findRelatedContaining(String text) {
			ArrayList<String> found = new ArrayList<>();
			// Filters a copy of related, so the stored list is left unchanged.
			ArrayList<String> items = ListConverter.toStringList(related).copy();
			for (int j=0; j<items.size(); j++) {
				if (items.get(j).contains(text)) {
					found.add(items.get(j));
				}
			}
			return found;
		}
		
		
		public ArrayList<String> getTokens() {
			return tokens;
		}
		
		public String getWord() {
			return word;
		}
		
	}
	
	
	
	public static class RelationBuilder {
		private RelationBuilder() {};
		
		
		public ArrayList<WordEntry> buildEntries(ArrayList<String> words) {
			ArrayList<WordEntry> entries = new ArrayList<>();
			for (int j=0; j<words.size(); j++) {
				entries.add(buildEntry(words.get(j), words));
			}
			return entries;
		}
		
		/**
		 * A word is added once for each token it contains, so related can hold duplicates. For
		 * word ab and others [ab, abc], abc is added twice. ab is skipped because equalsNonEmpty
		 * matches it with the word itself.
		 */
		public WordEntry buildEntry(String word, ArrayList<String> others) {
			WordEntry entry = new WordEntry(word);
			for (int j=0; j<entry.getTokens().size(); j++) {
				for (int k=0; k<others.size(); k++) {
					if (others.get(k).contains(entry.getTokens().get(j))
							&& !StringChecker.equalsNonEmpty(word, others.get(k))
							) {
						entry.addRelated(others.get(k));
					}
				}
			}
			return entry;
		}
		
	}
	

}
