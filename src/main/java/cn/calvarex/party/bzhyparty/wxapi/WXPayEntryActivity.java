/*
 * Receives the WeChat payment result and, on success, checks it with the server before opening the
 * result screen. onCreate passes the launching intent to the WeChat API, which calls back onResp.
 * A zero code starts a background query built by getDataFunction from the stored order id, and
 * httpHandlerResultData checks each reply.
 */
package cn.calvarex.party.bzhyparty.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cn.calvarex.party.bzhyparty.activity.PartyResultActivity;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 微信支付接收结果类
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI wxapi;
	/**
	 * Counts the retries after a failed server check. It stays at three or below and is reset to
	 * zero in onStop.
	 */
	private int requestTimes = 0; // 请求次数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxapi = WXAPIFactory.createWXAPI(this, HttpConstants.WECHAT_APP_ID);
		wxapi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == 0) {

			new Thread(new LoadDataThread()).start();
		}
		else if (resp.errCode == -1) {
			Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
			finish();
		}
		else {
			Toast.makeText(getApplicationContext(), "支付取消", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/** 支付成功后查询支付结果 */
	@Override
	protected Map<String, JSONObject> getDataFunction(int pageType, final int pageIndex, int pageSize, final Object param) {
		return HttpDataService.wxGetPayResult(App.nWeixinOrderId);
	}

	@Override
	protected void httpHandlerResultData(Message msg, JSONObject jsonObj) {
		super.httpHandlerResultData(msg, jsonObj);
		if (jsonObj.optInt("nRes") != 1) {
			// For example, the first failed reply sees a count of 0, raises it to 1 and queries
			// again. The fourth failure sees 3 and stops, so there are four queries in all.
			if (requestTimes < 3) {
				requestTimes++;
				new Thread(new LoadDataThread()).start();
			}
			else {
				Toast.makeText(this, jsonObj.optString("vcRes"), Toast.LENGTH_SHORT).show();
				finish();
			}
			return;
		}

		Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this, PartyResultActivity.class);
		intent.putExtra("nMoney", App.nMoney);
		startActivity(intent);
		Message message = Message.obtain();
		// This message is posted on EventBus so that subscribers listening for this code can react
		// to the completed payment.
		message.what = 10087;
		EventBus.getDefault().post(message);
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		requestTimes = 0;
	}
}
