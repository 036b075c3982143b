/*
 * Singleton that removes the downloaded dynamic resources by passing the AppPaths.DYNAMIC_DIR path
 * to FileUtils2.deleteFile.
 */
package com.quaravel.libs.common.update2;

import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.utils.FileUtils2;

/**
 * 已下载的动态资源（活动配置等，位于 AppPaths.DYNAMIC_DIR）
 */
public class ResourceCacheManager {

    private static final ResourceCacheManager INSTANCE = new ResourceCacheManager();

    public static ResourceCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * 删除已下载的动态资源
     */
    public void clear() {
        FileUtils2.deleteFile(AppPaths.DYNAMIC_DIR);
    }
}
