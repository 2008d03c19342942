/*
 * Looks up classes and field values by name through reflection.
 */
package app.ads.util;

import java.lang.reflect.Field;

/**
 * 反射读取
 */
public class ReflectUtils {

    public static boolean isClassPresent(String className) {
        try {
            // forName also runs the class's static initializer; any failure, including linkage
            // errors, counts as absent.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 读取对象的字段值
     *
     * @param searchSuper 本类没有时是否在父类中查找
     */
    public static Object getFieldValue(Object target, String fieldName, boolean searchSuper) throws NoSuchFieldException, IllegalAccessException {
        // target must be non-null. Lookup starts at the runtime class, so the nearest declaration
        // of a shadowed name wins; interfaces are not searched.
        Class<?> cls = target.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                if (!searchSuper) {
                    throw e;
                }
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
