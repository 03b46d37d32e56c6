package cn.calvarex.party.bzhyparty.view;

import android.content.Context;

import cn.calvarex.party.bzhyparty.utils.display.DisplayUtil;

/**
 * Glide图片变换：居中裁剪并把四个角都裁成圆角，半径以dp给出
 */
public class GlideRoundTransform extends RoundCornersTransformation {

    public GlideRoundTransform(Context context, int dp) {
        super(context, DisplayUtil.dp2px(context, dp), CornerType.ALL);
    }
}
