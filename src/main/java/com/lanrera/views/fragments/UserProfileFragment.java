/*
 * Shows one user's profile as a list and lets the viewer verify contact channels and upload
 * documents. newInstance stores the viewer and viewed ids in the arguments, and onActivityCreated
 * reads them back and calls fetchUserInfo. The success callback of fetchUserInfo builds the
 * adapter, which reports row taps back through ProfileAction. Results come back through
 * onActivityResult, onAuthSuccess, onLinkedinVerified and the UploadedEvent delivered on the bus.
 * The verification, ID and DL paths all follow the same steps: replace mUserInfoDTO, cache it and
 * push it into the adapter. For that reason the adapter must exist before any of them run.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.SocialInfoResponseDTO;
import com.velvovex.ytt.common.dto.TokenDTO;
import com.velvovex.ytt.common.dto.UploadImageDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.customviews.CustomDialog;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.linkedin.LinkedInAuthActivity;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.adapters.UserProfileAdapter;
import com.lanrera.models.adapters.profile.view.holder.ProfileAction;
import com.lanrera.models.listener.SocialResponseListener;
import com.lanrera.models.task.CleverTapEventTask;
import com.lanrera.utils.Logging;
import com.lanrera.utils.YTTDebug;
import com.squareup.otto.Subscribe;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserProfileFragment extends Fragment {
    /**
     * Id of the profile being viewed. It equals fromId when users open their own profile.
     */
    Long toId;
    /**
     * Id of the viewing user, sent together with toId on the profile request.
     */
    Long fromId;
    /**
     * Latest profile from the server. Each verification, ID or DL result replaces it before it is
     * cached and handed to the adapter.
     */
    private UserInfoDTO mUserInfoDTO;
    /**
     * Created only in setInitIdsEvent after the profile request succeeds, so it stays null until
     * then.
     */
    UserProfileAdapter userProfileAdapter;
    private boolean isEditable = false;

    public UserProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both ids in the arguments so they survive the system recreating the fragment. putLong
     * unboxes them, so neither argument may be null.
     */
    public static UserProfileFragment newInstance(Long fromId, Long toId) {
        YTTDebug.isDebugAble("fromId" + fromId);
        YTTDebug.isDebugAble("toId" + toId);
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putLong("fromId", fromId);
        args.putLong("toId", toId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both view fields are filled by ButterKnife.bind in onCreateView from the
     * fragment_user_profile layout.
     */
    @Bind(R.id.userProfileRecyclerView)
    RecyclerView userProfileRecyclerView;
    @Bind(R.id.circularProgressView)
    CircularProgressView circularProgressView;

    /**
     * Forwards every result to the adapter unfiltered, so the adapter decides which request codes
     * it handles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        userProfileAdapter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bus registration lasts from attach to detach, matching the unregister in onDetach. The host
     * is also asked to show its back button.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        BusProvider.getInstance().register(this);
        BusProvider.getInstance().post(new AppStateEvents.ShowHideBackButton(true));
    }

    /**
     * Applies a verification response in a fixed order. It takes the returned profile, caches it,
     * refreshes the adapter and then shows the server's display message.
     */
    public void onLinkedinVerified(SocialInfoResponseDTO socialInfoResponseDTO) {
        mUserInfoDTO = socialInfoResponseDTO.getUserInfoDTO();
        UserCacheManager.getInstance().cacheUserInfoDTO(mUserInfoDTO, getActivity());
        userProfileAdapter.userProfileDtoNotify(mUserInfoDTO);
        CustomDialog.notify(getActivity(), socialInfoResponseDTO.getDisplayMessage());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Pushes one analytics event that tells own-profile views apart from other-profile views, then
     * requests the profile for the fromId and toId pair.
     */
    private void fetchUserInfo() {
        YTTDebug.isDebugAble("#### USER PROFILE fromId" + fromId);
        YTTDebug.isDebugAble("#### USER PROFILE toId" + toId);
        // Compares unboxed values because == on two Long objects compares references. For example,
        // two Longs holding 1000 are usually distinct objects and would not match.
        if (fromId.longValue() == toId.longValue()) {
            CleverTapEventTask
                    .geCleverTapEventTask()
                    .getCleverTapInstance(getActivity()).event.push("MY_PROFILE_CLICKED");
        } else {
            CleverTapEventTask
                    .geCleverTapEventTask()
                    .getCleverTapInstance(getActivity()).event.push("OTHER_PROFILE_CLICKED");
        }

        // The adapter and list are set up only from this success callback, so no rows appear until
        // it returns. A failure is told.
        YTTAppApplication.getInstance()
                .getRestService()
                .getUserInfoById(fromId, toId, new Callback<UserInfoDTO>() {
                    @Override
                    public void success(UserInfoDTO userInfoDTO, Response response) {
                        // Stored before setInitIdsEvent, which reads its editable flag and passes
                        // it to the adapter.
                        mUserInfoDTO = userInfoDTO;
                        setInitIdsEvent();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The fragment may already be detached when the request fails, and then
                        // there is no context for the toast.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), ResponseStatusCodes.DEFAULT_ERROR_MESSAGE.getUserMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts hidden because the initial profile load does not show the spinner.
        circularProgressView.setVisibility(View.GONE);
        // getLong returns 0 for a missing key, for example when the fragment was created without
        // newInstance.
        fromId = getArguments().getLong("fromId");
        toId = getArguments().getLong("toId");
        BusProvider.getInstance().post(new AppStateEvents.SetHeaderText(getResources().getString(R.string.h_profile)));
        fetchUserInfo();
    }

    /**
     * Builds the adapter from the loaded profile and attaches it to the list with a vertical
     * linear layout and the default animator. The adapter shares the fragment's spinner. Its
     * ProfileAction routes taps: ID, Facebook, DL and picture taps become bus events, LinkedIn
     * starts its auth activity, and email runs a dialog chain here.
     */
    private void setInitIdsEvent() {
        isEditable = mUserInfoDTO.getIsEditable();
        userProfileAdapter = new UserProfileAdapter(mUserInfoDTO,
                getActivity(),
                circularProgressView,
                new ProfileAction() {
                    @Override
                    public void onUserIdentityUpdate() {
                        userIdUploadEvent();
                    }

                    @Override
                    public void onProfileFacebook() {
                        fbLoginEvent();
                    }

                    @Override
                    public void onProfileLinkedIn() {
                        // Started from the activity rather than the fragment, so the result for
                        // request code 1 is delivered to the activity's onActivityResult.
                        Intent linkedInIntent = new Intent(getActivity(), LinkedInAuthActivity.class);
                        getActivity().startActivityForResult(linkedInIntent, 1);
                    }

                    @Override
                    public void onProfileEmail() {
                        // Runs two dialogs in sequence: first with (true, false), then, once that
                        // succeeds, with (false, true). Only the second result updates the
                        // profile.
                        CustomDialog.getInstance().showVerification(getActivity(), true, false, circularProgressView, new SocialResponseListener() {
                            @Override
                            public void onSuccess(SocialInfoResponseDTO socialInfoResponseDTO) {
                                CustomDialog.getInstance().showVerification(getActivity(), false, true, circularProgressView, new SocialResponseListener() {
                                    @Override
                                    public void onSuccess(SocialInfoResponseDTO socialInfoResponseDTO) {
                                        mUserInfoDTO = socialInfoResponseDTO.getUserInfoDTO();
                                        UserCacheManager.getInstance().cacheUserInfoDTO(mUserInfoDTO, getActivity());
                                        userProfileAdapter.userProfileDtoNotify(mUserInfoDTO);
                                        CustomDialog.notify(getActivity(), socialInfoResponseDTO.getDisplayMessage());
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onDrivingLicense() {
                        userDLUploadEvent();
                    }

                    @Override
                    public void onProfilePic() {
                        BusProvider.getInstance().post(AppStateEvents.USER_PROFILE_EVENTS.PROFILE_PIC);
                    }
                });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        userProfileRecyclerView.setLayoutManager(mLayoutManager);
        userProfileRecyclerView.setItemAnimator(new DefaultItemAnimator());
        userProfileRecyclerView.setAdapter(userProfileAdapter);
    }

    /**
     * Each of these helpers posts one USER_PROFILE_EVENTS constant on the bus and does no other
     * work.
     */
    private void userDLUploadEvent() {
        BusProvider.getInstance().post(AppStateEvents.USER_PROFILE_EVENTS.DL);
    }

    private void userIdUploadEvent() {
        BusProvider.getInstance().post(AppStateEvents.USER_PROFILE_EVENTS.USER_ID);
    }

    private void fbLoginEvent() {
        BusProvider.getInstance().post(AppStateEvents.USER_PROFILE_EVENTS.FB);
    }

    /**
     * Exchanges a Facebook access token for an updated profile. It shows the spinner and sends the
     * token inside a TokenDTO. On success the result is applied in the same steps as the other
     * verification flows. On failure the spinner is hidden and the user sees no message.
     */
    public void onAuthSuccess(String authToken) {
        circularProgressView.setVisibility(View.VISIBLE);
        TokenDTO tokenDTO = new TokenDTO();
        tokenDTO.setAccessToken(authToken);
        ((YTTAppApplication) getActivity()
                .getApplicationContext())
                .getRestService()
                .validateFacebookUserProfile(tokenDTO, new Callback<SocialInfoResponseDTO>() {
                    @Override
                    public void success(SocialInfoResponseDTO socialInfoResponseDTO, Response response) {
                        circularProgressView.setVisibility(View.GONE);
                        mUserInfoDTO = socialInfoResponseDTO.getUserInfoDTO();
                        UserCacheManager.getInstance().cacheUserInfoDTO(mUserInfoDTO, getActivity());
                        userProfileAdapter.userProfileDtoNotify(mUserInfoDTO);
                        CustomDialog.notify(getActivity(), socialInfoResponseDTO.getDisplayMessage());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        circularProgressView.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Handles upload results from the bus. Unless the type is ERROR, it saves the uploaded image
     * URL with a call chosen by type: USER_DP goes to saveProfilePic, USER_ID to saveIdProof and
     * DL to uploadDL. Other types are ignored.
     */
    @Subscribe
    public void imageUploadedEventResult(AppStateEvents.UploadedEvent event) {
        if (!event.getType().equals(AppStateEvents.UPLOAD_TYPE.ERROR)) {
            Logging.log(event.getServerUrl());
            if (event.getType().equals(AppStateEvents.UPLOAD_TYPE.USER_DP)) {
                // Null-checked because bus events can arrive while the view is not bound.
                if (circularProgressView != null) {
                    circularProgressView.setVisibility(View.VISIBLE);
                }
                UploadImageDTO imageDTO = new UploadImageDTO();
                imageDTO.setImageUrl(event.getServerUrl());
                YTTAppApplication.getInstance().getRestService().saveProfilePic(imageDTO, new Callback<UserInfoDTO>() {
                    @Override
                    public void success(UserInfoDTO userInfoDTO, Response response) {
                        circularProgressView.setVisibility(View.GONE);
                        // Caches the returned profile with the application context. Unlike the ID
                        // and DL branches, it neither replaces mUserInfoDTO nor refreshes the
                        // adapter.
                        UserCacheManager.getInstance().cacheUserInfoDTO(userInfoDTO, YTTAppApplication.getInstance());
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Profile Pic Uploaded successfully", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        circularProgressView.setVisibility(View.GONE);
                    }
                });
            } else if (event.getType().equals(AppStateEvents.UPLOAD_TYPE.USER_ID)) {
                if (circularProgressView != null) {
                    circularProgressView.setVisibility(View.VISIBLE);
                }
                UploadImageDTO imageDTO = new UploadImageDTO();
                imageDTO.setImageUrl(event.getServerUrl());
                YTTAppApplication.getInstance().getRestService().saveIdProof(imageDTO, new Callback<UserInfoDTO>() {
                    @Override
                    public void success(UserInfoDTO userInfoDTO, Response response) {
                        circularProgressView.setVisibility(View.GONE);
                        mUserInfoDTO = userInfoDTO;
                        UserCacheManager.getInstance().cacheUserInfoDTO(mUserInfoDTO, getActivity());
                        userProfileAdapter.userProfileDtoNotify(mUserInfoDTO);
                        // The message here comes from the returned profile itself, not from a
                        // wrapping response as in the verification flows.
                        CustomDialog.notify(getActivity(), mUserInfoDTO.getDisplayMessage());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        circularProgressView.setVisibility(View.GONE);
                    }
                });

            } else if (event.getType().equals(AppStateEvents.UPLOAD_TYPE.DL)) {
                if (circularProgressView != null) {
                    circularProgressView.setVisibility(View.VISIBLE);
                }
                UploadImageDTO imageDTO = new UploadImageDTO();
                imageDTO.setImageUrl(event.getServerUrl());
                YTTAppApplication.getInstance().getRestService().uploadDL(imageDTO, new Callback<UserInfoDTO>() {
                    @Override
                    public void success(UserInfoDTO userInfoDTO, Response response) {
                        circularProgressView.setVisibility(View.GONE);
                        mUserInfoDTO = userInfoDTO;
                        UserCacheManager.getInstance().cacheUserInfoDTO(mUserInfoDTO, getActivity());
                        userProfileAdapter.userProfileDtoNotify(mUserInfoDTO);
                        CustomDialog.notify(getActivity(), mUserInfoDTO.getDisplayMessage());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        circularProgressView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

}
