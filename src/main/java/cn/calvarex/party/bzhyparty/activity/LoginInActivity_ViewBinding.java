/*
 * Connects LoginInActivity to its inflated layout. The constructor finds each required view by id
 * and fills the activity's public username, password and forgot-password fields. It also gives
 * five views a debouncing listener that forwards to the activity's onClick, which tells the views
 * apart by id. unbind undoes all of this and may run only once.
 */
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

    private View forgotPasswordView;
    private View loginView;
    private View backView;
    private View logoView;
    private View tvPrivacyView;

    /**
     * Uses the window's decor view, so the ids are searched across the whole window content.
     */
    public LoginInActivity_ViewBinding(LoginInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginInActivity_ViewBinding(final LoginInActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail with an exception naming the field when the layout lacks the
        // id or the view has the wrong type.
        target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'usernameEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordEdit'", EditText.class);
        // One view serves as both the forgotPasswdText field and a click target, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.login_forgot_password, "field 'forgotPasswdText' and method 'onClick'");
        target.forgotPasswdText = Utils.castView(view, R.id.login_forgot_password, "field 'forgotPasswdText'", TextView.class);
        forgotPasswordView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
        // fast double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_login, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logo, "method 'onClick'");
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onClick'");
        tvPrivacyView = view;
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
        // Clearing target first makes a second unbind throw instead of silently repeating the
        // teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameEdit = null;
        target.passwordEdit = null;
        target.forgotPasswdText = null;

        // Removing the listeners stops the views from holding the activity through the forwarding
        // listeners after unbind.
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        backView.setOnClickListener(null);
        backView = null;
        logoView.setOnClickListener(null);
        logoView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;
    }
}
