package cn.calvarex.party.bzhyparty.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * 首页轮播图：图片下方一行标题，过长时以省略号结尾
 */
public class MyTextSliderView extends BaseSliderView {

    public MyTextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        TextView description = (TextView) v.findViewById(R.id.description);
        description.setSingleLine(true);
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setText(getDescription());
        bindEventAndShow(v, target);
        return v;
    }
}
