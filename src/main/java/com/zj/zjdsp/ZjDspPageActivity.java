/*
 * Opens an ad's landing page in a WebView with JavaScript enabled. The ad is read as a serialized
 * item from the "adData" intent extra, and page open, open failure and close are reported for that
 * item.
 */
package com.zj.zjdsp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;

/**
 * 落地页：在 WebView 中打开广告的 adAction.url
 */
public class ZjDspPageActivity extends Activity {
    ZjDspAdItemData adData;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_dsp_page);

        adData = (ZjDspAdItemData) getIntent().getSerializableExtra("adData");
        String url = adData != null ? adData.adAction.url : null;
        // A missing item or an empty URL reports the failure and finishes before the WebView is
        // looked up, so onDestroy finds a null WebView and reports no close.
        if (TextUtils.isEmpty(url)) {
            ZjDspReport.eventReport(adData, ZjDspReport.EVENT_PAGE_OPEN_FAIL);
            finish();
            return;
        }
        webView = findViewById(R.id.zj_webView_dsp_ad_page);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        ZjDspReport.eventReport(adData, ZjDspReport.EVENT_PAGE_OPEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is set only when the page was opened
        if (webView != null) {
            webView.destroy();
            ZjDspReport.eventReport(adData, ZjDspReport.EVENT_PAGE_CLOSE);
        }
    }
}
