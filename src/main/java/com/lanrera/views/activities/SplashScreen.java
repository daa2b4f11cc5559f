/*
 * Launch screen that fetches start-up data from the server and decides which screen the user goes
 * to next. onCreate sets the status bar colour, starts CoupleAppInstanceIDListenerService when no
 * GCM id is stored and starts a Branch session. Each onResume checks that GPS is on and, if so,
 * requests splash data, with or without the device's coordinates. The mSplashRequestPending flag
 * keeps one request outstanding at a time. A successful response goes through handleSplash, which
 * caches parts of it and either opens the walkthrough, shows an update prompt or calls
 * handleRedirection. The activity listens on the Otto bus only between onStart and onStop.
 */
package com.lanrera.views.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.constants.UserStatus;
import com.velvovex.ytt.common.dto.AppUpdateDTO;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.SplashDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.services.networkservice.gcmservice.CoupleAppInstanceIDListenerService;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.YTTConstants;
import com.lanrera.utils.AnimationUtils;
import com.lanrera.utils.Logging;
import com.lanrera.utils.MessageUtils;
import com.lanrera.utils.NetworkUtil;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.UiUtils;
import com.lanrera.utils.Utils;
import com.squareup.otto.Subscribe;
import com.cyrivex.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashScreen extends BaseActivity {

    public static final String CLOSE_ACTION = "close";

    private static final int GET_ACCOUNTS = 0;

    private static final int NOTIFICATION = 1;
    /**
     * Filled by ButterKnife.bind in onCreate; handleSplash passes it to UiUtils.showForceUpdate.
     */
    @Bind(R.id.popup_container)
    public LinearLayout container;
    private int DELAY_VALUE = 3000;

    @Inject
    AnimationUtils mAnimationUtils;

    @Inject
    public RestService mRestService;

    public RestService getmRestService() {
        return mRestService;
    }

    public void setmRestService(RestService mRestService) {
        this.mRestService = mRestService;
    }

    @Nullable
    private NotificationManager mNotificationManager = null;
    private final NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(this);

    private final Runnable after = new Runnable() {
        @Override
        public void run() {
            SplashScreen.this.finish();
        }
    };

    /**
     * The user id is set as the Branch identity only when IdentityManager holds a positive id. The
     * session is started with the launching intent's data URI. On success both the current and the
     * first referring params are logged; on error only its message is logged.
     */
    private void initBranchIOSDK() {
        Branch branch = Branch.getInstance();

        long userId = IdentityManager.getUserId(this);
        if (userId > 0) {
            branch.setIdentity(String.valueOf(userId));
        }
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Logging.log("branchio-referring", referringParams.toString());
                    Logging.log("branchio-first", branch.getFirstReferringParams().toString());
                } else {
                    Logging.log("MyApp", error.getMessage());
                }
            }
        }, getIntent().getData(), this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the @Subscribe methods below receive bus events
        // only while the activity is started.
        BusProvider.getInstance().register(this);
    }


    @Override
    protected void onResume() {
        super.onResume();


        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Splash data is requested only with the GPS provider on; otherwise the dialog opens
        // location settings, and returning from there resumes the activity so this check runs
        // again.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            getSplashData();



        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Alert!");

            builder.setMessage("Your location services are not enabled. Press OK to enable");

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                @Override

                public void onClick(DialogInterface dialog, int id) {

                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    startActivity(myIntent);

                }

            });

            // display box

            AlertDialog ad = builder.create();

            ad.show();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        // SDK_INT > 20 means API 21 and later, where setStatusBarColor exists; the colour shows
        // only with system-bar backgrounds drawn and translucent status cleared.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
            window.setStatusBarColor(Color.parseColor("#22233b"));
        }

        // A connectivity status of 0 is treated as no network: only a toast is shown and the
        // service is not started. With a network, the service starts only when no GCM id is stored
        // yet.
        if (NetworkUtil.getConnectivityStatus(SplashScreen.this) == 0) {
            MessageUtils.showToastMessage(SplashScreen.this, "Network down");

        } else if (StringUtils.isBlank(IdentityManager.getGCMId(getApplicationContext()))) {
            Intent msgIntent = new Intent(this, CoupleAppInstanceIDListenerService.class);
            startService(msgIntent);
        }


        // Branch is initialised on every onCreate, whatever the network state.
        initBranchIOSDK();
    }


    /**
     * Caches the fare, pick/drop points, walkthrough and message DTOs before any routing. A stored
     * user id of zero or less sends the user to the walkthrough and finishes the splash.
     */
    private void handleSplash(SplashDTO splashDTO) {
        // Kept for handleRedirection, which may also run later through handleRedirectionEvent.
        this.splashDTO = splashDTO;
        long userId = IdentityManager.getUserId(this);
        UserCacheManager.getInstance().cacheCityVehicleFareDTO(splashDTO.getCityVehicleFareDTO(), this);
        UserCacheManager.getInstance().cacheSetPickDropPointsDTO(splashDTO.getPickDropPointsDTO(), this);
        UserCacheManager.getInstance().cacheWalkthroughScreenDTO(splashDTO.getWalkthroughScreenDTO(), this);
        UserCacheManager.getInstance().cacheAppMessages(splashDTO.getAppMessagesDTO(), this);
        if (userId <= 0) {
            Utils.launchActivity(this, YTTWalkThroughActivity.class);
            finish();
        } else {
            //Reset isDriverRegistered before reading the commuter type
            IdentityManager.setDriverRegistered(false, this);
            // With no user info or no commuter type the flag stays false; only DRIVER sets it
            // true.
            if (splashDTO.getUserInfoDTO() != null && splashDTO.getUserInfoDTO().getCommuterType() != null) {
                switch (splashDTO.getUserInfoDTO().getCommuterType()) {
                    case RIDER:
                        IdentityManager.setDriverRegistered(false, this);
                        break;
                    case DRIVER:
                        IdentityManager.setDriverRegistered(true, this);
                        break;
                }
            }
            final AppUpdateDTO appDto = splashDTO.getAppUpdateDTO();
            // The prompt appears when either button flag is set. Example: cancel true and update
            // false still shows it, with true passed as its last argument; both false, or no
            // update DTO, goes straight to handleRedirection.
            if (appDto != null && (appDto.getIsShowCancelButton() || appDto.getIsShowUpdateButton())) {
                UiUtils.showForceUpdate(this, container, appDto.getDisplayMessage(), appDto.getIsShowCancelButton());
            } else {
                handleRedirection();
            }

        }
    }

    /**
     * Null until the first successful response reaches handleSplash.
     */
    private SplashDTO splashDTO;

    /**
     * Stops getSplashData from starting a second request while one is outstanding. It is reset on
     * success, on failure through showSplashError, on denied location permission and in onStop.
     */
    private boolean mSplashRequestPending = false;


    /**
     * A SPLASH_REDIRECTION event resumes routing with the stored splashDTO.
     */
    @Subscribe
    public void handleRedirectionEvent(AppStateEvents.SPLASH_REDIRECTION redirection) {
        handleRedirection();
    }

    /**
     * Reads splashDTO, so handleSplash must have stored a response first. An active ride takes
     * priority. STARTED, WAITING and CONFIRMED each start their screen, finish and return. Any
     * other booking status falls through to the user-status routing below.
     */
    private void handleRedirection() {
        Intent offeredRideIntent;
        if (splashDTO.getRideBookingLiteDTO() != null) {
            //A started, waiting or confirmed ride redirects to its ride screen
            switch (splashDTO.getRideBookingLiteDTO().getRideBookingStatus()) {
                case STARTED:
                    // The ride id is saved before either STARTED screen starts; the partner chat
                    // user name is compared with a fixed value to choose between the meter screen
                    // and HomeActivity.
                    IdentityManager.setRideId(splashDTO.getRideBookingLiteDTO().getRideId(), this);
                    if (splashDTO.getRideBookingLiteDTO().getPartnerChatUserName().equals("7777777777_ytt")) {
                        offeredRideIntent = new Intent(this, MyMilesMeterActivity.class);
                    } else {
                        offeredRideIntent = new Intent(this, HomeActivity.class);
                        offeredRideIntent.putExtra("booking_obj", splashDTO.getRideBookingLiteDTO());
                    }
                    startActivity(offeredRideIntent);
                    finish();
                    return;
                case WAITING:
                    offeredRideIntent = new Intent(this, OfferedRideActivity.class);
                    // Only WAITING adds these flags; SINGLE_TOP reuses an OfferedRideActivity
                    // already at the top of the task instead of stacking another.
                    offeredRideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    offeredRideIntent.putExtra("booking_obj", splashDTO.getRideBookingLiteDTO());
                    startActivity(offeredRideIntent);
                    finish();
                    return;
                case CONFIRMED:
                    offeredRideIntent = new Intent(this, HomeActivity.class);
                    offeredRideIntent.putExtra("booking_obj", splashDTO.getRideBookingLiteDTO());
                    startActivity(offeredRideIntent);
                    finish();
                    return;
            }

        }
        if (splashDTO.getUserInfoDTO() != null) {
            UserCacheManager.getInstance().cacheUserInfoDTO(splashDTO.getUserInfoDTO(), this);

            // The status is also saved as its string form. ACTIVE opens the dashboard with the
            // commuter type as a Serializable extra. OTP_NOT_VERIFIED and PROFILE_INCOMPLETE open
            // registration. Any other status starts nothing, yet the splash still finishes.
            UserStatus userStatus = splashDTO.getUserInfoDTO().getUserStatus();
            IdentityManager.setUserStatus(userStatus.toString(), this);
            if (userStatus.equals(UserStatus.ACTIVE)) {
                Intent intent = new Intent(this, DashboardActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("commuter_type", splashDTO.getUserInfoDTO().getCommuterType());
                intent.putExtras(args);
                startActivity(intent);
            } else if (userStatus.equals(UserStatus.OTP_NOT_VERIFIED) || userStatus.equals(UserStatus.PROFILE_INCOMPLETE)) {
                Utils.launchActivity(this, RegistrationActivity.class);
            }
            finish();
        } else {
            Utils.launchActivity(this, YTTWalkThroughActivity.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ACCESS_LOCATION is the request code callSplashWithCoordinateDto passes to getCoordinate.
        // A grant retries the coordinate request. A denial, or an empty result when the request
        // was interrupted, clears the pending flag so the next getSplashData can run.
        switch (requestCode) {
            case YTTConstants.PermisssionRequestCode.ACCESS_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callSplashWithCoordinateDto();
                } else {
                    mSplashRequestPending = false;
                }
                break;
        }
    }

    /**
     * The request is sent from the listener, so nothing goes out until TurnMeterTask reports a
     * position. The capture time is the current epoch time in milliseconds.
     */
    private void callSplashWithCoordinateDto() {
        TurnMeterTask.getInstance().getCoordinate(SplashScreen.this, new CoordinateDataListener() {
            @Override
            public void getCoordinate(double latitude, double longitude) {
                CoordinateDTO coordinateDTO = new CoordinateDTO();
                coordinateDTO.setLat(latitude);
                coordinateDTO.setLon(longitude);
                coordinateDTO.setCaptureTime(System.currentTimeMillis());
                mRestService.getSplashData(coordinateDTO, new Callback<SplashDTO>() {
                    @Override
                    public void success(SplashDTO splashDTO, Response response) {

                        mSplashRequestPending = false;
                        handleSplash(splashDTO);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Let the user retry the request
                        System.out.println(error);
                        System.out.println(error);
                        // showSplashError clears the pending flag and offers a Retry that goes
                        // back through getSplashData.
                        showSplashError();
                    }
                });
            }
        }, YTTConstants.PermisssionRequestCode.ACCESS_LOCATION);
    }

    /**
     * The coordinate request runs only when no CityVehicleFareDTO is cached. Example: on a first
     * launch the cache is empty, so a position is fetched and sent. Once handleSplash has cached a
     * fare DTO, later calls use the request without coordinates.
     */
    private void getSplashData() {
        // Dagger injection runs here, before either request method uses mRestService; each Retry
        // runs it again.
        YTTAppApplication.component(this).inject(this);
        // A repeated onResume while a request is outstanding returns here without sending another.
        if (mSplashRequestPending) {
            return;
        }
        mSplashRequestPending = true;

        if (UserCacheManager.getInstance().getCityVehicleFareDTO(this) == null) {
            callSplashWithCoordinateDto();
        } else {
            callSplashWithoutCoordinate();
        }
    }

    private void callSplashWithoutCoordinate() {

        // Same outcome as the coordinate path: success clears the flag and routes, failure logs
        // the error and shows the retry dialog.
        mRestService.getSplashData(new Callback<SplashDTO>() {
            @Override
            public void success(SplashDTO splashDTO, Response response) {

                mSplashRequestPending = false;
                handleSplash(splashDTO);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("SPLASH", "Splash request failed", error);
                showSplashError();
            }
        });
    }

    private void showSplashError() {
        // Cleared first so the getSplashData called by Retry is not stopped by the pending guard.
        mSplashRequestPending = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Unable to load data. Please try again.");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                getSplashData();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing here lets the next onResume send a fresh request even if an earlier one has not
        // answered; a late response is still handled by its own callback.
        mSplashRequestPending = false;
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splash_screen, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_settings) {
            // The settings item is consumed with no further action; other items go to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Subscribe
    public void launchRideAcceptedScreen(AppStateEvents.RideAcceptedEvent event){
        Utils.launchActivity(this, HomeActivity.class);

    }
}
