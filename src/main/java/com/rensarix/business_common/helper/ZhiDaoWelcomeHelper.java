package com.rensarix.business_common.helper;

import com.rensarix.zhidao_core.ZhiDaoHaoProxy;
import com.rensarix.zhidao_core.bean.ZhiDaoWelcomeBean;

/**
 * An eager singleton that forwards each call to ZhiDaoHaoProxy.companion. It keeps no state of its
 * own.
 */
public final class ZhiDaoWelcomeHelper {

    public static final ZhiDaoWelcomeHelper instance = new ZhiDaoWelcomeHelper();

    private ZhiDaoWelcomeHelper() {
    }

    public final ZhiDaoWelcomeBean getWelcomeBean() {
        return ZhiDaoHaoProxy.companion.getWelcomeBean();
    }

    public final void showWelcome() {
        ZhiDaoHaoProxy.companion.showWelcome();
    }

    public final void hideWelcome() {
        ZhiDaoHaoProxy.companion.hideWelcome();
    }

    public final void clearWelcome() {
        ZhiDaoHaoProxy.companion.clearWelcome();
    }
}
