/*
 * Holds an employee record as public strings and nested beans, and derives boolean flags from a
 * few of them. The first entry of xyList picks the signing mode, and sfzjyqx, ydqyrk, twbjbs and
 * bjhy each drive one check, some on by default and some off. Each of the three nested converter
 * classes turns one type (a SubmitControlBean, or a list of SubmitAgreementBean or ImageExtraBean)
 * to and from JSON with a new Gson per call. The class implements GroupPhotoInteface through
 * needGroupPhoto.
 */
package com.quaravel.lib_bean.bean.checkmerchant;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaravel.lib_bean.bean.GroupPhotoInteface;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class EmployeeInfo implements GroupPhotoInteface, Serializable  {
    private static final long serialVersionUID = 7272432997673785077L;
    public String userId;        //员工编号
    public String ywryid;       //	业务人员id
    public String sqid;         //授权id
    public String sjhm;         //员工（商户）手机号
    public String ygqm;         //工号前缀
    public String ygh;          //员工编号
    public String jgmc;         //部门名称
    public String tzjg;         //是否跳转至绑定机构页面
    public String jgh;          //当tzjg=Y时有值，传给跳转页面
    public String errCode;      //错误码
    public String errCount;
    public String errMsg;       //错误描述
    public String bjhy;         //是否标记合影 0:否, 1:是
    public String csmc;         //城市名称
    public String csdm;         //城市代码
    public String protocol;     //协议标题

    public String dzxybt;     //电子协议标题

    public String dzxybbh;     //电子协议版本号

    public String dzxylj;     //电子协议路径
    public String gnqdm;     //功能区代码
    public String sjjgqlj;     //上级机构签路径
    public String jsjgdm;     //结算机构代码
    /**
     * This top-level field is not read by isAxq, isSign or isAgree; those read dzxyqskz from the
     * first xyList entry instead.
     */
    public String dzxyqskz;     //电子协议签署控制
    public String zzdm;
    /**
     * SubmitControlBean has no toString override, so this field appears in EmployeeInfo.toString
     * as a class name and hash, not its contents.
     */
    public SubmitControlBean bjkzcs;     //页面控制参数

    public String ywjgdm;     //业务机构代码

    public String axqbs;    //按需签开关

    public String ocrqx;    //是否具有ocr识别权限

    public String uploadUrl;    //图片上传接口地址

    public String sfzjyqx;    //身份证校验权限
    public String ydqyrk;    //移动权益入口
    public String twbjbs;
    public String wbywryid;  //外包方业务人员


    /**
     * Only element 0 is read by the signing-mode checks, and the codes of later entries do not
     * affect them.
     */
    public List<SubmitAgreementBean> xyList;


    /**
     * Returns false for a null or empty list. For example, a first entry with dzxyqskz "03" gives
     * true here, and false from isSign and isAgree, because one value is compared with three
     * different codes.
     */
    public boolean isAxq(){
        return xyList!=null&&xyList.size()>0 && "03".equals(xyList.get(0).dzxyqskz);
    }

    /**
     * Matches code "02" on the first entry. A null code or any other value leaves all three mode
     * checks false.
     */
    public boolean isSign(){
        return xyList!=null&&xyList.size()>0 && "02".equals(xyList.get(0).dzxyqskz);
    }

    /**
     * Matches code "01" on the first entry, under the same null and empty-list guard as the other
     * two checks.
     */
    public boolean isAgree(){
        return xyList!=null&&xyList.size()>0 && "01".equals(xyList.get(0).dzxyqskz);
    }

    public static class SubmitAgreementBean implements Serializable {
        private static final long serialVersionUID = 5953817067848864987L;

        public String dzxybh;     //电子协议标号

        public String dzxybt;     //电子协议标题

        public String dzxybbh;     //电子协议版本号

        public String dzxyyglj;     //电子协议vm路径

        public String dzxyqskz;     //签署控制 01 勾选同意提交,02 人脸识别（旧）,03 人脸识别（新）

        public String jsjgdm;     //机构代码

        /**
         * Starts false in each new instance. It is a plain non-transient field, so
         * SubmitAgreementListConverts writes it to JSON and reads it back with the other fields.
         */
        public boolean agreed = false;//本地参数
    }

    /**
     * 图片信息
     */
    public static class ImageExtraBean implements Serializable {
        private static final long serialVersionUID = 6920747918459103523L;
        public String fileId;
        public String mkdm;// 档牌照片mkdm值为dpzp
        public String sltpUrl;
        public String csdm;
        public String tptswz;
        public String zplb;

        /**
         * The match is exact and case-sensitive, so a null mkdm or "DPZP" gives false.
         */
        public boolean isDpzp() {
            return "dpzp".equals(mkdm);
        }

    }

    public static class SubmitControlBean implements Serializable {
        private static final long serialVersionUID = 3186272931377834388L;

        public String province;
        public String city;
        public String district;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String khyh;//开户银行编号
        public String khyhh;//开户银行行号(银联号)
        public String khyhmc;//开户银行名称
        public String bgkhyh;//编辑开户银行编号
        public String bgkhyhh;//编辑开户银行行号(银联号)
        public String bgkhyhmc;//编辑开户银行名称

        public String zhlxkz;//账户类型 1：对公 2：对私

        public String sdjgbm;//县级机构代码
        public String ffrzbs;//浮动费率标识
        /**
         * 是否开启给老商户补充开户信息
         */
        @Deprecated
        public String yxzhktbj;
        public String bjsjlx;//编辑商户类型

        /**
         * Returns true only when xxkzbs is exactly "1"; a null or any other value means no extra
         * information.
         */
        public boolean needExtra() {
            return "1".equals(xxkzbs);
        }

        public String xxkzbs;//信息扩展标识

        /**
         * zhlxkz "1" is public and "2" is personal. A null or any other value makes both checks
         * false, so !isAccountPublic() does not imply personal.
         */
        public boolean isAccountPublic() {
            return "1".equals(zhlxkz);
        }

        public boolean isAccountPersonal() {
            return "2".equals(zhlxkz);
        }
    }

    /**
     * Defaults to on: a null or empty sfzjyqx, or "1", requires the check. Only some other
     * non-empty value such as "0" turns it off.
     */
    public boolean needCheckSfz(){
        return TextUtils.isEmpty(sfzjyqx)  || TextUtils.equals(sfzjyqx, "1");
    }

    /**
     * Returns true only for exactly "Y"; a null ydqyrk gives false.
     */
    public boolean needCmccRight(){
        return "Y".equals(ydqyrk);
    }

    /**
     * Defaults to on: TextUtils.equals(null, "0") is false, so a missing twbjbs allows it, and
     * only exactly "0" blocks it.
     */
    public boolean canApplyStall(){
        return !TextUtils.equals(twbjbs,"0");
    }

    public static class SubmitControlBeanConverts {
        /**
         * A new Gson is built on every call, so no converter state is shared between callers.
         */
        public static SubmitControlBean fromStrToBean(String json){
            Type type = new TypeToken<SubmitControlBean>() {}.getType();
            return new Gson().fromJson(json, type);
        }
        /**
         * Despite the parameter name, this takes a single bean, not a list.
         */
        public static String beanToJson(SubmitControlBean list){
            return new Gson().toJson(list);
        }
    }

    public static class SubmitAgreementListConverts {
        public static List<SubmitAgreementBean> fromStrToBean(String json){
            // The anonymous TypeToken keeps the element type past erasure, so Gson builds
            // SubmitAgreementBean elements rather than generic maps.
            Type type = new TypeToken<List<SubmitAgreementBean>>() {}.getType();
            return new Gson().fromJson(json, type);
        }
        public static String beanToJson(List<SubmitAgreementBean> list){
            return new Gson().toJson(list);
        }
    }

    public static class ImageExtraListConverts {
        public static List<ImageExtraBean> fromStrToBean(String json){
            // Uses the same TypeToken approach as the agreement list, so the elements come back as
            // ImageExtraBean.
            Type type = new TypeToken<List<ImageExtraBean>>() {}.getType();
            return new Gson().fromJson(json, type);
        }
        public static String beanToJson(List<ImageExtraBean> list){
            return new Gson().toJson(list);
        }
    }

    /**
     * Returns true only when bjhy is exactly "1"; a null, "0" or any other value means no group
     * photo.
     */
    @Override
    public boolean needGroupPhoto() {
        return TextUtils.equals(bjhy, "1");
    }

    @Override
    public String toString() {
        // Writes out every instance field, so a log of this string also carries sjhm and
        // uploadUrl. xyList entries have no toString override and print as class names and hashes.
        return "EmployeeInfo{" +
                "userId='" + userId + '\'' +
                ", ywryid='" + ywryid + '\'' +
                ", sqid='" + sqid + '\'' +
                ", sjhm='" + sjhm + '\'' +
                ", ygqm='" + ygqm + '\'' +
                ", ygh='" + ygh + '\'' +
                ", jgmc='" + jgmc + '\'' +
                ", tzjg='" + tzjg + '\'' +
                ", jgh='" + jgh + '\'' +
                ", errCode='" + errCode + '\'' +
                ", errCount='" + errCount + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", bjhy='" + bjhy + '\'' +
                ", csmc='" + csmc + '\'' +
                ", csdm='" + csdm + '\'' +
                ", protocol='" + protocol + '\'' +
                ", dzxybt='" + dzxybt + '\'' +
                ", dzxybbh='" + dzxybbh + '\'' +
                ", dzxylj='" + dzxylj + '\'' +
                ", gnqdm='" + gnqdm + '\'' +
                ", sjjgqlj='" + sjjgqlj + '\'' +
                ", jsjgdm='" + jsjgdm + '\'' +
                ", dzxyqskz='" + dzxyqskz + '\'' +
                ", zzdm='" + zzdm + '\'' +
                ", bjkzcs=" + bjkzcs +
                ", ywjgdm='" + ywjgdm + '\'' +
                ", axqbs='" + axqbs + '\'' +
                ", ocrqx='" + ocrqx + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", sfzjyqx='" + sfzjyqx + '\'' +
                ", ydqyrk='" + ydqyrk + '\'' +
                ", twbjbs='" + twbjbs + '\'' +
                ", wbywryid='" + wbywryid + '\'' +
                ", xyList=" + xyList +
                '}';
    }
}
