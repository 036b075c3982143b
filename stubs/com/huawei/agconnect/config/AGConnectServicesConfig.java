// Stand-in for Huawei AppGallery Connect's AGConnectServicesConfig (not served): reads the app's
// agconnect-services.json from assets, by "/"-separated path; null when it is absent.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class AGConnectServicesConfig {
    private JSONObject json;

    private AGConnectServicesConfig(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json");
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            json = new JSONObject(s.hasNext() ? s.next() : "{}");
        } catch (Exception e) {
            json = new JSONObject();
        }
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    public String getString(String path) {
        JSONObject node = json;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1 && node != null; i++) node = node.optJSONObject(keys[i]);
        return node == null ? null : node.optString(keys[keys.length - 1], null);
    }
}
