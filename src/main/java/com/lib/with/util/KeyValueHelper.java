/*
 * Declares KeyValue, the getter pair that a single JSON key and value expose.
 */
package com.lib.with.util;

/**
 * Key and value of one JSON pair.
 */
public class KeyValueHelper {
	public interface KeyValue {
		String getKey();
		Object getValue();
	}
}
