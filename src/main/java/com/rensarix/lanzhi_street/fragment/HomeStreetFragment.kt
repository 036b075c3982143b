package com.rensarix.lanzhi_street.fragment

import android.os.Bundle
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.rensarix.lanzhi_street.R
import com.rensarix.lanzhi_street.databinding.StreetHomeBindingBase
import com.rensarix.lanzhi_street.viewmodel.HomeStreetViewModel

/**
 * A street's home page (HomeStreetActivity for the merchant's own street, StreetOtherActivity for
 * another): its name, tag and store count, and the merchant's store in it, as StreetHomeBinding
 * shows them from the view model.
 */
class HomeStreetFragment : BaseFragment<HomeStreetViewModel, StreetHomeBindingBase>() {

    companion object {
        fun newInstance(lzjid: String, isHome: Boolean): HomeStreetFragment = HomeStreetFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isHome", isHome)
                putString("lzjid", lzjid)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_street_home

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.setViewModel(viewModel)
        bindingView.smartRefreshLayout.setOnRefreshListener { viewModel.loadStreetDetail(arguments?.getString("lzjid") ?: "") }
    }

    override fun initObservers() {
        // The street's stores are asked for once its id is known.
        viewModel.detailLiveData.observe(this) {
            bindingView.smartRefreshLayout.finishRefresh()
            if (it != null) viewModel.loadRecommendStores(false)
        }
    }

    override fun initData() {
        viewModel.loadStreetDetail(arguments?.getString("lzjid") ?: "")
    }
}
