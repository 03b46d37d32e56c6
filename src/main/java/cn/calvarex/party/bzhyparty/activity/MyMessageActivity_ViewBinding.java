/*
 * Binds a MyMessageActivity to its layout. Eight views are looked up by id under a root and stored
 * in the activity's fields. Three of them, the back button and the two tab labels, send clicks to
 * onViewClicked, which tells them apart by id. unbind nulls every field and detaches the three
 * listeners, and a second call throws.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View topbarLeftImgView;

  private View tvUnhandleView;

  private View tvHandleView;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // The window's decor view serves as the root, so this must run after the layout is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The one local view is reused for each clickable view. It is cast into the field and also
    // kept in a member so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topbarLeftImg' and method 'onViewClicked'");
    target.topbarLeftImg = Utils.castView(view, R.id.topbar_left_img, "field 'topbarLeftImg'", ImageButton.class);
    topbarLeftImgView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbarLeftText = Utils.findRequiredViewAsType(source, R.id.topbar_left_text, "field 'topbarLeftText'", TextView.class);
    target.topbarRightImg = Utils.findRequiredViewAsType(source, R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    target.topbarRightText = Utils.findRequiredViewAsType(source, R.id.topbar_right_text, "field 'topbarRightText'", TextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_unhandle, "field 'tvUnhandle' and method 'onViewClicked'");
    target.tvUnhandle = Utils.castView(view, R.id.tv_unhandle, "field 'tvUnhandle'", TextView.class);
    tvUnhandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_handle, "field 'tvHandle' and method 'onViewClicked'");
    target.tvHandle = Utils.castView(view, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    tvHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topbarLeftImg = null;
    target.topbarLeftText = null;
    target.topbarRightImg = null;
    target.topbarRightText = null;
    target.rvMessage = null;
    target.tvUnhandle = null;
    target.tvHandle = null;

    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
    // Each stored view has its listener removed before its reference is dropped, so the view can
    // no longer call into the activity after unbinding.
    tvUnhandleView.setOnClickListener(null);
    tvUnhandleView = null;
    tvHandleView.setOnClickListener(null);
    tvHandleView = null;
  }
}
