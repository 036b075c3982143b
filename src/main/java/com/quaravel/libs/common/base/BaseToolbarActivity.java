/*
 * Adds an optional options menu and click routing for a toolbar back icon and right-hand area on
 * top of BaseActivity; subclasses override getMenuResId, onRightClick or onBackIconClick.
 */
package com.quaravel.libs.common.base;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.quaravel.libs.common.R;

public abstract class BaseToolbarActivity<T extends BasePresenter> extends BaseActivity<T> {

    protected TextView toolbarTitle;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // -1 means no menu; any other value must be a menu resource id.
        if (getMenuResId() != -1) {
            getMenuInflater().inflate(getMenuResId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Not bound to any view here; clicks must be routed to it. img_back goes through onBackIconClick.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            onBackIconClick();
        } else if (id == R.id.layout_right) {
            onRightClick();
        }
    }

    protected void onBackIconClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //获取当前页标题
    public String getTitleText() {
        // toolbarTitle is not assigned in this class, so a subclass must set it first; null or
        // empty text yields an empty string.
        CharSequence text = toolbarTitle.getText();
        return (TextUtils.isEmpty(text) ? "" : text).toString();
    }

    protected void onRightClick() {

    }

    protected int getMenuResId() {
        return -1;
    }

}
