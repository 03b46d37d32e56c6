/*
 * Wires ExamActivity's fields to views under a root view and detaches them again. The constructor
 * looks up each required view by id and assigns the title, the exam detail texts and both buttons.
 * It hooks the top-left image and the continue button to the activity's onClick, which tells them
 * apart by view id. unbind sets every field it assigned back to null and removes both click
 * listeners, and it may run only once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  private View viewTopbarLeftImg;

  private View viewExamContinue;

  public ExamActivity_ViewBinding(ExamActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as
    // ExamActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    // castView is used here because the same view is also kept untyped in viewTopbarLeftImg for
    // the listener and for unbind.
    target.topLeftImage = Utils.castView(view, R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    viewTopbarLeftImg = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one's
    // handling has been posted back. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topicTitleText = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'topicTitleText'", TextView.class);
    target.countExamText = Utils.findRequiredViewAsType(source, R.id.exam_count_exam, "field 'countExamText'", TextView.class);
    target.respondenceText = Utils.findRequiredViewAsType(source, R.id.exam_count_respondence, "field 'respondenceText'", TextView.class);
    target.totalPointText = Utils.findRequiredViewAsType(source, R.id.exam_total_point, "field 'totalPointText'", TextView.class);
    target.passPointText = Utils.findRequiredViewAsType(source, R.id.exam_pass_point, "field 'passPointText'", TextView.class);
    target.registerManText = Utils.findRequiredViewAsType(source, R.id.exam_register_man, "field 'registerManText'", TextView.class);
    target.registerTimeText = Utils.findRequiredViewAsType(source, R.id.exam_register_time, "field 'registerTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_continue, "field 'continueButton' and method 'onClick'");
    // The continue button is typed as TextView, which matches ExamActivity.continueButton.
    target.continueButton = Utils.castView(view, R.id.exam_continue, "field 'continueButton'", TextView.class);
    viewExamContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.examTitleDown = Utils.findRequiredViewAsType(source, R.id.exam_title_down, "field 'examTitleDown'", TextView.class);
    target.examCountExamRight = Utils.findRequiredViewAsType(source, R.id.exam_count_exam_right, "field 'examCountExamRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.topicTitleText = null;
    target.countExamText = null;
    target.respondenceText = null;
    target.totalPointText = null;
    target.passPointText = null;
    target.registerManText = null;
    target.registerTimeText = null;
    target.continueButton = null;
    target.examTitleDown = null;
    target.examCountExamRight = null;

    // Listeners are removed from the kept views so they no longer reference the activity after
    // unbind.
    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
    viewExamContinue.setOnClickListener(null);
    viewExamContinue = null;
  }
}
