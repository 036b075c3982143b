/*
 * Shared constant codes for reading server data: two numeric response codes, plus nested groups of
 * one-character string codes for message type, account type, certificate type and clerk permission
 * switches. The string codes are compared by string equality, so case must match exactly; for
 * example account type "S" is not "s".
 */
package com.quaravel.lib_bean.bean.constant;

public class BeanConstant {

    /**
     * A response code of 0 is the success value here, and 200 below marks an invalid token, so a
     * code of 200 is not a success.
     */
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_TOKEN_INVALID = 200;

    /**
     * 消息类型
     */
    public static class MessageType {

        public static final String R = "r";//营销商户
        public static final String C = "c";//公告
        public static final String S = "s";//服务中心
        public static final String V = "v";//优惠券唯一
        public static final String A = "a";//提现通唯一
        public static final String U = "u";//更新
        public static final String M = "m";//商圈
        public static final String T = "t";//溜乐园

    }

    /**
     * 账户类型
     */
    public static class AccountType {
        public static final String PERSON_ACCOUNT = "S";//对私
        public static final String COMPANY_ACCOUNT = "G";//对公
    }

    /**
     * 证件类型
     */
    public static class CertificateType {
        public static final String ID_CARD = "1";//居民身份证
        public static final String PASS_CARD = "2";//港澳通行证
        public static final String PASS_PORT = "3";//护照
    }

    /**
     * 店员权限
     */
    public static class ClerkaAuthory {
        /**
         * Every ON switch in this group is "1" and every OFF switch is "0", so one raw flag value
         * matches several constants; compare it against the constant for the specific permission
         * field being read.
         */
        public static final String QUERY_BILL_ON = "1";//查询账单开启
        public static final String QUERY_BILL_OFF = "0";//查询账单关闭
        public static final String RECEIVE_MESSAGE_ON = "1";//收取消息开启
        public static final String SETTING_QUIT_ON = "1";
        public static final String SETTING_QUIT_OFF = "0";
        public static final String RECEIVE_VOICE_ON = "1";//接收收款语音提醒开启
        public static final String RECEIVE_VOICE_OFF = "0";//接收收款语音提醒关闭

    }


}
