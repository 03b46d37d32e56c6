/*
 * Shows a one-off text hint that fades in, stays for a while, then fades out and hides itself.
 * showQueryHint chains two alpha animations through listeners: the end of the fade-in starts the
 * fade-out. The end of the fade-out hides the text and clears the isPlayAnim flag. While that flag
 * is set, further calls are dropped rather than queued.
 */
package cn.calvarex.party.bzhyparty.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;

public class FlowerGiftView extends LinearLayout {
    private TextView tvQueryResultHint ;//送鲜花结果提醒

    /**
     * Set true when a run starts and reset to false only in the fade-out's end callback.
     */
    private Boolean isPlayAnim = false ;//送鲜花结果提醒是否播放动画
    public FlowerGiftView(Context context) {
        super(context);
        init() ;
    }

    public FlowerGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init() ;
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this LinearLayout, so
        // findViewById below can find the child.
        inflate(getContext(),R.layout.layout_query_hint,this);
        tvQueryResultHint = (TextView) findViewById(R.id.tvQueryResultHint);
    }


    /**
     * 显示鲜花结果提醒
     */
    public void showQueryHint(String msg,long fadeIn,long fadeOutDuration,long fadeOutStartOffset) {
        // A hint that arrives during a running animation is dropped entirely and is not kept for
        // later.
        if (isPlayAnim){

            return;
        }

        tvQueryResultHint.setText("");
        tvQueryResultHint.setVisibility(VISIBLE);

        tvQueryResultHint.setText(msg);

        isPlayAnim = true ;
        //结果动画
        //进入
        final AlphaAnimation fadeInAlphaAnimation = new AlphaAnimation(0, 1);
        // All three times are in milliseconds. The text stays visible for about fadeIn +
        // fadeOutStartOffset + fadeOutDuration. For example, 300, 2000 and 500 give about 2800 ms.
        fadeInAlphaAnimation.setDuration(fadeIn);
        // Keeping the final alpha holds the text fully opaque while the fade-out waits out its
        // start offset.
        fadeInAlphaAnimation.setFillAfter(true);
        fadeInAlphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        //停留一段时间后消失
        final AlphaAnimation alphaAnimationFadeOut = new AlphaAnimation(1, 0);
        // The fade-out is started at the end of the fade-in, so this offset acts as the time the
        // text stays fully shown.
        alphaAnimationFadeOut.setStartOffset(fadeOutStartOffset);
        alphaAnimationFadeOut.setFillAfter(true);
        alphaAnimationFadeOut.setDuration(fadeOutDuration);
        alphaAnimationFadeOut.setInterpolator(new AccelerateDecelerateInterpolator());

        final Animation.AnimationListener fadeInAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {

                // Chaining here makes the fade-out begin only after the fade-in completes.
                tvQueryResultHint.startAnimation(alphaAnimationFadeOut);

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };


        final Animation.AnimationListener fadeOutAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE removes the hint from layout once faded, and clearing the flag lets the
                // next call animate.
                tvQueryResultHint.setVisibility(View.GONE);
                isPlayAnim = false ;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        fadeInAlphaAnimation.setAnimationListener(fadeInAnimationListener);

        alphaAnimationFadeOut.setAnimationListener(fadeOutAnimationListener);


        tvQueryResultHint.startAnimation(fadeInAlphaAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running hint animation when the view leaves the window.
        tvQueryResultHint.clearAnimation();
    }
}
