/*
 * Writes the given id number to the info log through LogUtil and does nothing more.
 */
package com.user.quhua.util;

/**
 * Analytics sign-in. No analytics SDK is served, so the signed-in account is only logged.
 */
public class UMengHelper {

    public static void signIn(String idnumber) {
        LogUtil.i("analytics sign in: " + idnumber);
    }
}
