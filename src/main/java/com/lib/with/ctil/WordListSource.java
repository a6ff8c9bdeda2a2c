/*
 * Builds strings by concatenating words from a list and logs each result. create lazily makes a
 * shared WordListSource only to serve as the enclosing object for WordList, and returns a new
 * WordList on each call. A WordList wraps the caller's list or a new empty one; add grows it, and
 * printWords, pairs and triples read it. The arguments a and b appear only in the tab-separated
 * log lines.
 */
package com.lib.with.ctil;

import com.lib.with.util.Logger;

import java.util.ArrayList;

public class WordListSource {

    private static WordListSource _this;

    private WordListSource(){

    }

    private WordList newWordList(ArrayList<String> initList){
        return new WordList(initList);
    }

    public static WordList create(ArrayList<String> initList){
        if(_this == null){
            _this = new WordListSource();
        }
        return _this.newWordList(initList);
    }

    public class WordList{
        private ArrayList<String> aList = null;

        private WordList(ArrayList<String> initList){
            if(initList==null){
                aList = new ArrayList<String>();
            }else {
                // The given list is kept by reference, so add() also changes the caller's list,
                // and later outside changes show up here.
                aList = initList;
            }
        }

        public WordList add(String word){
            aList.add(word);
            return this;
        }

        /**
         * Returns the internal list itself, not a copy.
         */
        public ArrayList<String> printWords(int a, int b){
            for(int i = 0; i < aList.size(); i++){
                String word = aList.get(i);
                Logger.error("\t"+a+"\t"+b+"\t"+word+"\t");
            }

            Logger.info("getWord1List", aList.size());
            return aList;
        }


        /**
         * Every ordered pair, including a word with itself: n words give n*n results, so ['a',
         * 'b'] gives aa, ab, ba, bb. Each result is also logged.
         */
        public ArrayList<String> pairs(int a, int b){
            int word2Len = 0;
            ArrayList<String> word2List = new ArrayList<String>();
            for(int i = 0; i < aList.size(); i++){
                for(int j = 0; j < aList.size(); j++){
                    word2List.add(aList.get(i)+aList.get(j));
                    word2Len++;

                    Logger.error("\t"+a+"\t"+b+"\t"+aList.get(i)+aList.get(j)+"\t");
                }
            }

            Logger.info("getWord2List", word2Len);

            return word2List;
        }

        /**
         * Every ordered triple with repetition gives n*n*n results; three words give 27 strings,
         * and each is also logged, so large lists produce large logs.
         */
        public ArrayList<String> triples(int a, int b){
            int word3Len = 0;
            ArrayList<String> word3List = new ArrayList<String>();
            for(int i = 0; i < aList.size(); i++){
                for(int j = 0; j < aList.size(); j++){
                    for(int k = 0; k < aList.size(); k++) {
                        word3List.add(aList.get(i) + aList.get(j) + aList.get(k));
                        word3Len++;

                        Logger.error("\t"+a+"\t"+b+"\t"+aList.get(i)+aList.get(j)+aList.get(k)+"\t");
                    }
                }
            }
            Logger.info("word3List", word3Len);


            return word3List;
        }

    }

}
