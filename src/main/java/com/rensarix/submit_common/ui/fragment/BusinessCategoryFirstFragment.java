/*
 * Top-level category page: it loads the root list and sends each tap down one of three paths,
 * chosen by the item's level. A level "2" item opens the third page, a level "3" item is returned
 * to the activity as the final choice, and any other level opens the second page. The level "2"
 * and "3" paths read flmc as slash-separated names and need exactly two or three parts. If the
 * count is wrong, an IndustryLevelException with the adapter's keyword is logged to analytics and
 * the tap is ignored.
 */
package com.rensarix.submit_common.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.IndustryType;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.submit_common.IndustryLevelException;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.ui.BusinessCategoryActivity;

public class BusinessCategoryFirstFragment extends BusinessCategoryBaseFragment {

    @Override
    protected void initListeners() {
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndustryType type = (IndustryType) adapter.getItem(position);
            // A missing item or blank name cannot be split into category names, so it is logged
            // and skipped.
            if (type == null || TextUtils.isEmpty(type.getFlmc())) {
                HyxAnalytics.onEvent("type is null or flmc is empty");
                return;
            }
            // Level "2" jumps to the third list, level "3" is a final pick, anything else opens the second list
            switch (type.getLevel()) {
                case "2":
                    // For example, "Food/Drinks" gives "Food" as the first-level name for the next
                    // page, and the item's flmc becomes "Drinks".
                    String[] names = type.getFlmc().split("/");
                    if (names.length != 2) {
                        HyxAnalytics.onEvent("IndustryLevelException", new IndustryLevelException(type, categoryAdapter.keyword).toString());
                        return;
                    }
                    Bundle args = new Bundle();
                    args.putString("key_business_category_name", names[0]);
                    type.setFlmc(names[1]);
                    args.putSerializable("key_business_category_info", type);
                    Navigation.findNavController(rootView).navigate(R.id.action_fragmentFirst_to_fragmentThird, args);
                    break;
                case "3":
                    // For example, "Food/Drinks/Tea" fills first "Food", second "Drinks", and both
                    // third name and businessType "Tea", with flbm as the business code.
                    names = type.getFlmc().split("/");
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
                // The item goes unchanged; the second page reads its flbm to load children and its
                // flmc as the category name.
                default:
                    Bundle ag = new Bundle();
                    ag.putSerializable("key_business_category_info", type);
                    Navigation.findNavController(rootView).navigate(R.id.action_fragmentFirst_to_fragmentSecond, ag);
                    break;
            }

        });
    }

    @Override
    protected void loadData() {
        // The root list is requested with the fixed code "00000" and the activity's qylxType; the
        // cast requires a BusinessCategoryActivity host.
        presenter.loadIndustry((AppCompatActivity) getHostActivity(),
                "00000", ((BusinessCategoryActivity) getActivity()).qylxType);
    }

}
