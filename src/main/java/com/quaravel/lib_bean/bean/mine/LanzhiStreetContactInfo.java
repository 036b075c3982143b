/*
 * Serializable contact entry holding public fields for a phone number, shop name, avatar url,
 * status, contact name, id and invite time. It can be built empty or through a constructor that
 * sets every field.
 */
package com.quaravel.lib_bean.bean.mine;

import java.io.Serializable;

public class LanzhiStreetContactInfo implements Serializable {

    private static final long serialVersionUID = -7333299120313524478L;
    public String sjh;
    public String dpmc;
    public String txUrl;
    public String zt;
    public String contactName;
    public String lzjId;//蓝芝街id
    public long inviteTime;

    public LanzhiStreetContactInfo() {
    }

    /**
     * The parameter order differs from the field order: inviteTime comes fifth, before contactName
     * and lzjId. Callers must pass the arguments in this order, or strings land in the wrong
     * fields.
     */
    public LanzhiStreetContactInfo(String sjh, String dpmc, String txUrl, String zt, long inviteTime, String contactName, String lzjId) {
        this.sjh = sjh;
        this.dpmc = dpmc;
        this.txUrl = txUrl;
        this.zt = zt;
        this.contactName = contactName;
        this.inviteTime = inviteTime;
        this.lzjId = lzjId;
    }
}
