/*
 * Reports runtime-permission and notification state for a permission settings UI. It does this
 * both as display text from the ViewModel and as a TextView's selected state through a
 * data-binding adapter. In both paths an empty permission string stands for the notification
 * switch. The ViewModel path needs setContext first; without it, every check reads as not allowed.
 */
package com.rensarix.lanzhi_mine.viewmodel

import android.content.Context
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.ViewModel

/**
 * 权限管理viewModel
 */
class PermissionViewModel : ViewModel() {
    private var context: Context? = null

    /**
     * 初始化，传递上下文
     */
    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * 权限是否有效
     * @param permission 为空则检查通知权限
     */
    fun permissionStatus(permission: String?): String {
        return if (permission.isNullOrEmpty()) {
            if (!checkNotifications(context)) "未允许，去设置" else "已允许"
        } else {
            if (!hasPermission(context, permission)) "未允许，去设置" else "已允许"
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("android:setSelect")
        fun bindSelected(textView: TextView, permission: String) {
            // The TextView is selected when access is not granted, matching the "未允许，去设置" text
            // that permissionStatus returns.
            textView.isSelected = if (permission.isEmpty()) {
                !checkNotifications(textView.context)
            } else {
                !hasPermission(textView.context, permission)
            }
        }

        /**
         * 权限状态，授权了为true
         */
        fun hasPermission(context: Context?, permission: String): Boolean {
            return context != null && ActivityCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        private fun checkNotifications(context: Context?): Boolean {
            // A null context counts as notifications disabled.
            return context?.let {
                val manager = NotificationManagerCompat.from(it)
                manager.areNotificationsEnabled()
            } ?: false
        }
    }
}
