/*
 * Binds ArticleFragment's XListView for ButterKnife and clears it on unbind.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.view.xlist.XListView;

public class ArticleFragment_ViewBinding implements Unbinder {
    private ArticleFragment target;

    public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
        this.target = target;

        // Throws if the layout has no xlist_listview, or if that view is not an XListView.
        target.xlistListview = Utils.findRequiredViewAsType(source, R.id.xlist_listview, "field 'xlistListview'", XListView.class);
    }

    @Override
    public void unbind() {
        ArticleFragment target = this.target;
        // A second unbind throws because the first one clears target; nulling the field drops the
        // fragment's reference to the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xlistListview = null;
    }
}
