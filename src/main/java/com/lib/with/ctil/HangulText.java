/*
 * Wraps a string to give per-character jamo strings and first or last character access. Each
 * to-method asks a new Hangul.Syllable for one part of each character and writes a space where
 * that part is missing, so the output has the input's length. normalize passes the whole text to
 * Hangul. The static of factory lazily creates the outer instance that the inner Text class
 * requires.
 */
package com.lib.with.ctil;

import com.lib.with.util.StringUtil;

public class HangulText {
    private static HangulText instance;
    private HangulText() {
    }
    private Text newText(String text) {
        return new Text(text);
    }
   public static Text of(String text) {
        if(instance == null) {
            instance = new HangulText();
        }
        return instance.newText(text);
   }
    public class Text {
    	private String text;

        private Text(String text) {
    		this.text = text;
        }
    	public int length() {
    		// Returns -1, not 0, for null or empty text.
    		return StringUtil.isNotEmpty(text) ? text.length() : -1;
    	}
        public String toInitials() {
        	String s = "";
        	if(StringUtil.isNotEmpty(text)) 
		        for(int i=0; i<text.length(); i++) {
		        	String t = Hangul.of(String.valueOf(text.charAt(i))).getInitialString();
		        	// Example: "가a" gives "ㄱ " because 'a' has no initial and becomes a space.
		        	s += StringUtil.isNotEmpty(t) ? t : " "; 
		        }
        	return s;
        } 
        public String toFinals() {
        	String s = "";
        	if(StringUtil.isNotEmpty(text)) 
		        for(int i=0; i<text.length(); i++) {
		        	String t = Hangul.of(String.valueOf(text.charAt(i))).getFinalString();
		        	s += StringUtil.isNotEmpty(t) ? t : " "; 
		        }
        	return s;
        } 
        public String toMedials() {
        	String s = "";
        	if(StringUtil.isNotEmpty(text)) 
		        for(int i=0; i<text.length(); i++) {
		        	String t = Hangul.of(String.valueOf(text.charAt(i))).getMedialString();
		        	s += StringUtil.isNotEmpty(t) ? t : " "; 
		        }
        	return s;
        } 
        public String getLastChar() {
        	return StringUtil.isNotEmpty(text) ? text.substring(text.length()-1, text.length()) : ""; 
        }
        public String getFirstChar() {
        	return StringUtil.isNotEmpty(text) ? text.substring(0,1) : ""; 
        }
        public String getText() {
        	return StringUtil.isNotEmpty(text) ? text : ""; 
        }
        public String normalize() {
        	return Hangul.of(text).normalize();
        }
    }
}
