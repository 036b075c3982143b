package com.quaravel.libs.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number (18 characters, or the older 15 digits).
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    /**
     * @return "" for a valid number, else the reason it is not one
     */
    public static String validate(String idNo) {
        if (idNo == null) return "身份证号码不能为空";
        String no = idNo.trim().toUpperCase(Locale.ROOT);
        String birth;
        if (no.matches("\\d{15}")) {
            birth = "19" + no.substring(6, 12);
        } else if (no.matches("\\d{17}[0-9X]")) {
            birth = no.substring(6, 14);
        } else {
            return "身份证号码长度或格式错误";
        }
        if (!PROVINCES.contains("," + no.substring(0, 2) + ",")) return "身份证地区编码错误";
        if (!isValidDate(birth)) return "身份证出生日期无效";
        if (no.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * WEIGHTS[i];
            if (CHECK_CODES.charAt(sum % 11) != no.charAt(17)) return "身份证校验码错误";
        }
        return "";
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.getTime() <= System.currentTimeMillis() && yyyyMMdd.compareTo("19000101") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
