/*
 * Lists the opinion topics for App.nCommitteeId and lets the user go back. Each time the screen
 * comes to the front, onResume shows a loading dialog and starts a background load.
 * getDataFunction ignores its arguments and always makes the same request. httpHandlerResultData
 * closes the dialog, parses the reply and puts a new adapter on the list.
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
import cn.calvarex.party.bzhyparty.adapter.OpinionListAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.OpinionListInfo;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class OpinionListActivity extends BaseActivity {
    public ListView listView;
    private OpinionListAdapter opinionListAdapter;
    public TextView titleText;
    public View topLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opinion_list);
        ButterKnife.bind(this);
        titleText.setText("意见征集");
        topLeft.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread()).start();
    }

    /**
     * Finishes the screen whatever view is passed.
     */
    public void OnClick(View vv) {
        this.finish();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int dataWhich, int which, int start, Object object) {
        return HttpDataService.getOpinionTopics(App.nCommitteeId);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject httpResponseData) {
        DialogShow.closeDialog();
        OpinionListInfo opinionListInfo = new Gson().fromJson(httpResponseData.toString(), OpinionListInfo.class);
        // A new adapter replaces the old one on every reply, so repeated resumes do not stack
        // entries.
        opinionListAdapter = new OpinionListAdapter(this, opinionListInfo.objects);
        listView.setAdapter(opinionListAdapter);
        // An empty topic list still gets an empty adapter, plus a toast saying nothing was found.
        if (opinionListInfo.objects.size() == 0) {
            Toast.makeText(this, "没有查到相关信息", Toast.LENGTH_SHORT).show();
        }
    }
}
