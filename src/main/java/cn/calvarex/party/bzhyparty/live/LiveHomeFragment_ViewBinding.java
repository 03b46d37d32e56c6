/*
 * Assigns LiveHomeFragment's swipeRefreshLayout and rvLiveHome from views found by id in the
 * fragment's inflated layout, and sets them back to null on unbind.
 */
package cn.calvarex.party.bzhyparty.live;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class LiveHomeFragment_ViewBinding implements Unbinder {
  private LiveHomeFragment target;

  public LiveHomeFragment_ViewBinding(LiveHomeFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvLiveHome = Utils.findRequiredViewAsType(source, R.id.rvLiveHome, "field 'rvLiveHome'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveHomeFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvLiveHome = null;
  }
}
