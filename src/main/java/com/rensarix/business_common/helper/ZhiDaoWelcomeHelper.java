package com.rensarix.business_common.helper;

import com.rensarix.zhidao_core.ZhiDaoHaoProxy;
import com.rensarix.zhidao_core.data.CoreConfig;
import com.rensarix.zhidao_core.bean.ZhiDaoWelcomeBean;

/**
 * An eager singleton that forwards each call to ZhiDaoHaoProxy.Companion, or to the showWelcome
 * switch of CoreConfig that decides whether pushed welcome pages are kept. It keeps no state of its
 * own.
 */
public final class ZhiDaoWelcomeHelper {

    public static final ZhiDaoWelcomeHelper instance = new ZhiDaoWelcomeHelper();

    private ZhiDaoWelcomeHelper() {
    }

    public final ZhiDaoWelcomeBean getWelcomeBean() {
        return ZhiDaoHaoProxy.Companion.getWelcome();
    }

    public final void showWelcome() {
        CoreConfig.INSTANCE.setShowWelcome(true);
    }

    public final void hideWelcome() {
        CoreConfig.INSTANCE.setShowWelcome(false);
    }

    public final void clearWelcome() {
        ZhiDaoHaoProxy.Companion.clearWelcomes();
    }
}
