/*
 * Sends clicks on the take-photo, pick-photo and cancel buttons of SelectPhotoActivity to its
 * single onClick method, which has to tell the three apart by view id. Each listener is a
 * DebouncingOnClickListener. No fields of the activity are assigned; the three views are kept only
 * so that unbind can remove their listeners. Calling unbind a second time throws
 * IllegalStateException because target is already null.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  private View btnTakePhotoView;

  private View btnPickPhotoView;

  private View btnCancelView;

  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    // Lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onClick'");
    btnTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pick_photo, "method 'onClick'");
    btnPickPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // Target is cleared before the listeners are removed, so a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
    btnPickPhotoView.setOnClickListener(null);
    btnPickPhotoView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
