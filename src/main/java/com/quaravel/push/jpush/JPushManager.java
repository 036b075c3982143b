/*
 * Wraps static JPush SDK calls for setup, registration-id lookup, pausing and resuming push, and
 * tag changes.
 */
package com.quaravel.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class JPushManager {

    public static void initPush(Context context, boolean debug, String channel) {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
        JPushInterface.setChannel(context, channel);
    }

    public static String getRegistrationId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    public static void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void addTags(Context context, String... tags) {
        // Duplicate tags collapse in the HashSet and invalid ones are filtered out, so
        // addTags(ctx, "vip", "vip") sends a single tag.
        Set<String> set = JPushInterface.filterValidTags(new HashSet<>(Arrays.asList(tags)));
        // Pre-incrementing the shared counter gives each tag request, here and in cleanTags, a new
        // sequence number.
        JPushInterface.addTags(context, ++JPushOperatorResultHandler.sequence, set);
    }

    public static void cleanTags(Context context) {
        JPushInterface.cleanTags(context, ++JPushOperatorResultHandler.sequence);
    }
}
