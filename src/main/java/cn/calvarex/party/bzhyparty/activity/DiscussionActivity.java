/*
 * Lets the user score people for one discussion topic that arrives through the intent. A picker
 * dialog selects a person, and initializeViews then rebuilds the option list with a fresh answer
 * map. The submit button shows only when that person has no scores and the topic status is not 1.
 * Pressing submit checks that every option has an answer, shows a progress dialog and starts a
 * LoadDataThread. getDataFunction supplies the submit request, and httpHandlerResultData closes
 * the dialog and reports the result.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.DiscussionAdapter;
import cn.calvarex.party.bzhyparty.bean.DiscussionChoose;
import cn.calvarex.party.bzhyparty.bean.DiscussionGread;
import cn.calvarex.party.bzhyparty.bean.DiscussionTopic;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.message.MessageDialogInterface;
import cn.calvarex.party.bzhyparty.view.dialog.message.MessageDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DiscussionActivity extends BaseActivity {

    public View topLeft;

    public TextView titleText;

    public ListView listView;

    public Button submitButton;


    private DiscussionTopic discussionTopic;

    private DiscussionAdapter discussionAdapter;
    /**
     * Handed to the adapter together with the choices and replaced on every switch of person. Its
     * size is what submit compares with the number of choices.
     */
    private Map<String, String> answerMap;
    private DiscussionGread discussionGread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion);
        ButterKnife.bind(this);

        topLeft.setVisibility(View.VISIBLE);

        titleText.setVisibility(View.VISIBLE);
        titleText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down,0);
        discussionTopic = (DiscussionTopic)
                getIntent().getSerializableExtra("discussionTopic");
        // Index 0 means the topic must carry at least one person. The picker then opens at once so
        // the user can choose someone else.
        initializeViews(0);
        showDiscussPerson();
    }


    @Override
    protected Map<String, JSONObject> getDataFunction(int i, int i1, int i2, Object o) {
        // Builds the submit request from the topic id as a string, the current person's getVcTel
        // and the answers collected so far.
        return HttpDataService.submitGread(String.valueOf(discussionTopic.getnId()),discussionGread.getVcTel(), answerMap);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject jsonObject) {
        DialogShow.closeDialog();
        // A missing NRES key reads as 0, so only an explicit 1 closes the screen. Any other value
        // keeps answerMap as it is for another try.
        int nres = jsonObject.optInt(HttpConstants.ReturnResult.NRES, 0);

        if (1 == nres) {
            Toast.makeText(this, "评议成功", Toast.LENGTH_SHORT).show();
            DiscussionActivity.this.finish();
        } else {
            Toast.makeText(this, "评议出错了", Toast.LENGTH_SHORT).show();
        }
    }


    private void initializeViews(int index) {
        answerMap = new HashMap<>();
        discussionGread = discussionTopic.getBeGreadPerson().get(index);
        List<DiscussionChoose> readyDiscussed = discussionGread.getOptionScore();

        discussionAdapter = new DiscussionAdapter(this,
                discussionTopic.getChoices(), readyDiscussed, answerMap);
        titleText.setText(discussionGread.getBeGreadPerson());
        listView.setAdapter(discussionAdapter);

        // Existing scores mean this person was already rated, so the button is hidden. An empty or
        // null getOptionScore list shows it.
        if (readyDiscussed == null || readyDiscussed.size() == 0) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }
        // This check runs after the one above, so status 1 hides the button even for a person who
        // has not been rated.
        if(discussionTopic.getnStatus() == 1){
            submitButton.setVisibility(View.GONE);
        }
    }

    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.topbar_left_img){
            finish();
        }else if(id == R.id.title){
            showDiscussPerson();
        }else if(id == R.id.discussion_submit){
            // With 5 choices and 3 answered entries the toast appears; with all 5 answered the
            // request is sent.
            if (answerMap.size() < discussionTopic.getChoices().size()) {
                Toast.makeText(this, "请完成所有选项再提交", Toast.LENGTH_SHORT).show();
            } else {
                DialogShow.showRoundProcessDialog(this);
                new Thread(new LoadDataThread()).start();
            }
        }
    }

    public void showDiscussPerson() {

        MessageDialogUtils.showMessageDialog(this, "选择评议人员", discussionTopic.getBeGreadPerson(),
                new MessageDialogInterface<DiscussionGread>() {
                    @Override
                    public String getDataItem(DiscussionGread object) {
                        String vcName = object.getBeGreadPerson();
                        List dis = object.getOptionScore();
                        // The label is marked as rated only when the stored score count equals the
                        // number of choices, as in 4 of 4. A partial 2 of 4 shows just the name.
                        if (dis != null && dis.size() == discussionTopic.getChoices().size()) {
                            vcName = vcName + "  \t(已评)";
                        }
                        return vcName;
                    }

                    @Override
                    public void onItemClick(int position) {
                        // position indexes the same getBeGreadPerson list that was passed to the
                        // dialog, so it selects the matching person.
                        initializeViews(position);
                    }
                });
    }


}
