/*
 * Creates immutable labelled values through one shared factory: getBuilder returns the instance,
 * newContact pairs a label with an int and newPair pairs a name with a text. The nested types have
 * private constructors, so these two methods are the only way to build them.
 */
package com.lib.with.util;

/**
 * Labelled values: a Contact is a label with an int value, a NameValuePair a name with a text
 * value.
 */
public class ContactFactory {
	private static ContactFactory instance;

	private ContactFactory(){}

	public static ContactFactory getBuilder() {
		// Created on the first call and reused after.
		if (instance == null) instance = new ContactFactory();
		return instance;
	}

	public Contact newContact(String label, int value) {
		return new Contact(label, value);
	}
	public NameValuePair newPair(String name, String value) {
		return new NameValuePair(name, value);
	}

	public static class Contact {
		private final String label;
		private final int value;

		private Contact(String label, int value) {
			this.label = label;
			this.value = value;
		}
		public String getLabel() {
			return label;
		}
		public int getValue() {
			return value;
		}
	}

	public static class NameValuePair {
		private final String name;
		private final String value;

		private NameValuePair(String name, String value) {
			this.name = name;
			this.value = value;
		}
	}
}
