/*
 * Lets the user pick a business category and returns the choice to the caller. A navigation host
 * switches between the category-level fragments, and the screen title follows whichever of the
 * three known destinations is showing. Search text is debounced and sent to the presenter, whose
 * answer arrives through the IndustryView callbacks and is posted into an activity-scoped
 * IndustryViewModel. The public returnCategoryResult packs the chosen entry into a result Intent
 * and closes the screen.
 */
package com.rensarix.submit_common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.quaravel.lib_bean.bean.IndustryArrayInfo;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.industry.IndustryViewModel;
import com.rensarix.submit_common.presenter.BusinessCategoryPresenter;
import com.rensarix.submit_common.view.IndustryView;

public class BusinessCategoryActivity extends BaseActivity<BusinessCategoryPresenter> implements IndustryView {
    private NavController navController;
    private NavHostFragment navHostFragment;
    /**
     * Read from the "qylx" extra in initListeners and passed unchanged to every category search;
     * it stays null when the screen is opened through startForResultFromActivity, which puts no
     * extra.
     */
    public String qylxType;
    private EditText searchEditText;
    private ImageView clearButton;
    /**
     * Obtained with this activity as owner, so the instance holding the search results lives as
     * long as the activity.
     */
    private IndustryViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_category;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_host_fragment);
        // The controller must exist before onViewReady registers the title listener and before
        // onBackPressed pops its stack.
        navController = Navigation.findNavController(this, R.id.main_host_fragment);
        setTitleRes(R.string.business_first_category);
        searchEditText = findViewById(R.id.et_search);
        // Focus and keyboard are raised at once so the user can type a search straight away.
        searchEditText.requestFocus();
        setKeyboardVisible(searchEditText, true);
        clearButton = findViewById(R.id.iv_clear);
        viewModel = new ViewModelProvider(this).get(IndustryViewModel.class);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        RxViews.bindClick(findViewById(R.id.img_back), this, this::onBackPressed);
        // Debounced by 500 ms, so a quick burst of typing such as "abc" leads to a single load
        // with "abc" rather than one per key.
        RxViews.bindTextChangeDebounced(searchEditText, 500L, this, this::onSearchTextChanged);
        RxViews.bindClick(clearButton, this, this::clearSearchText);
        navController.addOnDestinationChangedListener(this::onDestinationChanged);
    }

    /**
     * Empty text hides the clear button and posts null to clear the results; any other text shows
     * the button and asks the presenter for matching categories of the current qylxType.
     */
    private void onSearchTextChanged(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            clearButton.setVisibility(View.GONE);
            viewModel.postIndustry(null);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            presenter.loadCategory(this, text.toString(), this.qylxType);
        }
    }

    private void clearSearchText() {
        // Only the text is cleared here; hiding the button and clearing the results is left to
        // onSearchTextChanged when it sees the empty text.
        searchEditText.setText("");
    }

    private void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Any destination other than these three keeps whatever title was set last.
        if (destination.getId() == R.id.fragmentFirstCategory) {
            setTitleRes(R.string.business_first_category);
        } else if (destination.getId() == R.id.fragmentSencondCategory) {
            setTitleRes(R.string.business_second_category);
        } else if (destination.getId() == R.id.fragmentThirdCategory) {
            setTitleRes(R.string.business_third_category);
        }
    }

    @Override
    public void initArguments() {
        presenter = new BusinessCategoryPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        qylxType = intent.getStringExtra("qylx");
    }

    /**
     * 返回页面结果
     *
     * @param text 文本
     */
    public void returnCategoryResult(PayCodeApplyBean.Text text) {
        // The whole entry goes in under one key, and its code, type and third-level name are also
        // put in separately, so callers can read either form.
        Intent intent = new Intent();
        intent.putExtra("key_business_category_info", text);
        intent.putExtra("key_submit_category_code", text.businessCode);
        intent.putExtra("key_submit_category_type", text.businessType);
        intent.putExtra("key_submit_category_text", text.thirdCategoryName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Has the same effect as the clear button: empties the search field.
     */
    public void onDone() {
        searchEditText.setText("");
    }

    public static void startForResultFromFragment(Fragment fragment, int requestCode, String qylx) {
        Intent intent = new Intent(fragment.getActivity(), BusinessCategoryActivity.class);
        intent.putExtra("qylx", qylx);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForResultFromActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BusinessCategoryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultFromActivityWithType(Activity activity, int requestCode, String qylx) {
        Intent intent = new Intent(activity, BusinessCategoryActivity.class);
        intent.putExtra("qylx", qylx);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        // The keyboard was shown in initViews, so it is hidden here on every way of leaving the
        // screen.
        setKeyboardVisible(searchEditText, false);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // popBackStack returns false when there is nothing left to pop, so back steps from the
        // third level to the second, for example, and only closes the activity from the first
        // level.
        if (!navController.popBackStack()) {
            finish();
        }
    }

    @Override
    public void onIndustryLoaded(IndustryArrayInfo info) {
        // Hands the presenter's result to the view model.
        viewModel.postIndustry(info);
    }

    @Override
    public void onIndustryListEmpty() {

    }
}
