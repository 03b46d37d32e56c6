/*
 * Connects LiveRoomRecordFragment's rvLiveRecord field to the RecyclerView with id rvLiveRecord,
 * failing if the view is absent or of another type. unbind nulls the field and target, so calling
 * it a second time throws IllegalStateException.
 */
package cn.calvarex.party.bzhyparty.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class LiveRoomRecordFragment_ViewBinding implements Unbinder {
  private LiveRoomRecordFragment target;

  public LiveRoomRecordFragment_ViewBinding(LiveRoomRecordFragment target, View source) {
    this.target = target;

    target.rvLiveRecord = Utils.findRequiredViewAsType(source, R.id.rvLiveRecord, "field 'rvLiveRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveRoomRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveRecord = null;
  }
}
