/*
 * Turns a list of discussion topics into rows showing the title, the begin and end times formatted
 * as MM-dd HH:mm, and a status label that only nStatus 1 makes visible. Each call inflates a new
 * row and ignores convertView. Tapping a row opens DiscussionActivity with the whole topic in the
 * "discussionTopic" extra.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.DiscussionActivity;
import cn.calvarex.party.bzhyparty.bean.DiscussionTopic;
import cn.calvarex.party.bzhyparty.utils.format.FormatUtils;

import java.util.List;

public class DiscussionListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, and getCount and getView read it directly, so it
     * must not be null.
     */
    private List<DiscussionTopic> list = null;

    public DiscussionListAdapter(Context context, List<DiscussionTopic> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DiscussionTopic discussionTopic = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.discussion_list_item, null);
        TextView end = (TextView) view.findViewById(R.id.discussion_list_item_end);
        TextView title = (TextView) view.findViewById(R.id.discussion_list_item_title);
        TextView start = (TextView) view.findViewById(R.id.discussion_list_item_start);
        TextView status = (TextView) view.findViewById(R.id.discussion_list_item_status);

        // Only nStatus 1 changes the label. Any other value keeps the visibility set in the
        // layout, and that holds for every row because each row is freshly inflated.
        if (discussionTopic.getnStatus() == 1) {
            status.setVisibility(View.VISIBLE);
        }
        title.setText(discussionTopic.getVcTitle());
        end.setText(FormatUtils.formatDate(discussionTopic.getDtEnd(), "MM-dd HH:mm"));
        start.setText(FormatUtils.formatDate(discussionTopic.getDtBegin(), "MM-dd HH:mm"));

        //进入当前讨论详情页
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussionActivity.class);
                // Putting the topic itself in the extra requires DiscussionTopic to be
                // Serializable or Parcelable.
                intent.putExtra("discussionTopic", discussionTopic);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
