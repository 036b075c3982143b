/*
 * Edits a named group of food add-on items, creating a new group or changing one passed in through
 * the intent. Intent extras are read lazily into editBean and indexText. initView wires the
 * confirm button and fills the name and row list. initData wires the add button, which opens
 * FoodChargeChooseActivity, and onActivityResult replaces the rows with what that screen returns.
 * On confirm, the rows and name go into a request map, posted to one of two endpoints depending on
 * whether editBean exists; the screen finishes only on success.
 */
package com.rensarix.lanzhi_home.view.activity

import com.rensarix.common_network.CommonResp
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.FoodChargeBean
import com.rensarix.lanzhi_home.bean.FoodChargeStuffBean
import com.rensarix.lanzhi_home.databinding.AddTextBindingBase
import kotlinx.coroutines.launch

class FoodChargeEditActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, AddTextBindingBase>() {

    /**
     * A missing or non-FoodChargeBean "data" extra puts the screen in add mode; a bean puts it in
     * edit mode, which decides the endpoint and the xh and flid values sent on confirm.
     */
    private val editBean by lazy { intent.getSerializableExtra("data") as? FoodChargeBean }
    /**
     * Sent as xh only in add mode; a missing extra becomes an empty string.
     */
    private val indexText by lazy { intent.getStringExtra("index") ?: "" }
    /**
     * The delete click removes that row from the adapter, and since cpids is rebuilt from adapter
     * data at confirm time, the removed row's cpid is no longer sent.
     */
    private val stuffAdapter: KotlinAdapter<FoodChargeStuffBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<FoodChargeStuffBean>(R.layout.item_food_charge_stuff_edit)
            .setItemBinder(StuffItemBinder)
            .addChildClickIds(R.id.deleteText)
            .setItemChildClick { _: Int, item: FoodChargeStuffBean ->
                stuffAdapter.remove(item)
            }
            .build()
    }

    //返回的CODE
    private val STUFF_BACK_REQUEST_CODE = 200


    override fun getLayoutId() = R.layout.activity_home_food_charge_edit

    override fun initView() {
        setTitleText("新增加料")

        RxViews.bindClick(bindingView.confirmBtn, 1000L, this, object : ClickListener {
            override fun handleClick() {
                // Only the name is required; an empty row list is allowed and sends cpids as an
                // empty string.
                if (bindingView.etMc.text.isNullOrEmpty()) {
                    ToastUtils.showToast("请输入名称")
                    return
                }

                lifecycleScope.launch {
                    // Joins every row's cpid with commas and no trailing separator, so rows with
                    // cpid 5 and 9 give "5,9".
                    var cpids = ""
                    stuffAdapter.data.forEach {
                        if (cpids.isNotEmpty()) {
                            cpids += ","
                        }
                        cpids += it.cpid
                    }
                    val baseMap = BaseReq.getBaseReqMap().apply {
                        put("ckdm", UserCache.getCkdm())
                        put("spptyhid", UserCache.getSpptyhid())
                        put("cpids", cpids)
                        put("flmc", bindingView.etMc.text.toString())
                    }
                    // 有传入数据时为修改，否则为新增
                    editBean?.let {
                        // In edit mode xh falls back to "0" and flid to "" when the bean's fields
                        // are null.
                        baseMap["xh"] = it.xh ?: "0"
                        baseMap["flid"] = it.fzid ?: ""
                        val resp = NetClient.request<CommonResp<Any>?>(
                            "/msvr-lz/3004230804000002",
                            baseMap,
                            UpdateTypeToken().type
                        )
                        // A null response or a non-success result shows nothing and keeps the
                        // screen open, so the user can press confirm again.
                        if (resp?.isSuccess() == true) {
                            ToastUtils.showToast("修改成功")
                            finish()
                        }
                    } ?: run {
                        baseMap["xh"] = indexText
                        val resp = NetClient.request<CommonResp<Any>?>(
                            "/msvr-lz/3004230804000001",
                            baseMap,
                            SaveTypeToken().type
                        )
                        if (resp?.isSuccess() == true) {
                            ToastUtils.showToast("添加成功")
                            finish()
                        }
                    }
                }
            }
        })

        bindingView.recyclerView.adapter = stuffAdapter

        // Fills the rows and the name from the edited bean; in add mode both receive null.
        stuffAdapter.setList(editBean?.cpList)
        bindingView.etMc.setText(editBean?.fzmc)
    }

    override fun initData() {
        RxViews.bindClick(bindingView.addText, 1000L, this, object : ClickListener {
            override fun handleClick() {
                // 打开加料选择页
                startActivityForResult(
                    Intent(
                        this@FoodChargeEditActivity,
                        FoodChargeChooseActivity::class.java
                    ).apply {
                        // Sends a copy of the adapter's current rows.
                        putExtra("key_common_data", ArrayList<FoodChargeStuffBean>(stuffAdapter.data))
                    }, STUFF_BACK_REQUEST_CODE
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for other request codes, and cancelled results, leave the current rows
        // untouched.
        if (requestCode == STUFF_BACK_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                val dataList =
                    data?.getSerializableExtra("data") as? MutableList<FoodChargeStuffBean>
                // An OK result without a usable "data" list clears every row instead of keeping
                // the old ones.
                stuffAdapter.setNewInstance(dataList ?: mutableListOf())

            }
        }
    }
}
