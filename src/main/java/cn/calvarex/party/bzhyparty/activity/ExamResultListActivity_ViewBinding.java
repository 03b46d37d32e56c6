/*
 * Binds the exam result list screen's views into its activity: the title text, the back image
 * button and the list view. Clicks on the back button reach the activity's onClick through a
 * debouncing listener. unbind then clears the three fields and the listener, and it may run only
 * once.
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

public class ExamResultListActivity_ViewBinding implements Unbinder {
  private ExamResultListActivity target;

  private View topbarLeftImgView;

  public ExamResultListActivity_ViewBinding(ExamResultListActivity target) {
    // With no root view given, the search starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamResultListActivity_ViewBinding(final ExamResultListActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    target.topLeftImage = Utils.castView(view, R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.exam_result_list_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ExamResultListActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.listView = null;

    // The view is kept in its own field because the activity holds it only as topLeftImage, which
    // is nulled above. Without it the click listener could not be detached here.
    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
  }
}
