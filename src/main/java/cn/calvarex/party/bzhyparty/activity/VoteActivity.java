/*
 * Shows one vote topic passed in the intent as a list of options and submits the chosen option
 * ids. initializeOptions builds one button per option, in option order, into either the radio
 * group or the check group; if the user already voted, it pre-checks and locks them. On submit,
 * the checked buttons are mapped back to option ids by index and joined into vcVoteOptions, and a
 * LoadDataThread is started. getDataFunction sends those ids with the topic id, and
 * httpHandlerResultData closes the progress dialog and reports the reply.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.bean.VoteTopic;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 投票：单选题用单选框、多选题用复选框列出选项，提交选中选项的id；已投过的只显示所选，不能再提交
 */
public class VoteActivity extends BaseActivity {

	public TextView titleText;
	public ImageButton topLeftImage;
	public TextView voteTitleText;
	public RadioGroup radioGroup;
	public LinearLayout checkGroup;
	public Button submitButton;

	private VoteTopic voteTopic;
	/** 选项按钮，与voteTopic.getOptions()同序 */
	private List<CompoundButton> optionButtons = new ArrayList<>();
	/** 提交的选项id，逗号分隔 */
	private String vcVoteOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote);
		ButterKnife.bind(this);

		// The launching page must put the topic under "voteTopic"; every later step reads it.
		voteTopic = (VoteTopic) getIntent().getSerializableExtra("voteTopic");

		titleText.setText("投票");
		titleText.setVisibility(View.VISIBLE);
		topLeftImage.setVisibility(View.VISIBLE);
		voteTitleText.setText(voteTopic.getVcTopic());
		initializeOptions();
	}

	private void initializeOptions() {
		// Only the exact type text "多选" gives check boxes; any other type is treated as single
		// choice.
		boolean multiple = "多选".equals(voteTopic.getVcType());
		boolean voted = voteTopic.getIsVoted().hasChecked();
		// The stored choice is a comma-separated id string, e.g. "3,5" becomes ["3","5"], so
		// option 5 is shown checked; if the user has not voted, the empty list leaves every button
		// unchecked.
		List<String> votedIds = voted ? Arrays.asList(voteTopic.getIsVoted().getVcVoteOptions().split(","))
				: new ArrayList<String>();
		for (VoteTopic.VoteOption option : voteTopic.getOptions()) {
			// Both kinds extend CompoundButton, so the rest of the loop and the submit code treat
			// them alike.
			CompoundButton button = multiple ? new CheckBox(this) : new RadioButton(this);
			button.setText(option.getVcOption());
			button.setTextSize(16);
			button.setPadding(20, 20, 0, 20);
			if (multiple) {
				checkGroup.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				radioGroup.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// 已投过的显示所选，不能再改
			button.setChecked(votedIds.contains(String.valueOf(option.getnId())));
			button.setEnabled(!voted);
			optionButtons.add(button);
		}
		// Only the group that received buttons is shown, and the submit button is hidden once the
		// user has voted.
		radioGroup.setVisibility(multiple ? View.GONE : View.VISIBLE);
		checkGroup.setVisibility(multiple ? View.VISIBLE : View.GONE);
		submitButton.setVisibility(voted ? View.GONE : View.VISIBLE);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.topbar_left_img:
				finish();
				break;
			case R.id.vote_submit:
				List<String> checkedIds = new ArrayList<>();
				for (int i = 0; i < optionButtons.size(); i++) {
					if (optionButtons.get(i).isChecked()) {
						// Index i of optionButtons matches index i of the options because both
						// were filled in the same loop.
						checkedIds.add(String.valueOf(voteTopic.getOptions().get(i).getnId()));
					}
				}
				// With nothing checked, a prompt is shown and no request is sent.
				if (checkedIds.isEmpty()) {
					Toast.makeText(this, "请选择投票选项", Toast.LENGTH_SHORT).show();
					break;
				}
				// For options with ids 7, 8, 9 and the last two checked, this gives "8,9"; it is
				// assigned before the thread starts because getDataFunction reads it.
				vcVoteOptions = TextUtils.join(",", checkedIds);
				DialogShow.showRoundProcessDialog(this);
				new Thread(new LoadDataThread()).start();
				break;
		}
	}

	@Override
	protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
		// Ignores the message arguments; the request depends only on the topic id and
		// vcVoteOptions.
		return HttpDataService.submitVote(String.valueOf(voteTopic.getnId()), vcVoteOptions);
	}

	@Override
	protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {
		// The dialog opened on submit is closed whatever the outcome.
		DialogShow.closeDialog();
		// nRes 1 means success; otherwise the server's vcRes text is shown and the page stays
		// open, so the user can submit again.
		if (1 == jsonObject.optInt(HttpConstants.ReturnResult.NRES)) {
			Toast.makeText(this, "投票成功", Toast.LENGTH_SHORT).show();
			// 投票列表在onResume时重新加载
			finish();
		} else {
			Toast.makeText(this, jsonObject.optString(HttpConstants.ReturnResult.VCRES), Toast.LENGTH_SHORT).show();
		}
	}
}
