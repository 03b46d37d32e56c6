/*
 * Holds the settings for one pick as a single lazily created instance, which is configured through
 * a chain of calls and then shown as a PhotoPickerDialog. The expected order is get(), then
 * callback, size or textFetcher, then show(activity). The host activity must pass its activity
 * results to handleResult. That method turns a camera or album result into a photo list for the
 * callback, then discards the instance so the next get() starts fresh. Before launching the
 * camera, the dialog calls createNewPhotoFile, which records the target file as lastPhoto so a
 * successful capture can be reported.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import cn.calvarex.party.bzhyparty.wtsoft.photopicker.interfaces.PhotoPickerCallback;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.interfaces.PhotoPickerTextFetcher;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Photo;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.util.ImageGlobal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {
    private static PhotoPicker instance;
    /**
     * Number of photos that may be chosen. The default is 1, and a value of 0 means show() passes
     * no available_size argument.
     */
    private int availableSize = 1;
    private PhotoPickerCallback photoPickerCallback;
    private Photo lastPhoto;

    private PhotoPicker() {
    }

    /**
     * Makes sure the image directory exists, then builds a file name from the current time in
     * milliseconds. Any file already at that path is deleted, so the camera writes to an empty
     * target.
     */
    File createNewPhotoFile() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dangjianyun/images/";
        File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        String filepath = path + String.valueOf(System.currentTimeMillis()) + ".jpg";
        file = new File(filepath);

        if (file.exists()) {
            file.delete();
        }

        // Remembers the target path so that handleResult can report it once the camera returns
        // RESULT_OK.
        lastPhoto = new Photo();
        lastPhoto.setSourcePath(file.getAbsolutePath());
        return file;
    }

    public static PhotoPicker get() {
        // Created on first use; handleResult sets it back to null after delivering a result.
        if (instance == null) instance = new PhotoPicker();

        return instance;
    }

    public static void handleResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive with no picker in progress are ignored, and no callback runs.
        if (instance == null) {
            return;
        }

        switch (requestCode) {
            // A successful capture yields a list holding lastPhoto, or an empty list if none was
            // recorded. A cancelled or failed capture gives the callback null.
            case ImageGlobal.TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    List<Photo> photoList = new ArrayList<>();

                    if (instance.lastPhoto != null) {
                        photoList.add(instance.lastPhoto);
                    }

                    if (instance.photoPickerCallback != null) {
                        instance.photoPickerCallback.onPickerOver(photoList);
                    }
                } else {
                    if (instance.photoPickerCallback != null) {
                        instance.photoPickerCallback.onPickerOver(null);
                    }
                }
                break;
            // Same request code that PhotoPickerDialog.startAlbum uses. Only result code
            // CHOOSE_PHOTO_DONE carries the photo list; any other result gives the callback null.
            case ImageGlobal.CHOOSE_IMG:
                if (resultCode == ImageGlobal.CHOOSE_PHOTO_DONE) {
                    List<Photo> photoList = data.getParcelableArrayListExtra("album_photo_paths");
                    if (instance.photoPickerCallback != null) {
                        instance.photoPickerCallback.onPickerOver(photoList);
                    }
                } else {
                    if (instance.photoPickerCallback != null) {
                        instance.photoPickerCallback.onPickerOver(null);
                    }
                }
                break;
            default:
                break;
        }
        // Clears all state after any request code, so a later result cannot call the same callback
        // again.
        instance.lastPhoto = null;
        instance.photoPickerCallback = null;
        instance = null;
    }

    public PhotoPicker callback(PhotoPickerCallback photoPickerCallback) {
        this.photoPickerCallback = photoPickerCallback;
        return this;
    }

    public PhotoPicker size(int size) {
        availableSize = size;
        return this;
    }

    public PhotoPicker textFetcher(PhotoPickerTextFetcher fetcher) {
        // A null fetcher keeps the current one. The fetcher is static, so it changes the text for
        // every dialog and adapter that reads TEXT_FETCHER.
        if (fetcher != null)
            ImageGlobal.TEXT_FETCHER = fetcher;
        return this;
    }

    public void show(Activity activity) {
        PhotoPickerDialog dialog = new PhotoPickerDialog();
        if (availableSize != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("available_size", availableSize);
            dialog.setArguments(bundle);
        }
        // The dialog gets the callback directly so it can report a cancel or a permission denial
        // without going through handleResult.
        dialog.photoPickerCallback = photoPickerCallback;
        dialog.show(activity.getFragmentManager(), "PhotoPickerDialog");
    }
}
