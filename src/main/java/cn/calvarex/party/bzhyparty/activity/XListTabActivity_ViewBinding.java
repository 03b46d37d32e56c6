/*
 * Binds the tab screen's tab layout, view pager, divider view, title and four top-bar views into
 * XListTabActivity's fields. Only the left and right image buttons get click listeners, and both
 * call the same onClick, which tells them apart by view id. The one-argument constructor binds
 * against the activity window's decor view. unbind nulls all eight fields and both listeners, and
 * throws if the bindings were already cleared.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class XListTabActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a repeated unbind is caught by the check just before.
   */
  private XListTabActivity target;

  private View viewTopbarLeftImg;

  private View viewTopbarRightImg;

  public XListTabActivity_ViewBinding(XListTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XListTabActivity_ViewBinding(final XListTabActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mVpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mVpCoupon'", ViewPager.class);
    // Bound as a plain View with no cast, because the activity only changes its visibility.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'mTopbarLeftImg' and method 'onClick'");
    target.mTopbarLeftImg = Utils.castView(view, R.id.topbar_left_img, "field 'mTopbarLeftImg'", ImageButton.class);
    viewTopbarLeftImg = view;
    // Debounced, so a rapid second tap on the back image does not reach onClick again right away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopbarLeftText = Utils.findRequiredViewAsType(source, R.id.topbar_left_text, "field 'mTopbarLeftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_right_img, "field 'mTopbarRightImg' and method 'onClick'");
    target.mTopbarRightImg = Utils.castView(view, R.id.topbar_right_img, "field 'mTopbarRightImg'", ImageButton.class);
    viewTopbarRightImg = view;
    // Shares onClick with the left image; the switch there on the view id sends this one to search
    // or login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopbarRightText = Utils.findRequiredViewAsType(source, R.id.topbar_right_text, "field 'mTopbarRightText'", TextView.class);
  }

  @Override
  public void unbind() {
    XListTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpCoupon = null;
    target.mView = null;
    target.mTitle = null;
    target.mTopbarLeftImg = null;
    target.mTopbarLeftText = null;
    target.mTopbarRightImg = null;
    target.mTopbarRightText = null;

    // The listeners are detached through the kept views because the matching activity fields are
    // already null at this point.
    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
    viewTopbarRightImg.setOnClickListener(null);
    viewTopbarRightImg = null;
  }
}
