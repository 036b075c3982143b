/*
 * Returns the app to a logged-out start: user records are cleared, the launcher badge is removed,
 * the login screen is opened and KeepService is stopped.
 */
package com.rensarix.lanzhi_user.common;

import android.content.Context;

import com.quaravel.push.service.KeepService;
import com.rensarix.lanzhi_user.session.SessionManager;
import com.rensarix.lanzhi_user.ui.NewLoginActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class UserModuleInit {

    /**
     * clearSession and initBadgeAndLogin are also public and can be called separately from this
     * full reset.
     */
    public static void initUserModule(Context ctx) {
        clearSession();
        initBadgeAndLogin(ctx);
        KeepService.stop(ctx);
    }

    public static void clearSession() {
        SessionManager.clearUserRecord();
    }

    public static void initBadgeAndLogin(Context ctx) {
        //  清除角标，并从登录处开始
        ShortcutBadger.removeCount(ctx);
        NewLoginActivity.Launcher.start(ctx);
    }
}
