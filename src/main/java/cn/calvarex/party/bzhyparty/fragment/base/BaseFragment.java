package cn.calvarex.party.bzhyparty.fragment.base;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.utils.logs.Logger;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import com.gyf.barlibrary.ImmersionBar;

import java.util.Map;

import org.json.JSONObject;

/**
 * The base class of all fragment, the fragments' twin of BaseActivity: loads data on a thread and
 * hands the "result" entry to httpHandlerResultData on the main thread.
 */
public class BaseFragment extends Fragment {

    protected Logger logger = Logger.getLogger();

    private ImmersionBar mImmersionBar;

    /**
     * Written by LoadDataThread.run and read in httpHandler. The entry under "result" is the
     * payload handed to subclasses.
     */
    protected Map<String, JSONObject> result;

    /**
     * 网络访问处理机制
     */
    protected Handler httpHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            logger.i("", result);
            // A null map comes from the default getDataFunction or a failed load.
            if (result == null) {
                logger.e(new NullPointerException("result"));
                DialogShow.closeDialog();
                return false;
            }
            try {
                // An empty map (a failed request) goes on to the network error below.
                JSONObject testJSONObject = result.isEmpty() ? new JSONObject() : result.values().iterator().next();
                String msgTest = testJSONObject.optString("status");
                if ("sessionTimeOut".equals(msgTest)) {// session失效时本地登出
                    App.localLogout(getActivity());
                    DialogShow.closeDialog();
                    return false;
                }
                JSONObject resultJSONObject = result.get("result");
                if (resultJSONObject == null) {      // 网络错误
                    Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
                    DialogShow.closeDialog();
                    return false;
                }
                httpHandlerResultData(msg, resultJSONObject);
            } catch (Exception e) {
                logger.e(e);
                // A reply the screen could not handle still ends its loading.
                DialogShow.closeDialog();
            }
            return false;
        }
    });

    /**
     * @return 加载数据方法
     */
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        return null;
    }

    /**
     * 在子类中实现，处理网络请求的结果
     */
    protected void httpHandlerResultData(Message msg, JSONObject resultJSONObject) {
        DialogShow.closeDialog();
    }

    /**
     * 沉浸式状态栏：内容铺到状态栏下面，statusBarView撑开到状态栏的高度
     */
    protected void initImmersionBar(View statusBarView) {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarView != null && resId > 0) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            lp.height = getResources().getDimensionPixelSize(resId);
            statusBarView.setLayoutParams(lp);
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 加载数据异步实现 ,实现runnable接口分装多线程
     */
    public final class LoadDataThread implements Runnable {

        /**
         * Copied into the Message for httpHandler, so subclasses tell requests apart by what (and
         * arg1, 0 unless passed in).
         */
        private int what;
        private int arg1;

        public LoadDataThread(int what) {
            this.what = what;
        }

        public LoadDataThread(int what, int arg1) {
            this.what = what;
            this.arg1 = arg1;
        }

        @Override
        public void run() {
            // As in BaseActivity: result is set on the main thread just before this load's message
            // is handled, so loads that run at once do not read each other's map.
            final Map<String, JSONObject> data = getDataFunction(what, arg1, 0, null);
            httpHandler.post(() -> { result = data; httpHandler.dispatchMessage(httpHandler.obtainMessage(what, arg1, 0, null)); });
        }
    }
}
