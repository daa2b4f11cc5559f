package com.lanrera.views.activities;

import android.os.Bundle;
import android.provider.Settings;

import com.velvovex.pair.dtos.PairRegistration;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.DeviceInfoUtils;
import com.lanrera.views.fragments.OtpVerificationFragment;
import com.lanrera.views.fragments.RegistrationFragment;
import com.lanrera.views.fragments.VerifyYourPartnerFragment;
import com.squareup.otto.Subscribe;
import com.cyrivex.R;

import javax.inject.Inject;

/**
 * Host of the pair sign-up: RegistrationFragment, then OtpVerificationFragment once the
 * registration is posted back on the bus, then VerifyYourPartnerFragment once the OTP is
 * verified. The first two are support fragments in R.id.login_container; the partner step is a
 * platform fragment in R.id.partner_container, above them, so its back arrow pops the platform
 * back stack.
 */
public class LoginScreen extends CoupleAppBaseActivty {

    @Inject
    RestService mRestService;

    public RestService getmRestService() {
        return mRestService;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        YTTAppApplication.component(this).inject(this);
        // The pair registration sends this device's id, as Step1 identifies the device.
        DeviceInfoUtils.getmInstance().setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_container, new RegistrationFragment(), RegistrationFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * RegistrationFragment reposts its registration once the sign-up went through; the user then
     * waits for the OTP.
     */
    @Subscribe
    public void onRegistered(PairRegistration pairRegistration) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, new OtpVerificationFragment(), OtpVerificationFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    @Subscribe
    public void onOtpVerified(AppStateEvents.OTPVerificationEvent event) {
        getFragmentManager().beginTransaction()
                .replace(R.id.partner_container, new VerifyYourPartnerFragment(), VerifyYourPartnerFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }
}
