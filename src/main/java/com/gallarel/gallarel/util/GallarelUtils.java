/*
 * Formats postal codes by inserting a hyphen after the first three characters when the code has
 * none.
 */
package com.gallarel.gallarel.util;

import android.text.TextUtils;

public class GallarelUtils {

    /**
     * Example: "1234567" becomes "123-4567"; "123-4567" and "123" pass through unchanged, and null
     * or empty gives "".
     */
    public static String convertPostalCode(String postalCode) {
        String ret;
        if (TextUtils.isEmpty(postalCode)) {
            ret = "";
        } else if (postalCode.length() > 3 && postalCode.indexOf("-") == -1) {
            ret = postalCode.substring(0, 3) + "-" + postalCode.substring(3, postalCode.length());
        } else {
            ret = postalCode;
        }
        return ret;
    }
}
