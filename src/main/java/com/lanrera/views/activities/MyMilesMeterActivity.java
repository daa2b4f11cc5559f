/*
 * Shows a live meter for an ongoing miles ride: elapsed time in minutes and seconds, and distance
 * as three kilometre digits and three metre digits. onCreate starts LocationTracingService, binds
 * views, wires the buttons and fetches the share message. Distance arrives by broadcast while the
 * activity is started, and is restored from IdentityManager on resume. The timer restarts on each
 * resume from the stored timer value and stops on pause. The redeem button ends the ride on the
 * server, clears the stored ride state, stops the service and opens the dashboard. A launch intent
 * can trigger either button programmatically.
 */
package com.lanrera.views.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.MilesDTO;
import com.velvovex.ytt.common.dto.MilesEndRideRequestDTO;
import com.velvovex.ytt.common.dto.PickDropPointsDTO;
import com.velvovex.ytt.common.dto.RideBookingLiteDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.task.CleverTapEventTask;
import com.lanrera.models.task.RideMessageCreation;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.services.networkservice.LocationTracingService;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.Utils;
import com.lanrera.utils.YTTDebug;
import com.cyrivex.R;

import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyMilesMeterActivity extends CoupleAppBaseActivty {

    /**
     * Null whenever the timer is stopped; countDownTimerTask(false) keeps that state, and a true
     * call cancels any running instance before making a new one.
     */
    private CountDownTimer countDownTimer;
    private AlertDialog waitDialog;
    /**
     * Filled asynchronously by fetchUserBookingAction; until that succeeds it is null and the
     * share button does nothing.
     */
    String shareTracingUrl;

    @Bind(R.id.txt_earned_miles_header)
    TextView myMilesPickDrop;
    @Bind(R.id.txt_earned_miles)
    TextView myTimerHeader;
    @Bind(R.id.txt_count1)
    TextView txtCount1;
    @Bind(R.id.txt_count2)
    TextView txtCount2;
    @Bind(R.id.txt_count3)
    TextView txtCount3;
    @Bind(R.id.txt_countm1)
    TextView txtCountm1;
    @Bind(R.id.txt_countm2)
    TextView txtCountm2;
    @Bind(R.id.txt_countm3)
    TextView txtCountm3;
    @Bind(R.id.txt_colon)
    TextView txtColon;
    @Bind(R.id.txtTimer)
    TextView txtTimer;
    @Bind(R.id.txt_km)
    TextView txtKm;
    @Bind(R.id.txt_meter)
    TextView txtMeter;
    @Bind(R.id.btn_redeem_miles)
    Button btnRedeem;
    @Bind(R.id.btn_share_ride)
    Button btnShare;


    /**
     * Passed as the total duration of each CountDownTimer and assigned only here. It therefore
     * holds the epoch time at construction, a span of decades, so the countdown serves only as a
     * once-a-second tick source.
     */
    Long timerRemainingIntervalInMilliSeconds = System.currentTimeMillis();
    /**
     * Elapsed ride time shown on the timer. It is recomputed from the stored value on resume and
     * on a failed end request, then advanced by 1000 on each tick.
     */
    Long timeStartedMilliSeconds = 0L;
    private IntentFilter intentFilter = new IntentFilter("com.mymiles.meter");
    private Double mDistance;

    /**
     * A broadcast without a distance extra reads as 0.0 and resets the meter display to zero.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                mDistance = intent.getDoubleExtra("distance", 0);
                Log.e("distance>>>>>> ", "" + String.valueOf(mDistance));
                setDigitalMeter(mDistance);
            }
        }
    };

    /**
     * Only closes this screen; the ride, its stored state and the location service are left as
     * they are.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {

        // Elapsed time is rebuilt from the stored value each time instead of being kept in memory,
        // so time spent away from the screen still counts. For example, if the current time minus
        // the stored value gives a start 90,000 ms ago, the display resumes at "01 : 30 ".
        timeStartedMilliSeconds = System.currentTimeMillis() - IdentityManager.getMyMilesTimer(this);
        countDownTimerTask(true);
        // Shows the last stored distance straight away, because broadcasts sent while the activity
        // was stopped were not received.
        setDigitalMeter(IdentityManager.getMyMilesLastDistance(this));
        super.onResume();
    }

    @Override
    protected void onPause() {

        // Cancelling here stops ticks, and writes to txtTimer, while the screen is not visible.
        countDownTimerTask(false);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so distance updates reach setDigitalMeter
        // only while the activity is started.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymiles_meter);

        // The service is started on every creation with the start key for this meter, before the
        // views are bound.
        Intent intent = new Intent(this, LocationTracingService.class);
        intent.putExtra("start_service_key", "start_service_for_mymiles");
        startService(intent);
        // Binding must come before initUI, which uses the bound fields.
        ButterKnife.bind(this);
        initUI();
        fetchUserBookingAction();
        // Sends the launch intent through the same handling as later intents. It runs after
        // initUI, so performClick reaches listeners that are already set.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String actionKey = intent.getStringExtra("my_miles_action_key");
            if (actionKey != null) {
                if (actionKey.equals("end_ride")) {
                    btnRedeem.performClick();
                } else if (actionKey.equals("share_ride")) {
                    btnShare.performClick();
                }
            }
        }
    }

    /**
     * Gets the current coordinate through TurnMeterTask, then sends the end-ride request with the
     * user id, the coordinate and the stored ride id. The caller has already shown the wait dialog
     * and stopped the timer; one of the two callbacks below hides the dialog.
     */
    private void endMyMilesRide() {

        final MilesEndRideRequestDTO milesEndRideRequestDTO = new MilesEndRideRequestDTO();
        milesEndRideRequestDTO.setUserId(IdentityManager.getUserId(this));
        TurnMeterTask.getInstance().getCoordinate(this, new CoordinateDataListener() {
            @Override
            public void getCoordinate(double lat, double lon) {
                Double.valueOf(lat).longValue();
                CoordinateDTO coordinateDTO = new CoordinateDTO();
                coordinateDTO.setLat(lat);
                coordinateDTO.setLon(lon);
                coordinateDTO.setCaptureTime(System.currentTimeMillis());
                milesEndRideRequestDTO.setCoordinateDTO(coordinateDTO);
                YTTAppApplication.getInstance().getRestService().endMyMiles(IdentityManager.getRideID(MyMilesMeterActivity.this), milesEndRideRequestDTO, new Callback<MilesDTO>() {
                    @Override
                    public void success(MilesDTO milesDTO, Response response) {

                        CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(MyMilesMeterActivity.this).event.push("MILES_RIDE_ENDED");

                        // Resets the stored ride flag, last position, last distance and ride id,
                        // so a later resume of this screen or a new ride starts from zero.
                        IdentityManager.setMyMilesStart(false, MyMilesMeterActivity.this);
                        IdentityManager.setMyMilesLastLat(0.0, MyMilesMeterActivity.this);
                        IdentityManager.setMyMilesLastLong(0.0, MyMilesMeterActivity.this);
                        IdentityManager.setMyMilesLastDistance(0.0, MyMilesMeterActivity.this);
                        IdentityManager.setRideId(0L, MyMilesMeterActivity.this);

                        // Stopping the service only after the server confirms keeps distance
                        // tracking running if the request fails.
                        Intent intent = new Intent(MyMilesMeterActivity.this, LocationTracingService.class);
                        MyMilesMeterActivity.this.stopService(intent);

                        Intent dashboard = new Intent(MyMilesMeterActivity.this, DashboardActivity.class);
                        dashboard.putExtra("openMyMiles", true);
                        dashboard.putExtra("is_from_my_miles_meter", true);
                        startActivity(dashboard);
                        hideWaitDialog();
                        finish();
                        Log.e("end miles ", milesDTO.getMiles().toString());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideWaitDialog();
                        // The redeem click stopped the timer and zeroed the elapsed time, so
                        // failure restores both from the stored value before the user retries.
                        timeStartedMilliSeconds = System.currentTimeMillis() - IdentityManager.getMyMilesTimer(MyMilesMeterActivity.this);
                        countDownTimerTask(true);
                        Toast.makeText(MyMilesMeterActivity.this, "Could not end the ride. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Replaces whatever fragment is in the container and adds the transaction, unnamed, to the
     * back stack, so Back reverses the replacement.
     */
    protected void replaceFragment(@IdRes int containerViewId, @NonNull Fragment fragment,
                                   @NonNull String fragmentTag, @Nullable String backStackStateName) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, fragmentTag)
                .addToBackStack(null).commit();
    }

    private void initUI() {
        // The status bar color can be set only above KITKAT_WATCH, that is API 21 and later.
        // Drawing system bar backgrounds and clearing translucency are both needed for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#22233b"));
        }
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Miles");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myMilesPickDrop.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        myTimerHeader.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        btnRedeem.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));

        txtCount1.setTypeface(AppTypeFaceUtils.getDigital(this));
        txtCount2.setTypeface(AppTypeFaceUtils.getDigital(this));
        txtCount3.setTypeface(AppTypeFaceUtils.getDigital(this));
        txtKm.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtMeter.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtColon.setTypeface(AppTypeFaceUtils.getDigital(this));
        txtCountm1.setTypeface(AppTypeFaceUtils.getDigital(this));
        txtCountm2.setTypeface(AppTypeFaceUtils.getDigital(this));
        txtCountm3.setTypeface(AppTypeFaceUtils.getDigital(this));
        txtTimer.setTypeface(AppTypeFaceUtils.getDigital(this));
        btnShare.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        PickDropPointsDTO cachedDTO = UserCacheManager.getInstance().getPickDropPointsDTO(this);
        // The pickup and drop header is filled only when both cached points exist; otherwise the
        // layout's own text stays.
        if (cachedDTO != null && cachedDTO.getPickUpPoint() != null && cachedDTO.getDropPoint() != null) {
            myMilesPickDrop.setText(RideMessageCreation.getInstance().getMyMilesMessage(this, cachedDTO.getPickUpPoint(), cachedDTO.getDropPoint()));
        }

        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: the timer is stopped and zeroed before the request, and the
                // failure path is what restarts it.
                showWaitDialog("Please wait...");
                countDownTimerTask(false);
                timeStartedMilliSeconds = 0L;
                endMyMilesRide();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StringUtils.isNotBlank(shareTracingUrl)){
                    Utils.shareMessageViaIntent(MyMilesMeterActivity.this, shareTracingUrl);
                }
            }
        });


    }


    /**
     * true replaces any running timer with a new one ticking every second; false cancels and nulls
     * it. Stopping twice is harmless.
     */
    private void countDownTimerTask(boolean isCounterStart) {
        if (isCounterStart) {
            YTTDebug.isDebugAble("timerRemainingIntervalInMilliSeconds" + timerRemainingIntervalInMilliSeconds);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(timerRemainingIntervalInMilliSeconds, 1000) {

                public void onTick(long millisUntilFinished) {

                    // Elapsed time advances by a fixed 1000 per tick, not from the clock, so it
                    // can drift if ticks are late. Minutes are not wrapped at 60: 125,000 ms shows
                    // "02 : 05 " and 3,725,000 ms shows "62 : 05 ".
                    timeStartedMilliSeconds = (timeStartedMilliSeconds + 1000);
                    String timerHint = String.format("%02d : %02d ", TimeUnit.MILLISECONDS.toMinutes(timeStartedMilliSeconds),
                            TimeUnit.MILLISECONDS.toSeconds(timeStartedMilliSeconds) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeStartedMilliSeconds)));
                    if (timerHint != null) {
                        YTTDebug.isDebugAble("CountDownTimer : In" + timerHint);
                        // Written as the hint, which TextView displays only while its text is
                        // empty.
                        txtTimer.setHint(timerHint);
                        txtTimer.invalidate();
                    }
                }

                public void onFinish() {
                    YTTDebug.isDebugAble("CountDownTimer : onFinish");
                    // Stopping nulls the field, so the next resume creates a fresh timer.
                    countDownTimerTask(false);
                }
            };
            countDownTimer.start();
        } else {
            if (countDownTimer == null) {
            } else {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isClicked = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                isClicked = super.onOptionsItemSelected(item);
                break;
        }

        return isClicked;
    }

    /**
     * Splits a distance into whole kilometres and a fraction rounded to thousandths, shown as
     * metres. Example: 12.3456 gives km 12 and meter 0.346, displayed as 0 1 2 and 3 4 6. Rounding
     * can carry over: 4.9996 rounds the fraction to 1.0, which becomes km 5 and meter 0.0.
     */
    private void setDigitalMeter(Double m) {
        int km = m.intValue();
        Double meter = Math.round((m - km) * 1000) / 1000.0;
        if (meter >= 1.0) {
            km++;
            meter = 0.0;
        }
        String sKm = km + "";
        // Kilometre digits are left-padded with zeros to three places. A value of 1000 km or more
        // matches no branch, so the digits keep their previous text.
        if (sKm.length() == 3) {
            txtCount1.setText(sKm.substring(0, 1));
            txtCount2.setText(sKm.substring(1, 2));
            txtCount3.setText(sKm.substring(2, 3));
        } else if (sKm.length() == 2) {
            txtCount1.setText("0");
            txtCount2.setText(sKm.substring(0, 1));
            txtCount3.setText(sKm.substring(1, 2));
        } else if (sKm.length() == 1) {
            txtCount1.setText("0");
            txtCount2.setText("0");
            txtCount3.setText(sKm);
        }

        String sMeter = meter + "";
        // Removing "0." leaves the decimal digits, and Double's string form drops trailing zeros.
        // So 0.25 yields "25", and the missing digit is padded on the right as 2 5 0, giving 250
        // m. The value 0.0 yields "0", which shows as 0 0 0.
        sMeter = sMeter.replace("0.", "");
        if (sMeter.length() == 3) {
            txtCountm1.setText(sMeter.substring(0, 1));
            txtCountm2.setText(sMeter.substring(1, 2));
            txtCountm3.setText(sMeter.substring(2, 3));
        } else if (sMeter.length() == 2) {
            txtCountm3.setText("0");
            txtCountm1.setText(sMeter.substring(0, 1));
            txtCountm2.setText(sMeter.substring(1, 2));
        } else if (sMeter.length() == 1) {
            txtCountm3.setText(("0"));
            txtCountm2.setText(("0"));
            txtCountm1.setText(sMeter);
        }
    }
    /**
     * On success the location sharing message becomes the share text, though a null DTO leaves the
     * previous value. On failure the share text is cleared, which disables sharing.
     */
    private void fetchUserBookingAction() {
        YTTDebug.isDebugAble("HomeActivity fetchUserBookingAction   ");
        ((YTTAppApplication) getApplicationContext()).getRestService().getRideBookingLiteDTO(new Callback<RideBookingLiteDTO>() {

            @Override
            public void success(RideBookingLiteDTO rideBookingLiteDTO, Response response) {
                if (rideBookingLiteDTO != null) {
                    shareTracingUrl = rideBookingLiteDTO.getLocationSharingMessage();
                }

            }

            @Override
            public void failure(RetrofitError error) {

                shareTracingUrl = null;
            }
        });
    }


    private void showWaitDialog(String msg) {

        // The dialog is built once, so the message passed on the first call stays for later calls.
        // setCancelable(false) keeps the user from dismissing it while the request runs.
        if (waitDialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View view = LayoutInflater.from(this).inflate(R.layout.wait_dialog_inflater, null);
            final TextView txtMessage = (TextView) view.findViewById(R.id.txt_wait_dialog);
            txtMessage.setText(msg);
            builder.setView(view);
            builder.setCancelable(false);
            waitDialog = builder.create();
        }
        // Showing a dialog on a finishing activity is skipped to avoid a window error.
        if (!isFinishing()) {
            waitDialog.show();
        }
    }

    private void hideWaitDialog() {
        if (waitDialog != null && !isFinishing()) {
            waitDialog.dismiss();
        }
    }

}
