/*
 * Shows a fixed web page in a WebView with zoom and JavaScript turned on. It keeps link clicks
 * inside the view and cancels any load that hits an SSL certificate error. The back key steps
 * through the page history before the activity gets to handle it.
 */
package com.zenleto.dobogi.activities;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenleto.androiddeveloper.dobogiplayer.R;

/**
 * 版权维护界面
 */
public class CopyRightWeb extends AppCompatActivity {
private WebView wv_copyright;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_right_web);
        wv_copyright=(WebView)findViewById(R.id.wv_copyright);
        init();
    }

    /** The page shown; AboutUs and AgreementActivity show theirs in the same way. */
    String url() {
        return "http://api.service.example/AboutUsAction/noduty";
    }

    private void init() {
        wv_copyright.loadUrl(url());
        //获取设置
        WebSettings wv_set = wv_copyright.getSettings();
        wv_copyright.requestFocus();
        //支持缩放
        wv_set.setSupportZoom(true);
        //支持js
        wv_set.setJavaScriptEnabled(true);
        wv_copyright.setWebChromeClient(new WebChromeClient() {
            /**当接受到title时记录日志**/
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("title=", title);
            }
        });
        wv_copyright.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  //当点击链接时,又会在webview中打开这个页面
                // Loading the URL here and returning true keeps every clicked link in this WebView
                // instead of handing it to an outside browser.
                view.loadUrl(url);
                return true;
            }

            // Cancelling stops the load on any certificate error, so the page is not shown over a
            // connection whose certificate failed.
            @Override
            public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
                //证书有误时取消加载
                handler.cancel();
            }
        });
        wv_copyright.setOnKeyListener(new View.OnKeyListener()//webview可以后退
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only key-down is handled, so one back press steps back one page; at the first
                // page the false below lets the activity handle back and close.
                if (event.getAction()==KeyEvent.ACTION_DOWN)
                {
                    if (keyCode==KeyEvent.KEYCODE_BACK)
                    {
                        if(wv_copyright.canGoBack())
                        {
                            CopyRightWeb.this.wv_copyright.goBack();  //后退
                            return true;
                        }

                    }
                }
                return false;  //退回到系统的返回键
            }
        });

    }
}
