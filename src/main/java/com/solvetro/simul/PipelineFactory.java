/*
 * Runs letter sets through word combinations and a word database, and writes what it finds to the
 * error log. normalize turns the input into a shuffled, comma-separated list of letters.
 * checkSuggestions and makeSuggestions expand the input into combinations with WordCombos and
 * query the record store of the DatabaseManager reached through the stored Context for each
 * combination. They log at most five database words per combination. pipeAndLog chains normalize
 * and checkSuggestions, while pipe only logs the normalized letters; every public method returns
 * the Pipeline so calls can be chained.
 */
package com.solvetro.simul;

import android.content.Context;

import com.base.cont.DatabaseManager;
import com.base.data.WordDbFactory;
import com.lib.with.ctil.StringSplitter;
import com.lib.with.ctil.TokenListFactory;
import com.lib.with.util.ListConverter;
import com.lib.with.util.Logger;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

public class PipelineFactory {
	//--------------------------------------------
	// public
	//--------------------------------------------
	public static class Pipeline {
		/**
		 * Upper bound on the words taken from every word query.
		 */
		private static final int MAX_SUGGESTIONS = 5;
		/**
		 * Used only to reach the DatabaseManager instance in the two suggestion methods.
		 */
		private Context context = null;
		//--------------------------------------------
		private Pipeline(Context context) {
			this.context = context;
		}
	    //--------------------------------------------
	    private String normalize(String input) {
	    	// Commas are dropped first, so CSV input and plain input are split into letters the
	    	// same way.
	    	input = input.replace(",", "");
	    	ArrayList<String> sorted = StringSplitter.of(input).toLetters();
	    	Collections.sort(sorted);
	    	sorted = ListConverter.toStringList(sorted).shuffle();
	    	return TokenListFactory.fromList(sorted).toCsv();
	    }
	    //--------------------------------------------
	    private boolean containsAllLetters(String word, String potential) {
	    	// Each letter of potential is looked up on its own in word, so repeated letters are
	    	// not counted: "aa" passes against "a".
	    	ArrayList<String> sorted = StringSplitter.of(potential).toLetters();
	    	for (int i = 0; i < sorted.size(); i ++) {
	    		if (StringSplitter.of(word).indexOf(sorted.get(i)) < 0) {
	    			return false;
	    		}
	    	}
	    	return true;
	    }
	    //--------------------------------------------
	    public Pipeline checkSuggestions(String input) {
	    	Logger.error("====> check");
	    	input = input.replace(",", "");
	    	// Commas are stripped again here because pipeAndLog passes in the CSV produced by
	    	// normalize.
	    	ArrayList<WordCombos.Combo> source = WordCombos.create().buildUpToSix(input).getCombos();
	    	Logger.error("====> check db, size: " + source.size());
	    	for (int i = 0; i < source.size(); i ++) {
	    		// Combinations with a single word are skipped. The word count of a combination is
	    		// also the second argument of the query.
	    		if (source.get(i).getWords().size() > 1) {
	    			String file = source.get(i).toLikePattern();
	    			ArrayList<WordDbFactory.WordEntry> result = DatabaseManager.getInstance(this.context).getRecordStore().getWordsLikeWithLength(file, source.get(i).getWords().size());
	    			ArrayList<String> set = new ArrayList<String>();
	    			// The cap of five is applied before the letter filter. If the first five
	    			// results all use a letter missing from input, nothing is logged for that
	    			// combination, even when later results would pass.
	    			for (int j = 0; j < result.size() && j < MAX_SUGGESTIONS; j ++) {
	    				if (containsAllLetters(input, result.get(j).getWord())) {
	    					set.add(result.get(j).getWord());
	    				}
	    			}
	    			String suggest = TokenListFactory.fromList(set).toCsv();
	    			// Only combinations that produced at least one word are logged.
	    			if (StringUtil.hasText(suggest)) {
	    				Logger.error(source.get(i).toText(), source.get(i).buildSourceText(), suggest);
	    			}
	    		}
	    	}
	    	Logger.error("====> check end, size: " + source.size());
	    	return this;
	    }
	    //--------------------------------------------
	    public Pipeline makeSuggestions(String input, int min) {
	    	Logger.error("====> make");
	    	ArrayList<WordCombos.Combo> source = WordCombos.create().buildUpToFour(input).getCombos();
	    	for (int i = 0; i < source.size(); i ++) {
	    		// min filters combinations by their number of words. Unlike checkSuggestions,
	    		// results are not checked against the letters of the input.
	    		if (source.get(i).getWords().size() >= min) {
	    			String file = source.get(i).toLikePattern();
	    			ArrayList<WordDbFactory.WordEntry> result = DatabaseManager.getInstance(this.context).getRecordStore().getWordsLikeWithLength(file, source.get(i).getWords().size());
	    			ArrayList<String> set = new ArrayList<String>();
	    			for (int j = 0; j < result.size() && j < MAX_SUGGESTIONS; j ++) set.add(result.get(j).getWord());
	    			String suggest = TokenListFactory.fromList(set).toCsv();
	    			if (StringUtil.hasText(suggest)) {
	    				Logger.error(source.get(i).toText(), source.get(i).buildSourceText(), suggest);
	    			}
	    		}
	    	}
	    	Logger.error("====> make end: " + source.size());
	    	return this;
	    }
	    //--------------------------------------------
	    public Pipeline pipe(String input) {
	    	Logger.error("====> pipe");
	    	Logger.error(normalize(input));
	    	return this;
	    }
	    //--------------------------------------------
		public Pipeline pipeAndLog(String input) {
			String letters = normalize(input);
		    String message = "";
		    // More than seven letters adds a warning suffix to the log line; processing continues
		    // regardless.
		    if (TokenListFactory.fromString(letters).getTokens().size() > 7) message = "  limit 8 xxxxxxxxxxxxxxx";
		    Logger.error("====> pipe: " + letters + message);
			checkSuggestions(letters);
			return this;
		}
	    //--------------------------------------------
	}
	//--------------------------------------------
	public static Pipeline newPipeline(Context context) {
		return new Pipeline(context);
	}
	//--------------------------------------------
	// private
	//--------------------------------------------
    private PipelineFactory() { }
	//--------------------------------------------
}
