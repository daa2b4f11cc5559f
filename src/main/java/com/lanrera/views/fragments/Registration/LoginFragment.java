/*
 * Login screen of the registration flow. login requires both fields to be non-blank, then builds a
 * LoginDTO with the trimmed user name, the Base64-encoded password, the app version and a
 * DeviceDTO, and sends it through the hosting RegistrationActivity's REST service. A successful
 * sign-in stores the returned user data and credentials through IdentityManager and the user
 * cache, then runs a splash call whose outcome, either way, opens DashboardActivity and finishes
 * the host. Forgot-password and sign-up only post registration events on the bus and leave the
 * screen change to the listeners.
 */
package com.lanrera.views.fragments.Registration;

import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.constants.DeviceType;
import com.velvovex.ytt.common.dto.DeviceDTO;
import com.velvovex.ytt.common.dto.LoginDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.listener.ResponseListener;
import com.lanrera.models.task.UpdateUserInfoBySplash;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.Base64;
import com.lanrera.utils.DeviceInfoUtils;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.Utils;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.RegistrationActivity;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginFragment extends Fragment {

    @Bind(R.id.user_name)
    EditText userName;

    @Bind(R.id.password)
    EditText password;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.login_screen, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @OnClick(R.id.login)
    public void login(View v) {
        // Blank means empty after trimming, so a field of only spaces is rejected; the user name
        // is checked first, so a click shows at most one toast.
        if (userName.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "Cannot leave username blank", Toast.LENGTH_SHORT).show();
        } else if (password.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "Cannot leave password blank", Toast.LENGTH_SHORT).show();
        } else {
            LoginDTO loginDTO = new LoginDTO();
            loginDTO.setUserName(userName.getText().toString().trim());
            // The password is trimmed before encoding, so spaces typed at either end are not sent.
            loginDTO.setPassword(Base64.encodeToBase64(password.getText().toString().trim()));
            loginDTO.setAppVersionCode(DeviceInfoUtils.getVersionCode());
            loginDTO.setAppVersion(DeviceInfoUtils.getVersionName());
            DeviceDTO deviceDTO = new DeviceDTO();
            // The device id is the platform's ANDROID_ID value for this device.
            deviceDTO.setDeviceId(Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            deviceDTO.setDeviceType(DeviceType.AD);
            // The notification id is added only when IdentityManager holds a non-blank value;
            // otherwise the DeviceDTO goes out without one.
            if (StringUtils.isNotBlank(IdentityManager.getGCMId(getActivity()))) {
                deviceDTO.setDeviceNotificationId(IdentityManager.getGCMId(getActivity()));
            }
            loginDTO.setDeviceDTO(deviceDTO);
            // Shown before the request. Every callback path below hides it again, unless the
            // screen has gone.
            progressBar.setVisibility(View.VISIBLE);

            ((RegistrationActivity) getActivity()).getmRestService().login(loginDTO, new Callback<UserAuthenticationDTO>() {
                @Override
                public void success(UserAuthenticationDTO userAuthenticationDTO, Response response) {
                    // The reply can arrive after the fragment is detached; getActivity() is then
                    // null and the whole result is dropped, sign-in data included.
                    if (getActivity() == null) {
                        return;
                    }
                    // Any status other than SUCCESSFUL_SIGN_IN counts as a rejection, and that
                    // status's user message is shown instead.
                    if (userAuthenticationDTO.getResponseStatusCodes().equals(ResponseStatusCodes.SUCCESSFUL_SIGN_IN)) {

                        if (userAuthenticationDTO.getUserInfoDTO() != null)
                            UserCacheManager.getInstance().cacheUserInfoDTO(userAuthenticationDTO.getUserInfoDTO(), getActivity().getApplicationContext());

                        // Each value is stored with the application context, so it does not depend
                        // on this activity staying alive.
                        IdentityManager.setUserId(userAuthenticationDTO.getUserInfoDTO().getUserId(), getActivity().getApplicationContext());
                        IdentityManager.setAuthToken(userAuthenticationDTO.getAuthToken(), getActivity().getApplicationContext());
                        IdentityManager.setName(userAuthenticationDTO.getUserInfoDTO().getName(), getActivity().getApplicationContext());
                        IdentityManager.setChatUsername(userAuthenticationDTO.getChatUserName(), getActivity().getApplicationContext());
                        IdentityManager.setChatPassword(userAuthenticationDTO.getChatPassword(), getActivity().getApplicationContext());

                        IdentityManager.setUserStatus(userAuthenticationDTO.getUserInfoDTO().getUserStatus().toString(), getActivity().getApplicationContext());
                        // onSuccess and onFailure run the same steps, so the dashboard opens
                        // whatever the splash call returns, and the progress bar stays visible
                        // until then.
                        UpdateUserInfoBySplash.getInstance().splashCall(getActivity(), new ResponseListener() {
                            @Override
                            public void onSuccess() {
                                if (getActivity() == null) {
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                                Utils.launchActivity(getActivity(), DashboardActivity.class);
                                getActivity().finish();
                            }

                            @Override
                            public void onFailure() {
                                if (getActivity() == null) {
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                                Utils.launchActivity(getActivity(), DashboardActivity.class);
                                getActivity().finish();
                            }
                        });

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), userAuthenticationDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    if (getActivity() == null) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    // The toast shows the RetrofitError's own message text.
                    Toast.makeText(getActivity(), retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @OnClick(R.id.forgot_pass)
    public void forgotPass(View v) {
        // Only posts the event; the screen change is left to subscribers of the bus.
        BusProvider.getInstance().post(AppStateEvents.REGISTRATION.FORGOT_PASS);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Fonts are set here, once the bound fields have already been filled by onCreateView.
        super.onActivityCreated(savedInstanceState);

        userName.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        password.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
    }

    @OnClick(R.id.sign_up)
    public void signUp(View view) {
        // Starts sign-up by posting the first registration step on the bus.
        BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP1);
    }
}
