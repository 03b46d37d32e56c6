/*
 * Settings screen with two switches for voice and vibration, each saved under its own
 * SharedPreferences file. On creation it fetches the latest version info in the background; the
 * update row then compares that version code with the installed one. Logging out is a chain of
 * steps: a successful LOGOUT reply starts UNBIND_INFO, and the UNBIND_INFO reply runs the local
 * logout and closes the screen. Requests go through BaseActivity's LoadDataThread, getDataFunction
 * and httpHandlerResultData.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.Version;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.Utils;
import cn.calvarex.party.bzhyparty.utils.update.UpdateManager;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmDialog;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
	public Switch settingSwitchVoice, settingSwitchShock;

	public TextView titleText, versionNewText;
	public ImageButton topLeftImage;// 顶部按钮

	/**
	 * Voice uses the file "SwitchVoice" with key "voice", and vibration uses "SwitchShockSP" with
	 * key "shock"; both default to false.
	 */
	SharedPreferences SwitchVoiceSP, SwitchShockSP; // 用于保存开关状态

	private static final int UPDATE = 2;

	private String about;// 关于我们
	private static final int LOGOUT = 1;
	private static final int UNBIND_INFO = 3;
	/**
	 * Stays null until the UPDATE reply arrives, and until then the update row does nothing.
	 */
	private Version version;
	private String localVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		ButterKnife.bind(this);

		SwitchVoiceSP = getSharedPreferences("SwitchVoice", MODE_PRIVATE);
		SwitchShockSP = getSharedPreferences("SwitchShockSP", MODE_PRIVATE);
		// Declared final so the switch listeners can capture them; commit writes synchronously
		// each time a switch changes.
		final SharedPreferences.Editor SwitchVoiceEditor = SwitchVoiceSP.edit();
		final SharedPreferences.Editor SwitchShockSPEditor = SwitchShockSP.edit();

		// Runs before the listeners are attached, so restoring the saved state does not trigger a
		// write.
		initCheckStatu();

		// The about page URL is supplied by the caller and opened in IndexImageWebActivity from
		// the about row.
		about = getIntent().getStringExtra("about");

		titleText.setText("设置");
		titleText.setVisibility(View.VISIBLE);
		topLeftImage.setVisibility(View.VISIBLE);

		localVersion = Utils.getAppVersionName(this);
		versionNewText.setText("v" + localVersion);
		
		// 获取版本号
        DialogShow.showRoundProcessDialog(this);
        // The progress dialog shown here is closed when the reply reaches httpHandlerResultData.
        new Thread(new LoadDataThread(UPDATE)).start();

		settingSwitchVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SwitchVoiceEditor.putBoolean("voice", true);
					SwitchVoiceEditor.commit();
				}else{
					SwitchVoiceEditor.putBoolean("voice", false);
					SwitchVoiceEditor.commit();
				}
			}
		});
		
		settingSwitchShock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SwitchShockSPEditor.putBoolean("shock", true);
					SwitchShockSPEditor.commit();
				}else{
					SwitchShockSPEditor.putBoolean("shock", false);
					SwitchShockSPEditor.commit();
				}
			}
		});
	}

	private void initCheckStatu() {
		if(SwitchVoiceSP.getBoolean("voice", false)){
			settingSwitchVoice.setChecked(true);
		}else{
			settingSwitchVoice.setChecked(false);
		}
		
		if(SwitchShockSP.getBoolean("shock", false)){
			settingSwitchShock.setChecked(true);
		}else{
			settingSwitchShock.setChecked(false);
		}
	}

	@Override
	protected Map<String, JSONObject> getDataFunction(int operator,
			int intArg1, int intArg2, Object objArg) {
		switch (operator) {
			case LOGOUT:
				return HttpDataService.logout();
			case UPDATE:
				return HttpDataService.update();
			case UNBIND_INFO:
				// An empty username is sent when none is stored.
				SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
				return HttpDataService.unbindPushInfo(JPushInterface.getRegistrationID(this),sp.getString("username", ""));
		}
		return super.getDataFunction(operator, intArg1, intArg2, objArg);
	}

	@Override
	protected void httpHandlerResultData(Message msg,
			JSONObject dataResult) {
		// Closed for every reply, including logout replies that started without a dialog.
		DialogShow.closeDialog();
		switch (msg.what) {
			case LOGOUT:
				// A false or missing result stops the chain, and the user stays logged in.
				if (dataResult.optBoolean("result")) {
					new Thread(new LoadDataThread(UNBIND_INFO)).start();
				}
				break;
			case UNBIND_INFO:
				// The local logout runs whatever the unbind reply contains.
				afterlogout();
				break;
			case UPDATE:
				version = new Gson().fromJson(dataResult.toString(), Version.class);
				break;
		}
	}
	
	private void afterlogout(){
		App.localLogout(SettingActivity.this);
		finish();
	}

	public void onClick(View view) {
		// Shared by the about and change-password cases; the other cases do not use it.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.topbar_left_img:
				finish();
				break;
			case R.id.setting_update:
				if(null!=version){
					// A server code equal to the installed one counts as up to date; for example,
					// 5 against an installed 5 shows the up-to-date message.
					if (version.vcVersionCode <= Utils.getAppVersionCode(this)) {
						ConfirmDialog.confirmAction(SettingActivity.this, "您已是最新版本", "确定", null, null);
					} else {
						ConfirmDialog.confirmAction(SettingActivity.this, "最新版本为v" + localVersion + "，是否升级", "升级", "取消", new ConfirmInterface() {
							@Override
							public void onOkButton() {
								// Starts the download from the URL given in the version reply.
								new UpdateManager(SettingActivity.this, version.vcUrl).showDownloadDialog();
							}
							@Override
							public void onCancelButton() {
							}
							@Override
							public void onDismiss(DialogInterface dialog) {
                            }
						});

					}
				}
				break;
			case R.id.setting_about:
				intent.setClass(SettingActivity.this,IndexImageWebActivity.class);
				intent.putExtra("url", about);
				intent.putExtra("topTitle", "关于我们");
				startActivity(intent);
				break;
			case R.id.setting_logout:
				new Thread(new LoadDataThread(LOGOUT)).start();
				break;
			case R.id.setting_change_password:
				intent.setClass(SettingActivity.this, ChangePasswordActivity.class);
				startActivity(intent);
				break;
		}
	}

}
