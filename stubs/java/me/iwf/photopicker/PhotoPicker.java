// Stand-in for PhotoPicker (me.iwf.photopicker): start() opens PhotoPickerActivity, which lets the user pick from the device's images and returns their paths under KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PhotoPicker {
    public final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    final static String EXTRA_MAX_COUNT = "MAX_COUNT";
    final static String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Bundle mPickerOptionsBundle = new Bundle();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPickerOptionsBundle.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        /** The system image picker has no camera tile of its own. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        /** The system image picker shows its own previews. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        /** The result comes to activity.onActivityResult(requestCode, RESULT_OK, data with KEY_SELECTED_PHOTOS). */
        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class).putExtras(mPickerOptionsBundle), requestCode);
        }
    }
}
