/*
 * Binds the title text, the top-left back view and the list view of an OpinionListActivity by id,
 * and sends back-view clicks to the activity's OnClick through a DebouncingOnClickListener. unbind
 * clears every field it set, detaches the listener, and may run only once per binding.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class OpinionListActivity_ViewBinding implements Unbinder {
  private OpinionListActivity target;

  /**
   * Holds the clicked view so unbind can remove its listener after the target's fields have been
   * nulled.
   */
  private View topLeftClickView;

  public OpinionListActivity_ViewBinding(OpinionListActivity target) {
    // With no root given, the whole window's decor view is searched, so any id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OpinionListActivity_ViewBinding(final OpinionListActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeft' and method 'OnClick'");
    target.topLeft = view;
    topLeftClickView = view;
    // ButterKnife's debouncing listener drops a second click arriving before the first has been
    // handled, so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.opinion_list_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    OpinionListActivity target = this.target;
    // Null target means unbind already ran; a second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeft = null;
    target.listView = null;

    // Detaching the listener drops its reference to the activity captured in the anonymous class.
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
  }
}
