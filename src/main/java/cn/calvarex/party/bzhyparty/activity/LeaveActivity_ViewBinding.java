/*
 * Connects LeaveActivity's title bar, reason field and buttons to its fields and sends clicks on
 * the left image and the right text to onViewClicked. unbind clears those fields and listeners and
 * can run only once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class LeaveActivity_ViewBinding implements Unbinder {
  private LeaveActivity target;

  private View topbarLeftImgView;

  private View topbarRightTextView;

  public LeaveActivity_ViewBinding(LeaveActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topbarLeftImg' and method 'onViewClicked'");
    target.topbarLeftImg = Utils.castView(view, R.id.topbar_left_img, "field 'topbarLeftImg'", ImageButton.class);
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // topbarLeftText and topbarRightImg are bound without click listeners, so only the two
    // clickable views are kept for unbind.
    target.topbarLeftText = Utils.findRequiredViewAsType(source, R.id.topbar_left_text, "field 'topbarLeftText'", TextView.class);
    target.topbarRightImg = Utils.findRequiredViewAsType(source, R.id.topbar_right_img, "field 'topbarRightImg'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.topbar_right_text, "field 'topbarRightText' and method 'onViewClicked'");
    target.topbarRightText = Utils.castView(view, R.id.topbar_right_text, "field 'topbarRightText'", TextView.class);
    topbarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
  }

  @Override
  public void unbind() {
    LeaveActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topbarLeftImg = null;
    target.topbarLeftText = null;
    target.topbarRightImg = null;
    target.topbarRightText = null;
    target.etText = null;

    // Detaching the listeners stops the stored views from calling back into the activity after
    // unbind.
    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
    topbarRightTextView.setOnClickListener(null);
    topbarRightTextView = null;
  }
}
