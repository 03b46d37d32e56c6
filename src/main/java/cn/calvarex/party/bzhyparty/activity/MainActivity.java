package cn.calvarex.party.bzhyparty.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.SigninBean;
import cn.calvarex.party.bzhyparty.fragment.AboutAsFragment;
import cn.calvarex.party.bzhyparty.fragment.HomeFragment;
import cn.calvarex.party.bzhyparty.fragment.LoginFragment;
import cn.calvarex.party.bzhyparty.fragment.MessageFragment;
import cn.calvarex.party.bzhyparty.fragment.MineFragment;
import cn.calvarex.party.bzhyparty.message.entity.MessageCountResponse;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.SoftKeyboardUtil;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;
import cn.calvarex.party.bzhyparty.wtsoft.dangwu.DangwuH5Fragment;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.dialog.PhotoPicker;
import cn.calvarex.party.bzhyparty.wtsoft.utils.FileChooser;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ScanUtils;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ToastUtils;
import cn.calvarex.party.bzhyparty.wtsoft.utils.permission.PermissionCallback;
import cn.calvarex.party.bzhyparty.wtsoft.utils.permission.PermissionUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.barlibrary.ImmersionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * activity_main
 */
public class MainActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate through MainActivity_ViewBinding. These fields are
     * null before that call and after unbind.
     */
    FrameLayout mainFramelayout;
    ImageView bottomHomeImage;
    TextView bottomHomeText;
    RelativeLayout bottomHomeLayout;
    TextView bottomInteractText;
    RelativeLayout bottomInteractLayout;
    TextView bottomStageText;
    RelativeLayout bottomStageLayout;
    TextView bottomMineText;
    TextView tvMsgTotalCount;
    RelativeLayout bottomMineLayout;
    LinearLayout mainBottombar;
    private HomeFragment mHomeFragment;                //首页Fragment
    private DangwuH5Fragment mDangwuH5Fragmnet;                //党务互动Fragment
    private AboutAsFragment mAboutAsFragment;
    private MineFragment mMineFragment;                //我的Fragment
    private MessageFragment mMessageFragment;
    private LoginFragment mLoginFragment;
    /**
     * Tab codes for showFragment. LOGINNUM has no bottom tab, so showing it leaves the previous
     * tab highlighted.
     */
    private static final int HOMENUM = 1;
    private static final int INTERACTNUM = 2;
    private static final int ABOUTUSNUM = 3;
    private static final int MINENUM = 4;
    private static final int LOGINNUM = 5;
    private static final int SIGNIN = 6;//签到
    private static final int MESSAGE = 8;
    private static final int STARTIMAGENAME = 102;
    /**
     * Set only by a finished QR scan in onActivityResult. It is read on the worker thread for
     * SIGNIN, so it must be assigned before that thread starts.
     */
    private SigninBean signinBean;//签到接口参数的封装类

    private static final int GET_MESSAGE_COUNT = 191;
    public ImmersionBar mImmersionBar;//通知栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Glide.with(this).load("df").into(500, 500);
        // Must follow setContentView, because binding looks the views up in the window and throws
        // if one is missing.
        ButterKnife.bind(this);
        // Stays true while this activity exists and is reset in onDestroy.
        App.mainStart = true;
        //把主MainActivity的context注册出去，这样只用MainActivity在运行就可以在别处发送消息
        EventBus.getDefault().register(this);
        //ImmersionBar状态条的一些设置
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        showFragment(HOMENUM); //默认显示首页Fragment
        requestPermissions();
        initializeBottom(R.id.bottom_home_layout);

        // The bottom bar is GONE while the soft keyboard shows and VISIBLE again when it closes.
        // The state checks make repeated callbacks do nothing.
        SoftKeyboardUtil.observeSoftKeyboard(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                if (visible) {
                    if (mainBottombar.getVisibility() == View.VISIBLE) {
                        mainBottombar.setVisibility(View.GONE);
                    }
                } else {
                    if (mainBottombar.getVisibility() == View.GONE) {
                        mainBottombar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // vcType picks a detail screen to open over the home tab. An empty or unknown value just
        // shows home.
        String vcType = getIntent().getStringExtra("vcType");
        String msgId = getIntent().getStringExtra("nMsgId");

        if (!TextUtils.isEmpty(vcType)) {
            switch (vcType) {
                case "会议通知":
                    Intent mettingWeb = new Intent(this, MettingWebActivity.class);
                    // The id is appended directly, so a missing nMsgId becomes the text "null" in
                    // the URL.
                    mettingWeb.putExtra("url", HttpConstants.MEETING_WEB + msgId);
                    mettingWeb.putExtra("nid",msgId);
                    mettingWeb.putExtra("isRush", true);
                    mettingWeb.putExtra("topTitle", "三会一课");
                    mettingWeb.putExtra("nShared", 2);
                    startActivity(mettingWeb);
                    break;

                case "请假通知":

                    Intent intent = new Intent(this, LeaveAuditingActivity.class);
                    // Extra keys differ in case between targets ("nid" above, "nID" here). Keep
                    // each as written.
                    intent.putExtra("nID", msgId);
                    startActivity(intent);

                    break;

                case "审核通知":

                    Intent i = new Intent(this, AuditingActivity.class);
                    i.putExtra("nID", msgId);
                    startActivity(i);

                    break;

            }
        }
    }

    /**
     * 获取数据的处理函数，call方法放到子线程区执行
     */
    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case STARTIMAGENAME:
                return HttpDataService.startphoto();//启动页图片
            case SIGNIN:
                // Relies on signinBean already being assigned by onActivityResult.
                return HttpDataService.signIn(signinBean.nId, signinBean.type);//签到功能
            case GET_MESSAGE_COUNT:
                return HttpDataService.getMessageCount2();
            default:
                break;
        }
        // Unknown request codes return null.
        return null;
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject status) {
        // The loading dialog is closed for every result, including requests that never opened one.
        DialogShow.closeDialog();//关闭一个加载中的框
        switch (msg.what) {
            case STARTIMAGENAME://启动页图片
                String startImg = status.opt("vcIcon").toString();
                // Writes "startImgURL" only when the URL differs from the stored one.
                if(!TextUtils.equals(startImg,preferencesUtil.getString("startImgURL"))) {
                    preferencesUtil.putString("startImgURL", startImg);//把启动页图片的url存起来
                }
                break;
            case SIGNIN:
                Toast toast = Toast.makeText(this, status.optString("msg"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case GET_MESSAGE_COUNT:
                // nAll from the response is the total that drives the badge.
                setMsgTotalCount(new Gson().fromJson(status.toString(), MessageCountResponse.class).nAll);
                break;

        }
    }

    /**
     * 更改Fragment
     */
    private void showFragment(int num) {
        // Every existing fragment is hidden first, then exactly one is added or shown, so only the
        // chosen tab is visible. Each fragment is created once on first use and then reused. An
        // unknown code hides everything and leaves the container empty.
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction transaction = fmanager.beginTransaction();
        hideFragment(transaction);
        switch (num) {
            case HOMENUM:
                //调整底部的widget状态
                initializeBottom(R.id.bottom_home_layout);
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.main_framelayout, mHomeFragment);//动态添加fragment
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case INTERACTNUM:
                initializeBottom(R.id.bottom_news_layout);
                if (mDangwuH5Fragmnet == null) {
                    mDangwuH5Fragmnet = new DangwuH5Fragment();
                    transaction.add(R.id.main_framelayout, mDangwuH5Fragmnet);
                } else {
                    transaction.show(mDangwuH5Fragmnet);
                }
                break;
            case ABOUTUSNUM:
                initializeBottom(R.id.bottom_aboutus_layout);
                if (mAboutAsFragment == null) {
                    mAboutAsFragment = new AboutAsFragment();
                    transaction.add(R.id.main_framelayout, mAboutAsFragment);
                } else {
                    transaction.show(mAboutAsFragment);
                    // The about-us page reloads each time it is shown again, but not on first
                    // creation.
                    mAboutAsFragment.reload();
                }
                break;
            case MINENUM:
                initializeBottom(R.id.bottom_mine_layout);
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.main_framelayout, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                break;
            case LOGINNUM:
                if (mLoginFragment == null) {
                    mLoginFragment = new LoginFragment();
                    transaction.add(R.id.main_framelayout, mLoginFragment);
                } else {
                    transaction.show(mLoginFragment);
                }
                break;
            case MESSAGE:
                initializeBottom(R.id.bottom_message_layout);
                if (mMessageFragment == null) {
                    mMessageFragment = new MessageFragment();
                    transaction.add(R.id.main_framelayout, mMessageFragment);
                } else {
                    transaction.show(mMessageFragment);
                }
                break;
        }
        // Allowing state loss lets this run after onSaveInstanceState, for example from an
        // EventBus event. If state is restored, that change is dropped.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 底部BottomLayout点击事件监听方法
     */
    public void OnClick(View view) {
        // The news, mine and message tabs need a login. Without one, LoginInActivity opens and the
        // current tab stays.
        switch (view.getId()) {
            //首页
            case R.id.bottom_home_layout:
                showFragment(HOMENUM);
                break;
            //党务互动
            case R.id.bottom_news_layout:
                if (App.getInstance().getLoginStatus()) {
                    showFragment(INTERACTNUM);
                } else {
                    startActivity(new Intent(MainActivity.this, LoginInActivity.class));
                }
                break;
            case R.id.bottom_aboutus_layout:
                showFragment(ABOUTUSNUM);
                break;
            //我的
            case R.id.bottom_mine_layout:
                //判断用户的登录状态
                if (App.getInstance().getLoginStatus()) {
                    showFragment(MINENUM);
                } else {
                    startActivity(new Intent(MainActivity.this, LoginInActivity.class));
                }
                break;
            //消息
            case R.id.bottom_message_layout:
                if (App.getInstance().getLoginStatus()) {
                    showFragment(MESSAGE);
                } else {
                    startActivity(new Intent(MainActivity.this, LoginInActivity.class));
                }
                break;
        }
    }

    /**
     * 接收切换Fragment的消息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message msg) {
        // Only codes 1008, 10001 and 10002 switch tabs; any other Message on the bus is ignored.
        // This runs on the main thread because fragment transactions and view changes need it.
        switch (msg.what) {
            //首页
            case 1008:
                showFragment(HOMENUM);
                break;
            //我的
            case 10001:
                showFragment(MINENUM);
                break;
            case 10002:
                showFragment(LOGINNUM);
                break;
        }
    }

    //计算未读消息总数

    @Override
    public void onResume() {
        // While logged in, each return to the foreground starts a new thread to refresh the badge.
        // While logged out the badge keeps its last value.
        super.onResume();
        //如果已经登录，获取消息总数
        if (App.getInstance().getLoginStatus()) {
            Thread dataThread = new Thread(new LoadDataThread(MainActivity.GET_MESSAGE_COUNT));
            dataThread.start();
        }
    }

    /**
     * 初始化BottomLayout的控件
     */
    protected final void initializeBottom(int showTemIndex) {

        // Each row holds the layout id, text id, image id, normal icon and selected icon. The
        // selected tab is matched on the layout id in column 0. An id found in no row leaves every
        // tab unselected.
        int[][] showItems = new int[][]{
                {R.id.bottom_home_layout, R.id.bottom_home_text, R.id.bottom_home_image, R.drawable.icon_homepage_nor, R.drawable.icon_homepage_pre},
                {R.id.bottom_news_layout, R.id.bottom_news_text, R.id.bottom_news_image, R.drawable.icon_notice_nor, R.drawable.icon_notice_pre},
                {R.id.bottom_message_layout, R.id.bottom_message_text, R.id.bottom_message_image, R.drawable.icon_msg_nor, R.drawable.icon_msg_pre},
                {R.id.bottom_aboutus_layout, R.id.bottom_interaction_text, R.id.bottom_interaction_image, R.drawable.icon_aboutus_nor, R.drawable.icon_aboutus_pre},
                {R.id.bottom_mine_layout, R.id.bottom_mine_text, R.id.bottom_mine_image, R.drawable.icon_mine_nor, R.drawable.icon_mine_pre},
        };
        RelativeLayout showLayout;
        TextView showText;
        ImageView showImage;
        for (int i = 0; i < showItems.length; i++) {
            showLayout = (RelativeLayout) findViewById(showItems[i][0]);
            showText = (TextView) findViewById(showItems[i][1]);
            showImage = (ImageView) findViewById(showItems[i][2]);
            showImage.setImageResource(showItems[i][3]);
            // Every tab is reset to its normal look before the match is highlighted, so exactly
            // one stays selected.
            showText.setTextColor(getResources().getColor(R.color.gray));
            if (showTemIndex == showItems[i][0]) {
                showImage.setImageResource(showItems[i][4]);
                showText.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate. Without it the bus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);//activity销毁的时候，把主activity注册的context接触掉
        App.mainStart = false;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks are needed because fragments are created only when their tab is first
        // shown.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mDangwuH5Fragmnet != null) {
            transaction.hide(mDangwuH5Fragmnet);
        }
        if (mMessageFragment != null) {
            transaction.hide(mMessageFragment);
        }
        if (mAboutAsFragment != null) {
            transaction.hide(mAboutAsFragment);
        }

        if (mMineFragment != null) {
            transaction.hide(mMineFragment);

        }
        if (mLoginFragment != null)
            transaction.hide(mLoginFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ScanUtils.handleResult(requestCode,resultCode,data);//扫描二维码
        PhotoPicker.handleResult(requestCode,resultCode,data);
        FileChooser.handleResult(this,requestCode,resultCode,data);//文件选择器
        // The zxing parser returns null for request codes that are not its own. getContents is
        // null when the scan is cancelled, so only a finished scan starts a sign-in.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                // The scanned text is Base64 of a SigninBean JSON. The bytes are turned into a
                // string with the platform default charset. Any other code only shows a toast.
                try {
                    String decode = new String(Base64.decode(result.getContents()));
                    Gson gson = new Gson();
                    signinBean = gson.fromJson(decode, SigninBean.class);
                } catch (RuntimeException e) {
                    signinBean = null;
                }
                if (signinBean == null) {
                    Toast.makeText(this, "签到二维码无效", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This dialog is closed when the sign-in result arrives in httpHandlerResultData.
                DialogShow.showRoundProcessDialog(this);
                Thread dataThread = new Thread(new LoadDataThread(SIGNIN));
                dataThread.start();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // 选择头像后的返回结果
        if (resultCode == RESULT_OK&&requestCode==233&&data!=null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            String photoPath = photos.get(0);
            if(mMineFragment!=null){
                mMineFragment.setHeadImage(photoPath);
                mMineFragment.upLoadImage();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // While the H5 fragment is visible it gets the back press first. The exit prompt appears
        // only when it invokes the callback.
        if(mDangwuH5Fragmnet==null||!mDangwuH5Fragmnet.isVisible()){
            showBackAlert();
        }else {
            mDangwuH5Fragmnet.onBack(new Callable() {
                @Override
                public Object call() throws Exception {
                    showBackAlert();
                    return null;
                }
            });
        }

    }

    private void showBackAlert(){
        confirmAction("确定要退出吗？", "确定", "取消", new ConfirmInterface() {
            @Override
            public void onOkButton() {
                // Confirming finishes every activity through App, not just this one.
                App.getInstance().finishAllActivity();
            }

            @Override
            public void onCancelButton() {
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * 请求所配置的所有权限，如果有未允许的权限，会提示
     */
    private void requestPermissions() {
        PermissionUtil.with(this).xml().callback(new PermissionCallback() {
            @Override
            public void callback(String[] deniedPermissions) {
                // Shows a toast when any requested permission is still not granted.
                if (!PermissionUtil.arrayIsEmpty(deniedPermissions)) {
                    ToastUtils.show("有未允许的权限");
                }
            }
        }).request();
    }

    /**
     * 更新主界面 消息数量
     */
    public void setMsgTotalCount(int count) {
        // 0 hides the badge, 1 to 99 shows the number, and anything above 99 shows "···". A
        // negative count leaves the badge as it was.
        if (count == 0) {
            tvMsgTotalCount.setVisibility(View.GONE);
        } else if (count > 0 && count <= 99) {
            tvMsgTotalCount.setVisibility(View.VISIBLE);
            tvMsgTotalCount.setText(String.valueOf(count));
        } else if (count > 99) {
            tvMsgTotalCount.setVisibility(View.VISIBLE);
            tvMsgTotalCount.setText("···");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionUtil can fire the callback registered in requestPermissions.
        PermissionUtil.handleResult(requestCode, permissions, grantResults);
    }
}
