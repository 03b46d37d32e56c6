/*
 * Binds party-fee log entries to rows that show the time, the paid amount followed by "元", and a
 * title that sub derives from dtReg.
 */
package cn.calvarex.party.bzhyparty.adapter;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.MyPartyLogInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyPartyLogAdapter extends BaseQuickAdapter<MyPartyLogInfo.ObjectsBean,BaseViewHolder>{


    public MyPartyLogAdapter(List data) {
        super(R.layout.item_newmypartylog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPartyLogInfo.ObjectsBean item) {
        helper.setText(R.id.tv_time, item.dtReg)
                .setText(R.id.tv_money, item.mRealFee + "元")
                .setText(R.id.tv_title,sub(item.dtReg.toString()));
    }
    /**
     * Splits on "-" and keeps the first two parts, so "yyyy-MM-dd" yields "yyyy年MM月份党费". dtReg
     * needs at least one hyphen, or result[1] throws.
     */
    private String sub (String time){
      String result[] = time.split("-");
      return result[0]+"年"+result[1]+"月份党费";
    }
}
