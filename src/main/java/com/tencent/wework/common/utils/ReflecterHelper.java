package com.tencent.wework.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection on declared (also private) members, searched from the class up its superclasses.
 */
public class ReflecterHelper {

    private ReflecterHelper() {
    }

    /** The accessible field name declared by clazz or one of its superclasses. */
    public static Field getDeclaredField(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(clazz.getName() + "." + name);
    }

    /**
     * The accessible method name(parameterTypes) declared by the object's class or one of its
     * superclasses.
     */
    public static Method getDeclaredMethod(Object object, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        Class<?> clazz = object.getClass();
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + name);
    }
}
