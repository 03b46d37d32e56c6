/*
 * Binds the code input and the get-code text into the activity. It sends clicks on the get-code
 * text, the top-bar left button and the confirm text to getCode, back and confirm. Each clickable
 * view is also kept here so unbind can remove its listener after the activity fields are cleared.
 * unbind may run only once.
 */
package cn.calvarex.party.bzhyparty.wtsoft.dangwu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class DangwuCodeActivity_ViewBinding implements Unbinder {
    private DangwuCodeActivity target;

    private View getCodeView;
    private View backView;
    private View confirmView;

    public DangwuCodeActivity_ViewBinding(DangwuCodeActivity target) {
        // Search starts at the window decor view, so setContentView has to run first.
        this(target, target.getWindow().getDecorView());
    }

    public DangwuCodeActivity_ViewBinding(final DangwuCodeActivity target, View source) {
        this.target = target;

        View view;
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
        // One lookup gives both the getCodeTv field and the view whose click calls getCode.
        view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'getCode'");
        target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode(v);
            }
        });
        // back and confirm have no activity field, so their views are looked up only to attach
        // listeners.
        view = Utils.findRequiredView(source, R.id.topbar_left_img, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        // confirm reads codeEt, which this constructor has already set.
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirm'");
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
        DangwuCodeActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.codeEt = null;
        target.getCodeTv = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
