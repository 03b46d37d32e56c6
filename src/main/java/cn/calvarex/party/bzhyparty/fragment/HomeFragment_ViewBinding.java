/*
 * Connects HomeFragment's fields to views found by id in the inflated layout, and routes clicks
 * from three views to HomeFragment.onClick. The constructor runs during ButterKnife.bind, and
 * unbind reverses it once by nulling the fragment's fields and removing the listeners.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

import com.andview.refreshview.XRefreshView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners; the left selector has
   * no field in the fragment, only a click route.
   */
  private View titleView;
  private View topbarRightImgView;
  private View leftSelectView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.title, "field 'titleText' and method 'onClick'");
    target.titleText = Utils.castView(view, R.id.title, "field 'titleText'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.topbar_right_img, "field 'topbarRightImg' and method 'onClick'");
    target.topbarRightImg = Utils.castView(view, R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    topbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusBarHeight = Utils.findRequiredView(source, R.id.status_bar_height, "field 'statusBarHeight'");
    target.xRefresh = Utils.findRequiredViewAsType(source, R.id.x_refresh, "field 'xRefresh'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
    leftSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rvHome = null;
    target.topbarRightImg = null;
    target.statusBarHeight = null;
    target.xRefresh = null;

    // Removing the listeners means the views no longer hold a path back to the fragment.
    titleView.setOnClickListener(null);
    titleView = null;
    topbarRightImgView.setOnClickListener(null);
    topbarRightImgView = null;
    leftSelectView.setOnClickListener(null);
    leftSelectView = null;
  }
}
