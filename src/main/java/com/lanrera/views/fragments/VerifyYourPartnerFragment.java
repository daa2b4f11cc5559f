/*
 * Screen that invites a partner by phone number. On verify, the trimmed number is checked by
 * ValidationUtils and, when it is valid and the hosting LoginScreen has a REST service, sent as a
 * TypedString to invitePartner. Success caches the response and opens HomeActivity, and failure
 * shows the error message. It extends the framework android.app.Fragment, so its back button pops
 * the activity's framework back stack.
 */
package com.lanrera.views.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.pair.dtos.PairRegistration;
import com.velvovex.pair.dtos.PairServiceResponse;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.utils.Utils;
import com.lanrera.utils.ValidationUtils;
import com.lanrera.views.activities.HomeActivity;
import com.lanrera.views.activities.LoginScreen;
import com.lanrera.views.widgets.CustomEdit;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

public class VerifyYourPartnerFragment extends Fragment {

    @Bind(R.id.invite_phone)
    CustomEdit invitePhone;

    private PairRegistration pairRegistration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.verify_partner, container, false);
        ButterKnife.bind(this, v);
        pairRegistration = new PairRegistration();
        return v;
    }

    @OnClick(R.id.verify_button)
    public void verifyAndContinue(View view) {

        // The host must be a LoginScreen; the cast throws for any other activity.
        final LoginScreen mActivity = (LoginScreen) getActivity();

        String userPhoneNumber = invitePhone.getText().toString().trim();

        // An invalid number or a null REST service ends the click with no message and no request.
        if (ValidationUtils.isValidPhone(userPhoneNumber)) {
            if (mActivity.getmRestService() != null) {
                mActivity.getmRestService().invitePartner(new TypedString(userPhoneNumber), new Callback<PairServiceResponse>() {
                    @Override
                    public void success(PairServiceResponse pairServiceResponse, Response response) {

                        // The response is cached before HomeActivity launches, so the next screen
                        // can read it from UserCacheManager.
                        UserCacheManager.getInstance().cachePairServiceResponse(pairServiceResponse, getActivity());

                        // HomeActivity opens only once the invite has succeeded.
                        Utils.launchActivity(mActivity, HomeActivity.class, -1, null);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Toast.makeText(mActivity, retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested first because the soft keyboard is shown for the focused field;
        // SHOW_IMPLICIT only asks for it and does not force it.
        invitePhone.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(invitePhone, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.back_otp)
    public void onBackPressed(View view) {
        // Uses the activity's framework FragmentManager, which holds this android.app.Fragment,
        // rather than a support one.
        getActivity().getFragmentManager().popBackStack();
    }
}
