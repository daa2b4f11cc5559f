/*
 * Collects a delivery address from six text fields, checks that each is non-empty, and posts it as
 * JSON either as a new address or as an edit of an existing one. The launching intent supplies the
 * cart figures and, when "address_edit" is true, the address id and the text to prefill the
 * fields. On a non-null response, the cart figures are passed on unchanged to AddressListActivity
 * and this screen finishes. A single wait dialog is built on first use and shown while a request
 * is in flight; it is dismissed on a non-null response, on an error and in onDestroy.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.shop.dtos.Address;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.VeeDefaultCustomHeaders;
import com.lanrera.utils.VeeObjectMapper;
import com.cyrivex.R;

import org.json.JSONObject;

public class AddAddressActivity extends CoupleAppBaseActivty {

    private EditText edtAddress;
    private EditText edtName;
    private EditText edtPhone;
    private EditText edtCity;
    private EditText edtState;
    private EditText edtPin;
    /**
     * Chooses between the edit and add branches in proceedToPay; it is read once from the intent
     * and never changes afterwards.
     */
    private boolean isAddressEdit;
    /**
     * Read only when isAddressEdit is true; otherwise it stays 0 and is never sent.
     */
    private long addressId;

    /**
     * These cart values are not used on this screen except for showing totalCost; they are copied
     * into the AddressListActivity intent under the same keys, so key spellings such as "card_id"
     * and "toatl_cost" must match on both sides exactly as written.
     */
    private String cartId;
    private int maxDiscount;
    private int maxApplicableCoins;
    private int aplicableRuppeValue;
    private double totalCost;

    private TextView txtCost;
    private TextView txtPay;

    /**
     * Created lazily by showWaitDialog and then reused, so the message passed on later calls does
     * not replace the first one.
     */
    private AlertDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because initUI looks up every view by id.
        setContentView(R.layout.add_address);
        initUI();
    }

    private void initUI(){
        // Alter status bar color
        if (android.os.Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#22233b"));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Cart");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run on the
        // line above.
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edtAddress = (EditText) this.findViewById(R.id.edtaddress);
        edtName = (EditText) this.findViewById(R.id.edtname);
        edtPhone = (EditText) this.findViewById(R.id.edtphone);
        edtCity = (EditText) this.findViewById(R.id.edtcity);
        edtState = (EditText) this.findViewById(R.id.edtstate);
        edtPin = (EditText) this.findViewById(R.id.edtpin);
        Intent intent=getIntent();
        // Missing extras fall back to defaults: null for the cart id, 0 for the int values, 0.0
        // for the cost and false for the edit flag.
        cartId =intent.getStringExtra("card_id");
        maxDiscount=intent.getIntExtra("max_discount",0);
        maxApplicableCoins=intent.getIntExtra("max_applicable_coins",0);
        aplicableRuppeValue=intent.getIntExtra("applicable_rupee_value",0);
        totalCost=intent.getDoubleExtra("toatl_cost", 0);
        isAddressEdit=intent.getBooleanExtra("address_edit", false);
        txtCost=(TextView)findViewById(R.id.txt_cost);
        txtPay=(TextView)findViewById(R.id.txt_pay);
        txtCost.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtPay.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        // String concatenation prints the double as it is, so a cost of 250 appears as "250.0".
        txtCost.setText(""+totalCost);
        if(isAddressEdit){
            // If the intent has no "address_id", the id defaults to 0 and the edit request is sent
            // with that value.
            addressId=intent.getLongExtra("address_id",0);
            edtAddress.setText(intent.getStringExtra("address"));
            edtCity.setText(intent.getStringExtra("city"));
            edtName.setText(intent.getStringExtra("name"));
            edtPhone.setText(intent.getStringExtra("phone"));
            edtPin.setText(intent.getStringExtra("pin"));
            edtState.setText(intent.getStringExtra("state"));

        }
        edtAddress.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        edtName.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        edtPhone.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        edtCity.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        edtState.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        edtPin.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean shouldReturn;
        // The toolbar's up arrow arrives as android.R.id.home and simply closes the screen; every
        // other item is handled by the base class.
        switch(item.getItemId()) {
            case android.R.id.home:
                AddAddressActivity.this.finish();
                shouldReturn = true;
                break;
            default:
                shouldReturn = super.onOptionsItemSelected(item);
                break;
        }
        return shouldReturn;
    }
    /**
     * Fields are checked in a fixed order: name, phone, address, city, state, pin. The first empty
     * one shows a single toast and skips the remaining checks. For example, a name of three spaces
     * trims to "", so only "Name required" is shown and no request is sent.
     */
    public void proceedToPay(View v){
        String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();
        String city = edtCity.getText().toString().trim();
        String state = edtState.getText().toString().trim();
        String pin= edtPin.getText().toString().trim();

        boolean isDataCorrect;
        // Validate name
        if(name != null && name.isEmpty() == false) {
            isDataCorrect = true;
        } else {
            isDataCorrect = false;
            Toast.makeText(this.getApplicationContext(),
                    "Name required", Toast.LENGTH_SHORT).show();

        }
        if(isDataCorrect) {
            // Validate phone
            if(phone != null && phone.isEmpty() == false) {
                isDataCorrect = true;

            } else {
                isDataCorrect = false;
                Toast.makeText(this.getApplicationContext(),
                        "Phone required", Toast.LENGTH_SHORT).show();
            }
        }
        if(isDataCorrect) {
            // Validate address
            if(address != null && address.isEmpty() == false) {
                isDataCorrect = true;

            } else {
                isDataCorrect = false;
                Toast.makeText(this.getApplicationContext(),
                        "Address required", Toast.LENGTH_SHORT).show();
            }
        }
        if(isDataCorrect) {
            // Validate city
            if(city != null && city.isEmpty() == false) {
                isDataCorrect = true;

            } else {
                isDataCorrect = false;
                Toast.makeText(this.getApplicationContext(),
                        "City required", Toast.LENGTH_SHORT).show();
            }
        }
        if(isDataCorrect) {
            // Validate state
            if(state != null && state.isEmpty() == false) {
                isDataCorrect = true;

            } else {
                isDataCorrect = false;
                Toast.makeText(this.getApplicationContext(),
                        "State required", Toast.LENGTH_SHORT).show();
            }
        }
        if(isDataCorrect) {
            // Validate pin
            if(pin != null && pin.isEmpty() == false) {
                isDataCorrect = true;

            } else {
                isDataCorrect = false;
                Toast.makeText(this.getApplicationContext(),
                        "Pin required", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning here prevents both the wait dialog and the network request when any field
        // failed.
        if(!isDataCorrect) {
            return;
        }
        // The edit branch differs from the add branch only in setting the address id on the DTO
        // and posting to the edit-user-address path.
        if(isAddressEdit){//Edit Address
            showWaitDialog("Please wait...");
            // Initialise Address DTO
            Address addressDTO = new Address();
            addressDTO.setAddressId(addressId);
            addressDTO.setName(name);
            addressDTO.setPhoneNumber(phone);
            addressDTO.setAddressLine1(address);
            addressDTO.setCity(city);
            addressDTO.setState(state);
            addressDTO.setPincode(pin);
            // The user id from IdentityManager is appended as the last path segment of the URL.
            String url = "http://shop-api.example:3085/api/trade-mbe/v1.1/edit-user-address/1/" + String.valueOf(IdentityManager.getUserId(this));
            // Initialise Json Object Request
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    VeeObjectMapper.convertToJsonObj(addressDTO),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Navigation and dismissing the dialog both happen only when the
                            // response is non-null.
                            if(response != null) {
                                Log.i("add address ", response.toString());
                                hideWaitDialog();
                                Intent intent=new Intent(AddAddressActivity.this,AddressListActivity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, if AddressListActivity is already
                                // in the task, the activities above it are removed and the user
                                // returns to that instance instead of getting a second copy on the
                                // stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("card_id",cartId);
                                intent.putExtra("max_discount",maxDiscount);
                                intent.putExtra("toatl_cost",totalCost);
                                intent.putExtra("max_applicable_coins",maxApplicableCoins);
                                intent.putExtra("applicable_rupee_value",aplicableRuppeValue);
                                startActivity(intent);
                                // Finishing removes the form, so pressing back from the list does
                                // not reopen it.
                                finish();


                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure the form stays open with the entered values, so the user
                            // can tap again to resend.
                            error.printStackTrace();
                            Toast.makeText(AddAddressActivity.this.getApplicationContext(),
                                    "Could not save address. Please try again.", Toast.LENGTH_SHORT).show();
                            hideWaitDialog();

                        }
                    },
                    VeeDefaultCustomHeaders.CUSTOM_HEADERS
            );

            // Responses are not cached, so every tap sends a fresh POST.
            jsObjRequest.setShouldCache(false);
            // Timeout of 300000 ms, no retries
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding request to the queue with a tag
            YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop-api.example:3085/api/trade-mbe/v1.1/add-user-address/1");

        }else{

            showWaitDialog("Please wait...");
            // Initialise Address DTO
            Address addressDTO = new Address();
            addressDTO.setName(name);
            addressDTO.setPhoneNumber(phone);
            addressDTO.setAddressLine1(address);
            addressDTO.setCity(city);
            addressDTO.setState(state);
            addressDTO.setPincode(pin);
            // Same URL structure as the edit branch, but on the add-user-address path.
            String url = "http://shop-api.example:3085/api/trade-mbe/v1.1/add-user-address/1/" + String.valueOf(IdentityManager.getUserId(this));
            // Initialise Json Object Request
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    VeeObjectMapper.convertToJsonObj(addressDTO),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // As in the edit branch, a null response leaves the dialog open and
                            // the screen unchanged.
                            if(response != null) {
                                Log.i("add address ", response.toString());
                                hideWaitDialog();
                                Intent intent=new Intent(AddAddressActivity.this,AddressListActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("card_id",cartId);
                                intent.putExtra("max_discount",maxDiscount);
                                intent.putExtra("toatl_cost",totalCost);
                                intent.putExtra("max_applicable_coins",maxApplicableCoins);
                                intent.putExtra("applicable_rupee_value",aplicableRuppeValue);
                                startActivity(intent);
                                finish();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Same handling as the edit branch: log the error, show a toast,
                            // dismiss the dialog and stay on the form.
                            error.printStackTrace();
                            Toast.makeText(AddAddressActivity.this.getApplicationContext(),
                                    "Could not save address. Please try again.", Toast.LENGTH_SHORT).show();
                            hideWaitDialog();

                        }
                    },
                    VeeDefaultCustomHeaders.CUSTOM_HEADERS
            );

            jsObjRequest.setShouldCache(false);
            // Timeout of 300000 ms, no retries
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding request to the queue with a tag
            YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, "http://shop-api.example:3085/api/trade-mbe/v1.1/add-user-address/1");



        }

    }
    /**
     * Builds a non-cancelable dialog from a custom layout on the first call; later calls only show
     * the existing one again.
     */
    private void showWaitDialog(String message){
        if(waitDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View customLayout = LayoutInflater.from(this).inflate(R.layout.wait_dialog_inflater, null);
            TextView txtMessage = (TextView) customLayout.findViewById(R.id.txt_wait_dialog);
            txtMessage.setText(message);
            builder.setView(customLayout);
            builder.setCancelable(false);
            waitDialog = builder.create();

        }
        // A finishing activity must not show a dialog, because Android cannot attach the dialog's
        // window to a window that is going away.
        if(!this.isFinishing())
            waitDialog.show();

    }
    /**
     * Does nothing if showWaitDialog was never called; otherwise it dismisses the one shared
     * dialog.
     */
    private void hideWaitDialog(){
        if(waitDialog != null){
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so an open wait dialog does
        // not outlive its window when the screen closes during a request.
        hideWaitDialog();
        super.onDestroy();
    }
}
