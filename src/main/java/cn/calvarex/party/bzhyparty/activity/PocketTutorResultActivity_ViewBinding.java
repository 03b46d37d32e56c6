/*
 * Binds the score text and the paged XListView of a PocketTutorResultActivity by id, and routes
 * debounced clicks on the top-left back view to its onClick. unbind nulls both fields, detaches
 * the listener and may run only once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.view.xlist.XListView;

public class PocketTutorResultActivity_ViewBinding implements Unbinder {
  private PocketTutorResultActivity target;

  /**
   * Kept so unbind can remove the listener after the target is cleared.
   */
  private View topLeftClickView;

  public PocketTutorResultActivity_ViewBinding(PocketTutorResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PocketTutorResultActivity_ViewBinding(final PocketTutorResultActivity target,
      View source) {
    this.target = target;

    target.scoreText = Utils.findRequiredViewAsType(source, R.id.pocket_tutor_result_score, "field 'scoreText'", TextView.class);
    target.dataListView = Utils.findRequiredViewAsType(source, R.id.xlist_listview, "field 'dataListView'", XListView.class);
    // This view is not stored in the activity; it exists here only to receive the click listener.
    View view = Utils.findRequiredView(source, R.id.topbar_left_img, "method 'onClick'");
    topLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PocketTutorResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.scoreText = null;
    target.dataListView = null;

    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
  }
}
