/*
 * Tests HangulMatcherFactory's matchers. A compatibility consonant in the pattern matches any
 * syllable that begins with it, and other characters must match exactly. The pattern may match
 * inside a longer text, as the two-consonant pattern matching a three-syllable text shows.
 */
package com.lib.with.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HangulMatcherFactoryTest {

	@Test
	public void initialConsonantsMatchSyllablesAndOtherCharactersMatchExactly() {
		// ㄱ ㅁ stand for any syllable starting with those consonants: 가, 문 / 감, 마
		assertTrue(HangulMatcherFactory.getMatcher("\u3131\u3141").matches("\ub300\uac00\ubb38"));
		assertTrue(HangulMatcherFactory.getMatcher("\uac10\u3141").matches("\uac10\ub9c8"));
		// ㄴ does not stand for 가
		assertFalse(HangulMatcherFactory.getMatcher("\u3134").matches("\uac00"));
		// A text shorter than the pattern cannot match.
		assertFalse(HangulMatcherFactory.getMatcher("abc").matches("ab"));
		// An empty pattern matches any text; a null text matches nothing and must not throw.
		assertTrue(HangulMatcherFactory.getMatcher("").matches("x"));
		assertFalse(HangulMatcherFactory.getMatcher("a").matches(null));
	}
}
