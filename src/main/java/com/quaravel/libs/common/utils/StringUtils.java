package com.quaravel.libs.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaravel.libs.common.support.ServerUrls;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 标点符号（中英文）
     */
    private static final String PUNCTUATION = "[\\p{P}\\p{S}～｀！＠＃￥％…＆×（）—＋｛｝｜：“”《》？，。、；‘’【】·]";
    private static final Pattern PUNCTUATION_PATTERN = Pattern.compile(PUNCTUATION);
    private static final Pattern PUNCTUATION_NO_PARENS_PATTERN = Pattern.compile("(?![()（）])" + PUNCTUATION);
    /**
     * 地址里不允许的符号：除 - # ( ) （ ） 之外的标点
     */
    private static final Pattern RESTRICTED_SYMBOLS_PATTERN = Pattern.compile("(?![-#()（）])" + PUNCTUATION);
    private static final Pattern HOUSE_NUMBER_PATTERN = Pattern.compile("(\\d+)号");

    /**
     * null、空字符串或只含空白的字符串为 true
     */
    public static boolean isBlankObject(Object object) {
        return object == null || object.toString().trim().length() == 0;
    }

    /**
     * 是否含有标点符号
     */
    public static boolean containsPunctuation(String text) {
        return !TextUtils.isEmpty(text) && PUNCTUATION_PATTERN.matcher(text).find();
    }

    /**
     * 是否含有括号以外的标点符号
     */
    public static boolean containsPunctuationNoParens(String text) {
        return !TextUtils.isEmpty(text) && PUNCTUATION_NO_PARENS_PATTERN.matcher(text).find();
    }

    /**
     * 是否含有地址里不允许的符号
     */
    public static boolean containsRestrictedSymbols(String text) {
        return !TextUtils.isEmpty(text) && RESTRICTED_SYMBOLS_PATTERN.matcher(text).find();
    }

    /**
     * 银行卡号格式：只含数字，最长 30 位
     */
    public static boolean isLengthValid(String cardNo) {
        return !TextUtils.isEmpty(cardNo) && cardNo.length() <= 30 && TextUtils.isDigitsOnly(cardNo);
    }

    /**
     * 街道地址里门牌号（"号"前的数字）开始的位置，没有门牌号时为 -1
     */
    public static int findHouseNumberStart(String street) {
        if (TextUtils.isEmpty(street)) {
            return -1;
        }
        Matcher matcher = HOUSE_NUMBER_PATTERN.matcher(street);
        int start = -1;
        while (matcher.find()) {
            start = matcher.start(1);
        }
        return start;
    }

    /**
     * 两位小数的金额，无法解析时为 0.00
     */
    public static String formatTwoDecimals(String amount) {
        return new DecimalFormat("0.00").format(toBigDecimal(amount));
    }

    /**
     * 一位小数
     */
    public static String formatOneDecimal(double value) {
        return new DecimalFormat("0.0").format(BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP));
    }

    /**
     * 两个数相乘，去掉末尾的 0，例如折扣 "0.85" × "10" 为 "8.5"
     */
    public static String multiply(String a, String b) {
        BigDecimal result = toBigDecimal(a).multiply(toBigDecimal(b)).stripTrailingZeros();
        return result.compareTo(BigDecimal.ZERO) == 0 ? "0" : result.toPlainString();
    }

    private static BigDecimal toBigDecimal(String value) {
        try {
            return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 按 MessageFormat 格式拼接，例如 formatMessage("a={0}", 1) 为 "a=1"
     */
    public static String formatMessage(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }

    /**
     * 取字符串资源并按参数格式化
     */
    public static CharSequence getFormattedString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * 保留前 start 位与后 end 位，中间用 * 代替
     */
    public static String maskString(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || text.length() <= start + end) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, start));
        for (int i = start; i < text.length() - end; i++) {
            builder.append('*');
        }
        return builder.append(text.substring(text.length() - end)).toString();
    }

    /**
     * 是否为网络地址（需要走磁盘缓存的图片）
     */
    public static boolean containsUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 地址的主机是否为本应用的服务器
     */
    public static boolean isUserHost(String url) {
        String host = host(url);
        return host != null && (host.equals(host(ServerUrls.baseUrl)) || host.equals(host(ServerUrls.cdnBaseUrl))
                || host.equals(host(ServerUrls.fileBaseUrl)));
    }

    /**
     * 地址是否属于本应用的域名
     */
    public static boolean isOwnDomainUrl(String url) {
        String host = host(url);
        String own = host(ServerUrls.baseUrl);
        if (host == null || own == null) {
            return false;
        }
        String[] labels = own.split("\\.");
        String domain = labels.length >= 2 ? labels[labels.length - 2] + "." + labels[labels.length - 1] : own;
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private static String host(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }
}
