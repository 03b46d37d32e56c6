/*
 * Lets the user type a leave reason for the item whose id arrives as the nid extra, then submits
 * it through the base class's background-loading path. Tapping submit copies the trimmed text into
 * edit before starting LoadDataThread, and getDataFunction then reads nid and edit to build the
 * request. The reply's vcResult text is shown, an EventBus message is posted and the screen
 * closes.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class LeaveActivity extends BaseActivity {


    TextView title;
    ImageButton topbarLeftImg;
    TextView topbarLeftText;
    ImageButton topbarRightImg;
    TextView topbarRightText;
    EditText etText;


    /**
     * nid comes from the Intent; edit is filled only on submit and is read by getDataFunction.
     */
    private String nid, edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        ButterKnife.bind(this);
        nid = getIntent().getStringExtra("nid");
        initTitle();
    }

    private void initTitle() {
        title.setVisibility(View.VISIBLE);
        topbarLeftImg.setVisibility(View.VISIBLE);
        topbarRightText.setVisibility(View.VISIBLE);
        topbarRightText.setText("提交");
        title.setText("请假原因");
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        // nid + "" turns a missing extra into the text null rather than a null argument.
        return HttpDataService.leave(nid + "", edit);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject result) {
        super.httpHandlerResultData(msg, result);
        DialogShow.closeDialog();
        Toast toast = Toast.makeText(LeaveActivity.this, result.optString("vcResult"), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // A Message with what 1009 is posted for listeners before this screen closes.
        Message message = Message.obtain();
        message.what = 1009;
        EventBus.getDefault().post(message);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
            case R.id.topbar_right_text:
                // Trimming means input made only of spaces counts as empty, so it shows the prompt
                // instead of sending a request.
                edit = etText.getText().toString().trim();
                if (!TextUtils.isEmpty(edit)) {
                    DialogShow.showRoundProcessDialog(this);
                    new Thread(new LoadDataThread()).start();
                } else
                    Toast.makeText(LeaveActivity.this, "请输入请假原因", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
