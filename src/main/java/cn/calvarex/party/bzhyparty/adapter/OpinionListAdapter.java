/*
 * Lists opinion topics, each with a date range and a status image, and opens OpinionItemActivity
 * for a tapped topic. getView reuses rows through a ViewHolder kept in the view's tag. It then
 * rebinds the text, status image and click listener for the current item.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.OpinionItemActivity;
import cn.calvarex.party.bzhyparty.bean.OpinionListInfo;

import java.util.List;

public class OpinionListAdapter extends BaseAdapter {

    /**
     * Held by reference and read on every getCount and getView call, so it must not be null.
     */
    private List<OpinionListInfo.ObjectsBean> list;

    public OpinionListAdapter(Context context, List<OpinionListInfo.ObjectsBean> data) {
        this.context = context;
        this.list = data;
    }

    private Context context;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Declared final so the click listener below can use this row's item.
        final OpinionListInfo.ObjectsBean info = list.get(i);
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.opinion_list_item, null);
            holder = new ViewHolder();
            holder.itemTime = view.findViewById(R.id.item_time);
            holder.title = view.findViewById(R.id.item_topic);
            holder.status = view.findViewById(R.id.image_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(info.vcTopic);
        // Keeps the first ten characters of each date, so "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd". A string shorter than ten characters throws.
        holder.itemTime.setText(info.dtBegin.substring(0, 10) + " - " + info.dtEnd.substring(0, 10));
        // Only these three exact status strings set an image. Any other value leaves whatever
        // image a reused row already had.
        switch (info.vcstatus) {
            case "已结束":
                holder.status.setImageResource(R.drawable.status2);
                break;
            case "进行中":
                holder.status.setImageResource(R.drawable.status1);
                break;
            case "已提交":
                holder.status.setImageResource(R.drawable.status3);
                break;
        }
        // Set on each bind so a reused row opens its current item. The topic's id, title, content
        // and status travel as extras.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpinionItemActivity.class);
                intent.putExtra("nId", info.nId);
                intent.putExtra("title", info.vcTopic);
                intent.putExtra("content", info.vcContent);
                intent.putExtra("status", info.vcstatus);
                context.startActivity(intent);

            }
        });
        return view;
    }

    /**
     * Caches the row's two text views and status image so a reused row skips the lookups.
     */
    class ViewHolder {
        public TextView itemTime;
        public TextView title;
        public ImageView status;

    }
}
