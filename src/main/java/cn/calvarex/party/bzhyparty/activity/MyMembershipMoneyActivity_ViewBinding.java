/*
 * Binds a MyMembershipMoneyActivity to its layout. The constructor looks up four views by id under
 * a root view, stores them in the activity's fields and sends the back button's clicks to the
 * activity's onClick. unbind undoes this by nulling the fields and the listener, and it may run
 * only once per binding.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

import com.andview.refreshview.XRefreshView;

public class MyMembershipMoneyActivity_ViewBinding implements Unbinder {
  private MyMembershipMoneyActivity target;

  private View topbarLeftImgView;

  public MyMembershipMoneyActivity_ViewBinding(MyMembershipMoneyActivity target) {
    // With only an activity given, the window's decor view is the root, so setContentView must
    // already have run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyMembershipMoneyActivity_ViewBinding(final MyMembershipMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topbarLeftImg' and method 'onClick'");
    target.topbarLeftImg = Utils.castView(view, R.id.topbar_left_img, "field 'topbarLeftImg'", ImageButton.class);
    topbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlMembershipMoney = Utils.findRequiredViewAsType(source, R.id.rl_membership_money, "field 'rlMembershipMoney'", RecyclerView.class);
    target.xrefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh, "field 'xrefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    MyMembershipMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any view is touched, so a second call fails at the check above.
    this.target = null;

    target.topbarLeftImg = null;
    target.title = null;
    target.rlMembershipMoney = null;
    target.xrefreshView = null;

    topbarLeftImgView.setOnClickListener(null);
    topbarLeftImgView = null;
  }
}
