/*
 * Connects MettingWebActivity's view fields to its layout and sends clicks on six views to its
 * OnClick method. The constructor looks up each id in the source view, casts the view to the
 * field's type and keeps each clickable view so its listener can be removed later. unbind clears
 * the fields and listeners, and it may run only once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class MettingWebActivity_ViewBinding implements Unbinder {
  private MettingWebActivity target;

  private View llTopbarBackView;

  private View topbarCloseView;

  private View topbarRightImgView;

  private View tvLeaveView;

  private View tvComeView;

  private View tvSinginView;

  public MettingWebActivity_ViewBinding(MettingWebActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MettingWebActivity_ViewBinding(final MettingWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view is not of the given class. The quoted text names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_back, "field 'llTopbarBack' and method 'OnClick'");
    target.llTopbarBack = Utils.castView(view, R.id.ll_topbar_back, "field 'llTopbarBack'", LinearLayout.class);
    llTopbarBackView = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks arriving in rapid succession, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_close, "field 'topbarClose' and method 'OnClick'");
    target.topbarClose = Utils.castView(view, R.id.topbar_close, "field 'topbarClose'", TextView.class);
    topbarCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_right_img, "field 'topbarRightImg' and method 'OnClick'");
    target.topbarRightImg = Utils.castView(view, R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    topbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_right_text, "field 'topbarRightText'");
    target.topbarRightText = Utils.castView(view, R.id.topbar_right_text, "field 'topbarRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_appendix, "field 'rlAppendix'");
    target.rlAppendix = Utils.castView(view, R.id.rl_appendix, "field 'rlAppendix'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = Utils.castView(view, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // These three buttons have no field in the activity; only their listener is kept, and OnClick
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_leave, "method 'OnClick'");
    tvLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come, "method 'OnClick'");
    tvComeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singin, "method 'OnClick'");
    tvSinginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MettingWebActivity target = this.target;
    // A second call finds target null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llTopbarBack = null;
    target.topbarClose = null;
    target.topbarRightImg = null;
    target.topbarRightText = null;
    target.rlAppendix = null;
    target.llBtn = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // anonymous listeners that point back to the activity.
    llTopbarBackView.setOnClickListener(null);
    llTopbarBackView = null;
    topbarCloseView.setOnClickListener(null);
    topbarCloseView = null;
    topbarRightImgView.setOnClickListener(null);
    topbarRightImgView = null;
    tvLeaveView.setOnClickListener(null);
    tvLeaveView = null;
    tvComeView.setOnClickListener(null);
    tvComeView = null;
    tvSinginView.setOnClickListener(null);
    tvSinginView = null;
  }
}
