/*
 * loadBooking runs from onCreate and onNewIntent and finds the booking in the intent or fetches
 * it. showBooking then stores it in the fields and in IdentityManager, and either moves a
 * confirmed or started ride on or sets up the buttons by role and starts the countdown. Each click
 * or timer expiry sends one REST call. Reject, cancel and auto-reject share closingCallback.
 * openHome and openDashboard both cancel the timer and finish this screen, so only one exit runs
 * per answer.
 */
package com.lanrera.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvovex.ytt.common.constants.RideBookingStatus;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.RideBookingLiteDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.chat.YTTRideAction;
import com.lanrera.customviews.CustomDialog;
import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.Utils;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A ride offered or requested and not yet answered. The partner who received it accepts or
 * rejects it; the one who sent it waits and may cancel. When the answer time runs out the booking
 * is auto-rejected. An accepted ride goes on to HomeActivity, anything else back to the
 * dashboard.
 */
public class OfferedRideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so callers without an instance can tell whether this screen is showing. True only
     * between onResume and onPause.
     */
    private static boolean mIsInForegroundMode;

    /**
     * The flag is static, so with several instances it reflects whichever one paused or resumed
     * last.
     */
    public static boolean isInForeground() {
        return mIsInForegroundMode;
    }

    private TextView txtTitle, txtPartner, txtRoute, txtTimer;
    private Button btnAccept, btnReject, btnCancel;
    private ProgressBar progressBar;

    private RideBookingLiteDTO rideBookingLiteDTO;
    /**
     * Can be null when no extra or ride action carried an id; showBooking overwrites it with the
     * booking's own id.
     */
    private Long bookingId;
    /**
     * At most one countdown is kept: startTimer cancels the previous one, and onDestroy, openHome
     * and openDashboard cancel it too.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offered_ride);
        Utils.setStatusBar(this);
        txtTitle = (TextView) findViewById(R.id.offered_ride_title);
        txtPartner = (TextView) findViewById(R.id.offered_ride_partner);
        txtRoute = (TextView) findViewById(R.id.offered_ride_route);
        txtTimer = (TextView) findViewById(R.id.offered_ride_timer);
        btnAccept = (Button) findViewById(R.id.offered_ride_accept);
        btnReject = (Button) findViewById(R.id.offered_ride_reject);
        btnCancel = (Button) findViewById(R.id.offered_ride_cancel);
        progressBar = (ProgressBar) findViewById(R.id.offered_ride_progress);
        btnAccept.setOnClickListener(this);
        btnReject.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        loadBooking(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest launch, so later reads see the new
        // extras.
        setIntent(intent);
        loadBooking(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsInForegroundMode = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsInForegroundMode = false;
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, onFinish could still fire after the screen is gone and send an
        // auto-reject.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private RestService getRestService() {
        return YTTAppApplication.getInstance().getRestService();
    }

    /**
     * The booking comes whole as "booking_obj" (splash, screen redirection), or only as an id:
     * "bookingId" from the dashboard after offering or requesting, "ride_action" from a ride
     * offer that arrived. Then the details are fetched as the current booking.
     */
    private void loadBooking(Intent intent) {
        RideBookingLiteDTO booking = (RideBookingLiteDTO) intent.getSerializableExtra("booking_obj");
        YTTRideAction yttRideAction = (YTTRideAction) intent.getSerializableExtra("ride_action");
        // An explicit bookingId wins over the id in ride_action; if neither is present, bookingId
        // keeps its previous value.
        if (intent.hasExtra("bookingId")) {
            bookingId = (Long) intent.getSerializableExtra("bookingId");
        } else if (yttRideAction != null && yttRideAction.getBookingId() != null) {
            bookingId = yttRideAction.getBookingId();
        }
        // A whole booking skips the network call.
        if (booking != null) {
            showBooking(booking);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        getRestService().getRideBookingLiteDTO(new Callback<RideBookingLiteDTO>() {
            @Override
            public void success(RideBookingLiteDTO rideBookingLiteDTO, Response response) {
                progressBar.setVisibility(View.GONE);
                if (rideBookingLiteDTO != null && rideBookingLiteDTO.getBookingId() != null) {
                    showBooking(rideBookingLiteDTO);
                } else {
                    // The offer is gone already (answered, withdrawn or timed out).
                    openDashboard();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressBar.setVisibility(View.GONE);
                // This is the activity field: if a booking was already shown, for example before a
                // new intent arrived, a failed fetch leaves it on screen instead of leaving.
                if (rideBookingLiteDTO == null) {
                    openDashboard();
                }
            }
        });
    }

    private void showBooking(RideBookingLiteDTO booking) {
        rideBookingLiteDTO = booking;
        bookingId = booking.getBookingId();
        // Saved before the status check, so the id is kept even when the screen moves on at once
        // to HomeActivity.
        IdentityManager.setBookingId(bookingId, this);
        // A ride already confirmed or started needs no answer here.
        if (booking.getRideBookingStatus() == RideBookingStatus.CONFIRMED
                || booking.getRideBookingStatus() == RideBookingStatus.STARTED) {
            openHome();
            return;
        }
        // Boolean.TRUE.equals treats a null flag as false, so a booking without flags shows accept
        // and reject with the offered title.
        boolean isInitiator = Boolean.TRUE.equals(booking.getIsInitiator());
        boolean isDriver = Boolean.TRUE.equals(booking.getIsDriver());
        // An empty name keeps the formatted strings from showing "null".
        String partnerName = booking.getPartnerName() != null ? booking.getPartnerName() : "";
        if (isInitiator) {
            txtTitle.setText(getString(R.string.offered_ride_waiting, partnerName));
        } else if (isDriver) {
            txtTitle.setText(getString(R.string.offered_ride_requested, partnerName));
        } else {
            txtTitle.setText(getString(R.string.offered_ride_offered, partnerName));
        }
        txtPartner.setText(partnerName);
        txtRoute.setText(getString(R.string.offered_ride_route, booking.getPickupPoint(), booking.getDropPoint()));
        // The initiator can only cancel; the receiver can only accept or reject.
        btnAccept.setVisibility(isInitiator ? View.GONE : View.VISIBLE);
        btnReject.setVisibility(isInitiator ? View.GONE : View.VISIBLE);
        btnCancel.setVisibility(isInitiator ? View.VISIBLE : View.GONE);
        startTimer(booking);
    }

    /**
     * Counts down the time left to answer; the remaining time is preferred, since the booking may
     * have waited already.
     */
    private void startTimer(RideBookingLiteDTO booking) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Example: remaining null and interval 120000 gives a two-minute countdown; remaining
        // 30000 gives thirty seconds whatever the interval.
        Long millis = booking.getTimerRemainingIntervalInMilliSeconds() != null
                ? booking.getTimerRemainingIntervalInMilliSeconds() : booking.getTimerIntervalInMilliSeconds();
        // With no time known or none left, the text is cleared and no auto-reject is scheduled.
        if (millis == null || millis <= 0) {
            txtTimer.setText("");
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 95000 ms left gives 95 seconds, shown as 01:35.
                long seconds = millisUntilFinished / 1000;
                txtTimer.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                txtTimer.setText("00:00");
                // Expiry sends an auto-reject from whichever side has the screen open, initiator
                // or receiver.
                autoRejectRide();
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offered_ride_accept:
                confirmRide();
                break;
            case R.id.offered_ride_reject:
                rejectRide();
                break;
            case R.id.offered_ride_cancel:
                cancelRide();
                break;
        }
    }

    private void confirmRide() {
        progressBar.setVisibility(View.VISIBLE);
        getRestService().confirmRide(bookingId, new Callback<ResponseStatusCodes>() {
            @Override
            public void success(ResponseStatusCodes responseStatusCodes, Response response) {
                progressBar.setVisibility(View.GONE);
                // Only RIDE_CONFIRMED_SUCCESSFULLY moves on; any other code, or null, stays here
                // with a message while the timer keeps running.
                if (responseStatusCodes == ResponseStatusCodes.RIDE_CONFIRMED_SUCCESSFULLY) {
                    openHome();
                } else {
                    CustomDialog.notify(OfferedRideActivity.this, responseStatusCodes != null
                            ? responseStatusCodes.getUserMessage() : getString(R.string.offered_ride_not_available));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressBar.setVisibility(View.GONE);
                // A transport or server error keeps the screen, so the user can press accept
                // again.
                CustomDialog.notify(OfferedRideActivity.this, ResponseStatusCodes.DEFAULT_ERROR_MESSAGE.getUserMessage());
            }
        });
    }

    private void rejectRide() {
        progressBar.setVisibility(View.VISIBLE);
        // The shared callback sends the user to the dashboard once the server answers.
        getRestService().rejectRide(bookingId, closingCallback);
    }

    private void cancelRide() {
        progressBar.setVisibility(View.VISIBLE);
        getRestService().cancelRide(bookingId, closingCallback);
    }

    private void autoRejectRide() {
        progressBar.setVisibility(View.VISIBLE);
        getRestService().autoRejectRide(bookingId, closingCallback);
    }

    /**
     * Reject, cancel and auto-reject all end the offer; the user goes back to the dashboard.
     */
    private final Callback<ResponseStatusCodes> closingCallback = new Callback<ResponseStatusCodes>() {
        @Override
        public void success(ResponseStatusCodes responseStatusCodes, Response response) {
            // The returned code is not inspected: any successful response closes the offer.
            progressBar.setVisibility(View.GONE);
            openDashboard();
        }

        @Override
        public void failure(RetrofitError error) {
            // The screen stays so the user can retry by hand; after an auto-reject the timer has
            // already ended, so no further call is made.
            progressBar.setVisibility(View.GONE);
            CustomDialog.notify(OfferedRideActivity.this, ResponseStatusCodes.DEFAULT_ERROR_MESSAGE.getUserMessage());
        }
    };

    private void openHome() {
        if (timer != null) {
            timer.cancel();
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // The booking as last shown here, not fetched again after confirming.
        intent.putExtra("booking_obj", rideBookingLiteDTO);
        startActivity(intent);
        finish();
    }

    private void openDashboard() {
        if (timer != null) {
            timer.cancel();
        }
        Utils.openDashboard(this);
        // finish removes this screen so that back does not return to a closed offer.
        finish();
    }
}
