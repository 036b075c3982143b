/*
 * Finds the view model class that a base activity or fragment subclass declares in its generic
 * superclass. Returns null when there is none or when it is AndroidViewModel or DefaultViewModel.
 */
package com.rensarix.lanzhi.submit.business.base;

import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewModelClassResolver {

    public static <T> Class<T> resolveViewModelClass(Object bearer) {
        // Only the object's own class is inspected; one level further down, a non-generic
        // superclass yields null.
        Class<T> viewModelClass = findTypeArgument(bearer.getClass(), AndroidViewModel.class);
        if (viewModelClass == null || viewModelClass == AndroidViewModel.class
                || viewModelClass == DefaultViewModel.class) {
            return null;
        }
        return viewModelClass;
    }

    // First type argument of the direct generic superclass that is assignable to base
    private static <T> Class<T> findTypeArgument(Class<?> clazz, Class<?> base) {
        Type genericSuperclass = clazz.getGenericSuperclass();
        if (genericSuperclass == null || !(genericSuperclass instanceof ParameterizedType)) {
            return null;
        }
        Type[] typeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
        for (Type type : typeArguments) {
            // Each argument must be a plain class; a type variable or parameterized argument fails
            // this cast. For example, from <FooViewModel, FooBinding>, FooViewModel is returned
            // because the binding class is not an AndroidViewModel.
            Class<?> typeClass = (Class<?>) type;
            if (base.isAssignableFrom(typeClass)) {
                return (Class<T>) typeClass;
            }
        }
        return null;
    }
}
