/*
 * Finds eleven views by id under a root view and assigns them to PartyListActivity's public
 * fields. No listeners are attached, because the activity sets its own in onCreate. unbind nulls
 * each of those fields and may run only once.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class PartyListActivity_ViewBinding implements Unbinder {
  private PartyListActivity target;

  public PartyListActivity_ViewBinding(PartyListActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PartyListActivity_ViewBinding(PartyListActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted description names the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    // Bound as a plain View, since only visibility and a click listener are used on it.
    target.topLeftImage = Utils.findRequiredView(source, R.id.topbar_left_img, "field 'topLeftImage'");
    target.pattybutton = Utils.findRequiredViewAsType(source, R.id.party_button, "field 'pattybutton'", Button.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.prtty_money, "field 'money'", EditText.class);
    target.ivAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'", ImageView.class);
    target.ivWeixinSelect = Utils.findRequiredViewAsType(source, R.id.iv_weixin_select, "field 'ivWeixinSelect'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.rlWeichatpay = Utils.findRequiredViewAsType(source, R.id.rl_weichatpay, "field 'rlWeichatpay'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPartyBranch = Utils.findRequiredViewAsType(source, R.id.tv_party_branch, "field 'tvPartyBranch'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PartyListActivity target = this.target;
    // A cleared target means unbind was already called; calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.titleText = null;
    target.topLeftImage = null;
    target.pattybutton = null;
    target.money = null;
    target.ivAlipaySelect = null;
    target.ivWeixinSelect = null;
    target.rlAlipay = null;
    target.rlWeichatpay = null;
    target.tvTime = null;
    target.tvPartyBranch = null;
    target.tvName = null;
  }
}
