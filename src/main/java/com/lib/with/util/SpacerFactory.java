/*
 * Builds strings of spaces through a lazily created shared factory; spaces(count) returns count
 * spaces, and zero or a negative count gives an empty string.
 */
package com.lib.with.util;

public class SpacerFactory {
	private static SpacerFactory instance;
	
	private Spacer newSpacer() {
		return new Spacer();
	}
	
	private SpacerFactory() {}
	
	public class Spacer {
		private Spacer() {}
		
		public String spaces(int count) {
			String spaces = "";
			for (int i = 0; i < count; i++) {
				spaces += " ";
			}
			return spaces;
		}
	}
	
	public static Spacer getSpacer() {
		if (instance == null) {
			instance = new SpacerFactory();
		}
		return instance.newSpacer();
	}
}
