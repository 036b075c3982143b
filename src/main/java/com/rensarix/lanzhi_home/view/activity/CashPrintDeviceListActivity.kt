/*
 * Shows a print device's receipt types as a list of toggleable rows and keeps the server's print
 * settings in step with that list. The rows are built once from the PrintVoiceSetBean passed in
 * the intent. A checkbox toggle or a template picked in CashPrintTemplateListActivity both go
 * through setPrintState. It sends every print setting in one request and reports success to a
 * callback, which then updates or reverts the row.
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.PrintDeviceBean
import com.rensarix.lanzhi_home.bean.PrintVoiceSetBean
import com.rensarix.lanzhi_home.databinding.PrintListBaseBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlinx.coroutines.launch

class CashPrintDeviceListActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel,PrintListBaseBinding>() {

    companion object {
        /**
         * The "bean" and "gg" extra keys must match the lazy readers of voiceSetBean and gg below.
         */
        fun start(context: Context, bean: PrintVoiceSetBean?, gg: String) {
            val intent = Intent(context, CashPrintDeviceListActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("gg", gg)
            context.startActivity(intent)
        }
    }

    private val adapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<PrintDeviceBean>(R.layout.item_home_cashier_shanshan_printlistdevice)
            .setItemBinder { holder, item ->
                val cb = holder.getView<CheckBox>(R.id.cb_take_status)
                // The old listener is removed before isChecked is set, so binding a recycled row
                // does not call onToggleCheck and send a request.
                cb.setOnCheckedChangeListener(null)
                cb.isChecked = item.zt == "Y"
                holder.getView<ImageView>(R.id.device_icon)
                    .setImageResource(if (item.zt == "Y") R.drawable.print_list_device_on else R.drawable.print_list_device_un)
                // The listener captures this binding's item, so a toggle always updates the row
                // now shown.
                cb.setOnCheckedChangeListener { _, isChecked ->  onToggleCheck(item, isChecked) }
                holder.getView<LinearLayout>(R.id.cell_xpmb).setOnClickListener{ onTemplateClick(item, it) }
                holder.setText(R.id.deviceName, item.sbmc).setText(R.id.sbxh, item.sbxh)
            }.build()
    }

    /**
     * This is null when the extra is missing or of another type; initView then shows an empty
     * list.
     */
    private val voiceSetBean by lazy { intent.getSerializableExtra("bean") as? PrintVoiceSetBean }
    /**
     * A missing "gg" becomes "", which selects the "B" code for the kitchen row rather than "E".
     */
    private val gg by lazy { intent.getStringExtra("gg") ?: "" }

    override fun getLayoutId(): Int = R.layout.activity_home_shanshan_cash_printdevicelist

    override fun initView() {
        setTitleText("打印设备")
        bindingView.printList.adapter = adapter

        // With ktms "K" the rows are A, B or E, C, D at positions 0 to 3; otherwise only B or E
        // and D appear, at 0 and 1.
        val list = arrayListOf<PrintDeviceBean>()
        voiceSetBean?.let { bean ->
            if (bean.ktms == "K")
                list.add(PrintDeviceBean("客用点菜单", "A", bean.kydy, bean.kydymbmc, bean.kydymb))
            list.add(
                PrintDeviceBean(
                    "厨房点菜",
                    if (gg == "80") "E" else "B",
                    bean.cfdy,
                    bean.cfdymbmc,
                    bean.cfdymb
                )
            )
            if (bean.ktms == "K")
                list.add(PrintDeviceBean("预结单", "C", bean.yjd, bean.yjdmbmc, bean.yjdmb))
            list.add(PrintDeviceBean("结账单", "D", bean.jzd, bean.jzdmbmc, bean.jzdmb))
        }

        adapter.setNewInstance(list)
    }

    override fun initObservers() {
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 pairs this with the start call in onTemplateClick.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val mblx = data?.getStringExtra("mblx")
            val mbid = data?.getStringExtra("mbid")

            // The server is updated before any row changes, so a failed request leaves the shown
            // template as it was.
            setPrintState(mblx, mbid) {
                if (it) {
                    // Every row whose mblx matches gets the new template id and name, and each
                    // matching row is redrawn.
                    adapter.data.forEachIndexed { index, PrintDeviceBean ->
                        if (PrintDeviceBean.mblx == mblx) {
                            PrintDeviceBean.mbid = mbid
                            PrintDeviceBean.sbxh = data?.getStringExtra("mbmc")
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * The state is changed before the request so that setPrintState sends the new value; it is
     * reverted only if the request fails.
     */
    private fun onToggleCheck(item: PrintDeviceBean, checked: Boolean) {
        item.zt = if (checked) "Y" else "N"
        setPrintState(item.mblx, item.mbid) {
            if (!it) {
                item.zt = if (checked) "N" else "Y"
            }
            // The row is redrawn even on success, so the icon follows the new zt.
            adapter.notifyItemChanged(adapter.getItemPosition(item))
        }
    }

    private fun onTemplateClick(item: PrintDeviceBean, view: View) {
        // Missing ids are sent as empty strings, so the template screen always gets non-null
        // arguments.
        val sbid = voiceSetBean?.sbid ?: ""
        val mblx = item.mblx ?: ""
        val mbid = item.mbid ?: ""
        CashPrintTemplateListActivity.start(this, sbid, mblx, mbid, 100)
    }

    /**
     * The loading dialog stays open until the coroutine finishes, and the callback runs before it
     * closes.
     */
    private fun setPrintState(mblx: String?, mbid: String?, callback: (Boolean) -> Unit) {
        LoadingDialog.show(this)
        lifecycleScope.launch {
            // Every print setting is sent each time from the rows' current values, or from the
            // stored bean for rows not shown; only the entry named by mblx is overridden below.
            val param = BaseReq.getBaseReqMap()
            param["sbid"] = voiceSetBean?.sbid
            param["dyjzt"] = row("D")?.zt ?: voiceSetBean?.jzd
            param["mbid"] = row("D")?.mbid ?: voiceSetBean?.jzdmb
            param["kydc"] = row("A")?.zt ?: voiceSetBean?.kydy
            param["kydcmb"] = row("A")?.mbid ?: voiceSetBean?.kydymb
            param["cfdc"] = (row("B") ?: row("E"))?.zt ?: voiceSetBean?.cfdy
            param["cfdcmb"] = (row("B") ?: row("E"))?.mbid ?: voiceSetBean?.cfdymb
            param["yjd"] = row("C")?.zt ?: voiceSetBean?.yjd
            param["yjdmb"] = row("C")?.mbid ?: voiceSetBean?.yjdmb
            // The item's list position depends on whether the guest menu and pre-bill entries are shown
            when (mblx) {
                "A" -> {
                    param["kydc"] = adapter.getItem(0).zt
                    param["kydcmb"] = mbid
                }
                "B", "E" -> {
                    if (voiceSetBean?.openMode() == true) {
                        param["cfdc"] =  adapter.getItem(1).zt
                        param["cfdcmb"] = mbid
                    } else {
                        param["cfdc"] =  adapter.getItem(0).zt
                        param["cfdcmb"] = mbid
                    }
                }
                "C" -> {
                    // Unlike the other cases, this index does not depend on openMode().
                    param["yjd"] = adapter.getItem(2).zt
                    param["yjdmb"] = mbid
                }
                "D" -> {
                    // For example, with four rows a "D" change sends getItem(3).zt; with two rows
                    // it sends getItem(1).zt.
                    if (voiceSetBean?.openMode() == true) {
                        param["dyjzt"] = adapter.getItem(3).zt
                        param["mbid"] = mbid
                    } else {
                        param["dyjzt"] =  adapter.getItem(1).zt
                        param["mbid"] = mbid
                    }
                }
            }
            // The raw result is read as success or failure, and any failure is only passed to the
            // callback as false.
            val result = NetClient.request<CommonResp<Any>?>("/msvr-lz/3001220918000003", param, object : TypeToken<CommonResp<Any>>() {}.type, false, null)
            if (result?.isSuccess == true) ToastUtils.showToast("设置成功")
            callback(result?.isSuccess == true)
            LoadingDialog.close()
        }
    }

    /**
     * Returns the first row with the given type code, or null when that row is not in the list.
     */
    private fun row(type: String): PrintDeviceBean? = adapter.data.firstOrNull { it.mblx == type }

}
