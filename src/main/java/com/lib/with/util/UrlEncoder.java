/*
 * Percent-encodes a string with URLEncoder in UTF-8 as soon as an EncodedUrl is built, using the
 * form encoding in which a space becomes +. If encoding throws, the value becomes the empty
 * string. This includes a null input, where matches throws NullPointerException inside the try.
 */
package com.lib.with.util;

import java.net.URLEncoder;

public class UrlEncoder {
    private UrlEncoder(){}
    private static UrlEncoder instance;
    private EncodedUrl newEncodedUrl(String value) {
        return new EncodedUrl(value);
    }
    public static EncodedUrl encodedUrlOf(String value) {
        if (instance == null) instance = new UrlEncoder();
        return instance.newEncodedUrl(value);
    }
    public class EncodedUrl {
        private String value;
        private EncodedUrl(String value) {
            this.value = value;
            encode();
        }
        private void encode() {
            try {
                if (value.matches(".*[ㄱ-ㅎㅏ-ㅣ가-힣]+.*")) {
                    value = URLEncoder.encode(value, "UTF-8");
                    // Taken only for text containing Hangul letters; the encoded text is rebuilt
                    // from its own UTF-8 bytes using the default charset.
                    value = new String(value.getBytes("UTF-8"));
                } else {
                    value = URLEncoder.encode(value, "UTF-8");
                }
            } catch (Exception e) {
                value = "";
                e.printStackTrace();
            }
        }
        public String getValue() {
            return value;
        }
    }
}
