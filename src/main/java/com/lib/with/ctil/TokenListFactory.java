package com.lib.with.ctil;

import com.lib.with.util.ComparableFactory;
import com.lib.with.util.ListConverter;
import com.lib.with.util.ListFactory;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringChecker;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Static entry point for TokenList. TokenList is a non-static inner class, so each one needs an
 * enclosing factory, and the single factory is created lazily on first use.
 */
public class TokenListFactory {
    private static TokenListFactory instance;

    private TokenListFactory() {
    }

    /**
     * Create Token List As Empty
     *
     * @return
     */
    private TokenList createEmpty() {
        return new TokenList();
    }

    /**
     * Create Token List From CSV String
     *
     * @param listStr
     * @return
     */
    private TokenList createFromString(String listStr) {
        return new TokenList(listStr);
    }

    /**
     * Create Token List From Array
     *
     * @param list
     * @return
     */
    private TokenList createFromList(ArrayList<String> list) {
        return new TokenList(list);
    }

    /**
     * Create Token List As Empty
     *
     * @return
     */
    public static TokenList empty() {
        // The enclosing instance must exist before an inner TokenList can be built.
        if (instance == null) instance = new TokenListFactory();
        return instance.createEmpty();
    }

    /**
     * Create Token List From CSV String
     *
     * @param listStr
     * @return
     */
    public static TokenList fromString(String listStr) {
        if (instance == null) instance = new TokenListFactory();
        return instance.createFromString(listStr);
    }

    /**
     * Create Token List From Array
     *
     * @param list
     * @return
     */
    public static TokenList fromList(ArrayList<String> list) {
        if (instance == null) instance = new TokenListFactory();
        return instance.createFromList(list);
    }

    /**
     * Token List
     */
    public class TokenList {
        /**
         * list
         */
        private ArrayList<String> list;
        /**
         * list joined
         */
        private String listStr = "";

        /**
         * Create Token List As Empty
         */
        private TokenList() {
            listStr = "";
            list = new ArrayList<>();
        }

        /**
         * Create Token List From CSV String
         *
         * @param listStr
         */
        private TokenList(String listStr) {
            // The joined string is kept exactly as given, including any trailing comma, so toCsv
            // returns the argument unchanged and trimmedCsv drops that comma.
            this.listStr = listStr;
            list = TextHelper.wrap(listStr).split(",");
        }

        /**
         * Create Token List From Array
         *
         * @param list
         */
        private TokenList(ArrayList<String> list) {
            // The caller's list is stored, not copied, so add, removeLast, shuffled, sortByLength
            // and randomOrder also change the caller's list. The joined string starts as "", so
            // ["a","b","c"] gives "a,b,c". A null argument leaves list null and the joined string
            // empty.
            this.list = list;
            appendAll(list);
        }

        /**
         * append all tokens
         *
         * @param list
         */
        private void appendAll(ArrayList<String> list) {
            // Appends to the current joined string rather than replacing it, so callers reset it
            // to "" first. Every token but the last gets a trailing comma: ["a","b"] gives "a,b".
            if (list != null)
                for (int i = 0; i < list.size(); i++)
                    listStr = listStr + ((i == list.size() - 1) ? list.get(i) : (list.get(i) + ",")) + "";
        }

        /**
         * add token
         *
         * @param addStr
         * @return
         */
        public TokenList add(String addStr) {
            // An empty joined string takes the token without a leading comma: adding "x" then "y"
            // gives "x" and then "x,y".
            if (!StringUtil.isNotEmpty(listStr))
                listStr = addStr;
            else
                listStr = listStr + "," + addStr;
            list.add(addStr);
            return this;
        }

        /**
         * Join List
         *
         * @param list
         * @return
         */
        public String joinList(ArrayList<String> list) {
            // Replaces only the joined string with the argument's join. The held tokens stay as
            // they were, so toCsv and getTokens can disagree afterwards.
            listStr = "";
            appendAll(list);
            return listStr;
        }

        /**
         * Join Array
         *
         * @param args
         * @return
         */
        public String joinArray(String... args) {
            // As joinList, this overwrites the joined string and leaves the held tokens unchanged.
            listStr = "";
            appendAll(ListFactory.ofStrings(args).getItems());
            return listStr;
        }

        /**
         * Remove Last Token
         *
         * @return
         */
        public TokenList removeLast() {
            // On an empty list nothing is removed. The joined string is always rebuilt from the
            // remaining tokens.
            if (this.list.size() > 0) this.list.remove(this.list.size() - 1);
            this.listStr = "";
            appendAll(list);
            return this;
        }

        /**
         * Trim Comma From Joined List String
         */
        public String trimmedCsv() {
            // Strips at most one trailing comma: "a,b," gives "a,b" and "a,," gives "a,".
            if (StringUtil.isNotEmpty(listStr) && listStr.substring(listStr.length() - 1, listStr.length()).equals(","))
                return listStr.substring(0, listStr.length() - 1);
            else
                return listStr;
        }

        /**
         * To Joined List String
         *
         * @return
         */
        public String toCsv() {
            return listStr;
        }

        /**
         * To Like Clause With Tokens
         *
         * @param columnName
         * @return
         */
        public String buildLikeClause(String columnName) {
            // The empty check uses the joined string, not the list. With no tokens, the clause
            // matches any non-null value in the column. Tokens are combined with "and": ["a","b"]
            // on col gives " col like '%a%' and  col like '%b%' ".
            if (!StringUtil.isNotEmpty(listStr))
                return columnName + " is not null";
            else {
                String query = "";
                for (int i = 0; i < list.size(); i++) {
                    // single quotes are doubled so a token cannot end the literal
                    String token = String.valueOf(list.get(i)).replace("'", "''");
                    query = query + ((i == list.size() - 1) ? (" " + columnName + " like '%" + token + "%' ") : (" " + columnName + " like '%" + token + "%' and "));
                }
                return query;
            }
        }

        /**
         * Converted List String
         *
         * @return
         */
        public String randomCsv() {
            return ListConverter.toStringList(list).format();
        }

        /**
         * Shuffled List
         *
         * @return
         */
        public ArrayList<String> shuffled() {
            // Shuffles the held list in place and returns that same list, so the new order
            // persists here.
            Collections.shuffle(list);
            return list;
        }

        /**
         * get original list
         *
         * @return
         */
        public ArrayList<String> getTokens() {
            // Returns the held list itself. Changes made through it are not reflected in toCsv.
            return list;
        }

        /**
         * True when the list text is not empty.
         */
        public boolean isValid() {
            return StringUtil.isNotEmpty(toCsv());
        }

        /**
         * to first tokens
         *
         * @param count
         * @return
         */
        public ArrayList<String> firstTokens(int count) {
            ArrayList<String> result = new ArrayList<>();
            // Returns at most count tokens in their current order. A count of zero or less gives
            // an empty list.
            for (int i = 0; i < list.size(); i++)
                if (i < count) result.add(list.get(i));
            return result;
        }

        /**
         * copy list
         *
         * @return
         */
        public ArrayList<String> copyTokens() {
            ArrayList<String> res = new ArrayList<>();
            // Null tokens become "", so the copy never holds null.
            for (int i = 0; i < list.size(); i++)
                res.add((list.get(i) == null) ? "" : list.get(i));
            return res;
        }

        /**
         * Sort By Length
         *
         * @return
         */
        public ArrayList<String> sortByLength() {
            ArrayList<String> result = new ArrayList<>();
            // Sorts the held list in place, then returns a copy in that order. Collections.sort is
            // stable, so tokens of equal length keep their relative order. A null token throws in
            // length().
            Collections.sort(list, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return ComparableFactory.ofInts(s1.length(), s2.length()).compareAscending();
                }
            });
            for (int i = 0; i < list.size(); i++)
                result.add(list.get(i));
            return result;
        }

        /**
         * Randomized List
         *
         * @return
         */
        public ArrayList<String> randomOrder() {
            ArrayList<String> res = new ArrayList<>();
            // Removes tokens one by one from the held list, so the list is empty afterwards while
            // toCsv still returns the old joined string.
            while (list.size() > 0) {
                int listSize = list.size();
                int rand = RandomUtil.getInstance().nextInt(listSize);
                res.add(list.get(rand));
                list.remove(rand);
            }
            return res;
        }

        /**
         * Tab-Separated List
         *
         * @return
         */
        public String logTabbed() {
            String res = "";
            for (int i = 0; i < list.size(); i++)
                res = res + list.get(i) + "\t";
            // The returned string has a tab after every token, including the last: ["a","b"] gives
            // "a\tb\t".
            StringSplitter.of(res).process(1);
            return res;
        }

        /**
         * has any comma
         *
         * @return
         */
        public boolean hasComma() {
            // Checks the joined string, so this is true for two or more tokens, or for a single
            // token that itself contains a comma.
            return listStr.contains(",");
        }

        /**
         * has any overlap
         *
         * @return
         */
        public boolean hasOverlap() {
            // Checks every ordered pair of distinct positions in both directions, since matches
            // need not be symmetric. Equal tokens at different positions are compared too.
            ArrayList<String> list = getTokens();
            for (int i = 0; i < list.size(); i++)
                for (int j = 0; j < list.size(); j++)
                    if (i != j)
                        if (StringChecker.checkedOf(list.get(i)).equalsNonEmpty(list.get(j)))
                            return true;
            return false;
        }

        /**
         * contains matches
         * @param value
         * @return
         */
        public boolean containsMatch(String value){
            ArrayList<String> list = getTokens();
            for (int i = 0; i < list.size(); i++)
                    if (StringChecker.checkedOf(list.get(i)).equalsNonEmpty(value))
                        return true;
            return false;
        }

    }

}
