/*
 * Binds a DangwuH5Fragment's views: the constructor stores the url_et EditText in the fragment's
 * urlEt field and makes a debouncing click on confirm_bt call the fragment's confirm method.
 * unbind later clears both references and can succeed only once per binding.
 */
package cn.calvarex.party.bzhyparty.wtsoft.dangwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class DangwuH5Fragment_ViewBinding implements Unbinder {
  private DangwuH5Fragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View confirmBt;

  @UiThread
  public DangwuH5Fragment_ViewBinding(final DangwuH5Fragment target, View source) {
    this.target = target;

    View view;
    target.urlEt = Utils.findRequiredViewAsType(source, R.id.url_et, "field 'urlEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_bt, "method 'confirm'");
    confirmBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirm(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DangwuH5Fragment target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlEt = null;

    confirmBt.setOnClickListener(null);
    confirmBt = null;
  }
}
