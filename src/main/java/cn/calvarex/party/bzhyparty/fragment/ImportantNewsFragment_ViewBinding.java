/*
 * Finds the required list view by id in the inflated layout and assigns it to
 * ImportantNewsFragment.dataListView during ButterKnife.bind. unbind clears that field and throws
 * if it is called a second time.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.view.xlist.XListView;

public class ImportantNewsFragment_ViewBinding implements Unbinder {
  private ImportantNewsFragment target;

  public ImportantNewsFragment_ViewBinding(ImportantNewsFragment target, View source) {
    this.target = target;

    target.dataListView = Utils.findRequiredViewAsType(source, R.id.xlist_listview, "field 'dataListView'", XListView.class);
  }

  @Override
  public void unbind() {
    ImportantNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataListView = null;
  }
}
