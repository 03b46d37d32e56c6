/*
 * Connects TestRecordActivity's videoView field to the view with that id under the given root, or
 * under the window's decor view by default. unbind clears the field and throws on a second call.
 */
package cn.calvarex.party.bzhyparty.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunVodPlayerView;

public class TestRecordActivity_ViewBinding implements Unbinder {

    private TestRecordActivity target;

    public TestRecordActivity_ViewBinding(TestRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestRecordActivity_ViewBinding(TestRecordActivity activity, View source) {
        this.target = activity;

        activity.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", AliyunVodPlayerView.class);
    }

    @Override
    public void unbind() {
        TestRecordActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.videoView = null;
    }
}
