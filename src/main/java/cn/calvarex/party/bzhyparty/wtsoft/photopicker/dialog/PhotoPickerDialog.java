/*
 * Shows a bottom dialog with three choices: take a photo, pick from the album, or cancel. On
 * creation it inflates the layout, binds the buttons and labels them from TEXT_FETCHER, attaches
 * click handling, and registers slide animations for the content panel. The camera choice asks for
 * camera and storage permissions, while the album choice asks for storage only. Both choices
 * launch from the host activity, so their results come back through the activity and
 * PhotoPicker.handleResult, not here. Cancel, a tap on the shadow, or a denied camera permission
 * give the callback null directly.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.wtsoft.base.BaseDialog;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.activity.AlbumsActivity;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.interfaces.PhotoPickerCallback;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.util.ImageGlobal;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ToastUtils;
import cn.calvarex.party.bzhyparty.wtsoft.utils.permission.PermissionCallback;
import cn.calvarex.party.bzhyparty.wtsoft.utils.permission.PermissionUtil;

import java.io.File;

public class PhotoPickerDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Package-private, and set by PhotoPicker.show before the dialog is shown.
     */
    PhotoPickerCallback photoPickerCallback;

    View shadow;
    Button takePhotoBt;
    Button checkPhotoBt;
    Button cancelBt;
    LinearLayout contentLl;

    @Override
    public View createDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.photo_picker_dialog, container, false);

        // bindView must run first, because the listener and animation setup use the fields it
        // fills.
        bindView(dialogView);
        initListener();
        initAnimation();

        return dialogView;
    }

    private void bindView(View dialogView) {
        shadow = dialogView.findViewById(R.id.shadow);
        takePhotoBt = (Button) dialogView.findViewById(R.id.take_photo_bt);
        checkPhotoBt = (Button) dialogView.findViewById(R.id.check_photo_bt);
        cancelBt = (Button) dialogView.findViewById(R.id.cancel_bt);
        contentLl = (LinearLayout) dialogView.findViewById(R.id.content_ll);

        takePhotoBt.setText(ImageGlobal.TEXT_FETCHER.takePhotoText());
        checkPhotoBt.setText(ImageGlobal.TEXT_FETCHER.checkPhotoText());
        cancelBt.setText(ImageGlobal.TEXT_FETCHER.pickerCancelText());
    }

    private void initListener() {
        takePhotoBt.setOnClickListener(this);
        checkPhotoBt.setOnClickListener(this);
        shadow.setOnClickListener(this);
        cancelBt.setOnClickListener(this);
    }

    private void initAnimation() {
        // The enter animation slides the panel up from one full panel height below its resting
        // place over 100 ms, with an overshoot. The exit animation is the reverse, accelerating
        // downward.
        Animation enterAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        enterAnim.setDuration(100);
        enterAnim.setInterpolator(new OvershootInterpolator());

        Animation exitAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        );
        exitAnim.setDuration(100);
        exitAnim.setInterpolator(new AccelerateInterpolator());

        addAnimation(contentLl, enterAnim, exitAnim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.take_photo_bt) {
            PermissionUtil.with(this).camera().storage().callback(new PermissionCallback() {
                @Override
                public void callback(String[] deniedPermissions) {

                    // The camera starts only when no permission was denied, that is, when the
                    // denied array is empty.
                    if (PermissionUtil.arrayIsEmpty(deniedPermissions)) {
                        startCamera();
                    } else {
                        ToastUtils.show(ImageGlobal.TEXT_FETCHER.takePermissionHint());
                        if (photoPickerCallback != null) {
                            photoPickerCallback.onPickerOver(null);
                        }
                    }
                    // The dialog closes whether or not the camera was launched.
                    dismiss();
                }
            }).request();

        } else if (v.getId() == R.id.check_photo_bt) {
            PermissionUtil.with(this).storage().callback(new PermissionCallback() {
                @Override
                public void callback(String[] deniedPermissions) {
                    // Opens the album screen and closes the dialog once the permission request
                    // completes.
                    startAlbum();
                    dismiss();
                }
            }).request();

        } else if (v.getId()==R.id.cancel_bt || v.getId() == R.id.shadow) {
            // Closing the dialog without a choice still reports a finished pick with null.
            if (photoPickerCallback != null)
                photoPickerCallback.onPickerOver(null);
            dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.handleResult(requestCode, permissions, grantResults);
    }

    private void startCamera() {
        // Also records the file as PhotoPicker's lastPhoto, which handleResult later returns on
        // success.
        File file = PhotoPicker.get().createNewPhotoFile();

        Uri uri;
        // API 23 and below use a plain file URI. Newer versions need a FileProvider content URI
        // whose authority is the package name plus this suffix, and it must match a declared
        // provider.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".photopicker.util.PhotoFileProvider", file);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // These flags let the camera app write the captured image into the URI and read it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Started from the activity rather than the fragment, so the result arrives in the
        // activity's onActivityResult under TAKE_PHOTO.
        getActivity().startActivityForResult(intent, ImageGlobal.TAKE_PHOTO);
    }

    private void startAlbum() {
        Intent intent = new Intent(getActivity(), AlbumsActivity.class);
        // Passes the available_size argument on to AlbumsActivity when PhotoPicker.show set one.
        if (getArguments()!=null)
            intent.putExtras(getArguments());
        getActivity().startActivityForResult(intent, ImageGlobal.CHOOSE_IMG);
    }
}
