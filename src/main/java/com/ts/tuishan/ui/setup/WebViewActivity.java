/*
 * Shows a web page inside the app. launch() puts a name and a URL into the intent. initData()
 * reads them back, inflates the binding and calls init(). init() configures the WebView and then
 * loads the URL. The title bar starts blank and takes the loaded page's own title once loading
 * finishes.
 */
package com.ts.tuishan.ui.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityWebviewLayoutBinding;
import com.ts.tuishan.present.setup.AboutTSP;

public class WebViewActivity extends BaseActivity<AboutTSP> {
    private String name = "";
    private String url = "";
    /**
     * Static handle to the live instance. It is set in initData and cleared in onDestroy only if
     * it still points at this instance, so a newer instance's handle is not wiped.
     */
    public static WebViewActivity mContext;

    private ActivityWebviewLayoutBinding mBinding;

    @Override
    public AboutTSP newP() {
        return new AboutTSP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void initData(Bundle extras) {
        mContext = this;
        mBinding = ActivityWebviewLayoutBinding.inflate(getLayoutInflater());
        // launch() writes these extras under the keys "name" and "url"; either is null if the
        // activity was started without them.
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        // Left blank until onPageFinished puts the page title here.
        mBinding.icTitle.tvOkAccount.setText("");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.activityRegular.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself, so navigation stays
                // inside the view instead of going to an external browser.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, so the header follows each navigation, not just
                // the first page.
                mBinding.icTitle.tvOkAccount.setText(view.getTitle());
            }
        });
        WebSettings webSettings = mBinding.activityRegular.getSettings();

        // 允许加载javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 支持缩放()
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);  // 缩放
        webSettings.setDefaultFontSize(12);
        // Loading starts only after the client and settings are in place, so the first page
        // already uses them.
        mBinding.activityRegular.loadUrl(url);
    }

    public static void launch(Activity mContext, String name, String url) {
        Router.newIntent(mContext)
                .to(WebViewActivity.class)
                .putString("name", name)
                .putString("url", url)
                .launch();
    }

    @Override
    public void clickVibrator(View view) {
        // The close button was registered with this activity as its listener in init().
        if (view.getId() == R.id.iv_close) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext == this) {
            mContext = null;
        }
    }


}
