/*
 * Extends BaseBean with List<MyDevice> as its type argument and adds a limit (max), a last value
 * and a limit title.
 */
package com.quaravel.lib_bean.bean;

import java.util.List;

public class ScanQRCodeBean extends BaseBean<List<MyDevice>> {

    private static final long serialVersionUID = -8376377706634377290L;



    /**
     * max : 2
     * maxTitle : 主设备切换上限
     * last : 3
     */
    private int max;
    /**
     * The int fields default to 0 when they are never set.
     */
    private int last;
    private String maxTitle;

    public int getMax() {
        return max;
    }

    public int getLast() {
        return last;
    }

    public String getMaxTitle() {
        return maxTitle;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public void setMaxTitle(String maxTitle) {
        this.maxTitle = maxTitle;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
