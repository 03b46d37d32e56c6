/*
 * Binds the study plan screen's list, approve, reject and status views by id into
 * StudyPlanExamineActivity's package-private fields. It routes clicks on approve, reject and
 * left_select to the activity's onClick through a debouncing listener. unbind clears the fields,
 * detaches the three listeners and may run only once.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class StudyPlanExamineActivity_ViewBinding implements Unbinder {
    private StudyPlanExamineActivity target;

    public StudyPlanExamineActivity_ViewBinding(StudyPlanExamineActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before
        // binding, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public StudyPlanExamineActivity_ViewBinding(final StudyPlanExamineActivity target, View source) {
        this.target = target;

        View view;
        // rvExamine gets no click listener; the activity sets its adapter once the plan list
        // arrives.
        target.rvExamine = Utils.findRequiredViewAsType(source, R.id.rvExamine, "field 'rvExamine'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvApproval, "field 'tvApproval' and method 'onClick'");
        target.tvApproval = Utils.castView(view, R.id.tvApproval, "field 'tvApproval'", TextView.class);
        approvalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'onClick'");
        target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
        // Kept so unbind can detach the listener.
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHasApprovaled = Utils.findRequiredViewAsType(source, R.id.tvHasApprovaled, "field 'tvHasApprovaled'", TextView.class);
        target.tvHasReject = Utils.findRequiredViewAsType(source, R.id.tvHasReject, "field 'tvHasReject'", TextView.class);
        // left_select is bound for clicks only and has no matching field in the activity.
        view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
        leftSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudyPlanExamineActivity target = this.target;
        // Throws on a second call, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvExamine = null;
        target.tvApproval = null;
        target.tvReject = null;
        target.tvHasApprovaled = null;
        target.tvHasReject = null;

        approvalView.setOnClickListener(null);
        approvalView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
        leftSelectView.setOnClickListener(null);
        leftSelectView = null;

    }

    private View approvalView;

    private View rejectView;

    private View leftSelectView;
}
