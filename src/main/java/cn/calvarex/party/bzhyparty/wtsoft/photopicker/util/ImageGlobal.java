/*
 * Holds the shared text source, plus the intent keys and request and result codes that the picker
 * screens and their callers exchange.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.util;

import cn.calvarex.party.bzhyparty.wtsoft.photopicker.interfaces.PhotoPickerTextFetcher;

/**
 * 静态常量类 包含常量的定义
 */

public class ImageGlobal {
    /**
     * Not final, so a caller can assign its own fetcher. ImageFetcher reads it for the limit toast
     * and the all-photos album name.
     */
    public static PhotoPickerTextFetcher TEXT_FETCHER = new DefaultTextFetcher();

    //内部Activity使用的常量
    public static final String ALBUM_POSITION = "album_position";
    public static final String AVAILABLE_SIZE = "available_size";

    // 在StartActivityForResult()用到的请求标识
    public static final int CHOOSE_IMG = 32629;
    // 在onActivityResult()用到的返回标识，表示图片选择完成
    public static final int CHOOSE_PHOTO_DONE = 33639;
    // 在onActivityResult()用到的返回标识，表示取消了图片选择
    public static final int CANCEL = 34649;

    //向外部发送的拍照请求
    public static final int TAKE_PHOTO = 31619;
    //拍摄获得的照片的路径
    public static final String TAKE_PHOTO_PATH = "take_photo_path";
    //从相册选择的照片的路径列表
    public static final String ALBUM_PHOTO_PATHS = "album_photo_paths";
}
