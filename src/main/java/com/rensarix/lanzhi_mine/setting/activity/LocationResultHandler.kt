/*
 * Turns a device location result into the activity's address state. A non-null Address replaces
 * the activity's LocationBean, has a house number split off its street, is shown as region and
 * detail text, and enables confirm. A null result offers a retry that reruns the permission check.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.location.Address
import com.quaravel.lib_bean.bean.LocationBean
import com.quaravel.libs.common.utils.LocationUtil
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.business_common.helper.CoordinateTransform
import com.rensarix.lanzhi_mine.R
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.android.synthetic.main.activity_mine_address_edit.*

/**
 * 定位结果回调，将定位到的地址填入页面
 */
internal class LocationResultHandler(private val activity: MyBaseAddressEditActivity) : LocationUtil.LocationCallback {
    override fun onResult(address: Address?) {
        if (address != null) {
            // Element 0 of the result is stored as longitude and element 1 as latitude.
            val location = CoordinateTransform.wgs84ToBd09(address.longitude, address.latitude)
            activity.locationBean = LocationBean()
            activity.locationBean.countryName = "中国"
            activity.locationBean.province = address.adminArea ?: ""
            activity.locationBean.city = address.locality ?: ""
            activity.locationBean.cityCode = ""
            activity.locationBean.district = address.subLocality ?: ""
            activity.locationBean.street = address.thoroughfare ?: ""
            // The split happens only for an index above 0. If the index is 3 for "文三路90号",
            // streetNumber becomes "90" (the text up to the next "号") and street becomes "文三路".
            val index = StringUtils.findHouseNumberStart(activity.locationBean.street)
            var streetNumber = ""
            if (index > 0) {
                streetNumber = activity.locationBean.street.substring(index, activity.locationBean.street.indexOf("号", index))
                activity.locationBean.street = activity.locationBean.street.substring(0, index)
            }
            // The Address's subThoroughfare wins; the parsed number is used only when that is
            // null.
            activity.locationBean.streetNumber = address.subThoroughfare ?: streetNumber
            activity.locationBean.longitude = location[0]
            activity.locationBean.latitude = location[1]
            activity.locationBean.address = address.getAddressLine(0)
            // An empty street later makes the edit dialog show and focus the street field.
            activity.locationBean.needModifyDetail = activity.locationBean.street.isNullOrEmpty()
            activity.addressText.text = activity.locationBean.province + activity.locationBean.city + activity.locationBean.district
            activity.detailText.text = activity.locationBean.street + activity.locationBean.streetNumber
            activity.confirmBtn.isEnabled = true
        } else {
            SmartDialog.with(activity)
                .setTitle("获取位置信息失败，请重新定位")
                .setPositive(R.string.common_re_location) {
                    it.dismiss()
                    activity.checkLocationPermission()
                }.show()
        }
    }
}
