/*
 * Serializable page record with query and event strings, an int zys, and a list of CoinListBean
 * rows. Each row implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, so an
 * adapter that reads getItemType can draw title rows and item rows with different layouts from the
 * same list.
 */
package com.quaravel.lib_bean.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MyAwardGoingBean implements Serializable {

    private static final long serialVersionUID = 654126346572858248L;

    private String cxsj;
    private int zys;
    private String hdmc;
    private String jrrq;
    private String dhjlrq;
    private List<CoinListBean> coinList;

    public String getCxsj() {
        return cxsj;
    }

    public void setCxsj(String cxsj) {
        this.cxsj = cxsj;
    }

    public int getZys() {
        return zys;
    }

    public void setZys(int zys) {
        this.zys = zys;
    }

    public String getHdmc() {
        return hdmc;
    }

    public void setHdmc(String hdmc) {
        this.hdmc = hdmc;
    }

    public String getJrrq() {
        return jrrq;
    }

    public void setJrrq(String jrrq) {
        this.jrrq = jrrq;
    }

    public String getDhjlrq() {
        return dhjlrq;
    }

    public void setDhjlrq(String dhjlrq) {
        this.dhjlrq = dhjlrq;
    }

    public List<CoinListBean> getCoinList() {
        return coinList;
    }

    public void setCoinList(List<CoinListBean> coinList) {
        this.coinList = coinList;
    }

    public static class CoinListBean implements MultiItemEntity, Serializable {
        /**
         * Values that getItemType returns; a multi-type adapter of that library maps each value to
         * the layout registered for it.
         */
        public static final int TYPE_TITLE = 1;
        public static final int TYPE_ITEM = 2;

        private static final long serialVersionUID = -3591926564899508319L;
        private String num;
        private String day;
        private String tsxx;
        /**
         * Public and false by default, so every row is an item until a caller marks it as a title.
         */
        public boolean isTitle;

        public String getTsxx() {
            return tsxx;
        }

        public void setTsxx(String tsxx) {
            this.tsxx = tsxx;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        @Override
        public int getItemType() {
            // e.g. isTitle true returns TYPE_TITLE 1, and the default false returns TYPE_ITEM 2.
            return isTitle ? TYPE_TITLE : TYPE_ITEM;
        }
    }
}
