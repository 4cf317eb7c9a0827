/*
 * WebViewClient that turns JavaScript on at the start and end of each page load. After every
 * finished load it runs a script that caps image width at the page width and binds image clicks to
 * window.imagelistener. Clicks reach Java only if MJavascriptInterface is registered under the
 * name imagelistener.
 */
package com.ts.tuishan.util;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成后给所有 img 添加点击事件，点击时调用 window.imagelistener.openImage(src)，
 * 并让图片宽度不超过屏幕。
 */
public class MyWebViewClien extends WebViewClient {

    /**
     * A javascript: URL runs in the current page instead of navigating. Each run reassigns onclick
     * rather than adding listeners, so repeated runs do not stack handlers.
     */
    private static final String IMAGE_CLICK_JS = "javascript:(function(){"
            + "var objs = document.getElementsByTagName(\"img\");"
            + "for(var i=0;i<objs.length;i++){"
            + "objs[i].style.maxWidth='100%';"
            + "objs[i].style.height='auto';"
            + "objs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
            + "}"
            + "})()";

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        // Runs after every finished page, so images on each newly loaded page get the handler.
        // Images added to the page later are not covered.
        addImageClickListener(view);
    }

    private void addImageClickListener(WebView view) {
        view.loadUrl(IMAGE_CLICK_JS);
    }
}
