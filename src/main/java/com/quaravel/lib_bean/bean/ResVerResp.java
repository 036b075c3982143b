/*
 * One resource id and version pair, which ResVerInfo.valueOf copies into resId and svrVer.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class ResVerResp implements Serializable {
    private static final long serialVersionUID = -8007524923115466676L;

    /**
     * zyId : SSQH
     * zybb : 2
     */

    public String zyId;
    public String zybb;

    @Override
    public String toString() {
        // Prints both fields in single quotes; a null field prints as null.
        return "ResVerResp{" +
                "zyId='" + zyId + '\'' +
                ", zybb='" + zybb + '\'' +
                '}';
    }
}
