/*
 * Binds rvExamine and routes clicks on the back view to TrainingPlanExamineDetailActivity's
 * onClick; unbind clears the field and the listener, and it can run only once.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class TrainingPlanExamineDetailActivity_ViewBinding implements Unbinder {
    private TrainingPlanExamineDetailActivity target;

    /**
     * Kept so unbind can remove the listener, since the activity keeps no field for the back view.
     */
    private View viewIvBack;

    public TrainingPlanExamineDetailActivity_ViewBinding(TrainingPlanExamineDetailActivity target) {
        // The decor view is the root, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    public TrainingPlanExamineDetailActivity_ViewBinding(final TrainingPlanExamineDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rvExamine = Utils.findRequiredViewAsType(source, R.id.rvExamine, "field 'rvExamine'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TrainingPlanExamineDetailActivity target = this.target;
        // Throws on a second unbind; target is cleared next so that this check trips.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvExamine = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
