/*
 * Connects AreaSelectionActivity's title, top bar views, list, refresh view and empty text to
 * views found by id, and sends taps on the top-left image to its onClick. Every lookup is
 * required, so a missing or mistyped id fails when the binding is built. unbind clears the fields
 * and the listener.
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

import com.andview.refreshview.XRefreshView;

public class AreaSelectionActivity_ViewBinding implements Unbinder {
  private AreaSelectionActivity target;

  private View topLeftClickView;

  public AreaSelectionActivity_ViewBinding(AreaSelectionActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AreaSelectionActivity_ViewBinding(final AreaSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'mTopbarLeftImg' and method 'onClick'");
    // castView checks that the view found above is an ImageButton before assigning it.
    target.mTopbarLeftImg = Utils.castView(view, R.id.topbar_left_img, "field 'mTopbarLeftImg'", ImageButton.class);
    topLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopbarLeftText = Utils.findRequiredViewAsType(source, R.id.topbar_left_text, "field 'mTopbarLeftText'", TextView.class);
    target.mRlAreaSelect = Utils.findRequiredViewAsType(source, R.id.rl_area_select, "field 'mRlAreaSelect'", RecyclerView.class);
    target.xrefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh, "field 'xrefreshView'", XRefreshView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AreaSelectionActivity target = this.target;
    // Clearing twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTopbarLeftImg = null;
    target.mTopbarLeftText = null;
    target.mRlAreaSelect = null;
    target.xrefreshView = null;
    target.emptyText = null;

    // Detaching the listener drops its reference to target, so the views no longer keep the
    // activity.
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
  }
}
