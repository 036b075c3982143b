/*
 * Finds the ViewModel class that a fragment names in its direct superclass's type arguments, so
 * BaseFragment can create it.
 */
package com.quaravel.libs.common.kotlin.utils

import androidx.lifecycle.ViewModel
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import java.lang.reflect.ParameterizedType

/**
 * 具体类的反射处理
 */
object ClassUtil {
    /**
     * 根据 obj 推断 具体的 T;
     */
    fun <T> getGenericClass(obj: Any): Class<T>? {
        val tViewModelClass = findGenericClass<T>(obj.javaClass , ViewModel::class.java)
        // ViewModel and BaseViewModel2 themselves become null, so callers create nothing for them.
        return if ((tViewModelClass == ViewModel::class.java||tViewModelClass== BaseViewModel2::class.java)) null else tViewModelClass
    }

    private fun <T> findGenericClass(clazz: Class<*>, expectedSuperClass: Class<*>): Class<T>? {
        val genericSuperclass = clazz.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            val actualTypeArguments = genericSuperclass.actualTypeArguments
            // Example: for F : BaseFragment<MainVM, FBinding>() the arguments are [MainVM,
            // FBinding], and MainVM, the first one assignable to ViewModel, is returned.
            for (actual in actualTypeArguments) {
                val actualClazz = actual as Class<T>
                if (expectedSuperClass.isAssignableFrom(actualClazz)) {
                    return actualClazz
                }
            }
        }
        return null
    }
}
