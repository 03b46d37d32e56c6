package cn.calvarex.party.bzhyparty.wtsoft.magnifier.interfaces;

import android.widget.ImageView;

/**
 * 图片加载器
 */
public interface PhotoLoader {
    /**
     * 加载图片
     *
     * @param imgView
     * @param position
     */
    void load(ImageView imgView, int position);

    /**
     * 清除图片加载器中关于视图的引用
     *
     * @param imgView
     * @param position
     */
    void clear(ImageView imgView, int position);
}
