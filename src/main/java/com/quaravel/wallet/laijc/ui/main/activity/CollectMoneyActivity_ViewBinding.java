/*
 * A ButterKnife binder. The constructor looks up both views in source and writes them into the
 * activity's package-visible fields, and unbind sets those fields back to null.
 */
package com.quaravel.wallet.laijc.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class CollectMoneyActivity_ViewBinding implements Unbinder {
    private CollectMoneyActivity target;

    public CollectMoneyActivity_ViewBinding(CollectMoneyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.backImg = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backImg'", ImageView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);

    }

    @Override
    public void unbind() {
        CollectMoneyActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.toolbar_title = null;
    }
}
