/*
 * Shows one store's details and its poster for the store named by the "dpid" intent extra.
 * initListeners starts both view model requests when dpid is non-empty. Their results come back
 * through the dpxxInfo and posterInfo LiveData, which initObservers binds to showStoreInfo and
 * showPoster. The observers are tied to this activity, so updates stop reaching it once it is
 * destroyed.
 */
package com.rensarix.lanzhi_street.activity

import android.text.TextUtils
import android.view.View
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.lanzhi_street.R
import com.rensarix.lanzhi_street.databinding.ActivityStoreDetailBindingBase
import com.rensarix.lanzhi_street.data.bean.LanzhiStreetStorePosterInfo
import com.rensarix.lanzhi_street.viewmodel.LanzhiStreetStoreDetailViewModel
import kotlinx.android.synthetic.main.activity_lanzhi_street_store_detail.*

class LanzhiStreetStoreDetailActivity :
    BaseDataBindingCoroutineScopeActivity<LanzhiStreetStoreDetailViewModel, ActivityStoreDetailBindingBase>() {

    // Lazy, so the intent is read on first use. A missing extra becomes "", which makes
    // initListeners skip both requests.
    private val dpid: String by lazy { intent.getStringExtra("dpid") ?: "" }

    private val couldChat: Boolean by lazy {
        intent.getBooleanExtra("couldChat", false)
    }

    override fun initView() {
        setTitleText("店铺详情")
    }

    override fun initObservers() {
        // Null values are skipped, so the store views keep what they last showed.
        viewModel.dpxxInfo.observe(this) { info ->
            info?.let { showStoreInfo(it) }
        }
        // Null is passed on, and showPoster ignores it.
        viewModel.posterInfo.observe(this) { info ->
            showPoster(info)
        }
    }

    override fun initListeners() {
        if (dpid.isNotEmpty()) {
            viewModel.getStoreDetail(dpid)
            viewModel.getStorePoster(dpid)
        }
    }

    override fun initData() {
    }

    override fun getLayoutId() = R.layout.activity_lanzhi_street_store_detail

    private fun showStoreInfo(info: NewDpxxInfo) {
        ImageLoader.loadImage(this, info.txUrl, storeImage, R.mipmap.street_member_store_bg)
        storeName.text = info.mdmc
        // Joins jylb and shi with " | ", so "A" and "B" give "A | B".
        storeBrief.text = "${info.jylb} | ${info.shi}"
        storeAddress.text = info.dpdz
        if (TextUtils.isEmpty(info.dpjj)) {
            storeIntro.visibility = View.GONE
        } else {
            // Set explicitly because an earlier update with an empty dpjj may have hidden it.
            storeIntro.visibility = View.VISIBLE
            storeIntro.text = info.dpjj
        }
    }

    private fun showPoster(info: LanzhiStreetStorePosterInfo?) {
        info ?: return
        // A null or empty tpUrl shows the no-poster layout. Each branch sets both layouts, so
        // exactly one of them is visible.
        if (TextUtils.isEmpty(info.tpUrl)) {
            noPosterLayout.visibility = View.VISIBLE
            hasPosterLayout.visibility = View.GONE
        } else {
            noPosterLayout.visibility = View.GONE
            hasPosterLayout.visibility = View.VISIBLE

            ImageLoader.loadImage(
                this,
                info.tpUrl,
                posterImage,
                R.drawable.common_shape_gray_round4
            )

            posterTitle.text = info.bt
            posterContent.text = info.ms
            // bgsj is read in the yyyy/MM/dd HH:mm:ss format. The year is kept in the output only
            // when the timestamp falls outside the current year.
            posterTime.text =
                if (DateUtils2.isThisYear(DateUtils2.parseTimestamp(info.bgsj))) {
                    DateUtils2.convertDateString(
                        info.bgsj,
                        "yyyy/MM/dd HH:mm:ss",
                        "MM月dd日 HH:mm"
                    )
                } else {
                    DateUtils2.convertDateString(
                        info.bgsj,
                        "yyyy/MM/dd HH:mm:ss",
                        "yyyy年MM月dd日 HH:mm"
                    )
                }
            posterLike.text = info.dzs
        }
    }

    companion object
}
