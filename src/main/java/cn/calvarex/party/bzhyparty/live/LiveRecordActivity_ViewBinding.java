/*
 * Connects LiveRecordActivity's fields to views and sends clicks on the four quality options to
 * its onClick. The one-argument constructor searches from the window's decor view, so
 * setContentView must already have run. Each required lookup throws if the id is missing or the
 * view has the wrong type. The four clicked views are kept in fields so that unbind can detach
 * their listeners; after that, a second unbind throws.
 */
package cn.calvarex.party.bzhyparty.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunVodPlayerView;

public class LiveRecordActivity_ViewBinding implements Unbinder {
  private LiveRecordActivity target;

  /**
   * These four fields are held only for unbind, which removes the click listener from each view.
   */
  private View hdButtonView;

  private View sdButtonView;

  private View ldButtonView;

  private View fdButtonView;

  public LiveRecordActivity_ViewBinding(LiveRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveRecordActivity_ViewBinding(final LiveRecordActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", AliyunVodPlayerView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tvLiveTitle, "field 'tvLiveTitle'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.tvFlowerNum = Utils.findRequiredViewAsType(source, R.id.tvFlowerNum, "field 'tvFlowerNum'", TextView.class);
    target.llQuaityDisplay = Utils.findRequiredViewAsType(source, R.id.llQuaityDisplay, "field 'llQuaityDisplay'", LinearLayout.class);
    // The view is found once and then used both for the field, through castView, and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv1080P, "field 'tv1080P' and method 'onClick'");
    target.tv1080P = Utils.castView(view, R.id.tv1080P, "field 'tv1080P'", TextView.class);
    hdButtonView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. It then passes the clicked view to onClick, where the view's id selects
    // the quality.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv720P, "field 'tv720P' and method 'onClick'");
    target.tv720P = Utils.castView(view, R.id.tv720P, "field 'tv720P'", TextView.class);
    sdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv480P, "field 'tv480P' and method 'onClick'");
    target.tv480P = Utils.castView(view, R.id.tv480P, "field 'tv480P'", TextView.class);
    ldButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv360P, "field 'tv360P' and method 'onClick'");
    target.tv360P = Utils.castView(view, R.id.tv360P, "field 'tv360P'", TextView.class);
    fdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views, and clearing the listeners
    // below stops the views from holding the activity.
    target.rlTitle = null;
    target.videoView = null;
    target.tvLiveTitle = null;
    target.tvLikeNum = null;
    target.tvFlowerNum = null;
    target.llQuaityDisplay = null;
    target.tv1080P = null;
    target.tv720P = null;
    target.tv480P = null;
    target.tv360P = null;

    hdButtonView.setOnClickListener(null);
    hdButtonView = null;
    sdButtonView.setOnClickListener(null);
    sdButtonView = null;
    ldButtonView.setOnClickListener(null);
    ldButtonView = null;
    fdButtonView.setOnClickListener(null);
    fdButtonView = null;
  }
}
