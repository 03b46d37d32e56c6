/*
 * Connects HandleFragment to its layout: it finds the view with id rvMsg under the given root and
 * stores it in the fragment's rvMsg field, and unbind clears that field again.
 */
package cn.calvarex.party.bzhyparty.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class HandleFragment_ViewBinding implements Unbinder {
    private HandleFragment target;

    public HandleFragment_ViewBinding(HandleFragment target, View source) {
        this.target = target;

        target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'rvMsg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HandleFragment target = this.target;
        // The target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMsg = null;
    }
}
