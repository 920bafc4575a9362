/*
 * Part of the Realtime Database stand-in: turns values and beans into the tree's form (String,
 * Boolean, Long, Double, sorted maps) and back. A bean is stored by its public fields and getters,
 * and read back through its no-arg constructor, public fields and setters; stored fields that the
 * bean lacks are skipped.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

class ValueMapper {

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                map.put(String.valueOf(index++), toTree(item));
            }
        } else {
            try {
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Exclude.class)) {
                        map.put(field.getName(), toTree(field.get(value)));
                    }
                }
                for (Method method : value.getClass().getMethods()) {
                    // Only names starting with get count as getters here, whereas the SDK also
                    // reads boolean getters named with an is prefix.
                    String property = property(method, "get");
                    if (property != null && method.getParameterCount() == 0 && !method.getName().equals("getClass")
                            && !method.isAnnotationPresent(Exclude.class)) {
                        map.put(property, toTree(method.invoke(value)));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not store " + value.getClass().getName() + ": " + e);
            }
        }
        map.values().removeIf(v -> v == null);
        return map.isEmpty() ? null : map;
    }

    static <T> T fromTree(Object node, Class<T> type) {
        if (node == null) {
            return null;
        }
        if (type == Object.class) {
            return (T) plain(node);
        }
        if (type == String.class || type == Boolean.class || type == boolean.class) {
            if (type == String.class ? node instanceof String : node instanceof Boolean) {
                return (T) node;
            }
            throw new DatabaseException("Can't convert " + node.getClass().getName() + " to " + type.getName());
        }
        if (Number.class.isAssignableFrom(type) || type.isPrimitive()) {
            if (!(node instanceof Number)) {
                throw new DatabaseException("Can't convert " + node.getClass().getName() + " to " + type.getName());
            }
            Number number = (Number) node;
            // Fractional or out-of-range numbers are truncated here, whereas the SDK refuses to
            // turn a Double or a Long beyond 32 bits into an int and throws.
            if (type == Integer.class || type == int.class) {
                return (T) Integer.valueOf(number.intValue());
            }
            if (type == Double.class || type == double.class) {
                return (T) Double.valueOf(number.doubleValue());
            }
            if (type == Float.class || type == float.class) {
                return (T) Float.valueOf(number.floatValue());
            }
            return (T) Long.valueOf(number.longValue());
        }
        if (Map.class.isAssignableFrom(type)) {
            return (T) plain(node);
        }
        if (!(node instanceof Map)) {
            throw new DatabaseException("Can't convert " + node.getClass().getName() + " to " + type.getName());
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                set(bean, entry.getKey(), entry.getValue());
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException(type.getName() + " needs a public no-arg constructor: " + e);
        }
    }

    private static void set(Object bean, String key, Object node) throws ReflectiveOperationException {
        for (Field field : bean.getClass().getFields()) {
            if (field.getName().equals(key) && !Modifier.isStatic(field.getModifiers())) {
                field.set(bean, fromTree(node, field.getType()));
                return;
            }
        }
        // A stored key with no matching field or setter is dropped silently here, whereas the SDK
        // logs a warning for it unless the class carries IgnoreExtraProperties.
        for (Method method : bean.getClass().getMethods()) {
            if (key.equals(property(method, "set")) && method.getParameterCount() == 1) {
                method.invoke(bean, fromTree(node, method.getParameterTypes()[0]));
                return;
            }
        }
    }

    /** getYoutube_id gives youtube_id, setAuthorId gives authorId; other names give null. */
    private static String property(Method method, String prefix) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || !name.startsWith(prefix) || name.length() == prefix.length()) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        // Array-like data such as keys 0, 1 and 2 comes back as a map here, whereas the SDK's
        // getValue() gives a List for it.
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            copy.put(entry.getKey(), plain(entry.getValue()));
        }
        return copy;
    }
}
