package goaz.social;

import android.support.annotation.Nullable;

import java.lang.reflect.Field;

public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * Field declared on the class or one of its superclasses with this name and a type assignable
     * to the given one, or null.
     */
    @Nullable
    public static Field findField(Class<?> clazz, String name, Class<?> type) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && type.isAssignableFrom(field.getType())) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * Value of the field on the target. The field must be accessible.
     */
    public static Object getField(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
