package cn.calvarex.party.bzhyparty.wtsoft.magnifier.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Class Name OnPhotoViewSetDrawableListener
 */
public interface OnPhotoViewSetDrawableListener {
    /**
     * 设置图片
     */
    Drawable onSetDrawable(Drawable drawable);
}
