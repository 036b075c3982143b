/*
 * Shows and edits one desk record handed in through the launching intent: start() puts the bean
 * under "data", and initView() reads it back to fill the name and count views. initData() wires
 * the click handlers and the name dialog callback. Renames and deletes both call
 * viewModel.updateSeatInfo, differ in the last argument, and change the screen only when its
 * callback reports success. Every onResume reloads the desk list and swaps in the entry with the
 * same tabid, so the count stays current after a scan.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.DeskManagerInfo
import com.rensarix.lanzhi_home.databinding.DeskItemBaseBinding
import com.rensarix.lanzhi_home.view.dialog.AddDeskDialog
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.ConfirmDialog

class DeskSetActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, DeskItemBaseBinding>() {

    /**
     * Stays null if the extra is missing or of another type, and every use below goes through ?.
     * or a let on it.
     */
    var deskInfo: DeskManagerInfo.DeskManagerBean? = null

    /**
     * Request codes matched in onActivityResult, so the two must stay distinct.
     */
    private val SCAN_WRITE_HI_REQUEST = 100
    private val OPEN_PERMISSION_REQUEST = 101

    /**
     * Built on first access, which is the setCallback call in initData, and then reused for every
     * rename.
     */
    private val nameDialog by lazy { AddDeskDialog(this) }

    companion object {
        fun start(context: Context, bean: DeskManagerInfo.DeskManagerBean) {
            Log.e("main", "------startActivity:$bean")
            context.startActivity(Intent(context, DeskSetActivity::class.java).apply {
                putExtra("data", bean)
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_desk_set

    override fun initView() {
        setTitleText("桌台详情")

        try {
            // The cast throws when the extra is absent or of another type; the empty catch then
            // leaves deskInfo null.
            deskInfo = intent.getSerializableExtra("data") as DeskManagerInfo.DeskManagerBean
        } catch (e: Exception) {
        }

        bindingView.deskName.text = deskInfo?.ztbh ?: ""
        //表示已激活
        deskInfo?.ewmsl.toIntOrZero().let {
            if (it > 0) {
                bindingView.deskNum.text = "${it}张"
            } else {
                bindingView.deskNum.text = "暂未激活"
            }
        }

    }

    override fun initData() {


        RxViews.bindClick(bindingView.deskLayoutName, this) {
            nameDialog.show("2", bindingView.deskName.text.toString())

        }

        RxViews.bindClick(bindingView.deskLayoutNum, this) {

        }

        RxViews.bindClick(bindingView.startSm, this) {
            startScanActivity()
        }

        RxViews.bindClick(bindingView.deskDelete, this) {
            // Deletion is refused while the count is above zero, so the confirm dialog only
            // appears at zero.
            deskInfo?.ewmsl.toIntOrZero().let {
                if (it > 0) {
                    ToastUtils.showToast("该桌台已绑定点餐码不能删除")
                } else {
                    ConfirmDialog.Builder(getActivity())
                        .setContent("确认删除${bindingView.deskName.text}?")
                        .setContentColor("#000000")
                        .setNegativeButton(R.string.common_cancel) {}
                        .setPositiveButton("确认") {
                            deleteDesk()
                        }
                        .build().show()

                }
            }
        }

        nameDialog.setCallback(object : AddDeskDialog.Callback2 {
            override fun onCheck(name: String?) {
                // Empty input asks for a name, a new name renames, and the current name asks the
                // user to change it.
                if (name.isNullOrEmpty()) {
                    ToastUtils.showToast("请输入桌台名称")
                } else if (name != deskInfo?.ztbh) {
                    renameDesk(name)
                } else {
                    ToastUtils.showToast("请修改桌台名称")
                }
            }

            override fun onClose() {
                hideKeyboard()
            }
        })

    }

    fun hideKeyboard() {
        try {
            //隐藏键盘
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(bindingView.deskDelete.applicationWindowToken, 0)
            }
        } catch (e: Exception) {

        }


    }

    /**
     * 桌台改名
     */
    fun renameDesk(name: String) {

        // Rename passes "1" where delete passes "0". On success deskInfo.ztbh is updated too, so
        // the next same-name check in onCheck compares against the new name.
        viewModel.updateSeatInfo(deskInfo?.tabid, name, deskInfo?.rnrs, "1") {
            if (it) {
                bindingView.deskName.text = name
                deskInfo?.ztbh = name
                hideKeyboard()
                nameDialog.dismiss()
            }
        }
    }

    fun deleteDesk() {
        // Sends the current name unchanged with "0"; the activity closes only when the call
        // succeeds.
        viewModel.updateSeatInfo(deskInfo?.tabid, deskInfo?.ztbh, deskInfo?.rnrs, "0") {
            if (it) {
                this.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        refreshDeskInfo()
    }

    /**
     * 刷新桌台数据
     */
    fun refreshDeskInfo() {
        deskInfo?.let {
            // Failures go to the empty second callback and leave the screen as it was.
            viewModel.loadDeskManager("2", {
                it?.let { info ->
                    info.ztList?.find {
                        // Matches by tabid; if no entry matches, neither the view nor deskInfo
                        // changes.
                        it.tabid.equals(deskInfo!!.tabid)
                    }?.let {
                        it.ewmsl.toIntOrZero().let {
                            if (it > 0) {
                                bindingView.deskNum.text = "${it}张"
                            } else {
                                bindingView.deskNum.text = "暂未激活"
                            }
                        }
                        // Later delete checks and rename comparisons then use the reloaded entry.
                        deskInfo = it
                    }

                }
            }) { _, _ -> }
        }
    }

    private fun startScanActivity() {

        ScanCodeRouter.startScan(this, SCAN_WRITE_HI_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that are not RESULT_OK are dropped for both request codes.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            SCAN_WRITE_HI_REQUEST -> {
                // A missing code is passed on as an empty string.
                val code = data?.getStringExtra("code") ?: ""
                ScanCodeRouter.openScanResultWithType(this, code, "", "1")
            }

            OPEN_PERMISSION_REQUEST -> {
                ScanCodeRouter.startScan(this, SCAN_WRITE_HI_REQUEST)
            }
        }
    }

}
