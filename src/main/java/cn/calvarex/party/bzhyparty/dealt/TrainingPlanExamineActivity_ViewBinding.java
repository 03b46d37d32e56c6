/*
 * Connects TrainingPlanExamineActivity's view fields to its layout and routes clicks on the
 * approve, reject and back views to the activity's onClick. The constructor looks up each view by
 * id under a root view. unbind reverses this by nulling the fields and removing the listeners, and
 * it can run only once per binding.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class TrainingPlanExamineActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TrainingPlanExamineActivity target;

    /**
     * Clicked views are kept here because left_select has no field on the target, and because
     * unbind clears the target's fields before it removes the listeners.
     */
    private View viewTvApproval;
    private View viewTvReject;
    private View viewLeftSelect;

    public TrainingPlanExamineActivity_ViewBinding(TrainingPlanExamineActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public TrainingPlanExamineActivity_ViewBinding(final TrainingPlanExamineActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the given description if the id is missing or the view
        // has another type, so the layout must contain all these ids.
        target.rvOrg = Utils.findRequiredViewAsType(source, R.id.rvOrg, "field 'rvOrg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvApproval, "field 'tvApproval' and method 'onClick'");
        target.tvApproval = Utils.castView(view, R.id.tvApproval, "field 'tvApproval'", TextView.class);
        viewTvApproval = view;
        // The debouncing listener ignores a rapid second click, so a double tap does not send two
        // approval requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'onClick'");
        target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
        viewTvReject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHasApprovaled = Utils.findRequiredViewAsType(source, R.id.tvHasApprovaled, "field 'tvHasApprovaled'", TextView.class);
        target.tvHasReject = Utils.findRequiredViewAsType(source, R.id.tvHasReject, "field 'tvHasReject'", TextView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
        target.tvPlanCount = Utils.findRequiredViewAsType(source, R.id.tvPlanCount, "field 'tvPlanCount'", TextView.class);
        // left_select is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
        viewLeftSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TrainingPlanExamineActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrg = null;
        target.tvApproval = null;
        target.tvReject = null;
        target.tvHasApprovaled = null;
        target.tvHasReject = null;
        target.tvGroupName = null;
        target.tvPlanCount = null;

        // Listeners are removed through the stored views, since the target's fields are already
        // null at this point.
        viewTvApproval.setOnClickListener(null);
        viewTvApproval = null;
        viewTvReject.setOnClickListener(null);
        viewTvReject = null;
        viewLeftSelect.setOnClickListener(null);
        viewLeftSelect = null;
    }
}
