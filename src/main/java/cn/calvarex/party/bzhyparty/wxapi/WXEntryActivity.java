/*
 * Handles messages that arrive from WeChat through the share SDK's handler activity. A received
 * request relaunches this app's launcher entry. A shown message that carries app-extension data
 * displays its extra info as a short toast.
 */
package cn.calvarex.party.bzhyparty.wxapi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	private static final String	TAG	= "zjxn--";

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		Log.e(TAG, "错误码 :onGetMessageFromWXReq");
		if (msg != null) {
			// This is the launch intent of this package, the same entry the home screen uses.
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		Log.e(TAG, "错误码 :onShowMessageFromWXReq");
		if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
