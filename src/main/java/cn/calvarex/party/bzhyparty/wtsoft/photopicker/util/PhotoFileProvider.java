package cn.calvarex.party.bzhyparty.wtsoft.photopicker.util;

import android.support.v4.content.FileProvider;

/**
 * 处理图片选择器的文件提供类
 */

public class PhotoFileProvider extends FileProvider {
}
