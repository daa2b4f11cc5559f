/*
 * Runs the OTP step of registration, where the user enters the code sent to their number or asks
 * for another. Verify sends the code through the host activity's REST service. On success it
 * caches the returned user info, shows the server message, and moves on to either the screen
 * redirection helper or profile step 2. Both actions show the host's progress bar and hide it in
 * their callbacks if the fragment is still attached, and both cast the host to
 * RegistrationActivity.
 */
package com.lanrera.views.fragments.Registration;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.OTPVerificationDTO;
import com.velvovex.ytt.common.dto.OTPVerificationResponseDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.HandleScreenRedirection;
import com.lanrera.utils.StringUtils;
import com.lanrera.views.activities.RegistrationActivity;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Step1_OTP extends Fragment {

    @Bind(R.id.registration_otp)
    EditText registrationOTP;

    @Bind(R.id.otp_text)
    TextView otpText;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.register_step_one_otp, container, false);
        ButterKnife.bind(this, rootView);
        // Typefaces are applied after binding, since both fields are null until ButterKnife.bind
        // has run.
        otpText.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        registrationOTP.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        return rootView;
    }

    @OnClick(R.id.enter_otp)
    public void enterCheckOTP(View v){
        // The text is not trimmed before this check and is sent exactly as typed.
        if(StringUtils.isNotBlank(registrationOTP.getText().toString())){
            OTPVerificationDTO otpVerificationDTO = new OTPVerificationDTO();
            otpVerificationDTO.setOtp(registrationOTP.getText().toString());
            //progressbar while the OTP is being verified
            ((RegistrationActivity)getActivity()).showProgressBar();
            ((RegistrationActivity)getActivity()).getmRestService().verifyOTP(otpVerificationDTO, new Callback<OTPVerificationResponseDTO>() {
                @Override
                public void success(OTPVerificationResponseDTO otpVerificationResponseDTO, Response response) {
                    // The callback can arrive after the fragment is detached, and every step below
                    // needs the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity)getActivity()).hideProgressBar();
                    // User info is cached before the status is checked, so a failed verification
                    // still overwrites the cached user with whatever the response carries.
                    UserCacheManager.getInstance().cacheUserInfoDTO(otpVerificationResponseDTO.getUserInfoDTO(),getActivity());
                    // The server's message is shown for every status, successful or not.
                    Toast.makeText(getActivity().getApplicationContext(), otpVerificationResponseDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_SHORT).show();
                    // Codes are compared rather than the status objects. Any code other than
                    // success leaves the user here to retry or resend.
                    if(otpVerificationResponseDTO.getResponseStatusCodes().getCode().equals(ResponseStatusCodes.OTP_VERIFICATION_SUCCEED.getCode())) {
                        // A completed profile goes to the redirection helper with the ride booking
                        // info from the response; otherwise the bus event opens profile step 2.
                        if (otpVerificationResponseDTO.getIsProfileCompleted()) {
                            HandleScreenRedirection.getInstance().handleRedirection(getActivity(), otpVerificationResponseDTO.getRideBookingLiteDTO(), otpVerificationResponseDTO.getUserInfoDTO());
                        } else
                            BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP2);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network failure only hides the progress bar; no message is shown.
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity)getActivity()).hideProgressBar();

                }
            });
        }else{
            Toast.makeText(getActivity(),"Please enter a valid OTP",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No input is needed; the string returned on success is ignored, and both outcomes only hide
     * the progress bar.
     */
    @OnClick(R.id.resend_otp)
    public void resendOTP(View v){
        ((RegistrationActivity) getActivity()).showProgressBar();
        ((RegistrationActivity) getActivity()).getmRestService().resendOTP(new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                if (getActivity() == null) {
                    return;
                }
                ((RegistrationActivity)getActivity()).hideProgressBar();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                ((RegistrationActivity) getActivity()).hideProgressBar();
            }
        });
    }
}
