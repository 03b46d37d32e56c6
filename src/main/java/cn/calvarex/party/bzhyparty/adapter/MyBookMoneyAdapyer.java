/*
 * Binds payment records to item_mybookmoney rows that show the registration time, amount, order
 * number and type.
 */
package cn.calvarex.party.bzhyparty.adapter;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.MyBookMoneyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyBookMoneyAdapyer extends BaseQuickAdapter<MyBookMoneyBean.ObjectsBean, BaseViewHolder> {


    public MyBookMoneyAdapyer(List<MyBookMoneyBean.ObjectsBean> data) {
        super(R.layout.item_mybookmoney, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyBookMoneyBean.ObjectsBean item) {
        // The amount gets a leading minus, so nTokenFee 20 displays "-20", and the order number
        // gets the "订单号:" prefix.
        helper.setText(R.id.tv_time, item.dtReg)
                .setText(R.id.tv_money, "-" + item.nTokenFee)
                .setText(R.id.tv_orderno, "订单号:" + item.vcOrderNo).setText(R.id.tv_title,item.vcType);
    }
}
