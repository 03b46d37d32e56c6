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
     * @param url
     */
    void load(ImageView imgView, int url);

    /**
     * 清除图片加载器中关于视图的引用
     *
     * @param imgView
     * @param url
     */
    void clear(ImageView imgView, int url);
}
