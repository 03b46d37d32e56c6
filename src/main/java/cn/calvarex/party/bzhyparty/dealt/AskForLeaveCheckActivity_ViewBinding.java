/*
 * Ties AskForLeaveCheckActivity's view fields and click handlers to the views in its layout, and
 * releases them on unbind. The constructor looks up each required id under the source view, casts
 * it to the field's type and stores it on the activity. tvApproval, tvReject and left_select also
 * get listeners that forward to the activity's onClick. Those three clickable views are kept here
 * so unbind can detach their listeners; unbind also clears the activity fields and may only run
 * once.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class AskForLeaveCheckActivity_ViewBinding implements Unbinder {
  private AskForLeaveCheckActivity target;

  private View viewLeftSelect;

  private View viewApproval;

  private View viewReject;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * onCreate calls setContentView before binding for this reason.
   */
  public AskForLeaveCheckActivity_ViewBinding(AskForLeaveCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskForLeaveCheckActivity_ViewBinding(final AskForLeaveCheckActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw when an id is absent from the layout, and the quoted text
    // names the field or method in the error message.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvApproval, "field 'tvApproval' and method 'onClick'");
    target.tvApproval = Utils.castView(view, R.id.tvApproval, "field 'tvApproval'", TextView.class);
    viewApproval = view;
    // The debouncing listener drops taps that arrive in quick succession. It passes the clicked
    // view through, so the activity's switch on its id can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'onClick'");
    target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHasApprovaled = Utils.findRequiredViewAsType(source, R.id.tvHasApprovaled, "field 'tvHasApprovaled'", TextView.class);
    target.tvHasReject = Utils.findRequiredViewAsType(source, R.id.tvHasReject, "field 'tvHasReject'", TextView.class);
    target.llRejectOpinion = Utils.findRequiredViewAsType(source, R.id.llRejectOpinion, "field 'llRejectOpinion'", LinearLayout.class);
    target.tvRejectOpinion = Utils.findRequiredViewAsType(source, R.id.tvRejectOpinion, "field 'tvRejectOpinion'", TextView.class);
    // The back view only forwards clicks; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
    viewLeftSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskForLeaveCheckActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvApproval = null;
    target.tvReject = null;
    target.tvHasApprovaled = null;
    target.tvHasReject = null;
    target.llRejectOpinion = null;
    target.tvRejectOpinion = null;

    viewApproval.setOnClickListener(null);
    viewApproval = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewLeftSelect.setOnClickListener(null);
    viewLeftSelect = null;
  }
}
