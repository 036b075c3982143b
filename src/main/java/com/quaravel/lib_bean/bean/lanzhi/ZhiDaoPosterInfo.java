/*
 * Response model for poster lists, with totals, a query time and two lists of PosterItem. getYfbsl
 * turns the string count into an int. PosterItem carries one poster's data and local display
 * state. Its equals and hashCode compare the same set of fields, so items can be matched in lists
 * and hash-based collections.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class ZhiDaoPosterInfo implements Serializable {
    private static final long serialVersionUID = -118691222237990535L;
    /**
     * String values matching PosterItem.zt: verifying, passed, rejected.
     */
    public static final String STATE_VERIFYING = "0";
    public static final String STATE_PASS = "1";
    public static final String STATE_REJECT = "2";
    //总分享量
    public String zys;
    //已下载数量
    public String yfbsl;
    //查询时间
    public String cxsj;
    //数据列表
    public ArrayList<PosterItem> dataList;
    //营销海报
    public ArrayList<PosterItem> dataMarketList;

    public int getYfbsl() {
        try {
            // Any parse failure, such as null, non-numeric text or a value beyond int range, is
            // swallowed and 0 is returned. For example, "12" gives 12 and "abc" gives 0.
            return Integer.parseInt(yfbsl);
        } catch (Exception e) {
        }
        return 0;
    }

    public static class PosterItem implements Serializable {
        private static final long serialVersionUID = 5154256186680059111L;
        //自增Id
        public int autoId;
        //用户编号
        public String userId;
        //海报编号
        public String id;
        //海报编号 新增
        public String tpid;
        //海报地址
        public String tpurl;
        //标题
        public String bt;
        //说明
        public String ms;
        //点赞量
        public String dzl;
        //创建时间
        public String cjsj;
        //修改时间
        public String bgsj;
        //发布时间
        public String fbsj;
        //海报权限
        public String tpqx;
        //浏览量
        public String gkl;
        //状态（0-待审批，1-审批通过，2-审核不通过）
        public String zt;
        //状态描述（0-待审批，1-审批通过，2-审核不通过）
        public String ztms;
        //扫码二维码
        public String ewmurl;
        //来源标识 A：官方下载的，B：营销中心下载的
        public String lybs;
        //文件路径
        public String wglj;

        //是否是示例海报  true:是
        public boolean isDemoMode = false;

        //本地保存显示的地址
        public String tpLocalPath;

        //判断是否是关联营销海报没有淘汰率
        public boolean isAssociateAdvertisement(String leftTpid) {
            // TextUtils.equals treats two nulls as equal, so a null leftTpid matches an item whose
            // tpid is also null.
            if (TextUtils.equals(leftTpid, this.tpid)) {
                return true;
            }
            return false;
        }

        public boolean isMarket(){
            // Only the exact value "B" counts, and a null lybs gives false.
            return "B".equals(lybs);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass() is used instead of instanceof, so a subclass instance never equals a
            // PosterItem.
            if (o == null || getClass() != o.getClass()) return false;
            PosterItem that = (PosterItem) o;
            // gkl, zt and ztms are not compared, so two items that differ only in view count or
            // review state are equal. isDemoMode and tpLocalPath are compared, so a demo or
            // locally saved copy differs from the server item.
            return Objects.equals(userId, that.userId) && Objects.equals(autoId, that.autoId) && Objects.equals(id, that.id) && Objects.equals(tpid, that.tpid) && Objects.equals(tpurl, that.tpurl) && Objects.equals(bt, that.bt) && Objects.equals(ms, that.ms) && Objects.equals(dzl, that.dzl) && Objects.equals(bgsj, that.bgsj) && Objects.equals(cjsj, that.cjsj) && Objects.equals(fbsj, that.fbsj) && Objects.equals(tpqx, that.tpqx) && Objects.equals(lybs, that.lybs) && Objects.equals(wglj, that.wglj) && Objects.equals(isDemoMode, that.isDemoMode)&& Objects.equals(tpLocalPath, that.tpLocalPath) && Objects.equals(ewmurl, that.ewmurl);
        }

        @Override
        public int hashCode() {
            // Hashes the same 17 fields that equals compares. A field added to one method must be
            // added to the other, or equal items could hash differently.
            return Objects.hash(userId, autoId, id, tpid, tpurl, bt, ms, dzl, bgsj, cjsj, fbsj,ewmurl, tpqx, lybs, wglj, isDemoMode,tpLocalPath);
        }
    }

}
