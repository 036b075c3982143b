/*
 * On every broadcast it receives, asks NetUtils whether a network is available now and posts that
 * answer as a NetworkChangedEvent on the default EventBus.
 */
package com.quaravel.wallet.laijc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaravel.libs.common.utils.NetUtils;
import com.quaravel.wallet.laijc.event.NetworkChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播接收器
 */

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetworkChangedEvent(NetUtils.isNetworkAvailable(context)));
    }
}
