/*
 * Serializable shop profile with mostly public string fields, many preset to "" so display code
 * can read them without null checks. The helper methods build display text: a default
 * introduction, and a distance plus address line produced through convertDistance. The remaining
 * methods turn "1" flags into booleans.
 */
package com.quaravel.lib_bean.bean.mine;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class NewDpxxInfo implements Serializable {
    private static final long serialVersionUID = 2693828402152422034L;

    public String jhsj;//激活时间
    public String dpid;
    public String uid;
    public String mdmc = "";
    public String sjid;
    public String mm;
    public String dh = "";
    public String jylb = "";
    public String dpdz = "";
    public String txUrl = "";
    public String hbsl;
    public String hbsx = "";
    public String dpjj = "";
    public String sheng = "";
    public String shi = "";
    public String jd = "";
    public String wd = "";
    public String qx = "";
    public String sjlx;//1 安卓 2IOS
    public String dhgkbs = "";//电话公开标识
    public String syrflid;
    public String zdhid;//指定号id
    public String zxdh = "";//咨询电话
    public String mtzUrl = "";
    public String dzms = "";//地址描述
    public String jl;//距离
    public String axqbs = "";
    public String xxwcd;//消息完成度
    public String ztid;//状态id
    public String fxhykbs = "";//共享运营卡发卡标识
    public String tzjgid = "";//停止机构id，存在表明关停
    public String jylbbm;
    public String ddbs;

    /**
     * TextUtils.isEmpty treats both null and "" as empty. In either case a fixed prompt text is
     * returned instead of dpjj.
     */
    public String getIntroduce(){
        if (TextUtils.isEmpty(dpjj)){
            return "介绍一下你的蓝知店，让别人更了解店铺";
        }else{
            return dpjj;
        }
    }

    public boolean isShowSwitch(){
        return "1".equals(ddbs);
    }

    /**
     * With no distance, only the address is shown. Example: jl "1250" and dpdz "X" give "1.3km ｜
     * X".
     */
    public String getDisAndAddr(){
        if (TextUtils.isEmpty(jl)){
            return dpdz;
        }else{
            return convertDistance(jl) + " ｜ "+ dpdz;
        }
    }

    /**
     * Values below 1000 are truncated by the int cast, so "999.9" gives "999m". Larger values are
     * divided by 1000 and rounded half-up to one decimal, so 2000 gives "2.0km". Text that does
     * not parse as a number is caught and yields "0m".
     */
    private String convertDistance(String distance) {
        String tmpDis = "0m";
        try {
            double dis = Double.parseDouble(distance);
            if (dis < 1000) {
                return (int) dis + "m";
            } else {
                BigDecimal b = new BigDecimal(dis / 1000d);
                double tmpDouble = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                return tmpDouble + "km";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpDis;
    }

    /**
     * Null-safe flag check that is true only when axqbs is exactly "1".
     */
    public boolean needAxqUpdate() {
        return "1".equals(axqbs);
    }

    /**
     * TextUtils.equals returns false for a null fxhykbs, so the check is true only for "1".
     */
    public boolean hasCardPulishing(){
        return TextUtils.equals(fxhykbs, "1");
    }
}
