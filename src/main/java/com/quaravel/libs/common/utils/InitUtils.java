/*
 * Single entry point that calls NetClipUtils.loadNetClipList; it keeps no state of its own.
 */
package com.quaravel.libs.common.utils;

/**
 * 进入首页时的初始化：读回上次保存的服务器配置（图片裁剪比例）
 */
public class InitUtils {

    public static void init() {
        NetClipUtils.loadNetClipList();
    }
}
