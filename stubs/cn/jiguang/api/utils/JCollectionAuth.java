// Stand-in for JiGuang's JCollectionAuth (JCore, not served): keeps the user's consent to data
// collection that the app gives once the privacy terms are accepted.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        context.getApplicationContext().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE)
                .edit().putBoolean("collection_auth", auth).apply();
    }

    public static boolean getAuth(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE)
                .getBoolean("collection_auth", false);
    }
}
