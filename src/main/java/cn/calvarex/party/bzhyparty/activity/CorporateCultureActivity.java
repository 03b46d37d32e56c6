/*
 * Shows article publishing statistics as a scrollable table. onCreate binds the views, sets up the
 * top bar and starts one background request. getDataFunction answers that request with
 * HttpDataService.getArticlePublishStatics, and httpHandlerResultData parses the response into
 * CorporateCultureInfo and passes it to handleData. handleData turns each object into a row of ten
 * strings and pairs the rows with fixed column and row headers. It then hands all three lists to a
 * new ScrollablePanelAdapter on the ExcelPanel.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.ScrollablePanelAdapter;
import cn.calvarex.party.bzhyparty.bean.CorporateCultureInfo;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 企业文化
 */

public class CorporateCultureActivity extends BaseActivity {
    /**
     * Public so the view binding can assign them during ButterKnife.bind.
     */
    public ExcelPanel excelPanel;
    public TextView titleText;
    public View topLeftImage;
    private ScrollablePanelAdapter scrollablePanelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporateculture);
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initData() {
        new Thread(new LoadDataThread()).start();
    }

    private void initTitle() {
        titleText.setVisibility(View.VISIBLE);
        topLeftImage.setVisibility(View.VISIBLE);
        titleText.setText("宣传与企业文化");
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int dataId, int pageIndex, int pageSize, Object data) {
        // Sends the same request whatever dataId is, since only one load is ever started.
        return HttpDataService.getArticlePublishStatics();
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject response) {
        super.httpHandlerResultData(msg, response);
        String result = response.toString();
        CorporateCultureInfo corporateCultureInfo = new Gson().fromJson(result, CorporateCultureInfo.class);
        handleData(corporateCultureInfo);
    }

    private void handleData(CorporateCultureInfo corporateCultureInfo) {
        List<List<String>> allData = new ArrayList<>();
        // 表格数据
        for (CorporateCultureInfo.ObjectsBean bean : corporateCultureInfo.getObjects()) {
            List<String> data = new ArrayList<>();

            // Each value becomes text by string concatenation. The order of these ten values must
            // match the ten headers in titleHorizontal, or the columns will be labelled wrongly.
            data.add("" + bean.getWanyuanshiye());
            data.add("" + bean.getGongsiguanwei());
            data.add("" + bean.getHangtianchangzheng());
            data.add("" + bean.getChangzhengtai());
            data.add("" + bean.getYuanweixin());
            data.add("" + bean.getYuanguanwang());
            data.add("" + bean.getHangtianbao());
            data.add("" + bean.getHangtianshoujibao());
            data.add("" + bean.getJituanguanwei());
            data.add("" + bean.getJituanguanwang());
            allData.add(data);
        }

        // 表头数据
        List<String> titleHorizontal = new ArrayList<>();
        titleHorizontal.add("示例视野");
        titleHorizontal.add("公司官微");
        titleHorizontal.add("航天长征");
        titleHorizontal.add("长征台");
        titleHorizontal.add("院微公众号");
        titleHorizontal.add("院官网");
        titleHorizontal.add("中国航天报");
        titleHorizontal.add("中国航天手机报");
        titleHorizontal.add("集团官微");
        titleHorizontal.add("集团官网");

        // 垂直方向（标题部分）
        List<String> titleVertical = new ArrayList<>();
        titleVertical.add("建筑");
        titleVertical.add("保障中心");
        titleVertical.add("物业");
        titleVertical.add("通信");
        titleVertical.add("动力");
        titleVertical.add("幼儿园");
        titleVertical.add("地产运营部");
        titleVertical.add("博物馆");
        titleVertical.add("监理");
        titleVertical.add("深示例");
        titleVertical.add("设计");
        titleVertical.add("绿化");
        titleVertical.add("大连公司");

        // A new adapter is built for every response and attached to the panel before setAllData
        // fills it.
        scrollablePanelAdapter = new ScrollablePanelAdapter(this);
        excelPanel.setAdapter(scrollablePanelAdapter);
        scrollablePanelAdapter.setAllData(titleVertical, titleHorizontal, allData);
    }

    /**
     * Only the back image is handled here; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
        }
    }
}
