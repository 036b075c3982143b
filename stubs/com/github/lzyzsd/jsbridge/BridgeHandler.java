/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge, JitPack only): a native handler that a page
 * calls by name with a data string, answering through the callback.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
