/*
 * Finds the splash background ImageView in the layout and stores it in iv_bg; unbind clears it,
 * and a second call throws.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class FiringActivity_ViewBinding implements Unbinder {
  private FiringActivity target;

  public FiringActivity_ViewBinding(FiringActivity target) {
    // The decor view is the search root here, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FiringActivity_ViewBinding(FiringActivity target, View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FiringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
  }
}
