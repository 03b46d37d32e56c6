/*
 * Binds IndexImage items to xlist_item rows. Each row shows the title, description, click label,
 * time, a status icon and an image that Glide loads with GlideRoundTransform.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.widget.ImageView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.IndexImage;
import cn.calvarex.party.bzhyparty.view.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<IndexImage, BaseViewHolder> {
    /**
     * When true, the click column reads "已学习" for every item. When false, it reads "浏览" followed
     * by nclick, so 12 gives "浏览12".
     */
    public boolean isMineClick = false;
    public NewsAdapter(List<IndexImage> data) {
        super(R.layout.xlist_item, data);
    }
    public NewsAdapter(List<IndexImage> data,boolean isMineClick){
        super(R.layout.xlist_item, data);
        this.isMineClick=isMineClick;
    }
    @Override
    protected void convert(BaseViewHolder helper, IndexImage item) {
        helper.setText(R.id.xlist_item_title, item.vcTitle)
                .setText(R.id.xlist_item_content, item.vcDescribe)
                .setText(R.id.xlist_item_click,isMineClick?"已学习":"浏览"+item.nclick)
                .setText(R.id.xlist_item_time, item.dtReg);
        // Any positive nStatus picks icon_label_2, and zero or a negative value picks
        // icon_label_1.
        if (item.nStatus>0)
            helper.setImageResource(R.id.xlist_item_read_stats,R.drawable.icon_label_2);
            else
            helper.setImageResource(R.id.xlist_item_read_stats,R.drawable.icon_label_1);
        // Glide loads vcPath through GlideRoundTransform, built with mContext and 5, into the
        // row's image view.
        Glide.with(mContext)
                .load(item.vcPath)
                .transform(new GlideRoundTransform(mContext, 5))
                .into((ImageView) helper.getView(R.id.xlist_item_image));
    }

}
