/*
 * Attaches a debounced click listener on the top-left back view that calls
 * PartyResultActivity.OnClick; no fields of the activity are assigned. unbind only detaches that
 * listener and may run once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class PartyResultActivity_ViewBinding implements Unbinder {
    private PartyResultActivity target;

    /**
     * Kept so unbind can detach the listener it set.
     */
    private View topLeftClickView;

    public PartyResultActivity_ViewBinding(PartyResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartyResultActivity_ViewBinding(final PartyResultActivity target, View source) {
        this.target = target;

        // The description names only the method, since no field receives this view; a missing id
        // still throws.
        View view = Utils.findRequiredView(source, R.id.topbar_left_img, "method 'OnClick'");
        topLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PartyResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing the listener releases the anonymous class's reference to the activity.
        topLeftClickView.setOnClickListener(null);
        topLeftClickView = null;
    }
}
