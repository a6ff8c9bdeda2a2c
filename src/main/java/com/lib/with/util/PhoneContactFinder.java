/*
 * Holds one number and answers isValid from it.
 */
package com.lib.with.util;

import android.telephony.PhoneNumberUtils;

/**
 * Checks a phone number before a message is sent to it.
 */
public class PhoneContactFinder {
	private final String number;

	private PhoneContactFinder(String number) {
		this.number = number;
	}

	public static PhoneContactFinder forNumber(String number) {
		return new PhoneContactFinder(number);
	}

	/** A non-empty dialable number (digits, +, *, #, and separators). */
	public boolean isValid() {
		// The emptiness check runs first, so null never reaches
		// PhoneNumberUtils.isGlobalPhoneNumber.
		return StringUtil.isNotEmpty(number) && PhoneNumberUtils.isGlobalPhoneNumber(number);
	}
}
