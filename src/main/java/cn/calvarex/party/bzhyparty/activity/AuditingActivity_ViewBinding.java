/*
 * Connects AuditingActivity to its layout. The constructor looks up each required view by id and
 * assigns it to the matching activity field. It gives the back image and the agree and disagree
 * texts debounced click listeners, all of which call onViewClicked, and that method tells them
 * apart by view id. The three clickable views are also held here so unbind can remove their
 * listeners after nulling every bound field on the activity. A second unbind throws, because the
 * target is cleared first.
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

public class AuditingActivity_ViewBinding implements Unbinder {
  private AuditingActivity target;

  /**
   * These clickable views are kept only for unbind; the activity fields that point at the same
   * views are cleared separately.
   */
  private View topbarLeftImgView;

  private View tvDisagreeView;

  private View tvAgreeView;

  public AuditingActivity_ViewBinding(AuditingActivity target) {
    // Looks views up under the window's decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AuditingActivity_ViewBinding(final AuditingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView throws an exception naming the field and method when the id is absent,
    // rather than binding null.
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topbarLeftImg' and method 'onViewClicked'");
    target.topbarLeftImg = Utils.castView(view,R.id.topbar_left_img, "field 'topbarLeftImg'", ImageButton.class);
    topbarLeftImgView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed, so a fast double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbarLeftText = Utils.findRequiredViewAsType(source,R.id.topbar_left_text, "field 'topbarLeftText'", TextView.class);
    target.topbarRightImg = Utils.findRequiredViewAsType(source,R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    target.topbarRightText = Utils.findRequiredViewAsType(source,R.id.topbar_right_text, "field 'topbarRightText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source,R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source,R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source,R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source,R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvParty = Utils.findRequiredViewAsType(source,R.id.tv_party, "field 'tvParty'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source,R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source,R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Same pattern as the back image: one lookup serves both the field cast and the listener.
    view = Utils.findRequiredView(source,R.id.tv_disagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view,R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view,R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks use the single-step findRequiredViewAsType.
    target.llBottomBtn = Utils.findRequiredViewAsType(source,R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.ivArgee = Utils.findRequiredViewAsType(source,R.id.iv_argee, "field 'ivArgee'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuditingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topbarLeftImg = null;
    target.topbarLeftText = null;
    target.topbarRightImg = null;
    target.topbarRightText = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvTel = null;
    target.tvTime = null;
    target.tvParty = null;
    target.tvDescribe = null;
    target.tvStatus = null;
    target.tvDisagree = null;
    target.tvAgree = null;
    target.llBottomBtn = null;
    target.ivArgee = null;

    // Listeners are removed through the views held here, after the fields are nulled, so these
    // views stop calling into the released activity.
    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
