/*
 * Connects LiveRoomActivity to its layout: each view field is looked up by id under a root view
 * and cast to its field type, and clicks on five views are routed to the activity's onClick. The
 * views that carry listeners are also kept here, so unbind can detach their listeners after it has
 * nulled every field. Bind and unbind must come as a pair, because a second unbind throws.
 */
package cn.calvarex.party.bzhyparty.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunVodPlayerView;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, and that is how a repeated unbind is detected.
   */
  private LiveRoomActivity target;

  private View rlGiftView;

  private View llCollectView;

  private View ivLiveFullScreenView;

  private View leftSelectView;

  private View btnTestView;

  /**
   * Binds against the window's decor view, so any view in the activity's content can be found.
   */
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException when the id is missing, and the message
   * names the field or method that needed it, so a layout without one of these ids fails here.
   */
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    View view;
    target.liveView = Utils.findRequiredViewAsType(source, R.id.liveView, "field 'liveView'",
        AliyunVodPlayerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'",
        LinearLayout.class);
    target.rlLiveBottom = Utils.findRequiredViewAsType(source, R.id.rlLiveBottom, "field 'rlLiveBottom'",
        RelativeLayout.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveStatus, "field 'tvLiveStatus'",
        TextView.class);
    target.roomLiveTabGroup = Utils.findRequiredViewAsType(source, R.id.roomLiveTabGroup, "field 'roomLiveTabGroup'",
        LiveTabGroup.class);
    target.viewPagerLiveRoom = Utils.findRequiredViewAsType(source, R.id.viewPagerLiveRoom, "field 'viewPagerLiveRoom'",
        ViewPager.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tvLiveTitle, "field 'tvLiveTitle'",
        TextView.class);
    target.tvLiveGroupName = Utils.findRequiredViewAsType(source, R.id.tvLiveGroupName, "field 'tvLiveGroupName'",
        TextView.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tvOnlineNum, "field 'tvOnlineNum'",
        TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'",
        TextView.class);
    target.tvFlowerNum = Utils.findRequiredViewAsType(source, R.id.tvFlowerNum, "field 'tvFlowerNum'",
        TextView.class);
    // The gift, like and full-screen views are looked up once and used both as a field and as a
    // click target. Here the cast is separate from the lookup.
    view = Utils.findRequiredView(source, R.id.rlGift, "field 'rlGift' and method 'onClick'");
    target.rlGift = Utils.castView(view, R.id.rlGift, "field 'rlGift'", RelativeLayout.class);
    rlGiftView = view;
    // ButterKnife's debouncing listener ignores a click that comes while an earlier debounced
    // click is still being handled. That limits double taps on the gift and like buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'",
        ImageView.class);
    view = Utils.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'",
        ImageView.class);
    target.tvOwnFlowerNum = Utils.findRequiredViewAsType(source, R.id.tvOwnFlowerNum, "field 'tvOwnFlowerNum'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLiveFullScreen, "field 'ivLiveFullScreen' and method 'onClick'");
    target.ivLiveFullScreen = Utils.castView(view, R.id.ivLiveFullScreen, "field 'ivLiveFullScreen'", ImageView.class);
    ivLiveFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.flowerGiftView = Utils.findRequiredViewAsType(source, R.id.flowerGiftView, "field 'flowerGiftView'",
        FlowerGiftView.class);
    // The back and test views have no field in the activity; they are kept only here, so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
    leftSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTest, "method 'onClick'");
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls the activity's fields first, then removes and drops each of the five click listeners, so
   * no view keeps a reference to the activity.
   */
  @Override
  public void unbind() {
    LiveRoomActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveView = null;
    target.llBottom = null;
    target.rlLiveBottom = null;
    target.tvLiveStatus = null;
    target.roomLiveTabGroup = null;
    target.viewPagerLiveRoom = null;
    target.tvLiveTitle = null;
    target.tvLiveGroupName = null;
    target.tvOnlineNum = null;
    target.tvLikeNum = null;
    target.tvFlowerNum = null;
    target.rlGift = null;
    target.ivGift = null;
    target.llCollect = null;
    target.ivCollect = null;
    target.tvOwnFlowerNum = null;
    target.ivLiveFullScreen = null;
    target.flowerGiftView = null;

    rlGiftView.setOnClickListener(null);
    rlGiftView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    ivLiveFullScreenView.setOnClickListener(null);
    ivLiveFullScreenView = null;
    leftSelectView.setOnClickListener(null);
    leftSelectView = null;
    btnTestView.setOnClickListener(null);
    btnTestView = null;
  }
}
