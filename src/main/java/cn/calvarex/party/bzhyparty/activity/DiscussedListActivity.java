/*
 * Lists the ratings other people gave the user. They arrive as a serialized list under the intent
 * key discussedList, and a short notice appears when the list has none. The top-left image closes
 * the screen.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.DiscussedListAdapter;
import cn.calvarex.party.bzhyparty.bean.DiscussedTopics;

import java.util.List;

public class DiscussedListActivity extends BaseActivity {

    public View topLeft;

    public TextView title;

    public ListView listView;

    private List<DiscussedTopics> discussedList;
    private DiscussedListAdapter discussedListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_list);
        ButterKnife.bind(this);

        // This cast is unchecked, so the caller must put a serializable List of DiscussedTopics
        // under this key.
        discussedList = (List<DiscussedTopics>)
                getIntent().getSerializableExtra("discussedList");
        title.setText("我的评议");
        title.setVisibility(View.VISIBLE);
        topLeft.setVisibility(View.VISIBLE);

        discussedListAdapter = new DiscussedListAdapter(this, discussedList);
        listView.setAdapter(discussedListAdapter);

        // A null list and an empty list both count as having no records. The adapter is set before
        // this check, so it is built even from a null list.
        if (discussedList == null || discussedList.size() == 0) {
            Toast.makeText(this, "当前没有人对您作出评议", Toast.LENGTH_SHORT).show();
        }
    }

    public void OnClick(View v){
        finish();
    }
}
