/*
 * Collects a name and phone number and registers the user with the backend. onCreateView starts a
 * background thread that builds the default PairRegistration, creates the progress dialog and
 * keeps the hosting activity, which must be a LoginScreen. The sign-up click reads both fields and
 * asks for confirmation. Confirming saves the mobile number, shows a blocking spinner and creates
 * a Branch share link, and only then is the registration sent through the activity's REST service.
 * A successful response is posted on the Otto bus as AppStateEvents, which this fragment also
 * receives while resumed and answers by posting the registration object.
 */
package com.lanrera.views.fragments;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.pair.dtos.PairRegistration;
import com.velvovex.pair.dtos.PairServiceResponse;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.models.IdentityManager;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.UiUtils;
import com.lanrera.utils.UserRegistrationBuilder;
import com.lanrera.views.activities.LoginScreen;
import com.squareup.otto.Subscribe;
import com.cyrivex.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegistrationFragment extends Fragment  {

    @Bind(R.id.user_name)
    public EditText userName;

    @Bind(R.id.user_phone)
    public EditText userPhone;

    @Bind(R.id.signup)
    Button loginbutton;

    private String userNameStr;
    private String branchIOString;

    Typeface hankentypeFace;

    /**
     * Set in onCreateView; supplies the REST service and the toast context.
     */
    private LoginScreen parentActivity;


    /**
     * Written by the thread in setUserPairRegistartionBean and read later by the confirm step and
     * the link callback.
     */
    PairRegistration mPairRegistration;

    private String userPhoneNumber;

    private void setUserPairRegistartionBean() {
        // Builds the default registration off the main thread; nothing waits for it, so the field
        // is filled whenever the thread finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mPairRegistration = UserRegistrationBuilder.buildAndGetDefaultPairObject(getActivity());
            }
        }).start();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_one, container, false);
        ButterKnife.bind(this, view);
        setUserPairRegistartionBean();
        // Created here but shown only after confirmation; the registration and link callbacks
        // cancel it.
        progress = new ProgressDialog(getActivity());
        // The cast throws ClassCastException if another activity hosts this fragment.
        parentActivity = (LoginScreen) getActivity();
        hankentypeFace = AppTypeFaceUtils.getRobotoRegular(getActivity());
        setTypeFace();
        loginbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed and kept in fields because the confirm callback reads them
                // later.
                userNameStr = userName.getText().toString().trim();
                userPhoneNumber = userPhone.getText().toString().trim();
                launchConfirmDialog();
            }
        });
        return view;
    }


    private void setTypeFace() {
        // Fonts are applied only when a typeface was loaded; otherwise the layout defaults stay.
        if (hankentypeFace != null) {
            loginbutton.setTypeface(hankentypeFace);
            userPhone.setTypeface(hankentypeFace);
            userName.setTypeface(hankentypeFace);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The fragment receives bus events only between onResume and onPause, so a result posted
        // while it is paused is not answered by onSuccessFullSignIn.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);

    }



    private void initBranchIO() {
        // Both the canonical id and the referrerUserId metadata come from
        // IdentityManager.getMobile, which the confirm step has just set to the entered number.
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier(IdentityManager.getMobile(getActivity()))
                .setTitle("YouAndMe ")
                .setContentDescription("Invite your partner")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("referrerUserId", IdentityManager.getMobile(getActivity())); // passive data that can be retrieved later
        LinkProperties lp = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing");
        // The registration is sent only after a link has been created. If link creation fails,
        // the dialog is closed and nothing further runs here.
        buo.generateShortUrl(getActivity(), lp, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    progressMutex++;
                    if (progressMutex > 1) {
                    }
                    // The generated short URL is stored as the registration's referral link before
                    // the registration is sent.
                    mPairRegistration.setReferralLink(url);
                    //Register Call
                    parentActivity.getmRestService().registration(mPairRegistration, new Callback<PairServiceResponse>() {
                        @Override
                        public void success(PairServiceResponse pairServiceResponse, Response response) {
                             progress.cancel();
                             // The response codes are wrapped in AppStateEvents; if this fragment
                             // is resumed, onSuccessFullSignIn receives the event.
                             BusProvider.getInstance().post(new AppStateEvents(pairServiceResponse.getResponseStatusCodes()));
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (progress != null)
                                progress.cancel();
                            // After a failure the spinner is gone, so the user can press sign-up
                            // again; that repeats confirmation and creates a new link.
                            Toast.makeText(parentActivity, "Registration failed, please try again", Toast.LENGTH_LONG).show();

                        }
                    });

                } else {
                    progress.cancel();
                }
            }
        });
    }



    private int progressMutex = 0;


    ProgressDialog progress;

    /**
     * Answers any AppStateEvents, whatever its status codes, by posting the registration object
     * for other subscribers.
     */
    @Subscribe
    public void onSuccessFullSignIn(AppStateEvents appStateEvents) {
        BusProvider.getInstance().post(mPairRegistration);
    }

    private void launchConfirmDialog() {
        // The number is shown with a +91 prefix, but it is saved without that prefix.
        UiUtils.showConfirmMessage("Couple App", "We will be verifying the phone number: \n\n+91" + userPhoneNumber+"\n\n Is this OK, or would you like to edit the number",
                new Runnable() {
                    @Override
                    public void run() {
                        // Confirm path: the name goes into the registration, and the mobile is
                        // saved before initBranchIO reads it back. The non-cancelable dialog then
                        // blocks input until a callback cancels it.
                        mPairRegistration.setName(userNameStr);
                        IdentityManager.setMobile(userPhoneNumber, getActivity());
                        progress.setCancelable(false);
                        progress.setMessage("Registering");
                        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progress.setIndeterminate(true);
                        progress.show();
                        initBranchIO();

                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Edit path: nothing is sent, and focus returns to the phone field.
                        userPhone.requestFocus();

                    }
                }, getActivity());
    }


}
