/*
 * Wires CorporateCultureActivity's views from a root view: it finds the title text, the top-left
 * image and the ExcelPanel by id, stores them in the activity's fields, and sends clicks on the
 * top-left image to the activity's onClick through a debouncing listener. unbind undoes this by
 * clearing the fields and the listener, and it throws if called a second time.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.zhouchaoyuan.excelpanel.ExcelPanel;

public class CorporateCultureActivity_ViewBinding implements Unbinder {
  private CorporateCultureActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View viewTopbarLeftImg;

  /**
   * Searches from the window's decor view, so the activity must have called setContentView first
   * or the required lookups fail.
   */
  public CorporateCultureActivity_ViewBinding(CorporateCultureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CorporateCultureActivity_ViewBinding(final CorporateCultureActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    target.topLeftImage = view;
    viewTopbarLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.excelPanel = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'excelPanel'", ExcelPanel.class);
  }

  @Override
  public void unbind() {
    CorporateCultureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.excelPanel = null;

    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
  }
}
