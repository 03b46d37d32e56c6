/*
 * Assigns MyBookMoneyActivity's five view fields from its layout and routes clicks on the top
 * bar's left image to onViewClicked. Each lookup throws if the id is missing or the view has
 * another type. unbind clears the fields and the single listener, and it throws if called twice.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class MyBookMoneyActivity_ViewBinding implements Unbinder {
  private MyBookMoneyActivity target;

  private View topbarLeftImgView;

  public MyBookMoneyActivity_ViewBinding(MyBookMoneyActivity target) {
    // Searches the window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyBookMoneyActivity_ViewBinding(final MyBookMoneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topbarLeftImg' and method 'onViewClicked'");
    target.topbarLeftImg = Utils.castView(view, R.id.topbar_left_img, "field 'topbarLeftImg'", ImageView.class);
    topbarLeftImgView = view;
    // The debouncing listener suppresses clicks in rapid succession, so a quick double tap calls
    // onViewClicked, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutor_ll, "field 'tutorLl'");
    target.tutorLl = Utils.castView(view, R.id.tutor_ll, "field 'tutorLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tutor_dialog, "field 'tutorDialog'");
    target.tutorDialog = Utils.castView(view, R.id.tutor_dialog, "field 'tutorDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mybookmoney, "field 'tvMybookmoney'");
    target.tvMybookmoney = Utils.castView(view, R.id.tv_mybookmoney, "field 'tvMybookmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mybookmoney, "field 'rlMybookmoney'");
    target.rlMybookmoney = Utils.castView(view, R.id.rl_mybookmoney, "field 'rlMybookmoney'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBookMoneyActivity target = this.target;
    // Guards against a second unbind after the fields have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarLeftImg = null;
    target.tutorLl = null;
    target.tutorDialog = null;
    target.tvMybookmoney = null;
    target.rlMybookmoney = null;

    // Only the left image has a listener, so it is the only view kept and cleared here.
    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
  }
}
