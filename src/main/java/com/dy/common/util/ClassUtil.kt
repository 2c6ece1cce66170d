/*
 * Scans the type arguments of a class's direct generic superclass and returns the first one that
 * is a subtype of a given class, which is used to find a ViewModel type argument.
 */
package com.dy.common.util

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

object ClassUtil {
    fun <T> getGenericClass(clazz:Class<*>,prop:Class<*>):Class<T>?{
        clazz.genericSuperclass?.let {
            if (it is ParameterizedType) {
                for (type in it.actualTypeArguments) {
                    val typeClass = type as? Class<T> ?: continue
                    if (prop.isAssignableFrom(typeClass)) return typeClass
                }
            }
        }
        return null
    }

    /** 获取 viewModel类 */
    fun <T> getViewModelClass(any:Any): Class<T>? {
        val  clazz = getGenericClass<T>(any.javaClass,ViewModel::class.java)
        // The bare ViewModel base class is treated as no match.
        if (clazz == null || clazz == ViewModel::class.java) return null
        return clazz
    }

}
