/*
 * Binds XListActivity's title text, top-left image button and XListView by id under a root view;
 * the one-argument constructor uses the window's decor view as that root. Clicks on the top-left
 * image pass through a debouncing listener to the activity's onClick, which finishes the screen.
 * unbind nulls the fields and removes the listener, and a second call throws because target is
 * already null.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.view.xlist.XListView;

public class XListActivity_ViewBinding implements Unbinder {
  private XListActivity target;

  private View viewTopbarLeftImg;

  public XListActivity_ViewBinding(XListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XListActivity_ViewBinding(final XListActivity target, View source) {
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
    // The list is looked up as the XListView type, so the view with this id must be that class or
    // the typed lookup throws.
    target.dataListView = Utils.findRequiredViewAsType(source, R.id.xlist_listview, "field 'dataListView'", XListView.class);
  }

  @Override
  public void unbind() {
    XListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.dataListView = null;

    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
  }
}
