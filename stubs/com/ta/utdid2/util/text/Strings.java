// Stand-in for the utdid SDK's string helper (the SDK is not served): only what DualPreferences calls.
package com.ta.utdid2.util.text;

public class Strings {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
