/*
 * Enumerates every subset of a list of option strings as boolean masks. Subsets, built through a
 * lazily made shared SubsetFactory, takes either caller-supplied SubsetOptions or a count from
 * which it generates labels. buildSubsets then counts i from 0 to 2^n-1 and turns each binary form
 * into one SubsetOptions, holding the mask and the number of selected options. Every generated
 * SubsetOptions refers to the same options list as the source. Mask index j corresponds to option
 * j, with the most significant bit at index 0.
 */
package com.lib.with.util;

import java.util.ArrayList;

public class SubsetFactory {
    private SubsetFactory(){}
    private static SubsetFactory instance;
    private Subsets newSubsets(int length) {
        return new Subsets(length);
    }
    private Subsets newSubsets(SubsetOptions options) {
        return new Subsets(options);
    }
    public static Subsets subsetsOf(int length) {
        if (instance == null) {
            instance = new SubsetFactory();
        }
        return instance.newSubsets(length);
    }
    public static Subsets subsetsOf(SubsetOptions options) {
        if (instance == null) {
            instance = new SubsetFactory();
        }
        return instance.newSubsets(options);
    }
    public static class SubsetOptions {
        private ArrayList<String> options;
        /**
         * Null for objects made with the no-arg constructor, so getSelected, getSelectedIndices,
         * getIndexLabels and both log methods throw NullPointerException on those. Only
         * buildSubsets supplies a mask.
         */
        private boolean[] mask;
        private int count;
        public SubsetOptions() {
            options = new ArrayList<>();
        }
        public SubsetOptions(ArrayList<String> options, boolean[] mask, int count) {
            this.options = options;
            this.mask = mask;
            this.count = count;
        }
        private String[] maskedValues(String maskReplacement) {
            String[] maskedStrings = new String[mask.length];
            for (int i = 0; i < mask.length; i++) {
                // An unselected option is replaced by a run of the replacement's first character,
                // of equal length, so "B5" with "-" becomes "--".
                if (mask[i]) maskedStrings[i] = options.get(i);
                else maskedStrings[i] = repeatPrefix(options.get(i), maskReplacement);
            }
            return maskedStrings;
        }
        private String repeatPrefix(String string, String maskReplacement) {
            String prefix = "";
            // With an empty replacement, the prefix stays empty and the result is the empty
            // string.
            if (StringUtil.isNotEmpty(maskReplacement)) {
                prefix = maskReplacement.substring(0, 1);
            }
            String repeat = "";
            for (int i = 0; i < string.length(); i++) {
                repeat = repeat + prefix;
            }
            return repeat;
        }
        public SubsetOptions addOption(String option) {
            options.add(option);
            return this;
        }
        public void logSelected() {
            // Options [A1, A0] with mask [true, false] log as " A1 --".
            String[] maskedStrings = maskedValues("-");
            String string = "";
            for (int i = 0; i < maskedStrings.length; i++) {
                string = string + " " + maskedStrings[i];
            }
            Logger.error(string);
        }
        public void logIndices() {
            String[] indexStrings = getIndexLabels();
            String string = "";
            for (int i = 0; i < indexStrings.length; i++) {
                string = string + " " + indexStrings[i];
            }
            Logger.error(string);
        }
        public boolean[] getMask() {
            return mask;
        }
        public ArrayList<String> getOptions() {
            return options;
        }
        public ArrayList<String> getSelected() {
            ArrayList<String> selected = new ArrayList<>();
            for (int i = 0; i < mask.length; i++) {
                if (mask[i]) selected.add(options.get(i));
            }
            return selected;
        }
        public int getCount() {
            return count;
        }
        public ArrayList<Integer> getSelectedIndices() {
            ArrayList<Integer> selected = new ArrayList<>();
            for (int i = 0; i < mask.length; i++) {
                if (mask[i]) selected.add(i);
            }
            return selected;
        }
        public String[] getIndexLabels() {
            String[] strings = new String[mask.length];
            for (int i = 0; i < mask.length; i++) {
                // Mask [false, true] gives ["-", "1"], and an unselected index 12 gives "--".
                if (mask[i]) strings[i] = "" + i;
                else strings[i] = repeatPrefix("" + i, "-");
            }
            return strings;
        }
    }
    public class Subsets {
        private SubsetOptions options;
        private ArrayList<SubsetOptions> subsets;

        private Subsets(int length) {
            SubsetOptions defaultOptions = new SubsetOptions();
            for (int i = 0; i < length; i++) {
                String option = "";
                // Labels count down from length-1 to 0, with the letter rising every 4, so length
                // 6 gives B5, B4, A3, A2, A1, A0. Indices of 20 and above all use F.
                if ((length-i-1) >= 20) option = "F" + (length-i-1);
                else if ((length-i-1) >= 16) option = "E" + (length-i-1);
                else if ((length-i-1) >= 12) option = "D" + (length-i-1);
                else if ((length-i-1) >= 8) option = "C" + (length-i-1);
                else if ((length-i-1) >= 4) option = "B" + (length-i-1);
                else option = "A" + (length-i-1);
                defaultOptions.addOption(option);
            }
            buildSubsets(defaultOptions);
        }

        private Subsets(SubsetOptions options) {
            this.options = options;
            buildSubsets(options);
        }
        // 0부터 2^n-1까지의 이진수를 마스크로 삼아 모든 부분집합을 만든다
        private void buildSubsets(SubsetOptions options) {
            subsets = new ArrayList<>();

            int length = options.getOptions().size();
            // The count doubles with each option: 3 options give 8 masks, and 20 give 1048576.
            int size = (int) Math.pow(2, length);
            // The binary form of size-1 is n ones, so its length is the mask width. With no
            // options, size is 1 and toBinaryString(0) is "0", so the single subset gets a
            // one-element false mask although the options list is empty.
            String maskString = Integer.toBinaryString(size-1);
            for (int i = 0; i < size; i++) {
                String maskStringTemp = Integer.toBinaryString(i);
                // Left-pads to the mask width, so with 3 options, i = 2 becomes "010", giving mask
                // [false, true, false] and count 1.
                while(maskString.length() > maskStringTemp.length()) {
                    maskStringTemp = "0" + maskStringTemp;
                }
                int[] tempInt = new int[maskString.length()];
                boolean[] tempBoolean = new boolean[maskString.length()];
                int count = 0;
                for (int j = 0; j < tempInt.length; j++) {
                    tempInt[j] = Integer.parseInt(maskStringTemp.substring(j, j + 1));
                    if (maskStringTemp.substring(j, j + 1).equals("0")) tempBoolean[j] = false;
                    else {
                        tempBoolean[j] = true;
                        count++;
                    }
                }
                // The source list object is shared, not copied, so options added to it later
                // appear in every subset while their masks keep their old length.
                subsets.add(new SubsetOptions(options.getOptions(), tempBoolean, count));
            }
        }
        public ArrayList<SubsetOptions> getSubsets() {
            return subsets;
        }
        public ArrayList<SubsetOptions> getSubsetsWithCount(int count) {
            // Keeps ascending mask order, so 4 options with count 2 return 6 subsets, starting
            // with mask 0011.
            ArrayList<SubsetOptions> subsetsWithCount = new ArrayList<>();
            for (int i = 0; i < subsets.size(); i++) {
                if (subsets.get(i).getCount() == count) {
                    subsetsWithCount.add(subsets.get(i));
                }
            }
            return subsetsWithCount;
        }
    }
}
