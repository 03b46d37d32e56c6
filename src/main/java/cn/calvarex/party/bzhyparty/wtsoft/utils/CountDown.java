/*
 * Runs a 60-second countdown with one-second ticks on a TextView. Callers get an instance from
 * with() and start it with CountDownTimer.start(). Each tick disables the view and shows the
 * seconds left. onFinish restores the text captured at construction and enables the view again.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的60秒倒计时：计时中不可点击并显示剩余秒数，结束后恢复原文字并可再次点击
 */
public class CountDown extends CountDownTimer {

    private static final long TOTAL = 60 * 1000L;
    private static final long INTERVAL = 1000L;

    private final TextView textView;
    private final CharSequence originalText;

    private CountDown(TextView textView) {
        super(TOTAL, INTERVAL);
        this.textView = textView;
        // The text is captured here, so with() must be called while the view still shows its
        // normal label.
        this.originalText = textView.getText();
    }

    public static CountDown with(TextView textView) {
        return new CountDown(textView);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        // The seconds are rounded up. With 59001 ms left, (59001+999)/1000 = 60, so the first tick
        // reads 60 rather than 59. With 1000 ms left it shows 1.
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(originalText);
        textView.setEnabled(true);
        textView.setClickable(true);
    }
}
