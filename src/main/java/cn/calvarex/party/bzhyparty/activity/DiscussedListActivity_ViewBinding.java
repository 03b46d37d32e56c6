/*
 * Binds DiscussedListActivity's title, top-left image and list view from a root view, and sends
 * clicks on the top-left image to the activity's OnClick. unbind clears the three fields and the
 * listener, and it refuses a second call.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class DiscussedListActivity_ViewBinding implements Unbinder {
  private DiscussedListActivity target;

  private View viewTopbarLeftImg;

  public DiscussedListActivity_ViewBinding(DiscussedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscussedListActivity_ViewBinding(final DiscussedListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The call uses OnClick with a capital O to match the activity's method; renaming either side
    // breaks compilation here.
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeft' and method 'OnClick'");
    target.topLeft = view;
    viewTopbarLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The layout given as source must contain the id discussion_list_list_view.
    target.listView = Utils.findRequiredViewAsType(source, R.id.discussion_list_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DiscussedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topLeft = null;
    target.listView = null;

    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
  }
}
