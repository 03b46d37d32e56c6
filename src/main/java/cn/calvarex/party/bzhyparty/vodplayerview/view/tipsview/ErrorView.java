/*
 * Lays out a centered message and a retry link in a vertical column; the owner controls its
 * visibility, and a retry click reaches the listener only after one is set.
 */
package cn.calvarex.party.bzhyparty.vodplayerview.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 播放出错提示：一行提示文字和一个重试按钮，重试交给 OnRetryClickListener。
 */
public class ErrorView extends LinearLayout {
    private OnRetryClickListener mOnRetryClickListener;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView msg = new TextView(context);
        msg.setTextColor(Color.WHITE);
        msg.setText("视频加载失败");
        addView(msg);
        TextView retry = new TextView(context);
        retry.setTextColor(Color.parseColor("#4FA0FF"));
        retry.setText("重试");
        // 10dp in px, which enlarges the retry text's touch area.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        retry.setPadding(pad, pad, pad, pad);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing.
                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onRetryClick();
                }
            }
        });
        addView(retry);
    }

    public void setOnRetryClickListener(OnRetryClickListener l) {
        mOnRetryClickListener = l;
    }
}
