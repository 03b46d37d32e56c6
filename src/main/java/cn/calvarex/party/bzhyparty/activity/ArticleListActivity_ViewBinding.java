/*
 * Wires an ArticleListActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. It also attaches a debounced click
 * listener to the left top-bar image that forwards to the activity's OnClick. unbind reverses this
 * by nulling the activity's view fields and detaching that listener, and it may be called only
 * once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class ArticleListActivity_ViewBinding implements Unbinder {
  private ArticleListActivity target;

  private View topbarLeftImgView;

  /**
   * Uses the window's decor view as the root, so the lookups below find the views only after the
   * activity has called setContentView.
   */
  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleListActivity_ViewBinding(final ArticleListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topbarLeftImg' and method 'OnClick'");
    target.topbarLeftImg = Utils.castView(view,R.id.topbar_left_img, "field 'topbarLeftImg'", ImageButton.class);
    // Kept so unbind can detach the listener; the activity's topbarLeftImg field is nulled
    // separately, before that happens.
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.topbarLeftText = Utils.findRequiredViewAsType(source,R.id.topbar_left_text, "field 'topbarLeftText'", TextView.class);
    target.topbarRightImg = Utils.findRequiredViewAsType(source,R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    target.topbarRightText = Utils.findRequiredViewAsType(source,R.id.topbar_right_text, "field 'topbarRightText'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source,R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mView = Utils.findRequiredView(source,R.id.view, "field 'mView'");
    target.vpView = Utils.findRequiredViewAsType(source,R.id.vp_view, "field 'vpView'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topbarLeftImg = null;
    target.topbarLeftText = null;
    target.topbarRightImg = null;
    target.topbarRightText = null;
    target.mTabLayout = null;
    target.mView = null;
    target.vpView = null;

    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
  }
}
