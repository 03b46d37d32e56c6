/*
 * Binds WaitHandleActivity's view fields and click handlers to its layout, and undoes that in
 * unbind. The constructor looks up each required view by id, assigns the activity's fields, and
 * attaches debouncing listeners to three views that forward to target.onClick. Those three views
 * are kept in fields so unbind can detach their listeners. unbind may run only once, and a second
 * call throws.
 */
package cn.calvarex.party.bzhyparty.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class WaitHandleActivity_ViewBinding implements Unbinder {
  private WaitHandleActivity target;

  private View tvLeftClickView;
  private View tvRightClickView;
  private View leftSelectClickView;

  public WaitHandleActivity_ViewBinding(WaitHandleActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WaitHandleActivity_ViewBinding(final WaitHandleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewLineLeft = Utils.findRequiredView(source, R.id.viewLineLeft, "field 'viewLineLeft'");
    target.viewLineRight = Utils.findRequiredView(source, R.id.viewLineRight, "field 'viewLineRight'");
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'viewPagerMain'", ViewPager.class);
    // left_select gets only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
    leftSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WaitHandleActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.viewLineLeft = null;
    target.viewLineRight = null;
    target.viewPagerMain = null;

    // Clearing each listener stops the views from keeping a reference to the activity.
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    leftSelectClickView.setOnClickListener(null);
    leftSelectClickView = null;
  }
}
