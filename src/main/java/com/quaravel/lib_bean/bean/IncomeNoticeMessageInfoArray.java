/*
 * An ArrayList of IncomeNoticeMessageInfo entries, each holding two public strings, tssj and je,
 * and a private pushSendTime reachable only through its accessors.
 */
package com.quaravel.lib_bean.bean;

import java.util.ArrayList;

//收款语音播报
public class IncomeNoticeMessageInfoArray extends ArrayList<IncomeNoticeMessageInfoArray.IncomeNoticeMessageInfo> {

    private static final long serialVersionUID = -3890459952481181418L;

    /**
     * Static nested, so entries are built on their own and then added to the enclosing list; tssj
     * and je can be used directly or through their getters and setters.
     */
    public static class IncomeNoticeMessageInfo {
        /**通知类型**/
        public String tssj;

        /**交易金额**/
        public String je;

        /**推送时间**/
        private String pushSendTime;

        public String getTssj() {
            return tssj;
        }

        public void setTssj(String tssj) {
            this.tssj = tssj;
        }

        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
        }

        public String getPushSendTime() {
            return pushSendTime;
        }

        public void setPushSendTime(String pushSendTime) {
            this.pushSendTime = pushSendTime;
        }
    }
}
