/*
 * Serializable page-state holder that stores three flags as strings and exposes each one as an
 * int. Every getter parses its field with Integer.parseInt and falls back to 0 on any exception,
 * after printing the stack trace.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

/**
 * app发现页面状态更新
 */
public class DiscoverState implements Serializable {

    private static final long serialVersionUID = -5697914658803078489L;

    private String gkl;//公测二维码
    private String dzl;   //大转轮
    private String hbl;   //商圈红包雨

    /**
     * A null or non-numeric gkl such as "abc" throws NumberFormatException, which is caught here,
     * so the result is 0; "2" yields 2.
     */
    public int getGkl() {
        try {
            return Integer.parseInt(gkl);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setGkl(String gkl) {
        this.gkl = gkl;
    }

    public int getDzl() {
        try {
            return Integer.parseInt(dzl);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setDzl(String dzl) {
        this.dzl = dzl;
    }

    public int getHbl() {
        try {
            return Integer.parseInt(hbl);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    public void setHbl(String hbl) {
        this.hbl = hbl;
    }
}
