/*
 * Looks up DiscussedActivity's title, top-left image, discussion list and submit button by id and
 * stores them in the activity. It hooks the top-left image to the activity's onClick through a
 * debouncing listener. unbind nulls the fields, removes that listener and throws if called twice.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class DiscussedActivity_ViewBinding implements Unbinder {
  private DiscussedActivity target;

  private View viewTopbarLeftImg;

  public DiscussedActivity_ViewBinding(DiscussedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscussedActivity_ViewBinding(final DiscussedActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    // findRequiredView throws an exception that names the field if the id is missing, so the
    // layout passed as source must contain topbar_left_img.
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeft' and method 'onClick'");
    target.topLeft = view;
    viewTopbarLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.discussion_list_view, "field 'listView'", ListView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.discussion_submit, "field 'submitButton'", Button.class);
  }

  @Override
  public void unbind() {
    DiscussedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeft = null;
    target.listView = null;
    target.submitButton = null;

    // The anonymous listener holds the activity, so detaching it stops the view from keeping a
    // reference to target.
    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
  }
}
