/*
 * Base activity that binds a shared toolbar layout: initViews looks up the title, back and
 * right-side views, and initListeners then configures the toolbar as the support action bar with
 * its default title and home icon hidden, so the custom titleView is the one shown. The right side
 * shows either text or an icon, never both through these setters. Back and right clicks go to
 * overridable hooks, with back defaulting to onBackPressed.
 */
package com.quaravel.libs.common.ljctemp;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.utils.StringUtils;

@Deprecated
public abstract class BaseToolbarActivity<V extends LegacyMarker, P extends LoadView<V>> extends BaseActivity<V, P> {

    protected ActionBarHelper actionBarHelper;//标题栏
    protected Toolbar toolbar;//标题栏
    protected View navLine;//标题栏底分割线
    protected AppBarLayout appBarLayout;//头部局
    protected RelativeLayout rightLayout;//右边布局
    protected ImageView backImage, rightImageView;//返回/右边图标
    protected TextView titleView, rightTextView;//标题栏/右边文字

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // img_back and layout_right must exist in every subclass layout, since listeners are
        // attached to them without a null check.
        toolbar = findViewById(R.id.toolbar);
        navLine = findViewById(R.id.navi_line);
        appBarLayout = findViewById(R.id.app_bar_layout);
        backImage = findViewById(R.id.img_back);
        titleView = findViewById(R.id.toolbar_title);
        rightLayout = findViewById(R.id.layout_right);
        rightTextView = findViewById(R.id.btn_right);
        rightImageView = findViewById(R.id.img_right);

        backImage.setOnClickListener(v -> onBackClick());
        rightLayout.setOnClickListener(v -> onRightClick());
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Runs after initViews, so the toolbar views are already looked up.
        initToolbar();
    }

    protected void initToolbar() {
        if (toolbar != null && appBarLayout != null) {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            // A blank title leaves whatever text the layout already has.
            if (!StringUtils.isBlankObject(getToolbarTitle())) {
                titleView.setText(getToolbarTitle());
            }

            // Must come before createActionBarHelper, whose constructor reads
            // getSupportActionBar().
            setSupportActionBar(toolbar);
            actionBarHelper = createActionBarHelper();
            actionBarHelper.applyToolbarConfig();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Elevation exists only from API 21; older versions skip it.
                appBarLayout.setElevation(6.6f);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // -1 means no menu; a subclass returns a menu resource id to inflate one.
        if (getMenuResId() != -1) {
            getMenuInflater().inflate(getMenuResId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected abstract String getToolbarTitle();

    protected int getMenuResId() {
        return -1;
    }

    /**
     * 左边返回点击事件
     */
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 右边按钮点击事件
     */
    protected void onRightClick() {

    }

    /**
     * 设置是否显示返回
     */
    protected void setBackVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the back icon's space, so the layout around it does not
        // shift.
        backImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 设置是否显示右边文字按钮
     */
    protected void setRightTextVisible(boolean visible) {
        rightTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置是否显示右边图标按钮
     */
    protected void setRightImageVisible(boolean visible) {
        rightImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置中间标题
     */
    public void setTitle2(String title) {
        titleView.setText(title);
    }

    /**
     * 获取标题
     */
    public String getTitleText() {
        // Returns an empty string, never null, when the title has no text.
        CharSequence text = titleView.getText();
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        return text.toString();
    }

    /**
     * 设置右边文字按钮
     */

    protected void setRightText(String text) {
        // Text and icon are exclusive: the icon is hidden before the text is shown.
        setRightImageVisible(false);
        setRightTextVisible(true);
        rightTextView.setText(text);
    }

    /**
     * 设置返回图标
     */
    protected void setBackIcon(int id) {
        backImage.setImageResource(id);
    }

    /**
     * 设置标题右边图标
     */
    protected void setRightIcon(int id) {
        setRightTextVisible(false);
        setRightImageVisible(true);
        // The icon is set as the background, not as the image source.
        rightImageView.setBackgroundResource(id);
    }

    /**
     * 设置标头顶部是否显示
     */
    protected void setAppBarVisible(boolean visible) {
        if (visible) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return false;
    }

    /**
     * 创建ActionBar配置
     */
    private ActionBarHelper createActionBarHelper() {
        return new ActionBarHelper();
    }

    /**
     * ActionBar配置
     */
    private class ActionBarHelper {
        /**
         * Captured once at construction; null when no support action bar is set, in which case
         * applyToolbarConfig does nothing.
         */
        private final ActionBar actionBar;

        public ActionBarHelper() {
            actionBar = getSupportActionBar();
        }

        public void applyToolbarConfig() {
            if (actionBar == null) {
                return;
            }
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
