/*
 * Builds a data object by reflection, copying each JSON key whose name matches a declared field.
 * Fields that hold nested objects go back through the same method.
 */
package com.od.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 按字段名把JSON填进数据类（ODData及其内部类）
 */
public class ODJSONHelper {

    public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
        return parseObject(new JSONObject(json), clazz);
    }

    /**
     * clazz needs a no-arg constructor that newInstance can reach; failures to create or set are
     * rethrown as JSONException naming the class.
     */
    public static <T> T parseObject(JSONObject json, Class<T> clazz) throws JSONException {
        try {
            T object = clazz.newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                String name = field.getName();
                // Static and synthetic fields, and keys that are absent or JSON null, are skipped,
                // so those fields keep their constructor defaults.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || json.isNull(name)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                if (type == int.class) {
                    field.setInt(object, json.getInt(name));
                } else if (type == double.class) {
                    field.setDouble(object, json.getDouble(name));
                } else if (type == String.class) {
                    field.set(object, json.getString(name));
                } else {
                    // Only int, double and String are read as values; any other field type must be
                    // a JSON object in the input, or getJSONObject throws.
                    field.set(object, parseObject(json.getJSONObject(name), type));
                }
            }
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new JSONException(clazz.getName() + "无法解析: " + e);
        }
    }
}
