/*
 * Binds message beans to item_message rows. Each row shows the message content and, for four known
 * titles, a matching icon with the title as type text.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.widget.ImageView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.MessageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.ObjectBean, BaseViewHolder> {
    public MessageAdapter(List<MessageBean.ObjectBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ObjectBean item) {
        // The icon view is fetched once so each case only has to set its drawable.
        ImageView iv_image = helper.getView(R.id.iv_image);
        helper.setText(R.id.tv_describe, item.vcContent);
        // Titles are matched by exact string. A title outside these four cases sets neither icon
        // nor type text, so a reused row keeps what it showed last.
        switch (item.vcTitle) {
            case "请假通知":
                iv_image.setImageResource(R.drawable.icon_leave);
                helper.setText(R.id.tv_messagetype, item.vcTitle);
                break;
            case "温馨提示":
                iv_image.setImageResource(R.drawable.icon_xx);
                helper.setText(R.id.tv_messagetype, item.vcTitle);
                break;
            case "会议通知":
                iv_image.setImageResource(R.drawable.icon_xx_hy);
                helper.setText(R.id.tv_messagetype, item.vcTitle);
                break;
            case "审核通知":
                iv_image.setImageResource(R.drawable.icon_xx_sh);
                helper.setText(R.id.tv_messagetype, item.vcTitle);
                break;
        }
    }
}
