/*
 * Hosts a WebView that shows the page whose address comes in the "URL" argument. initData reads
 * that argument, configures the WebView and copies the app's HTTP cookie for that address into the
 * cookie store. onResume loads the current URL each time the fragment resumes. Each link the page
 * follows goes to the presenter's handleActionUrl, whose result decides whether the WebView loads
 * it. The presenter can call back to open the login or real-name screen. Page start and finish
 * show and hide the progress dialog.
 */
package com.prilania.houserent.modules.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.prilania.houserent.base.BaseFragment;
import com.prilania.houserent.data.net.HttpManager;
import com.prilania.houserent.modules.authentication.RealNameActivity;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.main.contract.CommonWebViewContract;
import com.prilania.houserent.modules.main.presenter.CommonWebViewPresenterImpl;

public class CommonWebViewFragment extends BaseFragment<CommonWebViewPresenterImpl> implements CommonWebViewContract.CommonWebViewView {
    /**
     * Holds a blank page until initData replaces it with the argument.
     */
    private String URL = "about:blank";

    @BindView(R.id.wv_common)
    WebView wvCommon;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    public CommonWebViewPresenterImpl getPresenter() {
        return new CommonWebViewPresenterImpl(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // Requires arguments with a "URL" string; MainActivity sets them before the fragment is
        // added.
        URL = getArguments().getString("URL");
        webViewConfig();
        synCookies(getContext(), URL);
    }


    @Override
    public void onResume() {
        super.onResume();
        wvCommon.loadUrl(URL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showDialog() {

    }

    /**
     * 同步cookie
     *
     * @param context
     * @param url
     */
    public void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Stores the cookie string held by HttpManager for this address, so the page's requests
        // carry the same cookie as the app's own HTTP calls.
        cookieManager.setCookie(url, HttpManager.getInstance().mCookie);
        // Before Lollipop, CookieSyncManager must push cookies to storage; from Lollipop on,
        // CookieManager.flush does that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    void webViewConfig() {
        WebSettings webSettings = wvCommon.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);// 开启H5/localStorage缓存功能；
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        wvCommon.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                // Returning true means the presenter has taken the link and the WebView does not
                // load it; false lets the WebView load it.
                return mPresenter.handleActionUrl(url.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return mPresenter.handleActionUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }
        });

        CYIO.monitorWebView(wvCommon, new WebChromeClient(), getActivity());
    }

    public void webViewBack() {
        // Does nothing when there is no history; MainActivity checks canGoBack first and exits
        // otherwise.
        if (wvCommon.canGoBack()) {wvCommon.goBack();}
    }

    @Override
    public void switchLoginActivity() {
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void switchRealNameActivity() {
        getActivity().startActivity(new Intent(getActivity(), RealNameActivity.class));
    }
}
