/*
 * Shows the signed-in user's profile page: name, level, level points, department, head image and
 * an unread-message badge, plus tiles that open other screens. Loading runs through BaseFragment:
 * each LoadDataThread is started with a request code, getDataFunction maps that code to an
 * HttpDataService call, and httpHandlerResultData gets the reply back under the same code in
 * msg.what. The profile (INIT_DATA) and the message count (GET_MESSAGE_NUM) are fetched when the
 * view is created, when the fragment is shown again, and on EventBus messages. Tiles that pass
 * profile data read the cached mineInfo, so they do nothing until the first profile reply has
 * arrived.
 */
package cn.calvarex.party.bzhyparty.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.CustomScanActivity;
import cn.calvarex.party.bzhyparty.activity.DiscussedListActivity;
import cn.calvarex.party.bzhyparty.activity.ExamResultListActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.activity.MyBookMoneyActivity;
import cn.calvarex.party.bzhyparty.activity.MyMembershipMoneyActivity;
import cn.calvarex.party.bzhyparty.activity.MyMessageActivity;
import cn.calvarex.party.bzhyparty.activity.PocketTutorResultActivity;
import cn.calvarex.party.bzhyparty.activity.SettingActivity;
import cn.calvarex.party.bzhyparty.activity.VoteListActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.MineInfo;
import cn.calvarex.party.bzhyparty.bean.SigninBean;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.training.TrainingIndexActivity;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.wtsoft.views.TextImage;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.AndroidLifecycleUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {

    private static final int UPLOAD_IMAGE = 0;//上传头像
    /**
     * INIT_DATA loads the whole profile into mineInfo, while GET_MESSAGE_NUM loads only the badge
     * count.
     */
    private static final int INIT_DATA = 1;
    private static final int SIGNIN = 2;
    private static final int GET_MESSAGE_NUM = 3;
    /**
     * The avatar view is also a click target: through the binding class it opens the photo picker.
     */
    public RoundedImageView faceImage;//用户头像
    public TextView nameText;
    public TextView degreeText;
    public TextView tvProgress;
    TextView mVcDept;
    /**
     * Badge for the unread-message count, hidden whenever the count is zero or less.
     */
    TextImage totalMessageNumTi;
    /**
     * Cast from getActivity in onCreateView, so the fragment must be hosted by MainActivity or the
     * cast throws; it is the context for intents, the picker and the scanner.
     */
    private MainActivity activity;
    /**
     * Null until the first INIT_DATA reply is parsed, and replaced by each later reply.
     */
    private MineInfo mineInfo;
    /**
     * Root view, which refreshView hides and the profile reply makes visible again.
     */
    private View mMineView;
    /**
     * Set by setHeadImage and read by the UPLOAD_IMAGE request, so it must be set before
     * upLoadImage runs.
     */
    private String picPath;//上传头像路径
    private String headImage;

    private SigninBean signinBean;

    // 沉浸式
    private ImmersionBar mImmersionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMineView = inflater.inflate(
                R.layout.fragment_mine, container, false);
        // Binding fills the view fields and click listeners before any code below or any reply
        // touches them.
        ButterKnife.bind(this, mMineView);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initImmersionBar();
        activity = (MainActivity) getActivity();
        // Only the INIT_DATA reply closes this dialog; the count reply leaves it open.
        DialogShow.showRoundProcessDialog(getActivity());
        // The two requests run on separate threads, and their replies may come in either order
        // because each branch updates different views.
        new Thread(new LoadDataThread(INIT_DATA)).start();
        new Thread(new LoadDataThread(GET_MESSAGE_NUM)).start();
        return mMineView;
    }

    /**
     * Runs on the main thread. Code 10003 reloads the whole profile behind the progress dialog,
     * 1010 reloads only the message badge, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message msg) {
        switch (msg.what) {
            case 10003:
                refreshView();
                break;
            case 1010:
                new Thread(new LoadDataThread(GET_MESSAGE_NUM)).start();
                break;
        }
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Hiding the page until the reply arrives keeps stale values out of sight; the null check
        // covers calls made before onCreateView.
        if (mMineView != null) {
            mMineView.setVisibility(View.INVISIBLE);
        }
        DialogShow.showRoundProcessDialog(getActivity());
        new Thread(new LoadDataThread(INIT_DATA)).start();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int nWhat, int star,
                                                      int query_size, Object param) {
        // UPLOAD_IMAGE sends the file at picPath as it stands when the request runs. Unknown codes
        // fall back to BaseFragment.
        switch (nWhat) {
            case INIT_DATA:
                return HttpDataService.getAllMyInfo();
            case UPLOAD_IMAGE:
                return HttpDataService.updateHeadImg(picPath);
            case GET_MESSAGE_NUM:
                return HttpDataService.getMessageCount();
            default:
                return super.getDataFunction(nWhat, star, query_size, param);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject joReturn) {
        // UPLOAD_IMAGE replies reach the default branch, so an upload changes no view here; the
        // preview was already set by setHeadImage.
        switch (msg.what) {
            case INIT_DATA:
                DialogShow.closeDialog();
                mMineView.setVisibility(View.VISIBLE);
                // Gson maps the whole reply object onto MineInfo by field name.
                mineInfo = new Gson().fromJson(joReturn.toString(),
                        MineInfo.class);
                // Clears the app-wide MINE_REFRESH flag after every profile load.
                App.MINE_REFRESH = false;
                initializeViews();
                break;
            case GET_MESSAGE_NUM:
                try {

                    // getInt throws JSONException when messageCount is missing or not numeric, and
                    // the catch then hides the badge.
                    int amount = joReturn.getInt("messageCount");
                    // Worked cases: 0 or -1 hides the badge, 7 shows "7", and 150 shows "99+".
                    if (amount <= 0) {
                        totalMessageNumTi.setText("0");
                        totalMessageNumTi.setVisibility(View.GONE);
                    } else {
                        if (amount > 99) {
                            totalMessageNumTi.setText("99+");
                        } else {
                            totalMessageNumTi.setText(amount + "");
                        }
                        totalMessageNumTi.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    totalMessageNumTi.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs mineInfo with non-null baseInfo and level. The level point count is shown as plain
     * digits.
     */
    private void initializeViews() {
        nameText.setText(mineInfo.getBaseInfo().getVcName());
        degreeText.setText(mineInfo.getLevel().getVcLevel());
        tvProgress.setText(mineInfo.getNLevelPoint() + "");
        mVcDept.setText(mineInfo.getBaseInfo().getVcDeptName());
        // A null or empty URL clears the avatar and leaves no placeholder. A URL that fails to
        // load shows R.drawable.face instead.
        if (!TextUtils.isEmpty(mineInfo.getBaseInfo().getVcHeadImgUrl())) {
            Glide.with(this)
                    .load(mineInfo.getBaseInfo().getVcHeadImgUrl())
                    .centerCrop()
                    .error(R.drawable.face)
                    .into(faceImage);
        } else {
            faceImage.setImageDrawable(null);
        }
    }

    /**
     * Every branch except the picker, the scanner and the toast starts an activity with this
     * shared intent.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.mine_vote:
                intent.setClass(activity, VoteListActivity.class);
                intent.putExtra("voted", true);
                startActivity(intent);
                break;
            // The picker is started on the host activity, so the chosen photo comes back there
            // under request code 233, not to this fragment.
            case R.id.mine_face:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(activity, 233);
                break;
            case R.id.mine_study:
                if (mineInfo == null) {
                    break;
                }
                intent.setClass(activity, PocketTutorResultActivity.class);
                intent.putExtra("functionType", "我的学习");
                // Passes the pocket-tutor points from baseInfo as the score extra.
                intent.putExtra("score", mineInfo.getBaseInfo().getNPocketTutorPoint());
                startActivity(intent);
                break;
            case R.id.mine_answer:
                if (mineInfo == null) {
                    break;
                }
                intent.setClass(activity, ExamResultListActivity.class);
                intent.putExtra("functionType", "我的答题");
                // The cast to Serializable throws at runtime if the list returned by getPalmExam
                // does not implement it.
                intent.putExtra("examTopics", (Serializable) mineInfo.getPalmExam());
                startActivity(intent);
                break;
            case R.id.mine_discussion:
                if (mineInfo == null) {
                    break;
                }
                intent.setClass(activity, DiscussedListActivity.class);
                intent.putExtra("discussedList", (Serializable) mineInfo.getDiscussions());
                startActivity(intent);
                break;
            case R.id.mine_setting:
                if (mineInfo == null) {
                    break;
                }
                intent.setClass(activity, SettingActivity.class);
                intent.putExtra("about", mineInfo.getAbout());
                startActivity(intent);
                break;
            case R.id.mine_money:
                // Only shows a toast; this tile opens no screen.
                Toast.makeText(activity, "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mine_training_new:

                startActivity(new Intent(activity, TrainingIndexActivity.class));

                break;
            case R.id.mine_membership_money:
                intent.setClass(activity, MyMembershipMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_mybookmoney:
                intent.setClass(activity, MyBookMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_message:
                intent.setClass(activity, MyMessageActivity.class);
                startActivity(intent);
                break;
            // Sign-in is done by scanning a code through customScan.
            case R.id.mine_signin:
                customScan();
                break;
            default:
                break;
        }
    }

    /**
     * The scan is started on the host activity, so its result arrives in that activity's
     * onActivityResult rather than in this fragment.
     */
    public void customScan() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);//可扫描所有码制
        intentIntegrator.setPrompt("将二维码/条码放入框内，即可自动扫描");//设置提示语
        intentIntegrator.setOrientationLocked(false);//不锁定扫码方向
        intentIntegrator.setCaptureActivity(CustomScanActivity.class);//自定义扫码界面
        intentIntegrator.initiateScan(); //启动扫码
    }

    /**
     * 显示选择后的图片
     */
    public void setHeadImage(String path) {
        // The path is stored before the check below, so the upload still has it even when the
        // preview is skipped.
        picPath = path;
        Uri faceUri = Uri.fromFile(new File(path));
        // Skips Glide when the fragment or its activity can no longer load images.
        if (AndroidLifecycleUtils.canLoadImage(this)) {
            Glide.with(this)
                    .load(faceUri)
                    .asBitmap()
                    .centerCrop()
                    .error(R.drawable.face)
                    .into(faceImage);
        }
    }

    /**
     * Uploads the file last given to setHeadImage; called before that, it would send a null path.
     */
    public void upLoadImage() {
        new Thread(new LoadDataThread(UPLOAD_IMAGE)).start();
    }

    /**
     * Applies the immersive bar style to this fragment. The instance is released in onDestroy.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .navigationBarWithKitkatEnable(false)
                .init();  //初始化
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, both the profile and the badge are reloaded, the
        // same pair as in onCreateView.
        if (!hidden) {
            //这是显示出的状态
            DialogShow.showRoundProcessDialog(getActivity());
            new Thread(new LoadDataThread(INIT_DATA)).start();
            new Thread(new LoadDataThread(GET_MESSAGE_NUM)).start();
        }
        super.onHiddenChanged(hidden);
    }
}
