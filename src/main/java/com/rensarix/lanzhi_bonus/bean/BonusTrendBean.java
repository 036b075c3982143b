/*
 * Holds one point of the bonus trend with its direction flag, amount string and yyyyMMdd date
 * string, and derives display text from them.
 */
package com.rensarix.lanzhi_bonus.bean;

import android.text.TextUtils;

import com.quaravel.libs.common.utils.AmountFormatter;
import com.quaravel.libs.common.utils.DateUtils2;

import java.util.Calendar;

/**
 * 赏金明细趋势-实体
 */
public final class BonusTrendBean {

    private final String crbs;//收支标志
    private final String je;//金额
    private final String rq;//日期

    public BonusTrendBean(String crbs, String je, String rq) {
        this.crbs = crbs;
        this.je = je;
        this.rq = rq;
    }

    public final String getCrbs(){
        return crbs;
    }

    public final String getJe(){
        return je;
    }

    public final String getRq(){
        return rq;
    }

    //获取合计金额(格式化)
    public final String getTotalAmountFormat() {
        // The yuan sign is prefixed to whatever AmountFormatter returns for the raw amount string.
        return "¥" + AmountFormatter.formatDoubleString(je);
    }

    //获取合计金额
    public final String getAmount() {
        // A null amount becomes an empty string, so callers can set it on a view without a null
        // check.
        return je == null ? "" : je;
    }

    //获取日
    public final String getDayNumber() {
        try {
            if (!TextUtils.isEmpty(rq)) {
                // The date must match the yyyyMMdd pattern. Calendar.DATE is an int, so a string
                // ending in "05" yields "5" with no leading zero. Any parse failure is caught, the
                // stack trace is printed, and an empty string is returned, just as for an empty or
                // null date.
                long millis = DateUtils2.parseToMillis(rq, "yyyyMMdd");
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(millis);
                return String.valueOf(calendar.get(Calendar.DATE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
