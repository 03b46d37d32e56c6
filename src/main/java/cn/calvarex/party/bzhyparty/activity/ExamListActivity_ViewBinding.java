/*
 * Binds ExamListActivity's title, top-left image, list view and XRefreshView to views found by id
 * under a root view. Clicks on the top-left image go to the activity's onClick. unbind may run
 * only once; it sets those four fields back to null and removes the listener.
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

import com.andview.refreshview.XRefreshView;

public class ExamListActivity_ViewBinding implements Unbinder {
  private ExamListActivity target;

  private View viewTopbarLeftImg;

  public ExamListActivity_ViewBinding(ExamListActivity target) {
    // The root is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ExamListActivity_ViewBinding(final ExamListActivity target, View source) {
    this.target = target;

    View view;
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
    target.examListView = Utils.findRequiredViewAsType(source, R.id.exam_list_listview, "field 'examListView'", ListView.class);
    // xrefreshView has to be bound here before initRefresh in onCreate configures it.
    target.xrefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh, "field 'xrefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    ExamListActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.examListView = null;
    target.xrefreshView = null;

    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
  }
}
