package com.ts.tuishan.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ts.tuishan.ui.businessSchool.PhotoBrowserActivity;

/**
 * WebView 的 js 接口（别名 imagelistener）：点击网页中的图片时打开大图浏览。
 * MyWebViewClien injects the script that calls openImage(this.src) for every img tag.
 */
public class MJavascriptInterface {

    private final Context context;
    private final String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /**
     * Callable from page JavaScript as window.imagelistener.openImage. The WebView runs bridge
     * methods on its own background thread, not the main thread.
     */
    @JavascriptInterface
    public void openImage(String img) {
        String[] urls = imageUrls;
        // Without a list from the html, still show the clicked image alone.
        if (urls == null || urls.length == 0) {
            urls = new String[]{img};
        }
        // Sends the full url list and the clicked url as the extras "imageUrls" and "curImageUrl".
        // Without FLAG_ACTIVITY_NEW_TASK, the context needs to be an Activity.
        Intent intent = new Intent();
        intent.setClass(context, PhotoBrowserActivity.class);
        intent.putExtra("imageUrls", urls);
        intent.putExtra("curImageUrl", img);
        context.startActivity(intent);
    }
}
