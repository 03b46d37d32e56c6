/*
 * Binds each appendix item's vcName into the tv_name text of an item_appendix row;
 * BaseQuickAdapter creates and recycles the rows, so convert only fills in text.
 */
package cn.calvarex.party.bzhyparty.adapter;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.AppendixBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 附录adapter
 */

public class AppendixAdapter extends BaseQuickAdapter<AppendixBean.ObjectBean, BaseViewHolder> {
    public AppendixAdapter(List<AppendixBean.ObjectBean> data) {
        super(R.layout.item_appendix, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppendixBean.ObjectBean item) {
        helper.setText(R.id.tv_name,item.vcName);
    }
}
