/*
 * Creates one Gson instance when the class loads and hands that same object to every caller.
 */
package cn.calvarex.party.bzhyparty.utils.gson;

import com.google.gson.Gson;

/**
 * 共用的Gson实例
 */
public class GsonHandler {

    private static final Gson gson = new Gson();

    private GsonHandler() {
    }

    public static Gson getGson() {
        return gson;
    }
}
