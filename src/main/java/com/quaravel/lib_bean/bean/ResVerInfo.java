/*
 * Tracks one resource's id together with its local and server version strings. valueOf fills the
 * id and the server version from a ResVerResp.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class ResVerInfo implements Serializable {
    private static final long serialVersionUID = -547293232956903369L;

    public String resId;
    public String localVer;
    public String svrVer;

    /**
     * Changes this object instead of creating a new one and leaves localVer untouched. For
     * example, zyId "SSQH" and zybb "2" give resId "SSQH" and svrVer "2". A null svr throws a
     * NullPointerException.
     */
    public ResVerInfo valueOf(ResVerResp svr) {
        this.resId = svr.zyId;
        this.svrVer = svr.zybb;
        return this;
    }

    @Override
    public String toString() {
        return "ResVerInfo{" +
                "resId='" + resId + '\'' +
                ", localVer='" + localVer + '\'' +
                ", svrVer='" + svrVer + '\'' +
                '}';
    }
}
