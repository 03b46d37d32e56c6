/*
 * Web page fragment with no page of its own: it counts as loaded from the start, so only the URL
 * its host passes to loadUrl is shown.
 */
package cn.calvarex.party.bzhyparty.fragment;

import cn.calvarex.party.bzhyparty.wtsoft.web.x5webf.WebPageX5Fragment;

/**
 * 布局里用&lt;fragment&gt;声明的网页页面，宿主页面取到后调用loadUrl加载，返回键用getWebView()后退
 */
public class WebFragment extends WebPageX5Fragment {

    @Override
    protected void beforeWebPagePrepare() {
        // 网址由宿主给出，不先加载默认页
        hasLoad = true;
    }

    @Override
    protected void onWebPagePrepared() {
        // 没有自己的页面：宿主在布局加载后调用loadUrl
    }
}
