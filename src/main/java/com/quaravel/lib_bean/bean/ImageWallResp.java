/*
 * Result page holding three strings, cxsj, zys and appxz, and a list of ImageWallInfo items in
 * datalist, all private behind plain getters and setters.
 */
package com.quaravel.lib_bean.bean;

import java.util.List;

public class ImageWallResp {
    private String cxsj;
    private String zys;
    private String appxz;
    /**
     * Stays null until setDatalist is called; getDatalist hands back that same list reference.
     */
    private List<ImageWallInfo> datalist;

    public String getCxsj() {
        return cxsj;
    }

    public void setCxsj(String cxsj) {
        this.cxsj = cxsj;
    }

    public String getZys() {
        return zys;
    }

    public void setZys(String zys) {
        this.zys = zys;
    }

    public String getAppxz() {
        return appxz;
    }

    public void setAppxz(String appxz) {
        this.appxz = appxz;
    }

    public List<ImageWallInfo> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<ImageWallInfo> datalist) {
        this.datalist = datalist;
    }
}
