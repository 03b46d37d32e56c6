/*
 * Shows exam topics as rows with the title, total question count, answered count, number of people
 * who answered, and a status badge. The list can be swapped with setNewData, which triggers a
 * redraw, and read back with getData. Tapping a row opens ExamActivity with the topic and its end
 * time as extras.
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
import cn.calvarex.party.bzhyparty.activity.ExamActivity;
import cn.calvarex.party.bzhyparty.bean.ExamTopic;
import cn.calvarex.party.bzhyparty.service.HttpConstants;

import java.util.List;

public class ExamListAdapter extends BaseAdapter {

    private Context context;
    private List<ExamTopic> list = null;
    private Object data;

    public ExamListAdapter(Context context, List<ExamTopic> list) {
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
        // With a null or empty list nothing is built and convertView is returned as given.
        // Otherwise a new row is inflated on every call.
        if (list != null && list.size() > 0) {
            final ExamTopic examTopic = list.get(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.new_exam_list_item, null);
            TextView title = (TextView) convertView.findViewById(R.id.exam_list_item_title);
            TextView total = (TextView) convertView.findViewById(R.id.exam_list_item_total);
            TextView count = (TextView) convertView.findViewById(R.id.exam_list_item_count);
            TextView answered = (TextView) convertView.findViewById(R.id.exam_list_item_answered);
            ImageView statusImg = (ImageView) convertView.findViewById(R.id.exam_list_item_status_img);
            title.setText(examTopic.getVcTitle());
            total.setText(String.valueOf(examTopic.getnTopicsTotal()));
            answered.setText(String.valueOf(examTopic.getAnswerdNumber()));
            count.setText(String.valueOf(examTopic.getExamedNumber()) + "人作答");
            // Badge choice: isBegin equal to FINISH shows the complete label, a value of 3 shows
            // the over icon, and any other value shows the in-progress label. FINISH is tested
            // first.
            if (examTopic.getIsBegin() == HttpConstants.ExamTopicType.FINISH) {
                statusImg.setBackgroundResource(R.drawable.label_complete);
            } else if (examTopic.getIsBegin() == 3) {
                statusImg.setBackgroundResource(R.drawable.icon_over);
            } else {
                statusImg.setBackgroundResource(R.drawable.label_onway);
            }
            //进入当前考试详情页
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ExamActivity.class);
                    intent.putExtra("examTopic", examTopic);
                    // The end time is passed as its own extra as well as inside the topic.
                    intent.putExtra("dtEnd", examTopic.getDtEnd());
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * Returns the list currently backing the adapter, the same object given to the constructor or
     * to setNewData.
     */
    public List<ExamTopic> getData() {
        return list;
    }

    /**
     * Replaces the list reference without copying it. notifyDataSetChanged makes the attached list
     * view query getCount and getView again.
     */
    public void setNewData(List<ExamTopic> data) {
        list = data;
        notifyDataSetChanged();
    }
}
