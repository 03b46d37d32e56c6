/*
 * Finds the back image view of a ReadPrivacyActivity by id, stores it in ivBack, and routes its
 * debounced clicks to onViewClicked. unbind clears the field and the listener and may run only
 * once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class ReadPrivacyActivity_ViewBinding implements Unbinder {
  private ReadPrivacyActivity target;

  private View ivBackClickView;

  public ReadPrivacyActivity_ViewBinding(ReadPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadPrivacyActivity_ViewBinding(final ReadPrivacyActivity target, View source) {
    this.target = target;

    // The one view both fills the field and receives the click listener.
    View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReadPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both the field and the listener are cleared, so neither side keeps the other alive.
    target.ivBack = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
