/*
 * Parses comma-separated text into records of slash-separated values, and joins lists back into
 * comma-separated strings. ofStrings, ofInts and ofDoubles pick a TYPE_ constant and build a
 * RecordList. The RecordList splits the source on commas and hands each piece to a SlashRecord,
 * whose parse method fills only the list for that type. RecordList accessors read each record's
 * first value, so the type chosen at parse time decides which accessors work. The factory methods
 * lazily create one shared outer instance that the inner classes need.
 */
package com.lib.with.ctil;

import com.lib.with.util.ComparableFactory;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringChecker;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Type Text,Int,Doubles
 * <p/>
 * Comma-separated records, each made of slash-separated values.
 */
public class ValueListFactory {
    /**
     * Type codes passed to createRecord; any other value yields a RecordList with no records.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_INT = 1;
    public static final int TYPE_DOUBLE = 2;
    private static ValueListFactory instance;

    private ValueListFactory() {
    }

    /**
     * Int List Joiner
     *
     * @param listStr
     * @return
     */
    public static IntJoiner intJoiner(ArrayList<Integer> listStr) {
        if (instance == null) instance = new ValueListFactory();
        return instance.createIntJoiner(listStr);
    }

    /**
     * String List Joiner
     *
     * @param listStr
     * @return
     */
    public static StringJoiner stringJoiner(ArrayList<String> listStr) {
        if (instance == null) instance = new ValueListFactory();
        return instance.createStringJoiner(listStr);
    }

    /**
    * String List
    *
     * @param listStr
    */
    public static RecordList ofStrings(String listStr) {
        if (instance == null) instance = new ValueListFactory();
        return instance.createRecord(listStr, TYPE_TEXT);
    }

    /**
     * Int List
     *
     * @param listStr
     * @return
     */
    public static RecordList ofInts(String listStr) {
        if (instance == null) instance = new ValueListFactory();
        return instance.createRecord(listStr, TYPE_INT);
    }

    /**
     * Double List
     *
     * @param listStr
     * @return
     */
    public static RecordList ofDoubles(String listStr) {
        if (instance == null) instance = new ValueListFactory();
        return instance.createRecord(listStr, TYPE_DOUBLE);
    }

    /**
     * Create Record List
     *
     * @param listStr
     * @param type
     * @return
     */
    private RecordList createRecord(String listStr, int type) {
        return new RecordList(listStr, type);
    }

    /**
     * Create Int List Joiner
     *
     * @param listStr
     * @return
     */
    private IntJoiner createIntJoiner(ArrayList<Integer> listStr) {
        return new IntJoiner(listStr);
    }

    /**
     * Create String List Joiner
     *
     * @param listStr
     * @return
     */
    private StringJoiner createStringJoiner(ArrayList<String> listStr) {
        return new StringJoiner(listStr);
    }

    /**
     * String List Joiner
     */
    public class StringJoiner {
        private String joined = "";

        /**
         * Join List
         *
         * @param list
         */
        private StringJoiner(ArrayList<String> list) {
            // Commas go between items only, so ["a","b","c"] becomes "a,b,c"; a null list leaves
            // joined empty.
            if (list != null)
                for (int i = 0; i < list.size(); i++)
                    joined = joined + ((i == list.size() - 1) ? list.get(i) : (list.get(i) + ",")) + "";
        }

        /**
         * get joined string
         *
         * @return
         */
        public String getJoined() {
            return joined;
        }
    }

    /**
     * Int List Joiner
     */
    public class IntJoiner {
        private String joined = "";

        /**
         * Join List
         *
         * @param list
         */
        private IntJoiner(ArrayList<Integer> list) {
            // Joins the same way as StringJoiner, with integers turned to text by concatenation:
            // [1,2] becomes "1,2", and a null element shows as "null".
            if (list != null)
                for (int i = 0; i < list.size(); i++)
                    joined = joined + ((i == list.size() - 1) ? list.get(i) : (list.get(i) + ",")) + "";
        }

        /**
         * get joined string
         *
         * @return
         */
        public String getJoined() {
            return joined;
        }
    }

    /**
     * Record List
     */
    public class RecordList {
        private ArrayList<SlashRecord> records = new ArrayList<>();
        private String source;

        /**
         * Parse Records By Type
         *
         * @param listStr
         */
        private RecordList(String listStr, int type) {
            this.source = listStr;
            // Each comma piece becomes one SlashRecord; for ofInts, "1/2,3/4" gives two records
            // holding [1,2] and [3,4]. A non-numeric piece under TYPE_INT or TYPE_DOUBLE makes
            // parsing throw NumberFormatException, so construction fails as a whole.
            ArrayList<String> list = TextHelper.wrap(listStr).split(",");
            if (list != null)
                for (int i = 0; i < list.size(); i++) {
                    // An unknown type matches no branch, so the piece is dropped.
                    if (type == TYPE_TEXT)
                        records.add(new SlashRecord(list.get(i)).parseTexts());
                    else if (type == TYPE_INT)
                        records.add(new SlashRecord(list.get(i)).parseInts());
                    else if (type == TYPE_DOUBLE)
                        records.add(new SlashRecord(list.get(i)).parseDoubles());
                }
        }

        /**
         * Join Integers
         *
         * @param list
         */
        public String joinInts(ArrayList<Integer> list) {
            // A comma goes before every element after the first: [1,2,3] gives "1,2,3", and an
            // empty list gives "".
            String listStr = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == 0)
                    listStr = listStr + String.valueOf(list.get(i));
                else
                    listStr = listStr + "," + String.valueOf(list.get(i));
            }
            return listStr;
        }

        /**
         * Join Strings
         *
         * @param list
         */
        public String joinStrings(ArrayList<String> list) {
            // A list holding only a null element returns null, while a null in a later position is
            // written as "null".
            String listStr = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == 0)
                    listStr = list.get(i);
                else
                    listStr = listStr + "," + list.get(i);
            }
            return listStr;
        }

        /**
         * Join Array List
         *
         * @param args
         */
        public String joinArray(String... args) {
            // Copies the arguments into a list and joins them like joinStrings: ("x","y") gives
            // "x,y".
            ArrayList<String> list = new ArrayList<>();
            Collections.addAll(list, args);
            String listStr = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == 0)
                    listStr = list.get(i);
                else
                    listStr = listStr + "," + list.get(i);
            }
            return listStr;
        }

        /**
         * Trim CSV
         */
        public String trimmedSource() {
            // Removes only one trailing comma: "a,b," gives "a,b" and "a,," gives "a,". The source
            // is kept as passed, not rebuilt from the records.
            if (StringUtil.isNotEmpty(source) && source.substring(source.length() - 1, source.length()).equals(","))
                return source.substring(0, source.length() - 1);
            else
                return source;
        }

        /**
         * Slash Records
         *
         * @return
         */
        public ArrayList<SlashRecord> getRecords() {
            return records;
        }

        /**
         * Integers
         *
         * @return
         */
        public ArrayList<Integer> getInts() {
            // Reads the first int of each record, so it works only on lists built by ofInts; text
            // or double records have empty ints and throw IndexOutOfBoundsException.
            ArrayList<Integer> list = new ArrayList<>();
            for (int i = 0; i < records.size(); i++)
                list.add(records.get(i).firstInt());
            return list;
        }

        /**
         * Count
         *
         * @return
         */
        public int count() {
            return records.size();
        }

        /**
         * get strings list
         *
         * @return
         */
        public ArrayList<String> getTexts() {
            // Returns the first text of each record; records from ofInts or ofDoubles have no
            // texts and throw IndexOutOfBoundsException.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < records.size(); i++)
                list.add(records.get(i).firstText());
            return list;
        }

        /**
         * to first tokens
         *
         * @param count
         * @return
         */
        public ArrayList<String> firstTexts(int count) {
            ArrayList<String> result = new ArrayList<>();
            // Takes the records at indexes below count: count 2 on five records gives two texts,
            // count 0 or less gives an empty list, and a count above the size gives all.
            for (int i = 0; i < records.size(); i++)
                if (i < count) result.add(records.get(i).firstText());
            return result;
        }

        /**
         * get strings list
         *
         * @return
         */
        public ArrayList<String> getTextsOrEmpty() {
            ArrayList<String> list = new ArrayList<>();
            // Replaces a null first text with "" so callers get no null entries.
            for (int i = 0; i < records.size(); i++)
                list.add((records.get(i).firstText() == null) ? "" : records.get(i).firstText());
            return list;
        }

        /**
         * Sort By Length
         *
         * @return
         */
        public ArrayList<String> sortByLength() {
            ArrayList<String> result = new ArrayList<>();
            // Sorts the records list itself, so getRecords and later calls see the new order; the
            // key is each record's first-text length, compared through ComparableFactory.
            Collections.sort(records, new Comparator<SlashRecord>() {
                @Override
                public int compare(SlashRecord s1, SlashRecord s2) {
                    return ComparableFactory.ofInts(s1.firstText().length(), s2.firstText().length()).compareAscending();
                }
            });
            for (int i = 0; i < records.size(); i++)
                result.add(records.get(i).firstText());
            return result;
        }

        /**
         * Randomized List
         *
         * @return
         */
        public ArrayList<String> randomOrder() {
            ArrayList<String> res = new ArrayList<>();
            // Removes each picked record, so after the call records is empty and count() returns
            // 0; a second call returns an empty list.
            while (records.size() > 0) {
                int listSize = records.size();
                int rand = RandomUtil.getInstance().nextInt(listSize);
                res.add(records.get(rand).firstText());
                records.remove(rand);
            }
            return res;
        }

        /**
         * has any overlap
         *
         * @return
         */
        public boolean hasOverlap() {
            // Checks every ordered pair of distinct indexes through StringChecker.equalsNonEmpty,
            // so n records take about n² comparisons; the first match returns true.
            ArrayList<String> list = getTexts();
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
            // Scans the first texts in order, using the same StringChecker comparison as
            // hasOverlap.
            ArrayList<String> list = getTexts();
            for (int i = 0; i < list.size(); i++)
                    if (StringChecker.checkedOf(list.get(i)).equalsNonEmpty(value))
                        return true;
            return false;
        }
    }

    /**
     * Parse Record From String
     */
    public class SlashRecord {
        /**
         * Only the list matching the parse method that was called gets filled; the other two stay
         * empty.
         */
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<Integer> ints = new ArrayList<>();
        ArrayList<Double> doubles = new ArrayList<>();
        private String raw;

        /**
         * Set Raw
         *
         * @param raw
         */
        public SlashRecord(String raw) {
            this.raw = raw;
        }

        /**
         * Parse Doubles
         */
        public SlashRecord parseDoubles() {
            // Appends to doubles, so "1.5/2" gives [1.5, 2.0], and a second call adds the values
            // again.
            ArrayList<String> tokens = TextHelper.wrap(raw).split("/");
            for (int j = 0; j < tokens.size(); j++)
                doubles.add(Double.parseDouble(tokens.get(j)));
            return this;
        }

        /**
         * Parse Ints
         */
        public SlashRecord parseInts() {
            // Works like parseDoubles but with Integer.parseInt; "7/x" throws
            // NumberFormatException after 7 has already been added.
            ArrayList<String> tokens = TextHelper.wrap(raw).split("/");
            for (int j = 0; j < tokens.size(); j++)
                ints.add(Integer.parseInt(tokens.get(j)));
            return this;
        }

        /**
         * Parse Texts
         */
        public SlashRecord parseTexts() {
            // Replaces texts rather than appending, so repeated calls do not duplicate values.
            texts = TextHelper.wrap(raw).split("/");
            return this;
        }

        /**
         * Doubles
         */
        public double firstDouble() {
            // Each positional getter reads its list by index and throws IndexOutOfBoundsException
            // when the record has fewer values or the matching parse method was not called; the
            // second to fifth getters of each type follow the same rule.
            return doubles.get(0);
        }

        public double secondDouble() {
            return doubles.get(1);
        }

        public double thirdDouble() {
            return doubles.get(2);
        }

        public double fourthDouble() {
            return doubles.get(3);
        }

        public double fifthDouble() {
            return doubles.get(4);
        }

        /**
         * Returns the live list, so changes made by the caller show in this record.
         */
        public ArrayList<Double> getDoubles() {
            return doubles;
        }

        /**
         * Ints
         */
        public int firstInt() {
            return ints.get(0);
        }

        public int secondInt() {
            return ints.get(1);
        }

        public int thirdInt() {
            return ints.get(2);
        }

        public int fourthInt() {
            return ints.get(3);
        }

        public int fifthInt() {
            return ints.get(4);
        }

        public ArrayList<Integer> getInts() {
            return ints;
        }

        /**
         * Texts
         */
        public String firstText() {
            return texts.get(0);
        }

        public String secondText() {
            return texts.get(1);
        }

        public String thirdText() {
            return texts.get(2);
        }

        public String fourthText() {
            return texts.get(3);
        }

        public String fifthText() {
            return texts.get(4);
        }

        public ArrayList<String> getTexts() {
            return texts;
        }
    }
}
