/*
 * Serializable record pairing a store id with qdstatus and qdtime, all kept as public strings.
 */
package com.quaravel.lib_bean.bean.clerksign;

import java.io.Serializable;

public class ClerkStatusInfo implements Serializable {

    private static final long serialVersionUID = -1530727592105289803L;

    public String storeId;
    public String qdstatus;
    public String qdtime;
}
