/*
 * Generates crossword-style layouts by breadth-first search over sets of placed words.
 * Searcher.search collects every right and down path whose length falls within the range set by
 * setLengthRange, and seeds one state per path. extend then adds any pooled path that
 * ConstraintChecker accepts and thins the frontier at random each round. States that reach
 * maxDepth words are copied into results; getResults trims them to keepLimit, and runAll prints
 * each through submit. Each SearchState owns its cells, which applyWords rebuilds from the word
 * list after every addition.
 */
package com.lib.with.cross;

import com.lib.with.ctil.MatrixPrinter;
import com.lib.with.ctil.StringSplitter;
import com.lib.with.cross.GridFactory.Cell;
import com.lib.with.cross.PathFactory.Path2;
import com.lib.with.util.Logger;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;

public class SearchFactory {

    static private SearchFactory instance;

    public static class SearchState {
        int rows;
        int cols;
        ArrayList<Path2> words;
        ArrayList<Cell> cells;
        public SearchState(int iRows, int iCols) {
            rows = iRows;
            cols = iCols;
            words = new ArrayList<Path2>();
            // Each state starts with a new grid of free cells.
            cells = GridFactory.getGrid(iRows, iCols).getCells();
        }
        /**
         * Resetting every cell first makes the outcome depend only on the word list, so repeated
         * calls give the same states. Word number w goes into first, its arrow into second and its
         * direction into index.
         */
        private SearchState applyWords() {
            for (int c = 0; c < cells.size(); c++) {
                cells.get(c).reset();
            }
            for (int w = 0; w < words.size(); w++) {
                ArrayList<Integer> wordCells = words.get(w).getCells();
                for (int o = 0; o < wordCells.size(); o++) {
                    for (int c = 0; c < cells.size(); c++) {
                        if (cells.get(c).getNumber() == wordCells.get(o)) {
                            cells.get(c).update("" + w, words.get(w).getArrow(), words.get(w).getDirection());
                        }
                    }
                }
            }
            return this;
        }
        public SearchState addWord(Path2 iPath) {
            words.add(iPath);
            return this;
        }
        public void submit() {
            MatrixPrinter.getGrid(rows, cols).printColumns(getCodes(), getLetters());
        }
        /**
         * Letter o of each word's label goes to the word's o-th cell; where two words share a
         * cell, the later word's letter overwrites the earlier one.
         */
        public SearchState fillLetters() {
            for (int w = 0; w < words.size(); w++) {
                ArrayList<Integer> wordCells = words.get(w).getCells();
                for (int o = 0; o < wordCells.size(); o++) {
                    for (int c = 0; c < cells.size(); c++) {
                        if (cells.get(c).getNumber() == wordCells.get(o)) {
                            cells.get(c).setLabel(StringSplitter.of(words.get(w).getLabel()).letterAt(o));
                        }
                    }
                }
            }
            return this;
        }
        /**
         * The new grid built by the constructor is replaced by copies of these cells; labels are
         * not carried over, because Cell.copy skips them.
         */
        public SearchState copy() {
            SearchState dup = new SearchState(rows, cols);
            ArrayList<Cell> dupCells = new ArrayList<Cell>();
            for (int c = 0; c < cells.size(); c++) {
                dupCells.add(cells.get(c).copy());
            }
            dup.setCells(dupCells);
            ArrayList<Path2> dupWords = new ArrayList<Path2>();
            for (int c = 0; c < words.size(); c++) {
                dupWords.add(words.get(c).copy());
            }
            dup.setWords(dupWords);
            return dup;
        }

        public int getCols() {
            return cols;
        }

        public ArrayList<Cell> getCells() {
            return cells;
        }

        public ArrayList<String> getLetters(){
            ArrayList<String> letters = new ArrayList<String>();
            for (int i = 0; i < cells.size(); i++) {
                // A cell without a label gets "--", so the list always has one entry per cell.
                letters.add(StringUtil.isPresent(cells.get(i).getLabel()) ? cells.get(i).getLabel(): "--");
            }
            return letters;
        }

        /**
         * A free cell gives "--", a cell in one word gives something like "3→", and a cell shared
         * by words 3 and 5 gives "35".
         */
        public ArrayList<String> getCodes() {
            ArrayList<String> codes = new ArrayList<String>();
            for (int i = 0; i < cells.size(); i++) {
                codes.add("" + cells.get(i).getPair());
            }
            return codes;
        }
        public ArrayList<Path2> getWords() {
            return words;
        }

        public int getRows() {
            return rows;
        }

        /**
         * Builds a new checker against this state's current cells, so applyWords must have run
         * since the last addWord.
         */
        public boolean isPlaceable(Path2 iPath) {
            ConstraintFactory.ConstraintChecker checker = ConstraintFactory.getChecker(rows, cols).setup(iPath, getCells());
            return checker.isValid();
        }
        public void setCells(ArrayList<Cell> cells) {
            this.cells = cells;
        }

        public SearchState setWords(ArrayList<Path2> words) {
            this.words = words;
            return this;
        }
    }
    private Searcher createSearcher(int iRows, int iCols) {
        return new Searcher(iRows, iCols);
    }
    static public Searcher getSearcher(int iRows, int iCols) {
        if (instance == null) instance = new SearchFactory();
        return instance.createSearcher(iRows, iCols);
    }
    private SearchFactory(){}
    public class Searcher {
        int rows;
        int cols;
        int maxLength;
        int minLength;
        int depth;
        int maxDepth;
        /**
         * A value of 0 turns off both frontier pruning and result trimming.
         */
        int keepLimit;
        ArrayList<SearchState> frontier;
        ArrayList<SearchState> results;
        /**
         * Pool of every candidate path found by search, tried against each frontier state in
         * extend.
         */
        ArrayList<Path2> words;
        private Searcher(int iRows, int iCols) {
            rows = iRows;
            cols = iCols;
        }
        // the frontier is randomly thinned down to ten times the keep limit
        private void pruneFrontier() {
            // When the size lies between keepLimit and ten times keepLimit, the loop count is
            // negative and nothing is removed. Example: with keepLimit 5 and 80 states, 30 random
            // states are removed, leaving 50.
            if (keepLimit != 0 && frontier.size() > keepLimit) {
                int size = frontier.size();
                for (int i = 0; i < size - keepLimit * 10; i++) {
                    frontier.remove(RandomUtil.getInstance().nextInt(frontier.size()));
                }
            }
        }
        /**
         * Takes the maximum before the minimum, and must be called before search, which reads both
         * values.
         */
        public Searcher setLengthRange(int iMax, int iMin) {
            maxLength = iMax;
            minLength = iMin;
            return this;
        }
        /**
         * Each frontier state is paired with each pooled word, so the same set of words placed in
         * different orders yields separate states. If no state can take another word, the
         * recursion stops without adding anything to results, so only states with exactly maxDepth
         * words are returned.
         */
        public void extend() {
            depth++;
            ArrayList<SearchState> newFrontier = new ArrayList<SearchState>();
            if (frontier.size() > 0) {
                for (int f = 0; f < frontier.size(); f++) {
                    for (int w = 0; w < words.size(); w++) {
                        if (frontier.get(f).isPlaceable(words.get(w))) {
                            newFrontier.add(frontier.get(f).copy().addWord(words.get(w)).applyWords());
                        }
                    }
                }
            }
            if (newFrontier.size() > 0) {
                frontier = newFrontier;
                pruneFrontier();
                if (depth < maxDepth) {
                    extend();
                } else {
                    for (int i = 0; i < frontier.size(); i++) {
                        results.add(frontier.get(i).copy());
                    }
                }
            }
        }
        public void runAll() {
            // getResults trims the list in place before it is counted and printed.
            ArrayList<SearchState> results = getResults();
            Logger.error("Count: " + results.size());
            for (int r = 0; r < results.size(); r++) {
                results.get(r).submit();
            }
            Logger.error("Count: " + results.size());
        }
        /**
         * Every call resets the fields, so one searcher can run several searches.
         */
        public Searcher search(int iMaxDepth, int iKeep) {
            maxDepth = iMaxDepth;
            keepLimit = iKeep;
            depth = 0;
            frontier = new ArrayList<SearchState>();
            results = new ArrayList<SearchState>();
            words = new ArrayList<Path2>();
            SearchState state = new SearchState(rows, cols);
            ArrayList<Cell> cells = state.getCells();
            for (int c = 0; c < cells.size(); c++) {
                for(int i = minLength; i < maxLength + 1; i++) {
                    ArrayList<Path2> paths = PathFactory.getFinder(rows, cols).findPaths(cells.get(c).getNumber(), i);
                    if (paths != null) {
                        for (int w = 0; w < paths.size(); w++) {
                            words.add(paths.get(w));
                            frontier.add(state.copy().addWord(paths.get(w)));
                            frontier.get(frontier.size() - 1).applyWords();
                        }
                    }
                }
            }
            // Seeding counts as depth 1, so a maxDepth of 1 or less returns the single-word seeds
            // as results.
            depth++;
            if (depth < maxDepth) {
                extend();
            } else {
                for (int i = 0; i < frontier.size(); i++) {
                    results.add(frontier.get(i).copy());
                }
            }
            return this;
        }

        public ArrayList<SearchState> getResults() {
            // Removes entries in place, so once the list is trimmed, later calls return it
            // unchanged. Example: with keepLimit 3 and 10 results, 7 random entries are removed.
            if (keepLimit != 0 && results.size() > keepLimit) {
                int size = results.size();
                for (int i = 0; i < size - keepLimit; i++) {
                    results.remove(RandomUtil.getInstance().nextInt(results.size()));
                }
            }

            return results;
        }

    }
}
