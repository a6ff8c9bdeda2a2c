/*
 * Builds, for a bit count n, all 2^n bit patterns from 0 up to 2^n − 1 in ascending order. Each
 * pattern is stored twice, as an int array of 0/1 digits and as a matching boolean mask, most
 * significant bit first. The private singleton exists only to construct the non-static inner
 * BitCombinationSet, and each getCombinations call builds a fresh set.
 */
package com.lib.with.util;

import java.util.ArrayList;

public class BitCombinations {

    private static BitCombinations instance;

    private BitCombinations() {

    }

    private BitCombinationSet createCombinations(int byteLength) {
        return new BitCombinationSet(byteLength);
    }

    public static BitCombinationSet getCombinations(int byteLength) {
        if (instance == null) {
            instance = new BitCombinations();
        }
        return instance.createCombinations(byteLength);
    }

    public class BitCombinationSet {

        private ArrayList<boolean[]> boolMasks;
        private ArrayList<int[]> indexSets;

        /**
         * For n = 3, length is 8 and fullBinary is "111"; i = 5 gives "101", stored as {1, 0, 1}
         * and {true, false, true}. With n = 0 there is one entry of one digit, {0}.
         */
        private BitCombinationSet(int byteLength) {
            // 비트 수 n 에 대해 가능한 조합의 개수 = 2^n
            int length = (int) Math.pow(2, byteLength);
            // 최대값의 이진 문자열, 모든 조합의 자릿수 기준
            String fullBinary = Integer.toBinaryString(length - 1);
            this.indexSets = new ArrayList();
            this.boolMasks = new ArrayList();
            for (int i = 0; i < length; i++) {
                // 0 부터 최대값까지 각 값을 이진 문자열로 변환
                String targetBinary = Integer.toBinaryString(i);
                while (fullBinary.length() > targetBinary.length()) {
                    // 최대값과 자릿수가 같도록 앞에 0 을 채움
                    targetBinary = "0" + targetBinary;
                }
                int loopLength = fullBinary.length();
                int[] indexSet = new int[loopLength];
                boolean[] booleanArray = new boolean[fullBinary.length()];
                for (int j = 0; j < loopLength; j++) {
                    indexSet[j] = Integer.parseInt(targetBinary.substring(j, j + 1));
                    if (targetBinary.substring(j, j + 1).equals("0")) {
                        booleanArray[j] = false;
                    } else {
                        booleanArray[j] = true;
                    }
                }
                this.indexSets.add(indexSet);
                this.boolMasks.add(booleanArray);
            }
        }

        /**
         * Returns the stored list itself, so changes a caller makes show up in later calls on this
         * set.
         */
        public ArrayList<boolean[]> getBooleanMasks() {
            return this.boolMasks;
        }

        public ArrayList<int[]> getIndexSets() {
            return this.indexSets;
        }
    }
}
