package com.quavafen.callmodule.data.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import io.objectbox.Property;

/**
 * Names for the ObjectBox model. The generated classes hide their entity and property names, and
 * the store rejects empty ones; the classes and their fields name them instead: an entity by its
 * class, a property by the field of its "_" class (named after the entity's own field).
 */
final class ModelNames {

    private ModelNames() {
    }

    static String entity(Class<?> entityClass) {
        return entityClass.getSimpleName();
    }

    /** The name of the property with the given ordinal, as the "_" class declares it. */
    static String property(Class<?> infoClass, int ordinal) {
        int index = 0;
        for (Field field : infoClass.getDeclaredFields()) {
            if (field.getType() == Property.class && Modifier.isStatic(field.getModifiers())
                    && !field.getName().startsWith("__")) {
                if (index == ordinal) {
                    return field.getName();
                }
                index++;
            }
        }
        throw new IllegalArgumentException(infoClass.getName() + " has no property " + ordinal);
    }
}
