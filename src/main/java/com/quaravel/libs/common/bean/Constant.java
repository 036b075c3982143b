/*
 * Holds app-wide constants. These include the request base values that BaseReq.fillBaseFields
 * copies (BASE_APPID, BASE_JKBB, CONTAINER, DEVICE_TYPE), input throttle thresholds, message and
 * push-location codes, intent and extra keys, and nested classes that group the string or int
 * codes exchanged with the server. BASE_APPID and VERSION_NAME are computed once, when the class
 * is first loaded. The application from BaseCleanApplication.getApplication() must therefore be
 * ready before Constant is touched, and both values stay fixed for the life of the process.
 */
package com.quaravel.libs.common.bean;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.CommonUtils;

public class Constant {

    /**
     * Click throttle threshold; it has the same value as the text input threshold below.
     */
    public static final int BUTTON_THROTTLE_TIME = 1;
    // 普通文本框输入时间阈值 秒
    public static final int EDITTEXT_THROTTLE_TIME = 1;
    // 本地和服务器传参使用的appid
    public static final String BASE_APPID = CommonUtils.isCmcc()? "21" : "02";
    // 接口基本版本号
    public static final String BASE_JKBB = "3";
    // 当前应用版本号
    public static final String VERSION_NAME = AppVersionUtils.getVersionName(BaseCleanApplication.getApplication());
    // 商家端来源标识
    public static final String CONTAINER = "3";
    // 设备类型
    public static final String DEVICE_TYPE = "A";
    // 最小日期
    public static final String MIN_DATE = "2008-01-01";
    // 默认的扫码设备厂商编号
    public static final String DEFAULT_SCAN_DEVICE_MANU_ID = "001";
    /**
     * Stored as a long, unlike the int throttle values above.
     */
    public static final long MAIN_SEARCH_TIME = 1;
    /**
     * The message type codes are strings, so their leading zeros survive; compare them with
     * equals, not as numbers.
     */
    public static final String ZHIDAO_NOTIFICATION_SYSTEM_CODE = "00001"; // 系统推送 (消息类型)
    public static final String ZHIDAO_NOTIFICATION_FUNCTION_CODE = "00002"; // 功能公告 (消息类型)
    public static final String ZHIDAO_NOTIFICATION_MARKET_CODE = "00003"; // 市场推广 (消息类型)
    /**
     * A separate appid from BASE_APPID, which is "21" or "02" depending on CommonUtils.isCmcc().
     */
    public static final String ZYBB_APPID = "05";
    /**
     * Intent extra key holding the target page path to route to.
     */
    public static final String KEY_AROUTER_PATH = "key_arouter_path"; // 跳转的页面
    /**
     * Intent extra key for the object handed to the target page.
     */
    public static final String KEY_INTENT_DATA = "key_intent_data"; // 跳转携带的对象
    public static final String KEY_WEBVIEW_FULL_SCREEN = "key_webview_full_screen"; //是否开启全面屏
    /**
     * Key used to mark which service an entry belongs to.
     */
    public static final String SERVICE_KEY = "service"; //服务标记key

    /**
     * Push target codes are two-digit strings: 01 to 05 are home tabs, 50 to 63 are settings and
     * "mine" pages, and 70 is the store promotion page.
     */
    public static final String PUSH_LOCATION_MAIN_SY = "01"; // 首页位置:首页
    public static final String PUSH_LOCATION_MAIN_LZD = "02"; // 首页位置
    public static final String PUSH_LOCATION_MAIN_LZJ = "03"; // 首页位置
    public static final String PUSH_LOCATION_MAIN_ZDH = "04"; // 首页位置:知道号
    public static final String PUSH_LOCATION_MAIN_WD = "05"; // 首页位置:我的

    /**
     * Falls between the "mine" codes 51 and 60 but points at message settings.
     */
    public static final String PUSH_LOCATION_SETTING = "52"; // 消息设置

    public static final String PUSH_LOCATION_MINE_SETTING = "50"; // 我的页:设置
    public static final String PUSH_LOCATION_MINE_ACCOUNT = "51"; // 我的页:我的账户
    public static final String PUSH_LOCATION_MINE_JS = "60"; // 我的页:结算智能
    public static final String PUSH_LOCATION_MINE_BONUS = "62"; // 我的页:我的奖励金
    public static final String PUSH_LOCATION_MINE_SKM = "61"; // 我的页:我的收款码

    /**
     * Follows 62 in the "mine" range of push codes.
     */
    public static final String PUSH_LOCATION_MINE_CMCC = "63"; // 我的页:权益

    /**
     * The only push code in the 70 range.
     */
    public static final String PUSH_LOCATION_STORE_DRAINAGE = "70"; // 家商街推广画面

    /**
     * Not final, unlike the other constants, so it can be reassigned at runtime, and readers see
     * the latest value.
     */
    public static String HTTP_PREFIX = "https://api.example"; // 接口基址

    /**
     * 验证码类型常量
     */
    public static final class ValidCodeBusinessType {
        // 注册
        public static final String REGISTER = "A";
        // 找回密码
        public static final String GET_BACK_PWD = "B";
        // 登录验证
        public static final String LOGIN_VALID = "C";
        // 收款账户
        public static final String SKZH_VALID = "S";
        // 绑定第三方手机号码
        public static final String BIND_THIRD_MOBILE = "I";
        // 结算账户
        public static final String JLZH_VALID = "Y";
    }

    /**
     * 验证码接收方式
     */
    public static class SmsType {
        //短信
        public static final String SMS = "C";
        // 语音
        public static final String VOICE = "V";
    }

    /**
     * 业务类型
     */
    public static class BussinessType {
        //商户
        public static final String MERCHANT = "1";
        //摊位
        public static final String STALL = "2";
        // 集团店
        public static final String GROUP = "3";
        // 连锁店
        public static final String CHAIN_STORE = "4";
        // 营业部
        public static final String BRANCH_STORE = "5";
        // 集团店成员
        public static final String GROUP_MEMBER = "6";
        // 签约人
        public static final String CHECKER = "7";
    }

    /**
     * 支付方式
     */
    public static class OrderPayType {
        // 现金支付
        public static final String R = "R";
        //支付宝支付
        public static final String Z = "Z";
        //微信支付
        public static final String W = "W";
        //免密支付
        public static final String V = "V";
        public static final String P = "P";
        // 联拓富支付
        public static final String L = "L";
        // 云闪付支付
        public static final String C = "C";
    }

    /**
     * 支付方式
     */
    public static class MessagePayType {
        //支付宝支付
        public static final String Z = "Z";
        //微信支付
        public static final String W = "W";
        //免密支付
        public static final String V = "V";
        // 联拓富支付
        public static final String L = "L";
        // 云闪付支付
        public static final String C = "C";
    }

    /**
     * 商家门店的激活状态
     */
    public static class BranchStoreActiveStatus {
        // 未激活状态
        public static final int unactive = 0;
        // 已激活状态
        public static final int active = 1;
    }

    /**
     * 团队门店的激活状态
     */
    public static class GroupStoreActiveStatus {
        // 未激活状态
        public static final int unactive = 0;
        // 已激活状态
        public static final int active = 1;
    }

    /**
     * 商家审核状态常量
     */
    public static class AuditStatus {
        // 待审核
        public static final String AUDIT_STATE_WSH = "0";
        // 审核通过
        public static final String AUDIT_STATE_SHTG = "1";
        // 被驳回
        public static final String AUDIT_STATE_SHBH = "2";
        // 已激活
        public static final String AUDIT_STATE_YJH = "3";
        // 待激活
        public static final String AUDIT_STATE_DJH = "4";
        // 待确认
        public static final String AUDIT_STATE_JHDQR = "5";
        // 待签约
        public static final String AUDIT_STATE_WSQ = "6";
        // 通天:已打印
        public static final String AUDIT_STATE_TT_YDR = "7";
        // 通天:未打印
        public static final String AUDIT_STATE_TT_WDR = "8";
        // 待接单待受理
        public static final String AUDIT_STATE_BRANCH_STORE_DTJZY = "9";
        // 待签约
        public static final String AUDIT_STATE_NEED_SIGN = "10";
        // 待提审
        public static final String AUDIT_STATE_BRANCH_STORE_DSH = "0";
        // 审核未过,需要重新提交
        public static final String AUDIT_STATE_BRANCH_STORE_SHSB = "2";
    }

    /**
     * Query granularity codes. These differ from BillType for the same unit: HOUR is "1" here but
     * "2" in BillType, so the values cannot be passed across unchanged.
     */
    public static class SelectType {
        public static final String HOUR = "1";
        public static final String DAY = "2";
        public static final String MONTH = "3";
    }

    /**
     * Bill period codes, with "1" taken by real time, which shifts hour, day and month up by one
     * compared with SelectType.
     */
    public static class BillType {
        // 实时
        public static final String REAL_TIME = "1";
        // 时账
        public static final String HOUR = "2";
        // 日账
        public static final String DAY = "3";
        // 月账
        public static final String MONTH = "4";
    }


    /**
     * Two-letter channel role codes, compared as strings.
     */
    public static class IdentifyStatus {
        // 渠道身份
        // 地推
        public static final String DZ = "DZ";
        // 运维
        public static final String YH = "YH";
        // 市场
        public static final String SY = "SY";
        // 剥伤
        public static final String BS = "BS";
    }

    /**
     * Keys for per-user flags kept as extra user data.
     */
    public static class UserDataExtraKeys {
        //tab首次显示的标记
        public static final String LANZHI_STREET_TAB_FIRST_SHOW = "lanzhi_street_tab_first_show";
        //标记通讯录是否本地有缓存
        public static final String LANZHI_STREET_CONTACT_HAS_CACHED = "lanzhi_street_contact_has_cached";
    }

    /** 跳转和携带数据的标记 */
    public static class LanzhiStreetBean {
        //扫码-获取联系人信息
        public static final String ISFROMSCANCODE = "isFromScanCode";
        //根据知道号获取联系人信息
        public static final String ISFROMZHIDAOHAO = "isFromZhidaoHao";
        //是否需要从接口请求详情
        public static final String IS_NEED_REQUEST_DETAIL = "is_need_request_detail";
        //联系人bean对象,gson格式字符串
        public static final String BEAN_GSON_STR = "beanGsonStr";
    }

    /**
     * Extra keys for opening the detail page.
     */
    public static class XiaoerDetail {
        //是否来自会话界面
        public static final String ISFROMCHATSESSION = "isFromChatSession";
        /**
         * Key for the detail bean carried in the intent.
         */
        public static final String XIAOER_BEAN = "xiaoer_bean";
    }

    /** 群聊详情的Key值  */
    public static class LanzhiStreetChatSession {
        /**
         * Mirror of XiaoerDetail.ISFROMCHATSESSION: it marks the reverse navigation, from the
         * detail page into the chat session.
         */
        public static final String ISFROMXIAOERDETAIL = "isFromXiaoerDetail";
        /**
         * The keys below carry the chat session's display name, avatar and ids between pages.
         */
        public static final String CHATNAME = "chatName";
        public static final String AVATAR_URL = "avatarUrl";
        public static final String LZJID = "lzjid";
        public static final String JSFAPPID = "jsfappid";
        public static final String ZDHID = "zdhid";
        public static final String DPID = "dpid";
        public static final String YWRYID = "ywryid";
    }

    /** 闪闪参数定义 */
    public static class SHANSHAN{
        //静默模式入账通知参数
        public static final String JHMJZ = "jhmjz";
        /**
         * Key for the id parameter that goes with JHMJZ.
         */
        public static final String SSID = "ssid";
    }
}
