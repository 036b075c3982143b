/*
 * Loads the print templates of the type given by mblx, shows them as a single-choice list with a
 * preview image of the chosen one, and returns the choice to the caller. A caller opens it through
 * start, and initData then fetches the list and preselects the entry whose mbid matches the one
 * passed in. The item binder, the click handler and both buttons share selectedIndex to know which
 * entry is chosen. Confirm reports a result only when the chosen mbid differs from the one passed
 * in.
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.PrintTemplateBean
import com.rensarix.lanzhi_home.databinding.PrintTestBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import kotlinx.coroutines.launch

class CashPrintTemplateListActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, PrintTestBinding>() {

    companion object {
        /**
         * The caller gets the result through its onActivityResult with requestCode, and the extras
         * use the same keys the lazy fields below read back.
         */
        fun start(context: Activity, sbid: String, mblx: String, mbid: String, requestCode: Int) {
            val intent = Intent(context, CashPrintTemplateListActivity::class.java)
            intent.putExtra("sbid", sbid)
            intent.putExtra("mblx", mblx)
            intent.putExtra("mbid", mbid)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private val sbid by lazy { intent.getStringExtra("sbid") ?: "" }
    private val mblx by lazy { intent.getStringExtra("mblx") ?: "" }
    private val mbid by lazy { intent.getStringExtra("mbid") ?: "" } // 老的id传过来
    /**
     * Stays 0 when no loaded entry matches mbid, so the first template is chosen by default. While
     * the list is empty or still loading it points past the end, which the button handlers check.
     */
    private var selectedIndex: Int = 0

    private val adapter: KotlinAdapter<PrintTemplateBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<PrintTemplateBean>(R.layout.item_home_cashier_shanshan_printlisttemplate)
            .setItemBinder { holder: CustomViewHolder, item: PrintTemplateBean ->
                holder.setText(R.id.nameText, item.mbmc)
                // The marker is chosen by comparing the item's position with selectedIndex.
                // Rebinding a row after notifyItemChanged is what moves the marker.
                holder.setImageResource(
                    R.id.selectView,
                    if (adapter.getItemPosition(item) == selectedIndex) {
                        R.drawable.shanshan_template_on
                    } else {
                        R.drawable.shanshan_template_un
                    }
                )
            }
            .setItemClickWithPosition { item, position ->
                if (position != selectedIndex) {
                    // Both the old and new rows are rebound so only one marker shows. For example,
                    // a tap moving from 0 to 2 rebinds rows 0 and 2, and the preview switches to
                    // the tapped item's image.
                    val old = selectedIndex
                    selectedIndex = position
                    adapter.notifyItemChanged(old)
                    adapter.notifyItemChanged(selectedIndex)
                    ImageLoader.loadImageWithResource(item.mbUrl, bindingView.imageView, 0)
                }
            }.build()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_shanshan_cash_printtemplatelist
    }

    override fun initView() {
        setTitleText("小票模版")
        bindingView.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        // Clicks closer than 1000 ms apart are dropped.
        RxViews.bindClick(bindingView.printTest, 1000L, this) {
            lifecycleScope.launch {
                val map = BaseReq.getBaseReqMap()
                map["sbid"] = sbid
                // 需要传一个mbid
                if (adapter.getItemCount() > selectedIndex) {
                    map["mbid"] = adapter.getItem(selectedIndex).mbid ?: ""
                }
                val type = object : TypeToken<CommonResp<Any>>() {}.type
                NetClient.request<CommonResp<Any>>("/msvr-lz/3001230614000002", map, type, false, null)
            }
        }

        RxViews.bindClick(bindingView.confirmBtn, 1000L, this) {
            // Does nothing until an item exists at selectedIndex.
            if (adapter.getItemCount() <= selectedIndex) return@bindClick
            val templateBean = adapter.getItem(selectedIndex)
            // When the selection is unchanged, the activity finishes without calling setResult, so
            // the caller receives RESULT_CANCELED.
            if (templateBean.mbid != mbid) { // 选择的模版发生了变化
                Intent().also {
                    it.putExtra("mblx", mblx)
                    it.putExtra("mbid", templateBean.mbid)
                    it.putExtra("mbmc", templateBean.mbmc)
                    setResult(Activity.RESULT_OK, it)
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // 先拿打印模版
            val map = BaseReq.getBaseReqMap()
            map["mblx"] = mblx
            val type = object : TypeToken<CommonListResp<PrintTemplateBean>>() {}.type
            val listResp = NetClient.request<CommonListResp<PrintTemplateBean>>(
                "/msvr-lz/3001220918000004", map, type, false, null
            )

            // A null response or list leaves the screen empty and selectedIndex at 0. If several
            // entries share the passed mbid, the loop keeps the last one.
            val list = listResp?.result?.dataList
            list?.let {
                it.forEachIndexed { index, bean ->
                    if (mbid == bean.mbid) {
                        selectedIndex = index
                    }
                }
                // selectedIndex is either 0 or a matched index from this list, so it is in range
                // once the list is non-empty.
                if (it.isNotEmpty()) {
                    ImageLoader.loadImageWithResource(it[selectedIndex].mbUrl, bindingView.imageView, 0)
                }
                // The list is set after selectedIndex is settled, so the first bind already draws
                // the right marker.
                adapter.setList(it)
            }
        }
    }

    override fun initObservers() {
    }

}
