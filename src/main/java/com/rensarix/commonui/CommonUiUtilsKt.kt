/*
 * Extension helpers: string-to-number parsing that falls back to zero, wiring a shared toolbar's
 * back button and title, and opening this app's system details settings page.
 */
package com.rensarix.commonui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

fun String?.toIntOrZero(): Int {
    return try {
        // Null gives 0 via the elvis; an unparsable or out-of-range value such as "12a" throws in
        // toInt and the catch returns 0.
        this?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }
}

fun String?.toLongOrZero(): Long {
    return try {
        this?.toLong() ?: 0
    } catch (e: Exception) {
        0
    }
}

fun AppCompatActivity.initTitle(title: String) {
    // 查找 toolbar 标题中的 image_back 按钮
    val backButton = findViewById<ImageView>(R.id.img_back)

    // 设置 image_back 点击事件
    backButton.setOnClickListener {
        finish()  // 关闭当前 Activity
    }

    // 设置标题文本
    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
    toolbarTitle.text = title
}


fun AppCompatActivity.openAppSettings() {
    val intent = Intent()
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The "package" URI names this app, choosing whose details page the settings action opens.
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivity(intent)
}
