/*
 * Holds process-wide state: a static reference to the running Application and its context, WeChat
 * API clients registered in onCreate, flags other pages read, and the login state. localLogin
 * parses a login reply, keeps the status and the parsed LoginInfo in memory, and writes the status
 * flag to the "user" preferences; the three-argument form first stores the credentials there.
 * localLogout clears that state, finishes every activity in mActivityList and opens the login
 * page.
 */
package cn.calvarex.party.bzhyparty.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.bean.LoginInfo;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.utils.logs.Logger;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 应用入口：登录状态、登录信息、Activity管理和全局参数
 */
public class App extends Application {

    /**
     * Set in onCreate, so it is null until the Application has been created.
     */
    public static Context context;
    private static App instance;

    /** 当前选择的委员会id（默认为总委员会） */
    public static String nCommitteeId = "2";
    /** MainActivity是否在运行，推送点击时据此决定打开方式 */
    public static boolean mainStart;
    /** 我的页面是否需要刷新（登录后置为true） */
    public static boolean MINE_REFRESH;
    /** 微信支付的金额和订单号，支付结果页使用 */
    public static String nMoney;
    public static String nWeixinOrderId;
    /** 微信分享和微信支付 */
    public static IWXAPI mWxApi;
    public static IWXAPI msgApi;

    /** Activity的生命周期控制集合 */
    public List<Activity> mActivityList = new LinkedList<>();

    /**
     * Held in memory; the "user" preferences keep a copy of this flag, written on each login and
     * logout.
     */
    private boolean loginStatus;
    private LoginInfo loginInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        com.blankj.utilcode.util.Utils.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, HttpConstants.WECHAT_APP_ID);
        mWxApi.registerApp(HttpConstants.WECHAT_APP_ID);
        // msgApi is created with a null app id and then registered with the same id as mWxApi.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(HttpConstants.WECHAT_APP_ID);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public boolean getLoginStatus() {
        return loginStatus;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * 用已保存的账号自动登录后调用：保存登录返回信息，nRes为1才算登录成功
     */
    public static void localLogin(String loginJson) {
        App app = getInstance();
        try {
            // Login succeeds only when nRes is exactly 1; text that fails to parse lands in the
            // catch and counts as failure.
            app.loginStatus = new JSONObject(loginJson).optInt(HttpConstants.ReturnResult.NRES) == 1;
        } catch (Exception e) {
            Logger.getLogger().e(e);
            app.loginStatus = false;
        }
        // LoginInfo is parsed only on success, so it is null whenever loginStatus is false.
        app.loginInfo = app.loginStatus ? new Gson().fromJson(loginJson, LoginInfo.class) : null;
        MINE_REFRESH = true;
        // apply writes in the background, but the in-memory fields above are already set, so
        // callers can read them right away.
        app.getSharedPreferences("user", MODE_PRIVATE).edit()
                .putBoolean("loginStatus", app.loginStatus).apply();
    }

    /**
     * 登录成功后调用：保存账号密码（下次启动自动登录）和登录返回信息
     */
    public static void localLogin(String username, String password, String loginJson) {
        // The credentials are stored before the reply is checked, so they are saved even when the
        // reply reports failure.
        getInstance().getSharedPreferences("user", MODE_PRIVATE).edit()
                .putString("username", username)
                .putString("password", password)
                .apply();
        localLogin(loginJson);
    }

    /**
     * 本地登出：清除登录状态，关闭所有页面并打开登录页
     */
    public static void localLogout(Activity activity) {
        App app = getInstance();
        app.loginStatus = false;
        app.loginInfo = null;
        SharedPreferences.Editor editor = app.getSharedPreferences("user", MODE_PRIVATE).edit();
        editor.putBoolean("loginStatus", false).apply();
        // The login page is started after the list has been finished and cleared, so it is not
        // among the activities closed here.
        app.finishAllActivity();
        activity.startActivity(new Intent(activity, LoginInActivity.class));
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : mActivityList) {
            // Activities that are already finishing are skipped, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing the list drops the references to the finished activities.
        mActivityList.clear();
    }
}
