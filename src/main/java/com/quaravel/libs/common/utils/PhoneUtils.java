/*
 * Opens the dialer with a number filled in, and splits eleven-digit numbers into groups for
 * display.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 电话操作工具类
 */
public class PhoneUtils {

    /**
     * 拨号
     *
     * @param context context
     * @param mobile  mobile
     */
    public static void dialPhone(Context context, String mobile) {
        // ACTION_DIAL only opens the dialer with the number and needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        // NEW_TASK lets a non-Activity context start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String formatPhoneNumber(String phoneNumber) {
        try {
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Example: "13812345678" becomes "138 1234 5678"; other lengths, null and empty
                // input are returned as given.
                if (phoneNumber.length() == 11) {
                    return phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7, 11);
                } else {
                    return phoneNumber;
                }
            } else {
                return phoneNumber;
            }
        } catch (Exception e) {
            return phoneNumber;
        }
    }
}
