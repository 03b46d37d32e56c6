// Stand-in for Tencent X5 WebResourceRequest (com.tencent.smtt.export.external.interfaces): wraps the android.webkit request of a failed load.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return request.getMethod() + " " + request.getUrl();
    }
}
