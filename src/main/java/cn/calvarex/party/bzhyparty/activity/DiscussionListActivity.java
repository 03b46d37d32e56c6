/*
 * Loads the discussion topics from the server each time the screen resumes and shows them in a
 * list, with a notice when there are none. onResume shows a progress dialog and starts a
 * LoadDataThread. getDataFunction names the request, and httpHandlerResultData parses the objects
 * array with Gson, sets a new adapter and closes the dialog.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.DiscussionListAdapter;
import cn.calvarex.party.bzhyparty.bean.DiscussionTopic;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.gson.GsonHandler;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscussionListActivity extends BaseActivity {

    public View topLeft;

    public TextView title;

    public ListView listView;


    private DiscussionListAdapter discussionListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_list);
        ButterKnife.bind(this);

        title.setText("民主评议");
        title.setVisibility(View.VISIBLE);
        topLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Fetching here instead of in onCreate repeats the request every time the screen returns
        // to the front, for example after a topic screen finishes.
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread()).start();
        super.onResume();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int i, int i1, int i2, Object o) {
        return HttpDataService.getDiscussionsTopics();
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("objects");
        // The TypeToken keeps the List element type, so Gson builds DiscussionTopic objects
        // instead of generic maps.
        List<DiscussionTopic> discussionTopics = GsonHandler.getGson().fromJson(jsonArray.toString(), new TypeToken<List<DiscussionTopic>>(){}.getType());

        discussionListAdapter = new DiscussionListAdapter(this, discussionTopics);
        listView.setAdapter(discussionListAdapter);

        DialogShow.closeDialog();

        // The adapter is replaced even when the result is empty, so rows from an earlier load
        // never remain on screen.
        if (discussionTopics.size() == 0) {
            Toast.makeText(this, "没有查到相关信息", Toast.LENGTH_SHORT).show();
        }


    }

    public void OnClick(View v){
        finish();
    }

}
