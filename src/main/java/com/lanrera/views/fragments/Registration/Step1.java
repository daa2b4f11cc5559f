/*
 * Runs the first registration screen, where the user picks a country code and types a phone
 * number. Once the activity exists, it loads the country list from the REST service into the
 * spinner and starts a Branch session that may record a referrer id. Pressing verify builds a
 * registration request from the number, app version, referral id and device ids, then sends it. On
 * a success status it stores the returned identity and runs the splash update call. It then posts
 * a bus event chosen by the user's status and starts reading contacts. Each network callback first
 * checks that the fragment still has an activity, and the host is cast to RegistrationActivity to
 * show and hide the progress bar.
 */
package com.lanrera.views.fragments.Registration;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.constants.DeviceType;
import com.velvovex.ytt.common.dto.ContactNumberDTO;
import com.velvovex.ytt.common.dto.CountryCodeDTO;
import com.velvovex.ytt.common.dto.DeviceDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;
import com.velvovex.ytt.common.dto.UserContactListDTO;
import com.velvovex.ytt.common.dto.UserRegistrationDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.CountryCodeSpinnerAdapter;
import com.lanrera.models.listener.GetPhoneContactListener;
import com.lanrera.models.listener.ResponseListener;
import com.lanrera.models.task.GetPhoneContactTask;
import com.lanrera.models.task.StoreContactTask;
import com.lanrera.models.task.UpdateUserInfoBySplash;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.DeviceInfoUtils;
import com.lanrera.utils.Logging;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.YTTDebug;
import com.lanrera.utils.runtimepermission.RuntimePermissionHanlder;
import com.lanrera.views.activities.RegistrationActivity;
import com.cyrivex.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Step1 extends Fragment {

    @Bind(R.id.country_codes)
    Spinner countryCodes;

    @Bind(R.id.registration_phone_no)
    EditText userPhoneNo;
    /**
     * Reset at the start of every register call and set only when the phone field is blank; it is
     * not read outside that call.
     */
    private boolean errorBool = false;

    /**
     * Stays empty unless the Branch session reports a first-referring "referrerUserId". register
     * sends it only when it is not blank, parsing it as a Long.
     */
    private String referralUserId = "";
    Branch branch;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.register_step_one, container, false);
        // Binding must happen here, before onActivityCreated and register touch countryCodes and
        // userPhoneNo.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Reads the phone's contacts in a background task, and on success passes the list to
     * StoreContactTask for upload, using the activity current at callback time.
     */
    private void callfetchContactTask(){
        new GetPhoneContactTask(getActivity(), new GetPhoneContactListener() {
            @Override
            public void success(Context context, UserContactListDTO userContactListDTO) {
                StoreContactTask.getInstance().storeContactApiCall(getActivity(),userContactListDTO);
            }
        }).execute();
    }

    /**
     * When READ_CONTACTS is not yet granted, this only asks for the permission and returns without
     * starting the contact task.
     */
    private void fetchContact(){
        YTTDebug.isDebugAble("CALL CONTACT CREATE PROFILE");
        if (!RuntimePermissionHanlder.getInstance().isPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS)) {
            RuntimePermissionHanlder.getInstance().requestPermissions(getActivity(), Manifest.permission.READ_CONTACTS,
                    R.string.access_contact_explanation, 123);
        }else{
            callfetchContactTask();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner stays empty until this call succeeds. On failure nothing is set, so a later
        // register finds no selected item and shows "Something went wrong".
        YTTAppApplication.getInstance().getRestService().getCountryCodes(new Callback<List<CountryCodeDTO>>() {
            @Override
            public void success(List<CountryCodeDTO> countryCodeList, Response response) {
                CountryCodeSpinnerAdapter countryCodeSpinnerAdapter = new CountryCodeSpinnerAdapter(getActivity(),countryCodeList);
                countryCodes.setAdapter(countryCodeSpinnerAdapter);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        setTypeface();
        // A Branch session is started each time the activity is created, so referralUserId can be
        // filled in before or after the user taps verify.
        initBranchIO();
    }

    public void initBranchIO(){
      branch = Branch.getInstance();

        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                // On success the referral id is read from the first-referring params, not from the
                // current session's params. If the key is missing, JSONObject.getString throws
                // JSONException, which is caught, and referralUserId keeps its previous value.
                if (error == null) {
                    Logging.log( "branchio-referring", referringParams.toString());
                    Logging.log( "branchio-first", branch.getFirstReferringParams().toString());
                    try {
                        referralUserId = branch.getFirstReferringParams().getString("referrerUserId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Logging.log( "MyApp", error.getMessage());
                }

            }
        });
    }

    private void setTypeface(){
        userPhoneNo.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
    }

    @OnClick(R.id.verify_number)
    public void register(View v) {
        // Clearing the flag first means an earlier blank-number attempt does not block a retry.
        errorBool = false;
        // The check runs on the trimmed text, but the number stored further down is the untrimmed
        // text from the field.
        if(StringUtils.isBlank(userPhoneNo.getText().toString().trim())){
            userPhoneNo.setError("Please input your mobile number to receive OTP.");
            errorBool = true;
        }

        if(!errorBool){
            final UserRegistrationDTO userRegistrationDTO = new UserRegistrationDTO();
            //phone number value and country code
            ContactNumberDTO contactNumberDTO = new ContactNumberDTO();
            // getSelectedItem returns null when the country list never loaded or was empty, so the
            // request is not sent.
            CountryCodeDTO countryCodeDTO = (CountryCodeDTO)countryCodes.getSelectedItem();
            if (countryCodeDTO == null) {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }

            contactNumberDTO.setCountryCode(countryCodeDTO.getValue());
            contactNumberDTO.setValue(userPhoneNo.getText().toString());
            userRegistrationDTO.setContactNumberDTO(contactNumberDTO);

            //for version
            userRegistrationDTO.setAppVersion(DeviceInfoUtils.getVersionName());
            userRegistrationDTO.setAppVersionCode(DeviceInfoUtils.getVersionCode());

            // for referral user
            if(StringUtils.isNotBlank(referralUserId)) {
                // For example, a stored id of "48213" is sent as 48213L.
                userRegistrationDTO.setReferralId(Long.valueOf(referralUserId));
            }

            //Device id and Notification Id
            DeviceDTO deviceDTO = new DeviceDTO();
            // ANDROID_ID comes from Settings.Secure and identifies the device to the server.
            deviceDTO.setDeviceId(Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
            deviceDTO.setDeviceType(DeviceType.AD);
            // The notification id is included only when a non-blank GCM id has already been
            // stored; otherwise the device entry is sent without it.
            if(StringUtils.isNotBlank(IdentityManager.getGCMId(getActivity()))){
                deviceDTO.setDeviceNotificationId(IdentityManager.getGCMId(getActivity()));
            }
            userRegistrationDTO.setDeviceDTO(deviceDTO);


            userRegistrationDTO.setAppVersionCode(DeviceInfoUtils.getVersionCode());
            userRegistrationDTO.setAppVersion(DeviceInfoUtils.getVersionName());
            ((RegistrationActivity) getActivity()).showProgressBar();
            // The progress bar shown just above is hidden on every path that still has an attached
            // activity, except a success status routed through the splash call, where hiding waits
            // for that call to finish.
            YTTAppApplication.getInstance().getRestService().registerUser(userRegistrationDTO, new Callback<UserAuthenticationDTO>() {
                @Override
                public void success(final UserAuthenticationDTO userAuthenticationDTO, Response response) {
                    if (getActivity() == null) {
                        return;
                    }
                    // User info is cached whenever the response carries it, even when the status
                    // is not one of the success codes.
                    if (userAuthenticationDTO.getUserInfoDTO() != null) {
                        UserCacheManager.getInstance().cacheUserInfoDTO(userAuthenticationDTO.getUserInfoDTO(), getActivity().getApplicationContext());
                    }
                    // A new registration and a sign-in of an existing number are treated the same:
                    // both store credentials and continue to the splash call.
                    if (userAuthenticationDTO.getResponseStatusCodes().equals(ResponseStatusCodes.SUCCESSFUL_REGISTRATION) ||
                            userAuthenticationDTO.getResponseStatusCodes().equals(ResponseStatusCodes.SUCCESSFUL_SIGN_IN)) {
                         //registration success
                        IdentityManager.setAuthToken(userAuthenticationDTO.getAuthToken(), getActivity().getApplicationContext());
                        IdentityManager.setUserId(userAuthenticationDTO.getUserInfoDTO().getUserId(), getActivity().getApplicationContext());
                        IdentityManager.setName(userAuthenticationDTO.getUserInfoDTO().getName(), getActivity().getApplicationContext());
                        IdentityManager.setChatUsername(userAuthenticationDTO.getChatUserName(), getActivity().getApplicationContext());
                        IdentityManager.setChatPassword(userAuthenticationDTO.getChatPassword(), getActivity().getApplicationContext());
                        IdentityManager.setUserStatus(userAuthenticationDTO.getUserInfoDTO().getUserStatus().toString(), getActivity().getApplicationContext());

                        // Runs only after the identity values are stored. Its onSuccess picks the
                        // next screen from the user status returned by registration, and its
                        // onFailure always sends the user to the OTP screen.
                        UpdateUserInfoBySplash.getInstance().splashCall(getActivity(), new ResponseListener() {
                            @Override
                            public void onSuccess() {
                                if (getActivity() == null) {
                                    return;
                                }
                                ((RegistrationActivity) getActivity()).hideProgressBar();
                                // Only ACTIVE, OTP_NOT_VERIFIED and PROFILE_INCOMPLETE post an
                                // event. Any other status posts nothing and leaves the user on
                                // this screen.
                                switch(userAuthenticationDTO.getUserInfoDTO().getUserStatus()) {
                                case ACTIVE:{
                                    //DashBoard Screen
                                    BusProvider.getInstance().post(AppStateEvents.REGISTRATION.DASHBOARD);
                                    break;
                                }
                                case OTP_NOT_VERIFIED:{
                                    //Step 1 OTP screen
                                    BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP1_OTP);
                                    break;
                                }
                                case PROFILE_INCOMPLETE:{
                                    //profile details here
                                    BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP2);
                                    break;
                                }
                            }
                                // Contact fetching starts after the navigation event whatever the
                                // status was, including when no event was posted.
                                fetchContact();
                            }
                            @Override
                            public void onFailure() {
                                if (getActivity() == null) {
                                    return;
                                }
                                ((RegistrationActivity) getActivity()).hideProgressBar();
                                //Failure splash call. Redirect to Step 1 OTP
                                BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP1_OTP);
                            }
                        });
                    }else
                    {
                        ((RegistrationActivity) getActivity()).hideProgressBar();
                        // A status other than the two success codes shows the server's own user
                        // message and stays on this screen.
                        Toast.makeText(getActivity(), userAuthenticationDTO.getResponseStatusCodes().getUserMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((RegistrationActivity) getActivity()).hideProgressBar();
                    // A network or HTTP failure shows only a generic toast. The typed number is
                    // kept, so the user can tap verify again.
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
