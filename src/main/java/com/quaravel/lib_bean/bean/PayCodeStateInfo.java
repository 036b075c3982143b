/*
 * Holds a merchant account's certification and store state as one Serializable bean, with nested
 * beans for run parameters, clerk, chain store, single store and flexible-employment branch. The
 * five Converts helpers each turn one nested bean into a Gson JSON string and back, so it can be
 * kept as a single text value. The boolean helpers read yhjs, xtyxcs and storeBranch. Those
 * reading xtyxcs or storeBranch check for null first and return false, so they can be called
 * before those objects are filled.
 */
package com.quaravel.lib_bean.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class PayCodeStateInfo implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization keep reading stored instances after
     * compatible field changes; changing it makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = -5914972698857343905L;
    public String bqc;//商户简称
    /**
     * Starts as an empty string rather than null.
     */
    public String dpid = "";//门店id
    public String sfbs;//账号标识
    public String storeId;//店铺ID
    public String shyy;//没有认证失败原因
    public String syrzlid;//认证状态
    public String zzdm;//组织机构代码
    public String businessLicense;//营业执照

    /**
     * 状态说明 0：驳回（已被驳回，可查看原因重新提交认证）， 1：成功（认证成功）  2：认证中（已提交，认证中）
     * 0. 如果operateValue为00  则需要先获取认证 手机账号，引导用户先去认证（老后台）
     * 1. 如果operateValue为01  则需要先获取身份证个人认证手机号，引导用户先去认证（老后台）
     * 2. 如果operateValue为02  则需要先授权认证和获取认证手机号，引导用户先去认证（老后台）
     * 3. 如果operateValue为03与06  则需要引导用户先去登陆 （老后台登录）
     * 4. 如果operateValue为04  则需要先开通手机设备，引导用户先去开通
     * 5. 如果operateValue为05  则需要先进行认证，引导用户先去认证（老后台）
     * 6. 如果operateValue为07  则需要先提交审核通过的认证资料，引导用户先去提交
     * 7. 如果operateValue为08与09  则需要先将认证资料补全提交，引导用户先去提交
     * 8. 如果operateValue为10  则需要先修改认证信息，引导用户先去修改
     * 9. 如果operateValue为11  则需要先认证，引导用户先去认证
     * 10. 如果operateValue为12  则分别用老后台的登陆密码或者交易密码登陆新app可能会弹出短信验证码界面，验证通过后要将密码修改一致
     * 11. 如果operateValue为13  则需要先购买设备，引导用户购买
     * 12. 如果operateValue为16  则需要先完善手机设备购买的资料，进入商家入网流程
     */
    public String operateValue;//操作提示

    public String mark;//认证状态描述

    public String status;//认证状态

    public int id;//用户id

    public String ztid;//账套id

    @Deprecated
    public StoreChainBean storeChain;//连锁重要信息

    @Deprecated
    public StoreBean store;//非连锁重要信息

    public SubStoreBean storeBranch;//灵活用工重要信息

    public ClerkBean clerk;

    /**
     * Defaults to an empty string, so isL1, isL2 and isL3 all return false until a role value is
     * assigned.
     */
    public String yhjs = "";//用户角色

    /**
     * sjlx:  1 企业 2 个体
     * xtyxcs:  ewmjh 0商家1二维码聚合 2 静态码 zybb 是否更新资源：0不更新 1更新 posbz是否使用POS：0不使用 1使用 tts聊天通知：默认N Y：是 N：否 kjlsbs：1快捷流水
     * zybb:资源更新标识
     * clerk:店员信息，包括店员手机号，头像，昵称等
     * store:店铺信息
     * storeBranch  ：灵活用工信息  其余信息从上面的均可拿到
     * ztid 账套ID
     */
    public String sjid;
    public String sjlx;
    /**
     * May be null; canQuickBranch and isAMap test it before reading any flag.
     */
    public SystemRunInfo xtyxcs;

    /**
     * Run-parameter flags, all kept as strings, so each check below compares against an exact
     * literal such as "1".
     */
    public static class SystemRunInfo implements Serializable {
        private static final long serialVersionUID = -3661070204834578023L;

        public String ewmjh;
        public String qdtjkgbbs;//二维码渠道投诉1启用0停用
        public String kjlsbs;
        public String zybb;
        public String posbz;
        public String tts;
        public String ydlx;
        public String ocrqx;
        public String locate;

        /**
         * 是否需要ocr识别
         */
        public boolean needOcr() {
            // TextUtils.equals is null-safe, so a null ocrqx gives false; only the exact strings
            // "1" and "2" give true, and values such as "0" or " 1" give false.
            return TextUtils.equals(ocrqx, "1") || TextUtils.equals(ocrqx, "2");
        }

        /**
         * 是否使用高德地图
         */
        public boolean useAMap() {
            // Putting the literal first avoids a NullPointerException when locate is null, which
            // yields false.
            return "1".equals(locate);
        }
    }

    //数据库转换工具类
    public static class SystemRunInfoConverts {
        /**
         * Builds a new Gson on each call and uses a TypeToken for the target type; Gson returns
         * null for null input and throws JsonSyntaxException on malformed JSON. The other Converts
         * classes below repeat this pattern for their own bean type.
         */
        public static SystemRunInfo fromStrToBean(String classParamStr) {
            Gson gson = new Gson();
            Type objectType = new TypeToken<SystemRunInfo>() {
            }.getType();
            return gson.fromJson(classParamStr, objectType);
        }

        /**
         * Gson leaves out null fields by default, so they come back as null after a round trip
         * through fromStrToBean.
         */
        public static String beanToJson(SystemRunInfo object) {
            Gson gson = new Gson();
            return gson.toJson(object);
        }
    }

    //数据库转换工具类
    public static class ClerkBeanConverts {
        /**
         * Same Gson round trip as SystemRunInfoConverts, applied to ClerkBean.
         */
        public static ClerkBean fromStrToBean(String classParamstrB) {
            Gson gson = new Gson();
            Type objectType = new TypeToken<ClerkBean>() {
            }.getType();
            return gson.fromJson(classParamstrB, objectType);
        }

        public static String beanToJson(ClerkBean object) {
            Gson gson = new Gson();
            return gson.toJson(object);
        }
    }

    //数据库转换工具类
    public static class StoreChainBeanConverts {
        /**
         * Same Gson round trip, applied to StoreChainBean together with its nested lsfds list.
         */
        public static StoreChainBean fromStrToBean(String classParamstr) {
            Gson gson = new Gson();
            Type objectType = new TypeToken<StoreChainBean>() {
            }.getType();
            return gson.fromJson(classParamstr, objectType);
        }

        public static String beanToJson(StoreChainBean object) {
            Gson gson = new Gson();
            return gson.toJson(object);
        }
    }

    //数据库转换工具类
    public static class SubStoreBeanConverts {
        public static SubStoreBean fromStrToBean(String classParamstr) {
            Gson gson = new Gson();
            Type objectType = new TypeToken<SubStoreBean>() {
            }.getType();
            return gson.fromJson(classParamstr, objectType);
        }

        public static String beanToJson(SubStoreBean object) {
            Gson gson = new Gson();
            return gson.toJson(object);
        }
    }

    //数据库转换工具类
    public static class StoreBeanConverts {
        public static StoreBean fromStrToBean(String classParamstr) {
            Gson gson = new Gson();
            Type objectType = new TypeToken<StoreBean>() {
            }.getType();
            return gson.fromJson(classParamstr, objectType);
        }

        public static String beanToJson(StoreBean object) {
            Gson gson = new Gson();
            return gson.toJson(object);
        }
    }

    /**
     * [clerkname]店员姓名
     * sqid
     * ztqc
     * ztid
     * clerkphoto
     * mobile店员手机
     * xxjsbs 0 无 1 云音箱
     * yyjsbs 0 无 1 云收银
     * yyzzmc 营业执照名称
     */
    public class ClerkBean implements Serializable {
        private static final long serialVersionUID = 4323123295096831126L;
        /**
         * Unlike the other nested beans, ClerkBean is declared without static, so in Java each
         * instance is tied to an enclosing PayCodeStateInfo.
         */
        public String clerkname;
        public String sqid;
        public String ztqc;
        public String ztid;
        public String clerkphoto;
        public String mobile;
        public String xxjsbs;
        public String yyjsbs;
        public String yyzzmc;
    }

    //连锁商店
    public static class StoreChainBean implements Serializable {
        private static final long serialVersionUID = 1758412577144886725L;
        public String yyzzmc;//营业执照名称
        public String frxm;//法人姓名
        public String jyxm;//经营项目
        public String shmcjc;//商户名称简称
        public String sqsyzt;//审核状态
        public String yydz;//住所/经营地址
        public String bjsj;
        public String yhlb;
        /**
         * A missing list stays null, so callers should check it before iterating.
         */
        public List<StoreSubBean> lsfds;//子门店

        public static class StoreSubBean implements Serializable {
            private static final long serialVersionUID = -4601089704892596014L;
            public String hm;
            public String ztmc;//子账套名称
        }
    }

    //灵活用工的情况
    public static class SubStoreBean implements Serializable {
        private static final long serialVersionUID = -6529619114129132912L;

        public String sjId;//商家ID
        public String ztmc;//账套名称
        public String address;//地址
        public String jd;//经度
        public String fzrxm;//负责人
        public String zjh;//营业执照代码
        public String ztId;//账套ID
        public String yyzzmc;//营业执照名称
        public String hm;//负责人手机号
        public String ztqc;//账套名称
        public String wd;//纬度
        /**
         * isBczzlx2 tests this value against "2".
         */
        public String bczzlx;//编制证件类型  2 非工商登记的存量个体工商
    }

    //非连锁商店
    public static class StoreBean  implements Serializable {
        private static final long serialVersionUID = 8831130223217378385L;
        public String yyzzmc;
        public String ztmc;
        public String lxdh;
        public String wd;
        public String logo;
        public String jd;
        public String sjId;
        public String shmcjc;
        public String ztId;
    }

    /**
     * 是否L1，经营者角色
     *
     * @return true是，false不是
     */
    public boolean isL1() {
        // Role checks compare yhjs with a single literal each: "1" here, "2" in isL2 and "3" in
        // isL3. Null, empty or any other value makes all three return false.
        return TextUtils.equals("1", yhjs);
    }

    /**
     * 是否L2，店主角色
     *
     * @return true是，false不是
     */
    public boolean isL2() {
        return TextUtils.equals("2", yhjs);
    }

    /**
     * 是否L3，店员角色
     *
     * @return true是，false不是
     */
    public boolean isL3() {
        return TextUtils.equals("3", yhjs);
    }

    /**
     * 是否开启快捷流水
     *
     * @return true是，false不是
     */
    public boolean canQuickBranch() {
        // Returns false when xtyxcs is null; otherwise kjlsbs must be exactly "1". For example,
        // "0" or null gives false.
        return xtyxcs != null && "1".equals(xtyxcs.kjlsbs);
    }

    /**
     * 是否为高德地图
     *
     * @return true是，false不是
     */
    public boolean isAMap() {
        // Delegates to SystemRunInfo.useAMap, so the result is true only when xtyxcs exists and
        // its locate field is "1".
        if (xtyxcs != null) {
            return xtyxcs.useAMap();
        } else {
            return false;
        }
    }

    /**
     * 是否是非工商登记的存量个体工商
     */
    public boolean isBczzlx2() {
        // True only when storeBranch exists and its bczzlx field is exactly "2".
        return storeBranch != null && TextUtils.equals("2", storeBranch.bczzlx);
    }
}
