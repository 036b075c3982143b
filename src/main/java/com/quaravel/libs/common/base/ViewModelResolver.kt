/*
 * Gets BaseViewModel instances from an activity's ViewModel store. The class to create is taken
 * from the reflected field's declared type, and an optional string key selects the instance.
 */
package com.quaravel.libs.common.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.Field

object ViewModelResolver {
    fun getViewModel(activity: FragmentActivity, key: String?, field: Field): BaseViewModel {
        return getViewModel(field, key, activity)
    }

    /**
     * 有 key 时按 key 取 ViewModel，否则按字段类型取默认实例
     */
    private fun getViewModel(field: Field, key: String?, owner: ViewModelStoreOwner): BaseViewModel {
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = field.genericType as Class<BaseViewModel>
        var model: BaseViewModel? = if (key != null) {
            // For the same key and class, the owner's store returns the same instance, creating
            // one with the default factory on first use.
            ViewModelProvider(owner).get(key, viewModelClass)
        } else {
            null
        }
        // Reached only when no key was given, in which case the store's default key for the class
        // is used.
        if (model == null) {
            model = ViewModelProvider(owner).get(viewModelClass)
        }
        return model
    }
}
