/*
 * Receives broadcasts from the push SDK, logs each one by its action, and turns a tapped
 * notification into an activity launch. onReceive dispatches on the intent action, and only the
 * notification-opened action reaches openNotification. openNotification reads a message id and a
 * type from the JSON extra and picks a screen from the login state, the App.mainStart flag and the
 * type. Every broadcast, whatever its action, then posts a Message whose what is 1010 on the
 * default EventBus. printBundle only builds the text of the extras for the log.
 */
package cn.calvarex.party.bzhyparty.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.calvarex.party.bzhyparty.activity.AuditingActivity;
import cn.calvarex.party.bzhyparty.activity.LeaveAuditingActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.activity.MettingWebActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.utils.logs.Logger;
import cn.calvarex.party.bzhyparty.wtsoft.utils.PhoneUtil;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private static Logger logger = Logger.getLogger();
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs on each broadcast before dispatch, so the extras are read and formatted
        // even for actions that are not handled below.
        logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");

            // getInt yields 0 when the key is absent, so a missing id logs as 0.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // Of all the action branches, this is the only one that does more than log.
            openNotification(context,bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
        // Runs after every branch, including the unhandled one, so subscribers get exactly one
        // message with what 1010 per broadcast, whatever its action.
        Message message = Message.obtain();
        message.what = 1010;
        EventBus.getDefault().post(message);
    }


    /**
     * Any of these cases brings the app to the front instead of opening a screen: a parse failure,
     * an empty type, a false login status, or an unknown type. For the three known types, the
     * detail screen opens directly when App.mainStart is true. Otherwise MainActivity is started
     * with vcType and nMsgId as extras.
     */
    private void openNotification(final Context context, Bundle bundle) {
        String vcType = "";
        String nMsgId = "";
        final String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // optString returns "" for a missing key, so JSON without vcType falls into the
            // empty-type branch instead of throwing.
            nMsgId = jsonObject.optString("nMsgId");
            vcType = jsonObject.optString("vcType");
        } catch (Exception e) {
            Log.w(TAG, "Unexpected: extras is not a valid json", e);
            //推送消息不存在已落地的消息  不满足跳转条件
            PhoneUtil.moveAppToFront(context);
            // Returning here skips the type check, so the fallback runs only once.
            return;
        }
        if (!TextUtils.isEmpty(vcType)) {
            // Login is checked before the switch, so even a known type only brings the app forward
            // when the login status is false.
            if(!App.getInstance().getLoginStatus()){//登录失效
                PhoneUtil.moveAppToFront(context);
            }else {
                switch (vcType) {
                    case "请假通知":
                        // App.mainStart chooses between opening the detail screen directly and
                        // handing the type and id to MainActivity.
                        if (App.mainStart) {
                            Intent intent = new Intent(context, LeaveAuditingActivity.class);
                            // The extra key differs by target. Leave and audit screens read "nID",
                            // the meeting screen reads "nid", and MainActivity reads "nMsgId".
                            // Each key must match what its screen expects.
                            intent.putExtra("nID", nMsgId);
                            // The context belongs to a receiver, not an Activity, and starting an
                            // activity from a non-activity context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("vcType", vcType);
                            intent.putExtra("nMsgId", nMsgId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
                    case "会议通知":
                        if (App.mainStart) {
                            Intent intent = new Intent(context, MettingWebActivity.class);
                            // The page URL is the id appended to HttpConstants.MEETING_WEB. For
                            // example, id "12" gives MEETING_WEB followed by "12".
                            intent.putExtra("url", HttpConstants.MEETING_WEB + nMsgId);
                            intent.putExtra("nid", nMsgId);
                            intent.putExtra("isRush", true);
                            intent.putExtra("topTitle", "三会一课");
                            intent.putExtra("nShared", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("vcType", vcType);
                            intent.putExtra("nMsgId", nMsgId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
                    case "审核通知":
                        if (App.mainStart) {
                            Intent intent = new Intent(context, AuditingActivity.class);
                            intent.putExtra("nID", nMsgId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("vcType", vcType);
                            intent.putExtra("nMsgId", nMsgId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
                    // Any other non-empty type has no screen of its own.
                    default:
                        PhoneUtil.moveAppToFront(context);
                        break;

                }
            }
        }else {
            //推送消息不存在已落地的消息  不满足跳转条件
            PhoneUtil.moveAppToFront(context);
        }
    }

    /**
     * Builds one "\nkey:..., value:..." line per bundle key. NOTIFICATION_ID is read as an int and
     * CONNECTION_CHANGE as a boolean, since they are not strings. The EXTRA JSON is expanded into
     * one line per field, and every other key is read with getString.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is logged and contributes no line.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each top-level field becomes its own line under the EXTRA key. For example,
                    // {"nMsgId":"5","vcType":"x"} gives "key:cn.jpush.android.EXTRA, value:
                    // [nMsgId - 5]" and a second line for vcType.
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On a parse error the EXTRA adds no lines, but the loop goes on with the
                    // remaining keys.
                    logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
