package cn.calvarex.party.bzhyparty.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View rlSysMsgClickView;
  private View rlMeetingMsgClickView;
  private View rvWaitMsgClickView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.tvMsgSysCount = Utils.findRequiredViewAsType(source, R.id.tvMsgSysCount, "field 'tvMsgSysCount'", TextView.class);
    target.tvMsgMeetCount = Utils.findRequiredViewAsType(source, R.id.tvMsgMeetCount, "field 'tvMsgMeetCount'", TextView.class);
    target.tvMsgWaitCount = Utils.findRequiredViewAsType(source, R.id.tvMsgWaitCount, "field 'tvMsgWaitCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSysMsg, "method 'onClick'");
    rlSysMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMeetingMsg, "method 'onClick'");
    rlMeetingMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvWaitMsg, "method 'onClick'");
    rvWaitMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgSysCount = null;
    target.tvMsgMeetCount = null;
    target.tvMsgWaitCount = null;

    rlSysMsgClickView.setOnClickListener(null);
    rlSysMsgClickView = null;
    rlMeetingMsgClickView.setOnClickListener(null);
    rlMeetingMsgClickView = null;
    rvWaitMsgClickView.setOnClickListener(null);
    rvWaitMsgClickView = null;
  }
}
