/*
 * Lists vote topics, each with its title, formatted end date and a marker shown once the topic is
 * voted. Tapping a row opens VoteActivity with the tapped topic.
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
import cn.calvarex.party.bzhyparty.activity.VoteActivity;
import cn.calvarex.party.bzhyparty.bean.VoteTopic;
import cn.calvarex.party.bzhyparty.utils.format.FormatUtils;

import java.util.List;

public class VoteListAdapter extends BaseAdapter {

    private Context context;
    private List<VoteTopic> list;

    public VoteListAdapter(Context context, List<VoteTopic> list) {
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
        final VoteTopic voteTopic = list.get(position);
        // A new row is inflated on every call and convertView is not used, so no view state
        // carries over between positions.
        View view = LayoutInflater.from(context).inflate(R.layout.vote_list_item, null);
        TextView time = (TextView) view.findViewById(R.id.vote_list_item_time);
        TextView title = (TextView) view.findViewById(R.id.vote_list_item_title);
        TextView status = (TextView) view.findViewById(R.id.vote_list_item_status);
        title.setText(voteTopic.getVcTopic());
        time.setText(FormatUtils.formatDate(voteTopic.getDtEnd()));
        // The status label appears only when getIsVoted().hasChecked() is true. Otherwise it is
        // GONE and takes no space.
        if (voteTopic.getIsVoted().hasChecked()) {
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VoteActivity.class);
                // The whole VoteTopic is passed as an extra, which Intent.putExtra accepts only
                // for Serializable or Parcelable objects.
                intent.putExtra("voteTopic", voteTopic);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
