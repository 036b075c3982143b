/*
 * A bank picker screen: typing in the search field sends a query to ChooseBankPresenter, results
 * come back through the BankView callbacks and fill a RecyclerView, and tapping a BankInfo row
 * returns it to the caller as the activity result. Four static launchers start the screen for a
 * result from a Fragment or an Activity, and two of them also set the "isEW" extra, which is then
 * passed into every presenter query. initViews must run before initListeners, because the adapter
 * is set on the RecyclerView that initViews looks up.
 */
package com.rensarix.submit_common.ui;

import com.quaravel.libs.common.utils.CommonUtils;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lib_bean.bean.BankInfo;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.adapter.BankListAdapter;
import com.rensarix.submit_common.presenter.ChooseBankPresenter;
import com.rensarix.submit_common.view.BankView;

import java.util.ArrayList;

public class ChooseBankActivity extends BaseActivity<ChooseBankPresenter> implements BankView {
    private EditText searchEditText;
    private RecyclerView bankRecyclerView;
    private BankListAdapter bankAdapter;
    private View headerView;
    private View emptyView;
    /**
     * Read from the "isEW" extra in initViews, and stays false when the extra is absent.
     */
    private boolean isEwMode = false;

    public static void startForResultFromFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ChooseBankActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForResultFromActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseBankActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startEwFromFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ChooseBankActivity.class);
        intent.putExtra("isEW", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startEwFromActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseBankActivity.class);
        intent.putExtra("isEW", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_choose;
    }

    @Override
    protected void initViews() {
        // Any exception while reading the extra is swallowed, which leaves isEwMode false.
        try {
            isEwMode = getIntent().getBooleanExtra("isEW", false);
        } catch (Exception e) {
        }
        // Both views are inflated without a parent, so headerView has no parent until the adapter
        // adds it, and onBanksLoaded relies on that.
        headerView = getLayoutInflater().inflate(R.layout.item_bank_list_header_layout, null);
        emptyView = getLayoutInflater().inflate(R.layout.submit_common_choose_bank_empty_layout, null);
        bankRecyclerView = findViewById(R.id.bank_recycle_view);
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEditText = findViewById(R.id.et_search_key);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        RxViews.bindClick(findViewById(R.id.img_back), this, this::onBackPressed);
        RxViews.bindTextChange(searchEditText, this, this::onSearchTextChanged);
        bankRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //拖动中 隐藏键盘
                    CommonUtils.hideSoftKeyboard(ChooseBankActivity.this);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Chooses the query by StringUtils.isBlankObject: text that is not blank goes to loadBanks,
     * and blank text goes to loadBankBranches. Both calls get the trimmed text, false and the mode
     * flag.
     */
    private void onSearchTextChanged(CharSequence text) {
        if (!StringUtils.isBlankObject(text)) {
            presenter.loadBanks(this, text.toString().trim(), false, isEwMode);
        } else {
            presenter.loadBankBranches(this, text.toString().trim(), false, isEwMode);
        }
    }

    @Override
    public void initArguments() {
        super.initArguments();
        presenter = new ChooseBankPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setTitleRes(R.string.choose_bank);
        // Starts with no data, so the empty view set below shows until a result replaces the list.
        bankAdapter = new BankListAdapter(null);
        bankRecyclerView.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(this::onBankItemClick);
        bankAdapter.setEmptyView(emptyView);
    }

    /**
     * Rows whose item is not a BankInfo are ignored, so tapping them does nothing.
     */
    private void onBankItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof BankInfo) {
            returnBankResult((BankInfo) item);
        }
    }

    /**
     * The caller reads the chosen bank from the "key_bank_info" extra, and finish() closes the
     * picker right after RESULT_OK is set.
     */
    private void returnBankResult(BankInfo bankInfo) {
        Intent intent = new Intent();
        intent.putExtra("key_bank_info", bankInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBanksLoaded(boolean hot, ArrayList<BankInfo> data) {
        bankRecyclerView.setVisibility(View.VISIBLE);
        if (hot) {
            if (headerView.getParent() == null) {
                bankAdapter.addHeaderView(headerView);
            }
        } else {
            bankAdapter.removeHeaderView(headerView);
        }
        // A null list is swapped for an empty one, so old rows are cleared and the empty view
        // appears.
        if (data != null) {
            bankAdapter.replaceData(data);
        } else {
            bankAdapter.replaceData(new ArrayList<>());
        }
    }

    @Override
    public void onBankLoadFailed() {
        bankRecyclerView.setVisibility(View.VISIBLE);
    }
}
