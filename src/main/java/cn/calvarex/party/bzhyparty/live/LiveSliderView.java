/*
 * Builds one carousel slide: a cover image loaded by Picasso, a title, and a viewer count that
 * reads 0 when it is empty or null. getView inflates a fresh layout on every call, then hands the
 * view and image to bindEventAndShow from the slider library's base class.
 */
package cn.calvarex.party.bzhyparty.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;

/**
 * <p/>
 * Description: 直播轮播item
 */

public class LiveSliderView extends BaseSliderView {
    private String mTitle;
    private String mImagePath;
    private String mWatchNum;

    public LiveSliderView(Context context, String imgUrl, String title, String watchNum) {
        super(context);
        mTitle = title;
        mImagePath = imgUrl;
        mWatchNum = watchNum;
    }

    @Override
    public View getView() {
        // Inflated with no parent, so layout params from the root of the layout file are not
        // applied.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_slider, null);
        ImageView ivLiveIntro = (ImageView) v.findViewById(R.id.ivLiveIntro);
        Picasso.with(getContext()).load(mImagePath).into(ivLiveIntro);

        TextView tvLiveTitle = (TextView) v.findViewById(R.id.tvLiveTitle);
        tvLiveTitle.setText(mTitle);
        TextView tvWatchNum = (TextView) v.findViewById(R.id.tvWatchNum);
        tvWatchNum.setText(TextUtils.isEmpty(mWatchNum) ? "0" : mWatchNum);
        bindEventAndShow(v, ivLiveIntro);
        return v;
    }
}
