package cn.calvarex.party.bzhyparty.utils.time;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮倒计时：计时中不可点击并显示剩余秒数，结束后恢复可点击
 */
public class TimeCountButtonUtil extends CountDownTimer {

    private final Activity activity;
    private final Button button;
    private final CharSequence originalText;

    /**
     * @param seconds  倒计时秒数
     * @param interval 刷新间隔（毫秒）
     */
    public TimeCountButtonUtil(Activity activity, long seconds, long interval, Button button) {
        super(seconds * 1000, interval);
        this.activity = activity;
        this.button = button;
        this.originalText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(originalText);
        button.setEnabled(true);
    }
}
