/*
 * Wraps two ints, two doubles or two strings in a ComparablePair that can compare them in either
 * direction. The static of-methods lazily create one factory instance, because ComparablePair is
 * an inner class and needs an enclosing object. The constructor that is used sets the type field,
 * and that field picks the branch in both compare methods.
 */
package com.lib.with.util;

public class ComparableFactory {

	private static ComparableFactory instance;

	private ComparableFactory() {

	}

	private ComparablePair newDoubleValue(double a, double b) {

		return new ComparablePair(a, b);

	}

	private ComparablePair newIntValue(int a, int b) {

		return new ComparablePair(a, b);

	}

	private ComparablePair newStringValue(String a, String b) {

		return new ComparablePair(a, b);

	}

	public static ComparablePair ofDoubles(double a, double b) {

		if (instance == null)
			instance = new ComparableFactory();

		return instance.newDoubleValue(a, b);
	}

	public static ComparablePair ofInts(int a, int b) {

		if (instance == null)
			instance = new ComparableFactory();

		return instance.newIntValue(a, b);
	}

	public static ComparablePair ofStrings(String a, String b) {

		if (instance == null)
			instance = new ComparableFactory();

		return instance.newStringValue(a, b);
	}

	public class ComparablePair {

		private double doubleFirst;
		private double doubleSecond;

		private int intFirst;
		private int intSecond;

		private String stringFirst;
		private String stringSecond;

		private static final int TYPE_STRING = 0;
		private static final int TYPE_INT = 1;
		private static final int TYPE_DOUBLE = 2;

		/**
		 * Defaults to the double type, so only the double constructor leaves it unchanged.
		 */
		private int type = TYPE_DOUBLE;

		private ComparablePair(double a, double b) {

			this.doubleFirst = a;
			this.doubleSecond = b;
		}

		private ComparablePair(int a, int b) {

			type = TYPE_INT;

			this.intFirst = a;
			this.intSecond = b;
		}

		private ComparablePair(String a, String b) {

			type = TYPE_STRING;

			this.stringFirst = a;
			this.stringSecond = b;
		}

		public int compareAscending() {

			int result = 0;

			// For example, ofInts(3, 7) gives a negative value here and a positive one from
			// compareDescending.
			if (type == TYPE_INT)
				result = Integer.valueOf(intFirst).compareTo(intSecond);
			else if (type == TYPE_DOUBLE)
				result = Double.valueOf(doubleFirst).compareTo(doubleSecond);
			else
				result = stringFirst.compareToIgnoreCase(stringSecond);

			return result;
		}

		public int compareDescending() {

			int result = 0;

			// Descending order comes from swapping the operands, not from negating the ascending
			// result.
			if (type == TYPE_INT)
				result = Integer.valueOf(intSecond).compareTo(intFirst);
			else if (type == TYPE_DOUBLE)
				result = Double.valueOf(doubleSecond).compareTo(doubleFirst);
			else
				result = stringSecond.compareToIgnoreCase(stringFirst);

			return result;
		}
	}
}
