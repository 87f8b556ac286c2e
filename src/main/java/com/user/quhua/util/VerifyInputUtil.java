/*
 * The checks run in order, and the message of the first rule that fails is returned.
 */
package com.user.quhua.util;

import android.text.TextUtils;

/**
 * Checks of what the user typed: each answers the message to show, or null when the input passes.
 */
public class VerifyInputUtil {

    public static String checkMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "请输入手机号";
        }
        // Eleven digits starting with 1: a string like 12345678901 passes, while one starting with
        // 0 or having 10 digits fails.
        if (!mobile.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        return null;
    }

    public static String checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        }
        return null;
    }

    public static String checkPassword(String password, String againPassword) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        }
        if (password.length() < 6 || password.length() > 16) {
            return "密码长度为6-16位";
        }
        // Reached only after the length check, so a short password reports its length first; a
        // null againPassword counts as a mismatch.
        if (!password.equals(againPassword)) {
            return "两次输入的密码不一致";
        }
        return null;
    }
}
