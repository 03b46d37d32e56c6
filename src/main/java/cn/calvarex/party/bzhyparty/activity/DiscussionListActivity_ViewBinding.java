/*
 * Connects a DiscussionListActivity to views found under a root view and later detaches them. The
 * constructor fills the activity's title, topLeft and listView fields and routes clicks on the
 * top-left image to the activity's OnClick. unbind clears those fields and that click listener.
 * The one-argument constructor uses the window's decor view as the root, so the activity's content
 * must already be set.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class DiscussionListActivity_ViewBinding implements Unbinder {
  private DiscussionListActivity target;

  private View viewTopbarLeftImg;

  public DiscussionListActivity_ViewBinding(DiscussionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscussionListActivity_ViewBinding(final DiscussionListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeft' and method 'OnClick'");
    target.topLeft = view;
    viewTopbarLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.discussion_list_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DiscussionListActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topLeft = null;
    target.listView = null;

    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
  }
}
