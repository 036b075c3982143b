/*
 * Shows a bottom sheet that offers driving navigation to one destination in whichever of three map
 * apps are installed. Coordinates that do not parse to a value above zero are rejected with a
 * toast before any view is built. Each app row is revealed only when its package name appears
 * among the installed packages. Tapping a row dismisses the sheet and fires an ACTION_VIEW intent
 * carrying that app's route URI. The baidumap URI uses lat and lng as received, while the other
 * two first pass them through CoordinateTransform.bd09ToGcj02, so callers are expected to supply
 * BD-09 coordinates.
 */
package com.rensarix.business_common.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_common.R

/**
 * 地图导航选择器，封装已安装地图应用列表弹窗和各地图跳转逻辑。
 */
object MapNavigator {

    fun showNavigationDialog(context: Context, lat: String?, lng: String?, lct: String?) {

        // Both coordinates must come out above zero; if either does not, the user gets a toast and
        // no sheet opens.
        if (AmountFormatter.parseDoubleSafe(lat) <= 0 ||
            AmountFormatter.parseDoubleSafe(lng) <= 0
        ) {
            ToastUtils.showToast("经纬度数据异常，无法提供导航服务")
            return
        }

        val dialog = BottomSheetDialog(context)
        val sheet = LayoutInflater.from(context).inflate(R.layout.dialog_map_navi_select, null)
        dialog.setContentView(sheet)
        val bdTxt = sheet.findViewById<TextView>(R.id.baiduText)
        val gdTxt = sheet.findViewById<TextView>(R.id.gaodeText)
        val txTxt = sheet.findViewById<TextView>(R.id.tenxunText)
        // Every installed package is checked, and a row is made visible only when its package name
        // matches one of the three cases.
        val wantedList = context.packageManager.getInstalledPackages(0)
        for (info in wantedList) {
            when (info.packageName) {
                "com.autonavi.minimap" -> gdTxt.visibility = View.VISIBLE
                "com.baidu.BaiduMap" -> bdTxt.visibility = View.VISIBLE
                "com.tencent.map" -> txTxt.visibility = View.VISIBLE

            }
        }
        //百度地图
        bdTxt.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(Intent.ACTION_VIEW)
            // The destination name and the coordinates are joined with '|', latitude first, and
            // are used unconverted.
            val location =
                "baidumap://map/direction?origin=我的位置&destination=name:" + lct + "|latlng:" + lat + "," + lng + "&mode=driving&sy=3&index=0&target=1"
            intent.data = Uri.parse(location)
            context.startActivity(intent)
        }
        //高德地图
        gdTxt.setOnClickListener {
            dialog.dismiss()
            val latValue = lat!!.trim().toDouble()
            val lngValue = lng!!.trim().toDouble()
            // The result's index 0 goes into dlon and index 1 into dlat, so index 0 is read as
            // longitude.
            val gsValue = CoordinateTransform.bd09ToGcj02(latValue, lngValue)

            val intent = Intent(Intent.ACTION_VIEW)
            // Pinning the package sends the route URI to that one app, not to any handler of the
            // scheme.
            intent.setPackage("com.autonavi.minimap")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val url =
                "androidamap://route?sourceApplication=ExampleApp&sname=我的位置&dlon=" + gsValue[0] + "&dlat=" + gsValue[1] + "&dname=" + lct + "&dev=0&m=0&t=0"
            intent.data = Uri.parse(url)

            context.startActivity(intent)
        }
        //腾讯地图
        txTxt.setOnClickListener {
            dialog.dismiss()
            val latValue = lat!!.trim().toDouble()
            val lngValue = lng!!.trim().toDouble()
            val gsValue = CoordinateTransform.bd09ToGcj02(latValue, lngValue)

            val intent = Intent(Intent.ACTION_VIEW)
            // Here tocoord takes latitude before longitude, so the indexes run 1 then 0, the
            // reverse of the gaode URL.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=0,0&to=" + lct + "&tocoord=" + gsValue[1] + "," + gsValue[0] + "&policy=0&referer=myapp"))
            context.startActivity(intent)
        }
        dialog.show()
    }
}
