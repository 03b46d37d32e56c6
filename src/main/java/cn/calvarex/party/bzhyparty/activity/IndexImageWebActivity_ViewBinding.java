/*
 * Connects IndexImageWebActivity's view fields to views looked up by id and routes clicks on the
 * back area, the close button and the share image to its OnClick method. The constructor does all
 * lookups and listener setup, and unbind reverses that work and may run only once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class IndexImageWebActivity_ViewBinding implements Unbinder {
  private IndexImageWebActivity target;

  private View llTopbarBackView;

  private View topbarCloseView;

  private View topbarRightImgView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView.
   */
  public IndexImageWebActivity_ViewBinding(IndexImageWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexImageWebActivity_ViewBinding(final IndexImageWebActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the id is absent or the view has
    // the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_back, "field 'llTopbarBack' and method 'OnClick'");
    target.llTopbarBack = Utils.castView(view, R.id.ll_topbar_back, "field 'llTopbarBack'", LinearLayout.class);
    // The clickable views are kept in their own fields so unbind can still remove their listeners
    // after it clears the activity's fields.
    llTopbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_close, "field 'topbarClose' and method 'OnClick'");
    target.topbarClose = Utils.castView(view, R.id.topbar_close, "field 'topbarClose'", TextView.class);
    topbarCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_right_img, "field 'topbarRightImg' and method 'OnClick'");
    target.topbarRightImg = Utils.castView(view, R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    topbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // topbarRightText gets no listener, so it needs no stored view.
    target.topbarRightText = Utils.findRequiredViewAsType(source, R.id.topbar_right_text, "field 'topbarRightText'", TextView.class);
  }

  @Override
  public void unbind() {
    IndexImageWebActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llTopbarBack = null;
    target.topbarClose = null;
    target.topbarRightImg = null;
    target.topbarRightText = null;

    llTopbarBackView.setOnClickListener(null);
    llTopbarBackView = null;
    topbarCloseView.setOnClickListener(null);
    topbarCloseView = null;
    topbarRightImgView.setOnClickListener(null);
    topbarRightImgView = null;
  }
}
