/*
 * Hosts the withdraw-credits screen: it reads an amount extra, binds views, injects a RestService
 * and shows the bank account list fragment in a container. Fragments reach back through
 * addNewAccount, getAmount and the progress bar methods. The activity listens on the event bus
 * only while resumed. Back pops fragments and finishes the activity when the last back stack entry
 * goes.
 */
package com.lanrera.views.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.BusProvider;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.views.fragments.WithdrawCredits.AddNewAccount;
import com.lanrera.views.fragments.WithdrawCredits.BankAccountList;
import com.cyrivex.R;

import javax.inject.Inject;

public class WithdrawCreditsActivity extends BaseActivity {

    @Bind(R.id.circularProgressView)
    CircularProgressView circularProgressView;
    /**
     * The amount from the launching intent, 0 when the extra is missing.
     */
    public Double amount;
    @Bind(R.id.title)
    TextView text;

    @Inject
    RestService mRestService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_credits);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        amount = getIntent().getDoubleExtra("amount",0);
        // Must run before text is used on the next lines, since it fills the bound fields.
        ButterKnife.bind(this);
        // Fills mRestService through the application's component.
        YTTAppApplication.component(this).inject(this);
        text.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        replaceFragment(R.id.container_dashboard, new BankAccountList(), BankAccountList.class.getName(), null);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_withdraw_credits, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between resume and pause, so bus events arrive while the screen is in
        // the foreground, and each register is paired with an unregister.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    public void addNewAccount(){
        replaceFragment(R.id.container_dashboard, new AddNewAccount(), AddNewAccount.class.getName(), null);

    }

    public Double getAmount() {
        return amount;
    }
    public void showProgressBar( ){
        circularProgressView.setVisibility(View.VISIBLE);
    }
    public void hideProgressBar(){
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        getSupportFragmentManager().findFragmentById(R.id.container_dashboard);

        // With two entries, back pops to one and stays; with one entry, it pops and finishes; with
        // none, the default back handling runs.
        int size = getSupportFragmentManager().getBackStackEntryCount();
        if (size > 0) {
            getSupportFragmentManager().popBackStack();
            if (size == 1) {
                finish();
            }

        } else {
            super.onBackPressed();
        }
    }
}
