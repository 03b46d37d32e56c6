/*
 * Binds the PDF detail screen's views by id into PdfDetailActivity's package-private fields. It
 * routes clicks on the approve, reject and back views to the activity's onClick through Butter
 * Knife's debouncing listener. The two-argument constructor does the binding, and unbind clears
 * the fields and listeners; unbind may run only once.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class PdfDetailActivity_ViewBinding implements Unbinder {
    private PdfDetailActivity target;

    public PdfDetailActivity_ViewBinding(PdfDetailActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public PdfDetailActivity_ViewBinding(final PdfDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and Butter Knife uses it in the error
        // raised when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.tvApproval, "field 'tvApproval' and method 'onClick'");
        target.tvApproval = Utils.castView(view, R.id.tvApproval, "field 'tvApproval'", TextView.class);
        // The view is kept in a private field so unbind can remove its listener later.
        approvalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'onClick'");
        target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHasApprovaled = Utils.findRequiredViewAsType(source, R.id.tvHasApprovaled, "field 'tvHasApprovaled'", TextView.class);
        target.tvHasReject = Utils.findRequiredViewAsType(source, R.id.tvHasReject, "field 'tvHasReject'", TextView.class);
        // The back view is bound only for its click and gets no field in the activity.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PdfDetailActivity target = this.target;
        // A second call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvApproval = null;
        target.tvReject = null;
        target.tvHasApprovaled = null;
        target.tvHasReject = null;

        approvalView.setOnClickListener(null);
        approvalView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
        backView.setOnClickListener(null);
        backView = null;

    }

    private View approvalView;

    private View rejectView;

    private View backView;
}
