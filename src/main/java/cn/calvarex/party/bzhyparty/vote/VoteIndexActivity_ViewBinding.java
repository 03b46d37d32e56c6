/*
 * Connects VoteIndexActivity's views when ButterKnife.bind runs. It finds the RecyclerView for the
 * rvVoteIndex field and sends clicks on left_select through a debouncing listener to the
 * activity's onClick. unbind clears the field and the listener. It can run only once; a second
 * call throws IllegalStateException.
 */
package cn.calvarex.party.bzhyparty.vote;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class VoteIndexActivity_ViewBinding implements Unbinder {
  private VoteIndexActivity target;

  private View viewLeftSelect;

  public VoteIndexActivity_ViewBinding(VoteIndexActivity target) {
    // The one-argument form searches the whole window decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public VoteIndexActivity_ViewBinding(final VoteIndexActivity target, View source) {
    this.target = target;

    View view;
    // A missing view id throws; the quoted text names the field or method in that error.
    target.rvVoteIndex = Utils.findRequiredViewAsType(source, R.id.rvVoteIndex, "field 'rvVoteIndex'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_select, "method 'onClick'");
    viewLeftSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VoteIndexActivity target = this.target;
    // target is set to null below, so this detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVoteIndex = null;

    viewLeftSelect.setOnClickListener(null);
    viewLeftSelect = null;
  }
}
