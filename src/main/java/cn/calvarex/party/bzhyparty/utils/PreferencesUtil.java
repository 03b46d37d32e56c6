/*
 * Wraps the app's private "config" preferences: strings are stored as they are and lists as Gson
 * JSON text. getList reverses putList when it is given the element class.
 */
package cn.calvarex.party.bzhyparty.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 应用配置的本地存储（启动图地址、搜索历史等），列表以JSON保存
 */
public class PreferencesUtil {

    private static final String NAME = "config";

    private final Context context;

    public PreferencesUtil(Context context) {
        this.context = context;
    }

    /**
     * Looked up on each call instead of cached; for the same name the system hands back the same
     * preferences object.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 保存的值，没有时返回""
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * @return 保存的列表，没有时返回null
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        String json = preferences().getString(key, null);
        if (json == null) {
            return null;
        }
        // The element type is built at run time from clazz, because List<T> carries no class; a
        // stored value that is not a JSON array fails to parse here.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public <T> void putList(String key, List<T> list) {
        putString(key, new Gson().toJson(list));
    }
}
