// Stand-in for PhotoPicker's picker screen (me.iwf.photopicker): opens the system image picker, copies the picked images into the cache folder and returns their paths under PhotoPicker.KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the system picker is already open
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount() > 1);
        if (!getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            try {
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && paths.size() < maxCount(); i++) {
                        paths.add(copyToCache(clip.getItemAt(i).getUri(), i));
                    }
                } else if (data.getData() != null) {
                    paths.add(copyToCache(data.getData(), 0));
                }
            } catch (IOException e) {
                Log.e("PhotoPicker", "cannot read the picked image", e);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        }
        finish();
    }

    private int maxCount() {
        return getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1);
    }

    // A content Uri has no file path of its own: the picked image is copied to a file the app can read and upload.
    private String copyToCache(Uri uri, int index) throws IOException {
        File file = new File(getCacheDir(), "photopicker_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
