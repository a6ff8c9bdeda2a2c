/*
 * Wraps a String in a StringWrapper whose methods return new strings derived from the wrapped
 * value without changing it. The static of method lazily creates one shared factory, which the
 * inner class needs as its enclosing instance. toPascalCase re-enters of to reuse prefix and
 * dropFirst. findRange reports a match as a SubstringRange holder.
 */
package com.lib.with.util;

import com.lib.with.ctil.ListJoiner;
import com.lib.with.ctil.StringSplitter;

import java.util.ArrayList;

public class StringWrapperFactory {

	public static class SubstringRange {

		private String text = null;
		private int start = 0;
		private int end = 0;

		public SubstringRange(final String text, final int start, final int end) {
			this.text = text;
			this.start = start;
			this.end = end;
		}

		public int getEnd() {
			return this.end;
		}

		public int getStart() {
			return this.start;
		}

		public String getText() {
			return this.text;
		}

		public void setEnd(final int end) {
			this.end = end;
		}

		public void setStart(final int start) {
			this.start = start;
		}

		public void setText(final String text) {
			this.text = text;
		}

	}

	public class StringWrapper {

		private String value = null;

		private StringWrapper(final String value) {
			this.value = value;
		}

		public String replaceCharAt(final int pInteger, final String pReplacement) {
			// Replaces one character with any string, so "abc", 1, "XY" gives "aXYc". The index
			// must be below the length, or the second substring throws.
			return (this.value.substring(0, pInteger) + pReplacement + this.value.substring(pInteger + 1));
		}

		public String takeLast(final int pInteger) {
			// For example, "hello", 3 gives "llo". An n larger than the length throws.
			return this.value.substring(this.value.length() - pInteger, this.value.length());
		}

		public String toCamelCase() {

			// An empty value throws at charAt(0). A value with no underscore is returned as is
			// only when its first letter is lower case, so "FooBar" goes through the loop and
			// becomes "foobar".
			if (this.value.indexOf('_') < 0 && Character.isLowerCase(this.value.charAt(0))) {
				// already camelCase
				return this.value;
			}

			StringBuilder builder = new StringBuilder();

			// underscores mark the next letter as upper case; everything else is lowered
			int len = this.value.length();
			boolean nextShouldBeUpperCase = false;

			// For example, "USER_ID" becomes "user", then "I", then "d", giving "userId". A
			// leading underscore capitalises the first letter.
			for (int i = 0, n = len; i < n; i++) {

				char c = this.value.charAt(i);

				if (c == '_') {
					nextShouldBeUpperCase = true;
				} else {
					if (nextShouldBeUpperCase == true) {
						builder.append(Character.toUpperCase(c));
						nextShouldBeUpperCase = false;
					} else {
						builder.append(Character.toLowerCase(c));
					}
				}

			}
			return builder.toString();

		}

		public String toPascalCase() {
			String s = this.toCamelCase();
			// For example, "USER_ID" gives "userId" and then "UserId". An input made only of
			// underscores yields an empty camel string, and dropFirst(1) then throws.
			return StringWrapperFactory.of(s).prefix(1).toUpperCase()
					+ StringWrapperFactory.of(s).dropFirst(1);
		}

		public SubstringRange findRange(final String sub) {

			int startIn = this.value.indexOf(sub);
			// If sub is absent, start is -1 and end is sub.length() - 1. The end is exclusive.
			int endIn = sub.length() + startIn;

			return new SubstringRange(value, startIn, endIn);
		}

		public String prefix(final int n) {
			// Clamps n to the length, so "ab" with 5 gives "ab". A negative n still throws.
			if (n > this.value.length()) {
				return this.value.substring(0, this.value.length());
			} else {
				return this.value.substring(0, n);
			}
		}

		public String charAt(final int n) {
			return this.value.substring(n, n + 1);
		}

		public String substring(final int begin, final int end) {

			try {
				// Bad indices are caught, the stack trace is printed, and the empty string is
				// returned instead of an exception.
				return this.value.substring(begin, end);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return "";
		}

		public String dropLast(final int n) {
			// When StringUtil.isNotEmpty is false the value comes back unchanged. An n greater
			// than the length throws.
			if (StringUtil.isNotEmpty(this.value) == true) {
				return this.value.substring(0, this.value.length() - n);
			} else {
				return this.value;
			}
		}

		public String dropFirst(final int n) {
			return this.value.substring(n, this.value.length());
		}

		public String between(final String start, final String end) {
			String rResult = null;

			try {
				// Both markers use their first occurrence in the whole string, so "a[b]c" with "["
				// and "]" gives "b". A missing marker leaves the result null.
				int startIndex = this.value.indexOf(start);
				int endIndex = this.value.indexOf(end);
				if (startIndex >= 0 && endIndex >= 0) {
					rResult = this.value.substring(startIndex + start.length(), endIndex);
				}

			} catch (Exception e) {
				// null is returned when the markers are out of order
			}

			return rResult;
		}

		public String replaceTokenAt(final int pInteger, final String pReplacement) {

			ArrayList<String> tokens = StringSplitter.of(this.value).toLetters();

			// An index at or past the token count leaves the tokens unchanged. A negative index
			// makes set throw.
			if (pInteger < tokens.size()) {
				tokens.set(pInteger, pReplacement);
			}

			return ListJoiner.of(tokens).join();
		}

	}

	private static StringWrapperFactory instance = null;

	private StringWrapperFactory() {
	}

	private StringWrapper wrap(final String value) {
		return new StringWrapper(value);
	}

	public static StringWrapper of(final String _value) {

		if (instance == null) {
			instance = new StringWrapperFactory();
		}

		return instance.wrap(_value);

	}

}
