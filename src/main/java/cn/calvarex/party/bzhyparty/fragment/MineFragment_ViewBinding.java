/*
 * Connects MineFragment to its inflated layout for ButterKnife: ButterKnife.bind in
 * MineFragment.onCreateView reaches this constructor with the fragment and its root view. The
 * constructor fills six view fields of the fragment and attaches a debouncing listener to twelve
 * views. Each of these forwards the click to MineFragment.onClick, which tells the views apart by
 * id. Every clickable view is also kept in a field so that unbind can detach its listener later.
 * unbind clears the fields and listeners once and throws IllegalStateException on a second call.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.wtsoft.views.TextImage;

import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View mineFaceView;
  private View mineVoteView;
  private View mineStudyView;
  private View mineAnswerView;
  private View mineDiscussionView;
  private View mineSettingView;
  private View mineMoneyView;
  private View mineMembershipMoneyView;
  private View mineBookMoneyView;
  private View mineMessageView;
  private View mineSigninView;
  private View mineTrainingView;

  /**
   * findRequiredView throws when an id is missing from the layout and uses the description string
   * in its message, so every id below must exist in fragment_mine.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The face view is used twice: it is cast into the faceImage field and it also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.mine_face, "field 'faceImage' and method 'onClick'");
    target.faceImage = Utils.castView(view, R.id.mine_face, "field 'faceImage'", RoundedImageView.class);
    mineFaceView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // handled the current one, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The fragment only reads these five views, so they get fields but no listener.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'nameText'", TextView.class);
    target.degreeText = Utils.findRequiredViewAsType(source, R.id.mine_degree, "field 'degreeText'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.mVcDept = Utils.findRequiredViewAsType(source, R.id.vcDept, "field 'mVcDept'", TextView.class);
    target.totalMessageNumTi = Utils.findRequiredViewAsType(source, R.id.total_message_num_ti, "field 'totalMessageNumTi'", TextImage.class);
    // From here on each view is looked up only for its click, and the local view variable is
    // reused for every lookup.
    view = Utils.findRequiredView(source, R.id.mine_vote, "method 'onClick'");
    mineVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_study, "method 'onClick'");
    mineStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_answer, "method 'onClick'");
    mineAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_discussion, "method 'onClick'");
    mineDiscussionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClick'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_money, "method 'onClick'");
    mineMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_membership_money, "method 'onClick'");
    mineMembershipMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_mybookmoney, "method 'onClick'");
    mineBookMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message, "method 'onClick'");
    mineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_signin, "method 'onClick'");
    mineSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_training_new, "method 'onClick'");
    mineTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Copying target into a local and nulling the field first makes a second call fail at once with
   * the exception below.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view tree.
    target.faceImage = null;
    target.nameText = null;
    target.degreeText = null;
    target.tvProgress = null;
    target.mVcDept = null;
    target.totalMessageNumTi = null;

    // Each listener is removed before its stored view is dropped, so the anonymous listeners stop
    // holding the fragment.
    mineFaceView.setOnClickListener(null);
    mineFaceView = null;
    mineVoteView.setOnClickListener(null);
    mineVoteView = null;
    mineStudyView.setOnClickListener(null);
    mineStudyView = null;
    mineAnswerView.setOnClickListener(null);
    mineAnswerView = null;
    mineDiscussionView.setOnClickListener(null);
    mineDiscussionView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineMoneyView.setOnClickListener(null);
    mineMoneyView = null;
    mineMembershipMoneyView.setOnClickListener(null);
    mineMembershipMoneyView = null;
    mineBookMoneyView.setOnClickListener(null);
    mineBookMoneyView = null;
    mineMessageView.setOnClickListener(null);
    mineMessageView = null;
    mineSigninView.setOnClickListener(null);
    mineSigninView = null;
    mineTrainingView.setOnClickListener(null);
    mineTrainingView = null;
  }
}
