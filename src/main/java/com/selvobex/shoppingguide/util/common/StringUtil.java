/*
 * Checks whether text has any usable content.
 */
package com.selvobex.shoppingguide.util.common;

public class StringUtil {

    /**
     * 无效文本：null、空白，或不含任何字母/数字/汉字（如只有标点）
     */
    public static boolean isInvalid(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            // isLetterOrDigit also accepts Chinese characters, and one such character makes the
            // text valid; an empty string has none, so it is invalid.
            if (Character.isLetterOrDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
