/*
 * Looks up the activity's five views by R.id and assigns them to its fields, then nulls them on
 * unbind, which may run once per binder.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

public class ModifyMerchantNameActivity_ViewBinding implements Unbinder {
    private ModifyMerchantNameActivity target;

    /**
     * Each findRequiredViewAsType fails if the id is absent or the view is not of the given class;
     * the quoted string names the field in that error.
     */
    public ModifyMerchantNameActivity_ViewBinding(ModifyMerchantNameActivity target, View source) {
        this.target = target;

        target.mModifyMerchantNameEt = Utils.findRequiredViewAsType(source, R.id.modifyMerchantNameEt, "field 'mModifyMerchantNameEt'", EditText.class);
        target.mModifyMerchantNameHint = Utils.findRequiredViewAsType(source, R.id.modifyMerchantNameHint, "field 'mModifyMerchantNameHint'", TextView.class);
        target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", Button.class);
        target.mClearName = Utils.findRequiredViewAsType(source, R.id.clearName, "field 'mClearName'",ImageView.class);
        target.nameTip = Utils.findRequiredViewAsType(source, R.id.nameTip, "field 'nameTip'",TextView.class);
    }

    @Override
    public void unbind() {
        ModifyMerchantNameActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mModifyMerchantNameEt = null;
        target.mModifyMerchantNameHint = null;
        target.mSure = null;
        target.mClearName = null;
        target.nameTip = null;
    }
}
