/*
 * Runs a payment in a WebView for the order id passed in the intent. Every navigation is kept
 * inside the WebView, with a progress bar shown while pages load. When a page under the payment
 * response address finishes loading, the order status is queried over REST. A failed transaction
 * or query shows a toast, and the activity finishes in every case once the query returns.
 */
package com.lanrera.views.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velvovex.ytt.common.constants.OrderStatus;
import com.velvovex.ytt.common.dto.OrderDTO;
import com.lanrera.YTTAppApplication;
import com.cyrivex.R;

import java.text.MessageFormat;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaymentActivity extends Activity {

    private String loadUrl;
    private ProgressBar pBar;
    private WebView webView;
    private RelativeLayout successLayout,failureLayout;
    private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_webview);
        initUI();
    }

    private void initUI() {
        webView = (WebView)findViewById(R.id.webView_payment);
        successLayout = (RelativeLayout)findViewById(R.id.sucess_layout);
        failureLayout = (RelativeLayout)findViewById(R.id.failure_layout);
        pBar = (ProgressBar)findViewById(R.id.progress_bar);
        // A missing extra gives 0, which is then placed in the payment path as the order id.
        orderId= getIntent().getLongExtra("order_id",0);
        loadUrl= MessageFormat.format("http://payments.example:6081/AppPaymentService/payment/doPay/{0}/",String.valueOf(orderId));
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(loadUrl);
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
           pBar.setVisibility(View.VISIBLE);
            Log.i("shouldOverride",url);
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pBar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pBar.setVisibility(View.GONE);
            // Every finished load under the response prefix triggers a status query, so a reload
            // of that page queries again.
            if(url.startsWith("http://payments.example:6081/StorePaymentService/payment/response")) {
                finalCartApi();
            }
            Log.i("payment >>>  ", url);
            super.onPageFinished(view, url);
        }

    }

    private void finalCartApi() {
        pBar.setVisibility(View.VISIBLE);
        ((YTTAppApplication) getApplicationContext()).getRestService().getPaymentOrderStatus(orderId,new Callback<OrderDTO>() {
            @Override
            public void success(OrderDTO orderDTO, Response response) {
                // Any order state other than SUCCESS counts as a failed transaction.
                if(!orderDTO.getOrderState().equals(OrderStatus.SUCCESS)) {
                    Toast.makeText(PaymentActivity.this,"Transaction Failed",Toast.LENGTH_SHORT).show();
                }
                // The activity finishes whether or not the payment succeeded.
                PaymentActivity.this.finish();
            }

            @Override
            public void failure(RetrofitError error) {
                pBar.setVisibility(View.GONE);
                Toast.makeText(PaymentActivity.this,"Could not confirm the payment. Check your wallet balance.",Toast.LENGTH_SHORT).show();
                PaymentActivity.this.finish();
            }
        });
    }
}
