/*
 * Binds and clears AboutAsFragment's title and status bar views for ButterKnife.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class AboutAsFragment_ViewBinding implements Unbinder {
    private AboutAsFragment target;

    public AboutAsFragment_ViewBinding(AboutAsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated view.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.statusBarHeight = Utils.findRequiredView(source, R.id.status_bar_height, "field 'statusBarHeight'");
    }

    @Override
    public void unbind() {
        AboutAsFragment target = this.target;
        // Clearing target first makes a second unbind throw, and nulling the fields drops the
        // fragment's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.statusBarHeight = null;
    }
}
