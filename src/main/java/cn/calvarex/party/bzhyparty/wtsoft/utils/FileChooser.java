/*
 * Lets the app pick any openable file through the system chooser and turns the choice into a file
 * path. A caller sets a callback on the shared instance from get() and then calls open(). The host
 * Activity must forward onActivityResult to handleResult. handleResult drops the instance,
 * converts the returned Uri with toPath, and calls the callback once with a path or null. For
 * content Uris the path names a copy in the cache directory, not the provider's file.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件选择器：打开系统的文件选择界面，结果从宿主Activity的onActivityResult交给handleResult后回调文件路径
 */
public class FileChooser {

    /**
     * handleResult uses this code to tell the chooser's result apart from other results of the
     * same Activity.
     */
    private static final int CHOOSE_FILE_REQUEST = 36669;

    /**
     * Shared by get() and handleResult. It is set to null once a result is handled, so the next
     * get() builds a fresh chooser with no leftover callback.
     */
    private static FileChooser instance;
    private Callback callback;

    public interface Callback {
        /**
         * @param path 选中文件的路径，取消或失败时为null
         */
        void onOver(String path);
    }

    private FileChooser() {
    }

    public static FileChooser get() {
        if (instance == null) instance = new FileChooser();
        return instance;
    }

    public FileChooser callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), CHOOSE_FILE_REQUEST);
    }

    /**
     * 只处理选择文件的请求码；回调后清除，每次选择只回调一次
     */
    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != CHOOSE_FILE_REQUEST || instance == null) return;
        Callback cb = instance.callback;
        // The instance is cleared before the callback runs, so a callback that opens another
        // chooser gets a new instance that this call will not erase.
        instance = null;
        String path = null;
        // A cancelled or empty result leaves path null, and the callback still receives it.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            path = toPath(activity, data.getData());
        }
        if (cb != null) {
            cb.onOver(path);
        }
    }

    /**
     * file://直接取路径；content://复制到缓存目录（保留原文件名）后返回副本路径
     */
    private static String toPath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        // If the provider gives no display name, the current time in milliseconds becomes the file
        // name.
        if (name == null) name = String.valueOf(System.currentTimeMillis());
        // getName() keeps only the last path segment, so a display name like "a/b.pdf" becomes
        // b.pdf directly in the cache directory. An older cached file with the same name is
        // overwritten.
        File file = new File(activity.getCacheDir(), new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            // If the resolver opens no stream, nothing is copied and the callback gets null.
            if (in == null) return null;
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
