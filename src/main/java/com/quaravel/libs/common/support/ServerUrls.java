package com.quaravel.libs.common.support;

import com.quaravel.libs.common.bean.Constant;

/**
 * 服务器地址与加密公钥，启动时由 ConfigLoader 从 assets/config.properties 读入
 */
public class ServerUrls {

    /**
     * 接口与 H5 页面的地址
     */
    public static String baseUrl = Constant.HTTP_PREFIX;

    /**
     * 静态页面（CDN）的地址
     */
    public static String cdnBaseUrl = "https://cdn.app.example";

    /**
     * 文件服务地址，以 / 结尾
     */
    public static String fileBaseUrl = "https://files.example/app-file/files/fastdfs/";

    /**
     * 加密请求时用来加密 AES 密钥的 RSA 公钥（X.509，Base64）
     */
    public static String publicKey = "";

    static {
        // 首次使用时就读入配置，不依赖应用启动时是否执行了初始化
        ConfigLoader.loadConfig();
    }
}
