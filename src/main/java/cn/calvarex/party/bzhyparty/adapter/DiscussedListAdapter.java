/*
 * Lists discussion topics with name, title and score, reusing rows through a ViewHolder kept in
 * each view's tag. Tapping a row opens DiscussedActivity with that row's DiscussedTopics object as
 * the "discussedTopics" extra.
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
import cn.calvarex.party.bzhyparty.activity.DiscussedActivity;
import cn.calvarex.party.bzhyparty.bean.DiscussedTopics;

import java.util.List;

public class DiscussedListAdapter extends BaseAdapter {
    private Context context;
    private List<DiscussedTopics> list;

    public DiscussedListAdapter(Context context, List<DiscussedTopics> list) {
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
        final DiscussedTopics discussedTopics = list.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_discussion_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.discussion_list_item_name);
            holder.scoreText = (TextView) convertView.findViewById(R.id.discussion_list_item_score);
            holder.userIdText = (TextView) convertView.findViewById(R.id.discussion_list_item_user_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(discussedTopics.getVcName());
        // The view held as userIdText shows the topic's vcTitle.
        holder.userIdText.setText(discussedTopics.getVcTitle());
        holder.scoreText.setText(String.valueOf(discussedTopics.getnScore()));
        // The click listener is replaced on each bind, so a recycled row opens the topic it now
        // shows; discussedTopics is final so the listener can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,DiscussedActivity.class);
                // putExtra takes the object only because DiscussedTopics is Serializable or
                // Parcelable, and the key must match the one DiscussedActivity reads.
                intent.putExtra("discussedTopics",discussedTopics);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView nameText;
        private TextView userIdText;
        private TextView scoreText;
    }
}
