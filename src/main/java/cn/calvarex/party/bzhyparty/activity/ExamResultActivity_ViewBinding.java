/*
 * Binds ExamResultActivity's title, top-left image, score text and result image to views found
 * under a root view. Clicks on the back_home view go to the activity's onClick. Only back_home
 * gets a listener; the top-left image is bound as a field without one. unbind may run only once;
 * it sets the four fields back to null and removes that listener.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  private View viewBackHome;

  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.topLeftImage = Utils.findRequiredViewAsType(source, R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.exam_result_score, "field 'scoreText'", TextView.class);
    target.resultImage = Utils.findRequiredViewAsType(source, R.id.exam_result_result, "field 'resultImage'", ImageView.class);
    // back_home has no field on the activity, so it is kept only in viewBackHome so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_home, "method 'onClick'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamResultActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.scoreText = null;
    target.resultImage = null;

    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
