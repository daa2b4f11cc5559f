/*
 * Shows the user's wallet: the coin balance, credit and debit history in tabs, and actions to add
 * credit or redeem coins. onCreate sets up the toolbar, binds views and injects mRestService, and
 * onResume relies on all of these. Each onResume fetches the wallet logs and puts the two
 * histories into static fields of CreditFragment.HistoryFragment. It then attaches a fresh pager
 * adapter, shows the balance and writes it into the cached UserInfoDTO. addBalance asks for an
 * amount, creates an order and opens PaymentActivity with its id, and redeemCoins opens
 * WithdrawCreditsActivity with the loaded balance.
 */
package com.lanrera.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.CreateOrderRequestDTO;
import com.velvovex.ytt.common.dto.OrderDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.velvovex.ytt.common.dto.WalletTransactionHistoryDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.task.CleverTapEventTask;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.Logging;
import com.lanrera.utils.StringUtils;
import com.lanrera.views.fragments.CreditFragment;
import com.cyrivex.R;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CoupleCreditActivity extends CoupleAppBaseActivty {

    /**
     * Set by the inject call in onCreate; null before it.
     */
    @Inject
    public RestService mRestService;
    @Bind(R.id.title)
    TextView text;
    private int mutex = 0;
    /**
     * Only read in onResume, where it is the page number requested.
     */
    private int page = 0;
    @Bind(R.id.tabs)
    public TabLayout tabsLayout;
    @Bind(R.id.balance_coins)
    public TextView balanceCoins;
    @Bind(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * The {@link android.support.v4.view.ViewPager} that will host the section contents.
     */
    @Bind(R.id.container)
    public ViewPager mViewPager;
    private CreditFragment.HistoryFragmentPagerAdapter mHistoryFragmentPagerAdapter;
    /**
     * Last wallet response; null until the first successful load, which redeemCoins checks.
     */
    private WalletTransactionHistoryDTO walletTransactionHistoryDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couple_credit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must come before the typeface call below, because text is a bound field.
        ButterKnife.bind(this);
        YTTAppApplication.component(this).inject(this);
        text.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the payment or withdraw screens reloads the
        // balance and history.
        mRestService.getWalletLogs(IdentityManager.getUserId(this), page , new retrofit.Callback<WalletTransactionHistoryDTO>() {
            @Override
            public void success(WalletTransactionHistoryDTO mWalletTransactionHistoryDTO, Response response) {
                progressBar.setVisibility(View.GONE);
                walletTransactionHistoryDTO = mWalletTransactionHistoryDTO;
                // Histories go into static fields shared by all instances and are set before the
                // new adapter is created and attached.
                CreditFragment.HistoryFragment.creditHistory = walletTransactionHistoryDTO.getCreditWalletTransactionHistory();
                CreditFragment.HistoryFragment.debitHistory = walletTransactionHistoryDTO.getDebitWalletTransactionHistory();
                mHistoryFragmentPagerAdapter = new CreditFragment.HistoryFragmentPagerAdapter(getSupportFragmentManager());
                mViewPager.setAdapter(mHistoryFragmentPagerAdapter);
                tabsLayout.setupWithViewPager(mViewPager);
                balanceCoins.setText(String.valueOf(walletTransactionHistoryDTO.getAvailableWalletBalance()));
                // Reads the cached user info, sets its wallet balance and stores it back, so the
                // cache holds the balance just loaded.
                UserInfoDTO userInfoDTOUpdateBalance = UserCacheManager.getInstance().getCachedUserInfoDTO(CoupleCreditActivity.this);
                userInfoDTOUpdateBalance.setWalletBalance(walletTransactionHistoryDTO.getAvailableWalletBalance());
                UserCacheManager.getInstance().cacheUserInfoDTO(userInfoDTOUpdateBalance, CoupleCreditActivity.this);
                UserInfoDTO userInfoDTO = UserCacheManager.getInstance().getCachedUserInfoDTO(CoupleCreditActivity.this);
                userInfoDTO.setWalletBalance(walletTransactionHistoryDTO.getAvailableWalletBalance());
                UserCacheManager.getInstance().cacheUserInfoDTO(userInfoDTO, CoupleCreditActivity.this);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the views keep what they showed before; only the spinner is hidden.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(CoupleCreditActivity.this, "Unable to load wallet history.", Toast.LENGTH_SHORT).show();
            }
        });


    }

    public void checkMutexAndApplyAdapter(){
        if(mutex == 0){
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_couple_credit, menu);
        return true;
    }

    /**
     * Rejects both a history that has not loaded yet and a balance of exactly 0.
     */
    public void redeemCoins(View v){
        if(walletTransactionHistoryDTO == null || walletTransactionHistoryDTO.getAvailableWalletBalance() == 0){
            Toast.makeText(this, "Invalid wallet balance.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, WithdrawCreditsActivity.class);
        intent.putExtra("amount", walletTransactionHistoryDTO.getAvailableWalletBalance());
        startActivity(intent);
    }

    @OnClick(R.id.btn_add_balance)
    public void addBalance(View v) {
        CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(this).event.push("ADD_TO_WALLET_CLICKED");
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final EditText edittext = new EditText(this);
        // The field starts at 100 and uses a numeric keyboard, so the parse below normally gets
        // digits; for example, "250" becomes 250.0.
        edittext.setText("100");
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        alert.setMessage("How much credits would you like to add??");
        alert.setTitle("Enter amount");

        alert.setView(edittext);

        alert.setPositiveButton("Pay Now", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int whichButton) {
                String YouEditTextValue = edittext.getText().toString();
                // A blank or all-space entry does nothing and leaves the dialog's button press
                // without a request.
                if (StringUtils.isNotBlank(YouEditTextValue.trim())) {
                    progressBar.setVisibility(View.VISIBLE);
                    CreateOrderRequestDTO createOrderRequestDTO = new CreateOrderRequestDTO();
                    createOrderRequestDTO.setUserId(IdentityManager.getUserId(CoupleCreditActivity.this));
                    createOrderRequestDTO.setOrderAmount(Double.valueOf(YouEditTextValue));
                    // Creates an order for this user and amount; on success the returned order id
                    // is passed to PaymentActivity.
                    mRestService.createOrder(createOrderRequestDTO, new retrofit.Callback<OrderDTO>() {
                        @Override
                        public void success(OrderDTO orderDTO, Response response) {
                            Logging.log(orderDTO.toString());
                            dialog.dismiss();
                            progressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(CoupleCreditActivity.this, PaymentActivity.class);
                            intent.putExtra("order_id", orderDTO.getOrderId());
                            startActivity(intent);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(CoupleCreditActivity.this, "Unable to create order. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // Canceled.
            }
        });

        alert.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        switch (item.getItemId()) {
            // Up navigation behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }
}
