/*
 * Shows the fare breakdown of a finished ride in credits, from the point of view of either the
 * driver or the rider. onCreate binds the views, sets their fonts and the app info line, then asks
 * the REST service for the ride whose id IdentityManager holds. On success the callback decides
 * the viewer's role by matching the stored user id against the ride's rider and driver ids and
 * fills the texts; on failure only a toast appears. Leaving by back or by the back image opens
 * DashboardActivity and finishes this screen, and a static flag tracks whether an instance is
 * resumed.
 */
package com.lanrera.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.RideDetailsDTO;
import com.velvovex.ytt.common.dto.RideFareDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.Utils;
import com.lanrera.utils.YTTDebug;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RideOverActivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.txtTotalFairHint)
    TextView txtTotalFairHint;
    @Bind(R.id.txtTotalFairAmount)
    TextView txtTotalFairAmount;
    @Bind(R.id.txtFareBreakDown)
    TextView txtFareBreakDown;
    @Bind(R.id.txtDistanceFairHint)
    TextView txtDistanceFairHint;
    @Bind(R.id.txtDistanceFair)
    TextView txtDistanceFair;
    @Bind(R.id.txtCommissionHint)
    TextView txtCommissionHint;
    @Bind(R.id.txtCommission)
    TextView txtCommission;
    @Bind(R.id.txtBonusHint)
    TextView txtBonusHint;
    @Bind(R.id.txtBonus)
    TextView txtBonus;
    @Bind(R.id.txtFairHint)
    TextView txtFairHint;
    @Bind(R.id.txtFair)
    TextView txtFair;
    @Bind(R.id.txtAppInfo)
    TextView txtAppInfo;
    @Bind(R.id.headerTxt)
    TextView headerTxt;
    @Bind(R.id.img_back_btn)
    ImageView btnBack;

    /**
     * Null until the ride details request succeeds; updateUI reads it and is only called after it
     * is set.
     */
    private RideFareDTO rideFareDTO;
    /**
     * False by default, so the rider layout is used unless the driver id matches.
     */
    private boolean isDriver;
    /**
     * Static, so it is shared by every instance and readable through isInForeground without a
     * reference to the activity; onResume sets it and onPause clears it.
     */
    private static boolean mIsInForegroundMode;

    public static boolean isInForeground() {
        return mIsInForegroundMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_fair_invoice);
        ButterKnife.bind(this);
        // Fonts and the click listener are set on the freshly bound views before the network call,
        // so styling does not wait for any fare to arrive.
        setTypeFace();
        getRideDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ride_over, menu);
        return true;
    }

    private void setTypeFace() {
        txtTotalFairHint.setTypeface(AppTypeFaceUtils.getRobotoLight(this));
        txtTotalFairAmount.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtFareBreakDown.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));

        txtDistanceFairHint.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtDistanceFair.setTypeface(AppTypeFaceUtils.getRobotoBold(this));

        txtCommissionHint.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtCommission.setTypeface(AppTypeFaceUtils.getRobotoBold(this));

        txtBonusHint.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtBonus.setTypeface(AppTypeFaceUtils.getRobotoBold(this));

        txtFairHint.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        txtFair.setTypeface(AppTypeFaceUtils.getRobotoBold(this));

        txtAppInfo.setTypeface(AppTypeFaceUtils.getRobotoRegular(this));
        headerTxt.setTypeface(AppTypeFaceUtils.getRobotoMedium(this));
        // The app info line is built once here from two fixed strings, each given its own colour
        // by getAppInfoMessage.
        txtAppInfo.setText(getAppInfoMessage(this, "Thanks for using ", "CYRIVEX"));
        btnBack.setOnClickListener(this);
    }

    /**
     * Builds additional followed by appName, each in its own colour. The exclusive spans cover
     * only their own text. For example, "Thanks for using " covers 0 to 17, and "CYRIVEX" covers
     * 17 to 26 after the append.
     */
    public SpannableStringBuilder getAppInfoMessage(Context context, String additional, String appName) {
        SpannableStringBuilder builder = new SpannableStringBuilder(additional);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wants_color)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString pickUpPlaceSpannable = new SpannableString(appName);
        pickUpPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.appActionBar)), 0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(pickUpPlaceSpannable);
        return builder;
    }

    private void updateUI() {
        // Driver and rider read different breakdown objects; for the driver the commission is
        // prefixed with "(-)", for the rider the bonus is.
        if (isDriver) {
            headerTxt.setText(getResources().getString(R.string.your_earning));
            // intValue drops any fraction before formatting, so a total of 12.75 shows as "12
            // Credits".
            txtTotalFairAmount.setText(String.format("%s Credits", rideFareDTO.getDriverRideFareBreakUpDTO().getTotalFare().intValue()));
            txtDistanceFair.setText(String.format("%s Credits", rideFareDTO.getDriverRideFareBreakUpDTO().getDistanceFare().intValue()));
            txtCommission.setText("(-) " + String.format("%s Credits", rideFareDTO.getDriverRideFareBreakUpDTO().getCommission().intValue()));
            txtBonus.setText(String.format("%s Credits", rideFareDTO.getDriverRideFareBreakUpDTO().getBonus().intValue()));
            txtFair.setText(String.format("%s Credits", rideFareDTO.getDriverRideFareBreakUpDTO().getTotalFare().intValue()));
        } else {
            headerTxt.setText(getResources().getString(R.string.you_spent));
            txtTotalFairAmount.setText(String.format("%s Credits", rideFareDTO.getRiderRideFareBreakUpDTO().getTotalFare().intValue()));
            txtDistanceFair.setText(String.format("%s Credits", rideFareDTO.getRiderRideFareBreakUpDTO().getDistanceFare().intValue()));
            txtCommission.setText(String.format("%s Credits", rideFareDTO.getRiderRideFareBreakUpDTO().getCommission().intValue()));
            txtBonus.setText("(-) " + String.format("%s Credits", rideFareDTO.getRiderRideFareBreakUpDTO().getBonus().intValue()));
            txtFair.setText(String.format("%s Credits", rideFareDTO.getRiderRideFareBreakUpDTO().getTotalFare().intValue()));
        }
    }

    private void getRideDetails() {
        YTTDebug.isDebugAble("***********RIDE ID **********" + IdentityManager.getRideID(this));
        // The ride id is read from IdentityManager at call time; the response arrives later
        // through the anonymous Callback, which refers back to this activity.
        YTTAppApplication.getInstance().getRestService().getRideDetails(IdentityManager.getRideID(this), new Callback<RideDetailsDTO>() {
            @Override
            public void success(RideDetailsDTO rideDetailsDTO, Response response) {

                YTTDebug.isDebugAble("***********RIDE ID **********" + rideDetailsDTO);
                // The rider id is checked first, so a user matching both ids is treated as the
                // rider; a user matching neither keeps the current isDriver value.
                if (rideDetailsDTO.getRiderId().longValue() == IdentityManager.getUserId(RideOverActivity.this)) {
                    isDriver = false;
                } else if (rideDetailsDTO.getDriverId().longValue() == IdentityManager.getUserId(RideOverActivity.this)) {
                    isDriver = true;
                }
                // The fare is stored before updateUI, which reads it.
                rideFareDTO = rideDetailsDTO.getRideFareDTO();
                YTTDebug.isDebugAble("***********RIDE ID *********IsDriver" + isDriver);
                updateUI();
            }

            @Override
            public void failure(RetrofitError error) {
                YTTDebug.isDebugAble("***********RIDE ID *********failure" + error);
                // On failure the fare fields are left untouched and only a long toast reports the
                // problem.
                Toast.makeText(RideOverActivity.this, "Unable to load ride details", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back image has a handler; clicks from any other view fall through the switch.
        switch (view.getId()) {
            case R.id.img_back_btn:
                Utils.launchActivity(this, DashboardActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the dashboard and finishes before the default back handling runs.
        Utils.launchActivity(this, DashboardActivity.class);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsInForegroundMode = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsInForegroundMode = true;
    }
}
