package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

/**
 * Assigns the MainActivity fields in the constructor and clears them in unbind. All tab clicks go
 * to MainActivity.OnClick, which switches on the view id.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeLayoutView;
  private View newsLayoutView;
  private View aboutusLayoutView;
  private View mineLayoutView;
  private View messageLayoutView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The default root is the window decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type, and the message names the field.
    target.mainFramelayout = Utils.findRequiredViewAsType(source, R.id.main_framelayout, "field 'mainFramelayout'", FrameLayout.class);
    target.bottomHomeImage = Utils.findRequiredViewAsType(source, R.id.bottom_home_image, "field 'bottomHomeImage'", ImageView.class);
    target.bottomHomeText = Utils.findRequiredViewAsType(source, R.id.bottom_home_text, "field 'bottomHomeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_home_layout, "field 'bottomHomeLayout' and method 'OnClick'");
    target.bottomHomeLayout = Utils.castView(view, R.id.bottom_home_layout, "field 'bottomHomeLayout'", RelativeLayout.class);
    homeLayoutView = view;
    // A debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap cannot switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bottomInteractText = Utils.findRequiredViewAsType(source, R.id.bottom_news_text, "field 'bottomInteractText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_news_layout, "field 'bottomInteractLayout' and method 'OnClick'");
    target.bottomInteractLayout = Utils.castView(view, R.id.bottom_news_layout, "field 'bottomInteractLayout'", RelativeLayout.class);
    newsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bottomStageText = Utils.findRequiredViewAsType(source, R.id.bottom_interaction_text, "field 'bottomStageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_aboutus_layout, "field 'bottomStageLayout' and method 'OnClick'");
    target.bottomStageLayout = Utils.castView(view, R.id.bottom_aboutus_layout, "field 'bottomStageLayout'", RelativeLayout.class);
    aboutusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bottomMineText = Utils.findRequiredViewAsType(source, R.id.bottom_mine_text, "field 'bottomMineText'", TextView.class);
    target.tvMsgTotalCount = Utils.findRequiredViewAsType(source, R.id.tvMsgTotalCount, "field 'tvMsgTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_mine_layout, "field 'bottomMineLayout' and method 'OnClick'");
    target.bottomMineLayout = Utils.castView(view, R.id.bottom_mine_layout, "field 'bottomMineLayout'", RelativeLayout.class);
    mineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mainBottombar = Utils.findRequiredViewAsType(source, R.id.main_bottombar, "field 'mainBottombar'", LinearLayout.class);
    // The message tab gets only a click listener and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.bottom_message_layout, "method 'OnClick'");
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFramelayout = null;
    target.bottomHomeImage = null;
    target.bottomHomeText = null;
    target.bottomHomeLayout = null;
    target.bottomInteractText = null;
    target.bottomInteractLayout = null;
    target.bottomStageText = null;
    target.bottomStageLayout = null;
    target.bottomMineText = null;
    target.tvMsgTotalCount = null;
    target.bottomMineLayout = null;
    target.mainBottombar = null;

    // Listeners are removed so the views stop referencing the activity.
    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    newsLayoutView.setOnClickListener(null);
    newsLayoutView = null;
    aboutusLayoutView.setOnClickListener(null);
    aboutusLayoutView = null;
    mineLayoutView.setOnClickListener(null);
    mineLayoutView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
  }
}
