/*
 * Binds CustomScanActivity's barcode view, its light-switch text and the four top-bar image and
 * text slots by id from a root view, casting each one to its expected widget type. No listeners
 * are attached, so unbind only nulls the seven fields. The first unbind clears target, so calling
 * unbind again throws.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomScanActivity_ViewBinding implements Unbinder {
  private CustomScanActivity target;

  /**
   * Uses the whole window decor view as the search root, so setContentView must already have run
   * or the required lookups fail.
   */
  public CustomScanActivity_ViewBinding(CustomScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomScanActivity_ViewBinding(CustomScanActivity target, View source) {
    this.target = target;

    target.mDBV = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'mDBV'", DecoratedBarcodeView.class);
    target.swichLight = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'swichLight'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topbarLeftImg = Utils.findRequiredViewAsType(source, R.id.topbar_left_img, "field 'topbarLeftImg'", ImageButton.class);
    target.topbarLeftText = Utils.findRequiredViewAsType(source, R.id.topbar_left_text, "field 'topbarLeftText'", TextView.class);
    target.topbarRightImg = Utils.findRequiredViewAsType(source, R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    target.topbarRightText = Utils.findRequiredViewAsType(source, R.id.topbar_right_text, "field 'topbarRightText'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomScanActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDBV = null;
    target.swichLight = null;
    target.title = null;
    target.topbarLeftImg = null;
    target.topbarLeftText = null;
    target.topbarRightImg = null;
    target.topbarRightText = null;
  }
}
