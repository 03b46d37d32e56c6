/*
 * Connects ChangePasswordActivity to its layout. The constructor looks up the title, the back
 * image and the three password fields by id and assigns them to the activity. It wires the back
 * image and the change button to the activity's onClick through debounced listeners. unbind nulls
 * the activity's fields, detaches both listeners and throws if called again.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View topbarLeftImgView;

  /**
   * The change button has no activity field; this reference exists only so unbind can remove its
   * listener.
   */
  private View changePasswordButtonView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    target.topLeftImage = Utils.castView(view,R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passwordEdit = Utils.findRequiredViewAsType(source,R.id.change_password_password, "field 'passwordEdit'", EditText.class);
    target.newPasswordEdit = Utils.findRequiredViewAsType(source,R.id.change_password_new_password, "field 'newPasswordEdit'", EditText.class);
    target.newPasswordConfirmEdit = Utils.findRequiredViewAsType(source,R.id.change_password_new_password_confirm, "field 'newPasswordConfirmEdit'", EditText.class);
    // Looked up only for its click, so the error text names just the method and no cast is done.
    view = Utils.findRequiredView(source,R.id.change_password_change, "method 'onClick'");
    changePasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.passwordEdit = null;
    target.newPasswordEdit = null;
    target.newPasswordConfirmEdit = null;

    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
    changePasswordButtonView.setOnClickListener(null);
    changePasswordButtonView = null;
  }
}
