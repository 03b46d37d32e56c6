/*
 * Connects AnswerSheetActivity's view fields to views found by id under a source view, and routes
 * clicks on the top-left image and the ensure button to its onClick. Each lookup is required, so a
 * missing id or a wrong view type fails while the binding is built. unbind reverses every
 * assignment and listener.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class AnswerSheetActivity_ViewBinding implements Unbinder {
  private AnswerSheetActivity target;

  private View topLeftClickView;
  private View ensureClickView;

  public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerSheetActivity_ViewBinding(final AnswerSheetActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    target.topLeftImage = Utils.castView(view, R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    // Kept so unbind can detach the listener after the field itself is cleared.
    topLeftClickView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a quick double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topbar_right_text, "field 'topRightText'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.answer_sheet_layout, "field 'layout'", LinearLayout.class);
    target.allText = Utils.findRequiredViewAsType(source, R.id.answer_sheet_all, "field 'allText'", TextView.class);
    target.answeredText = Utils.findRequiredViewAsType(source, R.id.answer_sheet_answered, "field 'answeredText'", TextView.class);
    target.answerSheetBg = Utils.findRequiredViewAsType(source, R.id.answer_sheet_bg, "field 'answerSheetBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", Button.class);
    ensureClickView = view;
    // Same debounced routing as the top-left image; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AnswerSheetActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.topRightText = null;
    target.layout = null;
    target.allText = null;
    target.answeredText = null;
    target.answerSheetBg = null;
    target.ensure = null;
    target.mScrollView = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity.
    topLeftClickView.setOnClickListener(null);
    topLeftClickView = null;
    ensureClickView.setOnClickListener(null);
    ensureClickView = null;
  }
}
