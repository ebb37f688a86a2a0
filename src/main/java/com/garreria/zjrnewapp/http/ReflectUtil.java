/*
 * Reads the actual type arguments a class gives its generic superclass, e.g. for Foo extends
 * Bar<String>, index 0 gives String.
 */
package com.garreria.zjrnewapp.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具类，用于通过反射获得类的泛型参数类型
 */
public class ReflectUtil {

    /**
     * 通过反射获得类的完整泛型信息
     */
    public static Type[] getTypeArguments(Class<?> clazz) {
        // The cast throws ClassCastException when the superclass is not parameterized; only a null
        // class gives null.
        return clazz != null ? ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments() : null;
    }

    /**
     * 通过反射获得某个类某个泛型参数的具体Type
     */
    public static Type getTypeArgument(Class<?> clazz, int index) {
        Type[] types = getTypeArguments(clazz);
        return (types != null && index >= 0 && types.length > index) ? types[index] : null;
    }
}
