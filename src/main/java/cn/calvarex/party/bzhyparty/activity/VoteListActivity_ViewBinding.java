/*
 * Binds the vote list screen's title text, top-left image button and list view into
 * VoteListActivity's public fields. Clicks on the top-left image go through a debouncing listener
 * to the activity's onClick, which closes the screen. unbind clears these fields and the listener,
 * and throws if the bindings were already cleared.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class VoteListActivity_ViewBinding implements Unbinder {
  private VoteListActivity target;

  private View viewTopbarLeftImg;

  public VoteListActivity_ViewBinding(VoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoteListActivity_ViewBinding(final VoteListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its description, when the id is not found
    // under source.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    target.topLeftImage = Utils.castView(view, R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    viewTopbarLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.voteListView = Utils.findRequiredViewAsType(source, R.id.vote_list_listview, "field 'voteListView'", ListView.class);
  }

  @Override
  public void unbind() {
    VoteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.voteListView = null;

    // The listener is detached through the kept view because the activity's topLeftImage field was
    // nulled just above.
    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
  }
}
