/*
 * Third step of a business-category picker, listing industry entries that the presenter loads for
 * the currently selected parent and acting on taps by the entry's level. Level "1" navigates back
 * to the second fragment with the tapped entry, level "2" makes the entry the new parent and
 * reloads, and any other level completes the choice and hands it to the hosting activity.
 * categoryText is created in initData and collects the first, second and third names across taps.
 */
package com.rensarix.submit_common.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.IndustryType;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.submit_common.IndustryLevelException;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.ui.BusinessCategoryActivity;

public class BusinessCategoryThirdFragment extends BusinessCategoryBaseFragment {

    /**
     * Parent whose flbm code loadData queries; replaced when a level "2" entry is tapped.
     */
    private IndustryType selectedType;
    private PayCodeApplyBean.Text categoryText;

    @Override
    protected void initListeners() {
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getItem(position);
            if (object instanceof IndustryType) {
                IndustryType type = (IndustryType) object;
                switch (type.getLevel()) {
                    case "1":
                        Bundle args = new Bundle();
                        args.putSerializable("key_business_category_info", type);
                        Navigation.findNavController(rootView).navigate(R.id.action_fragmentThird_to_fragmentSecond, args);
                        break;
                    case "2":
                        // A level "2" entry's flmc is expected as "first/second": "A/B" sets the
                        // first name to A, the second name to B, and trims flmc to B before the
                        // entry becomes the parent. Any other part count is logged with the
                        // adapter keyword and the tap is ignored.
                        String[] names = type.getFlmc().split("/");
                        if (names.length != 2) {
                            HyxAnalytics.onEvent("IndustryLevelException", new IndustryLevelException(type, categoryAdapter.keyword).toString());
                            return;
                        }
                        categoryText.firstCategoryName = names[0];
                        type.setFlmc(names[1]);
                        categoryText.secondCategoryName = names[1];
                        selectedType = type;
                        loadData();
                        break;
                    default:
                        // "A/B/C" fills the first and second names and keeps C as the leaf name; a
                        // single part keeps the names set earlier; any other count is logged and
                        // dropped.
                        names = type.getFlmc().split("/");
                        if (names.length == 3) {
                            categoryText.firstCategoryName = names[0];
                            categoryText.secondCategoryName = names[1];
                            type.setFlmc(names[2]);
                        } else if (names.length != 1) {
                            HyxAnalytics.onEvent("IndustryLevelException", new IndustryLevelException(type, categoryAdapter.keyword).toString());
                            return;
                        }
                        categoryText.businessCode = type.getFlbm();
                        categoryText.businessType = type.getFlmc();
                        categoryText.thirdCategoryName = type.getFlmc();
                        Context context = getContext();
                        // The result is returned only when the host is a BusinessCategoryActivity;
                        // otherwise only categoryText changes.
                        if (context instanceof BusinessCategoryActivity)
                            ((BusinessCategoryActivity) context).returnCategoryResult(categoryText);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first name comes from its own argument, defaulting to empty, and the second from the
        // passed parent; both are set before super.initData() runs.
        selectedType = (IndustryType) getArguments().getSerializable("key_business_category_info");
        String firstCategoryName = getArguments().getString("key_business_category_name", "");
        categoryText = new PayCodeApplyBean.Text();
        categoryText.firstCategoryName = firstCategoryName;
        if (selectedType != null)
            categoryText.secondCategoryName = selectedType.getFlmc();
        super.initData();
    }


    @Override
    protected void loadData() {
        // Queries children by the parent's flbm and the host activity's qylxType, which needs the
        // host to be a BusinessCategoryActivity.
        presenter.loadIndustry((AppCompatActivity) getHostActivity(),
                selectedType.getFlbm(), ((BusinessCategoryActivity) getActivity()).qylxType);
    }

}
