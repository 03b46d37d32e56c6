/*
 * Connects LeaveAuditingActivity's fourteen view fields to views by id and sends clicks on the
 * left image, the disagree text and the agree text to onViewClicked. Views that only display data
 * are looked up without listeners. unbind nulls every field, detaches the three listeners and
 * fails if it is called again.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class LeaveAuditingActivity_ViewBinding implements Unbinder {
  private LeaveAuditingActivity target;

  private View topbarLeftImgView;

  private View tvDisagreeView;

  private View tvAgreeView;

  public LeaveAuditingActivity_ViewBinding(LeaveAuditingActivity target) {
    // With only the activity given, the decor view of its window is the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveAuditingActivity_ViewBinding(final LeaveAuditingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topbarLeftImg' and method 'onViewClicked'");
    target.topbarLeftImg = Utils.castView(view, R.id.topbar_left_img, "field 'topbarLeftImg'", ImageButton.class);
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topbarLeftText = Utils.findRequiredViewAsType(source, R.id.topbar_left_text, "field 'topbarLeftText'", TextView.class);
    target.topbarRightImg = Utils.findRequiredViewAsType(source, R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    target.topbarRightText = Utils.findRequiredViewAsType(source, R.id.topbar_right_text, "field 'topbarRightText'", TextView.class);
    // These text views only display the request details, so they need no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMeeting = Utils.findRequiredViewAsType(source, R.id.tv_meeting, "field 'tvMeeting'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // The disagree and agree views both call onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // initView toggles the button row and the stamp image according to the request status.
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.ivArgee = Utils.findRequiredViewAsType(source, R.id.iv_argee, "field 'ivArgee'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeaveAuditingActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topbarLeftImg = null;
    target.topbarLeftText = null;
    target.topbarRightImg = null;
    target.topbarRightText = null;
    target.tvName = null;
    target.tvMeeting = null;
    target.tvTel = null;
    target.tvTime = null;
    target.tvDescribe = null;
    target.tvDisagree = null;
    target.tvAgree = null;
    target.llBottomBtn = null;
    target.ivArgee = null;

    // Listeners are removed from the stored views so they no longer reach the activity after
    // unbind.
    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
