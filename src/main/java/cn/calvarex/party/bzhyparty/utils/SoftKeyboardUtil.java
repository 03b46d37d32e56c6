/*
 * Reports soft keyboard changes by listening to global layouts on the activity's decor view. Each
 * time, it compares the view's height with the bottom of the visible window frame.
 */
package cn.calvarex.party.bzhyparty.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起（根据窗口可见区域的高度变化判断）
 */
public class SoftKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    private SoftKeyboardUtil() {
    }

    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout always reports, even when the keyboard is hidden
            // and the height is 0.
            private int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getHeight();
                // Example: a window 1920 px high with the visible bottom at 1100 gives 820 px
                // covered; 820 > 384 (1920/5), so the keyboard counts as shown.
                int keyboardHeight = height - rect.bottom;
                if (keyboardHeight != previousKeyboardHeight) {
                    previousKeyboardHeight = keyboardHeight;
                    // 被遮挡超过窗口的1/5视为键盘弹出
                    listener.onSoftKeyBoardChange(keyboardHeight, keyboardHeight > height / 5);
                }
            }
        });
    }
}
