package com.quaravel.libs.common.ljctemp;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Extends ARouter's IProvider, so implementations can be registered and looked up as ARouter
 * services.
 */
public interface UserModuleProvider extends IProvider {
    void loadUserData(Context context);
    void clearUserData();
}
