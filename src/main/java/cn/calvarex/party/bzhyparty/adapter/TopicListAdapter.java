/*
 * Feeds a list of topics to a ListView, showing each topic's vcTitle in a topic_list_item row. The
 * adapter keeps the list it was given rather than a copy, so changes to that list appear once the
 * host refreshes the adapter.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.TopicListBean;

import java.util.List;

/**
 * Activity topic titles; the host opens a topic's page on tap.
 */
public class TopicListAdapter extends BaseAdapter {
    private Context context;
    private List<TopicListBean.ObjectsBean> list;

    public TopicListAdapter(Context context, List<TopicListBean.ObjectsBean> list) {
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
        // Row ids are positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused row skips inflation; the title is looked up and set on every call, so a
            // recycled row never keeps an old title.
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_list_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.topic_list_item_title);
        title.setText(list.get(position).vcTitle);
        return convertView;
    }
}
