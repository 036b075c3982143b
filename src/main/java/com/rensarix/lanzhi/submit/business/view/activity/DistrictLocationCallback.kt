/*
 * Turns a geocoded address from a location lookup into a LocationBean on the submit activity. It
 * converts WGS-84 coordinates to BD-09, looks up the city code by matching the city name against
 * the view model's city list, and splits a house number off the street. When the address has no
 * district, the district is fetched asynchronously before the location is stored on the view model
 * and the display is refreshed; otherwise both happen at once. A null address shows a dialog
 * offering to locate again.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.location.Address
import android.text.TextUtils
import android.view.View
import com.quaravel.lib_bean.bean.LocationBean
import com.quaravel.lib_bean.bean.submit.SubmitLocationDistrictInfo
import com.quaravel.libs.common.utils.LocationUtil
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.business_common.helper.CoordinateTransform
import com.rensarix.lanzhi.submit.R
import com.rensarix.lib_widget.dialog.SmartDialog

class DistrictLocationCallback(private val activity: AcquirerSubmitActivity) : LocationUtil.LocationCallback {
    override fun onResult(address: Address?) {
        if (address != null) {
            val coords = CoordinateTransform.wgs84ToBd09(address.longitude, address.latitude)
            activity.location = LocationBean()
            activity.location.apply {
                countryName = "中国"
                province = address.adminArea ?: ""
                city = address.locality ?: ""
                cityCode = ""
                if (!TextUtils.isEmpty(activity.location.city)) {
                    val cityList = activity.mViewModel.cityList
                    // cityCode stays empty when no listed city name matches; if several match, the
                    // last match wins.
                    cityList?.forEach { info -> if (activity.location.city == info.name) cityCode = info.id.toString() }
                }
                district = address.subLocality ?: ""
                street = address.thoroughfare ?: ""
                var houseNumber = ""
                // Split a trailing house number off the street name
                val numberStart = StringUtils.findHouseNumberStart(activity.location.street)
                if (numberStart > 0) {
                    // The house number runs from numberStart up to, but not including, the next
                    // "号", and the street keeps only the text before numberStart.
                    houseNumber = activity.location.street.substring(numberStart, activity.location.street.indexOf("号", numberStart))
                    activity.location.street = activity.location.street.substring(0, numberStart)
                }
                // The geocoder's own subThoroughfare takes priority over the number parsed out of
                // the street.
                streetNumber = address.subThoroughfare ?: houseNumber
                longitude = coords[0]
                latitude = coords[1]
                this.address = address.getAddressLine(0)
                // Flags the location for manual detail editing when the geocoder supplied no
                // street.
                needModifyDetail = street.isNullOrEmpty()
            }
            if (TextUtils.isEmpty(activity.location.district)) {
                // The query uses the converted BD-09 coordinates, and the location is stored and
                // refreshed only inside the callback, after the district has been filled.
                activity.mViewModel.queryDistricts(activity.location.longitude, activity.location.latitude) { districtInfos: List<SubmitLocationDistrictInfo> ->
                    if (ListUtils.isEmpty(districtInfos)) {
                        activity.location.district = "市本级"
                    } else {
                        activity.location.district = districtInfos[0].qxmc
                    }
                    activity.mViewModel.location = activity.location
                    activity.refreshAddressDisplay()
                }
            } else {
                activity.mViewModel.location = activity.location
                activity.refreshAddressDisplay()
            }
            // The hint is hidden at once, even while the district query may still be pending.
            activity.bindingView.fieldHint.visibility = View.GONE
        } else {
            SmartDialog.with(activity)
                .setTitle("获取位置信息失败，请重新定位")
                .setPositive(R.string.common_re_location) { dialog ->
                    dialog.dismiss()
                    activity.requestLocation()
                }
                .show()
        }
    }
}
