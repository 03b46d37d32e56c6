/*
 * Fetches the party type list and shows each type name as a row of ArticleAdapter under a fixed
 * title. onCreate shows a progress dialog and starts LoadDataThread. getDataFunction always
 * returns the type-list request, and httpHandlerResultData parses the reply, closes the dialog and
 * fills the list.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.ArticleAdapter;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleActivity extends BaseActivity {

    public TextView titleText;

    public View topLeft;

    public ListView articleListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.article);
        ButterKnife.bind(this);
        titleText.setText("三会一课");
        topLeft.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread()).start();
    }

    /**
     * Bound to the top-left image; any click closes the screen.
     */
    public void OnClick(View view) {
        this.finish();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        // Ignores what: every load fetches the type list.
        return HttpDataService.getPartyTypeList();
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject objectJson) {
        // The reply must carry an "objects" array of strings; the TypeToken gives Gson the element
        // type, which a plain class literal cannot express for List<String>.
        JSONArray types = objectJson.optJSONArray("objects");
        Gson gson = new Gson();
        List<String> list = gson.fromJson(types.toString(), new TypeToken<List<String>>() {
        }.getType());
        DialogShow.closeDialog();
        articleListView.setAdapter(new ArticleAdapter(this, list));
    }
}
