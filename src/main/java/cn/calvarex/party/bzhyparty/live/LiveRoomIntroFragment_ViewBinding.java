/*
 * Connects LiveRoomIntroFragment's tvLiveIntro field to the TextView with id tvLiveIntro under the
 * given view, failing if it is absent or of another type. unbind nulls the field and target, so a
 * second call throws IllegalStateException.
 */
package cn.calvarex.party.bzhyparty.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class LiveRoomIntroFragment_ViewBinding implements Unbinder {
  private LiveRoomIntroFragment target;

  public LiveRoomIntroFragment_ViewBinding(LiveRoomIntroFragment target, View source) {
    this.target = target;

    target.tvLiveIntro = Utils.findRequiredViewAsType(source, R.id.tvLiveIntro, "field 'tvLiveIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveIntro = null;
  }
}
