/*
 * Runs the main signed-in screen: a navigation drawer plus one fragment container,
 * container_dashboard, whose content changes with drawer taps, launch extras and Otto bus events.
 * onCreate binds views and injects RestService, then setInitIdsEvent picks the first fragment,
 * builds the drawer list and wires the turn-meter toggle; launch extras may then open the profile
 * or miles screens. The activity is registered on the bus only from onStart to onStop, so its
 * @Subscribe methods react only while it is started. ID, DL and profile images go through a chain
 * that shares the action, actionReqCode and static Uri fields: a chooser dialog, a permission
 * check or request, the camera or gallery, a square crop, then compression and upload with
 * ImageFileUploadTask. Facebook, LinkedIn and profile-picture results are handed to the fragment
 * in the container, which must then be a UserProfileFragment.
 */
package com.lanrera.views.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.velvovex.ytt.common.constants.CommuterType;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.SocialInfoResponseDTO;
import com.velvovex.ytt.common.dto.TokenDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.chat.YTTRideAction;
import com.lanrera.customviews.CustomDialog;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.NavDrawerListAdapter;
import com.lanrera.models.chat.ChatSocketManager;
import com.lanrera.models.custombean.UserDrawableAction;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.listener.OnDialogUserVerify;
import com.lanrera.models.listener.ResponseStatusCodesListener;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.models.task.UpdateDriverLocationTask;
import com.lanrera.models.task.WithDrawRideTask;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.YTTConstants;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.FileUtils;
import com.lanrera.utils.ImageFileUploadTask;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.UiUtils;
import com.lanrera.utils.Utils;
import com.lanrera.utils.YTTDebug;
import com.lanrera.utils.runtimepermission.RuntimePermissionHanlder;
import com.lanrera.views.fragments.AddNewPickAndDropPointFragment;
import com.lanrera.views.fragments.AddVehicleFragmentI;
import com.lanrera.views.fragments.AddVehicleFragmentII;
import com.lanrera.views.fragments.DashboardFragment;
import com.lanrera.views.fragments.FavouritePoint;
import com.lanrera.views.fragments.GetDriverFragment;
import com.lanrera.views.fragments.MyMilesFragment;
import com.lanrera.views.fragments.SuggestionFragment;
import com.lanrera.views.fragments.UserProfileFragment;
import com.lanrera.views.fragments.UserVehicles;
import com.lanrera.views.widgets.RecyclerItemClickListener;
import com.soundcloud.android.crop.Crop;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Dashboard activity
 */
public class DashboardActivity extends BaseActivity
        implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {


    /**
     * Set in onCreate to this activity's support FragmentManager. Being static, it holds the
     * manager of whichever instance was created last, and being public, other classes can read it
     * without a reference to the activity.
     */
    public static FragmentManager fragmentManager;

    /**
     * Output Uri chosen by openCamera before the camera app starts; onActivityResult later uses it
     * as the crop source for camera results. Being static, one value is shared by all instances
     * and outlives this object.
     */
    public static Uri imageFromCamera = null;
    /**
     * Destination of the square crop. onActivityResult sets it just before starting Crop and reads
     * it again when the crop result arrives, then compresses that file for upload.
     */
    public static Uri imageFromCameraCropUri = null;
    /**
     * Checked means this user is registered as a driver. setUserProfileNavigatorData and
     * onMenuIcon copy IdentityManager.isDriverRegistered into it, and the turn-on callbacks
     * uncheck it whenever the server does not register the user.
     */
    @Bind(R.id.turnMeterToggleButton)
    ToggleButton turnMeterToggleButton;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.imgActionDrawable)
    ImageView imgActionDrawable;
    /**
     * Public, unlike the other bound views. It shows the drawer avatar, loaded by Picasso from the
     * profile picture URL or replaced by a letter tile built from the name.
     */
    @Bind(R.id.imgUserSlider)
    public CircleImageView imgUserSlider;
    @Bind(R.id.imgEditProfile)
    ImageView imgEditProfile;
    @Bind(R.id.img_back_btn)
    ImageView backButton;
    @Bind(R.id.drawerRl)
    RelativeLayout drawerRl;
    @Bind(R.id.navOptionRecyclerView)
    RecyclerView navOptionRecyclerView;
    @Bind(R.id.txtUserName)
    TextView txtUserName;
    @Bind(R.id.txtUserDagination)
    TextView txtUserDagination;
    @Bind(R.id.txtWalletHint)
    TextView txtWalletHint;
    @Bind(R.id.txtTurnMeterOnHint)
    TextView txtTurnMeterOnHint;
    @Bind(R.id.txtWalletAmount)
    TextView txtWalletAmount;
    @Bind(R.id.txtViewWallet)
    TextView txtViewWallet;
    @Bind(R.id.headerTxt)
    TextView headerTxt;
    @Bind(R.id.help)
    ImageView helpImageView;
    /**
     * Drawer rows built by setNavigationDrawable. Each row's index is the position that
     * navigationAction switches on.
     */
    private List<UserDrawableAction> userDrawableAction;
    /**
     * Titles from R.array.nav_drawer_items. setNavigationDrawable reads indexes 0 to 6, so the
     * array needs at least seven entries.
     */
    private String[] navMenuTitles;
    /**
     * Icon ids from R.array.nav_drawer_icons. It is recycled at the end of setNavigationDrawable
     * and must not be read after that.
     */
    private TypedArray navMenuIcons;
    private UserInfoDTO userInfoDTO;
    /**
     * Taken from the ride_action extra in onCreate; OpenOfferedRideActivity forwards it only when
     * it is non-null.
     */
    private YTTRideAction yttRideAction;
    /**
     * Armed by the first back press while GetDriverFragment is current and cleared by the second
     * press, which is the one that actually goes back.
     */
    private boolean getDriverBackPressFlag = false;
    /**
     * Filled by YTTAppApplication.component(this).inject(this) in onCreate. onLinkedIn calls it,
     * so that method must not run before injection.
     */
    @Inject
    RestService mRestService;

    /**
     * Tapping this row or txtViewWallet launches CoupleCreditActivity through onClick.
     */
    @Bind(R.id.wallet_layout)
    LinearLayout walletLayout;

    /**
     * Hidden in setInitIdsEvent. onLinkedIn shows it while its request runs, and
     * ImageFileUploadTask receives it for the upload flows.
     */
    @Bind(R.id.circularProgressView)
    CircularProgressView circularProgressView;

    /* Facebook Login Related*/
    private CallbackManager callbackManager;


    @Override
    protected void onStart() {
        super.onStart();
        // Registration here pairs with unregister in onStop. Events posted while the activity is
        // stopped therefore never reach its @Subscribe methods, including the permission and
        // profile events that drive uploads.
        BusProvider.getInstance().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts OfferedRideActivity with NEW_TASK and SINGLE_TOP, passing bookingId and partnerId,
     * then finishes this activity so it is no longer on the back stack.
     */
    public void OpenOfferedRideActivity(Long bookingId, Long partnerId) {
        Intent offeredRideIntent = new Intent(this, OfferedRideActivity.class);
        offeredRideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        offeredRideIntent.putExtra("bookingId", bookingId);
        offeredRideIntent.putExtra("partnerId", partnerId);
        // The ride_action extra is added only when onCreate received one, so the next screen sees
        // it only on that path.
        if (yttRideAction != null)
            offeredRideIntent.putExtra("ride_action", yttRideAction);
        startActivity(offeredRideIntent);
        finish();
    }

    /**
     * Replaces the container with AddNewPickAndDropPointFragment, passing isMyMiles in its
     * arguments under the key "isMyMiles"; the class name serves as the fragment tag.
     */
    public void addRidePickAndDropFragment(boolean isMyMiles) {
        Fragment fragment = new AddNewPickAndDropPointFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMyMiles", isMyMiles);
        fragment.setArguments(bundle);
        replaceFragment(R.id.container_dashboard, fragment, AddNewPickAndDropPointFragment.class.getName(), null);
    }

    /**
     * onCreate calls this for RIDER commuters. onBackPressed gives GetDriverFragment a two-press
     * exit and a ride withdrawal call.
     */
    public void addDriverFragment() {
        replaceFragment(R.id.container_dashboard, new GetDriverFragment(), GetDriverFragment.class.getName(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order in onCreate matters. Views are bound before setInitIdsEvent and
        // setUserProfileNavigatorData touch them, the Facebook SDK is initialised before its
        // CallbackManager is created, and launch extras are applied last so they can replace the
        // first fragment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        // The ChatSocketManager is built with this activity, and no reference to it is kept here.
        new ChatSocketManager(this);
        DashboardActivity.fragmentManager = getSupportFragmentManager();
        Bundle extraData = getIntent().getExtras();
        // The ride action is read only when the key is present. A present key with a null value
        // leaves yttRideAction null and skips handleRideAction.
        if (extraData != null && extraData.containsKey("ride_action")) {
            yttRideAction = (YTTRideAction) extraData.getSerializable("ride_action");
            if (yttRideAction != null)
                handleRideAction();
        }
        // fbLogin registers its login callback on this CallbackManager, and onActivityResult
        // passes every result into it, so the manager must exist before either runs.
        FacebookSdk.sdkInitialize(getApplicationContext());
        this.callbackManager = CallbackManager.Factory.create();
        // Injection sets mRestService; nothing earlier in onCreate uses it.
        YTTAppApplication.component(this).inject(this);
        Utils.setStatusBar(this);
        // setInitIdsEvent adds the first fragment, which the extras handled below may replace.
        setInitIdsEvent();
        setUserProfileNavigatorData();
        Bundle bundle = getIntent().getExtras();
        // Only a RIDER commuter type swaps in GetDriverFragment. Any other type, or no extra at
        // all, keeps the fragment chosen by setInitIdsEvent.
        if (bundle != null && bundle.containsKey("commuter_type")) {
            CommuterType commuterType = (CommuterType) bundle.getSerializable("commuter_type");
            if (commuterType != null && commuterType.equals(CommuterType.RIDER))
                addDriverFragment();
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Both ids passed to openUserProfile are the signed-in user's own id. Extras are
            // applied in order, so if openMyMiles is also set, the miles step runs after the
            // profile and, on its fragment path, replaces it.
            boolean openUserProfile = intent.getBooleanExtra("openUserProfile", false);
            if (openUserProfile)
                openUserProfile(IdentityManager.getUserId(this), IdentityManager.getUserId(this));
            boolean openMyMiles = intent.getBooleanExtra("openMyMiles", false);
            boolean openRedeemFrag = intent.getBooleanExtra("is_from_my_miles_meter", false);

            if (openMyMiles) {
                // When IdentityManager.getMyMilesStart is true, MyMilesMeterActivity starts on top
                // and the container is left as it is. Otherwise MyMilesFragment is shown, with
                // is_from_my_miles_meter set in its arguments only when the launch intent carried
                // it as true.
                if (IdentityManager.getMyMilesStart(this)) {
                    Intent myMilesMeterIntent = new Intent(this, MyMilesMeterActivity.class);
                    startActivity(myMilesMeterIntent);
                } else {
                    Bundle redeemBundle = new Bundle();
                    if (openRedeemFrag) redeemBundle.putBoolean("is_from_my_miles_meter", true);
                    Fragment fragment = new MyMilesFragment();
                    fragment.setArguments(redeemBundle);
                    replaceFragment(R.id.container_dashboard, fragment, MyMilesFragment.class.getName(), null);
                }
            }
        }
    }

    /**
     * Hides the view passed in with GONE, so it also gives up its layout space. The public (View)
     * signature suits a layout onClick attribute.
     */
    public void hideHelp(View view) {
        view.setVisibility(View.GONE);
    }

    private void handleRideAction() {
        switch (yttRideAction.getRideAction()) {
            default:
                break;
        }
    }


    /**
     * Prepares the screen once per onCreate. It hides the progress view, adds the first fragment,
     * builds the drawer list, sets fonts and click listeners, and installs the turn-meter toggle
     * handler.
     */
    private void setInitIdsEvent() {
        circularProgressView.setVisibility(View.GONE);
        userInfoDTO = UserCacheManager.getInstance().getCachedUserInfoDTO(this);
        // Worked cases: with no cached user the else branch runs and DashboardFragment is shown. A
        // cached user whose favourite point list is empty gets FavouritePoint instead, and a user
        // with points gets DashboardFragment.
        if (userInfoDTO != null && userInfoDTO.getFavoritePathPoints().isEmpty()) {
            addFragment(R.id.container_dashboard, new FavouritePoint(), FavouritePoint.class.getName());
        } else {
            addFragment(R.id.container_dashboard, new DashboardFragment(), DashboardFragment.class.getName());
            // setShowHelp(false) is called in the same step that makes the help image visible.
            // GOTO_HOME in userProfileEvents repeats this same check.
            if (IdentityManager.showHelp(this)) {
                helpImageView.setVisibility(View.VISIBLE);
                IdentityManager.setShowHelp(false, this);
            } else {
                helpImageView.setVisibility(View.GONE);
            }
        }
        setNavigationDrawable();
        headerTxt.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        txtUserName.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        txtUserDagination.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtWalletHint.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        txtTurnMeterOnHint.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        txtWalletAmount.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        txtViewWallet.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        // This activity is the click listener for these six views, and onClick tells them apart by
        // view id.
        imgActionDrawable.setOnClickListener(this);
        backButton.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        txtViewWallet.setOnClickListener(this);
        imgUserSlider.setOnClickListener(this);
        imgEditProfile.setOnClickListener(this);

        turnMeterToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked() already returns the new state, because a ToggleButton flips itself
                // before its click listener runs. Checked therefore means the user asked to turn
                // the meter on.
                YTTDebug.isDebugAble("TURN METER >> " + turnMeterToggleButton.isChecked());
                // Turning on is a two-step asynchronous chain: fetch a coordinate, then ask the
                // server. The toggle is moved back to off when the request is rejected or fails.
                if (turnMeterToggleButton.isChecked()) {
                    // mark current user as driver
                    TurnMeterTask.getInstance().getCoordinate(DashboardActivity.this, new CoordinateDataListener() {
                        @Override
                        public void getCoordinate(double lat, double lon) {
                            // The timestamp is taken when the coordinate arrives, not when the
                            // toggle was pressed. On success the final coordinateDTO is reused to
                            // save the last driver position.
                            final CoordinateDTO coordinateDTO = new CoordinateDTO(lat, lon, System.currentTimeMillis());
                            TurnMeterTask.getInstance().turnMeterOn(DashboardActivity.this, coordinateDTO,
                                    new ResponseStatusCodesListener() {
                                        @Override
                                        public void onSuccess(ResponseStatusCodes responseStatusCodes) {
                                            // Status codes without a case here leave the toggle
                                            // checked and show nothing.
                                            switch (responseStatusCodes) {
                                                // A missing favourite point and a missing vehicle
                                                // both block the meter: the server's user message is
                                                // shown and the toggle is reset.
                                                case NO_FAVORITE_POINT_ADDED:
                                                    CustomDialog.notify(DashboardActivity.this, responseStatusCodes.getUserMessage());
                                                    turnMeterToggleButton.setChecked(false);
                                                    break;
                                                case NO_VEHICLE_FOUND:
                                                    CustomDialog.notify(DashboardActivity.this, responseStatusCodes.getUserMessage());
                                                    turnMeterToggleButton.setChecked(false);
                                                    break;
                                                case WITH_DRAW_EXISTING_RIDE:
                                                    // On confirm, the existing ride is withdrawn and the
                                                    // toggle is unchecked. On cancel, the toggle is
                                                    // unchecked as well, since the meter was not turned on.
                                                    CustomDialog.userVerifyEvent(DashboardActivity.this,
                                                            getResources().getString(R.string.withdraw_ride_error),
                                                            new OnDialogUserVerify() {
                                                                @Override
                                                                public void onConfirmClick() {
                                                                    WithDrawRideTask.getInstance().withdrawRide(DashboardActivity.this, new ResponseStatusCodesListener() {
                                                                        @Override
                                                                        public void onSuccess(ResponseStatusCodes responseStatusCodes) {
                                                                            turnMeterToggleButton.setChecked(false);
                                                                        }

                                                                        @Override
                                                                        public void onFailure() {
                                                                            turnMeterToggleButton.setChecked(false);
                                                                        }
                                                                    });
                                                                }

                                                                @Override
                                                                public void onCancelClick() {
                                                                    turnMeterToggleButton.setChecked(false);
                                                                }
                                                            });
                                                    break;
                                                case DRIVER_CREATED_SUCCESSFULLY:
                                                    //send driver location to update active driver in server
                                                    IdentityManager.setDriverRegistered(true, DashboardActivity.this);
                                                    IdentityManager.saveLastUpdatedDriverLat(coordinateDTO.getLat(), DashboardActivity.this);
                                                    IdentityManager.saveLastUpdatedDriverLong(coordinateDTO.getLon(), DashboardActivity.this);
                                                    UpdateDriverLocationTask.getUpdateDriverLocationTask().startService();
                                                    CustomDialog.notify(DashboardActivity.this, getResources().getString(R.string.successful_mark_driver));
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            // Any failure of the turn-on request unchecks the
                                            // toggle, so it is not left on after a failed request.
                                            turnMeterToggleButton.setChecked(false);
                                        }
                                    });
                        }
                    });
                } else {
                    // turn off meter
                    TurnMeterTask.getInstance().turnMeterOf(DashboardActivity.this, new ResponseStatusCodesListener() {
                        @Override
                        public void onSuccess(ResponseStatusCodes responseStatusCodes) {
                            // Turning off changes local state only on success, where the driver
                            // flag is cleared and location updates stop. On failure nothing is
                            // touched, so the toggle reads off while isDriverRegistered stays
                            // true, until onMenuIcon or setUserProfileNavigatorData copies the
                            // flag back.
                            IdentityManager.setDriverRegistered(false, DashboardActivity.this);
                            UpdateDriverLocationTask.getUpdateDriverLocationTask().endService();
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
            }
        });
    }

    /**
     * The back and menu icons share one slot; this method and showBackImageButton each make
     * exactly one of the two visible.
     */
    public void showMenuImageButton() {
        backButton.setVisibility(View.GONE);
        imgActionDrawable.setVisibility(View.VISIBLE);
    }

    public void showBackImageButton() {
        backButton.setVisibility(View.VISIBLE);
        imgActionDrawable.setVisibility(View.GONE);
    }


    /**
     * Flips the slot based on the back button alone. GONE switches to back, and any other state,
     * including INVISIBLE, switches to menu.
     */
    private void toggleBackAndMenuImage() {
        if (backButton.getVisibility() == View.GONE) {
            backButton.setVisibility(View.VISIBLE);
            imgActionDrawable.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.GONE);
            imgActionDrawable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the drawer header from the cached user info, reading the cache again for each
     * field. Blank fields leave the previous text in place. The shown name comes from
     * IdentityManager.getName, while the DTO's name only decides whether to set it. With no cached
     * user, only the toggle is updated.
     */
    private void setUserProfileNavigatorData() {
        if (UserCacheManager.getInstance().getCachedUserInfoDTO(this) != null) {
            if (StringUtils.isNotBlank(UserCacheManager.getInstance().getCachedUserInfoDTO(this).getName())) {
                txtUserName.setText(IdentityManager.getName(this));
            }
            if (StringUtils.isNotBlank(UserCacheManager.getInstance().getCachedUserInfoDTO(this).getUserCategoryDTO().getName())) {
                txtUserDagination.setText(UserCacheManager.getInstance().getCachedUserInfoDTO(this).getUserCategoryDTO().getName());
            }
            // A non-blank picture URL is loaded by Picasso; otherwise a letter tile bitmap is
            // drawn from the user's name.
            if (StringUtils.isNotBlank(UserCacheManager.getInstance().getCachedUserInfoDTO(this).getProfilePic())) {
                Picasso.with(this).load(UserCacheManager.getInstance().getCachedUserInfoDTO(this).getProfilePic()).into(imgUserSlider);
            } else {
                Bitmap tileBitmap = Utils.getLetterTileBitmap(this, UserCacheManager.getInstance().getCachedUserInfoDTO(this).getName());
                imgUserSlider.setImageBitmap(tileBitmap);
            }
        }
        turnMeterToggleButton.setChecked(IdentityManager.isDriverRegistered(this));
        // The balance is printed through intValue, so a balance of 250 shows as "250 Credits", and
        // for a decimal type any fraction is dropped. A null balance leaves the old text.
        if (UserCacheManager.getInstance().getCachedUserInfoDTO(this) != null
                && UserCacheManager.getInstance().getCachedUserInfoDTO(this).getWalletBalance() != null)
            txtWalletAmount.setText(String.format("%s Credits", UserCacheManager.getInstance().getCachedUserInfoDTO(this).getWalletBalance().intValue()));
    }

    /**
     * Sets the title directly; setHeaderText does the same when a SetHeaderText event arrives on
     * the bus.
     */
    public void setHeaderInfo(String headerInfo) {
        headerTxt.setText(headerInfo);
    }


    /**
     * The edit icon and the avatar both open the user's own profile, and the wallet row and its
     * link both launch CoupleCreditActivity. The back icon goes through onBackPressed, so it
     * follows the same rules as the system back key.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgActionDrawable:
                onMenuIcon();
                break;
            case R.id.img_back_btn:
                onBackPressed();
                break;
            case R.id.imgEditProfile:
                openUserProfile(IdentityManager.getUserId(this), IdentityManager.getUserId(this));
                break;
            case R.id.imgUserSlider:
                openUserProfile(IdentityManager.getUserId(this), IdentityManager.getUserId(this));
                break;
            case R.id.wallet_layout:
                Utils.launchActivity(this, CoupleCreditActivity.class);
                break;
            case R.id.txtViewWallet:
                Utils.launchActivity(this, CoupleCreditActivity.class);
                break;
        }
    }

    /**
     * Toggles the drawer. Only opening refreshes the toggle and header from stored data, so stored
     * changes made since the last open show when the drawer appears.
     */
    private void onMenuIcon() {

        if (drawerLayout.isDrawerOpen(drawerRl)) {
            drawerLayout.closeDrawer(drawerRl);
        } else {
            turnMeterToggleButton.setChecked(IdentityManager.isDriverRegistered(this));
            setUserProfileNavigatorData();
            drawerLayout.openDrawer(drawerRl);
        }
    }

    /**
     * Builds exactly seven rows, positions 0 to 6, matching the cases of navigationAction. A new
     * drawer entry needs a new array element, a new add call here and a new case there.
     * getResourceId returns -1 for an entry that is not a resource.
     */
    private void setNavigationDrawable() {
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        userDrawableAction = new ArrayList<UserDrawableAction>();
        userDrawableAction.add(new UserDrawableAction(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        userDrawableAction.add(new UserDrawableAction(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        userDrawableAction.add(new UserDrawableAction(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        userDrawableAction.add(new UserDrawableAction(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
        userDrawableAction.add(new UserDrawableAction(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
        userDrawableAction.add(new UserDrawableAction(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
        userDrawableAction.add(new UserDrawableAction(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
        // Recycling releases the TypedArray right after the last read, as Android requires for
        // obtainTypedArray results.
        navMenuIcons.recycle();
        NavDrawerListAdapter navDrawerListAdapter = new NavDrawerListAdapter(this, userDrawableAction);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        navOptionRecyclerView.setLayoutManager(mLayoutManager);
        navOptionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        navOptionRecyclerView.setAdapter(navDrawerListAdapter);
        // RecyclerItemClickListener reports taps and long presses back to this activity's
        // onItemClick and onItemLongPress.
        navOptionRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));

    }

    public RestService getmRestService() {
        return mRestService;
    }

    /**
     * Lets another RestService replace the injected one; onLinkedIn uses whatever is set here at
     * call time.
     */
    public void setmRestService(RestService mRestService) {
        this.mRestService = mRestService;
    }

    /**
     * The tapped row's position goes straight to navigationAction, so row order and case numbers
     * must stay aligned. Long presses do nothing.
     */
    @Override
    public void onItemClick(View childView, int position) {
        navigationAction(position);
    }

    @Override
    public void onItemLongPress(View childView, int position) {

    }

    /**
     * Closes the drawer, then acts on position. -1 is not a drawer row: the GOTO_HOME event uses
     * it to return to DashboardFragment with the menu icon. Positions 1 to 3 switch to the back
     * icon, 0 and 4 leave the icon unchanged, 5 opens app rating and 6 launches YTTShareAndEarn.
     * Any other value only closes the drawer.
     */
    public void navigationAction(int position) {
        drawerLayout.closeDrawer(drawerRl);
        switch (position) {
            case -1:
                showMenuImageButton();
                replaceFragment(R.id.container_dashboard, new DashboardFragment(), DashboardFragment.class.getName(), null);
                break;
            case 0:
                // The break inside this if skips the fragment replacement. With getMyMilesStart
                // true, only MyMilesMeterActivity opens and the container keeps its current
                // fragment.
                if (IdentityManager.getMyMilesStart(this)) {
                    Intent intent = new Intent(this, MyMilesMeterActivity.class);
                    startActivity(intent);
                    break;
                }
                replaceFragment(R.id.container_dashboard, new MyMilesFragment(), MyMilesFragment.class.getName(), null);
                break;
            case 1:
                showBackImageButton();
                openUserProfile(IdentityManager.getUserId(this), IdentityManager.getUserId(this));
                break;
            case 2:
                showBackImageButton();
                replaceFragment(R.id.container_dashboard, new UserVehicles(), UserVehicles.class.getName(), null);
                break;
            case 3:
                showBackImageButton();
                replaceFragment(R.id.container_dashboard, new FavouritePoint(), FavouritePoint.class.getName(), null);
                break;
            case 4:
                replaceFragment(R.id.container_dashboard, new SuggestionFragment(), SuggestionFragment.class.getName(), null);
                break;
            case 5:
                Utils.rateApp(this);
                break;
            case 6:
                Utils.launchActivity(this, YTTShareAndEarn.class);
                break;
        }
    }

    /**
     * Shows the add-vehicle screens without adding them to the back stack; onBackPressed catches
     * both classes and returns to the vehicle list. With no vehicle in the event,
     * AddVehicleFragmentI is shown; with one, AddVehicleFragmentII gets it under
     * "user_vehicle_dto".
     */
    @Subscribe
    public void addNewVehicle(AppStateEvents.AddNewVehicle addNewVehicle) {
        setHeaderInfo("Add New Vehicle");
        if (addNewVehicle.getUserVehicleDTO() == null) {
            showBackImageButton();
            replaceAndDontAddToStack(R.id.container_dashboard, new AddVehicleFragmentI(), AddVehicleFragmentI.class.getName());
        } else {
            showBackImageButton();
            AddVehicleFragmentII addVehicleFragmentII = new AddVehicleFragmentII();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user_vehicle_dto", addNewVehicle.getUserVehicleDTO());
            addVehicleFragmentII.setArguments(bundle);
            replaceAndDontAddToStack(R.id.container_dashboard, addVehicleFragmentII, AddVehicleFragmentII.class.getName());
        }
    }

    /**
     * onActivityResult, onLinkedIn and the Facebook callback all cast and call the profile screen
     * placed here. Those flows need it to still be the current fragment when their results arrive.
     */
    public void openUserProfile(Long fromId, Long toId) {
        drawerLayout.closeDrawer(drawerRl);
        YTTDebug.isDebugAble("openUsUserCacheManager.getInstance()erProfile " + fromId + "toId " + toId);
        replaceFragment(R.id.container_dashboard, UserProfileFragment.newInstance(fromId, toId), UserProfileFragment.class.getName(), null);
    }

    /**
     * Takes the same path as drawer position 3, plus a header title set here.
     */
    public void openChooseFavFragment() {
        drawerLayout.closeDrawer(drawerRl);
        showBackImageButton();

        setHeaderInfo("Choose Favourite Travel Points");
        replaceFragment(R.id.container_dashboard, new FavouritePoint(), FavouritePoint.class.getName(), null);
    }

    /**
     * The callback is registered before login starts, so the result that onActivityResult feeds in
     * through callbackManager finds it. Each call registers the callback again on the shared
     * LoginManager. Five read permissions are requested.
     */
    public void fbLogin() {
        fbCallbackManager();
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("public_profile", "email", "user_birthday", "user_location", "user_friends"));
    }

    /**
     * Offers gallery (which = 0) or camera (which = 1) for the DL image. action and actionReqCode
     * are set before any permission check, so handlePermissionEvent can resume the chosen source
     * once permission is granted. Camera needs CAMERA and WRITE_EXTERNAL_STORAGE, asked one at a
     * time with CAMERA first; gallery needs only storage.
     */
    public void userDLUpload() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setItems(new String[]{"Open Gallery", "Open Camera"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        action = USER_ACTION.GALLERY;
                        // The request code picked here comes back in onActivityResult, where it
                        // routes the image to the DL crop and upload steps.
                        actionReqCode = YTTConstants.UserDLImageUpload.GALLERY;
                        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            openGallery(YTTConstants.UserDLImageUpload.GALLERY);
                        } else {
                            RuntimePermissionHanlder.getInstance().requestPermissions(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
                        }
                        action = USER_ACTION.GALLERY;
                        break;
                    case 1:
                        action = USER_ACTION.CAMERA;
                        actionReqCode = YTTConstants.UserDLImageUpload.CAMERA;
                        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(DashboardActivity.this, "android.permission.CAMERA")) {
                            if (RuntimePermissionHanlder.getInstance().isPermissionGranted(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                openCamera(YTTConstants.UserDLImageUpload.CAMERA);
                            } else {
                                RuntimePermissionHanlder.getInstance().requestPermissions(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
                            }
                        } else {
                            RuntimePermissionHanlder.getInstance().requestPermissions(DashboardActivity.this, "android.permission.CAMERA", R.string.need_camera_explaination, YTTConstants.PermisssionRequestCode.ACCESS_CAMERA);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same flow as userDLUpload, for the profile picture. Its USER_PIC request codes make
     * onActivityResult pass OK results to UserProfileFragment instead of the crop steps in this
     * activity.
     */
    public void userProfilePicUpload() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setItems(new String[]{"Open Gallery", "Open Camera"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        action = USER_ACTION.GALLERY;
                        actionReqCode = YTTConstants.UserProfileImageUpload.USER_PIC_GALLERY;
                        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            openGallery(YTTConstants.UserProfileImageUpload.USER_PIC_GALLERY);
                        } else {
                            RuntimePermissionHanlder.getInstance().requestPermissions(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
                        }
                        break;
                    case 1:
                        action = USER_ACTION.CAMERA;
                        actionReqCode = YTTConstants.UserProfileImageUpload.USER_PIC_CAMERA;
                        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(DashboardActivity.this, "android.permission.CAMERA")) {
                            if (RuntimePermissionHanlder.getInstance().isPermissionGranted(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                openCamera(YTTConstants.UserProfileImageUpload.USER_PIC_CAMERA);
                            } else {
                                RuntimePermissionHanlder.getInstance().requestPermissions(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
                            }
                        } else {
                            RuntimePermissionHanlder.getInstance().requestPermissions(DashboardActivity.this, "android.permission.CAMERA", R.string.need_camera_explaination, YTTConstants.PermisssionRequestCode.ACCESS_CAMERA);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same flow as userDLUpload, for the ID image. Its USER_ID_PIC codes lead onActivityResult to
     * crop the image square and upload it with type USER_ID.
     */
    public void userIdUpload() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setItems(new String[]{"Open Gallery", "Open Camera"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        action = USER_ACTION.GALLERY;
                        actionReqCode = YTTConstants.UserImageIdImageUpload.USER_ID_PIC_GALLERY;
                        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            openGallery(YTTConstants.UserImageIdImageUpload.USER_ID_PIC_GALLERY);
                        } else {
                            RuntimePermissionHanlder.getInstance().requestPermissions(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
                        }
                        break;
                    case 1:
                        action = USER_ACTION.CAMERA;
                        actionReqCode = YTTConstants.UserImageIdImageUpload.USER_ID_PIC_CAMERA;
                        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(DashboardActivity.this, "android.permission.CAMERA")) {
                            if (RuntimePermissionHanlder.getInstance().isPermissionGranted(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                openCamera(YTTConstants.UserImageIdImageUpload.USER_ID_PIC_CAMERA);
                            } else {
                                RuntimePermissionHanlder.getInstance().requestPermissions(DashboardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
                            }
                        } else {
                            RuntimePermissionHanlder.getInstance().requestPermissions(DashboardActivity.this, "android.permission.CAMERA", R.string.need_camera_explaination, YTTConstants.PermisssionRequestCode.ACCESS_CAMERA);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Read by fbCallbackManager when it registers the Facebook login callback.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public Uri getImageFromCamera() {
        return imageFromCamera;
    }

    public Uri getImageFromCameraCropUri() {
        return imageFromCameraCropUri;
    }

    /**
     * Every result is passed to the Facebook callbackManager first, whatever its code. After that
     * only RESULT_OK results are handled, so a cancelled camera, gallery or crop ends the chain
     * silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YTTDebug.isDebugAble("FB LOGIN MANAGER >>resCode" + resultCode);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // ID and DL follow the same two-step chain. A camera or gallery result gets a fresh
            // crop destination and starts a square Crop with that flow's crop code. When the crop
            // returns, the cropped file is compressed and uploaded on the thread pool with its
            // upload type. Camera results crop from imageFromCamera, gallery results from the Uri
            // in data.
            if (requestCode == YTTConstants.UserImageIdImageUpload.USER_ID_PIC_CAMERA) {
                imageFromCameraCropUri = FileUtils.getOutputMediaFileUri(1);
                Crop.of(imageFromCamera, imageFromCameraCropUri, true).asSquare().start(this, YTTConstants.UserImageIdImageUpload.USER_ID_PIC_CROP);
            } else if (requestCode == YTTConstants.UserImageIdImageUpload.USER_ID_PIC_GALLERY) {
                Uri selectedImageUri = data.getData();
                imageFromCameraCropUri = FileUtils.getOutputMediaFileUri(1);
                Crop.of(selectedImageUri, imageFromCameraCropUri, true).asSquare().start(this, YTTConstants.UserImageIdImageUpload.USER_ID_PIC_CROP);
            } else if (requestCode == YTTConstants.UserImageIdImageUpload.USER_ID_PIC_CROP) {
                new ImageFileUploadTask("", UiUtils.getCompressedBitmap(imageFromCameraCropUri), AppStateEvents.UPLOAD_TYPE.USER_ID, circularProgressView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (requestCode == YTTConstants.UserDLImageUpload.CAMERA) {
                imageFromCameraCropUri = FileUtils.getOutputMediaFileUri(1);
                Crop.of(imageFromCamera, imageFromCameraCropUri, true).asSquare().start(this, YTTConstants.UserDLImageUpload.USER_ID_PIC_CROP);
            } else if (requestCode == YTTConstants.UserDLImageUpload.GALLERY) {
                Uri selectedImageUri = data.getData();
                imageFromCameraCropUri = FileUtils.getOutputMediaFileUri(1);
                Crop.of(selectedImageUri, imageFromCameraCropUri, true).asSquare().start(this, YTTConstants.UserDLImageUpload.USER_ID_PIC_CROP);
            } else if (requestCode == YTTConstants.UserDLImageUpload.USER_ID_PIC_CROP) {
                new ImageFileUploadTask("", UiUtils.getCompressedBitmap(imageFromCameraCropUri), AppStateEvents.UPLOAD_TYPE.DL, circularProgressView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (requestCode == YTTConstants.UserProfileImageUpload.USER_PIC_GALLERY || requestCode == YTTConstants.UserProfileImageUpload.USER_PIC_CAMERA || requestCode == YTTConstants.UserProfileImageUpload.USER_PIC_CROP) {
                UserProfileFragment fragment = (UserProfileFragment) getSupportFragmentManager().findFragmentById(R.id.container_dashboard);
                fragment.onActivityResult(requestCode, resultCode, data);
            } else {
                // A result for request code 1 carrying a linkedInData string goes to onLinkedIn;
                // any exception from it is caught and dropped.
                if (requestCode == 1) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        if (extras.containsKey("linkedInData")) {
                            try {
                                onLinkedIn(extras.getString("linkedInData"));
                            } catch (Exception exe) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the received string as the access token of a TokenDTO and asks RestService to validate
     * it, keeping the progress view up until either callback runs. Success hands the response to
     * the UserProfileFragment in the container; failure only hides the progress view.
     */
    public void onLinkedIn(String data) throws JSONException {
        YTTDebug.isDebugAble("----------linkedInData " + data);
        circularProgressView.setVisibility(View.VISIBLE);
        TokenDTO tokenDTO = new TokenDTO();
        tokenDTO.setAccessToken(data);
        mRestService.validateLinkedInUserProfile(tokenDTO, new retrofit.Callback<SocialInfoResponseDTO>() {
            @Override
            public void success(SocialInfoResponseDTO socialInfoResponseDTO, Response response) {
                circularProgressView.setVisibility(View.GONE);
                UserProfileFragment fragment = (UserProfileFragment) getSupportFragmentManager().findFragmentById(R.id.container_dashboard);
                fragment.onLinkedinVerified(socialInfoResponseDTO);
            }

            @Override
            public void failure(RetrofitError error) {
                circularProgressView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * On success the access token string goes to UserProfileFragment.onAuthSuccess. Any exception
     * in that path, such as the container holding another fragment, is caught and dropped. Cancel
     * does nothing, and an error shows its message in a long Toast.
     */
    private void fbCallbackManager() {

        LoginManager.getInstance().registerCallback(getCallbackManager(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                try {

                    if (loginResult != null) {
                        loginResult.getAccessToken().getUserId();
                    }
                    String fbToken = loginResult.getAccessToken().getToken();
                    UserProfileFragment fragment = (UserProfileFragment) getSupportFragmentManager().findFragmentById(R.id.container_dashboard);
                    fragment.onAuthSuccess(fbToken);
                } catch (Exception exe) {
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(DashboardActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Forwards isVisible unchanged to tabPageIndicatorAction when the current fragment is a
     * DashboardFragment or a MyMilesFragment; any other fragment is left alone.
     */
    public void hideTabBar(boolean isVisible) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_dashboard);
        if (fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).tabPageIndicatorAction(isVisible);
        } else if (fragment instanceof MyMilesFragment) {
            ((MyMilesFragment) fragment).tabPageIndicatorAction(isVisible);

        }
    }

    /**
     * Three cases, checked in this order. Exactly one back stack entry finishes the activity
     * instead of popping, whatever fragment is showing. An add-vehicle screen leads back to the
     * vehicle list. GetDriverFragment needs two presses, and anything else gets the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        YTTDebug.isDebugAble("ON KEY DOWN " + getSupportFragmentManager().getBackStackEntryCount());
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.container_dashboard);
        // Worked case: with one entry and GetDriverFragment current, this branch wins, so the
        // activity finishes on the first press and no withdrawal call is made.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else if (currentFrag instanceof AddVehicleFragmentI || currentFrag instanceof AddVehicleFragmentII) {
            YTTDebug.isDebugAble("ON KEY DOWN ELSE");
            // Removes the add-vehicle fragment, pops one back stack entry, then shows the vehicle
            // list with the back icon through navigationAction(2).
            removeCurrentFragment();
            getSupportFragmentManager().popBackStack();
            navigationAction(2);
        } else {
            if (currentFrag instanceof GetDriverFragment) {
                // The first press only arms the flag and shows a toast. The second resets the
                // flag, goes back with the default behaviour, then sends withdrawRideByInitiater
                // through the application's RestService; its callbacks are empty, so the outcome
                // is not acted on.
                if (!getDriverBackPressFlag) {
                    getDriverBackPressFlag = true;
                    Toast.makeText(this, "Press one more time to exit!", Toast.LENGTH_SHORT).show();
                } else {
                    getDriverBackPressFlag = false;
                    super.onBackPressed();
                    ((YTTAppApplication) getApplicationContext())
                            .getRestService()
                            .withdrawRideByInitiater(new retrofit.Callback<ResponseStatusCodes>() {
                                @Override
                                public void success(ResponseStatusCodes responseStatusCodes, Response response) {

                                }

                                @Override
                                public void failure(RetrofitError error) {

                                }
                            });
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Bus version of showBackImageButton and showMenuImageButton: isShow true shows back, false
     * shows the menu icon.
     */
    @Subscribe
    public void showBackButton(AppStateEvents.ShowHideBackButton event) {
        if (event.isShow()) {
            backButton.setVisibility(View.VISIBLE);
            imgActionDrawable.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.GONE);
            imgActionDrawable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bus counterpart of setHeaderInfo.
     */
    @Subscribe
    public void setHeaderText(AppStateEvents.SetHeaderText event) {
        headerTxt.setText(event.getText());
    }

    /**
     * PROFILE_PIC, USER_ID and DL open their source dialogs, and FB starts Facebook login.
     * GOTO_MY_VEHICLES is drawer position 2. GOTO_HOME reruns the help check from setInitIdsEvent
     * before returning home through position -1.
     */
    @Subscribe
    public void userProfileEvents(AppStateEvents.USER_PROFILE_EVENTS events) {
        switch (events) {
            case PROFILE_PIC:
                userProfilePicUpload();
                break;
            case FB:
                fbLogin();
                break;
            case USER_ID:
                userIdUpload();
                break;
            case DL:
                userDLUpload();
                break;
            case REMOVE_CURRENT_FRAGMENT:
                removeCurrentFragment();
                break;
            case GOTO_MY_VEHICLES:
                navigationAction(2);
                break;
            case GOTO_HOME:
                if (IdentityManager.showHelp(this)) {
                    helpImageView.setVisibility(View.VISIBLE);
                    IdentityManager.setShowHelp(false, this);
                } else {
                    helpImageView.setVisibility(View.GONE);
                }
                navigationAction(-1);
                break;
        }
    }

    /**
     * status becomes the request code, which is how onActivityResult tells the ID, DL and profile
     * flows apart.
     */
    @Override
    public void openGallery(int status) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        startActivityForResult(Intent.createChooser(intent, "Select File"), status);
    }

    @Override
    public void openCamera(int status) {
        // A fresh Uri is kept in imageFromCamera before launching, because the camera writes the
        // photo there via EXTRA_OUTPUT and onActivityResult crops from that Uri rather than from
        // the result intent.
        imageFromCamera = FileUtils.getOutputMediaFileUri(1);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFromCamera);
        startActivityForResult(intent, status);
    }


    /**
     * Resumes a flow after a permission event, using the status code the event carries as the
     * request code. On a CAMERA event, the camera opens only if WRITE_EXTERNAL_STORAGE is already
     * granted; otherwise storage is requested next. A storage event reopens the source chosen
     * earlier through action, and a location event posts FavouritePoints on the bus.
     */
    @Subscribe
    public void handlePermissionEvent(AppStateEvents.PermissionAccessEvents event) {
        if (event.getType() == AppStateEvents.ACCESS_EVENT_TYPE.CAMERA) {
            if (RuntimePermissionHanlder.getInstance().isPermissionGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                openCamera(event.getStatusCode());
            } else {
                RuntimePermissionHanlder.getInstance().requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.need_write_external_storage_explaination, YTTConstants.PermisssionRequestCode.ACCESS_EXTERNAL_STORAGE);
            }
        }
        // The CAMERA check above is a separate if, so this chain runs for every event, but a
        // CAMERA event matches none of its branches.
        if (event.getType() == AppStateEvents.ACCESS_EVENT_TYPE.EXTERANAL_STORAGE) {
            if (action == USER_ACTION.CAMERA) {
                openCamera(event.getStatusCode());
            } else if (action == USER_ACTION.GALLERY) {
                openGallery(event.getStatusCode());
            }
        } else if (event.getType() == AppStateEvents.ACCESS_EVENT_TYPE.ACCESS_LOCATION) {
            AppStateEvents.FavouritePoints fav = new AppStateEvents.FavouritePoints();
            BusProvider.getInstance().post(fav);
        }
    }

    /**
     * Posts a RIDLATER RideEvent on the bus and does nothing else; subscribers decide what
     * happens.
     */
    public void rideLater(View view){
        AppStateEvents.RideEvent rideEvent = new AppStateEvents.RideEvent(AppStateEvents.RIDE_EVENT.RIDLATER);
        BusProvider.getInstance().post(rideEvent);
    }

    /**
     * Same as rideLater, with RIDNOW.
     */
    public void rideNow(View view){
        AppStateEvents.RideEvent rideEvent = new AppStateEvents.RideEvent(AppStateEvents.RIDE_EVENT.RIDNOW);
        BusProvider.getInstance().post(rideEvent);
    }
}
