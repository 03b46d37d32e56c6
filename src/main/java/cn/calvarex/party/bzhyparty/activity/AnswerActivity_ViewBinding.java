/*
 * Connects AnswerActivity to its layout. Each required view is looked up by id, the activity's
 * five view fields are assigned, and clicks on five views are routed to the activity's onClick.
 * unbind undoes this exactly once, clearing the fields and the listeners.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  private View titleView;

  private View topbarLeftImgView;

  private View topbarRightTextView;

  private View answerLastPageView;

  private View answerNextPageView;

  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method from the text
    // given.
    view = Utils.findRequiredView(source, R.id.title, "field 'titleText' and method 'onClick'");
    target.titleText = Utils.castView(view, R.id.title, "field 'titleText'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // processed, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    target.topLeftImage = Utils.castView(view, R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_right_text, "field 'topRightText' and method 'onClick'");
    target.topRightText = Utils.castView(view, R.id.topbar_right_text, "field 'topRightText'", TextView.class);
    topbarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are fields only and get no click listener.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.answer_view_pager, "field 'viewPager'", ViewPager.class);
    target.remainTimeText = Utils.findRequiredViewAsType(source, R.id.answer_remain_time, "field 'remainTimeText'", TextView.class);
    // The page buttons get a click listener but no field.
    view = Utils.findRequiredView(source, R.id.answer_last_page, "method 'onClick'");
    answerLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_next_page, "method 'onClick'");
    answerNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.topRightText = null;
    target.viewPager = null;
    target.remainTimeText = null;

    // Listeners are removed so the views stop holding this binding and, through it, the activity.
    titleView.setOnClickListener(null);
    titleView = null;
    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
    topbarRightTextView.setOnClickListener(null);
    topbarRightTextView = null;
    answerLastPageView.setOnClickListener(null);
    answerLastPageView = null;
    answerNextPageView.setOnClickListener(null);
    answerNextPageView = null;
  }
}
