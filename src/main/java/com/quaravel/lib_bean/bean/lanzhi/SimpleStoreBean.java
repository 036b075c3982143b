/*
 * A one-field Serializable bean that carries only the store number for submission.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

//此店铺信息主要用作基本信息的提交
public class SimpleStoreBean implements Serializable {
    private static final long serialVersionUID = 3524972455638436723L;
    //店铺编号
    public String dpid;
}
