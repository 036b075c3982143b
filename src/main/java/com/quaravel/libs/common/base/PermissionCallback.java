package com.quaravel.libs.common.base;

/** @Desc: 权限申请结果回调接口 */
public interface PermissionCallback {
    /**
     * @param isPermit      是否允许用户使用该权限
     * @param isUserDisable 是否是用户在禁止之后一直不允许
     */
    void onPermissionBack(boolean isPermit, boolean isUserDisable);
}
