/*
 * Callback interface that hands a result map to its single method onAction.
 */
package ad.material.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Searches an object graph by reflection for a value that passes a Check, by default a JSONObject
 * returned from a no-argument method. Each public entry point wraps the caller's Check so that
 * only objects whose class name contains a fixed package prefix are followed. It runs getInfo, and
 * if that yields null or an empty string it retries through getDefault, which swaps field and
 * method lookup and also accepts JSON text. getInfo reads every non-null field, skips objects
 * already in classList so cycles end, tries invoke on each value and recurses into it when that
 * finds nothing. The first match found is returned.
 */
public class MaterialUtils {

    /**
     * Strategy consulted throughout the search: check accepts a found value, isValidType filters
     * candidate field types or method return types, isValidObj decides which objects are descended
     * into and which superclasses are scanned, and useType picks the lookup mode as a bit mask.
     */
    public interface Check {

        public static final int FIELD = 1; // 查字段
        public static final int METHOD = 2;// 查方法

        default boolean check(Object value) {
            return value instanceof JSONObject;
        }

        default boolean isValidType(Class<?> clazz) {
            return clazz != null && clazz.getName().equals("org.json.JSONObject");
        }

        default boolean isValidObj(Class<?> cls) {
            return true;
        }

        /**
         * A value of zero makes getInfo return null at once; a value with the FIELD bit set reads
         * fields, and any other value calls methods.
         */
        default int useType() {
            return METHOD;
        }
    }

    /**
     * Runs the search restricted to the prefix tested below, falls back to getDefault when the
     * first pass yields null or an empty string, and logs the elapsed time.
     */
    public static Object getBaidu(Class<?> clazz, Object o, Check check) {
        long start = System.currentTimeMillis();

        // Delegates everything to the caller's Check except isValidObj, so the caller's own object
        // filter is replaced here.
        Check newCheck = new Check() {
            @Override
            public boolean check(Object value) {
                return check.check(value);
            }

            @Override
            public boolean isValidType(Class<?> clazz) {
                return check.isValidType(clazz);
            }

            @Override
            public boolean isValidObj(Class<?> cls) {
                String name = cls.getName();
                return name.contains("com.baidu");
            }

            @Override
            public int useType() {
                return check.useType();
            }
        };

        Log.d("Material", "baidu start ad = " + o);

        List<Object> classList = new ArrayList<>();
        Object result = getInfo(clazz, o, newCheck, classList);
        // Emptied so the fallback pass can revisit objects the first pass already marked as seen.
        classList.clear();

        // && binds tighter than ||, so this tests for null or an empty string; a non-empty string
        // or any other object is kept as the result.
        if (result == null || result instanceof String && ((String) result).length() == 0) {
            Log.d("Material", "baidu return value is empty, use default");
            result = getDefault(clazz, o, newCheck, classList);
        }

        Log.d("Material", "baidu end cost time = " + (System.currentTimeMillis() - start));

        return result;
    }

    /**
     * Same two passes as the other entry points, plus a third attempt through getByteDance2 when
     * both come back empty.
     */
    public static Object getByteDance(Class<?> clazz, Object o, Check check) {
        long start = System.currentTimeMillis();

        Check newCheck = new Check() {
            @Override
            public boolean check(Object value) {
                return check.check(value);
            }

            @Override
            public boolean isValidType(Class<?> clazz) {
                return check.isValidType(clazz);
            }

            @Override
            public boolean isValidObj(Class<?> cls) {
                String name = cls.getName();
                return name.contains("com.bytedance");
            }

            @Override
            public int useType() {
                return check.useType();
            }
        };

        Log.d("Material", "bytedance start ad = " + o);

        List<Object> classList = new ArrayList<>();
        Object result = getInfo(clazz, o, newCheck, classList);
        classList.clear();

        if (result == null || result instanceof String && ((String) result).length() == 0) {
            Log.d("Material", "bytedance return value is empty, use default");
            result = getDefault(clazz, o, newCheck, classList);
        }

        if (result == null || result instanceof String && ((String) result).length() == 0) {
            Log.d("Material", "bytedance return value is empty, use another");
            // The already wrapped Check is passed on, so the third attempt is limited to the same
            // prefix.
            result = getByteDance2(o, newCheck);
        }

        Log.d("Material", "bytedance end cost time = " + (System.currentTimeMillis() - start));

        return result;
    }

    /**
     * Finds field "h" on the ad's class or any superclass below Object and runs the two-pass
     * search on the object it holds. If the field is absent or holds null, the resulting exception
     * is caught and an empty string is returned.
     */
    public static Object getByteDance2(Object o, Check check) {
        long start = System.currentTimeMillis();

        try {
            // search the object held in field "h" instead of the ad itself
            Field filed = ReflectUtils.getFiledAll(o.getClass(), "h");
            filed.setAccessible(true);
            Object s = filed.get(o);

            Log.d("Material", "bytedance start ad = " + o);

            List<Object> classList = new ArrayList<>();
            Object result = getInfo(s.getClass(), s, check, classList);
            classList.clear();

            if (result == null || result instanceof String && ((String) result).length() == 0) {
                Log.d("Material", "bytedance return value is empty, use default");
                result = getDefault(s.getClass(), s, check, classList);
            }

            Log.d("Material", "bytedance end cost time = " + (System.currentTimeMillis() - start));

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Same two-pass search as the other entry points, limited to its own class-name prefix.
     */
    public static Object getGDT(Class<?> clazz, Object o, Check check) {
        long start = System.currentTimeMillis();

        Check newCheck = new Check() {
            @Override
            public boolean check(Object value) {
                return check.check(value);
            }

            @Override
            public boolean isValidType(Class<?> clazz) {
                return check.isValidType(clazz);
            }

            @Override
            public boolean isValidObj(Class<?> cls) {
                String name = cls.getName();
                return name.contains("com.qq");
            }

            @Override
            public int useType() {
                return check.useType();
            }
        };

        Log.d("Material", "gdt start ad = " + o);

        List<Object> classList = new ArrayList<>();
        Object result = getInfo(clazz, o, newCheck, classList);
        classList.clear();

        if (result == null || result instanceof String && ((String) result).length() == 0) {
            Log.d("Material", "gdt return value is empty, use default");
            result = getDefault(clazz, o, newCheck, classList);
        }

        Log.d("Material", "gdt end cost time = " + (System.currentTimeMillis() - start));

        return result;
    }

    /**
     * Second pass with a derived Check: a value passes if the original check accepts it or if it
     * is a string that parses into a JSONObject the original check accepts, String becomes an
     * allowed type, and the lookup mode is inverted.
     */
    private static Object getDefault(Class<?> clazz, Object o, Check check, List<Object> classList) {
        return getInfo(clazz, o, new Check() {
            @Override
            public boolean check(Object value) {
                if (check.check(value)) {
                    return true;
                }

                // also accept strings that parse as JSON
                try {
                    // A non-String value fails the cast and invalid JSON throws; both are caught
                    // and mean rejection. When a string is accepted, the search returns the string
                    // itself, not the parsed object.
                    JSONObject jsonObject = new JSONObject((String) value);
                    return check.check(jsonObject);
                } catch (Exception e) {

                }

                return false;
            }

            @Override
            public boolean isValidType(Class<?> clazz) {
                return check.isValidType(clazz) || clazz.getName().equals("java.lang.String") ;
            }

            @Override
            public boolean isValidObj(Class<?> cls) {
                return check.isValidObj(cls);
            }

            // XOR with 3 swaps the modes: METHOD (2) becomes 1, FIELD; FIELD (1) becomes 2; a
            // combined mask of 3 becomes 0, which makes getInfo return null at once.
            @Override
            public int useType() {
                // swap between field and method lookup
                return check.useType() ^  (Check.FIELD | Check.METHOD);
            }
        }, classList);
    }

    /**
     * Same two-pass search as the other entry points, limited to its own class-name prefix.
     */
    public static Object getKs(Class<?> clazz, Object o, Check check) {
        long start = System.currentTimeMillis();

        Check newCheck = new Check() {
            @Override
            public boolean check(Object value) {
                return check.check(value);
            }

            @Override
            public boolean isValidType(Class<?> clazz) {
                return check.isValidType(clazz);
            }

            @Override
            public boolean isValidObj(Class<?> cls) {
                String name = cls.getName();
                return name.contains("com.kwad");
            }

            @Override
            public int useType() {
                return check.useType();
            }
        };

        Log.d("Material", "ks start ad = " + o);

        List<Object> classList = new ArrayList<>();
        Object result = getInfo(clazz, o, newCheck, classList);
        classList.clear();

        if (result == null || result instanceof String && ((String) result).length() == 0) {
            Log.d("Material", "ks return value is empty, use default");
            result = getDefault(clazz, o, newCheck, classList);
        }

        Log.d("Material", "ks end cost time = " + (System.currentTimeMillis() - start));

        return result;
    }

    /**
     * Depth-first search over the fields of clazz and its approved superclasses, read from o. Each
     * new value whose class passes isValidObj is first searched with invoke and then recursed
     * into; the first non-null result is returned, else null.
     */
    public static Object getInfo(Class<?> clazz, Object o, Check check, List<Object> classList) {
        Object result = null;

        if (check.useType() == 0) {
            return result;
        }

        try {
            List<Field> fields = new ArrayList<>();
            // Fields of the starting class are always collected; isValidObj only limits which
            // superclasses are added and which field values are followed.
            ReflectUtils.getAllField(clazz, check, fields);

            for (Field field : fields) {
                field.setAccessible(true);

                Object obj = field.get(o);

                if (obj == null) {
                    continue;
                }

                if (!check.isValidObj(obj.getClass())) {
                    continue;
                }

                // contains compares with equals, so distinct objects that are equal also count as
                // visited; this list is what keeps cycles in the graph from recursing forever.
                if (classList.contains(obj)) {
                    continue;
                }

                // Added before recursing so a reference back to obj from deeper in the graph is
                // skipped.
                classList.add(obj);

                result = invoke(obj.getClass(), obj, check);

                if (result == null) {
                    result = getInfo(obj.getClass(), obj, check, classList);
                }

                if (result == null) {
                    continue;
                }

                return result;
            }

        } catch (Exception e) {
            // An exception ends the scan at this level; result is null here, because a non-null
            // result returns at once.
            Log.e("Material", "getInfo", e);
        }

        return result;
    }

    /**
     * Field mode whenever the FIELD bit is set, method mode otherwise.
     */
    private static Object invoke(Class<?> clazz, Object o, Check check) {
        if ((check.useType() & Check.FIELD) == Check.FIELD) {
            return invokeField(clazz, o, check);
        } else {
            return invokeMethod(clazz, o, check);
        }
    }

    /**
     * Returns the first value, from fields of clazz and its approved superclasses, whose declared
     * type passes isValidType and whose value passes check; null if none.
     */
    private static Object invokeField(Class<?> clazz, Object o, Check check) {
        Object result = null;

        try {
            List<Field> fields = new ArrayList<>();

            ReflectUtils.getAllField(clazz, check, fields);

            for (Field field : fields) {
                // Filters on the declared type, so with the default Check a field declared as
                // Object is skipped even when it holds a JSONObject.
                if (!check.isValidType(field.getType())) {
                    continue;
                }

                field.setAccessible(true);
                Object value = field.get(o);

                Log.d("Material", "value = " + value);

                if (!check.check(value)) {
                    continue;
                }

                Log.d("Material", "clazz = " + clazz.getName());
                Log.d("Material", "field = " + field.getName());

                result = value;

                return result;
            }

        } catch (Exception e) {
            Log.e("Material", "invokeField", e);
        }

        return result;
    }

    /**
     * Invokes zero-argument methods whose declared return type passes isValidType and returns the
     * first result accepted by check. The methods really run, so any side effects they have happen
     * during the search.
     */
    private static Object invokeMethod(Class<?> clazz, Object o, Check check) {
        Object result = null;

        try {
            List<Method> methods = new ArrayList<>();
            ReflectUtils.getAllMethod(clazz, check, methods);

            for (Method method : methods) {
                Class<?> returnType = method.getReturnType();

                // Only methods without parameters can be called, since no arguments are known.
                if (method.getParameterTypes().length != 0) {
                    continue;
                }

                if (!check.isValidType(returnType)) {
                    continue;
                }

                method.setAccessible(true);
                Object value = method.invoke(o);

                Log.d("Material", "value = " + value);

                if (!check.check(value)) {
                    continue;
                }

                Log.d("Material", "clazz = " + clazz.getName());
                Log.d("Material", "method = " + method.getName());

                result = value;

                return result;
            }
        } catch (Exception e) {
            // An exception from any invoked method ends the scan of this class and yields null.
            Log.e("Material", "invokeMethod", e);
        }

        return result;
    }

}
