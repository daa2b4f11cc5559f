/*
 * Runs a payment page in a WebView and then looks up the resulting order. initUI reads the order
 * id and URL pattern from the launching intent, builds the toolbar and views, and loads the page.
 * MyBrowser keeps navigation inside the WebView and checks each finished URL. getOrderState then
 * sends the Volley request whose callbacks swap the page for the order-state panel. The views and
 * orderId are set once in initUI and then shared by the client and both callbacks.
 */
package com.lanrera.views.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.shop.dtos.ProductFulfilmentOrderState;
import com.lanrera.YTTAppApplication;
import com.lanrera.utils.VeeDefaultCustomHeaders;
import com.lanrera.utils.YTTConstants;
import com.lanrera.utils.ZYKConstants;
import com.cyrivex.R;

import java.text.MessageFormat;

import org.json.JSONObject;

/**
 * Pays a shop order: the payment page ("payment_load_url", with the order id in its {0}) runs in a
 * WebView, and once the gateway lands on its response page the order is fetched and its state
 * shown in place of the page.
 */
public class PaymentShopActivity extends CoupleAppBaseActivty {

    private WebView webView;
    private ProgressBar pBar;
    private View orderStateLayout;
    private TextView txtOrderState;
    /**
     * Set once from the intent extra and 0 when the extra is missing; the value is used as-is in
     * both the page URL and the status URL.
     */
    private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_shop);
        initUI();
    }

    private void initUI() {
        // setStatusBarColor exists from API 21, and the color shows only when the window draws
        // system bar backgrounds and is not translucent.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#22233b"));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Payment");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) findViewById(R.id.webView_payment_shop);
        pBar = (ProgressBar) findViewById(R.id.progress_bar);
        orderStateLayout = findViewById(R.id.order_state_layout);
        txtOrderState = (TextView) findViewById(R.id.txt_order_state);
        // Done button on the order-state panel that the request callbacks reveal.
        findViewById(R.id.btn_order_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderId = getIntent().getLongExtra(ZYKConstants.ShopConstants.ORDER_ID, 0);
        // The id goes in as a String so MessageFormat copies its digits verbatim; passed as a
        // number it would be locale-formatted, e.g. 12345 becoming 12,345 in an English locale.
        String loadUrl = MessageFormat.format(getIntent().getStringExtra(ZYKConstants.ShopConstants.PAYMENT_LOAD_URL),
                String.valueOf(orderId));
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(loadUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            pBar.setVisibility(View.VISIBLE);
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
            Log.i("shop payment >>>  ", url);
            // A prefix match, so the response page counts whatever query string the gateway
            // appends; each finished load that matches starts another status request.
            if (url.startsWith(YTTConstants.MyMiles.PAYMENT_END_URL_MYMILES)) {
                getOrderState();
            }
            super.onPageFinished(view, url);
        }
    }

    private void getOrderState() {
        pBar.setVisibility(View.VISIBLE);
        // E.g. orderId 42 gives SUCCESS_PAYMENT_API + "/42".
        String url = ZYKConstants.ShopConstants.SUCCESS_PAYMENT_API + "/" + String.valueOf(orderId);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pBar.setVisibility(View.GONE);
                        // A null response only hides the bar and leaves the payment page on
                        // screen.
                        if (response != null) {
                            Log.i("shop order ", response.toString());
                            // A missing orderState key falls back to UNKNOWN's name before the
                            // lookup; the panel then replaces the WebView with that state's
                            // display value.
                            ProductFulfilmentOrderState orderState = ProductFulfilmentOrderState.getOrderStateByName(
                                    response.optString("orderState", ProductFulfilmentOrderState.UNKNOWN.name()));
                            webView.setVisibility(View.GONE);
                            orderStateLayout.setVisibility(View.VISIBLE);
                            txtOrderState.setText(orderState.getValue());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // A failure still replaces the page with the panel, so the user can leave
                        // through its done button.
                        pBar.setVisibility(View.GONE);
                        webView.setVisibility(View.GONE);
                        orderStateLayout.setVisibility(View.VISIBLE);
                        txtOrderState.setText("Order state could not be loaded");
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        // No cache, so a repeated check asks the server instead of replaying an older state.
        jsObjRequest.setShouldCache(false);
        // A 300000 ms timeout with zero retries, so one slow request is waited on rather than
        // resent.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, ZYKConstants.ShopConstants.SUCCESS_PAYMENT_API);
    }
}
