/*
 * Turns page-load events for a WebBaseFragment into error-view changes and listener calls. When a
 * page starts, the error view is made unclickable. When a page finishes, the JS bridge is injected
 * again if a module is set, the error view is hidden and listeners are notified. When a page
 * fails, listeners are notified, then the error view is shown and made clickable so a tap can
 * reload it. Finish and error share one first-event flag, so listeners can tell whether this is
 * the first load to end, whether it succeeded or failed.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.basef;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import cn.calvarex.party.bzhyparty.wtsoft.web.interfaces.OnLoadOverListener;
import cn.calvarex.party.bzhyparty.wtsoft.web.tbridge.JSBridgeUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 包含WebBaseFragment加载时断网状态下的处理逻辑
 */
public class TBaseWebViewClient{

    private String currentUrl;
    private int loadedNum = 0;//加载完成+加载失败
    private boolean loading;

    /**
     * Stays true until the first finish or error event clears it, so only one event ever reports
     * itself as first.
     */
    private boolean isFirstLoadOver = true;

    private WebBaseFragment webBaseFragment;
    private List<OnLoadOverListener> onLoadOverListenerList;

    /**
     * Package-private factory; WebBaseFragment.initControl creates one client per fragment.
     */
    static TBaseWebViewClient with(WebBaseFragment webBaseFragment){
        return new TBaseWebViewClient(webBaseFragment);
    }

    private TBaseWebViewClient(WebBaseFragment webBaseFragment){
        this.webBaseFragment = webBaseFragment;
        onLoadOverListenerList = new LinkedList<>();
    }

    public void onPageStarted(String url, Bitmap favicon) {
        Log.e("######", url);
        // Taps on the error view are blocked while a load runs, so its reload handler cannot fire
        // mid-load.
        webBaseFragment.setErrorViewClickAble(false);
        currentUrl = url;
        loading = true;
    }

    public void onPageFinished(String url){
        currentUrl = url;
        loadedNum ++;

        // The bridge is injected after every finished page, as long as the fragment has a module
        // set.
        if(webBaseFragment.tJsBridgeModule != null){
            JSBridgeUtil.injectionJSBridge(webBaseFragment.tWebView);
        }

        loading = false;

        webBaseFragment.setErrorViewShow(false);

        // Example: the first load fails and a retry succeeds, so listeners get (true, failingUrl)
        // and then (false, url).
        boolean isFirstOver = false;
        if(isFirstLoadOver){
            isFirstLoadOver = false;
            isFirstOver = true;
        }
        for(OnLoadOverListener onLoadOverListener: onLoadOverListenerList){
            onLoadOverListener.onLoadOver(isFirstOver, url);
        }
    }

    public void onReceivedError(String failingUrl, String description) {
        loadedNum ++;
        loading = false;

        boolean isFirstOver = false;
        if(isFirstLoadOver){
            isFirstLoadOver = false;
            isFirstOver = true;
        }
        for(OnLoadOverListener onLoadOverListener: onLoadOverListenerList){
            onLoadOverListener.onLoadOver(isFirstOver, failingUrl);
        }

        webBaseFragment.setErrorViewClickAble(true);
        webBaseFragment.setErrorViewShow(true);
    }

    /**
     * 在用户点击link时发生调用，可以屏蔽掉link的click事件，或者复写新的url
     *
     * @param url 要加载的url
     * @return true屏蔽掉click事件，false不屏蔽
     *
     */
    public boolean shouldOverrideUrlLoading(String url) {
        // Any URL beginning with "http" goes back through the fragment's loadUrl, which sets
        // hasLoad. Any other scheme is handed to the system as an ACTION_VIEW intent.
        if (url.startsWith("http") || url.startsWith("https")) {
            Log.e("######", "" + url);
            webBaseFragment.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                webBaseFragment.startActivity(intent);
            } catch (Throwable t) {
                // When no app can handle the scheme, startActivity throws; the error is printed
                // and the link is dropped.
                t.printStackTrace();
            }
        }

        // Always true, so the web view never navigates on its own and every link goes through one
        // of the two branches above.
        return true;
    }

    /**
     * Listeners are called in the order they were added; adding the same one twice makes it fire
     * twice.
     */
    void addOnLoadOverListener(OnLoadOverListener onLoadOverListener){
        this.onLoadOverListenerList.add(onLoadOverListener);
    }

    public String getCurrentUrl(){
        return currentUrl;
    }
}
