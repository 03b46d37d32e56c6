/*
 * Thin static wrappers that convert between JSON and objects using the Gson returned by
 * GsonHandler.getGson().
 */
package cn.calvarex.party.bzhyparty.utils;

import cn.calvarex.party.bzhyparty.utils.gson.GsonHandler;

/**
 * JSON与对象互转
 */
public class GsonUtil {

    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonHandler.getGson().fromJson(json, clazz);
    }

    public static String toJsonString(Object object) {
        return GsonHandler.getGson().toJson(object);
    }
}
