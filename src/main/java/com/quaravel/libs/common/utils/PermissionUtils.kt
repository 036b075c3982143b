/*
 * Wraps ActivityCompat and Fragment permission calls so that several permissions can be checked in
 * one call. hasPermissions and allGranted need every entry to be granted, and they return true for
 * an empty list. The two rationale checks need only one permission that wants a rationale, and
 * they return false for an empty list. All four checks are independent and keep no state.
 */
package com.quaravel.libs.common.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

object PermissionUtils {

    @JvmField
    val instance = this

    /**
     * Checks whether all permissions are granted.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        for (permission in permissions) {
            // Returns at the first permission that is not granted and skips the rest.
            if (!hasPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Whether the Activity should show a permission rationale dialog.
     */
    fun shouldShowRationaleActivity(activity: Activity, vararg permissions: String): Boolean {
        for (permission in permissions) {
            // A single permission that wants a rationale is enough to return true.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true
            }
        }
        return false
    }

    /**
     * Whether the [Fragment] should show a permission rationale dialog.
     */
    fun shouldShowRationaleFragment(fragment: androidx.fragment.app.Fragment, vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true if all grant results indicate permission grants.
     */
    fun allGranted(vararg grantResults: Int): Boolean {
        // Takes the int results of a permission request. Any value other than PERMISSION_GRANTED
        // fails the check, and an empty array counts as all granted.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}
