/*
 * Turns numbers and numeric text into display strings: amounts with two decimals, amounts scaled
 * to units of ten thousand with or without the 万 suffix, and distances in metres or kilometres.
 * The string methods either parse through parseIntSafe or parseDoubleSafe or catch parse errors
 * themselves. Bad input therefore gives a fixed fallback such as 0, "0.00", "" or "0m" instead of
 * an exception. All methods are static and keep no state.
 */
package com.quaravel.libs.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 独立工具类库
 * 金额格式化、类型转换工具
 */
public class AmountFormatter {

    /**
     * 默认保留两位小数
     *
     * @param d 需要格式化的
     * @return 格式化后的字符串
     */
    public static String formatDecimal(double d) {
        String value;
        try {
            // The pattern always keeps two fraction digits, so 5 gives "5.00" and 3.14159 gives
            // "3.14". The decimal separator follows the default locale.
            DecimalFormat df = new DecimalFormat("0.00");
            value = df.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            value = "0.00";
        }
        return value;
    }

    /**
     * 转换整型
     */
    public static int parseIntSafe(String value) {
        try {
            // Null, decimal text such as "12.5" and values outside the int range all throw here
            // and map to 0.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 转换double
     *
     * @param value 待转换字符
     * @return double
     */
    public static double parseDoubleSafe(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            // Null or unparsable text gives 0, so a caller cannot tell a failure from a real zero.
            return 0;
        }
    }

    /**
     * 转换字符串为小数的两位字符串
     *
     * @param value 待转换字符
     * @return 待转换字符串
     */
    public static String formatDoubleString(String value) {
        try {
            // For example "7" becomes "7.00", and null or unparsable text falls back to "0.00".
            return formatDecimal(Double.parseDouble(value));
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 去除小数末尾的0
     *
     * @param value 待转换值
     * @return 去除0的结果
     */
    public static String trimTrailingZeros(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            if (value.contains(".")) {
                // The -1 limit keeps an empty fraction, so "5." gives v[1] = "" and returns "5".
                // Likewise "12.500" becomes "12.5" and "3.000" becomes "3". Text without a dot,
                // such as "100", is returned as is, so zeros in the integer part are kept.
                String[] v = value.split("[.]", -1);
                String b = v[1];
                while (b.endsWith("0")) {
                    b = b.substring(0, b.length() - 1);
                }
                if (TextUtils.isEmpty(b)) {
                    return v[0];
                }
                value = v[0] + "." + b;
            }
        } catch (Exception e) {
            return "";
        }
        return value;
    }

    /**
     * 大于等于10000时，以万为单位保留一位小数，百位若为5—9则向上进位，若为0-4则舍去;
     * 例如12398=1.2万，12671=1.3万
     *
     * @return 格式化后的字符串
     */
    public static String formatWan(String accountBalance) {

        // Only integer text counts, so text with a fraction parses to 0 and ends as "0". Trace
        // 12398: thousand is 12 and hundred is 123, so w is 1 and p is 2. The hundreds digit 3
        // keeps p, giving "1.2万".
        if (parseIntSafe(accountBalance) >= 10000) {
            //thousand
            int thousand = parseIntSafe(accountBalance) / 1000;
            //hundred
            int hundred = parseIntSafe(accountBalance) / 100;
            //万位及以上的数字 例:12398=1
            int w = thousand / 10;
            //千位 例:12398=2
            int p = thousand % 10;
            if (hundred % 10 > 4) {
                ++p;
            }
            // Rounding up a 9 carries into w. For 19960, p goes from 9 to 10, then becomes 0 while
            // w becomes 2, so the result is "2.0万".
            if (p == 10) {
                w++;
                p = 0;
            }
            accountBalance = w + "." + p + "万";
        } else {
            accountBalance = "" + parseIntSafe(accountBalance);
        }
        return accountBalance;
    }

    /**
     * 大于等于10000时，以万为单位保留一位小数，百位若为5—9则向上进位，若为0-4则舍去;
     * 例如12398=1.2，12671=1.3
     * 结果不带单位万
     *
     * @return 格式化后的字符串
     */
    public static String formatWanWithoutUnit(String accountBalance) {
        if (parseIntSafe(accountBalance) >= 10000) {
            //thousand
            int thousand = parseIntSafe(accountBalance) / 1000;
            //hundred
            int hundred = parseIntSafe(accountBalance) / 100;
            //万位及以上的数字 例:12398=1
            int w = thousand / 10;
            //千位 例:12398=2
            int p = thousand % 10;
            if (hundred % 10 > 4) {
                ++p;
            }
            if (p == 10) {
                w++;
                p = 0;
            }
            accountBalance = w + "." + p;
        } else {
            accountBalance = "" + parseIntSafe(accountBalance);
        }
        return accountBalance;
    }

    /**
     * 大于等于10000时转换为以万为单位、保留两位小数的值(不带单位)
     *
     * @param money 待转换额度值
     * @return 转换后
     */
    public static String formatLargeNumber(String money) {
        double value = parseDoubleSafe(money);
        // The double is wrapped exactly and rounded half-up to two places, so 123456 becomes
        // "12.35". Below 10000 the input string is returned untouched, and unparsable text parses
        // to 0, so it too comes back as given.
        return value >= 10000 ? new BigDecimal(value / 10000d).setScale(2, RoundingMode.HALF_UP).toString() : money;
    }

    /**
     * 距离转换
     * m < 1000m 返回 *m
     * m >= 1000m 返回 *.*km 【一位小数】
     *
     * @param meters 距离(米)
     * @return 格式化后的距离描述
     */
    public static String formatDistance(String meters) {
        if (TextUtils.isEmpty(meters)) {
            return "0m";
        } else {
            try {
                double mls = Double.parseDouble(meters);
                if (mls < 1000) {
                    // The cast drops the fraction, so 850.7 gives "850m".
                    return ((int) mls) + "m";
                } else {
                    // 1250 becomes 1.25, which rounds half-up to 1.3 and gives "1.3km". Because
                    // the value goes through doubleValue, exactly 1000 prints as "1.0km".
                    return new BigDecimal(mls / 1000.00d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "0m";
            }
        }
    }

    /**
     * 距离转换
     * 距离m< 100m 返回<100m
     * 100m <= m < 1000m 返回 *m
     * m >= 1000m 返回 *.*km 【一位小数】
     *
     * @param meters 距离(米)
     * @return 格式化后的距离描述
     */
    public static String formatDistanceWithMin(String meters) {
        if (TextUtils.isEmpty(meters)) {
            return "0m";
        } else {
            try {
                double mls = Double.parseDouble(meters);
                if (mls < 1000) {
                    // Anything under 100, negatives included, collapses to "<100m".
                    if (mls < 100.0d) {
                        return "<100m";
                    }
                    return ((int) mls) + "m";
                } else {
                    return new BigDecimal(mls / 1000.00d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "0m";
            }
        }
    }
}
