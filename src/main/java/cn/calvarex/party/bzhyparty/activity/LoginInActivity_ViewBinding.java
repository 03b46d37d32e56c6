package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class LoginInActivity_ViewBinding implements Unbinder {
    private LoginInActivity target;

    private View view2131296665;
    private View view2131296666;
    private View view2131296349;
    private View view2131296669;
    private View view2131296977;

    public LoginInActivity_ViewBinding(LoginInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginInActivity_ViewBinding(final LoginInActivity target, View source) {
        this.target = target;

        View view;
        target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'usernameEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_forgot_password, "field 'forgotPasswdText' and method 'onClick'");
        target.forgotPasswdText = Utils.castView(view, R.id.login_forgot_password, "field 'forgotPasswdText'", TextView.class);
        view2131296665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_login, "method 'onClick'");
        view2131296666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logo, "method 'onClick'");
        view2131296669 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onClick'");
        view2131296977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameEdit = null;
        target.passwordEdit = null;
        target.forgotPasswdText = null;

        view2131296665.setOnClickListener(null);
        view2131296665 = null;
        view2131296666.setOnClickListener(null);
        view2131296666 = null;
        view2131296349.setOnClickListener(null);
        view2131296349 = null;
        view2131296669.setOnClickListener(null);
        view2131296669 = null;
        view2131296977.setOnClickListener(null);
        view2131296977 = null;
    }
}
