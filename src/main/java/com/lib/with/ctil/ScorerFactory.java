/*
 * Scores a set of words by how many letters of the whole set each word contains, then orders them
 * by that score. forWord splits one string into tokens with TokenListFactory, while forWords takes
 * a list directly. Either way each entry becomes a ScoredWord with count 0. rankAll fills the
 * counts, sorts the items list in place and returns the same object for chaining.
 */
package com.lib.with.ctil;

import com.lib.with.util.ComparableFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScorerFactory {
    private static ScorerFactory instance;
    private ScorerFactory(){
    }
    private ScoredWordList createScored(String word){
        return new ScoredWordList(word);
    }
    private ScoredWordList createScoredList(ArrayList<String> wordList){
        return new ScoredWordList(wordList);
    }
    public static ScoredWordList forWord(String word){
        if(ScorerFactory.instance == null){
            ScorerFactory.instance = new ScorerFactory();
        }
        return ScorerFactory.instance.createScored(word);
    }
    public static ScoredWordList forWords(ArrayList<String> wordList){
        if(ScorerFactory.instance == null){
            ScorerFactory.instance = new ScorerFactory();
        }
        return ScorerFactory.instance.createScoredList(wordList);
    }

    public static class ScoredWord {
        private String word;
        private int count = 0;
        public ScoredWord(String word){
            this.word = word;
        }
        /**
         * Adds one per call when the piece occurs anywhere in this word, however many times it
         * occurs there.
         */
        public void recordWord(String word){
            if(this.word.contains(word)){
                count++;
            }
        }
        public int getCount(){
            return count;
        }
        public String getWord(){
            return word;
        }
    }
    public class ScoredWordList{
        private ArrayList<ScoredWord> items = new ArrayList<>();
        private ScoredWordList(String word){
            ArrayList<String> itemList = TokenListFactory.fromString(word).getTokens();
            for(int i=0; i<itemList.size(); i++){
                ScoredWord item = new ScoredWord(itemList.get(i));
                items.add(item);
            }
        }
        private ScoredWordList(ArrayList<String> wordList){
            for(int i=0; i<wordList.size(); i++){
                ScoredWord item = new ScoredWord(wordList.get(i));
                items.add(item);
            }
        }

        /**
         * Each word is tested against every piece that toLetters yields for every word, its own
         * included. Example: ab, bc, cd score 2+1+0=3, 1+2+1=4 and 0+1+2=3. Counts are never
         * reset, so a second call adds on top of the first.
         */
        public ScoredWordList rankAll(){
            for(int i=0; i<items.size(); i++){
                for(int j=0; j<items.size(); j++){
                    ArrayList<String> split = StringSplitter.of(items.get(j).getWord()).toLetters();
                    for(int k=0; k<split.size(); k++){
                        items.get(i).recordWord(split.get(k));
                    }
                }
            }
            // Collections.sort is stable, so words with equal counts keep their input order.
            Collections.sort(items, new Comparator<ScoredWord>(){
                public int compare(ScoredWord a, ScoredWord b){
                    return ComparableFactory.ofInts(a.getCount(), b.getCount()).compareAscending();
                }
            });
            return this;
        }
        public ArrayList<ScoredWord> getItems(){
            return items;
        }
    }
}
