/*
 * Lets the user pick one poster privacy option from the list supplied by `PrivacySettingHelper`.
 * The screen starts from the value passed under "key_common_data", which falls back to "0" when
 * empty. Complete returns the current choice under the same key with `RESULT_OK`, while Cancel
 * finishes without setting a result.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.adapter.PosterPrivacySettingAdapter
import com.quaravel.lanzhi.mvp.data.bean.PrivacySettingBean
import com.quaravel.lanzhi.mvp.helper.PrivacySettingHelper
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.view2.RxViews
import kotlinx.android.synthetic.main.activity_poster_privacy_setting.*

class PosterPrivacySettingActivity : BaseActivity<BasePresenter>() {

    private var adapter: PosterPrivacySettingAdapter? = null
    private var selectedValue: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_poster_privacy_setting
    }

    override fun onViewReady() {
        RxViews.bindClick(tvCancel, this) {
            finish()
        }
        RxViews.bindClick(tvComplete, this) {
            // Reuses the launching intent as the result intent, so the chosen value overwrites the
            // incoming one.
            intent.putExtra("key_common_data", selectedValue)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initViews() {

    }

    override fun initListeners() {
        val value = intent.getStringExtra("key_common_data")
        selectedValue = value
        // The adapter is built only once; later calls just reattach the existing instance.
        if (adapter == null) {
            val list = PrivacySettingHelper.getAllSettings()
            if (TextUtils.isEmpty(selectedValue)) {
                selectedValue = "0"
            }
            adapter = PosterPrivacySettingAdapter(selectedValue, list)
            // A child click on a row moves the selection marker, records the value for Complete,
            // and redraws the whole list.
            adapter?.setOnItemChildClickListener { _, _, position ->
                val currentData: PrivacySettingBean = list[position]
                adapter?.setSelectedValue(currentData.value)
                selectedValue = currentData.value
                adapter?.notifyDataSetChanged()
            }
        }
        recyclerView.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun start(context: Activity, value: String?, requestCode: Int) {
            val intent = Intent(context, PosterPrivacySettingActivity::class.java)
            intent.putExtra("key_common_data", value)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
