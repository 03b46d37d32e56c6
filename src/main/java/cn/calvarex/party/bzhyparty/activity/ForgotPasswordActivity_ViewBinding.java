/*
 * Connects the forgot-password layout to its activity: it stores the title, back button and five
 * input fields, and sends clicks on the back, get-code and submit buttons to the activity's single
 * onClick through debouncing listeners. Each clickable view is also kept in a field of its own, so
 * unbind can detach its listener after the activity fields are cleared. unbind works once; a
 * second call throws.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View topbarLeftImgView;

  private View getIdentifyView;

  private View submitView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // The search root is the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    // One view serves as both a field and a click target, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    target.topLeftImage = Utils.castView(view, R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.telNumEdit = Utils.findRequiredViewAsType(source, R.id.forgot_password_tel_num, "field 'telNumEdit'", EditText.class);
    // userNameEdit is bound like the other inputs, even though none of the activity's request
    // paths read it.
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.forgot_password_username, "field 'userNameEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.forgot_password_password, "field 'passwordEdit'", EditText.class);
    target.passwordConfirmEdit = Utils.findRequiredViewAsType(source, R.id.forgot_password_password_confirm, "field 'passwordConfirmEdit'", EditText.class);
    target.identifyEdit = Utils.findRequiredViewAsType(source, R.id.forgot_password_identify, "field 'identifyEdit'", EditText.class);
    // The get-code and submit buttons are bound for their clicks only. Their views are kept solely
    // so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.forgot_password_get_identify, "method 'onClick'");
    getIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail at once rather than
    // clear everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.telNumEdit = null;
    target.userNameEdit = null;
    target.passwordEdit = null;
    target.passwordConfirmEdit = null;
    target.identifyEdit = null;

    // Removing each listener stops late clicks from calling onClick on an activity whose fields
    // are already null.
    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
    getIdentifyView.setOnClickListener(null);
    getIdentifyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
