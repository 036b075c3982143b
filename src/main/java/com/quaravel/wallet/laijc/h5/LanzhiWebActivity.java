/*
 * A web view screen whose launch intent sets its theme, transparency, error-dialog behaviour and
 * cleanup on close. onCreate reads every extra and sets the theme before calling super.onCreate,
 * then makes the web view and its parent transparent when asked. onDestroy uses the two saved
 * flags to post a close event and to reset the dialog queue's current page.
 */
package com.quaravel.wallet.laijc.h5;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.wallet.laijc.R;
import com.rensarix.business_common.helper.DialogQueue;
import com.rensarix.business_common.webview.CustomWebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class LanzhiWebActivity extends CustomWebViewActivity {
    private static final String TAG = LanzhiWebActivity.class.getSimpleName();
    /**
     * 是否关闭页面时发送EventBus
     */
    private boolean postCloseEventOnDestroy;
    private boolean releaseOnDestroy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are read before super.onCreate because setTheme only takes effect when called
        // before the window content is created; trasparent also decides the background and
        // full-screen setup below.
        boolean trasparent = getIntent().getBooleanExtra("isPageTrasparent", false);
        // 显示页面加载失败提示：是/否；
        showErrorDialog = getIntent().getBooleanExtra("isShowErrorPage", false);
        // 页面关闭后发送事件：是/否；
        postCloseEventOnDestroy = getIntent().getBooleanExtra("isQuanQuan", false);
        // 页面关闭时重置当前弹窗页面：是/否
        releaseOnDestroy = getIntent().getBooleanExtra("isQuanYi", false);
        if (trasparent) {
            setTheme(R.style.translateTheme);
        } else {
            setTheme(R.style.CommonAppTheme);
        }

        super.onCreate(savedInstanceState);

        // This runs after super.onCreate, once the base class has set up its views, so
        // bridgeWebView and its parent can be recoloured.
        if (trasparent)
            setTransparentBackground();
        setFullScreen(trasparent);
    }

    public void setTransparentBackground() {
        if (bridgeWebView != null) {
            bridgeWebView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (bridgeWebView.getParent() != null) {
            ((ViewGroup) bridgeWebView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected boolean needsCommonParams() {
        return true;
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts event code 220 with a null payload on the default EventBus, for any subscriber
        // waiting for this page to close.
        if (postCloseEventOnDestroy) {
            EventBus.getDefault().post(new EventMessage<>(220, null));
        }

        if (releaseOnDestroy){
            DialogQueue.getInstance().resetCurrentPage();
        }
    }
}
