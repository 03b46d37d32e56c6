/*
 * Binds the debug bar container and URL field into the activity and sends clicks on the debug
 * confirm button to confirm, which loads the typed URL. The button view is kept so unbind can
 * remove its listener. unbind throws if called a second time.
 */
package cn.calvarex.party.bzhyparty.wtsoft.dangwu;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class DangwuH5Activity_ViewBinding implements Unbinder {
    private DangwuH5Activity target;

    private View confirmView;

    public DangwuH5Activity_ViewBinding(DangwuH5Activity target) {
        // Search starts at the decor view, which holds the custom layout once the activity has
        // called setCustomLayout before bind.
        this(target, target.getWindow().getDecorView());
    }

    public DangwuH5Activity_ViewBinding(final DangwuH5Activity target, View source) {
        this.target = target;

        View view;
        target.debugLl = Utils.findRequiredViewAsType(source, R.id.debug_ll, "field 'debugLl'", LinearLayout.class);
        target.urlEt = Utils.findRequiredViewAsType(source, R.id.url_et, "field 'urlEt'", EditText.class);
        // The button has no activity field, so it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.confirm_bt, "method 'confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm(v);
            }
        });
    }

    @Override
    public void unbind() {
        DangwuH5Activity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.debugLl = null;
        target.urlEt = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
