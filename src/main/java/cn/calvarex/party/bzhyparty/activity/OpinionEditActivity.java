/*
 * Lets the user write an opinion on a topic and submit it. The topic id comes in as the string
 * extra nId. A tap on tv_enter checks the trimmed text, shows a loading dialog and starts a load
 * with request id SUBMIT, for which getDataFunction sends the topic id and the text. The reply's
 * vcRes is shown as a toast, and the screen closes only when nRes equals 1, so a failed submit
 * leaves the text for another try.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import java.util.Map;

import org.json.JSONObject;

public class OpinionEditActivity extends BaseActivity {

    EditText etOpinion;
    TextView tvEnter;
    private String topicsId;
    private String vcUserId;
    private String vcContent;
    private static final int SUBMIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinionedit);
        ButterKnife.bind(this);
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        vcUserId = user.getString("username", "");
        // This is read as a string extra, so the caller must put a String; OpinionItemActivity
        // converts its int id to a string before sending it.
        topicsId = getIntent().getStringExtra("nId");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
            case R.id.tv_enter:
                // Because the text is trimmed, input made only of whitespace counts as empty and
                // is rejected with a toast.
                vcContent = etOpinion.getText().toString().trim();
                if (TextUtils.isEmpty(vcContent)) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // vcContent is stored in a field first because getDataFunction reads it on the
                // background thread. The loading dialog, closed with the reply, keeps a second tap
                // from submitting again.
                DialogShow.showRoundProcessDialog(this);
                new Thread(new LoadDataThread(SUBMIT)).start();
                break;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int dataWhich, int which, int start, Object object) {
        if (dataWhich == SUBMIT)
            return HttpDataService.submitOpinion(topicsId, vcContent);
        // Any other request id is left to the base class.
        return super.getDataFunction(dataWhich, which, start, object);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject httpResponseData) {
        super.httpHandlerResultData(msg, httpResponseData);
        Toast.makeText(this, httpResponseData.optString("vcRes"), Toast.LENGTH_SHORT).show();
        if (httpResponseData.optInt("nRes") == 1) finish();
    }
}
