/*
 * Shows the result of a dues payment: the amount passed in the "nMoney" extra is shown in a
 * success sentence. The views are looked up with findViewById after ButterKnife.bind, and a tap on
 * the back view is forwarded by PartyResultActivity_ViewBinding to OnClick, which closes the
 * screen.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;

/**
 * 支付结果界面
 */
public class PartyResultActivity extends BaseActivity {


    private TextView titleText;
    private View topLeftImage;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_result);
        ButterKnife.bind(this);
        // The binding class only attaches the click listener, so these private fields are filled
        // here.
        titleText = (TextView) findViewById(R.id.title);
        topLeftImage = findViewById(R.id.topbar_left_img);
        tvResult = (TextView) findViewById(R.id.tv_result);
        titleText.setText("支付结果");
        titleText.setVisibility(View.VISIBLE);
        topLeftImage.setVisibility(View.VISIBLE);

        // A missing extra leaves nMoney null, and the concatenation below then shows the text
        // "null".
        String nMoney = getIntent().getStringExtra("nMoney");
        tvResult.setText("成功交纳党费"+nMoney+"元");
    }

    /**
     * Called by PartyResultActivity_ViewBinding for back-view taps; only the top-left id finishes
     * the activity.
     */
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.topbar_left_img:
                finish();
        }
    }
}
