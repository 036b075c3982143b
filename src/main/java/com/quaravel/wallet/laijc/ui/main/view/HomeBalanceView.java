/*
 * Compound LinearLayout that inflates the view_home_balance layout into itself and binds its child
 * views with ButterKnife. A click on the detail row opens the settlement-accounts screen. Every
 * constructor ends in initView, which must inflate before binding and bind before subscribing,
 * because balanceDetailTv is null until it is bound.
 */
package com.quaravel.wallet.laijc.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.balance.activity.SettleAccountsActivity;
import com.jakewharton.rxbinding2.view.RxView;


/**
 * 收益相关View
 */

public class HomeBalanceView extends LinearLayout {

    @BindView(R.id.tv_balance_date)
    TextView balanceDateTv;
    @BindView(R.id.tv_income_all)
    TextView allIncomeTv;
    @BindView(R.id.tv_balance_detail)
    LinearLayout balanceDetailTv;

    /**
     * Kept from construction so the click handler has a context to start the activity with.
     */
    private Context context;

    public HomeBalanceView(Context context) {
        super(context);
        initView(context);
    }

    public HomeBalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeBalanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        View.inflate(context, R.layout.view_home_balance, this);
        ButterKnife.bind(this);

        bindClickListeners();
    }

    /**
     * Each emitted click calls openSettleAccounts. The method reference is used as an RxJava
     * Consumer, which is why that method declares throws Exception.
     */
    private void bindClickListeners() {
        // 结算账户
        RxView.clicks(balanceDetailTv).subscribe(this::openSettleAccounts);
    }

    // 结算账户
    private void openSettleAccounts(Object o) throws Exception {
        SettleAccountsActivity.start(context);
    }
}
