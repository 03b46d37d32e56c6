/*
 * Binds an OpinionEditActivity to its layout. The input box and the submit label are stored in the
 * activity's fields. Clicks on the submit label and on the back button both go to onClick, which
 * tells them apart by id. unbind clears both fields and both listeners, and it throws if called
 * twice.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class OpinionEditActivity_ViewBinding implements Unbinder {
  private OpinionEditActivity target;

  private View tvEnterView;

  private View topbarLeftImgView;

  public OpinionEditActivity_ViewBinding(OpinionEditActivity target) {
    // The window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OpinionEditActivity_ViewBinding(final OpinionEditActivity target, View source) {
    this.target = target;

    View view;
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound only for its click, so no field is set for it and unbind only
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "method 'onClick'");
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpinionEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOpinion = null;
    target.tvEnter = null;

    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
  }
}
