/*
 * Regex checks on user input; the three validators return false for null or empty text before
 * matching, and String.matches requires the whole string to match.
 */
package com.quaravel.libs.common.utils;

import android.text.TextUtils;

/**
 * 手机号、联系电话与密码的校验
 */
public class PhoneNumberValidator {

    /**
     * 11 位手机号（1 开头），或 3 到 8 位的短号
     */
    public static boolean isMobileOrShortNumber(String text) {
        return !TextUtils.isEmpty(text) && (text.matches("1\\d{10}") || text.matches("\\d{3,8}"));
    }

    /**
     * 联系电话：手机号、带区号的固定电话（0571-88888888 或 057188888888）或 400/800 电话
     */
    public static boolean isValidPhoneNumber(String text) {
        // Accepts what ValidateUtils.isPhoneNumber accepts, a 3- or 4-digit area code starting
        // with 0 plus an optional dash and 7 or 8 digits, or a number like 400-123-4567.
        return !TextUtils.isEmpty(text) && (ValidateUtils.isPhoneNumber(text)
                || text.matches("0\\d{2,3}-?\\d{7,8}")
                || text.matches("[48]00-?\\d{3}-?\\d{4}"));
    }

    /**
     * 登录密码：6 到 20 位，不含空白
     */
    public static boolean isValidAccountNumber(String password) {
        return !TextUtils.isEmpty(password) && password.matches("\\S{6,20}");
    }

    public static boolean isSameString(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
