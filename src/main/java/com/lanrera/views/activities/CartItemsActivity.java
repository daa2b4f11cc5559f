/*
 * Shows the shopping cart for one seller and lets the user raise or lower item quantities before
 * paying. onCreate reads seller_id, then initUI styles the screen, shows the wait dialog and calls
 * createCart. The create-cart response fills the total, discount and coin values, the cart id and
 * the item list that the other methods share. addCartItem and removeCartItem change a quantity
 * locally first and then post the item to the server. A failed request undoes the change, and a
 * successful one refreshes only the total. The quantity buttons therefore depend on the
 * create-cart response having arrived, since cartId, cartItemList and adapter are set only there.
 */
package com.lanrera.views.activities;

import android.app.AlertDialog;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.shop.dtos.Cart;
import com.velvovex.shop.dtos.CartItem;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.CartItemAdapter;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.VeeDefaultCustomHeaders;
import com.lanrera.utils.VeeObjectMapper;
import com.cyrivex.R;

import java.util.List;

import org.json.JSONObject;

public class CartItemsActivity extends CoupleAppBaseActivty{


    /**
     * Items from the create-cart response, held in the same list the adapter shows, so setQuantity
     * on an element appears in its row after notifyDataSetChanged; null until that response
     * arrives.
     */
    private List<CartItem> cartItemList;

    private TextView txtCost, txtPay;
    /**
     * Final cart amount as returned by the server, replaced after each add or update response;
     * proceedToPay treats a value above zero as a non-empty cart.
     */
    private double totalCost;

    private ListView listView;

    private CartItemAdapter adapter;

    /**
     * Server cart id kept as a string because it is only appended to the add-to-cart and
     * update-cart-quantity URLs and passed on as an extra.
     */
    private String cartId;
    /**
     * From the seller_id intent extra, 0 when absent; it is the last path segment of the
     * create-cart URL.
     */
    private long sellerId;
    /**
     * Built lazily on the first showWaitDialog call and reused afterwards, so its text is the
     * message from that first call.
     */
    private AlertDialog waitDialog;
    /**
     * These three values come only from the create-cart response and are forwarded unchanged to
     * AddressListActivity; add and update responses do not refresh them.
     */
    private int maxDiscount;
    private int maxApplicableCoins;
    private int aplicableRuppeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_list_activity);
        // Read before initUI because initUI ends in createCart, which builds its URL from
        // sellerId.
        sellerId = this.getIntent().getLongExtra("seller_id", 0);
        initUI();
    }

    private void initUI(){

        // SDK_INT above 20 means API 21 or later, where setStatusBarColor exists; the colour only
        // applies with system-bar drawing on and translucent status cleared.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#22233b"));
        }
        // Dismissed by either listener of the create-cart request.
        showWaitDialog("Please wait...");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Cart");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtCost = (TextView) findViewById(R.id.txt_cost) ;
        txtPay = (TextView) findViewById(R.id.txt_pay) ;
        txtCost.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtPay.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));

        listView = (ListView) findViewById(R.id.listView_cartlist);

        // Called last because its callback writes to txtCost and listView, which must already be
        // looked up.
        createCart();



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    /**
     * The view's tag must hold the row position as an Integer, since the cast unboxes it; a
     * quantity of 0 is left alone so it never goes negative, while 1 becomes 0 and is sent.
     */
    public void removeCartItem(View v){
       int pos = (int) v.getTag();
       if(cartItemList.get(pos).getQuantity() > 0){
           cartItemList.get(pos).setQuantity(cartItemList.get(pos).getQuantity() - 1);
           adapter.notifyDataSetChanged();
           // Sends the already decremented item; removeToCart adds 1 back if the request fails.
           removeToCart(cartItemList.get(pos));
       }

    }

    public void addCartItem(View v){
        int pos = (int) v.getTag();
        // The limit is the smaller of the per-cart maximum and the stock; for example, max cart 5
        // and available 3 give 3, so a quantity of 3 shows "You cannot add more than 3 quantity".
        int max = Math.min(cartItemList.get(pos).getMaxCartQuantity(), cartItemList.get(pos).getAvailableQuantity());
        if(cartItemList.get(pos).getQuantity() < max) {
            cartItemList.get(pos).setQuantity(cartItemList.get(pos).getQuantity() + 1);
            adapter.notifyDataSetChanged();
            // Sends the already incremented item; addToCart subtracts 1 again if the request
            // fails.
            addToCart(cartItemList.get(pos));
        }else{
            Toast.makeText(getApplicationContext(), "You cannot add more than "+max+" quantity", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * A total of 0 or below is treated as an empty cart; the extras use these exact key spellings,
     * so the receiving activity must read them as written.
     */
    public void proceedToPay(View v){
        if(totalCost > 0) {
            Intent intent = new Intent(this, AddressListActivity.class);
            intent.putExtra("toatl_cost", totalCost);
            intent.putExtra("card_id", cartId);
            intent.putExtra("max_discount", maxDiscount);
            intent.putExtra("max_applicable_coins", maxApplicableCoins);
            intent.putExtra("applicable_rupee_value", aplicableRuppeValue);
            startActivity(intent);
        }else{
            Toast.makeText(getApplicationContext(), "cart empty!", Toast.LENGTH_SHORT).show();
        }
    }

    private void createCart(){
        // Path is the base plus user id and seller id; for example, user 42 and seller 7 give
        // ".../create-cart/1/42/7".
        StringBuilder url = new StringBuilder("http://shop.example:3085/api/trade-mbe/v1.1/create-cart/1" +"/"+String.valueOf(IdentityManager.getUserId(this))+"/"+String.valueOf(sellerId));
        final JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url.toString(), new JSONObject(),new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if(response != null){
                            Log.i("create cart ", response.toString());
                            // Cart values are updated only for a non-null response.
                            Cart responseDto= VeeObjectMapper.parseJson(response.toString(), Cart.class);
                            totalCost = responseDto.getFinalCartAmount();
                            maxDiscount = responseDto.getMaxDiscountAmount();
                            maxApplicableCoins = responseDto.getMaxApplicableCoins();
                            aplicableRuppeValue = responseDto.getApplicableRupeeValueInCoins();
                            cartId = String.valueOf(responseDto.getCartId());
                            cartItemList = responseDto.getCartItemList();
                            txtCost.setText(""+totalCost);
                            // The adapter is created only when the server returns a list, so with
                            // a null list adapter stays null.
                            if(cartItemList != null) {
                                adapter = new CartItemAdapter(CartItemsActivity.this, cartItemList);
                                listView.setAdapter(adapter);
                            }
                            hideWaitDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hideWaitDialog();
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        // Caching is off, so every open of the screen fetches the cart again.
        jsObjRequest.setShouldCache(false);
        // Timeout of 300000 ms (five minutes) with 0 retries, so the request is sent once.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue tag is the fixed base URL, not the full URL with ids.
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop.example:3085/api/trade-mbe/v1.1/create-cart/1");
    }

    /**
     * Posts the item's JSON to add-to-cart under the current cartId; on success only the total is
     * refreshed from the returned Cart.
     */
    private void addToCart(final CartItem cartItem){
        showWaitDialog("Please wait...");
        StringBuilder url = new StringBuilder("http://shop.example:3085/api/trade-mbe/v1.1/add-to-cart/1" +"/"+cartId);
        final JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url.toString(), VeeObjectMapper.convertToJsonObj(cartItem),new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if(response != null){
                            Log.i("add to cart ", response.toString());
                            Cart responseDto= VeeObjectMapper.parseJson(response.toString(), Cart.class);
                            totalCost = responseDto.getFinalCartAmount();
                            txtCost.setText(""+totalCost);
                            hideWaitDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Reverts the +1 made in addCartItem so the row matches the server again.
                        cartItem.setQuantity(cartItem.getQuantity() - 1);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getApplicationContext(), "Could not update cart", Toast.LENGTH_SHORT).show();
                        hideWaitDialog();
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop.example:3085/api/trade-mbe/v1.1/add-to-cart/1");
    }

    /**
     * Posts the item's JSON to update-cart-quantity under cartId, mirroring addToCart but used for
     * decrements.
     */
    private void removeToCart(final CartItem cartItem){
        showWaitDialog("Please wait...");
        StringBuilder url = new StringBuilder("http://shop.example:3085/api/trade-mbe/v1.1/update-cart-quantity/1" +"/"+cartId);
        final JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url.toString(), VeeObjectMapper.convertToJsonObj(cartItem),new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if(response != null){
                            Log.i("remove to cart ", response.toString());
                            Cart responseDto= VeeObjectMapper.parseJson(response.toString(), Cart.class);
                            totalCost = responseDto.getFinalCartAmount();
                            txtCost.setText("" + totalCost);
                            hideWaitDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Reverts the -1 made in removeCartItem.
                        cartItem.setQuantity(cartItem.getQuantity() + 1);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getApplicationContext(), "Could not update cart", Toast.LENGTH_SHORT).show();
                        hideWaitDialog();
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop.example:3085/api/trade-mbe/v1.1/update-cart-quantity/1");
    }
    /**
     * The dialog is non-cancelable, so only hideWaitDialog closes it; it is not shown while the
     * activity is finishing, because showing a dialog on a finishing activity can fail.
     */
    private void showWaitDialog(String message) {
        if(waitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.wait_dialog_inflater, null);
            TextView  txtWaitMessage = (TextView) dialogView.findViewById(R.id.txt_wait_dialog);
            txtWaitMessage.setText(message);
            builder.setView(dialogView);
            builder.setCancelable(false);
            waitDialog = builder.create();
        }
        if(!isFinishing()) {
            waitDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever built; the dialog object is kept for the next
     * showWaitDialog.
     */
    private void hideWaitDialog(){
        if(waitDialog != null){
            waitDialog.dismiss();
        }
    }
}
