/*
 * Applies the settings H5 pages need: JavaScript and DOM storage on, and pages laid out to the
 * screen width.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web;

import wendu.dsbridge.DWebView;

/**
 * 网页控件的公共设置
 */
public class WebPageUtil {

    private WebPageUtil() {}

    /**
     * H5页面需要的基础设置：开启JS和本地存储，页面按屏幕宽度自适应
     */
    public static void initWebSettings(DWebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
    }
}
