/*
 * Shows a grid of desks with an activation count and lets the user add desks by name, scan codes,
 * or open another screen. Both loads run on each onResume, so the grid and the count refresh
 * whenever the screen comes back, including after returning from DeskSetActivity or a scan. Each
 * view-model call takes a success callback and, for the loads, a failure callback. Both callbacks
 * write straight into the bound views. Scan results come back through onActivityResult, and an
 * event bus message with code 10000 restarts scanning.
 */
package com.rensarix.lanzhi_home.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.KotlinAdapter
import com.rensarix.lanzhi_home.bean.DeskManagerInfo
import com.rensarix.lanzhi_home.databinding.DeskListBinding
import com.rensarix.lanzhi_home.view.dialog.AddDeskDialog
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import kotlinx.android.synthetic.main.activity_home_cash_desk_manager.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeskManagerActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, DeskListBinding>() {
    /**
     * Passed to ScanCodeRouter.startScan; onActivityResult uses it to pick out the scan result.
     */
    private val scanRequestCode = 100
    /**
     * In onActivityResult, an OK result with this code restarts the scanner.
     */
    private val retryRequestCode = 101
    private var adapter: BaseQuickAdapter<DeskManagerInfo.DeskManagerBean, BaseViewHolder>? = null
    private var deskList = mutableListOf<DeskManagerInfo.DeskManagerBean>()
    override fun getLayoutId(): Int = R.layout.activity_home_cash_desk_manager

    /**
     * Created on first use and reused. The dialog keeps its callback from initData, so the same
     * instance is shown for every add.
     */
    private val nameDialog by lazy { AddDeskDialog(this) }
    override fun initView() {
        setTitleText("桌台管理")
        adapter = KotlinAdapter.KotlinAdapterBuilder<DeskManagerInfo.DeskManagerBean>(R.layout.item_desk_manger)
                .bindItem { holder, item ->
                    holder.setText(R.id.item_tv, item.ztbh)
                    // A non-numeric or missing ewmsl counts as 0 and gets the bg_desk_nobd
                    // background. For example, "2" gives bg_desk_nor.
                    if (item.ewmsl.toIntOrZero() == 0) {
                        holder.setBackgroundResource(R.id.item_tv_img, R.drawable.bg_desk_nobd)
                    } else {
                        holder.setBackgroundResource(R.id.item_tv_img, R.drawable.bg_desk_nor)
                    }
                }
                .setItemClick { _, item -> DeskSetActivity.start(this, item) }
                .build()
        d_recyclerView.adapter = adapter
        // Three vertical columns; the staggered layout lets cells of unequal height pack tightly.
        d_recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun initData() {
        RxViews.bindClick(bindingView.addDcm, this) { startScanner() }
        RxViews.bindClick(bindingView.addDesk, this) { nameDialog.show("1","") }
        RxViews.bindClick(bindingView.sbLayout, this) { openOrderCode() }
        nameDialog.setCallback(object : AddDeskDialog.Callback2 {
            override fun onCheck(name: String?) {
                // Null and "" both show a toast and keep the dialog open; only a non-empty name
                // reaches addDesk.
                if (name.isNullOrEmpty()) {
                    ToastUtils.showToast("请填写坐台名称")
                } else addDesk(name)
            }

            override fun onClose() {
                hideKeyboard()
            }

        })
    }

    override fun initObservers() {
        super.initObservers()
    }

    fun hideKeyboard() {
        // Any failure while hiding the keyboard is swallowed, so closing the dialog never crashes
        // the screen.
        try {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(bindingView.ewmNum.applicationWindowToken, 0)
            }
        } catch (_: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
        loadActivation()
        loadDesks()
    }

    private fun loadActivation() {
        viewModel.loadTableManage({
            // sl is parsed with toIntOrZero, so null or "abc" falls to the else text. "3" shows a
            // count of 3.
            if (it?.sl.toIntOrZero() > 0) {
                bindingView.ewmNum.text = "已激活${it?.sl}张"
            } else {
                bindingView.ewmNum.text = "暂未激活"
            }
        }, { _, msg ->
            bindingView.ewmNum.text = "已激活0张"
        })
    }


    fun loadDesks() {
        viewModel.loadDeskManager("2",{
            // The list is cleared first, so a null response or a null ztList leaves an empty grid
            // and shows the noData view.
            deskList.clear()
            if (it != null && it.ztList != null) {
                deskList.addAll(it.ztList!!)
            }
            adapter?.setList(deskList)
            if (deskList.size > 0) {
                bindingView.noData.visibility = View.GONE
                bindingView.recyclerView.visibility = View.VISIBLE
            } else {
                bindingView.noData.visibility = View.VISIBLE
                bindingView.recyclerView.visibility = View.GONE
            }
        }, { _, _ ->
            deskList.clear()
            adapter?.setList(deskList)
            bindingView.noData.visibility = View.VISIBLE
            bindingView.recyclerView.visibility = View.GONE
        })
    }

    fun addDesk(name: String) {
        viewModel.addDestination(name, { bean ->
            if (bean != null && !bean.tabid.isNullOrEmpty()) {
                loadDesks()
                nameDialog.dismiss()
                hideKeyboard()
            }
        })
    }


    private fun startScanner() {
        ScanCodeRouter.startScan(this, scanRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == scanRequestCode) {
                // A missing "code" extra is passed on as an empty string.
                ScanCodeRouter.openScanResultWithType(this, data?.getStringExtra("code") ?: "", "", "1")
            } else if (requestCode == this@DeskManagerActivity.retryRequestCode) {
                ScanCodeRouter.startScan(this, scanRequestCode)
            }
        }
    }

    /**
     * Delivered on the main thread. Only code 10000 is acted on; it starts a new scan with the
     * same request code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<*>) {
        when (event.code) {
            10000 -> ScanCodeRouter.startScan(this, scanRequestCode)
        }
    }

    private fun openOrderCode() {
        RouterUtils.navigate("/zhidao/DeviceOrderCodeActivity")
    }

    override fun initListeners() {}
}
