// Stand-in for GeTui's GTCmdMessage (not served).
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }
}
