/*
 * Static helpers that turn employee-contract data into display strings and decide which agreement
 * steps apply. Dates are converted between slash, dash, Chinese and compact eight-digit forms. The
 * isAxq, isAgree and isSign flags of an EmployeeInfo decide whether an electronic agreement is
 * shown, whether a signature is needed, and which SubmitInfo flag must be set before submitting.
 * No state is kept; each method depends only on its arguments.
 */
package com.rensarix.lanzhi.submit.business.view.utils;

import android.text.TextUtils;

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.libs.common.utils.DateUtils2;
import com.rensarix.business_common.bean.SubmitInfo;

/**
 * 员工信息与日期格式工具类
 */
public class EmployeeContractUtils {

    /**
     * 格式化有效期（处理长期有效）
     */
    public static String formatValidity(String validity) {
        if (TextUtils.isEmpty(validity)) return "";
        // The comparison is exact, so only the slash form 9999/12/31 shows as 长期; any other value
        // goes from yyyy/MM/dd to yyyy-MM-dd, e.g. 2030/05/01 becomes 2030-05-01.
        return TextUtils.equals(validity, "9999/12/31") ? "长期" : toDashDate(validity);
    }

    /**
     * 拼接文本（带空格）
     */
    public static String joinWithSpaces(String name, String id, String validity) {
        // Empty text comes back only when all three parts are empty; otherwise a null part becomes
        // empty but both spaces stay, so an id of 123 alone gives " 123 ".
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(id) && TextUtils.isEmpty(validity)) return "";
        return (name == null ? "" : name) + " " + (id == null ? "" : id) + " " + (validity == null ? "" : validity);
    }

    /**
     * 判断是否显示电子协议
     */
    public static boolean isAgreementValid(EmployeeInfo info) {
        // A set isAxq flag suppresses the agreement, as it does signing below; the title dzxybt
        // must also be non-empty.
        return info != null && !info.isAxq() && info.isAgree() && !TextUtils.isEmpty(info.dzxybt);
    }

    /**
     * 判断是否需要签约
     */
    public static boolean isSignatureValid(EmployeeInfo info) {
        return info != null && !info.isAxq() && info.isSign();
    }

    /**
     * 包装《》符号
     */
    public static String wrapAgreementName(EmployeeInfo info) {
        // Only a null info gives empty text; a null title is concatenated as 《null》.
        return info != null ? "《" + info.dzxybt + "》" : "";
    }

    /**
     * 检查提交数据是否有效
     */
    public static boolean checkSubmitInfo(EmployeeInfo info, SubmitInfo submitInfo) {
        if (info == null) return true;
        if (info.isAxq()) return true;
        // isAgree is checked before isSign, so when both are set only submitInfo.isAgree decides;
        // submitInfo is read only in these two branches.
        if (info.isAgree()) return submitInfo.isAgree;
        if (info.isSign()) return submitInfo.isSign;
        return true;
    }

    // 日期格式转换
    public static String toSlashDate(String dateStr) {
        return DateUtils2.convertDateString(dateStr, "yyyy-MM-dd", "yyyy/MM/dd");
    }

    public static String toDashDate(String dateStr) {
        return DateUtils2.convertDateString(dateStr, "yyyy/MM/dd", "yyyy-MM-dd");
    }

    public static String fromChineseDate(String chineseDate) {
        if (TextUtils.isEmpty(chineseDate)) return "";
        return DateUtils2.convertDateString(chineseDate, "yyyy年MM月dd日", "yyyy-MM-dd");
    }

    public static String formatCompactDate(String compactDate) {
        // Any eight characters are split without a digit check, e.g. 20240315 becomes 2024/03/15;
        // any other length gives empty text.
        if (!TextUtils.isEmpty(compactDate) && compactDate.length() == 8) {
            return compactDate.substring(0, 4) + "/" + compactDate.substring(4, 6) + "/" + compactDate.substring(6, 8);
        }
        return "";
    }

}
