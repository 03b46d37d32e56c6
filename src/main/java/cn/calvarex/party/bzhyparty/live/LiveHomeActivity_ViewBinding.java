/*
 * Binds LiveHomeActivity's three view fields and its two click targets to views found by id, and
 * undoes all of it in unbind. The constructor stores the target and looks up each required view.
 * Clicks on left_select and topbar_right_img go through debouncing listeners to the activity's
 * onClick. unbind may run only once: it nulls the target and the activity fields and removes both
 * listeners.
 */
package cn.calvarex.party.bzhyparty.live;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

import com.daimajia.slider.library.SliderLayout;

public class LiveHomeActivity_ViewBinding implements Unbinder {
  private LiveHomeActivity target;

  private View leftSelectView;

  private View topbarRightImgView;

  public LiveHomeActivity_ViewBinding(LiveHomeActivity target) {
    // The window's decor view serves as the lookup root, so ids anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public LiveHomeActivity_ViewBinding(final LiveHomeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field or method in the error raised when a required view is
    // missing.
    target.sliderLayoutForLive = Utils.findRequiredViewAsType(source, R.id.sliderLayoutForLive, "field 'sliderLayoutForLive'", SliderLayout.class);
    target.liveTabGroupHome = Utils.findRequiredViewAsType(source, R.id.liveTabGroupHome, "field 'liveTabGroupHome'", LiveTabGroup.class);
    target.viewPagerLiveHome = Utils.findRequiredViewAsType(source, R.id.viewPagerLiveHome, "field 'viewPagerLiveHome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
    leftSelectView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_right_img, "method 'onClick'");
    topbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LiveHomeActivity target = this.target;
    // After the first call the target is null, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderLayoutForLive = null;
    target.liveTabGroupHome = null;
    target.viewPagerLiveHome = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    leftSelectView.setOnClickListener(null);
    leftSelectView = null;
    topbarRightImgView.setOnClickListener(null);
    topbarRightImgView = null;
  }
}
