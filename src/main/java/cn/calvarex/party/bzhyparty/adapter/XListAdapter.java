/*
 * Turns a list of IndexImage items into news rows in xlist_item: title, description, a view-count
 * or studied label, date, a read-state icon and a rounded thumbnail loaded by Glide. Row views are
 * recycled through a ViewHolder stored in the view's tag. Every field is set on each call, so a
 * reused row shows only its new item.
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
import cn.calvarex.party.bzhyparty.bean.IndexImage;
import cn.calvarex.party.bzhyparty.view.GlideRoundTransform;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * News rows for an XListView, the ListView twin of NewsAdapter (same xlist_item layout).
 */
public class XListAdapter extends BaseAdapter {
    private Context context;
    private List<IndexImage> list;
    /**
     * When true, the click label reads "已学习" instead of the view count.
     */
    private boolean isMineClick = false;

    public XListAdapter(Context context, List<IndexImage> list) {
        this.context = context;
        this.list = list;
    }

    public XListAdapter(Context context, List<IndexImage> list, boolean isMineClick) {
        this(context, list);
        this.isMineClick = isMineClick;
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
        IndexImage item = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.xlist_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.xlist_item_title);
            holder.content = (TextView) convertView.findViewById(R.id.xlist_item_content);
            holder.click = (TextView) convertView.findViewById(R.id.xlist_item_click);
            holder.time = (TextView) convertView.findViewById(R.id.xlist_item_time);
            holder.readStats = (ImageView) convertView.findViewById(R.id.xlist_item_read_stats);
            holder.image = (ImageView) convertView.findViewById(R.id.xlist_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(item.vcTitle);
        holder.content.setText(item.vcDescribe);
        // The + binds tighter than ?:, so with isMineClick false this reads "浏览" followed by the
        // count, e.g. "浏览12"; with isMineClick true the count is not shown.
        holder.click.setText(isMineClick ? "已学习" : "浏览" + item.nclick);
        holder.time.setText(item.dtReg);
        // Any nStatus above 0 picks icon_label_2; 0 or a negative value picks icon_label_1.
        holder.readStats.setImageResource(item.nStatus > 0 ? R.drawable.icon_label_2 : R.drawable.icon_label_1);
        // Loading into the same ImageView replaces any earlier load for a recycled row, so an old
        // thumbnail does not land on a new item; GlideRoundTransform is built with 5.
        Glide.with(context)
                .load(item.vcPath)
                .transform(new GlideRoundTransform(context, 5))
                .into(holder.image);
        return convertView;
    }

    /**
     * Holds the six child views so that findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        private TextView title;
        private TextView content;
        private TextView click;
        private TextView time;
        private ImageView readStats;
        private ImageView image;
    }
}
