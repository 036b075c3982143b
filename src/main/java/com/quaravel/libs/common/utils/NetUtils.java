/*
 * Answers connectivity questions through ConnectivityManager and asks a server for a resource's
 * Content-Length. isNetworkConnected maps a null context or manager to false.
 * getRemoteContentLength maps a bad URL or a failed open to 0.
 */
package com.quaravel.libs.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetUtils {
    /**
     * 判断网络是否连接，type小于0时检查当前活动网络
     */
    private static boolean isNetworkConnected(Context context, int type) {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            // A negative type checks the active network; otherwise it checks the network of that
            // ConnectivityManager type. Either way the network must be both available and
            // connected.
            NetworkInfo networkInfo = (type < 0) ? manager.getActiveNetworkInfo() : manager.getNetworkInfo(type);
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context, -1);
    }


    //判断wifi是否连接状态
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return false;
        }
        // Decides by the type of the active network alone.
        return activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }


    /**
     * Subclasses still have to implement BroadcastReceiver's onReceive.
     */
    public static abstract class NetworkChangeReceiver extends BroadcastReceiver {
    }


    /**
     * 根据网络路径获取远程长度
     */
    public static int getRemoteContentLength(String urlStr) {
        HttpURLConnection remoteConn;
        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL leaves url null and yields 0.
        if (url == null) {
            return 0;
        }
        try {
            remoteConn = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        try {
            // openConnection does not contact the server; this call sends the request, so it
            // blocks and on Android must run off the main thread. It returns -1 when the length is
            // unknown, and disconnect runs in either case.
            return remoteConn.getContentLength();
        } finally {
            remoteConn.disconnect();
        }
    }
}
