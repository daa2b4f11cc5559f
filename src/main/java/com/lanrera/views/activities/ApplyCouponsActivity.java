/*
 * Shows the delivery address and order total passed in by the launching intent, lets the user
 * redeem miles against that total, then creates a fulfilment order and opens the payment screen.
 * On creation it fetches the payment URL, and success there chains a fetch of the user's available
 * miles. Applying miles is checked locally against the maximum and the required multiple before
 * the server is asked for the discounted cart amount. Paying needs paymentUrl to be loaded first;
 * otherwise the URL is requested again. Each network call shows one shared wait dialog, which its
 * callbacks hide.
 */
package com.lanrera.views.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.shop.dtos.Cart;
import com.velvovex.shop.dtos.ProductFulfilmentOrderRequest;
import com.velvovex.shop.dtos.ProductFulfilmentOrderResponse;
import com.velvovex.shop.dtos.ServiceApi;
import com.velvovex.shop.dtos.ServiceApiUrl;
import com.velvovex.ytt.common.dto.MilesDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.ShopUtils;
import com.lanrera.utils.VeeDefaultCustomHeaders;
import com.lanrera.utils.VeeObjectMapper;
import com.cyrivex.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

public class ApplyCouponsActivity extends CoupleAppBaseActivty {

    private TextView txtTotalInfo, txtTotal, txtTotalAfterDiscount, txtApplyInfo, txtPaymentInfo, txtPay, txtAddress, txtAddressInfo, txtPaymentTxt;
    private EditText edtCoins;
    private Button btnApply;

    /**
     * Read from the "card_id" extra and placed in the apply-coins URL path; finalCartApi parses it
     * with Long.valueOf, so it must hold a decimal number.
     */
    private String cartId;
    /**
     * aplicableRuppeValue is the divisor in applyCoins: entered miles must be a whole multiple of
     * it.
     */
    private int aplicableRuppeValue, maxDiscount;

    // dialog
    private AlertDialog waitDialog;

    /**
     * Holds the entered miles while they are checked; it is reset to 0 on empty input, a local
     * rejection or a server error, and whatever value remains is sent in the order request.
     */
    private int mAppliedCoins = 0;

    /**
     * totalCost is replaced by the server's final cart amount after a successful apply;
     * totalCostOriginal keeps the intent amount, is what the labels revert to, and is sent as the
     * order amount.
     */
    private double totalCost, totalCostOriginal;

    /**
     * Upper bound on entered miles; with the default of 0 any positive entry is rejected, e.g. 10
     * > 0 shows the maximum dialog.
     */
    private int maxApplicableCoins;

    /**
     * Stays null until getPaymentUrlApi succeeds; proceedToPay checks this before ordering.
     */
    private String paymentUrl;

    private long addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_coupons_activity);
        initUI();
        // Must follow initUI because the chained miles callback writes to txtApplyInfo.
        getPaymentUrlApi();
    }

    private void initUI() {
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#22233b"));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Cart");
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar above.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        cartId = intent.getStringExtra("card_id");
        // coins
        maxApplicableCoins = intent.getIntExtra("max_applicable_coins", 0);
        aplicableRuppeValue = intent.getIntExtra("applicable_rupee_value", 0);
        txtAddress = (TextView) findViewById(R.id.txt_deliveryaddress);
        txtAddressInfo = (TextView) findViewById(R.id.txt_deliveryaddresstxt);
        txtTotalInfo = (TextView) findViewById(R.id.txt_totaltxt);
        txtTotal = (TextView) findViewById(R.id.txt_total);
        txtTotalAfterDiscount = (TextView) findViewById(R.id.txt_total_afterdiscount);
        txtApplyInfo = (TextView) findViewById(R.id.txt_applycoupon_info);
        txtPaymentInfo = (TextView) findViewById(R.id.txt_paymenttxt);
        txtPaymentTxt = (TextView) findViewById(R.id.txt_payment_info);
        edtCoins = (EditText) findViewById(R.id.edtcoins);
        btnApply = (Button) findViewById(R.id.btn_applycoins);
        maxDiscount = intent.getIntExtra("max_discount", 0);
        // Both totals start from the same extra; only totalCost is later overwritten by the
        // apply-coins response.
        totalCost = intent.getDoubleExtra("toatl_cost", 0);
        totalCostOriginal = intent.getDoubleExtra("toatl_cost", 0);
        addressId = intent.getLongExtra("address_id", 0);

        // set address data
        txtAddress.setText(intent.getStringExtra("name")+"\n"+intent.getStringExtra("address")+"\n"+intent.getStringExtra("city")+", "+intent.getStringExtra("state")+" - "+intent.getStringExtra("pin")+"\n\n"
                +intent.getStringExtra("phone"));
        // set total cost
        txtTotal.setText("Order Amount : "+getResources().getString(R.string.rs)+" "+totalCost);
        txtTotalAfterDiscount.setText("Payable Amount : "+getResources().getString(R.string.rs)+" "+totalCost);

        txtPay = (TextView) findViewById(R.id.txt_pay);


        // set Types
        txtPay.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtAddress.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtAddressInfo.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtTotalInfo.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtTotal.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtTotalAfterDiscount.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtApplyInfo.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtPaymentInfo.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtPaymentTxt.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        edtCoins.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        btnApply.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        ShopUtils.hideKeyboardWithDelay(this,edtCoins);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Event Handling for Individual menu item selected
     * Identify single menu item by it's id
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            // The up arrow enabled in initUI closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Takes a View so it can act as a click handler. For example, with aplicableRuppeValue 50 and
     * an entry of 120: trueValue is 2 and remainder is 20, so the multiples dialog appears, and
     * its OK button writes 100 into the field.
     */
    public void applyCoins(View v){
        // apply coupons here
        String coinsCount = edtCoins.getText().toString().trim();
        if (coinsCount!=null && !coinsCount.equals("")){
            mAppliedCoins = Integer.valueOf(coinsCount);
            final int trueValue = mAppliedCoins/aplicableRuppeValue;
            int remainder = mAppliedCoins%aplicableRuppeValue;
            // The maximum is checked before the multiple, so an entry that breaks both rules only
            // shows the maximum message.
            if (mAppliedCoins>maxApplicableCoins){
                txtTotal.setText("Order Amount : "+getResources().getString(R.string.rs)+" "+totalCostOriginal);
                txtTotalAfterDiscount.setText("Payable Amount : "+getResources().getString(R.string.rs)+" "+totalCostOriginal);
                mAppliedCoins = 0;
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ApplyCouponsActivity.this);
                builder.setTitle("Uh oh!");
                // The limit is shown as a rupee amount even though it is compared against the
                // entered miles.
                builder.setMessage("You can apply a maximum of Rs "+maxApplicableCoins);

                builder.setPositiveButton("Ok", null);

                android.app.AlertDialog ad = builder.create();

                ad.show();

            } else if (remainder!=0){
                txtTotal.setText("Order Amount : "+getResources().getString(R.string.rs)+" "+totalCostOriginal);
                txtTotalAfterDiscount.setText("Payable Amount : "+getResources().getString(R.string.rs)+" "+totalCostOriginal);
                mAppliedCoins = 0;
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ApplyCouponsActivity.this);
                builder.setTitle("Uh oh!");
                builder.setMessage("The number of miles applied can only be in multiples of "+aplicableRuppeValue);

                // OK only rewrites the field to the nearest lower multiple; nothing is applied
                // until the user taps apply again. trueValue is final so this listener can capture
                // it.
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        edtCoins.setText(""+(trueValue*aplicableRuppeValue));
                    }
                });
                builder.setNegativeButton("Cancel", null);

                android.app.AlertDialog ad = builder.create();

                ad.show();

            } else
                applyCoinsApi(mAppliedCoins);
        } else {
            // An empty field restores the payable label to the original total and leaves the order
            // amount label untouched.
            mAppliedCoins = 0;
            txtTotalAfterDiscount.setText("Payable Amount : "+getResources().getString(R.string.rs)+" "+totalCostOriginal);
        }
        Log.e("applied coins ", ""+mAppliedCoins);
    }

    public void proceedToPay(View v){
        // proceed to pay here
        // final cart
        if (paymentUrl == null) {
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            getPaymentUrlApi();
            return;
        }
        finalCartApi();
    }

    /**
     * Sends the cart id and miles count in a GET path; on success the payable label shows the
     * server's final cart amount.
     */
    private void applyCoinsApi(int appliedCoins) {
        showWaitDialog("Please wait...");
        String url = "http://shop-api.example:3085/api/trade-mbe/v1.1/apply-coins/1/"+cartId+"/"+appliedCoins;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    Log.i("create cart ", response.toString());
                    Cart responseDto = VeeObjectMapper.parseJson(response.toString(), Cart.class);
                    // Only displayed; finalCartApi sends totalCostOriginal and mAppliedCoins, not
                    // this value.
                    totalCost = responseDto.getFinalCartAmount();
                    txtTotalAfterDiscount.setText("Payable Amount : "+getResources().getString(R.string.rs)+" "+totalCost);
                    hideWaitDialog();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                hideWaitDialog();
                // Resets before parsing the body, so the discount is dropped even when the error
                // body cannot be read.
                mAppliedCoins = 0;
                txtTotalAfterDiscount.setText("Payable Amount : "+getResources().getString(R.string.rs)+" "+totalCostOriginal);
                try {
                    // networkResponse is null when no HTTP response arrived (e.g. a timeout); the
                    // resulting exception falls into the generic catch, so only the toast is
                    // skipped.
                    String responseBody = new String( error.networkResponse.data, "utf-8" );
                    JSONObject jsonObject = new JSONObject( responseBody );
                    mAppliedCoins = 0;
                    Log.i("error apply coins ", jsonObject.toString());
                    // Shows the "message" field of the server's JSON error body.
                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    //Handle a malformed json response
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        // Disables Volley's response cache so each apply reflects current server state.
        jsObjRequest.setShouldCache(false);
        // Five-minute timeout with zero retries, so each request is sent exactly once.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop-api.example:3085/api/trade-mbe/v1.1/apply-coins/1");
    }

    /**
     * Success does not hide the wait dialog; it goes straight to getCashBackApi, whose callbacks
     * hide it, so the dialog stays up across both calls.
     */
    private void getPaymentUrlApi() {
        showWaitDialog("Please wait...");
        String url = "http://shop-api.example:3085/api/trade-mbe/v1.1/get-service-api-url/1";
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    Log.i("payment url ", response.toString());
                    ServiceApiUrl responseDto = VeeObjectMapper.parseJson(response.toString(), ServiceApiUrl.class);
                    // Takes the PAYMENT entry from the service URL map for later use in
                    // PaymentShopActivity.
                    paymentUrl = responseDto.getUrlMap().get(ServiceApi.PAYMENT);
                    getCashBackApi();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                hideWaitDialog();
            }
        }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop-api.example:3085/api/trade-mbe/v1.1/get-service-api-url/1");
    }

    /**
     * Asynchronous Retrofit call for the current user's miles; on failure the label keeps its
     * layout text.
     */
    private void getCashBackApi() {
        showWaitDialog("Please wait...");
        YTTAppApplication.getInstance().getRestService().getUserMiles(IdentityManager.getUserId(this), new retrofit.Callback<MilesDTO>() {
            @Override
            public void success(MilesDTO milesDTO, retrofit.client.Response response) {
                // set text
                txtApplyInfo.setText("Available Miles - "+milesDTO.getMiles().intValue());
                hideWaitDialog();
            }

            @Override
            public void failure(RetrofitError error) {

                hideWaitDialog();
            }
        });
    }

    /**
     * POSTs the order and, on success, starts PaymentShopActivity with the payment URL and the
     * returned order id; this activity is not finished, so Back returns here.
     */
    private void finalCartApi() {
        showWaitDialog("Please wait...");
        ProductFulfilmentOrderRequest request = new ProductFulfilmentOrderRequest();

        request.setAddressId(addressId);
        // Whatever mAppliedCoins holds is sent, including a value whose apply call is still
        // pending.
        request.setAppliedCoins(mAppliedCoins);
        request.setCartId(Long.valueOf(cartId));
        // The stored user id string is parsed as a long and narrowed to int with intValue.
        request.setUserId(Long.valueOf(IdentityManager.getUserId(getApplicationContext())).intValue());
        // The order amount is the undiscounted total; the discount travels separately as the
        // applied coins.
        request.setOrderAmount(totalCostOriginal);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST, "http://shop-api.example:3085/api/trade-mbe/v1.1/create-product-fulfilment-order/1", VeeObjectMapper.convertToJsonObj(request), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    Log.i("final cart ", response.toString());
                    ProductFulfilmentOrderResponse responseDto = VeeObjectMapper.parseJson(response.toString(), ProductFulfilmentOrderResponse.class);
                    hideWaitDialog();
                    Intent intent = new Intent(ApplyCouponsActivity.this, PaymentShopActivity.class);
                    intent.putExtra("payment_load_url", paymentUrl);
                    intent.putExtra("order_id", responseDto.getOrderId());
                    startActivity(intent);

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                hideWaitDialog();
            }
        }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest,"http://shop-api.example:3085/api/trade-mbe/v1.1/create-product-fulfilment-order/1");
    }

    /**
     * The dialog is built once and reused, so the message argument only takes effect on the first
     * call; later calls just show the existing dialog again.
     */
    private void showWaitDialog(String message) {

        if (waitDialog == null) {
            android.app.AlertDialog.Builder builder;
            builder = new android.app.AlertDialog.Builder(this);
            LayoutInflater inflater2 = LayoutInflater.from(this);
            View layout = inflater2.inflate(
                    R.layout.wait_dialog_inflater, null);

            TextView textView = (TextView) layout
                    .findViewById(R.id.txt_wait_dialog);
            textView.setText(message);
            builder.setView(layout);
            // Not cancelable, so Back cannot dismiss it; only hideWaitDialog does.
            builder.setCancelable(false);

            waitDialog = builder.create();
        }
        // Skipped while the activity is finishing, because showing a dialog on a closing activity
        // can fail with a window error.
        if (!this
                .isFinishing())
            waitDialog.show();
    }

    private void hideWaitDialog() {
        // Guards against being called before any dialog has been built.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
