/*
 * Opens the URL given in the intent inside a WebView, after copying the HTTP layer's login cookie
 * into the WebView's cookie store. Every navigation goes to the presenter, which may handle it so
 * the page does not load it. initData keeps a set order: configure the WebView, sync cookies for
 * the URL, then load it. Page start and finish show and hide the progress dialog. The presenter
 * calls back for login, real-name and dialog actions, and the dialog's confirm button loads a page
 * for the contractId from the intent.
 */
package com.prilania.houserent.modules.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.prilania.cysdk.collection.CYIO;
import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.common.dialog.MessageTipDialog;
import com.prilania.houserent.data.net.HttpManager;
import com.prilania.houserent.modules.authentication.RealNameActivity;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.webview.contract.WebViewContract;
import com.prilania.houserent.modules.webview.presenter.WebViewPresenterImpl;

public class WebViewActivity extends BaseActivity<WebViewPresenterImpl> implements WebViewContract.IWebViewView {
    @BindView(R.id.wv_common)
    WebView wvCommon;
    /**
     * Replaced in initData by the intent's "URL" extra, which is null if the extra is absent, so
     * this starting value lasts only until then.
     */
    private String URL = "about:blank";

    /**
     * 0 when the intent has no contractId. It is used only to build the page loaded when the
     * dialog's confirm button is pressed.
     */
    private int contractId;

    @Override
    public WebViewPresenterImpl getPresenter() {
        return new WebViewPresenterImpl(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        URL = intent.getStringExtra("URL");
        contractId = intent.getIntExtra("contractId", 0);
        webViewConfig();
        // The cookie must be stored before loadUrl, so the first request already carries the login
        // session.
        synCookies(this, URL);
        wvCommon.loadUrl(URL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    void webViewConfig() {
        WebSettings settings = wvCommon.getSettings();
        // Page scripts run only with this on. DOM storage and script-opened windows below depend
        // on it as well.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Both shouldOverrideUrlLoading variants hand the URL to the presenter. A true result
        // stops the WebView loading it, and false lets it go on. The WebResourceRequest form is
        // used from API 21 and the String form on older platforms.
        wvCommon.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return mPresenter.handleActionUrl(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return mPresenter.handleActionUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the dialog and the matching onPageFinished hides it.
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }
        });
        CYIO.monitorWebView(wvCommon, new WebChromeClient(), this);
    }

    public void synCookies(Context context, String url) {//把登录cookie同步到WebView
        // createInstance must run before CookieSyncManager.getInstance is used on the
        // older-platform path below.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Stores the HTTP layer's cookie string under this URL, so the WebView sends it with
        // requests to that site.
        cookieManager.setCookie(url, HttpManager.getInstance().mCookie);
        // Before API 21 cookies are written out with CookieSyncManager.sync; from 21 on,
        // CookieManager.flush does the same job.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) CookieSyncManager.getInstance().sync();
        else CookieManager.getInstance().flush();
    }

    @Override
    public void switchLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void switchRealNameActivity() {
        startActivity(new Intent(this, RealNameActivity.class));
    }

    @Override
    public void showSignDialog() {
        new MessageTipDialog.Builder()
                .context(getActivity())
                .dialogMsg("恭喜你，您已签约成功\n立即支付房租吗?")
                .leftButtonText("我再想想")
                .rightButtonText("确认")
                .dialogClickListener(new MessageTipDialog.ClickListener() {
                    @Override
                    public void rightButtonClick() {
                        // Loads the page for contractId in the same WebView; with no contractId in
                        // the intent this is 0.
                        wvCommon.loadUrl("https://rental.example/user/signview/" + contractId);
                    }

                    @Override
                    public void leftButtonClick() {
                        // Pressing the left button closes this activity rather than leaving the
                        // user on the page.
                        finishActivity();
                    }
                })
                .build()
                .show();
    }
}
