/*
 * Checks user-entered strings against fixed rules: an 11-digit number starting with 1, nicknames
 * and titles limited to given character sets and lengths, and password strength reported as a
 * numeric code. Every method is static and keeps no state between calls.
 */
package com.quaravel.libs.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证辅助类,主要用于验证字符串格式是否正确
 */
public class ValidateUtils {

    /**
     * 是否是手机号码
     *
     * @param txt 文本
     * @return 是否正确
     */
    public static boolean isPhoneNumber(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return false;
        }
        // matches() requires the whole string to fit: 1, then a digit from 3 to 9, then nine more
        // digits, 11 in all.
        return txt.matches("[1][3456789]\\d{9}");
    }

    /**
     * 昵称合法性
     */
    public static boolean isValidName(String str) {
        // Allows 2 to 14 characters, each an ASCII letter, a digit or a CJK ideograph in
        // U+4E00–U+9FA5; spaces and punctuation fail.
        Pattern p = Pattern.compile(
                "^[A-Za-z0-9\\u4e00-\\u9fa5]{2,14}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 校验标题问题
     *
     * @param pwd 标题
     * @return 是否合法
     */
    public static boolean isValidTitle(String pwd) {
        // No letters here: only digits and CJK ideographs, 1 to 50 of them. isValidTitleWithComma
        // also accepts the full-width and the ASCII comma.
        Pattern p = Pattern.compile(
                "^[0-9\\u4e00-\\u9fa5]{1,50}$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    /**
     * 校验标题问题
     *
     * @param pwd 标题
     * @return 是否合法
     */
    public static boolean isValidTitleWithComma(String pwd) {
        Pattern p = Pattern.compile(
                "^[0-9，,\\u4e00-\\u9fa5]{1,50}$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    /**
     * 验证密码强度
     *
     * @return 密码级别 0：强度合格 1:长度非法 2:字符种类不足三种或包含非法字符 3.包含重复或连续的数字字母
     *         0强度合格
     *         8位以上
     *         长度最多20位
     *         包含大小写、数字,特殊字符 四种中的至少三种
     *         不允许:
     *         1.连续三个相同的数字或字母
     *         2.连续三个递增的数字或字母
     */
    public static int checkPasswordStrength(String password) {
        //长度只能在8-20位之间
        if (TextUtils.getTrimmedLength(password) > 20 || TextUtils.getTrimmedLength(password) < 8) {
            // Length is measured after trimming, but the later checks run on the untrimmed text.
            // There a space (code 32) falls outside every class and gives 2.
            return 1;
        } else {
            //包含大小写、数字、特殊字符中至少三种
            final char[] chars = password.toCharArray();
            ArrayList<Byte> byteList = new ArrayList<>();
            for (int i = 0; i < chars.length; i++) {
                // Any character above 127 returns 2 at once; the rest fit in a byte, so the cast
                // keeps their ASCII code.
                if (chars[i] > 127) {
                    return 2;
                }
                byteList.add((byte) chars[i]);
            }

            // Codes 48–57 are digits, 65–90 upper case, 97–122 lower case, and the printable
            // punctuation ranges between them are special. At least three of the four classes must
            // appear.
            boolean number = false;
            boolean uppercaseLetters = false;
            boolean lowercaseLetters = false;
            boolean specialChar = false;
            // Every character is classified, so an invalid one anywhere returns 2.
            for (int i = 0; i < byteList.size(); i++) {
                //数字
                if (byteList.get(i) >= 48 && byteList.get(i) <= 57) {
                    number = true;
                } else if (byteList.get(i) >= 65 && byteList.get(i) <= 90) {
                    //大写
                    uppercaseLetters = true;
                } else if (byteList.get(i) >= 97 && byteList.get(i) <= 122) {
                    //小写
                    lowercaseLetters = true;
                } else if ((byteList.get(i) >= 33 && byteList.get(i) <= 47) || (byteList.get(i) >= 58 && byteList.get(i) <= 64) || (byteList.get(i) >= 91 && byteList.get(i) <= 96) || (byteList.get(i) >= 123 && byteList.get(i) <= 126)) {
                    //特殊字符
                    specialChar = true;
                } else {
                    return 2;
                }
            }

            if ((number ? 1 : 0) + (uppercaseLetters ? 1 : 0) + (lowercaseLetters ? 1 : 0) + (specialChar ? 1 : 0) < 3) {
                return 2;
            }

            //验证重复或者连续数字
            int lastCode = byteList.get(0);
            // Walks adjacent letters and digits: repetitionVal counts equal neighbours, and
            // lineVal counts neighbours whose code is one higher, each resetting the other. A
            // count of 2 means three in a row, as in "aaa", "abc" or "123", and returns 3;
            // descending runs such as "cba" pass.
            int repetitionVal = 0;
            int lineVal = 0;
            for (int i = 1; i < byteList.size(); i++) {
                int currentCode = byteList.get(i);
                //验证数字字母
                if ((currentCode >= 48 && currentCode <= 57)
                        || (currentCode >= 65 && currentCode <= 90)
                        || (currentCode >= 97 && currentCode <= 122)) {
                    //验证重复数字
                    if (lastCode == currentCode) {
                        repetitionVal++;
                        lineVal = 0;
                    } else {
                        //验证递增数字
                        lastCode++;
                        if (lastCode == currentCode) {
                            lineVal++;
                            repetitionVal = 0;
                        } else {
                            repetitionVal = 0;
                            lineVal = 0;
                        }
                    }
                }
                if (repetitionVal >= 2) {
                    return 3;
                }
                if (lineVal >= 2) {
                    return 3;
                }
                // Updated for every character, so a special character between letters breaks a
                // run: the next letter is compared with the special character's code.
                lastCode = currentCode;
            }
            return 0;
        }
    }
}
