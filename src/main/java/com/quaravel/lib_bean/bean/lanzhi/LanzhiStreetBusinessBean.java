/*
 * Holds one street's data as strings and derives display text, role and apply checks, counts and a
 * share link from those strings. Callers fill it through either constructor or the setters, and
 * getCompleteQrCodeUrl, getLabel, getContent and getMemberCount each read several fields, so they
 * reflect whatever was set beforehand. copyValueFromBean refreshes an existing instance in place,
 * keeping its position and an sf that is already set. Numeric fields are parsed only when asked
 * for, with 0 as the fallback.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import android.text.TextUtils;

import java.io.Serializable;

public class LanzhiStreetBusinessBean implements Serializable {

    /**
     * Values for sqzt; isApply compares against the literal "0" itself, so anything other than
     * "0", including null, counts as applied.
     */
    public static final String NO_APPLY = "0";      //未申请
    public static final String HAS_APPLY = "1";     //已申请
    public static final String SF_JZ = "1";         //是否掌柜的 1 是，0 否
    public static final String SF_JY = "0";         //是否掌柜的 1 是，0 否

    private static final long serialVersionUID = -121137020836698223L;

    private String lzjId = "";// 联筑街平台联筑街id
    private String mc;    // 联筑街名称

    /**
     * 缩略图 / 联筑街缩略图
     */
    private String hbUrl;

    /**
     * 入驻商户数
     */
    private String yrzsl;

    /**
     * 粉丝数
     */
    private String fss;

    /**
     * 关卡数
     */
    private String gks;

    /**
     * 申请状态
     */
    private String sqzt;

    /**
     * 新增粉丝数
     */
    private String xzfss;

    /**
     * 新增关卡数
     */
    private String xzgks;

    /**
     * 街道号
     */
    private String jdh = "";

    /**
     * 掌柜是否掌柜
     */
    private String jzsh;

    /**
     * 七友店家标识
     */
    private String dpid;

    /**
     * 是否为店主 0 店主，1 管理员
     */
    private String sf;

    /**
     * 二维码url，用于分享进入
     */
    private String ewm;
    /**
     * 站点号id
     */
    private String zdhid;

    /**
     * 未读数量
     */
    private  String unReadNum;


    /**
     * 发布时间
     */
    private String fbsj;

    /**
     * B端销售人员id
     */
    private String ywryid;

    /**
     * 街道类别
     */
    private String jdfl;

    /**
     * 街道所属省
     */
    private String sheng;

    /**
     * 街道所属市
     */
    private String shi;

    /**
     * 街道所属区
     */
    private String qx;

    /**
     * 当前列表位置
     */
    private int position;

    /**
     * Sets only lzjId: jdh keeps its "" default and every other String stays null, so
     * getCompleteQrCodeUrl would emit "mc=null" and "zdhid=null".
     */
    public LanzhiStreetBusinessBean(String lzjId) {
        this.lzjId = lzjId;
    }

    /**
     * 根据属性拼接完整的二维码地址
     */
    public String getCompleteQrCodeUrl(String phone) {

        // A null or empty ewm yields "" rather than a partial link.
        if (!TextUtils.isEmpty(ewm)) {
            String str = ewm;

            // Picks the separator from the existing query: "a/b" becomes "a/b?lzjId=...", while
            // "a/b?x=1" becomes "a/b?x=1&lzjId=...".
            if (str.contains("?")) {
                str += "&";
            } else {
                str += "?";
            }

            // Values are joined as-is, so a null field appears as the text null; the dpid key
            // carries the phone argument, not the dpid field.
            str = str + "lzjId=" + lzjId + "&mc=" + mc + "&zdhid=" + zdhid +
                    "&jdh=" + jdh + "&type=2&dpid=" + phone;

            return str;

        } else {
            return "";
        }

    }

    public String getUnReadNum(){

        return unReadNum;
    }

    /**
     * Returns the parsed count, e.g. "5" gives 5; null, "" or non-numeric text prints the stack
     * trace and gives 0.
     */
    public int getUnReadNumInt() {
        try {
            return Integer.parseInt(unReadNum);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setUnReadNum(String unReadNum){
        this.unReadNum = unReadNum;
    }


    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public String getZdhid() {
        return zdhid;
    }

    public void setZdhid(String zdhid) {
        this.zdhid = zdhid;
    }

    /**
     * True only when sf is exactly "1"; per the field note, "0" is the shop owner.
     */
    public boolean isAdmin() {
        return TextUtils.equals("1", sf);
    }

    /**
     * True for any sf other than "0" or "1", including null and "".
     */
    public boolean notMember() {
        return !("1".equals(sf) || "0".equals(sf));
    }

    /**
     * Follows isApply, so a null sqzt shows 已申请.
     */
    public String getApplyText() {
        if (isApply()) {
            return "已申请";
        } else {
            return "申请加入";
        }
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    /**
     * True only when jzsh is exactly "1"; null or any other value is closed.
     */
    public boolean isSwitchOpen() {
        return TextUtils.equals("1", jzsh);
    }

    /**
     * Sets the five identifying fields; the remaining Strings stay null and position stays 0.
     */
    public LanzhiStreetBusinessBean(String lzjId, String jdh, String zdhid, String mc,
                                    String sf) {
        this.lzjId = lzjId;
        this.jdh = jdh;
        this.zdhid = zdhid;
        this.mc = mc;
        this.sf = sf;
    }

    public String getLzjId() {
        return lzjId;
    }

    public void setLzjId(String lzjId) {
        this.lzjId = lzjId;
    }

    /**
     * Inverted test: only an sqzt of exactly "0" means not applied.
     */
    public boolean isApply() {
        return !TextUtils.equals("0", sqzt);
    }

    /**
     * 设置显示的内容
     */
    public String getContent() {
        // No null check, so a null yrzsl gives "null家蓝知店已入驻".
        return yrzsl + "家蓝知店已入驻";
    }

    /**
     * 设置显示的内容
     */
    public String getLabel() {
        // With jdfl "A" and shi "B" this gives "A | B"; an empty jdfl returns shi alone, which may
        // be null.
        if (!TextUtils.isEmpty(jdfl)) {
            return jdfl + " | " + shi;
        } else {
            return shi;
        }
    }

    /**
     * 入驻的所有商家
     * 1、已经入驻的蓝知商家
     * 2、 自身，前提是 ywryid 字段不是空
     */
    public String getMemberCount() {

        // Starts at 0 so that an unparseable yrzsl still yields a count; the exception is
        // swallowed silently.
        int count = 0;

        try {
            count = Integer.parseInt(yrzsl);
        } catch (Exception e) {

        }

        // Adds the street itself when ywryid is set: yrzsl "12" with a non-empty ywryid gives
        // "13", and a null yrzsl with ywryid set gives "1".
        if (!TextUtils.isEmpty(ywryid)) {
            count += 1;
        }

        return String.valueOf(count);
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getHbUrl() {
        return hbUrl;
    }

    public void setHbUrl(String hbUrl) {
        this.hbUrl = hbUrl;
    }

    public String getYrzsl() {
        return yrzsl;
    }

    public void setYrzsl(String yrzsl) {
        this.yrzsl = yrzsl;
    }

    public String getFss() {
        return fss;
    }

    public void setFss(String fss) {
        this.fss = fss;
    }

    public String getGks() {
        return gks;
    }

    public void setGks(String gks) {
        this.gks = gks;
    }

    public String getSqzt() {
        return sqzt;
    }

    public void setSqzt(String sqzt) {
        this.sqzt = sqzt;
    }

    public String getXzfss() {
        return xzfss;
    }

    public void setXzfss(String xzfss) {
        this.xzfss = xzfss;
    }

    public String getXzgks() {
        return xzgks;
    }

    public void setXzgks(String xzgks) {
        this.xzgks = xzgks;
    }

    public String getJdh() {
        return jdh;
    }

    public void setJdh(String jdh) {
        this.jdh = jdh;
    }

    public String getJzsh() {
        return jzsh;
    }

    public void setJzsh(String jzsh) {
        this.jzsh = jzsh;
    }

    public String getDpid() {
        return dpid;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getYwryid() {
        return ywryid;
    }

    public void setYwryid(String ywryid) {
        this.ywryid = ywryid;
    }

    public String getJdfl() {
        return jdfl;
    }

    public void setJdfl(String jdfl) {
        this.jdfl = jdfl;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getQx() {
        return qx;
    }

    public void setQx(String qx) {
        this.qx = qx;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 从子视图完整复制数据
     */
    public void copyValueFromBean(LanzhiStreetBusinessBean bean) {

        // Copies every field except fbsj and position, so this instance's list position is kept;
        // bean must not be null.
        this.lzjId = bean.lzjId;
        this.mc = bean.mc;
        this.hbUrl = bean.hbUrl;
        this.yrzsl = bean.yrzsl;
        this.fss = bean.fss;
        this.gks = bean.gks;
        this.sqzt = bean.sqzt;
        this.xzfss = bean.xzfss;
        this.xzgks = bean.xzgks;
        this.jdh = bean.jdh;
        this.jzsh = bean.jzsh;

        // Keeps an sf already set on this instance and takes the other bean's sf only when this
        // one is null or empty.
        if (TextUtils.isEmpty(this.sf)) {
            this.sf = bean.sf;
        }

        this.ewm = bean.ewm;
        this.zdhid = bean.zdhid;
        this.unReadNum = bean.unReadNum;
        this.dpid = bean.dpid;

        this.ywryid = bean.ywryid;
        this.jdfl = bean.jdfl;
        this.sheng = bean.sheng;
        this.shi = bean.shi;
        this.qx = bean.qx;

    }

    /**
     * qx is printed under the label jdqy.
     */
    @Override
    public String toString() {
        // sheng and shi are not included in the output.
        return "LanzhiStreetBusinessBean{" +
                "lzjId='" + lzjId + '\'' +
                ", mc='" + mc + '\'' +
                ", hbUrl='" + hbUrl + '\'' +
                ", yrzsl='" + yrzsl + '\'' +
                ", fss='" + fss + '\'' +
                ", gks='" + gks + '\'' +
                ", sqzt='" + sqzt + '\'' +
                ", xzfss='" + xzfss + '\'' +
                ", xzgks='" + xzgks + '\'' +
                ", jdh='" + jdh + '\'' +
                ", jzsh='" + jzsh + '\'' +
                ", sf='" + sf + '\'' +
                ", ewm='" + ewm + '\'' +
                ", zdhid='" + zdhid + '\'' +
                ", unReadNum='" + unReadNum + '\'' +
                ", dpid='" + dpid + '\'' +
                ", ywryid='" + ywryid + '\'' +
                ", fbsj='" + fbsj + '\'' +
                ", jdfl='" + jdfl + '\'' +
                ", jdqy='" + qx + '\'' +
                ", position=" + position +
                '}';
    }


}
