/*
 * Serializable user record holding a user id, a signing time and count, two codes and an extraMap
 * string, all as public fields.
 */
package com.quaravel.lib_bean.bean.mine;

import java.io.Serializable;

public class UserDataInfo implements Serializable {

    private static final long serialVersionUID = -7333299120313524478L;
    public String userId;
    public long axqSignTime;
    public int axqSignCount;
    public String zzdm;//组织机构代码
    public String ewmjh;//工作证扫描结果
    public String extraMap;

}
