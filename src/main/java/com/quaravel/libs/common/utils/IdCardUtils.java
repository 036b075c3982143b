/*
 * Validates a Chinese resident ID number, returning an empty string on success or a Chinese
 * message for the first failed check. The checks run in order: emptiness, format for the given
 * length, birth date, then the weighted checksum for 18-digit numbers.
 */
package com.quaravel.libs.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验：18 位（17 位数字 + 校验码 0-9/X，按 GB 11643 计算校验码）或旧的 15 位数字，出生日期须有效
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @return 号码有效时为 ""，否则为错误说明
     */
    public static String validate(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "证件号码不能为空";
        }
        // Trimming and upper-casing let a lowercase x check digit and surrounding spaces pass.
        String number = idCard.trim().toUpperCase(Locale.ROOT);
        if (number.length() == 15) {
            if (!number.matches("\\d{15}")) {
                return "证件号码只能为数字";
            }
            // The 15-digit form holds a six-digit yyMMdd birth date at offset 6, taken to be in
            // the 1900s.
            return validDate("19" + number.substring(6, 12)) ? "" : "证件号码中的出生日期无效";
        }
        if (number.length() != 18) {
            return "证件号码应为18位";
        }
        if (!number.matches("\\d{17}[\\dX]")) {
            return "证件号码格式错误";
        }
        if (!validDate(number.substring(6, 14))) {
            return "证件号码中的出生日期无效";
        }
        // The weighted sum of the first 17 digits mod 11 indexes CHECK_CODES; for example,
        // remainder 2 requires X as the last character.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == number.charAt(17) ? "" : "证件号码校验码错误";
    }

    private static boolean validDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects dates such as 19990230 instead of rolling them over; the date
        // must also not lie in the future and the year must be at least 1900.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && date.getTime() <= System.currentTimeMillis()
                    && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException | NumberFormatException e) {
            return false;
        }
    }
}
