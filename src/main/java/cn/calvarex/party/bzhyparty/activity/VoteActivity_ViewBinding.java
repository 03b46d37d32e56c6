/*
 * Finds the vote screen's views under a root view and stores them in the VoteActivity fields named
 * in each description string. It sends clicks on the top-left image button and the submit button
 * to the activity's single onClick, which tells them apart by view id. The one-argument
 * constructor binds against the activity window's decor view. unbind reverses all of this, and a
 * second call throws because target is already null.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class VoteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private VoteActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been nulled.
   */
  private View viewTopbarLeftImg;

  private View viewVoteSubmit;

  public VoteActivity_ViewBinding(VoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    // A missing id makes this lookup throw with the given description, so every bound id must
    // exist under source.
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage' and method 'onClick'");
    target.topLeftImage = Utils.castView(view, R.id.topbar_left_img, "field 'topLeftImage'", ImageButton.class);
    viewTopbarLeftImg = view;
    // The debouncing listener drops a repeat click that comes right after one it has handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.voteTitleText = Utils.findRequiredViewAsType(source, R.id.vote_title, "field 'voteTitleText'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.vote_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.checkGroup = Utils.findRequiredViewAsType(source, R.id.vote_check_group, "field 'checkGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vote_submit, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.vote_submit, "field 'submitButton'", Button.class);
    viewVoteSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.topLeftImage = null;
    target.voteTitleText = null;
    target.radioGroup = null;
    target.checkGroup = null;
    target.submitButton = null;

    viewTopbarLeftImg.setOnClickListener(null);
    viewTopbarLeftImg = null;
    viewVoteSubmit.setOnClickListener(null);
    viewVoteSubmit = null;
  }
}
