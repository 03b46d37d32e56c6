package cn.calvarex.party.bzhyparty.wtsoft.magnifier.interfaces;

import android.widget.ImageView;

/**
 * Class Name HideViewGetter
 */
public interface HideViewGetter {
    /**
     * 获得不可见的view
     *
     * @param position 位置
     * @return 图片控件
     */
    ImageView getHideView(int position);
}
