package com.quaravel.libs.common.ljctemp.config;

import com.quaravel.libs.common.support.ServerUrls;

/**
 * 文件服务地址：图片通过 getBaseUrl() + "showImage?path=..." 显示
 */
public class LjcUrlHelper {

    /**
     * 文件服务地址，以 / 结尾
     */
    public static String getBaseUrl() {
        return ServerUrls.fileBaseUrl;
    }
}
