/*
 * Edits the user's base address. It shows the region and detail passed in by start, lets the user
 * refill them from a device location, and lets them edit street and street number in a dialog. It
 * then submits them through the presenter. locationBean is the shared state: LocationResultHandler
 * replaces it, the dialog edits its street fields, and the confirm button sends it with the shown
 * detail text. On success the activity finishes with RESULT_OK and the same "address" and "detail"
 * extras that start supplied.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quaravel.lib_bean.bean.LocationBean
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.LocationUtil
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.setting.presenter.MineBasePresenter
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.android.synthetic.main.activity_mine_address_edit.*

class MyBaseAddressEditActivity : BaseActivity<MineBasePresenter>() {
    // Both values are read once from the launch intent's "address" and "detail" extras, as written
    // by start; missing extras become empty strings.
    private val initialAddress by lazy { intent.getStringExtra("address") ?: "" }
    private val initialDetail by lazy { intent.getStringExtra("detail") ?: "" }

    // The dialog and these views are built on the first showAddressDialog call and reused
    // afterwards, so the non-null assertions later in that method rely on that first build.
    private var addressDialog: SmartDialog? = null
    private var addressLayout: LinearLayout? = null
    private var dialogAddressText: TextView? = null
    private var addressEditor: EditText? = null
    private var numberEditor: EditText? = null

    // It is internal so LocationResultHandler can replace it; until a location arrives it is a
    // default LocationBean.
    internal var locationBean = LocationBean()

    override fun getLayoutId() = R.layout.activity_mine_address_edit
    
    override fun initArguments() {
        presenter = MineBasePresenter()
    }

    override fun initViews() {
        setToolbarTitle(R.string.lanzhi_mine_address_title)
        addressText.text = initialAddress
        detailText.text = initialDetail
    }

    override fun onViewReady() {
        RxViews.bindClick(locationText, this) {
            checkLocationPermission()
        }

        RxViews.bindClick(detailText, 1000L, this) {
            showAddressDialog()
        }

        RxViews.bindClick(confirmBtn, this) {
            // The detail sent is the text currently shown, whether it came from the launch extras,
            // a location result or the dialog.
            val detail = detailText.text.toString()
            if (TextFilterUtils.containsInvalidChar(detail)) {
                ToastUtils.showToast("注册资本不能包含特殊字符")
                return@bindClick
            }
            // The lambda is handed to the presenter, and the toast, the result and finish all
            // happen inside it, so the screen stays open until the presenter calls it.
            presenter.updateLocation(locationBean, detail) {
                ToastUtils.showToast(R.string.modify_success)
                val intent = Intent()
                // The returned address joins province, city and district. For
                // example "浙江省" + "杭州市" + "西湖区" gives "浙江省杭州市西湖区".
                intent.putExtra("address", locationBean.province + locationBean.city + locationBean.district)
                intent.putExtra("detail", detail)
                // The extras use the same keys start writes, so the caller can read them back in
                // onActivityResult.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * 检查权限
     */
    internal fun checkLocationPermission() {
        // This is reached from the locate text and from LocationResultHandler's retry. With
        // permission granted and location services on, a new handler is registered before updates
        // start so the result reaches it. Otherwise a dialog sends the user to location settings
        // when services are off, or to app settings when permission is refused.
        this.requestLocationPermission(object : PermissionCallback {
            override fun onPermissionBack(allGranted: Boolean, neverAsked: Boolean) {
                if (allGranted) {
                    if (LocationUtil.isLocationEnabled()) {
                        LocationUtil.addCallback(LocationResultHandler(this@MyBaseAddressEditActivity))
                        LocationUtil.startLocationUpdates()
                    } else {
                        SmartDialog.with(this@MyBaseAddressEditActivity)
                            .setTitle("请开启定位服务")
                            .setMessage("我们需要您的位置信息才能继续服务，请点击“设置”去开启定位服务")
                            .setPositive("去设置") {
                                it.dismiss()
                                LocationUtil.openLocationSettings(this@MyBaseAddressEditActivity)
                            }
                            .show()
                    }
                } else {
                    SmartDialog.with(this@MyBaseAddressEditActivity)
                        .setTitle("请开启定位权限")
                        .setMessage("请在设置->应用管理中打开权限，以便能够准确定位为您服务")
                        .setPositive("去设置") {
                            it.dismiss()
                            SettingsLauncher.openAppSettings(this@MyBaseAddressEditActivity)
                        }
                        .show()
                }
            }
        })
    }

    /**
     * 展示街道地址与街道号输入弹窗
     */
    private fun showAddressDialog() {
        // The dialog is built only once: views are looked up from the inflated layout and
        // listeners are attached, and later calls skip straight to refreshing the fields below.
        if (addressDialog == null) {
            val tipView = LayoutInflater.from(this).inflate(R.layout.dialog_mine_location_input, null)
            dialogAddressText = tipView.findViewById(R.id.addressText)
            tipView.findViewById<View>(R.id.cancelText).setOnClickListener { addressDialog!!.dismiss() }

            addressEditor = tipView.findViewById(R.id.addressEditor)
            addressLayout = tipView.findViewById(R.id.addressLayout)

            val addressClearBtn = tipView.findViewById<ImageView>(R.id.addressClear)
            addressEditor?.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean -> addressClearBtn.visibility = if (hasFocus && !TextUtils.isEmpty(addressEditor?.text)) View.VISIBLE else View.GONE }
            addressEditor?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    val editor = addressEditor
                    // Spaces are stripped, so "文三 路" becomes "文三路". setText fires this watcher
                    // again with the cleaned text, and the cursor is moved to the end.
                    if (s.toString().contains(" ")) {
                        editor?.setText(s.toString().replace(" ", ""))
                        editor?.setSelection(editor.text.length)
                    }
                    // The preview joins region, street and number on every change.
                    dialogAddressText?.text = locationBean.province + locationBean.city + locationBean.district + s + numberEditor?.text
                    // The clear button shows only while the field has focus and holds text,
                    // matching the focus listener above.
                    addressClearBtn.visibility = if (editor?.hasFocus() == true && !TextUtils.isEmpty(editor.text)) View.VISIBLE else View.GONE
                }
            })
            addressClearBtn.setOnClickListener { addressEditor?.setText("") }

            numberEditor = tipView.findViewById(R.id.numberEditor)
            val numberClearBtn = tipView.findViewById<ImageView>(R.id.numberClear)
            numberEditor?.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean -> numberClearBtn.visibility = if (hasFocus && !TextUtils.isEmpty(numberEditor?.text)) View.VISIBLE else View.GONE }
            numberEditor?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    val editor = numberEditor
                    if (s.toString().contains(" ")) {
                        editor?.setText(s.toString().replace(" ", ""))
                        editor?.setSelection(editor.text.length)
                    }
                    // This is the same preview as the street watcher, with this field's text used
                    // as the number.
                    dialogAddressText?.text = locationBean.province + locationBean.city + locationBean.district + addressEditor?.text + s
                    numberClearBtn.visibility = if (editor?.hasFocus() == true && !TextUtils.isEmpty(editor.text)) View.VISIBLE else View.GONE
                }
            })
            numberClearBtn.setOnClickListener { numberEditor?.setText("") }

            tipView.findViewById<View>(R.id.confirmText).setOnClickListener {
                // When needModifyDetail is false the street field is hidden but still holds the
                // street set during the refresh below, so that value is kept.
                val address = addressEditor?.text.toString()
                val number = numberEditor?.text.toString()
                // Checks run in order: the street is required only when flagged, the number is
                // always required, then each is checked for special characters. The first failure
                // shows a toast and leaves the dialog open.
                if (locationBean.needModifyDetail && TextUtils.isEmpty(address)) {
                    ToastUtils.showToast("请输入街道地址")
                } else if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast("请输入街道号")
                } else if (TextFilterUtils.containsInvalidChar(address)) {
                    ToastUtils.showToast("街道地址不能包含特殊字符")
                } else if (TextFilterUtils.containsInvalidChar(number)) {
                    ToastUtils.showToast("街道号不能包含特殊字符")
                } else {
                    addressDialog?.dismiss()
                    locationBean.street = address
                    locationBean.streetNumber = number
                    // The flag is recomputed so that a street entered here clears it for the next
                    // opening.
                    locationBean.needModifyDetail = locationBean.street.isNullOrEmpty()
                    detailText.text = locationBean.street + locationBean.streetNumber
                }
            }

            addressDialog = SmartDialog.with(this).setCustomView(tipView)
            addressDialog?.setOnDismissListener {
                // The keyboard is hidden 200 ms after the dialog closes.
                addressText.postDelayed({
                    CommonUtils.hideInput(this, addressText)
                }, 200)
            }
        }

        // Every opening refreshes the fields from locationBean, so edits cancelled earlier are
        // replaced by the stored values.
        addressLayout!!.visibility = if (locationBean.needModifyDetail) View.VISIBLE else View.GONE
        addressEditor!!.setText(locationBean.street)
        // The cursor goes to the end of the text, capped at 50: a 12-character street puts it at
        // 12, and a 60-character one puts it at 50.
        addressEditor!!.setSelection(if (locationBean.street.length < 50) locationBean.street.length else 50)
        numberEditor!!.setText(locationBean.streetNumber)
        numberEditor!!.setSelection(if (locationBean.streetNumber.length < 50) locationBean.streetNumber.length else 50)
        dialogAddressText!!.text = locationBean.province + locationBean.city + locationBean.district + locationBean.street + locationBean.streetNumber
        addressDialog!!.show()

        // After a 200 ms delay, the field that needs input gets focus and the keyboard: the street
        // when flagged, otherwise the number.
        if (locationBean.needModifyDetail) {
            addressEditor!!.postDelayed({
                addressEditor!!.requestFocus()
                CommonUtils.toggleKeyboard(this, addressEditor!!)
            }, 200)
        } else {
            numberEditor!!.postDelayed({
                numberEditor!!.requestFocus()
                CommonUtils.toggleKeyboard(this, numberEditor!!)
            }, 200)
        }
    }

    companion object {
        /**
         * Launches this screen for a result, passing the current region and detail that initViews
         * shows.
         */
        fun start(activity: AppCompatActivity, address: String, detail: String, requestCode: Int) {
            val intent = android.content.Intent(activity, MyBaseAddressEditActivity::class.java)
            intent.putExtra("address", address)
            intent.putExtra("detail", detail)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
