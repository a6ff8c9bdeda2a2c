/*
 * Treats a list of words as one sequence: it can split the words into single letters, join them
 * into one string, or check for repeated words. sequenceOf wraps the caller's list by reference,
 * so later changes to that list show up in every method.
 */
package com.lib.with.ctil;

import com.lib.with.util.StringChecker;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;

public class WordSplitterFactory {
    private static WordSplitterFactory instance;
    private WordSplitterFactory(){
    }
    private WordSequence createSequence(ArrayList<String> words){
        return new WordSequence(words);
    }
    public static WordSequence sequenceOf(ArrayList<String> words){
        if(WordSplitterFactory.instance == null){
            WordSplitterFactory.instance = new WordSplitterFactory();
        }
        return WordSplitterFactory.instance.createSequence(words);
    }

    public class WordSequence{
        ArrayList<String> words;
        private WordSequence(ArrayList<String> words){
            this.words = words;
        }

        /**
         * Words rejected by isNotEmpty add nothing. Every other word adds one piece per char index
         * through StringSplitter.letterAt. Example: the words ab and c give a, b, c.
         */
        public ArrayList<String> splitIntoChars(){
            ArrayList<String> chars = new ArrayList<>();
            for(int i=0; i<words.size(); i++){
                if(StringUtil.isNotEmpty(words.get(i))){
                    for(int j=0; j<words.get(i).length(); j++){
                        chars.add(StringSplitter.of(words.get(i)).letterAt(j));
                    }
                }
            }
            return chars;
        }
        /**
         * Concatenates the words in list order with no separator; an empty list gives an empty
         * string.
         */
        public String joinWords(){
            String joinedText = "";
            for(int i=0; i<words.size(); i++){
                joinedText = joinedText + words.get(i);
            }
            return joinedText;
        }
        /**
         * Checks every ordered pair of distinct positions, so each duplicate pair is seen twice.
         * It returns at the first equalsNonEmpty match, and a list of zero or one word gives
         * false.
         */
        public boolean hasDuplicate(){
            for(int i=0; i<words.size(); i++){
                for(int j=0; j<words.size(); j++){
                    if(i!=j && StringChecker.equalsNonEmpty(words.get(i), words.get(j))){
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
