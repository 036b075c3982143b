/*
 * Caches ViewActionBean entries by their bm code and pushes them to one listener per code. refresh
 * fetches the configured codes and merges them into the cache, then calls every registered
 * listener with its entry, which can be null. On any exception the listeners are called again with
 * the cached entries. A new listener is called at once with whatever is cached.
 */
package com.rensarix.business_common.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.ViewActionBean
import kotlinx.coroutines.launch

/**
 * 可见/可操作配置管理器
 * 查询配置并维护 ViewActionBean 映射表。
 */
object ViewActionManager {

    /// UI 可更新回调
    fun interface ViewActionListener {
        fun onViewActionUpdated(bean: ViewActionBean?)
    }

    private val viewActionMap = mutableMapOf<String, ViewActionBean>()

    private val listenerMap = mutableMapOf<String, ViewActionListener>()

    /// 刷新可见/可操作配置
    fun refresh(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            try {
                // The single argument carries both codes separated by ';'.
                val result = CommonNetwork.queryViewableAndActionable("0201007;0201004")
                result?.forEach { bean ->
                    val bm = bean.bm
                    if (!bm.isNullOrEmpty()) {
                        // Entries are overwritten but never removed, so a code missing from a
                        // later response keeps its earlier bean.
                        viewActionMap[bm] = bean
                    }
                }
                // 通知所有已注册的监听者刷新 UI
                listenerMap.forEach { (bm, listener) ->
                    listener.onViewActionUpdated(viewActionMap[bm])
                }
            } catch (e: Exception) {
                // 查询失败时沿用缓存数据通知监听者
                listenerMap.forEach { (bm, listener) ->
                    listener.onViewActionUpdated(viewActionMap[bm])
                }
            }
        }
    }

    /// 注册监听者
    fun registerListener(bm: String, listener: ViewActionListener) {
        // Each bm holds one listener, so registering again for the same bm replaces the earlier
        // one, which stays referenced until then or until clearAll.
        listenerMap[bm] = listener
        // 立即用缓存数据响应一次
        listener.onViewActionUpdated(viewActionMap[bm])
    }

    /// 清除所有数据
    fun clearAll() {
        viewActionMap.clear()
        listenerMap.clear()
    }
}
