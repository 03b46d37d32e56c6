/*
 * Connects ArticleActivity's title text, top-left view and list view to views found by id, and
 * routes taps on the top-left view to OnClick. Lookups are required, so a missing id fails while
 * the binding is built. unbind clears the fields and the listener.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  private View topLeftClickView;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeft' and method 'OnClick'");
    // Stored as a plain View, so no type check is made, unlike the typed lookups around it.
    target.topLeft = view;
    topLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.articleListView = Utils.findRequiredViewAsType(source, R.id.article_list_view, "field 'articleListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeft = null;
    target.articleListView = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // activity.
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
  }
}
