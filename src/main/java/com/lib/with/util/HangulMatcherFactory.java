/*
 * Tests whether a pattern occurs anywhere in an input string. A pattern character found in
 * chosungTable also matches any precomposed Hangul syllable whose leading consonant maps to that
 * entry. getMatcher wraps the pattern in a ChosungMatcher, and matches slides the pattern over
 * every start offset, comparing one character at a time and using exact equality for all other
 * characters.
 */
package com.lib.with.util;

public class HangulMatcherFactory {
	
	private static HangulMatcherFactory instance;
	private static final char firstSyllable   = 0xac00; // ex) '가'
	private static final char lastSyllable    = 0xd7a3; // ex) '힣'
	private static final char latinLimit      = 0x024c;
	private static final char[] chosungTable = { 0x3131, 0x3132,
	    0x3134,      0x3137, 0x3138, 0x3139,
	    0x3141, 0x3142, 0x3143, 0x3145,
	    0x3146, 0x3147, 0x3148, 0x3149,
	    0x314a, 0x314b, 0x314c, 0x314d,
	    0x314e
	};
	
	private ChosungMatcher createMatcher(String pattern){
		return new ChosungMatcher(pattern);
	}
	
	public static ChosungMatcher getMatcher(String pattern){
		if(instance == null) instance = new HangulMatcherFactory();
		return instance.createMatcher(pattern);
	}
	
	public class ChosungMatcher{
		    private String pattern;
		    public ChosungMatcher(String pattern){
		    	this.pattern = pattern;
		    }
		    /**
		     * In the Unicode Hangul syllable layout, each leading consonant covers a block of 21 *
		     * 28 = 588 code points, so dividing the offset from firstSyllable gives a table index
		     * from 0 to 18. For example, 0xac00 + 588 = 0xac4c gives index 1. The result is only
		     * valid for chars that pass isHangulSyllable.
		     */
		    private char chosungOf( char s) {
		        int uniOffset = s - firstSyllable;
		        int chosung = uniOffset / ( 21 * 28);
		        return chosungTable[chosung];
		    }

		    private boolean isHangulSyllable( char s) {
		        return firstSyllable <= s && s <= lastSyllable;
		    }

		    private boolean isChosung( char s) {
		        for ( char c : chosungTable) {
		            if (c == s)
		                return true;
		        }
		        return false;
		    }

		    /**
		     * Returns false when the input is shorter than the pattern, while an empty pattern
		     * matches any input at offset 0. Any exception, such as one from a null input or
		     * pattern, is logged and reported as false.
		     */
		    public boolean matches(String input ) {
		    	try{
		    		int maxOffset = input.length() - pattern.length();
			        int patLen    = pattern.length();
			        if (maxOffset < 0){
			            return false;
			        }
			        for (int offset = 0; offset <= maxOffset; offset++){
			            int j = 0;
			            for (j = 0; j < pattern.length(); j++) {
			                // A table character in the pattern matches a syllable only by its
			                // leading consonant. Every other pair, including a table character set
			                // against a non-syllable, needs exact equality.
			                if (isChosung(pattern.charAt(j)) && isHangulSyllable(input.charAt(offset +j))){
			                    if (chosungOf(input.charAt(offset + j)) != pattern.charAt(j)) {
			                        break;  // no match at this offset
			                    }
			                }else if(input.charAt(offset + j) != pattern.charAt(j)){
			                	break;
			                }
			            }
			            // j reaches patLen only when the inner loop ran to the end without a
			            // break.
			            if (j == patLen) {
			                return true;
			            }
			        }
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}
		        return false;
		    }
	    }
}
