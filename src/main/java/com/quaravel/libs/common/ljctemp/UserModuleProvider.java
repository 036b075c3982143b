/*
 * An ARouter provider through which other modules load, clear or log out user data, react to a
 * mobile change, and open user screens.
 */
package com.quaravel.libs.common.ljctemp;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UserModuleProvider extends IProvider {
    void loadUserData(Context context);
    void clearUserData();
    void logout(Context context);
    void onMobileChanged(Context context);
    void showGuide(Context context);
    void openUserModule(Context context);
}
