/*
 * Immutable, serializable value that tells subscribers whether network connectivity was available
 * when the change was observed.
 */
package com.quaravel.wallet.laijc.event;

import java.io.Serializable;

/**
 * 网络变化事件
 */

public class NetworkChangedEvent implements Serializable {
    private static final long serialVersionUID = -8050915243514474575L;
    private final boolean connected;

    public NetworkChangedEvent(boolean connected) {
        this.connected = connected;
    }

    public final boolean isConnected() {
        return connected;
    }
}
