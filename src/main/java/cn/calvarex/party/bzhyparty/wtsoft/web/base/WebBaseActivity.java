/*
 * Base activity that builds a DWebView page in a fixed order. initView picks the layout and finds
 * the progress bar, parent layout and web view. initControl applies the settings, creates the load
 * and progress clients, and loads a default URL unless something was already loaded. initListener
 * registers the window.close handler, and the subclass's onWebPagePrepared runs last. Subclasses
 * hook in before the views exist through beforeWebPagePrepare, to choose a custom layout, and
 * afterwards through onWebPagePrepared, to add error views, bridges and load listeners. The two
 * clients read and change this activity's error view, progress bar, web view and bridge module.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.wtsoft.web.WebPageUtil;
import cn.calvarex.party.bzhyparty.wtsoft.web.interfaces.OnLoadOverListener;
import cn.calvarex.party.bzhyparty.wtsoft.web.tbridge.JSBridgeModule;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * @Description: webview页面的基类，封装各种基础设置
 */
public abstract class WebBaseActivity extends BaseActivity {

    protected TBaseWebViewClient tBaseWebViewClient;
    protected TWebChromeProgressClient tWebChromeProgressClient;

    protected ProgressBar tWebProgress;
    protected DWebView tWebView;
    protected RelativeLayout tWebParentRl;
    protected View tWebErrorView;

    /**
     * Set by loadUrl and loadDataWithBaseURL. If it is still false when initControl runs, the
     * default URL is loaded.
     */
    protected boolean hasLoad = false;
    /**
     * Set only by setCustomLayout; when true, initView skips setContentView so the custom tree
     * stays in place.
     */
    protected boolean isCustomLayout = false;
    protected boolean showNativeTitle = false;

    protected int customLayoutRes;
    protected int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(savedInstanceState);
        initControl();
        initListener();

        // onWebPagePrepared runs after the web view, parent layout and both clients have been set,
        // so subclasses can use all of them.
        if(tWebView != null){
            onWebPagePrepared();
        }
    }

    protected abstract void onWebPagePrepared();

    protected void initView(Bundle savedInstanceState){
        // This static switch applies to every WebView in the process, not only to this page.
        DWebView.setWebContentsDebuggingEnabled(false);
        beforeWebPagePrepare();

        // setCustomLayout must already have run inside beforeWebPagePrepare for this check to see
        // true. If it is called later, the default layout set here is replaced.
        if(!isCustomLayout){
            setContentView(R.layout.activity_web_page);
        }

        // These ids belong to activity_web_page, which is either the content view itself or is
        // inflated into the custom container, so the lookups work in both cases.
        tWebParentRl = findViewById(R.id.t_web_parent_rl);
        tWebProgress = findViewById(R.id.t_web_progress);
        tWebView = findViewById(R.id.t_web_view);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**子类从这个函数开始可以调用各种初始化方法*/
    protected void beforeWebPagePrepare(){

    }

    protected void initControl(){
        //web基础设置
        WebPageUtil.initWebSettings(tWebView);
        tBaseWebViewClient = TBaseWebViewClient.with(this);
        tWebChromeProgressClient = TWebChromeProgressClient.with(this);

        // A fixed default page loads only when nothing else has set hasLoad before this point.
        if(!hasLoad){
            tWebView.loadUrl("https://www.baidu.com");
        }
    }

    protected void initListener(){
        tWebView.setJavascriptCloseWindowListener(new DWebView.JavascriptCloseWindowListener() {
            @Override
            public boolean onClose() {
                Log.d("jsbridge","window.close is called in Javascript");
                return false;
            }
        });
    }

    public abstract void clearCacheAndCookie();

    public DWebView getWebView() {
        return tWebView;
    }

    /**需要自定义pagelayout请使用此方法，必须在beforeWebPagePrepare()方法中调用
     * 只是将WebView加载到自定义容器中并未消费Layout对应的控件id，实际业务使用时请查看对应的layoutRes*/
    protected final void setCustomLayout(int customLayoutRes, int container){
        // Must be called from beforeWebPagePrepare, before initView checks isCustomLayout and
        // looks up the web view ids.
        this.isCustomLayout = true;
        this.customLayoutRes = customLayoutRes;
        containerId = container;

        // The custom layout is inflated with no parent, and the standard web page layout is added
        // full size into the view whose id is container. The container id must exist in
        // customLayoutRes, or findViewById returns null and addView fails.
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(this.customLayoutRes, null);
        ViewGroup containerLayout = customView.findViewById(containerId);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        containerLayout.addView(inflater.inflate(R.layout.activity_web_page, null), lp);

        setContentView(customView);
    }

    void setErrorViewShow(boolean show){
        // Both error-view helpers do nothing until an error view has been set.
        if(tWebErrorView == null){
            return;
        }
        tWebErrorView.setVisibility(show? View.VISIBLE: View.GONE);
    }

    void setErrorViewClickAble(boolean clickAble){
        if(tWebErrorView == null){
            return;
        }
        tWebErrorView.setClickable(clickAble);
    }

    /**使用已有的view作为错误页，点击时重新加载webview*/
    protected void setErrorViewEasy(View errorView){
        // A null view leaves any error view set earlier in place.
        if(errorView == null){
            return;
        }
        tWebErrorView = errorView;
        // A tap reloads the current page. The load client only makes the view clickable after a
        // failed load.
        tWebErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebBaseActivity.this.getWebView().reload();
            }
        });
    }

    /**
     * The id is looked up in the activity's content view, so the view must already be part of it.
     */
    protected void setErrorViewEasy(int viewId){
        setErrorViewEasy(findViewById(viewId));
    }

    /**将错误页添加到webview父布局中，必须在onWebPagePrepared中调用，点击时重新加载webview*/
    protected void setErrorView(View errorView){
        // tWebParentRl is set in initView, so this throws when called earlier, for example from
        // beforeWebPagePrepare.
        if(tWebParentRl == null){
            throw new RuntimeException("设置加载错误view必须在onWebPagePrepared中调用");
        }
        tWebErrorView = errorView;

        tWebErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebBaseActivity.this.getWebView().reload();
            }
        });

        // addView throws if the view already has a parent, for example when the same view is set
        // twice. That failure is only printed, and the view stays stored as the error view.
        try {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            tWebParentRl.addView(tWebErrorView, lp);
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    protected void setErrorView(int errorViewRes){
        setErrorView(View.inflate(this, errorViewRes, null));
    }

    public final void loadUrl(String url){
        // Null or empty URLs are ignored and leave hasLoad unchanged.
        if(tWebView == null || TextUtils.isEmpty(url)){
            return;
        }
        hasLoad = true;
        tWebView.loadUrl(url);
    }

    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl){
        if(tWebView == null){
            return;
        }
        hasLoad = true;
        tWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script){
        if(tWebView == null){
            return;
        }
        // No callback is passed, so the script's result is discarded.
        tWebView.evaluateJavascript(script, null);
    }

    /**
     * The load client reads this after each finished page and injects the JS bridge whenever it is
     * non-null.
     */
    JSBridgeModule tJsBridgeModule;

    /**页面加载后注入JSBridge*/
    public final void setTJSBridge(JSBridgeModule jsBridgeModule){
        this.tJsBridgeModule = jsBridgeModule;
        // Passing null clears the module and stops the per-page injection. Nothing is removed from
        // the web view.
        if(tJsBridgeModule == null){
            return;
        }
        // This needs tWebView, so call it from onWebPagePrepared or later. Page scripts see the
        // object under the name JSBridgeModule.
        tJsBridgeModule.init(tWebView);
        tWebView.addJavascriptInterface(tJsBridgeModule, "JSBridgeModule");
    }

    //dsBridge

    public final void addDSBridge(Object object, String name) {
        // This method and the ones below forward straight to DWebView's bridge. All of them need
        // tWebView to be set, since none checks it for null.
        tWebView.addJavascriptObject(object, name);
    }

    public final void callDSMethod(String handlerName, Object[] args) {
        tWebView.callHandler(handlerName, args);
    }

    public final <T> void callDSMethod(String handlerName, OnReturnValue<T> handler) {
        tWebView.callHandler(handlerName, handler);
    }

    public final <T> void callDSMethod(String handlerName, Object[] args, OnReturnValue<T> handler) {
        tWebView.callHandler(handlerName, args, handler);
    }
    public final void hasDSMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        tWebView.hasJavascriptMethod(handlerName, existCallback);
    }

    //loadOver

    public final void addOnLoadOverListener(OnLoadOverListener onLoadOverListener){
        // Before initControl there is no client yet, so the listener is silently dropped. Register
        // listeners from onWebPagePrepared or later.
        if(tBaseWebViewClient != null){
            tBaseWebViewClient.addOnLoadOverListener(onLoadOverListener);
        }
    }

    //返回键处理

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            webBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void webBack(){
        // If onBackDown returns true, nothing else happens. Otherwise the web view goes back one
        // page, and when there is no history left the activity finishes.
        if(!onBackDown()){
            if(tWebView.canGoBack()){
                tWebView.goBack();
            } else {
                finish();
            }
        }
    }

    /**子类重写此方法可在webview返回前插入处理逻辑，返回true则拦截返回*/
    protected boolean onBackDown(){
        return false;
    }
}
