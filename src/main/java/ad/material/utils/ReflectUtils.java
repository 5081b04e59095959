/*
 * Reflection helpers for the material search: two collect the declared fields or methods of a
 * class and of its ancestors while the Check approves each ancestor, and two look up one field by
 * name, the second climbing the class hierarchy.
 */
package ad.material.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class ReflectUtils {

    public static void getAllField(Class<?> clazz, MaterialUtils.Check check, List<Field> fields) {
        Field[] fs = clazz.getDeclaredFields();
        Collections.addAll(fields, fs);

        // The walk stops at the first superclass that isValidObj rejects, even if ancestors above
        // it would pass.
        boolean hasSuperClass = clazz.getSuperclass() != null && check.isValidObj(clazz.getSuperclass());

        if (hasSuperClass) {
            // The recursive call adds the superclass's fields, once.
            getAllField(clazz.getSuperclass(), check, fields);
        }
    }

    /**
     * Same walk as getAllField, for declared methods.
     */
    public static void getAllMethod(Class<?> clazz, MaterialUtils.Check check, List<Method> methods) {
        Method[] ms = clazz.getDeclaredMethods();
        Collections.addAll(methods, ms);

        boolean hasSuperClass = clazz.getSuperclass() != null && check.isValidObj(clazz.getSuperclass());

        if (hasSuperClass) {
            getAllMethod(clazz.getSuperclass(), check, methods);
        }
    }

    /**
     * Returns null instead of throwing when this class does not itself declare the field;
     * inherited fields are not seen here.
     */
    public static Field getFiled(Class<?> clazz, String fieldName) {
        Field field = null;

        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException pE) {
        }

        return field;

    }

    public static Field getFiledAll(Class<?> clazz, String fieldName) {
        Field field = null;

        while (clazz != null) {
            field = getFiled(clazz, fieldName);

            if (field != null) {
                break;
            }

            clazz = clazz.getSuperclass();

            // Ends the climb before Object is searched, comparing by class name.
            if (clazz != null && Object.class.getName().equals(clazz.getName())) {
                clazz = null;
            }
        }

        return field;

    }

}
