/*
 * Binds MeetingTrainingAskForLeaveActivity's container and reason field, and routes clicks on
 * left_select and btSubmitLeave to its onClick. unbind releases all of it. The two clickable views
 * are kept here only so unbind can detach their listeners, and a second unbind throws.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class MeetingTrainingAskForLeaveActivity_ViewBinding implements Unbinder {
  private MeetingTrainingAskForLeaveActivity target;

  private View viewLeftSelect;

  private View viewSubmitLeave;

  /**
   * Uses the decor view as the search root, so binding must come after setContentView.
   */
  public MeetingTrainingAskForLeaveActivity_ViewBinding(MeetingTrainingAskForLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingTrainingAskForLeaveActivity_ViewBinding(final MeetingTrainingAskForLeaveActivity target,
      View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.etLeaveReason = Utils.findRequiredViewAsType(source, R.id.etLeaveReason, "field 'etLeaveReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
    viewLeftSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets no field; the activity reacts to it only through the id switch in
    // onClick.
    view = Utils.findRequiredView(source, R.id.btSubmitLeave, "method 'onClick'");
    viewSubmitLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingTrainingAskForLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.etLeaveReason = null;

    viewLeftSelect.setOnClickListener(null);
    viewLeftSelect = null;
    viewSubmitLeave.setOnClickListener(null);
    viewSubmitLeave = null;
  }
}
