/*
 * Looks up the activity's views by id, stores them in its package-visible fields, and sends clicks
 * on the top-bar button to back. The constructor binds once, and unbind undoes the binding exactly
 * once, after which target is null.
 */
package cn.calvarex.party.bzhyparty.wtsoft.dangwu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class ConvertQRCodeActivity_ViewBinding implements Unbinder {
    private ConvertQRCodeActivity target;

    private View topbarLeftView;

    public ConvertQRCodeActivity_ViewBinding(ConvertQRCodeActivity target) {
        // The window decor view is the search root, so the activity's content view has to be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ConvertQRCodeActivity_ViewBinding(final ConvertQRCodeActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The same lookup serves both the field and the click method, and the view is kept in
        // topbarLeftView so unbind can still reach it after the activity field is nulled.
        view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topbarLeftImg' and method 'back'");
        target.topbarLeftImg = Utils.castView(view, R.id.topbar_left_img, "field 'topbarLeftImg'", ImageButton.class);
        topbarLeftView = view;
        // The debouncing listener suppresses rapid repeat clicks, so back is not run twice from a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ConvertQRCodeActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.topbarLeftImg = null;
        target.qrCodeIv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        topbarLeftView.setOnClickListener(null);
        topbarLeftView = null;
    }
}
