/*
 * Shows products from a remote shop service and lets the user change how many of each are in a
 * cart, with a running total on a menu badge. Startup is a chain of Volley requests: initUI shows
 * a wait dialog and calls createUser, whose success calls getProductList, which parses the
 * products, installs the adapter and calls createCart. createCart fills cartId, each product's
 * in-cart count and cartItemCount, then hides the dialog. Row buttons call addCartItem and
 * removeCartItem, which change local counts at once and then post the new quantity. Only the first
 * Item of each product is read, and the seller of the first product picks the cart.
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
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.velvovex.shop.dtos.Cart;
import com.velvovex.shop.dtos.CartItem;
import com.velvovex.shop.dtos.Item;
import com.velvovex.shop.dtos.Product;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.VeeShopAdapter;
import com.lanrera.utils.ShopUtils;
import com.lanrera.utils.VeeDefaultCustomHeaders;
import com.lanrera.utils.VeeObjectMapper;
import com.cyrivex.R;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class VeeShopActivity extends CoupleAppBaseActivty {
    private VeeShopAdapter adapter;
    private ListView listView;
    /**
     * Products in list order, shared with the adapter so in-place count changes show after
     * notifyDataSetChanged; null until the product list parses.
     */
    private List<Product> listProduct;
    /**
     * Null until createCart succeeds; add and remove are refused while it is null.
     */
    private String cartId;
    /**
     * Sum of in-cart quantities over all products, rebuilt from zero by createCart and moved by
     * one per add or remove.
     */
    private int cartItemCount;
    /**
     * Built on first show and reused for every later request.
     */
    private AlertDialog waitDialog;
    /**
     * Null until onCreateOptionsMenu runs.
     */
    private MenuItem cartMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vee_shop_activity);
        initUI();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resyncs counts from the server's cart on return. It is skipped when products never
        // loaded, since createCart reads the first product.
        if (listProduct != null && !listProduct.isEmpty()) {
            showWaitDialog("Please wait...");
            createCart();
        }
    }

    private void initUI() {

        // The status bar color can only be set from API 21. It shows only while system bar
        // backgrounds are drawn and translucent status is cleared.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#22233b"));
        }

        // The dialog stays up across the createUser, getProductList and createCart chain; each
        // error handler hides it.
        showWaitDialog("Please wait...");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Shop");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (ListView) findViewById(R.id.listView_veeshop);
        createUser();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.veeshop_menu, menu);
        cartMenu = menu.findItem(R.id.action_cart);
        // Menu creation and createCart can finish in either order, so both update the badge with
        // the current total.
        ShopUtils.updateCartMenu(getApplicationContext(), cartMenu, cartItemCount);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_cart:
                // The seller passed on is the one createCart used, read from the first product's
                // first item.
                if (cartItemCount > 0) {
                    Intent intent = new Intent(VeeShopActivity.this, CartItemsActivity.class);
                    intent.putExtra("seller_id", listProduct.get(0).getItemList().get(0).getSellerId());
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "cart empty!", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void removeCartItem(View view) {
        // The row's list position must be stored as an Integer tag on the clicked view, or the
        // cast fails.
        int position = (Integer) view.getTag();
        if (cartId == null) {
            Toast.makeText(getApplicationContext(), "Cart not available, please try again later", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a positive count is decremented, so counts never go below zero. The local count
        // changes before the request, and removeToCart sends this new value: a count of 3 becomes
        // 2, and quantity 2 is posted.
        if (listProduct.get(position).getItemList().get(0).getItemCountInCart() > 0) {
            cartItemCount--;
            listProduct.get(position).getItemList().get(0).setItemCountInCart(listProduct.get(position).getItemList().get(0).getItemCountInCart() - 1);
            adapter.notifyDataSetChanged();
            ShopUtils.updateCartMenu(getApplicationContext(), cartMenu, cartItemCount);
            removeToCart(listProduct.get(position));
        }
    }

    public void addCartItem(View view) {
        final int position = (Integer) view.getTag();
        if (cartId == null) {
            Toast.makeText(getApplicationContext(), "Cart not available, please try again later", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cap is the smaller of the per-cart limit and the stock. A limit of 5 with 2
        // available gives 2, so a third tap shows "You cannot add more than 2 quantity".
        int maxCount = Math.min(listProduct.get(position).getItemList().get(0).getMaxCartQuantity().intValue(),
                listProduct.get(position).getItemList().get(0).getAvailableQuantity().intValue());

        if (listProduct.get(position).getItemList().get(0).getItemCountInCart() < maxCount) {
            cartItemCount++;
            // This incremented count is what addToCart sends as the quantity.
            listProduct.get(position).getItemList().get(0).setItemCountInCart(listProduct.get(position).getItemList().get(0).getItemCountInCart() + 1);
            adapter.notifyDataSetChanged();
            ShopUtils.updateCartMenu(getApplicationContext(), cartMenu, cartItemCount);
            addToCart(listProduct.get(position));
        } else {
            Toast.makeText(getApplicationContext(), "You cannot add more than " + maxCount + " quantity", Toast.LENGTH_SHORT).show();
        }
    }


    private void createUser() {
        // The user id is the last path segment; success moves on to loading products.
        final String url = "http://shop.example:3085/api/trade-mbe/v1.1/create-user/1/" + String.valueOf(IdentityManager.getUserId(this));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Log.i("create user ", response.toString());
                            getProductList();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hideWaitDialog();
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        // Caching is off so each call reaches the server. The retry policy gives a 300000 ms
        // timeout and zero retries.
        stringRequest.setShouldCache(false);
        //wait up to 5 minutes
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to volley request queue
        YTTAppApplication.getInstance().addToRequestQueue(stringRequest, "http://shop.example:3085/api/trade-mbe/v1.1/create-user/1");
    }

    private void getProductList() {
        JsonArrayRequest jsObjRequest = new JsonArrayRequest(
                "http://shop.example:3085/api/trade-mbe/v1.1/get-trending-products",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response != null) {
                            Log.i("get product list ", response.toString());
                            try {
                                // Jackson maps the JSON array to a List of Product. If parsing
                                // throws, listProduct keeps its old value (null on first load),
                                // and the check below hides the dialog instead of creating a cart.
                                listProduct = new ObjectMapper().
                                        readValue(response.toString(), TypeFactory.collectionType(List.class, Product.class));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            adapter = new VeeShopAdapter(VeeShopActivity.this, listProduct);
                            listView.setAdapter(adapter);
                            // the cart is looked up by the seller of the first product
                            if (listProduct != null && !listProduct.isEmpty()) {
                                createCart();
                            } else {
                                hideWaitDialog();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hideWaitDialog();

                    }
                });
        jsObjRequest.setShouldCache(false);
        //wait up to 5 minutes
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to volley request queue
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop.example:3085/api/trade-mbe/v1.1/get-trending-products");
    }


    private void createCart() {
        // Zeroed first because the loop below adds each matching cart quantity to it.
        cartItemCount = 0;
        String url = "http://shop.example:3085/api/trade-mbe/v1.1/create-cart/1/" + String.valueOf(IdentityManager.getUserId(this)) + "/" + listProduct.get(0).getItemList().get(0).getSellerId();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            Log.i("create cart ", response.toString());
                            Cart responseDto = VeeObjectMapper.parseJson(response.toString(), Cart.class);
                            // Kept as text because it is only appended to request paths.
                            cartId = String.valueOf(responseDto.getCartId());
                            List<CartItem> cartItemList = responseDto.getCartItemList();
                            if (cartItemList != null) {
                                // Each product's count is reset to 0, then set from any cart entry
                                // with the same product id. Entries of 2 for one product and 1 for
                                // another give cartItemCount 3.
                                for (int i = 0; i < listProduct.size(); i++) {
                                    listProduct.get(i).getItemList().get(0).setItemCountInCart(0);
                                    for (int k = 0; k < cartItemList.size(); k++) {

                                        if (listProduct.get(i).getItemList().get(0).getProductId().equals(cartItemList.get(k).getProductId())) {
                                            cartItemCount = cartItemCount + cartItemList.get(k).getQuantity().intValue();
                                            listProduct.get(i).getItemList().get(0).setItemCountInCart(cartItemList.get(k).getQuantity());
                                        }
                                    }
                                }
                                // Counts were changed in place, so the adapter must be told to
                                // redraw.
                                adapter.notifyDataSetChanged();
                            } else {
                                // A missing cart item list is treated as an empty cart.
                                cartItemCount = 0;
                                for (int i = 0; i < listProduct.size(); i++) {
                                    listProduct.get(i).getItemList().get(0).setItemCountInCart(0);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            ShopUtils.updateCartMenu(getApplicationContext(), cartMenu, cartItemCount);
                            hideWaitDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hideWaitDialog();
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        jsObjRequest.setShouldCache(false);
        //wait up to 5 minutes
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to volley request queue
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop.example:3085/api/trade-mbe/v1.1/create-cart/1");
    }


    private void addToCart(Product product) {
        showWaitDialog("Please wait...");
        // Copies the first item's fields into the request body. The quantity is the absolute count
        // after the local increment, not a delta.
        Item item = product.getItemList().get(0);
        CartItem cartItem = new CartItem();
        cartItem.setImageURL(item.getImageURL());
        cartItem.setItemName(item.getName());
        cartItem.setItemId(item.getItemId());
        cartItem.setQuantity(item.getItemCountInCart());
        cartItem.setMrp(item.getMrp());
        cartItem.setSellingPrice(item.getSellingPrice());
        cartItem.setProductId(item.getProductId());
        cartItem.setProductCategoryId(product.getProductCategoryId());
        cartItem.setSellerId(item.getSellerId());

        // addCartItem has already checked that cartId is non-null before this call.
        String url = "http://shop.example:3085/api/trade-mbe/v1.1/add-to-cart/1/" + cartId;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url,
                VeeObjectMapper.convertToJsonObj(cartItem), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    Log.i("add to cart ", response.toString());
                    hideWaitDialog();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hideWaitDialog();
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        jsObjRequest.setShouldCache(false);
        //wait up to 5 minutes
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to volley request queue
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop.example:3085/api/trade-mbe/v1.1/add-to-cart/1");
    }

    private void removeToCart(Product product) {
        showWaitDialog("Please wait...");
        // Builds the same body as addToCart and posts it to the quantity update endpoint with the
        // already decremented count.
        Item item = product.getItemList().get(0);
        CartItem cartItem = new CartItem();
        cartItem.setImageURL(item.getImageURL());
        cartItem.setItemName(item.getName());
        cartItem.setItemId(item.getItemId());
        cartItem.setQuantity(item.getItemCountInCart());
        cartItem.setMrp(item.getMrp());
        cartItem.setSellingPrice(item.getSellingPrice());
        cartItem.setProductId(item.getProductId());
        cartItem.setProductCategoryId(product.getProductCategoryId());
        cartItem.setSellerId(item.getSellerId());

        String url = "http://shop.example:3085/api/trade-mbe/v1.1/update-cart-quantity/1/" + cartId;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url,
                VeeObjectMapper.convertToJsonObj(cartItem), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    Log.i("remove to cart ", response.toString());
                    hideWaitDialog();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hideWaitDialog();
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        jsObjRequest.setShouldCache(false);
        //wait up to 5 minutes
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to volley request queue
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop.example:3085/api/trade-mbe/v1.1/update-cart-quantity/1");
    }


    private void showWaitDialog(String message) {
        // The message is applied only when the dialog is first built; later calls reuse that text.
        if (waitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VeeShopActivity.this);
            View layout = LayoutInflater.from(VeeShopActivity.this).inflate(R.layout.wait_dialog_inflater, null);
            TextView txtMessage = (TextView) layout.findViewById(R.id.txt_wait_dialog);
            txtMessage.setText(message);
            builder.setView(layout);
            builder.setCancelable(false);
            waitDialog = builder.create();
        }
        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped then.
        if (!isFinishing()) {
            waitDialog.show();
        }

    }

    private void hideWaitDialog() {
        // Does nothing before the dialog is first built.
        if (waitDialog != null && !isFinishing()) {
            waitDialog.dismiss();
        }
    }
}
