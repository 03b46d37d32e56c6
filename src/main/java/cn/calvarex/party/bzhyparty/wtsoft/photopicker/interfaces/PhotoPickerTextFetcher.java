/*
 * Supplies every piece of text the picker and album screens show, so a caller can swap in other
 * wording or languages. Several hints come as prefix and suffix pairs that the caller joins around
 * a number. isShowAlbumItemHint turns the per-album selected-count hint on or off.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.interfaces;

/**
 * 图片选择和相册的文字提示接口
 * <p>
 * 提供文字提示的接口，便于实现国际化和自定义多语言
 */
public interface PhotoPickerTextFetcher {
    //选择照片
    String checkPhotoText();

    //当图片为空时提供的提示
    String photoEmptyHint();

    //当相册为空时提供的提示
    String albumEmptyHint();

    //完成按钮
    String completeText();

    //取消按钮
    String cancelText();

    //所有照片
    String allPhotoText();

    //拍摄按钮
    String takePhotoText();

    //取消按钮
    String pickerCancelText();

    //达到最大地数地提示
    String maxNumHintPrefix();

    String maxNumHintSuffix();

    //相册
    String albumText();

    //已选文字提示（相册内）
    String albumSingleItemHintPrefix();

    String albumSingleItemHintSuffix();

    //已选文字提示（所有照片）
    String albumTotalItemHintPrefix();

    String albumTotalItemHintSuffix();

    boolean isShowAlbumItemHint();

    String takePermissionHint();
}
