/*
 * Shows finished exams as rows, each with the title, the numeric score, and a pass or fail badge
 * chosen by isPass.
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

import java.util.List;

/**
 * Tapping a result opens ExamActivity with "examTopic" and "dtEnd", as ExamListAdapter does.
 */
public class ExamResultListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, and getCount calls size on it, so it must not be null.
     */
    private List<ExamTopic> list = null;

    public ExamResultListAdapter(Context context, List<ExamTopic> list) {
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
        final ExamTopic examTopic = list.get(position);
        // A new row is inflated on every call and convertView is ignored, so no view state from
        // another position carries over.
        View view = LayoutInflater.from(context).inflate(R.layout.new_exam_result_list_item, null);
        TextView title = (TextView) view.findViewById(R.id.exam_result_list_item_title);
        TextView score = (TextView) view.findViewById(R.id.exam_result_list_item_score);
        ImageView result = (ImageView) view.findViewById(R.id.exam_result_list_item_result);
        title.setText(examTopic.getVcTitle());
        // The score is shown as the bare number from getnScore, with no unit or maximum.
        score.setText(String.valueOf(examTopic.getnScore()));
        // isPass alone picks the badge: true shows the success label, false the failed label.
        if(examTopic.isPass()){
            result.setBackgroundResource(R.drawable.label_success);
        }else{
            result.setBackgroundResource(R.drawable.label_lose);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExamActivity.class);
                intent.putExtra("examTopic", examTopic);
                intent.putExtra("dtEnd", examTopic.getDtEnd());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
