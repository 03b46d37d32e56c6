/*
 * Connects SearchActivity's layout views to its public fields by id, casting each view to the
 * field's type. Clicks on btn_search go to target.onClick through a debouncing listener. unbind
 * sets every bound field to null and removes the click listener; calling it a second time throws
 * IllegalStateException.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btnSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view;
    // The description string is only used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    // Kept so that unbind can remove the click listener.
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlSearchNews = Utils.findRequiredViewAsType(source, R.id.rl_search_news, "field 'rlSearchNews'", RecyclerView.class);
    target.llRel = Utils.findRequiredViewAsType(source, R.id.ll_rel, "field 'llRel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that any later unbind call fails at the null check.
    this.target = null;

    target.rlSearchHistory = null;
    target.editSearch = null;
    target.btnSearch = null;
    target.rlSearchNews = null;
    target.llRel = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
