/*
 * Serializable application form whose single field, text, is a nested Text holding every form
 * value as a public field. String fields of Text declared before xlsbj start as empty strings,
 * except sqsyzt "0" and khzjlx "1", so reading them before assignment gives text rather than null.
 * Fields from xlsbj on have no initial value and start null or false. The helper methods on Text
 * keep the two id-type fields in step and build address display strings.
 */
package com.quaravel.lib_bean.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PayCodeApplyBean implements Serializable {
    private static final long serialVersionUID = -5953115168779797485L;

    /**
     * Type codes are kept as the strings "1" to "5", so comparisons need equals or
     * TextUtils.equals, and an int 1 never matches.
     */
    public static final String SHOP_TYPE = "1";
    public static final String STALL_TYPE = "2";
    public static final String GROUP_TYPE = "3";
    public static final String CHAIN_TYPE = "4";

    public static final String BRANCH_STORE_TYPE = "5";


    /**
     * Null until assigned; nothing here creates a Text, so a caller must set it before reading its
     * fields.
     */
    public Text text;

    /**
     * Static nested and Serializable with its own serialVersionUID, so a PayCodeApplyBean and its
     * Text serialize together; changing either id stops earlier saved instances from being read
     * back.
     */
    public static class Text implements Serializable {
        private static final long serialVersionUID = -3529630296983938693L;
        //预开户流水号
        public String sjjgqlj = "";

        //键值对数据：
        public String firstCategoryName = "";
        public String secondCategoryName = "";
        public String thirdCategoryName = "";
        public String businessCode = "";
        public String businessCodeText = "";
        public String businessType = "";
        public String businessTypeText = "";
        public String type = "";
        public String accountType = "";
        public String name = "";
        public String merchantName = "";
        public String khh = "";
        public String khzhm = "";
        public String corporation = "";
        public String corpIdNumber = "";
        public String zjhm = "";
        public String idNumber = "";
        public String address = "";
        public String contact_number = "";
        public String partAddress = "";
        public String jd = "";
        public String wd = "";



        public String serviceAgent = "";
        public String serviceAgentName = "";

        //协议信息ID 10000203300
        public String protocol = "";
        //协议版本号 1
        public String dzxybbh = "";
        //城市名称 '安徽合肥市'
        public String city = "";
        //城市ID
        public String cityid = "";

        public String bankCard = "";
        public String khlhh = "";
        public String businessFileName = "";
        public String merchantType = "";
        //设备ID
        public String deviceid = "";
        public String storeNum = "";
        public String province = "";
        public String destrict = "";
        public String street = "";
        public String streetNumber = "";//街道号
        public String streetNumberV2 = "";//小区、街道、弄堂，道路路名
        public String sqsyzt = "0";//授权使用状态（0未授权，1授权）
        public String khzj = "";
        /**
         * khzjlx starts as "1" while frzjlx starts empty, so a fresh Text reports isPassCard false
         * until setPassCard or setCardType writes both.
         */
        public String khzjlx = "1";//客户身份证类型（1身份证，2通行证）
        public String khzjh = "";
        public String frzjlx = "";//法人证件类型（1身份证，2通行证）
        public String businessFile = "";
        public String businessFileId = "";
        public String businessFileLocal = "";//门头照本地路径
        public String mainFile = "";
        public String mainFileId = "";
        public String dpnjz = "";//代盘年季章
        public String sytz = "";//是否属于同一类别
        public String mainFileLocal = "";//工商证件影像本地路径
        public String corpFileA = "";//法人身份证正面照
        public String corpFileAId = "";
        public String corpFileB = "";//法人身份证反面照
        public String corpFileBId = "";
        public String scsfzz = "";//手持法人身份证正面照
        public String corpFileLocalA = "";//法人身份证正面本地路径
        public String corpFileLocalB = "";//法人身份证反面本地路径
        //清算账户所属银行卡影像
        public String bankcardA = "";
        //上岗证影像
        public String certificationFile = "";
        //非法人负责人身份证正面照（非法人负责人身份证）
        public String unCorpFileA = "";
        //非法人负责人身份证反面照（非法人负责人身份证正面）
        public String unCorpFileB = "";
        //授权书文件
        public String authorizationFile = "";
        //联络员身份证

        public String joinFileLocal = "";

        //网络授权书文件
        public String jointFile = "";
        public String jointFileId = "";
        //授权书授权书文件

        public String joinFile = "";
        //银行卡背面
        public String bankCardFull = "";
        //法定代表人
        public String corporationFull = "";

        public String ztId = "";

        //所属行业处理
        public boolean skipBusinessFile;

        /**
         * isQuick treats only "1" as true, so the null default and any other value count as false.
         */
        public String xlsbj;

        public String kjlsktsqbs;//快捷临时上传授权书

        public String qylx;//企业类型
        public String qysbh;

        //邮箱账号
        public String yxzhrz;

        /**
         * 入驻申请材料
         * **/
        // 使用人
        public String sqrsfza;// 授权人身份证正面照片
        public String sqrsfzb;// 授权人身份证反面照片

        // 营业执照信息
        public String sqshy;//所属行业 ztgsxxcjBean.merchantType
        public String tyxydm;//统一信用代码ztgsxxcjBean.corporationRegistrationNumber
        public String jsjgdm;//机构代码
        public String zczb;//注册资本，单位为万元
        public String ywjgdm;//组织机构代码（已为金税改造企业）
        public String yyzzqsrq; // 营业执照开始日期(二维码)
        public String yyzzjzrq; // 营业执照结束日期(二维码)
        public String khzjqsrq; // 负责人身份证开始日期
        public String khzjjzrq; // 负责人身份证结束日期
        public String zjksrq;
        public String zjjsrq;
        public String jyzjlx;//经营证件类型，0：营业执照，1：组织机构代码证
        public String sdxyz;//私对公校验账户
        public String zyyw;
        public String bcyyzzwj;
        public String contractNo;

        public boolean isSign;//是否是电子签约
        /**
         * Compared in showLegalPersonFast against the value of TypeBean.LEGAL_PERSON.
         */
        public String skrlx;//收款人类型：0:法人收款，1:对公收款
        public String zcdz;//注册地址
        public String sqjsszp;//授权人户口本首页
        public String otherFile1;
        public String otherFile1Id;
        public String otherFile2;
        public String otherFile2Id;
        public String otherFile3;
        public String otherFile3Id;
        public String otherFile4;
        public String otherFile4Id;

        public String userId;

        public String signNameFile;

        public boolean isAgree;//是否同意收取结算机构的手续费
        public String gnqdm;//功能权代码  电商商户:1031  普通商户:1005
        public String axqyzm;//安心签二维码
        public String axqTpid;//安心签二维码图片id
        public String lawyerBankPhotoId;//法务银行账户核验id
        public String moreMaterialsPicLocal;//上传其他材料本地图片路径


        //负责人姓名
        public String fzrxm;


        /**
         * Writes the same value to khzjlx and frzjlx so the two stay in step through this path:
         * true gives "2" for both and false gives "1" for both.
         */
        public void setPassCard(boolean isPassCard) {
            if (isPassCard) {
                khzjlx = "2";
                frzjlx = "2";
            } else {
                khzjlx = "1";
                frzjlx = "1";
            }
        }

        /**
         * Copies cardType into both fields unchecked; null or a code other than "2" is stored as
         * given, and isPassCard then returns false.
         */
        public void setCardType(String cardType) {
            khzjlx = cardType;
            frzjlx = cardType;
        }


        //是否显示对公校验
        public boolean showLegalPersonFast() {
            // True only when accountType equals the value of TypeBean.PERSON_ACCOUNT and skrlx
            // equals the value of TypeBean.LEGAL_PERSON; TextUtils.equals accepts null, so an
            // unset skrlx does not throw.
            return TextUtils.equals(accountType, TypeBean.PERSON_ACCOUNT.getValue()) && TextUtils.equals(skrlx, TypeBean.LEGAL_PERSON.getValue());
        }

        /**
         * Reads only frzjlx, so setting khzjlx to "2" by itself leaves this false.
         */
        public boolean isPassCard() {
            return "2".equals(frzjlx);
        }

        /**
         * The literal sits on the left so that a null xlsbj, its default, gives false instead of
         * throwing; hasQuickAuth below does the same for kjlsktsqbs.
         */
        public boolean isQuick(){
            return "1".equals(xlsbj);
        }

        public boolean hasQuickAuth(){
            return "1".equals(kjlsktsqbs);
        }


        /**
         * Joins province, city and destrict with no separator, skipping null or empty parts; e.g.
         * "A", "" and "C" give "AC", and all empty give "".
         */
        public String showAddress() {
            String str = "";
            //省
            if (!TextUtils.isEmpty(province)) {
                str += province;
            }
            //市
            if (!TextUtils.isEmpty(city)) {
                str += city;
            }
            //区
            if (!TextUtils.isEmpty(destrict)) {
                str += destrict;
            }
            return str;
        }

        /**
         * Joins street and streetNumber in the same way; streetNumberV2 is not part of the result.
         */
        public String showPart() {
            String str = "";
            //街道
            if (!TextUtils.isEmpty(street)) {
                str += street;
            }
            //街道号
            if (!TextUtils.isEmpty(streetNumber)) {
                str += streetNumber;
            }
            return str;
        }

    }
}
