/*
 * Connects LiveRoomGiftFragment's rvGift field to the RecyclerView with id rvGift under the given
 * view. unbind sets that field back to null and also clears target, so a second unbind throws
 * IllegalStateException.
 */
package cn.calvarex.party.bzhyparty.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class LiveRoomGiftFragment_ViewBinding implements Unbinder {
  private LiveRoomGiftFragment target;

  public LiveRoomGiftFragment_ViewBinding(LiveRoomGiftFragment target, View source) {
    this.target = target;

    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveRoomGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
  }
}
