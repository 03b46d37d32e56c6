/*
 * Shows vote topics in a list: all of them, or only those already voted on when the starting
 * intent carries voted=true. Each onResume opens a progress dialog and starts a LoadDataThread.
 * getDataFunction supplies the vote-topic request, and httpHandlerResultData receives the JSON
 * reply, filters it, builds a new adapter and closes the dialog.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.VoteListAdapter;
import cn.calvarex.party.bzhyparty.bean.VoteTopic;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投票列表活动，展示所有的或所有已投票的投票项
 */
public class VoteListActivity extends BaseActivity {

	public TextView titleText;
	public ImageButton topLeftImage;
	public ListView voteListView;
	private VoteListAdapter voteListAdapter;

	/**
	 * Read once in onCreate from the intent extra "voted" and false when absent; it decides
	 * whether httpHandlerResultData filters the topics.
	 */
	private boolean voted;//true：已投票列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_list);

		ButterKnife.bind(this);

		voted = getIntent().getBooleanExtra("voted", false);

		// 设置界面
		titleText.setText("投票列表");
		titleText.setVisibility(View.VISIBLE);
		topLeftImage.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onResume() {
		// Loading here rather than in onCreate makes the list refetch every time the screen
		// returns to the foreground.
		DialogShow.showRoundProcessDialog(VoteListActivity.this);
		new Thread(new LoadDataThread()).start();
		super.onResume();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.topbar_left_img:
				finish();
				break;
		}
	}

	@Override
	protected Map<String, JSONObject> getDataFunction(int type, int nPage, int rpp, Object data) {
		// The paging arguments are ignored; the whole topic list is requested each time.
		return HttpDataService.getVoteTopics();
	}

	@Override
	protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {

		// 解析json
		JSONArray jsonArray = jsonObject.optJSONArray("objects");
		Gson gson = new Gson();
		// Topics arrive under the "objects" key, and Gson maps them to VoteTopic by field name.
		List<VoteTopic> voteTopics = gson.fromJson(jsonArray.toString(), new TypeToken<List<VoteTopic>>() {
		}.getType());

		// Keeps only topics whose isVoted value reports hasChecked. For example, 5 topics with 2
		// checked leave a list of 2, and with none checked the list is empty and the toast below
		// is shown.
		if (voted) {
			List<VoteTopic> newVoteTopics = new ArrayList<>();
			for (VoteTopic voteTopic : voteTopics) {
				if (voteTopic.getIsVoted().hasChecked()) {
					newVoteTopics.add(voteTopic);
				}
			}
			voteTopics = newVoteTopics;
		}

		// A new adapter is made on every load instead of updating the old one, because each resume
		// reloads the whole list.
		voteListAdapter = new VoteListAdapter(VoteListActivity.this, voteTopics);
		voteListView.setAdapter(voteListAdapter);

		if (voteTopics.size() == 0) {
			Toast.makeText(VoteListActivity.this, "没有查到相关信息", Toast.LENGTH_SHORT).show();
		}

		DialogShow.closeDialog();
	}

}
