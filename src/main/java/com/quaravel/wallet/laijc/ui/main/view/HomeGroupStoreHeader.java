/*
 * Header view for the group-store home screen. It inflates its layout, binds the child views and
 * sends search-icon clicks on to a registered listener. The host calls setEchart to build a
 * JS-bridge web view that loads a bundled chart page into a container. After that,
 * getBridgeWebView exposes the view; before that it returns null. Plain setters switch the title,
 * the active-time label, the network warning and the tab row.
 */
package com.quaravel.wallet.laijc.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.android.material.tabs.TabLayout;
import com.quaravel.libs.common.ljctemp.web.CustomWebSettings;
import com.quaravel.wallet.laijc.R;
import com.just.agentweb.IAgentWebSettings;


import java.util.concurrent.TimeUnit;

public class HomeGroupStoreHeader extends LinearLayout {

    private SearchClickListener searchClickListener;
    /**
     * Replaced by a fresh instance on each setupWebView call.
     */
    private BridgeWebView bridgeWebView;

    @BindView(R.id.layout_webview)
    LinearLayout webviewLayout;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.img_search)
    ImageView searchImg;

    @BindView(R.id.circleProgressBar)
    DonutProgress circleProgressBar;

    @BindView(R.id.tv_active_time_title)
    TextView activeTimeTitleTv;

    @BindView(R.id.txtBadNetwork)
    View txtBadNetwork;

    @BindView(R.id.topBar)
    View topBar;

    @BindView(R.id.topView)
    View topView;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.llNameAndTime)
    LinearLayout llNameAndTime;

    private Context context;

    public HomeGroupStoreHeader(Context context) {
        super(context);
        initView(context);
    }

    public HomeGroupStoreHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeGroupStoreHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the bound views and the click subscription exist however
     * the view is created.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.header_home_group_store, this);
        ButterKnife.bind(this);
        bindEvents();
    }

    // Search clicks, throttled to one per second
    private void bindEvents() {
        // throttleFirst passes the first click in each one-second window and drops the rest. Three
        // taps within 0.4 s reach handleSearchClick once.
        com.jakewharton.rxbinding2.view.RxView.clicks(searchImg)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::handleSearchClick);
    }

    /**
     * With no listener set, the click is consumed silently.
     */
    private void handleSearchClick(Object o) throws Exception {
        if (searchClickListener != null) {
            searchClickListener.onSearchClick();
        }
    }

    public void setOnSearchClickListener(SearchClickListener listener) {
        searchClickListener = listener;
    }

    /**
     * Each call builds a new web view and replaces the previous one in the container.
     */
    public void setEchart(Fragment fragment) {
        setupWebView();
    }

    private void setupWebView() {
        String url = getUrl();
        bridgeWebView = new BridgeWebView(context);
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView));
        // With LOAD_NO_CACHE the asset page is reloaded on every setup instead of being served
        // from the WebView cache.
        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        bridgeWebView.loadUrl(url);
        bridgeWebView.setFocusableInTouchMode(false);
        bridgeWebView.requestFocus();
        // Clearing the container first keeps exactly one web view in it after repeated calls.
        webviewLayout.removeAllViews();
        webviewLayout.addView(bridgeWebView);
    }

    /**
     * Returns null until setEchart has run at least once.
     */
    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public IAgentWebSettings getSettings() {

        return new CustomWebSettings();
    }

    private String getUrl() {
        return "file:///android_asset/echarts/activate.html";
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Chooses between two string resources: true gives the active label and false gives the
     * inactive one.
     */
    public void setActiveStatus(boolean isActive) {
        if (isActive) {
            activeTimeTitleTv.setText(context.getString(R.string.search_group_store_active_time));
        } else {
            activeTimeTitleTv.setText(context.getString(R.string.search_group_store_unactive_time));
        }

    }

    /**
     * Distance the content can scroll before the top bar would cover the rest of topView. For
     * example, 600 px minus 150 px gives 450. Both heights are 0 until layout, so the result is 0
     * before the first layout pass.
     */
    public int getScrollYLimit() {
        return topView.getHeight() - topBar.getHeight();
    }

    /**
     * GONE also frees the warning's space in the layout, instead of only hiding it.
     */
    public void setBadNetworkHidden(boolean hidden) {
        txtBadNetwork.setVisibility(hidden ? GONE : VISIBLE);
    }

    /**
     * The name-and-time row and the tabs always appear or disappear together.
     */
    public void setTabLayoutVisible(boolean isVisible) {
        llNameAndTime.setVisibility(isVisible ? VISIBLE : GONE);
        tabLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public interface SearchClickListener {
        void onSearchClick();
    }
}
