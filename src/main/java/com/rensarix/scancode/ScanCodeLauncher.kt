package com.rensarix.scancode

import android.app.Activity
import android.content.Intent

/**
 * Album hook of the scan screen: the app starts its image picker from the scan page and hands
 * back the picked image's path, which the scan page decodes.
 */
interface ScanCodeLauncher {

    fun startScan(activity: Activity, requestCode: Int)

    fun parseScanResult(data: Intent?): String?
}
