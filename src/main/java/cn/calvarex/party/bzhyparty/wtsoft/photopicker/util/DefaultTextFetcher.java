/*
 * Gives the built-in Chinese text for every prompt of the picker as fixed strings, and always
 * turns on the album item hint.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.util;

import cn.calvarex.party.bzhyparty.wtsoft.photopicker.interfaces.PhotoPickerTextFetcher;

/**
 * 文字提示类的默认获取类
 */

public class DefaultTextFetcher implements PhotoPickerTextFetcher {
    @Override
    public String checkPhotoText() {
        return "从相册选择";
    }

    @Override
    public String photoEmptyHint() {
        return "没有照片";
    }

    @Override
    public String albumEmptyHint() {
        return "没有读取到相册";
    }

    @Override
    public String completeText() {
        return "完成";
    }

    @Override
    public String cancelText() {
        return "取消";
    }

    @Override
    public String allPhotoText() {
        return "所有照片";
    }

    @Override
    public String takePhotoText() {
        return "拍  照";
    }

    @Override
    public String pickerCancelText() {
        return "取  消";
    }

    /**
     * Shown as prefix, then the limit, then the suffix, so with a limit of 9 the toast reads
     * 最多选择9张图片.
     */
    @Override
    public String maxNumHintPrefix() {
        return "最多选择";
    }

    @Override
    public String maxNumHintSuffix() {
        return "张图片";
    }

    @Override
    public String albumText() {
        return "相册";
    }

    /**
     * Paired with albumSingleItemHintSuffix around the selected count of one album.
     */
    @Override
    public String albumSingleItemHintPrefix() {
        return "已选";
    }

    @Override
    public String albumSingleItemHintSuffix() {
        return "张";
    }

    /**
     * Paired with albumTotalItemHintSuffix around the count selected across all photos.
     */
    @Override
    public String albumTotalItemHintPrefix() {
        return "共选";
    }

    @Override
    public String albumTotalItemHintSuffix() {
        return "张";
    }

    @Override
    public boolean isShowAlbumItemHint() {
        return true;
    }

    @Override
    public String takePermissionHint() {
        // Shown when camera or storage permission has not been granted.
        return "未授予拍照或存储权限，请在设置中打开权限后再试";
    }
}
