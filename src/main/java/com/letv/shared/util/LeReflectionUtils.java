package com.letv.shared.util;

import java.lang.reflect.Field;

/**
 * Reads and writes fields that a class keeps to itself, looking them up in the object's class and
 * its superclasses. A field that cannot be found or reached reads as null and is not written.
 */
public class LeReflectionUtils {

    private static Field getField(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    public static Object getFieldValue(Object object, String fieldName) {
        Field field = getField(object, fieldName);
        try {
            return field == null ? null : field.get(object);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    public static void setFieldValue(Object object, String fieldName, Object value) {
        Field field = getField(object, fieldName);
        try {
            if (field != null) {
                field.set(object, value);
            }
        } catch (IllegalAccessException e) {
            // left as it is
        }
    }
}
