package com.rensarix.lanzhi_user.provider;

import android.content.Context;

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
}
