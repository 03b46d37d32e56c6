// Stand-in for Tencent X5 WebResourceError (com.tencent.smtt.export.external.interfaces): wraps the android.webkit error of a failed load.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceError {
    private final android.webkit.WebResourceError error;

    public WebResourceError(android.webkit.WebResourceError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return error.getErrorCode() + " " + error.getDescription();
    }
}
