/*
 * Shows the scored options of one discussion as read-only rows: a 1-based number, the option text
 * with its option score, and the score given.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.DiscussedAnswer;

import java.util.List;

public class DiscussedAdapter extends BaseAdapter {
    private Context context;
    private List<DiscussedAnswer> list;

    public DiscussedAdapter(Context context, List<DiscussedAnswer> list) {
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
        DiscussedAnswer answer = list.get(position);
        // A fresh row is inflated on every call, with no view reuse.
        View v = LayoutInflater.from(context).inflate(R.layout.discussion_item, null);
        TextView textViewNid = (TextView) v.findViewById(R.id.discussion_item_nid);
        TextView textViewTitle = (TextView) v.findViewById(R.id.discussion_item_title);
        EditText editTextScore = (EditText) v.findViewById(R.id.discussion_item_score);
        // Position 0 is shown as "1".
        textViewNid.setText(String.valueOf(position + 1));
        // For example, option "Attendance" with option score 5 shows as "Attendance   (5分)".
        textViewTitle.setText(answer.getVcOption() + "   (" + answer.getnOptionScore() + "分)");
        // Removing the key listener stops the EditText from taking typed input while it still
        // shows the score.
        editTextScore.setKeyListener(null);
        editTextScore.setText(String.valueOf(answer.getnScore()));
        return v;
    }
}
