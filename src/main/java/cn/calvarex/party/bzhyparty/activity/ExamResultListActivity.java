/*
 * Shows a list of exam topics handed over in the "examTopics" extra, titled by the "functionType"
 * extra. Nothing is fetched here, and any click routed to onClick closes the screen.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.ExamResultListAdapter;
import cn.calvarex.party.bzhyparty.bean.ExamTopic;

import java.util.List;

/**
 * 考试结果列表，界面包含一个标题菜单栏和一个listview
 */

public class ExamResultListActivity extends BaseActivity {

    //TopToolBar控件
    public ImageButton topLeftImage;
    public TextView titleText;

    public ListView listView;

    private ExamResultListAdapter examResultListAdapter;
    private List<ExamTopic> examTopics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_result_list);
        ButterKnife.bind(this);
        getIntent().getSerializableExtra("examTopics");
        // Unchecked cast: the extra must be a serialized List of ExamTopic or be absent.
        examTopics = (List<ExamTopic>) getIntent().getSerializableExtra("examTopics");
        titleText.setText(getIntent().getStringExtra("functionType"));
        titleText.setVisibility(View.VISIBLE);
        topLeftImage.setVisibility(View.VISIBLE);
        initializeViews();
    }

    private void initializeViews() {
        // Empty or missing results still get an adapter, and only the toast below tells the user
        // there are none.
        examResultListAdapter = new ExamResultListAdapter(this, examTopics);
        listView.setAdapter(examResultListAdapter);
        if (examTopics == null || examTopics.size() == 0) {
            Toast.makeText(this, "当前没有答题成绩", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClick(View view) {
        // Closes the screen whichever view was clicked.
        finish();
    }

}
