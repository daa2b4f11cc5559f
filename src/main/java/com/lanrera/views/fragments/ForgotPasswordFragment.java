/*
 * Runs a two-step password reset inside the registration activity. In the first step, sendOTP
 * submits the entered user name through the application's REST service, and when the server
 * reports that the OTP was sent, it hides the first panel and shows the second. In the second
 * step, setNewPass validates the OTP and the new password entries and submits them. A successful
 * change posts the registration LOGIN event on the shared bus. Both requests show the host's
 * progress bar and hide it again in their callbacks.
 */
package com.lanrera.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.ChangePasswordRequestDTO;
import com.velvovex.ytt.common.dto.ResetPasswordRequestDTO;
import com.velvovex.ytt.common.dto.ResponseDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.Base64;
import com.lanrera.utils.StringUtils;
import com.lanrera.views.activities.RegistrationActivity;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordFragment extends Fragment {

    @Bind(R.id.user_name)
    EditText userName;

    @Bind(R.id.forgot_pass_step_one)
    LinearLayout forgotPassStepOne;

    @Bind(R.id.forgot_pass_step_two)
    LinearLayout forgotPassStepTwo;

    @Bind(R.id.otp_text)
    TextView otpText;

    @Bind(R.id.forgot_pass_otp)
    EditText otp;

    @Bind(R.id.new_pass)
    EditText password;

    @Bind(R.id.confirm_new_pass)
    EditText confirmPass;

    /**
     * Holds the trimmed user name last submitted by sendOTP; it starts as an empty string.
     */
    private String userId = "";

    /**
     * These view ids get the regular typeface in setTypeFace, and each one is cast to TextView
     * there, so every id must resolve to a TextView or a subclass of it.
     */
    int[] ids = new int[]{R.id.user_name, R.id.forgot_pass_otp,
            R.id.new_pass, R.id.confirm_new_pass, R.id.set_new_pass,
            R.id.send_otp};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgot_password, container, false);
        // Binding here fills the annotated fields before onActivityCreated uses otpText.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so getView() is non-null inside the loop; otpText then
        // gets the medium face, and its id is not in ids.
        setTypeFace();
        otpText.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
    }

    public void setTypeFace() {
        for (int id : ids) {
            // findViewById returns null for an id that is absent from the inflated layout, and the
            // next line would then fail.
            TextView text = (TextView) getView().findViewById(id);
            text.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        }
    }

    @OnClick(R.id.send_otp)
    public void sendOTP(View v) {
        // A blank user name does nothing at all: no request is sent and no error is shown.
        if (StringUtils.isNotBlank(userName.getText().toString())) {
            ((RegistrationActivity) getActivity()).showProgressBar();
            userId = userName.getText().toString().trim();
            final ResetPasswordRequestDTO resetPasswordRequestDTO = new ResetPasswordRequestDTO();
            resetPasswordRequestDTO.setUserName(userId);

            ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().resetPasswordRequest(resetPasswordRequestDTO, new Callback<ResponseDTO>() {
                @Override
                public void success(ResponseDTO responseDTO, Response response) {
                    // The callback can arrive after the fragment has left its activity, so
                    // returning early avoids using a null activity and touching views that are
                    // gone.
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity) getActivity()).hideProgressBar();
                    // Only OTP_SENT advances the flow; any other status leaves step one visible
                    // and shows that status's user message.
                    if (responseDTO.getResponseStatusCodes().equals(ResponseStatusCodes.OTP_SENT)) {
                        forgotPassStepOne.setVisibility(View.GONE);
                        forgotPassStepTwo.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getActivity(), responseDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity) getActivity()).hideProgressBar();
                    Toast.makeText(getActivity(), "Could not send OTP. Please check your connection and try again.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @OnClick(R.id.set_new_pass)
    public void setNewPass(View view) {
        // The checks run in order and stop at the first failure, so only one field shows an error
        // at a time.
        if (StringUtils.isBlank(otp.getText().toString().trim())) {
            otp.setError( "Please enter received OTP.");
        } else if (StringUtils.isBlank(password.getText().toString().trim())) {
            password.setError( "Please enter a password.");
        } else if (!password.getText().toString().trim().equals(confirmPass.getText().toString().trim())) {
            confirmPass.setError( "Password don't match! ");
        } else {
            ChangePasswordRequestDTO changePasswordRequestDTO = new ChangePasswordRequestDTO();
            changePasswordRequestDTO.setOtp(otp.getText().toString().trim());
            // The trimmed password is Base64-encoded by the project's helper before it goes into
            // the request.
            changePasswordRequestDTO.setNewPassword(Base64.encodeToBase64(password.getText().toString().trim()));
            ((RegistrationActivity) getActivity()).showProgressBar();
            ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().changePassword(changePasswordRequestDTO, new Callback<ResponseDTO>() {
                @Override
                public void success(ResponseDTO responseDTO, Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity) getActivity()).hideProgressBar();
                    // On success, the LOGIN registration event is posted on the shared bus before
                    // the toast. Any other status only shows its message and leaves the form as it
                    // is.
                    if (responseDTO.getResponseStatusCodes().equals(ResponseStatusCodes.PASSWORD_CHANGED_SUCCESSFULLY)) {
                        BusProvider.getInstance().post(AppStateEvents.REGISTRATION.LOGIN);
                        Toast.makeText(getActivity(), responseDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), responseDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // The same guard as in sendOTP applies, since this failure can also arrive
                    // after the fragment has detached.
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity) getActivity()).hideProgressBar();
                    Toast.makeText(getActivity(), "Could not change password. Please check your connection and try again.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
