/*
 * Composes and splits precomposed Hangul syllables with Unicode arithmetic over the syllable block
 * from FIRST_CHAR to LAST_CHAR. INITIALS, MEDIALS and FINALS list the compatibility jamo in the
 * index order that formula uses. The static of factories lazily create one outer Hangul instance,
 * because Syllable is an inner class and needs one to be constructed. A Syllable holds a single
 * text string: the three-part constructor encodes jamo into one syllable, and getInitial,
 * getMedial and getFinal reverse the formula on the first character of that text. The other
 * methods filter the jamo tables, strip non-Hangul edges or rewrite an initial in place.
 */
package com.lib.with.ctil;

import com.lib.with.util.StringChecker;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

public class Hangul {
    /**
     * Bounds of the precomposed block: 19 initials times 21 medials times 28 final slots gives
     * 11172 code points, so LAST_CHAR is FIRST_CHAR + 11171.
     */
    public static final char FIRST_CHAR = 0xAC00;
    public static final char LAST_CHAR = 0xD7A3;
    /**
     * The 19 entries are in formula order, so an entry's array index is the initial index that
     * getInitial recovers with offset / (21 * 28).
     */
    public final static char[] INITIALS = {
        0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142, 0x3143,
        0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314A, 0x314B, 0x314C, 0x314D,
        0x314E };
    public final static char[] MEDIALS = {
        0x314F, 0x3150, 0x3151, 0x3152, 0x3153, 0x3154, 0x3155, 0x3156,
        0x3157, 0x3158, 0x3159, 0x315A, 0x315B, 0x315C, 0x315D,
        0x315E, 0x315F, 0x3160, 0x3161, 0x3162, 0x3163 };
    /**
     * Holds 27 entries for final slots 1 to 27, because slot 0 of the formula means no final; this
     * is why the constructor stores i + 1 and getFinal reads finalIndex - 1.
     */
    public final static char[] FINALS = {
        0x3131, 0x3132, 0x3133, 0x3134, 0x3135, 0x3136, 0x3137, 0x3139,
        0x313A, 0x313B, 0x313C, 0x313D, 0x313E, 0x313F, 0x3140, 0x3141, 
        0x3142, 0x3144, 0x3145, 0x3146, 0x3147, 0x3148, 
        0x314A, 0x314B, 0x314C, 0x314D, 0x314E };

    /**
     * Shared outer object that every Syllable is bound to; it is created by whichever of method
     * runs first.
     */
    private static Hangul instance;
    
    private Hangul() {
    }
    private Syllable newSyllable(String text) {
        return new Syllable(text);
    }
    private Syllable newSyllable(String initial, String medial, String last) {
        return new Syllable(initial, medial, last);
    }
   /**
    * Only trims and stores the text; nothing is composed, and the jamo accessors later read just
    * its first character.
    */
   public static Syllable of(String text) {
        if(instance == null) {
            instance = new Hangul();
        }
        return instance.newSyllable(text);
   }
   /**
    * Only the first character of each argument is used when composing.
    */
   public static Syllable of(String initial, String mediaL, String last) {
        if(instance == null) {
            instance = new Hangul();
        }
        return instance.newSyllable(initial, mediaL, last);
   }

    /**
     * getInitial, getMedial, getFinal, isMedial and isComplete look only at the first character of
     * text, while normalize, trimmed and hasHangul act on the whole string.
     */
    public class Syllable {
        private String text;

        private Syllable(String text) {
    		// Null and empty input are kept as given; otherwise surrounding whitespace is removed,
    		// so a leading space does not stop getInitial from seeing the syllable.
    		this.text = StringUtil.isNotEmpty(text) ? text.trim() : text;
        }
        private Syllable(String initial, String medial, String last) {
            char syllableInitial = StringUtil.isNotEmpty(initial) ? initial.charAt(0) : 0;
            int syllableInitialIndex = -1;
            int syllableMedialIndex = -1;
            // 0 is the no-final slot. It becomes -1 when a final is supplied and is raised again
            // only if that character is found in FINALS.
            int syllableLastIndex = 0;
            char syllableMedial;
            char syllableLast;

            // A medial with no initial is stored as text without being composed.
            if(!StringUtil.isNotEmpty(initial) && StringUtil.isNotEmpty(medial)) {
                 this.text = medial;
            }else {
                // Without a medial no syllable can be formed, so text is just the initial, which
                // may itself be null or empty.
                if(!StringUtil.isNotEmpty(medial)) {
                    this.text = initial;
                    return;
                }
                syllableMedial = medial.charAt(0);
                if(StringUtil.isNotEmpty(last)) {
                    syllableLast = last.charAt(0);
                    syllableLastIndex = -1;
                } else {
                    syllableLast = 0;
                }
                // Each lookup leaves its index at -1 when the character is not in its table.
                for (int i = 0; i < INITIALS.length; i++) {
                    if (INITIALS[i] == syllableInitial) {
                        syllableInitialIndex = i;
                        break;
                    }
                }
                for (int i = 0; i < MEDIALS.length; i++) {
                    if (MEDIALS[i] == syllableMedial) {
                        syllableMedialIndex = i;
                        break;
                    }
                }
				if (syllableLast != 0) {
					for (int i = 0; i < FINALS.length; i++) {
						if (FINALS[i] == syllableLast) {
	                        syllableLastIndex = i + 1;
	                        break;
						}
					}
				}
                // If any part was not found, text is never assigned and stays null. Example:
                // initial index 1, medial index 2 and final slot 3 give 0xAC00 + 1 * 588 + 2 * 28
                // + 3, which is 0xAC00 + 647.
                if(syllableInitialIndex >= 0 && syllableMedialIndex >= 0 && syllableLastIndex >= 0) {
                    // Syllable code point = 0xAC00 + (initial * 21 + medial) * 28 + final
                    char a = (char) (FIRST_CHAR + syllableInitialIndex * 21 * 28 + syllableMedialIndex * 28 + syllableLastIndex);
                    this.text = "" + a;
                }
            }
        }
        private boolean isSyllableChar(char c) {
            return FIRST_CHAR <= c && LAST_CHAR >= c;
        }

        private boolean hasHangul(String text) {
            if(!StringUtil.isNotEmpty(text)) return false;
            // True when any character falls in the compatibility jamo range covered by the tables
            // or in the precomposed syllable block.
            return text.matches(".*[\u3131-\u314e\u314f-\u3163\uac00-\ud7a3]+.*");
        }

    	/**
    	 * Example: offset 647 gives 647 / 588 = 1, so INITIALS[1] is returned. The result is 0 for
    	 * null or empty text, or for a first character outside the syllable block, including a
    	 * lone jamo.
    	 */
    	public char getInitial() {
    		if(!StringUtil.isNotEmpty(text) || !isSyllableChar(text.charAt(0)))
    			return 0;
    		else
    			return INITIALS[(text.charAt(0) - FIRST_CHAR) / (21 * 28)];
    	}
    	/**
    	 * Example: offset 647 % 28 = 3 selects FINALS[2]. A remainder of 0 means the syllable has
    	 * no final, and 0 is returned.
    	 */
    	public char getFinal() {
    		if(!StringUtil.isNotEmpty(text) || !isSyllableChar(text.charAt(0)))
    			return 0;
    		else {
    			int finalIndex = (text.charAt(0) - FIRST_CHAR) % 28;
    			if(finalIndex > 0)
    				return FINALS[finalIndex - 1];
    			else
    				return 0;
    		}
    	}
    	public char getMedial() {
    		if(!StringUtil.isNotEmpty(text) || !isSyllableChar(text.charAt(0)))
    			return 0;
    		else {

			// % 588 drops the initial part and / 28 gives the medial index: 647 % 588 = 59, and 59
			// / 28 = 2.
			return MEDIALS[((text.charAt(0) - FIRST_CHAR) % (21 * 28)) / 28];
    		}
    	}
    	/**
    	 * A 0 from the char accessor becomes an empty string here and in the two methods below.
    	 */
    	public String getInitialString() {
    		char c = getInitial();
    		return c==0 ? "" : String.valueOf(c);
    	}
    	public String getFinalString() {
    		char c= getFinal();
    		return c==0?"":String.valueOf(c);
    	}
    	public String getMedialString() {
    		char c= getMedial();
    		return c==0 ? "" : String.valueOf(c);
    	}
        /**
         * Rewrites the initial depending on the medial, changes text in place and returns it. Each
         * offset is a multiple of 21 * 28 = 588, so only the initial index moves while medial and
         * final stay: 3528 = 6 * 588 moves it six places up the INITIALS order, 1764 = 3 * 588
         * three places down, and 5292 = 9 * 588 nine places up. Any other initial and medial pair
         * returns text unchanged.
         */
        public String normalize() {
        	char initial = getInitial();
        	if(initial ==  "ㄹ".charAt(0)) {
        		char medial = getMedial();
        		if(medial== "ㅑ".charAt(0) || medial== "ㅕ".charAt(0) || medial== "ㅖ".charAt(0) 
        			|| medial== "ㅛ".charAt(0) || medial== "ㅠ".charAt(0) || medial== "ㅣ".charAt(0)) {
    				// String.replace swaps every occurrence of the first character in text, not
    				// only the one at position 0.
    				text = text.replace(text.charAt(0), (char)(text.charAt(0) + 3528));
        		}else if(medial == "ㅏ".charAt(0) || medial == "ㅐ".charAt(0) || medial == "ㅗ".charAt(0) 
        			|| medial == "ㅚ".charAt(0) || medial == "ㅜ".charAt(0) || medial == "ㅡ".charAt(0)) {
    				text = text.replace(text.charAt(0), (char)(text.charAt(0) - 1764));
        		}
        	}else if(initial == "ㄴ".charAt(0)) {
        		char medial = getMedial();
        		if(medial== "ㅕ".charAt(0) 
            			|| medial== "ㅛ".charAt(0) || medial== "ㅠ".charAt(0) || medial== "ㅣ".charAt(0)) {
    				text = text.replace(text.charAt(0), (char)(text.charAt(0) + 5292));
        			
        		}
        	}
        	return text;
        }
        /**
         * Each call builds a new list, so a caller may change it without touching the static
         * tables.
         */
        public ArrayList<String> getInitials() {
    		ArrayList<String> arr = new ArrayList<String>();
            for (int j = 0; j < INITIALS.length; ++j) 
            	arr.add(String.valueOf(INITIALS[j]));
    		return arr;
        }
        public ArrayList<String> getFinals() {
    		ArrayList<String> arr = new ArrayList<String>();
            for (int j = 0; j < FINALS.length; ++j) 
            	arr.add(String.valueOf(FINALS[j]));
    		return arr;
        }
        public ArrayList<String> getMedials() {
    		ArrayList<String> arr = new ArrayList<String>();
            for (int j = 0; j < MEDIALS.length; ++j) 
            	arr.add(String.valueOf(MEDIALS[j]));
    		return arr;
        }
        /**
         * Copies the arguments into a list and delegates; with no arguments every initial is
         * returned.
         */
        public ArrayList<String> withoutInitials(String... values) {
    		ArrayList<String> arr = new ArrayList<String>();
    		Collections.addAll(arr, values);
    		return withoutInitials(arr);
        }
        /**
         * Keeps table order and drops each jamo equal to any entry of values; values that match
         * nothing in the table have no effect.
         */
        public ArrayList<String> withoutInitials(ArrayList<String> values) {
    		ArrayList<String> arr = new ArrayList<String>();
            for (int j = 0; j < INITIALS.length; ++j) {
            	boolean isAvail = false;
            	for (int k = 0; k < values.size(); ++k) {
                	if(String.valueOf(INITIALS[j]).equals(values.get(k))) isAvail=true;
            	}
            	if(!isAvail)arr.add(String.valueOf(INITIALS[j]));
            }
    		return arr;
        }
        /**
         * Same argument copying as withoutInitials, here over FINALS.
         */
        public ArrayList<String> withoutFinals(String... values) {
    		ArrayList<String> arr = new ArrayList<String>();
    		Collections.addAll(arr, values);
    		return withoutFinals(arr);
        }
        /**
         * Same filtering as withoutInitials, applied to FINALS.
         */
        public ArrayList<String> withoutFinals(ArrayList<String> values) {
    		ArrayList<String> arr = new ArrayList<String>();
            for (int j = 0; j < FINALS.length; ++j) {
            	boolean isAvail = false;
            	for (int k = 0; k < values.size(); ++k) {
                	if(String.valueOf(FINALS[j]).equals(values.get(k))) isAvail=true;
            	}
            	if(!isAvail)arr.add(String.valueOf(FINALS[j]));
            }
    		return arr;
        }
        /**
         * Same argument copying as withoutInitials, here over MEDIALS.
         */
        public ArrayList<String> withoutMedials(String... values) {
    		ArrayList<String> arr = new ArrayList<String>();
    		Collections.addAll(arr, values);
    		return withoutMedials(arr);
        }
        /**
         * Same filtering as withoutInitials, applied to MEDIALS.
         */
        public ArrayList<String> withoutMedials(ArrayList<String> values) {
    		ArrayList<String> arr = new ArrayList<String>();
            for (int j = 0; j < MEDIALS.length; ++j) {
            	boolean isAvail = false;
            	for (int k = 0; k < values.size(); ++k) {
                	if(String.valueOf(MEDIALS[j]).equals(values.get(k))) isAvail=true;
            	}
            	if(!isAvail)arr.add(String.valueOf(MEDIALS[j]));
            }
    		return arr;
        }
        /**
         * Returns null when text holds no Hangul. Otherwise it drops characters from the front
         * until the first is Hangul, then from the back until the last is, trimming whitespace at
         * each step; non-Hangul characters inside are kept. Example: "(가 a)" loses the
         * parentheses, then "a", and gives "가".
         */
        public String trimmed() {
        	String trimmed = null;
        	if(hasHangul()) {
        		trimmed = new String(text);
	        	while(true) {
	        		trimmed = trimmed.trim();
	        		if(trimmed.length()>0 && !hasHangul(trimmed.substring(0, 1)))
	        			trimmed = trimmed.substring(1);
	        		else
	        			break;
	        	}
	        	// The outer hasHangul check means the front loop stops on a Hangul character, so
	        	// this length test only guards the back loop.
	        	if(trimmed.length()>0) {
		        	while(true) {
		        		if(trimmed.length()>0 && !hasHangul(trimmed.substring(trimmed.length()-1, trimmed.length())))
		        			trimmed = trimmed.substring(0, trimmed.length()-1).trim();
		        		else
		        			break;
		        	}
	        	}
        	}
        	return trimmed;
        }
        public String getText() {
            return this.text;
        }
        /**
         * A text that containsCompatJamo accepts is returned as is; otherwise the initial of the
         * first syllable is returned, or an empty string when there is none.
         */
        public String getDisplayText() {
            char initialJamo = this.getInitial();
            if(StringUtil.isNotEmpty(this.text) && this.containsCompatJamo()) {
                return this.text;
            } else if(initialJamo == 0) {
                return "";
            }
            return String.valueOf(initialJamo);
        }
        /**
         * Compares text with each single-character entry of INITIALS through
         * StringChecker.equalsNonEmpty and stops at the first hit; MEDIALS and FINALS are not
         * consulted.
         */
        public boolean containsCompatJamo() {
            for (int j = 0; j < INITIALS.length; ++j) {
                if(StringChecker.equalsNonEmpty(String.valueOf(INITIALS[j]), this.text)) {
                    return true;
                }
            }
            return false;
        }
        public boolean hasHangul() {
            if(hasHangul(text)) return true;
            return false;
        }
        /**
         * Checks only the first character, and text must be non-null and non-empty, because
         * charAt(0) is called without a guard.
         */
        public boolean isMedial() {
        	for(int i=0; i<MEDIALS.length; i++) {
        		if(MEDIALS[i] == text.charAt(0))
        			return true;
        	}
        	return false;
        }
        /**
         * Any character in the syllable block decodes to an initial and a medial and so passes; a
         * lone jamo or a non-Hangul character does not.
         */
        public boolean isComplete() {
        	return  getInitial() == 0 || getMedial() == 0 ? false : true;
        }
        /**
         * Wraps each character in its own Syllable and combines the isComplete results with AND;
         * the loop keeps running after a false, and an empty string returns true.
         */
        public boolean isAllComplete(String hangul) {
        	boolean isA = true;
        	for(int i=0; i<hangul.length(); i++)
        		isA = isA && Hangul.of(hangul.substring(i, i+1)).isComplete() ? true : false;
        	return isA;
        }
    }
}
