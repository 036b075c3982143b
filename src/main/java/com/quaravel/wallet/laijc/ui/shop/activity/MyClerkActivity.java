/*
 * Lists the shop's clerks and routes to screens that add, edit or configure them. The list is
 * loaded from the presenter once after layout, and again whenever one of those screens returns
 * RESULT_OK. A footer shows how many more clerks can be added out of 6. A top add button shows
 * only when at least one clerk exists, since the empty view has its own add button.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import com.jakewharton.rxbinding2.view.RxView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lib_bean.bean.ClerkArrayInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.shop.contract.ClerkListContract;
import com.quaravel.wallet.laijc.ui.shop.adapter.MyClerkAdapter;
import com.quaravel.wallet.laijc.ui.shop.presenter.ClerkSyListPresenter;


import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyClerkActivity extends BaseToolbarActivity implements ClerkListContract.View2 {

    @BindView(R.id.my_clerk_rv)
    RecyclerView myClerkRv;
    @BindView(R.id.add_clerk_iv)
    LinearLayout addClerkIv;
    /**
     * Built empty in afterInit; showClerks replaces its data, and the footer is attached once
     * there.
     */
    private MyClerkAdapter adapter;
    private View emptyView;
    private View emptyAddButton;
    View footerView;
    private TextView limitTv;

    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyClerkActivity.class);
        context.startActivity(intent);
    }

    protected ClerkListContract.Presenter newPresenter() {
        ClerkSyListPresenter presenter = new ClerkSyListPresenter();
        presenter.attachContext(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_clerk;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.clerk_my_assistant);
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
        loadClerks();
    }

    private void loadClerks() {
        ((ClerkListContract.Presenter) getPresenter()).loadClerks();
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        setRightText(getString(R.string.clerk_setting));
        setRightTextVisible(true);
        myClerkRv.setLayoutManager(new LinearLayoutManager(this));
        // Rows start empty; the data arrives through showClerks after loadClerks.
        adapter = new MyClerkAdapter(null);
        adapter.setAnimationEnable(true);
        RecyclerView.ItemDecoration divider = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.content_bg))
                .sizeResId(R.dimen.dp_1).build();
        myClerkRv.addItemDecoration(divider);
        myClerkRv.setAdapter(adapter);
        emptyView = View.inflate(this, R.layout.empty_my_clerk, null);
        emptyAddButton = emptyView.findViewById(R.id.add_clerk_btn_empty);
        footerView = View.inflate(this, R.layout.foot_my_clerk, null);
        limitTv = footerView.findViewById(R.id.tv_can_add);
        // The footer stays under the list; updateLimitHint rewrites its text after each load.
        adapter.addFooterView(footerView);
        // Hidden until a load returns at least one clerk.
        addClerkIv.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onChildClick);
        RxView.clicks(emptyAddButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onEmptyAddClick);

        RxView.clicks(addClerkIv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onAddClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClerkArrayInfo.ClerkInfo clerkInfo = (ClerkArrayInfo.ClerkInfo) adapter.getItem(position);
        // Request code 2 marks edit results; onActivityResult reloads on that code.
        EditClerkAuthorityActivity.start(this, clerkInfo, 2);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ClerkArrayInfo.ClerkInfo clerkInfo = (ClerkArrayInfo.ClerkInfo) adapter.getItem(position);
            int id = view.getId();
            // The row's content view opens the same edit screen as a whole-row click.
            if (id == com.quaravel.wallet.laijc.R.id.content) {//编辑店员
                EditClerkAuthorityActivity.start(this, clerkInfo, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEmptyAddClick(Object o) throws Exception {
        // Request code 1 marks add results, whichever add button was used.
        AddClerkActivity.start(this, 1);
    }

    private void onAddClick(Object o) throws Exception {
        AddClerkActivity.start(this, 1);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Request code 3 marks results from the clerk settings screen.
        ClerkSettingActivity.start(this, 3);
    }

    @Override
    public void showClerks(List<ClerkArrayInfo.ClerkInfo> clerks) {
        // The empty view is set on each result, so it appears when the returned list is empty.
        // With a null list the limit hint is not updated.
        adapter.setEmptyView(emptyView);
        adapter.setNewData(clerks);
        if (null != clerks) {
            updateLimitHint(clerks.size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code is 1, 2 or 3 and the result is RESULT_OK. For
        // example, code 2 with RESULT_CANCELED, or code 4 with RESULT_OK, does nothing.
        if (!(requestCode != 1 && requestCode != 2 && requestCode != 3 || resultCode != RESULT_OK)) {
            loadClerks();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void updateLimitHint(int currEmp) {
        // Remaining slots are 6 minus the current count, so 2 clerks give "4". The value is passed
        // as a string into the format resource.
        limitTv.setText(StringUtils.getFormattedString(this, R.string.format_add_clerk_count_limit_hint, String.valueOf(6 - currEmp)));
        if (currEmp > 0) {
            addClerkIv.setVisibility(View.VISIBLE);
        } else {
            addClerkIv.setVisibility(View.GONE);
        }

    }
}
