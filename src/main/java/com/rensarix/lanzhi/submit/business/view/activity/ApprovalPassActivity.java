/*
 * Shows the approval-passed layout; clicking the next button opens the special-sign screen through
 * ARouter with auth_entry_flag set to "submit".
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi.submit.R;

/**
 * 审核成功
 */
public class ApprovalPassActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_pass;
    }


    private static void onDone() {
        ARouter.getInstance().build("/mine/SpecialSignActivity")
                .withString("auth_entry_flag", "submit")
                .navigation();
    }

    @Override
    protected void initViews() {
        // onDone is static because the navigation it performs needs no state from this activity.
        RxViews.bindClick(findViewById(R.id.btn_next), this, ApprovalPassActivity::onDone);
    }
}
