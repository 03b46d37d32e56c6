/*
 * Binds MessageNoticeActivity to its layout by finding the list and title views by id, either
 * under a given root or in the window's decor view. unbind clears both fields.
 */
package cn.calvarex.party.bzhyparty.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class MessageNoticeActivity_ViewBinding implements Unbinder {
    private MessageNoticeActivity target;

    public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target, View source) {
        this.target = target;

        // Both views must exist with these ids and types, because onCreate uses them right after
        // binding.
        target.rvMeetingNotice = Utils.findRequiredViewAsType(source, R.id.rvMeetingNotice, "field 'rvMeetingNotice'", RecyclerView.class);
        target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tvMsgTitle, "field 'tvMsgTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageNoticeActivity target = this.target;
        // The target is nulled first, so a second unbind fails here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMeetingNotice = null;
        target.tvMsgTitle = null;
    }
}
