/*
 * Connects AuditDetailActivity's view fields and clicks to its layout, and releases them on
 * unbind. The constructor resolves each required id, casts the view and assigns the activity
 * field. It hooks tvApproval, tvReject and left_select to the activity's onClick through
 * debouncing listeners. Those three views are held here so unbind can remove their listeners after
 * nulling the activity fields; a second unbind throws.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class AuditDetailActivity_ViewBinding implements Unbinder {
  private AuditDetailActivity target;

  private View viewApproval;

  private View viewReject;

  private View viewLeftSelect;

  /**
   * Searches from the window's decor view, which only works once the content view has been set.
   */
  public AuditDetailActivity_ViewBinding(AuditDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditDetailActivity_ViewBinding(final AuditDetailActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout makes this lookup throw, with the field named in the message.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvApproval, "field 'tvApproval' and method 'onClick'");
    target.tvApproval = Utils.castView(view, R.id.tvApproval, "field 'tvApproval'", TextView.class);
    viewApproval = view;
    // Forwards the clicked view so the activity can dispatch on its id; rapid repeat taps are
    // filtered out.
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
    // left_select gets no field, only the click forwarding.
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
    AuditDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvApproval = null;
    target.tvReject = null;
    target.tvHasApprovaled = null;
    target.tvHasReject = null;

    viewApproval.setOnClickListener(null);
    viewApproval = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
    viewLeftSelect.setOnClickListener(null);
    viewLeftSelect = null;
  }
}
