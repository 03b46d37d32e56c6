/*
 * Shows articles as rows with a title, begin time and status label, reusing recycled rows through
 * a ViewHolder stored in each view's tag. The list is read in place, so a caller that changes it
 * must call notifyDataSetChanged.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.ArticleBean;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    private Context context;
    private List<ArticleBean.ObjectsBean> list;

    public ArticleListAdapter(Context context, List<ArticleBean.ObjectsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleBean.ObjectsBean entity = list.get(position);
        ViewHolder holder;
        // Views are looked up once, when a row is first inflated; later binds reach them through
        // the holder instead of searching the view tree again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.article_list_item, null);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_topic);
            holder.timeAndNread = (TextView) convertView.findViewById(R.id.item_time_and_nread);
            holder.imageStatus = (ImageView) convertView.findViewById(R.id.image_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind sets these fields again, overwriting what the recycled row showed before.
        holder.timeAndNread.setText(entity.dtBegin);
        holder.titleText.setText(entity.vcName);
        // nStatus 0 shows icon_label_1; any other value, negatives included, shows icon_label_2.
        if (entity.nStatus == 0) {
            holder.imageStatus.setBackgroundResource(R.drawable.icon_label_1);
        } else {
            holder.imageStatus.setBackgroundResource(R.drawable.icon_label_2);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView ivIcon;
        private TextView titleText;
        private TextView timeAndNread;
        private ImageView imageStatus;
    }
}
