/*
 * Lets a member pay party dues: an amount is typed, Alipay or WeChat Pay is chosen, and the amount
 * is checked to be parseable, non-zero and at most 1000. The order is then fetched through the
 * base activity's cycle: LoadDataThread with a request code, getDataFunction builds the request,
 * httpHandlerResultData receives the reply on the main thread. For Alipay the returned payInfo
 * string goes to PayTask on a worker thread, and the result comes back through mHandler, which
 * opens PartyResultActivity on success. For WeChat the nested payInfo object becomes a PayReq sent
 * through App.msgApi. The activity is registered with EventBus from onCreate to onDestroy, and an
 * event whose what is 10087 closes it.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.LoginInfo;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.PayResult;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Map;

import org.json.JSONObject;

/**
 *个人缴纳党费
 */
public class PartyListActivity extends BaseActivity implements View.OnClickListener {
    //标题
    public TextView titleText;
    //返回
    public View topLeftImage;
    //交纳党费
    public Button pattybutton;
    //金额
    public EditText money;
    /**
     * Like the fields above, these are assigned by PartyListActivity_ViewBinding during
     * ButterKnife.bind, so they must stay visible to that class in the same package.
     */
    public ImageView ivAlipaySelect;
    public ImageView ivWeixinSelect;
    public RelativeLayout rlAlipay;
    public RelativeLayout rlWeichatpay;
    public TextView tvTime;
    public TextView tvPartyBranch;
    public TextView tvName;

    /**
     * Stays 0 until one of the two payment rows is tapped; the pay button refuses to proceed while
     * it is 0.
     */
    private int payType;
    /**
     * These two values also serve as the request codes passed to LoadDataThread, matched as act in
     * getDataFunction and as msg.what in httpHandlerResultData.
     */
    private static final int TYPE_ALIPAY = 100;
    private static final int TYPE_WEIXINPAY = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_list);
        ButterKnife.bind(this);
        titleText.setText("党费交纳");
        titleText.setVisibility(View.VISIBLE);
        topLeftImage.setVisibility(View.VISIBLE);
        //赋值
        LoginInfo loginInfo = App.getInstance().getLoginInfo();
        // Shows only the first seven characters of getDtNow(); a shorter string would throw
        // StringIndexOutOfBoundsException here.
        tvTime.setText(loginInfo.getDtNow().substring(0, 7));
        tvName.setText(loginInfo.getVcName());
        tvPartyBranch.setText(loginInfo.getPartyGroupName());
        topLeftImage.setOnClickListener(this);
        pattybutton.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        rlWeichatpay.setOnClickListener(this);
        // Registration is needed for onEvent to receive posted messages; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.topbar_left_img) {
            finish();

        } else if (i == R.id.party_button) {
            // Stored before any check, so the field and App.nMoney hold whatever was typed even
            // when the checks below reject it; getDataFunction and the Alipay success handler read
            // this field later.
            nMoney = money.getText().toString().trim();//交纳党费的金额
            App.nMoney = nMoney;
            if (TextUtils.isEmpty(nMoney)) {
                Toast.makeText(this, "金额不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // 判断金额是否合法
            try {
                // Examples: "12.5" passes, "1000.01" is rejected by the limit, "0.00" parses to 0
                // and is rejected, and "abc" throws NumberFormatException, caught below.
                double testDouble = Double.parseDouble(nMoney);
                System.out.println(testDouble);
                if (testDouble > 1000) {
                    Toast.makeText(this, "金额不能超过1000", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (testDouble == 0) {
                    Toast.makeText(this, "金额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (Exception e) {
                Toast.makeText(this, "金额输入有误", Toast.LENGTH_SHORT).show();
                return;
            }
            // The method check runs only after the amount is valid, so an empty amount is reported
            // first.
            if (payType == 0) {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                return;
            }
            // The progress dialog shown here is closed at the start of httpHandlerResultData once
            // the order reply arrives.
            if (payType == TYPE_ALIPAY) {
                // 支付宝支付业务
                DialogShow.showRoundProcessDialog(this);
                new Thread(new LoadDataThread(TYPE_ALIPAY)).start();
            } else if (payType == TYPE_WEIXINPAY) {
                DialogShow.showRoundProcessDialog(this);
                new Thread(new LoadDataThread(TYPE_WEIXINPAY)).start();
            }

        } else if (i == R.id.rl_alipay) {
            // Tapping a row marks it and blanks the other one; the last row tapped decides
            // payType.
            ivAlipaySelect.setImageResource(R.drawable.icon_choiced);
            ivWeixinSelect.setImageResource(R.drawable.touming);
            payType = TYPE_ALIPAY;
        } else if (i == R.id.rl_weichatpay) {
            ivAlipaySelect.setImageResource(R.drawable.touming);
            ivWeixinSelect.setImageResource(R.drawable.icon_choiced);
            payType = TYPE_WEIXINPAY;
        }
    }

    private String nMoney;

    /**
     * Written on the main thread in httpHandlerResultData and read by the Alipay worker thread
     * started right after.
     */
    private String payInfo;

    /**
     * 处理支付宝支付结果
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj is the result Map that the worker thread got from PayTask.payV2. The Handler
            // is created while the activity is constructed on the main thread, so this callback
            // can show Toasts and start activities. The message's what is not checked.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus支付宝业务层错误码，为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(PartyListActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PartyListActivity.this,PartyResultActivity.class);
                // PartyResultActivity shows this amount; finishing here keeps Back from returning
                // to the filled-in payment form.
                intent.putExtra("nMoney",nMoney);
                PartyListActivity.this.startActivity(intent);
                finish();

            } else {
                Toast.makeText(PartyListActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    });

    private static final int GET_PAYRESULT = 102;//发消息

    /**
     * 接收EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(android.os.Message message) {
        // Only messages whose what is 10087 close the screen; every other message is ignored.
        if(message.what == 10087){
            finish();
        }


    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int act, int page, int size, Object object) {
        Map<String, JSONObject> params;
        switch (act) {
            case TYPE_ALIPAY:
                params = HttpDataService.getAliPartyInfo(nMoney, "Android");
                break;
            case TYPE_WEIXINPAY:
                params = HttpDataService.getWeChatPartyInfo(nMoney, "Android");
                break;
            default:
                // Any other request code falls through to the base class's request builder.
                params = super.getDataFunction(act, page, size, object);
        }
        return params;
    }

    @Override
    protected void httpHandlerResultData(android.os.Message msg, JSONObject jsonObject) {
        DialogShow.closeDialog();
        // An nRes other than 1 aborts both payment paths and shows the server's vcRes text; the
        // dialog is already closed either way.
        final int iRecordCount = jsonObject.optInt("nRes");
        if (iRecordCount != 1) {
            Toast.makeText(this, jsonObject.optString("vcRes"), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (msg.what) {
            case TYPE_ALIPAY:
                payInfo = jsonObject.optString("payInfo");
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, then its result Map is handed
                        // to mHandler on the main thread.
                        PayTask alipay = new PayTask(PartyListActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Log.i("payInfo", payInfo);

                        // The message's what stays at its default of 0, which is fine because
                        // mHandler ignores it.
                        android.os.Message msg = new android.os.Message();
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case TYPE_WEIXINPAY:
                // Only the WeChat path records the server's nOrderId in App.nWeixinOrderId; no
                // reply is handled here after sendReq.
                testWxPay(jsonObject);
                App.nWeixinOrderId = jsonObject.optString("nOrderId");
                break;
        }
    }

    /**
     * Copies the appid, partnerid, prepayid, package, noncestr, timestamp and sign keys of the
     * reply's nested payInfo object into a PayReq. It then sends the request through App.msgApi on
     * a new thread.
     */
    public void testWxPay(final JSONObject jsonObject) {
        Thread thread = new Thread(new
                                           Runnable() {
                                               @Override
                                               public void run() {
                                                   PayReq request = new PayReq();
                                                   request.appId = jsonObject.optJSONObject("payInfo").optString("appid");
                                                   request.partnerId = jsonObject.optJSONObject("payInfo").optString("partnerid");
                                                   request.prepayId = jsonObject.optJSONObject("payInfo").optString("prepayid");
                                                   request.packageValue = jsonObject.optJSONObject("payInfo").optString("package");
                                                   request.nonceStr = jsonObject.optJSONObject("payInfo").optString("noncestr");
                                                   request.timeStamp = jsonObject.optJSONObject("payInfo").optString("timestamp");
                                                   request.sign = jsonObject.optJSONObject("payInfo").optString("sign");
                                                   App.msgApi.sendReq(request);    //发送调用微信订单
                                               }
                                           });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
