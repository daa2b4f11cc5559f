/*
 * Shows an OTP entry screen inside a LoginScreen activity and sends the typed code to that
 * activity's REST service for checking. On creation it starts a 30-second countdown that shows the
 * time left as the input's hint, and the input and verify button are enabled only when the
 * countdown finishes. While the fragment is resumed, an SMS receiver and a bus registration are
 * held. A successful verification caches the server response and posts an event on the shared bus.
 * A clickable span in the helper text asks the service to resend the code.
 */
package com.lanrera.views.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.pair.dtos.PairRegistration;
import com.velvovex.pair.dtos.PairServiceResponse;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.receivers.SmsReceiver;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.UserRegistrationBuilder;
import com.lanrera.views.activities.LoginScreen;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

/**
 * This {@link Fragment} subclass handles otp verification.
 */
public class OtpVerificationFragment extends Fragment {

    @Bind(R.id.otp_input)
    EditText otpInput;

    @Bind(R.id.otp_heading)
    TextView otpHeading;

    @Bind(R.id.verify_button)
    Button verifyAndContinue;

    @Bind(R.id.hold_tight_tv)
    TextView tapToResend;

    @Bind(R.id.p_v_l)
    RelativeLayout partnerVerificationLayout;

    private PairRegistration pairRegistration;
    private ProgressDialog progress;
    Typeface hankentypeFace;

    PairRegistration mPairRegistration;

    /**
     * Receives the result of the updateDeviceInfo call made in onCreateView; neither branch acts
     * on it.
     */
    private final Callback<PairServiceResponse> mCallback = new Callback<PairServiceResponse>() {

        @Override
        public void success(PairServiceResponse pairServiceResponse, Response response) {

        }

        @Override
        public void failure(RetrofitError error) {
        }
    };

    /**
     * The same instance is registered in onResume and unregistered by unRegisterReceiver.
     */
    private SmsReceiver smsReceiver = new SmsReceiver();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_verification, container, false);
        // Binding must happen before any bound field below is touched; it also attaches the click
        // handlers for the verify and back views.
        ButterKnife.bind(this, view);
        pairRegistration = new PairRegistration();
        otpInput.setEnabled(false);
        // Starts the countdown and assigns timer, which the otpInput click listener and
        // onDestroyView later cancel.
        showOTPVerificationTimeLeft();

        progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setMessage("Verifying OTP ...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);

        mPairRegistration = UserRegistrationBuilder.buildAndGetDefaultPairObject(getActivity());

        // The cast throws ClassCastException if the host activity is not a LoginScreen.
        LoginScreen parentActivity = (LoginScreen)getActivity();

        mPairRegistration.setDeviceNotificationId(IdentityManager.getGCMId(getActivity()));

        parentActivity.getmRestService().updateDeviceInfo(mPairRegistration,mCallback);

        makeResendClickable();

        hankentypeFace = AppTypeFaceUtils.getRobotoRegular(getActivity());

        setTypeFace();

        otpInput.setEnabled(false);
        verifyAndContinue.setEnabled(false);

        // Tapping the input stops the countdown and drops the SMS receiver. Disabled views get no
        // clicks, and the input is enabled only in onFinish, so this listener only fires after the
        // countdown has ended.
        otpInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timer.cancel();
                unRegisterReceiver();
            }
        });

        return view;
    }

    private void setTypeFace() {
        if(hankentypeFace != null) {
            verifyAndContinue.setTypeface(hankentypeFace);
            tapToResend.setTypeface(hankentypeFace);
            otpHeading.setTypeface(hankentypeFace);
            otpInput.setTypeface(hankentypeFace);
        }
    }

    private void makeResendClickable() {

        // Indices 57 to 70 cover exactly "Tap to resend". The first sentence is 36 characters,
        // then the newline, four spaces, the 14-character question and two spaces bring it to 57,
        // and the 13 letters end at 70. Editing this text requires moving both spans.
        SpannableString ss = new SpannableString("Hold tight! This might take a minute\n    Didn't get it?  Tap to resend");
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(boldSpan, 57, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new MyClickableSpan(), 57, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tapToResend.setText(ss);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without it the
        // span would not react.
        tapToResend.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void registerSMSReceiver() {

        // Listens for incoming-SMS broadcasts; the priority ranks this receiver among others for
        // the ordered broadcast. Registered from onResume and released by unRegisterReceiver.
        IntentFilter fltr_smsreceived = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        fltr_smsreceived.setPriority(999999);
        getActivity().registerReceiver(smsReceiver, fltr_smsreceived);

    }

    CountDownTimer timer;

    private void showOTPVerificationTimeLeft() {
        long otpVerificationTime = 30 * 1000;
        long startTime = 0;
        // startTime adds nothing, so millisToGo is 30000 ms, counted down in 1000 ms ticks.
        long millisToGo = startTime + otpVerificationTime;
        timer = new CountDownTimer(millisToGo, 1000) {

            @Override
            public void onTick(long millis) {
                // For example, millis 29400 gives seconds 29 and minutes 0, so the hint becomes "
                // 29 s". The minutes format would need a span of 60 s or more.
                long seconds = millis / 1000;
                long minutes = ((millis / 1000) / 60);
                seconds = seconds % 60;
                minutes %= 60;
                String text;
                if (minutes > 0) {
                    text = String.format("%02d m: %02d s", minutes, seconds);
                } else {
                    text = String.format("%02d s", seconds);
                }
                otpInput.setHint(" " + text);
            }

            @Override
            public void onFinish() {
                // When time runs out, the receiver is dropped, the hint is cleared, and the user
                // can type the code and press verify.
                unRegisterReceiver();
                otpInput.setText("");
                otpInput.setHint("");
                otpInput.setEnabled(true);
                verifyAndContinue.setEnabled(true);
            }
        }.start();
    }

    @OnClick(R.id.verify_button)
    public void verifyAndContinue(View view){
        LoginScreen parentActivity = (LoginScreen)getActivity();
        // The dialog was made non-cancelable, so only the callbacks below dismiss it.
        progress.show();
        progress.setMessage("Verifying OTP ...");
        if(parentActivity.getmRestService() != null) {
            // The text is trimmed before being sent as a TypedString body, so spaces around the
            // code never reach the server.
            parentActivity.getmRestService().verifyOTP(new TypedString(otpInput.getText().toString().trim()),
                    new Callback<PairServiceResponse>() {

                        @Override
                        public void success(PairServiceResponse pairServiceResponse, Response response) {
                            IdentityManager.setTracingInterval(pairServiceResponse.getLocationTraceInterval(), getActivity());
                            // The trace interval and the response are stored before the event is
                            // posted, so subscribers to OTPVerificationEvent can read the cached
                            // data.
                            UserCacheManager.getInstance().cachePairServiceResponse(pairServiceResponse, getActivity());
                            progress.cancel();
                            BusProvider.getInstance().post(new AppStateEvents.OTPVerificationEvent(pairServiceResponse));
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            progress.cancel();
                        }
                    });
        }
    }

    /**
     * Handles taps on the resend span. The SMS receiver is unregistered first and is not
     * registered again until the next onResume.
     */
    class MyClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View textView) {
            unRegisterReceiver();
            LoginScreen parentActivity = (LoginScreen)getActivity();
            progress.show();
            progress.setMessage("Please wait while we resend your OTP");
            if(parentActivity.getmRestService() != null) {
                // Sends an empty string; on success the new response replaces the cached one.
                parentActivity.getmRestService().resendOTP("",new Callback<PairServiceResponse>() {
                    @Override
                    public void success(PairServiceResponse pairServiceResponse, Response response) {
                        UserCacheManager.getInstance().cachePairServiceResponse(pairServiceResponse, getActivity());
                        progress.cancel();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        progress.cancel();
                    }
                });
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Super is not called, so only the underline is applied and ClickableSpan's default
            // link colour is not.
            ds.setUnderlineText(true);
        }

    }

    @OnClick(R.id.back_otp)
    public void onBackPressed(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        // Stops ticks that would otherwise write to otpInput after the view is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {

        super.onPause();
        BusProvider.getInstance().unregister(this);

        // Hides the keyboard and releases the receiver and bus registration taken in onResume.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(otpInput.getWindowToken(), 0);

        unRegisterReceiver();

    }

    @Override
    public void onResume() {

        super.onResume();

        otpInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(otpInput, InputMethodManager.SHOW_IMPLICIT);
        BusProvider.getInstance().register(this);
        registerSMSReceiver();
        try {

            // The root view is made focusable so it receives key events. The listener returns
            // false, so back presses still get default handling, and an exception such as a null
            // getView() is swallowed.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {

                        if (verifyAndContinue.isEnabled()) {

                        }
                    }
                    return false;
                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Exceptions are swallowed, so unregistering a receiver that is not registered does nothing.
     */
    private void unRegisterReceiver() {
        // Called from onFinish, the input click, the resend span and onPause, so it may run on a
        // receiver that is already unregistered.
        try {
            if (smsReceiver != null) {
                getActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {

        }
    }
}
