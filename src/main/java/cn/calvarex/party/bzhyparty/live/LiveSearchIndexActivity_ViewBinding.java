/*
 * Attaches LiveSearchIndexActivity's search field, history list and history title to their views,
 * and sends clicks on btCancelSearch and llCleanHistory to the activity's onClick. The listeners
 * are DebouncingOnClickListener, which drops a click that arrives right after another, so one tap
 * cannot trigger twice. unbind clears the fields and the listeners, then refuses a second call.
 */
package cn.calvarex.party.bzhyparty.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class LiveSearchIndexActivity_ViewBinding implements Unbinder {
  private LiveSearchIndexActivity target;

  private View btCancelSearchView;

  private View llCleanHistoryView;

  public LiveSearchIndexActivity_ViewBinding(LiveSearchIndexActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LiveSearchIndexActivity_ViewBinding(final LiveSearchIndexActivity target, View source) {
    this.target = target;

    View view;
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
    target.llSearchHistoryTitle = Utils.findRequiredViewAsType(source, R.id.llSearchHistoryTitle, "field 'llSearchHistoryTitle'", RelativeLayout.class);
    target.etSearchLive = Utils.findRequiredViewAsType(source, R.id.etSearchLive, "field 'etSearchLive'", EditText.class);
    // The view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btCancelSearch, "method 'onClick'");
    btCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCleanHistory, "method 'onClick'");
    llCleanHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LiveSearchIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchHistory = null;
    target.llSearchHistoryTitle = null;
    target.etSearchLive = null;

    // Removing the listeners drops the references that the views hold to the activity through the
    // anonymous classes.
    btCancelSearchView.setOnClickListener(null);
    btCancelSearchView = null;
    llCleanHistoryView.setOnClickListener(null);
    llCleanHistoryView = null;
  }
}
