/*
 * Binds MessageIndexActivity to its layout. It fills the three count TextViews by id and attaches
 * debounced click listeners to three rows, each forwarding to the activity's onClick. The row
 * views are kept in fields so unbind can detach their listeners and drop every reference; after
 * that, a second unbind throws.
 */
package cn.calvarex.party.bzhyparty.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class MessageIndexActivity_ViewBinding implements Unbinder {
    private MessageIndexActivity target;

    private View rlSysMsgView;
    private View rlMeetingMsgView;
    private View rvWaitMsgView;

    /**
     * Looks views up from the window's decor view, so setContentView must run first, as it does in
     * onCreate before ButterKnife.bind.
     */
    public MessageIndexActivity_ViewBinding(MessageIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageIndexActivity_ViewBinding(final MessageIndexActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type to exist. The quoted description names
        // the field in the error raised when it doesn't.
        target.tvMsgSysCount = Utils.findRequiredViewAsType(source, R.id.tvMsgSysCount, "field 'tvMsgSysCount'", TextView.class);
        target.tvMsgMeetCount = Utils.findRequiredViewAsType(source, R.id.tvMsgMeetCount, "field 'tvMsgMeetCount'", TextView.class);
        target.tvMsgWaitCount = Utils.findRequiredViewAsType(source, R.id.tvMsgWaitCount, "field 'tvMsgWaitCount'", TextView.class);
        View view;
        // DebouncingOnClickListener ignores a second rapid click, so a double tap opens one screen
        // rather than two.
        view = Utils.findRequiredView(source, R.id.rlSysMsg, "method 'onClick'");
        rlSysMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMeetingMsg, "method 'onClick'");
        rlMeetingMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rvWaitMsg, "method 'onClick'");
        rvWaitMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MessageIndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsgSysCount = null;
        target.tvMsgMeetCount = null;
        target.tvMsgWaitCount = null;

        // Listeners are removed before the fields are cleared, so the rows no longer point back to
        // the activity.
        rlSysMsgView.setOnClickListener(null);
        rlSysMsgView = null;
        rlMeetingMsgView.setOnClickListener(null);
        rlMeetingMsgView = null;
        rvWaitMsgView.setOnClickListener(null);
        rvWaitMsgView = null;
    }
}
