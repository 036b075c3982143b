/*
 * Sets each field of HomeNoticeView to the child view with its id in the inflated layout, and sets
 * them back to null on unbind. ButterKnife.bind(this) in HomeNoticeView finds this class by its
 * name and runs its constructor, so any @BindView field added there needs a matching lookup here.
 * Every lookup is required, so a missing id or a view of another class throws while the view is
 * being built.
 */
package com.quaravel.wallet.laijc.ui.main.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class HomeNoticeView_ViewBinding implements Unbinder {

    private HomeNoticeView target;

    public HomeNoticeView_ViewBinding(HomeNoticeView target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'noticeLayout'", RelativeLayout.class);
        target.noticeIncome1Layout = Utils.findRequiredViewAsType(source, R.id.layout_notice_income_1, "field 'noticeIncome1Layout'", LinearLayout.class);
        target.noticeIncome1Tv = Utils.findRequiredViewAsType(source, R.id.tv_notice_income_1, "field 'noticeIncome1Tv'", TextView.class);
        target.noticeTime1Tv = Utils.findRequiredViewAsType(source, R.id.tv_notice_time_1, "field 'noticeTime1Tv'", TextView.class);
        target.noticeIncome2Layout = Utils.findRequiredViewAsType(source, R.id.layout_notice_income_2, "field 'noticeIncome2Layout'", LinearLayout.class);
        target.noticeIncome2Tv = Utils.findRequiredViewAsType(source, R.id.tv_notice_income_2, "field 'noticeIncome2Tv'", TextView.class);
        target.noticeTime2Tv = Utils.findRequiredViewAsType(source, R.id.tv_notice_time_2, "field 'noticeTime2Tv'", TextView.class);
        target.noIncomeNoticeTv = Utils.findRequiredViewAsType(source, R.id.no_income_text_message, "field 'noIncomeNoticeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeNoticeView target = this.target;
        // Clearing target before the fields makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noticeLayout = null;
        target.noticeIncome1Layout = null;
        target.noticeIncome1Tv = null;
        target.noticeTime1Tv = null;
        target.noticeIncome2Layout = null;
        target.noticeIncome2Tv = null;
        target.noticeTime2Tv = null;
        target.noIncomeNoticeTv = null;

    }
}
