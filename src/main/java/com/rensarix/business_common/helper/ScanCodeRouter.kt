/*
 * Sends a scanned code to the right screen: plain text goes to a text result page, and links are
 * sorted by their buscene, host, expiry and path, then opened in the web view route. startScan
 * prepares ScanConfig with the album callback and a tip before it opens the scanner. The public
 * openScanResult entry points differ only in the lockType, activityResultType, source and bind
 * bean they pass to handleScanResult. The employee info and bind bean fields are shared holders
 * that callers set and read through the accessors.
 */
package com.rensarix.business_common.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.util.toLongOrZero
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.business_common.activity.ScanCodeCmccEmployeeResultActivity
import com.rensarix.business_common.activity.ScanCodeEmployeeResultActivity
import com.rensarix.business_common.activity.ScanCodeFailActivity
import com.rensarix.business_common.activity.ScanCodeInvalidActivity
import com.rensarix.business_common.activity.ScanCodeTextResultActivity
import com.rensarix.business_common.bean.DeviceBindBean
import com.rensarix.business_common.bean.EmployeeBaseInfo
import com.rensarix.mediapicker.metadata.MediaPicker
import com.rensarix.scancode.ScanCodeActivity
import com.rensarix.scancode.ScanCodeLauncher
import com.rensarix.scancode.ScanConfig

/**
 * 扫码功能路由器，处理扫码结果的 URL 解析与跳转分发。
 */
object ScanCodeRouter {

    /**
     * Kept only for the accessors below; nothing in this object's routing reads it.
     */
    private var employeeBaseInfo: EmployeeBaseInfo? = null

    /**
     * This is not the same as the deviceBindBean parameter of handleScanResult, which hides this
     * field inside that method.
     */
    private var deviceBindBean: DeviceBindBean? = null

    /**
     * 启动扫码页，由调用者传入 activity 和 requestCode
     */
    fun startScan(activity: Activity, requestCode: Int) {
        // The media callback is set before the scanner starts, so choosing an image from the album
        // on that page uses ScanCodeMediaCallback.
        ScanConfig.configure(true, ScanCodeMediaCallback())
        val scanCodeTip = ResourceVersionManager.getErrorDesc("AAD006")
        // setTip is only called when the "AAD006" description is non-empty.
        if (!scanCodeTip.isNullOrEmpty()) {
            ScanConfig.setTip(scanCodeTip)
        }
        val intent = Intent(activity, ScanCodeActivity::class.java)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * 路由扫码结果：根据 URL 判断是否为文本/员工/外部链接。
     *
     * @param result 扫码获取的 URL 或文本
     */
    fun openScanResult(context: Context, result: String) {
        // With no source and no bind bean, buscene routing and the bdbs=1 parameter both apply.
        handleScanResult(context, result, "", "2", "", null)
    }

    /**
     * 路由扫码结果，同时传入 DeviceBindBean。
     */
    fun openScanResultWithBind(context: Context, result: String, bindBean: DeviceBindBean?) {
        // A non-null bindBean skips the buscene routing.
        handleScanResult(context, result, "", "2", "", bindBean)
    }

    /**
     * 路由扫码结果，指定 source 和 type。
     */
    fun openScanResultWithType(context: Context, result: String, source: String, type: String) {
        // The caller's source is passed as lockType and type as activityResultType, so type "1"
        // can open the web view for a result.
        handleScanResult(context, result, source, type, "", null)
    }

    /**
     * 路由扫码结果，指定 source。
     */
    fun openScanResultWithSource(context: Context, result: String, source: String) {
        // The caller's source is passed as lockType, and "1" is passed as source, which skips both
        // buscene routing and the bdbs parameter.
        handleScanResult(context, result, source, "2", "1", null)
    }

    private fun handleScanResult(
        context: Context,
        url: String,
        lockType: String,
        activityResultType: String,
        source: String,
        deviceBindBean: DeviceBindBean?
    ) {
        // An empty string is not sent here, so it goes on to Uri.parse and the host check.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            // 不带 URL 的二维码，跳转到文本结果页
            ScanCodeTextResultActivity.launch(context, url)
            return
        }
        val uri = Uri.parse(url)
        val buscene = uri.getQueryParameter("buscene") ?: ""
        // buscene "2" and "3" both open the same page with qrCode; any other value goes on to web
        // routing.
        if (source.isEmpty() && deviceBindBean == null) {
            when (buscene) {
                "1" -> {
                    val tzmid = uri.getQueryParameter("tzmid") ?: ""
                    ScanCodeEmployeeResultActivity.launch(context, tzmid, buscene, lockType, source, deviceBindBean)
                    return
                }
                "2" -> {
                    val qrCode = uri.getQueryParameter("qrCode") ?: ""
                    ScanCodeCmccEmployeeResultActivity.start(context, qrCode, buscene, lockType, source, deviceBindBean)
                    return
                }
                "3" -> {
                    val qrCode = uri.getQueryParameter("qrCode") ?: ""
                    ScanCodeCmccEmployeeResultActivity.start(context, qrCode, buscene, lockType, source, deviceBindBean)
                    return
                }
            }
        }
        var targetUrl = url
        if (source.isEmpty() && !url.contains("bdbs")) {
            targetUrl = "$targetUrl${if (url.contains("?")) "&" else "?"}bdbs=1"
        }
        // The host check uses the scanned url, not targetUrl with its added parameters.
        if (!StringUtils.isUserHost(url) && !StringUtils.isOwnDomainUrl(url)) {
            ScanCodeFailActivity.start(context)
            return
        }
        val unsxsj = uri.getQueryParameter("unsxsj")
        // unsxsj is compared with the current epoch time in milliseconds, so a past value counts
        // as expired.
        if (!unsxsj.isNullOrEmpty() && unsxsj.toLongOrZero() < System.currentTimeMillis()) {
            ScanCodeInvalidActivity.launch(context)
            return
        }
        // For paths with "/m/", cjz=1 is appended for L3 users, and the page opens without a
        // request code.
        if (url.contains("/m/")) {
            if (UserSession.getPayCodeStateInfo().isL3()) {
                targetUrl = "$targetUrl${if (targetUrl.contains("?")) "&" else "?"}cjz=1"
            }
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity").withString("url", targetUrl).navigation()
        } else if (activityResultType == "1" && context is AppCompatActivity) {
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity").withString("url", targetUrl)
                .navigation(context, 101)
        } else {
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity").withString("url", targetUrl).navigation()
        }
    }

    /**
     * 扫码页从相册选图识别时使用的媒体选择回调。
     */
    class ScanCodeMediaCallback : ScanCodeLauncher {

        /**
         * Takes the path of the first picked item, or "" when the result or its path is null.
         */
        override fun parseScanResult(data: Intent?): String {
            val list = MediaPicker.getResult(data)
            return list?.get(0)?.path ?: ""
        }

        override fun startScan(activity: Activity, requestCode: Int) {
            // Limits the picker to one item with no camera, so only one image is read.
            MediaPicker.setMaxCount(1)
                .setShowCamera(false)
                .setMediaType(1)
                .start(activity, requestCode)
        }
    }

    fun getDeviceBindBean(): DeviceBindBean? {
        return deviceBindBean
    }

    fun setDeviceBindBean(bean: DeviceBindBean?) {
        deviceBindBean = bean
    }

    fun setEmployeeBaseInfo(employeeBaseInfo: EmployeeBaseInfo?) {
        this.employeeBaseInfo = employeeBaseInfo
    }

    fun getEmployeeBaseInfo(): EmployeeBaseInfo? {
        return employeeBaseInfo
    }
}
