/*
 * Binds an OpinionItemActivity to its layout. Eight views are looked up by id under a root and
 * stored in the activity's fields. The left and right top-bar buttons send clicks to
 * onViewClicked, which tells them apart by id. unbind nulls every field and removes both
 * listeners, and it throws if the binding was already cleared.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class OpinionItemActivity_ViewBinding implements Unbinder {
  private OpinionItemActivity target;

  private View topbarLeftImgView;

  private View topbarRightImgView;

  public OpinionItemActivity_ViewBinding(OpinionItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpinionItemActivity_ViewBinding(final OpinionItemActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // statusBarHeight is taken as a plain View, so no cast or type check is done for it.
    target.statusBarHeight = Utils.findRequiredView(source, R.id.status_bar_height, "field 'statusBarHeight'");
    // The field tvTitle is filled from the layout id title. Because the names differ, renaming
    // either one must keep this mapping.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topbarLeftImg' and method 'onViewClicked'");
    target.topbarLeftImg = Utils.castView(view, R.id.topbar_left_img, "field 'topbarLeftImg'", ImageButton.class);
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbarLeftText = Utils.findRequiredViewAsType(source, R.id.topbar_left_text, "field 'topbarLeftText'", TextView.class);
    // As with the left button, the right one is kept in a member as well as the field, because
    // unbind needs the view to detach its listener.
    view = Utils.findRequiredView(source, R.id.topbar_right_img, "field 'topbarRightImg' and method 'onViewClicked'");
    target.topbarRightImg = Utils.castView(view, R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    topbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbarRightText = Utils.findRequiredViewAsType(source, R.id.topbar_right_text, "field 'topbarRightText'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionItemActivity target = this.target;
    // Copying target to a local and clearing the member first makes a second unbind throw instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopic = null;
    target.tvDescribe = null;
    target.statusBarHeight = null;
    target.tvTitle = null;
    target.topbarLeftImg = null;
    target.topbarLeftText = null;
    target.topbarRightImg = null;
    target.topbarRightText = null;

    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
    topbarRightImgView.setOnClickListener(null);
    topbarRightImgView = null;
  }
}
