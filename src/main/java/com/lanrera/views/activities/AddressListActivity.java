/*
 * Loads the signed-in user's addresses from the shop API into a list shown by the adapter.
 * Selection is kept as a flag on each Address, and proceedToPay uses the first flagged one. Row
 * and button clicks arrive through public methods that take a View, whose tag is the row position.
 * Deleting asks for confirmation, posts the address and reloads the whole list on success. This
 * class reloads only in onCreate and after a delete. One wait dialog is created lazily and reused
 * for every request.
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
import com.velvovex.shop.dtos.Address;
import com.lanrera.YTTAppApplication;
import com.lanrera.customviews.CustomDialog;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.AddressListAdapter;
import com.lanrera.models.listener.OnDialogUserVerify;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.VeeDefaultCustomHeaders;
import com.lanrera.utils.VeeObjectMapper;
import com.lanrera.utils.ZYKConstants;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's delivery addresses, between the cart and the coupons screen. An address can be
 * added, edited, deleted or picked; the cart extras this screen was started with travel on to
 * AddAddressActivity and, with the picked address, to ApplyCouponsActivity.
 */
public class AddressListActivity extends CoupleAppBaseActivty {

    /**
     * The adapter and the click handlers share this list. It is refilled in place and never
     * replaced, so the adapter always sees the current contents.
     */
    private final List<Address> addressList = new ArrayList<>();
    private AddressListAdapter adapter;
    private AlertDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        initUI();
        getAddressList();
    }

    private void initUI() {
        // On API level 21 and up, the window draws the status bar background in the screen's dark
        // colour instead of a translucent bar.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#22233b"));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Delivery Address");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txtCost = (TextView) findViewById(R.id.txt_cost);
        TextView txtPay = (TextView) findViewById(R.id.txt_pay);
        txtCost.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtPay.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        // The cart total comes from the starting intent. It is 0 when the extra is missing, and is
        // shown as "0.0" because a double is concatenated to a string.
        txtCost.setText("" + getIntent().getDoubleExtra(ZYKConstants.ShopConstants.TOTAL_COST, 0));

        ListView listView = (ListView) findViewById(R.id.listView_addresslist);
        // The row icons carry their position as a tag; address_list_row sends their clicks to
        // editAddress, deleteAddress and selectAddress.
        adapter = new AddressListAdapter(this, addressList);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new intent carrying every extra this screen got: the cart's id, cost and coin limits.
     */
    private Intent cartIntent(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        // Copies every extra of the starting intent into the new one.
        intent.putExtras(getIntent());
        return intent;
    }

    private void putAddressExtras(Intent intent, Address address) {
        // The id is sent as a primitive long, so the address must have an id.
        intent.putExtra(ZYKConstants.ShopConstants.ADDRESS_ID, address.getAddressId().longValue());
        intent.putExtra(ZYKConstants.ShopConstants.NAME, address.getName());
        intent.putExtra(ZYKConstants.ShopConstants.ADDRESS, address.getAddressLine1());
        intent.putExtra(ZYKConstants.ShopConstants.CITY, address.getCity());
        intent.putExtra(ZYKConstants.ShopConstants.STATE, address.getState());
        intent.putExtra(ZYKConstants.ShopConstants.PIN, address.getPincode());
        intent.putExtra(ZYKConstants.ShopConstants.PHONE, address.getPhoneNumber());
    }

    public void addNewAddress(View v) {
        startActivity(cartIntent(AddAddressActivity.class));
    }

    public void editAddress(View v) {
        // The tag is the row's position in addressList, boxed as an Integer.
        Address address = addressList.get((int) v.getTag());
        Intent intent = cartIntent(AddAddressActivity.class);
        // The edit flag and the address fields tell AddAddressActivity this is an edit;
        // addNewAddress sends neither.
        intent.putExtra(ZYKConstants.ShopConstants.ADDRESS_EDIT, true);
        putAddressExtras(intent, address);
        startActivity(intent);
    }

    public void selectAddress(View v) {
        int position = (int) v.getTag();
        // Selection is exclusive. Tapping position 2 of 4 leaves only index 2 selected and clears
        // the others.
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    public void deleteAddress(View v) {
        // The address is captured now, so the confirmed delete targets the row that was tapped.
        final Address address = addressList.get((int) v.getTag());
        CustomDialog.userVerifyEvent(this, getString(R.string.address_delete_confirm), new OnDialogUserVerify() {
            @Override
            public void onConfirmClick() {
                deleteAddressApi(address);
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    public void proceedToPay(View v) {
        // Only the first selected address is used. With none selected, a toast asks for one and no
        // screen starts.
        for (Address address : addressList) {
            if (address.isSelected()) {
                Intent intent = cartIntent(ApplyCouponsActivity.class);
                putAddressExtras(intent, address);
                startActivity(intent);
                return;
            }
        }
        Toast.makeText(getApplicationContext(), getString(R.string.address_select_first), Toast.LENGTH_SHORT).show();
    }

    private void getAddressList() {
        showWaitDialog("Please wait...");
        // The user id is appended to the url; user 42 gives ADDRESS_LIST_API followed by "/42".
        String url = ZYKConstants.ShopConstants.ADDRESS_LIST_API + "/" + String.valueOf(IdentityManager.getUserId(this));
        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A null response leaves the current rows unchanged.
                        if (response != null) {
                            Log.i("address list ", response.toString());
                            // Clearing first makes a reload after a delete replace the rows rather
                            // than append to them.
                            addressList.clear();
                            // A JSON error stops parsing at that element, and the addresses parsed
                            // before it are still shown.
                            try {
                                for (int i = 0; i < response.length(); i++) {
                                    addressList.add(VeeObjectMapper.parseJson(response.getJSONObject(i).toString(), Address.class));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        hideWaitDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hideWaitDialog();
                    }
                });
        // Caching is off, so each load reflects the server's current list.
        jsArrayRequest.setShouldCache(false);
        // The timeout is 300000 ms (five minutes) with 0 retries, so a failed request is never
        // repeated.
        jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The API constant also serves as the request's queue tag.
        YTTAppApplication.getInstance().addToRequestQueue(jsArrayRequest, ZYKConstants.ShopConstants.ADDRESS_LIST_API);
    }

    private void deleteAddressApi(Address address) {
        showWaitDialog("Please wait...");
        String url = ZYKConstants.ShopConstants.DELETE_ADDRESS_API + "/" + String.valueOf(IdentityManager.getUserId(this));
        // The whole address is posted as JSON, with the shared custom headers, to the delete url
        // with the user id appended.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url,
                VeeObjectMapper.convertToJsonObj(address),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideWaitDialog();
                        // On success the list is fetched again, which shows the wait dialog once
                        // more and replaces the rows.
                        getAddressList();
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
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, ZYKConstants.ShopConstants.DELETE_ADDRESS_API);
    }

    private void showWaitDialog(String message) {
        // The dialog is built once and then reused, so the message from the first call is shown
        // for every later request.
        if (waitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.wait_dialog_inflater, null);
            TextView txtWaitMessage = (TextView) dialogView.findViewById(R.id.txt_wait_dialog);
            txtWaitMessage.setText(message);
            builder.setView(dialogView);
            builder.setCancelable(false);
            waitDialog = builder.create();
        }
        // The dialog is not shown while the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            waitDialog.show();
        }
    }

    private void hideWaitDialog() {
        // Nothing happens when no request has created the dialog yet.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
