/*
 * Keeps three parallel lists, with one entry per addAnimation call, linking a view to its enter
 * and exit animation. onCreateView empties them and asks the subclass for its view, and the
 * subclass registers its animations during that call. onViewCreated then starts the enter
 * animations. A second dismiss on the same instance is ignored.
 */
package cn.calvarex.party.bzhyparty.wtsoft.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏透明背景的对话框基类：子类在createDialogView中提供内容，可用addAnimation给控件加入场/退场动画，
 * 退场动画播放完后才真正关闭。
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Index i in all three lists belongs to one registration; addAnimation keeps their sizes
     * equal.
     */
    private final List<View> animTargets = new ArrayList<>();
    private final List<Animation> enterAnims = new ArrayList<>();
    private final List<Animation> exitAnims = new ArrayList<>();
    private boolean dismissing = false;

    public BaseDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent theme with no title.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any registration made before the view is created is dropped here.
        animTargets.clear();
        enterAnims.clear();
        exitAnims.clear();
        return createDialogView(inflater, container, savedInstanceState);
    }

    /**
     * 创建对话框的内容
     */
    public abstract View createDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < animTargets.size(); i++) {
            if (enterAnims.get(i) != null) animTargets.get(i).startAnimation(enterAnims.get(i));
        }
    }

    /**
     * 给控件加入场动画（显示时播放）和退场动画（关闭前播放），可为null
     */
    public void addAnimation(View target, Animation enter, Animation exit) {
        animTargets.add(target);
        enterAnims.add(enter);
        exitAnims.add(exit);
    }

    /**
     * 先播放退场动画，最长的一个结束后再关闭
     */
    @Override
    public void dismiss() {
        if (dismissing) return;
        dismissing = true;
        long longest = 0;
        for (int i = 0; i < animTargets.size(); i++) {
            Animation exit = exitAnims.get(i);
            if (exit != null) {
                // Holds each view at its final frame while the other exit animations finish.
                exit.setFillAfter(true);
                animTargets.get(i).startAnimation(exit);
                // Exit animations of 200 and 300 ms delay the close by 300 ms.
                longest = Math.max(longest, exit.getDuration());
            }
        }
        View view = getView();
        // With no exit animation or no view, the dialog closes at once.
        if (longest == 0 || view == null) {
            super.dismissAllowingStateLoss();
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped if the fragment was removed during the wait.
                if (isAdded()) BaseDialog.super.dismissAllowingStateLoss();
            }
        }, longest);
    }
}
