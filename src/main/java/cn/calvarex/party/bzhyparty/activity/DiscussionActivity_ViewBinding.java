/*
 * Binds DiscussionActivity's title, top-left image, list view and submit button. It attaches a
 * debouncing click listener to the title, the top-left image and the submit button, and all three
 * forward to the activity's single onClick, which tells them apart by view id. unbind clears the
 * four fields and detaches all three listeners, and a second call throws.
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

public class DiscussionActivity_ViewBinding implements Unbinder {
  private DiscussionActivity target;

  /**
   * These three view fields are kept only so that unbind can remove the listeners set on them.
   */
  private View viewTopbarLeftImg;

  private View viewTitle;

  private View viewDiscussionSubmit;

  public DiscussionActivity_ViewBinding(DiscussionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscussionActivity_ViewBinding(final DiscussionActivity target, View source) {
    this.target = target;

    View view;
    // The title is first looked up as a plain View for the listener and then cast to TextView.
    // castView fails if the view at this id is of another type.
    view = Utils.findRequiredView(source, R.id.title, "field 'titleText' and method 'onClick'");
    target.titleText = Utils.castView(view, R.id.title, "field 'titleText'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Clicks here reach the activity's submit branch, which checks that every option is answered
    // before sending anything.
    view = Utils.findRequiredView(source, R.id.discussion_submit, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.discussion_submit, "field 'submitButton'", Button.class);
    viewDiscussionSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeft = null;
    target.listView = null;
    target.submitButton = null;

    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
    viewDiscussionSubmit.setOnClickListener(null);
    viewDiscussionSubmit = null;
  }
}
