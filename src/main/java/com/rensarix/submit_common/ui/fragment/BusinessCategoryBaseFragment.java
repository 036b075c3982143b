/*
 * Shared base for the three category pages: it sets up a list backed by the adapter, creates the
 * presenter, and shows whatever the presenter delivers through onIndustryLoaded. Each subclass
 * supplies its own loadData request and click handling, and initListeners uses categoryAdapter, so
 * initViews has to run first. An IndustryViewModel scoped to the host activity is shared by all
 * pages and observed only between onResume and onPause, so a page in the background is not
 * refreshed.
 */
package com.rensarix.submit_common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.IndustryArrayInfo;
import com.quaravel.libs.common.base.BaseFragment;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.adapter.BusinessCategoryAdapter;
import com.rensarix.submit_common.industry.IndustryViewModel;
import com.rensarix.submit_common.presenter.BusinessCategoryPresenter;
import com.rensarix.submit_common.ui.BusinessCategoryActivity;
import com.rensarix.submit_common.view.IndustryView;

public class BusinessCategoryBaseFragment extends BaseFragment<BusinessCategoryPresenter> implements IndustryView {

    private RecyclerView recyclerView;
    protected BusinessCategoryAdapter categoryAdapter;
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity gets the
     * same instance; it stays null if there is no activity when initViews runs.
     */
    private IndustryViewModel viewModel;
    /**
     * Last list this fragment loaded itself; the observer falls back to it when the shared value
     * is null.
     */
    private IndustryArrayInfo arrayInfo;

    @Override
    public void onAttachHost() {
        super.onAttachHost();
        // Created here, on attach, so the presenter exists before initData calls loadData.
        this.presenter = new BusinessCategoryPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The activity is the lifecycle owner, so without the removal in onPause each resume
            // would add another registration of the same observer.
            viewModel.industryInfo.observe(getActivity(), observer);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.industryInfo.removeObserver(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_category;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(IndustryViewModel.class);
        }
        // Starts with no data, so the inflated empty view shows until onIndustryLoaded fills the
        // list.
        categoryAdapter = new BusinessCategoryAdapter(null);
        recyclerView.setAdapter(categoryAdapter);
        View emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_industry_empty, null);
        categoryAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Base loadData does nothing; subclasses override it with their own request.
        loadData();
    }

    protected void loadData() {

    }

    @Override
    public void onIndustryLoaded(IndustryArrayInfo industryArrayInfo) {
        recyclerView.setVisibility(View.VISIBLE);
        if (null != categoryAdapter) {
            // Kept for the observer's fallback when the shared value is cleared.
            arrayInfo = industryArrayInfo;
            categoryAdapter.replaceData(industryArrayInfo);
        }
        if (getActivity() != null)
            ((BusinessCategoryActivity) getActivity()).onDone();
    }

    @Override
    public void onIndustryListEmpty() {
        // Only makes the list visible; the adapter's empty view then covers the blank list.
        recyclerView.setVisibility(View.VISIBLE);
    }

    // Shows the shared industry data, falling back to this list's last loaded data when it is cleared
    private Observer<IndustryArrayInfo> observer = new Observer<IndustryArrayInfo>() {
        @Override
        public void onChanged(IndustryArrayInfo industryArrayInfo) {
            updateData(industryArrayInfo);
        }

        public void updateData(IndustryArrayInfo industryArrayInfo) {
            if (industryArrayInfo != null) {
                categoryAdapter.replaceData(industryArrayInfo);
            } else if (arrayInfo != null) {
                categoryAdapter.replaceData(arrayInfo);
            }
        }
    };

}
