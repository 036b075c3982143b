/*
 * Second-level page: it lists the children of the category passed in the fragment arguments.
 * Tapping a level "1" item reloads this same page with that item's children. Tapping a level "3"
 * item finishes the choice with the activity, and any other item moves on to the third page.
 * categoryName follows the current first-level name so it can be passed along as the third page's
 * first category name.
 */
package com.rensarix.submit_common.ui.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.IndustryType;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.submit_common.IndustryLevelException;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.ui.BusinessCategoryActivity;

public class BusinessCategorySecondFragment extends BusinessCategoryBaseFragment {

    /**
     * Parent whose flbm loadData requests children for; it is replaced when a level "1" item is
     * tapped.
     */
    private IndustryType selectedType;
    /**
     * First-level name handed to the third page.
     */
    private String categoryName;

    @Override
    protected void initListeners() {
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getItem(position);
            if (object instanceof IndustryType) {
                IndustryType type = (IndustryType) object;
                switch (type.getLevel()) {
                    case "1":
                        // Reload this list with the children of the picked first-level category
                        selectedType = type;
                        categoryName = type.getFlmc();
                        loadData();
                        break;
                    case "3":
                        // Needs "first/second/third"; for example, "A/B/C" returns first A, second
                        // B, third and type C.
                        String[] names = type.getFlmc().split("/");
                        if (names.length != 3) {
                            HyxAnalytics.onEvent("IndustryLevelException", new IndustryLevelException(type, categoryAdapter.keyword).toString());
                            return;
                        }
                        PayCodeApplyBean.Text text = new PayCodeApplyBean.Text();
                        text.businessCode = type.getFlbm();
                        text.businessType = names[2];
                        text.firstCategoryName = names[0];
                        text.secondCategoryName = names[1];
                        text.thirdCategoryName = names[2];
                        if (getActivity() != null)
                            ((BusinessCategoryActivity) getActivity()).returnCategoryResult(text);
                        break;
                    default:
                        // A two-part name such as "Food/Drinks" sets categoryName to "Food" and
                        // keeps "Drinks" as the item's flmc. A single name keeps the current
                        // categoryName, and any other count is logged and dropped.
                        names = type.getFlmc().split("/");
                        if (names.length == 2) {
                            categoryName = names[0];
                            type.setFlmc(names[1]);
                        } else if (names.length != 1) {
                            HyxAnalytics.onEvent("IndustryLevelException", new IndustryLevelException(type, categoryAdapter.keyword).toString());
                            return;
                        }
                        Bundle args = new Bundle();
                        args.putSerializable("key_business_category_info", type);
                        args.putString("key_business_category_name", categoryName);
                        Navigation.findNavController(rootView).navigate(R.id.action_fragmentSecond_to_fragmentThird, args);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Must be set before super.initData, because that calls loadData, which dereferences
        // selectedType; a missing argument would make that call fail.
        selectedType = (IndustryType) getArguments().getSerializable("key_business_category_info");
        if (selectedType != null)
            categoryName = selectedType.getFlmc();
        super.initData();
    }


    @Override
    protected void loadData() {
        // Children of selectedType, filtered by the activity's qylxType.
        presenter.loadIndustry((AppCompatActivity) getHostActivity(),
                selectedType.getFlbm(), ((BusinessCategoryActivity) getActivity()).qylxType);
    }

}
