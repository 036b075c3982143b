/*
 * Shows one store handed over by the launching Intent: its icon, a label line, a badge picked from
 * two flags, a list of coupons from the network and, for stores other than the signed-in user's
 * own, a sentence with a highlighted customer count. start puts the store under the "bean" extra,
 * and storeBean reads it lazily on first use in initView. initData then launches two separate
 * coroutines in lifecycleScope, and each sends its exceptions to handleException. Coupons reach
 * the screen through the inner CouponAdapter, whose child clicks, like the back and get-new
 * buttons, lead to other screens.
 */
package com.rensarix.lanzhi_street.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_street.R
import com.rensarix.lanzhi_street.databinding.StreetGetNewBindingBase
import com.rensarix.lanzhi_street.data.api.LanzhiStreetNetWork
import com.rensarix.lanzhi_street.data.bean.StreetCouponBean
import com.rensarix.lanzhi_street.data.bean.StreetStoreBean
import com.rensarix.mediapicker.metadata.StatusBarUtils
import kotlinx.coroutines.launch

class StreetGetNewActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, StreetGetNewBindingBase>() {

    /**
     * The cast throws on first access if the "bean" extra is missing or is another type, so the
     * Activity should be opened through start.
     */
    private val storeBean: StreetStoreBean by lazy { intent.getSerializableExtra("bean") as StreetStoreBean }
    private val couponAdapter by lazy { CouponAdapter() }

    companion object {
        fun start(context: Context, bean: StreetStoreBean) {
            val intent = Intent(context, StreetGetNewActivity::class.java)
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_street_get_new

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.store = storeBean
        ImageLoader.loadImageWithResource(storeBean.txUrl, bindingView.storeIcon, R.mipmap.ic_default_icon_store)
        // The label joins hyfl and wzms: "Food" and "Cafe" give "Food | Cafe", and if only one is
        // non-empty it appears alone.
        storeBean.hyfl.let {
            storeBean.wzms.let { desc ->
                bindingView.labelText.text = if (it.isNullOrEmpty()) {
                    if (desc.isNullOrEmpty()) "" else desc
                } else {
                    if (desc.isNullOrEmpty()) it else "$it | $desc"
                }
            }
        }
        bindingView.couponRecyclerView.adapter = couponAdapter
        bindingView.backImage.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // The status bar height plus 8 dp pushes the back button below the status bar, which
            // ImmersionBar makes the page draw under.
            params.topMargin = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 8F)
            it.layoutParams = params
        }
        storeBean.let {
            // The check for both flags being "1" must come first, or the single-flag branches
            // would catch that case and show the wrong badge; with neither flag the badge is
            // hidden.
            if ("1" == it.jyhyd && "1" == it.dkhyd) {
                bindingView.topTip.visibility = View.VISIBLE
                bindingView.topTip.setImageResource(R.drawable.icon_street_get_new_pop_mar)
            } else if ("1" == it.jyhyd) {
                bindingView.topTip.visibility = View.VISIBLE
                bindingView.topTip.setImageResource(R.drawable.icon_street_get_new_popular)
            } else if ("1" == it.dkhyd) {
                bindingView.topTip.visibility = View.VISIBLE
                bindingView.topTip.setImageResource(R.drawable.icon_street_get_new_market)
            } else {
                bindingView.topTip.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            try {
                // Null ids are sent as empty strings, and a null response leaves the adapter and
                // couponLayout unchanged.
                LanzhiStreetNetWork.getStoreCoupons(storeBean.dpid.orEmpty(), storeBean.sjid.orEmpty())?.toMutableList()?.let {
                    // Drop coupons that lack an amount or a minimum spend
                    it.removeAll { coupon -> coupon.qme.isNullOrEmpty() || coupon.zdyqje.isNullOrEmpty() }
                    couponAdapter.setNewInstance(it)
                    // couponLayout is hidden when the filter above removed every coupon.
                    bindingView.couponLayout.visibility = if (it.size > 0) View.VISIBLE else View.GONE
                }
            } catch (e: Exception) {
                e.handleException()
            }
        }
        // The recommendation count is fetched only when the store shown is not the signed-in
        // user's own.
        if (storeBean.dpid != UserSession.getDpid()) {
            lifecycleScope.launch {
                try {
                    val result = LanzhiStreetNetWork.getStreetStoreRecommendNumber(storeBean.dpid.orEmpty())
                    val gks = result?.tjgks
                    // With gks "25" the span runs from 13 to 16, covering "25" and the one
                    // character after it; a null gks shows "0" and uses a length of 1.
                    SpannableString("商户联盟做大你的店！该店有${if (gks.isNullOrEmpty()) "0" else gks}位顾客想去你家消费，快给他们发券吧~")
                        .apply {
                            // Highlight the customer count that follows the 13-character prefix
                            setSpan(ForegroundColorSpan(Color.parseColor("#F75855")), 13, 13 + (gks?.length ?: 1) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            bindingView.topText.text = this
                        }
                } catch (e: Exception) {
                    e.handleException()
                }
            }
        } else {
            // For the user's own store no request is made, and every branch assigns the same text,
            // so the flags do not change the result.
            storeBean.let {
                if ("1" == it.jyhyd && "1" == it.dkhyd) {
                    bindingView.topText.text = ""
                } else if ("1" == it.jyhyd) {
                    bindingView.topText.text = ""
                } else if ("1" == it.dkhyd) {
                    bindingView.topText.text = ""
                } else {
                    bindingView.topText.text = ""
                }
            }
        }
    }

    override fun initListeners() {
        RxViews.bindClick(bindingView.backImage, 1000L, this, object : ClickListener {
            override fun handleClick() {
                finish()
            }
        })
        RxViews.bindClick(bindingView.toGetNew, 1000L, this, object : ClickListener {
            override fun handleClick() {
                RouterUtils.navigateToLink(this@StreetGetNewActivity, "hyx://BigQuanPage")
            }
        })
        // Any click on a coupon's quickSet view opens the same route, whichever coupon was
        // clicked.
        couponAdapter.setOnItemChildClickListener { _, _, _ ->
            RouterUtils.navigate("/zhidao/DrainageCenterActivity")
        }
    }

    /**
     * The color argument is ignored and only dark status bar icons are set; failures are printed,
     * not rethrown.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(true, 0.2F).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class CouponAdapter : BaseQuickAdapter<StreetCouponBean, BaseViewHolder>(R.layout.item_street_coupon) {
        init {
            // Registering quickSet here is what lets the item child click listener set in
            // initListeners receive its clicks.
            addChildClickViewIds(R.id.quickSet)
        }

        override fun convert(holder: BaseViewHolder, item: StreetCouponBean) {
            // qme and zdyqje are never empty here, because initData removes such coupons before
            // calling setNewInstance.
            holder.setText(R.id.amountText, item.qme)
            holder.setText(R.id.limitText, "优惠券 | 满${item.zdyqje}元使用")
        }
    }
}
