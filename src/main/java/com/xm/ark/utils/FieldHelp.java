package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取对象的字段
 */
public final class FieldHelp {

    private FieldHelp() {
    }

    /**
     * 读取 {@code target} 在 {@code declaringClass} 中声明的字段 {@code fieldName} 的值
     */
    public static Object getField(Object target, Class<?> declaringClass, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = declaringClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
