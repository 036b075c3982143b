package com.rensarix.lanzhi_user.provider;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.ljctemp.UserModuleProvider;
import com.rensarix.lanzhi_user.common.UserModuleInit;
import com.rensarix.lanzhi_user.session.SessionManager;

public class UserModuleProviderImpl implements UserModuleProvider {

    @Override
    public void init(Context appCtx) {
        // no initialization needed
    }

    @Override
    public void loadUserData(Context context) {
        UserModuleInit.initUserModule(context);
    }

    @Override
    public void clearUserData() {
        SessionManager.clearUserRecord();
    }

    // Signing out, a changed mobile number and opening the user module all start again from
    // the login screen with a cleared session, as loadUserData does.
    @Override
    public void logout(Context context) {
        loadUserData(context);
    }

    @Override
    public void onMobileChanged(Context context) {
        loadUserData(context);
    }

    @Override
    public void openUserModule(Context context) {
        loadUserData(context);
    }

    @Override
    public void showGuide(Context context) {
        ARouter.getInstance().build("/app/GuideActivity").navigation(context);
    }
}
