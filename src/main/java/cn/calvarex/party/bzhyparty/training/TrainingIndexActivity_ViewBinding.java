/*
 * Binds TrainingIndexActivity's rvTrainingIndex and sends clicks on the back control to the
 * activity's onClick through a debouncing listener. The back view is kept in a field so unbind can
 * detach its listener. A second unbind throws because the target is already cleared.
 */
package cn.calvarex.party.bzhyparty.training;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class TrainingIndexActivity_ViewBinding implements Unbinder {
    private TrainingIndexActivity target;

    private View leftSelectView;

    public TrainingIndexActivity_ViewBinding(TrainingIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrainingIndexActivity_ViewBinding(TrainingIndexActivity target, View source) {

        this.target = target;

        target.rvTrainingIndex = Utils.findRequiredViewAsType(source, R.id.rvTrainingIndex, "field 'rvTrainingIndex'", RecyclerView.class);

        View view;
        // The description string names the method that needs this view, so a missing view yields a
        // readable error.
        view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
        leftSelectView = view;
        // DebouncingOnClickListener lets only one click through per posted frame, so fast repeat
        // taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });


    }

    @Override
    public void unbind() {
        TrainingIndexActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");

        }
        this.target = null;

        target.rvTrainingIndex = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        leftSelectView.setOnClickListener(null);
        leftSelectView = null;
    }
}
