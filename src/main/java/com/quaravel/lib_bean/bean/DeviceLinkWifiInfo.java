package com.quaravel.lib_bean.bean;

import java.io.Serializable;

/**
 * 设备配网信息：服务器的快速配网应答，带上用户输入的 WiFi 名称与密码后整体转成 JSON 放进二维码
 */
public class DeviceLinkWifiInfo implements Serializable {

    /**
     * WiFi 名称与密码
     */
    public String name;
    public String pass;
}
