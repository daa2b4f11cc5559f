/*
 * Shows the signed-in user's miles on a three-digit odometer whose last digit spins. onCreateView
 * binds and styles the views, then asks the REST service for the miles; the success callback
 * stores the figure in mDistance and calls setDigitalMeter, which resets the digits and starts
 * animateTextView. Each round spins the units digit from 0 to 10. When a round reaches 10, its
 * update listener carries into the tens and hundreds and starts the next round itself. isLoopWork
 * is set while rounds remain, so neither the fetch nor a visibility change restarts a running
 * meter.
 */
package com.lanrera.views.fragments;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.MilesDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.task.CleverTapEventTask;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.YTTDebug;
import com.lanrera.views.activities.VeeShopActivity;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RedeemMilesFragment extends Fragment {

    @Bind(R.id.txt_earned_miles)
    TextView txtHeading;

    @Bind(R.id.txt_count1)
    TextView txtCount1;

    @Bind(R.id.txt_count2)
    TextView txtCount2;

    @Bind(R.id.txt_count3)
    TextView txtCount3;

    @Bind(R.id.txt_km)
    TextView txtKm;

    @Bind(R.id.btn_redeem_miles)
    Button btnRedeem;

    /**
     * Miles from the last successful fetch; it stays 0 until then, and 0 is treated as nothing to
     * show.
     */
    private int mDistance;
    /**
     * Hundreds digit shown in txtCount1; it grows each time count2 wraps past 9.
     */
    private int count1;
    /**
     * Tens digit shown in txtCount2, wrapping from 9 back to 0.
     */
    private int count2;
    /**
     * loopCountFinal is the number of spin rounds for the current figure, and loopCountCurrent is
     * the number of rounds started so far; together they split the animation time and mark the
     * last round.
     */
    private int loopCountFinal, loopCountCurrent;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeemmiles, container, false);
        ButterKnife.bind(this, view);
        // initUI needs the fields that bind has just filled.
        initUI();
        fetchUserMiles();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        YTTDebug.isDebugAble("------------setUserVisibleHint-" + mDistance);
        // Replays the meter whenever the page becomes visible, but only once miles have loaded and
        // no round is running. mDistance is assigned only by the fetch started in onCreateView, so
        // the views are bound by then.
        if (isVisibleToUser && mDistance != 0 && !isLoopWork)
            setDigitalMeter(mDistance);
    }

    private void fetchUserMiles() {
        YTTAppApplication.getInstance().getRestService().getUserMiles(IdentityManager.getUserId(getActivity()), new Callback<MilesDTO>() {
                    @Override
                    public void success(MilesDTO milesDTO, Response response) {

                         mDistance = milesDTO.getMiles().intValue();
                         YTTDebug.isDebugAble("------------fetchUserMiles-"+mDistance);
                        Log.e("mymiles ", mDistance + "");
                        if (mDistance != 0 && !isLoopWork)
                            setDigitalMeter(mDistance);

                    }

                    // Errors are ignored: mDistance keeps its value and no animation starts.
                    @Override
                    public void failure(RetrofitError error) {

                    }
                }
        );
    }

    private void initUI() {
        txtKm.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        txtHeading.setTypeface(AppTypeFaceUtils.getRobotoRegular(getActivity()));
        btnRedeem.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
        txtCount1.setTypeface(AppTypeFaceUtils.getDigital(getActivity()));
        txtCount2.setTypeface(AppTypeFaceUtils.getDigital(getActivity()));
        txtCount3.setTypeface(AppTypeFaceUtils.getDigital(getActivity()));
        // Redeeming logs a MILES_REDEEMED_CLICKED event before opening VeeShopActivity; the intent
        // carries no mile count.
        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleverTapEventTask.geCleverTapEventTask().getCleverTapInstance(getActivity()).event.push("MILES_REDEEMED_CLICKED");
                Intent intent = new Intent(getActivity(), VeeShopActivity.class);
                startActivity(intent);
            }
        });
    }

    private boolean isLoopWork = false;

    /**
     * Starts the odometer from zero. Every caller passes mDistance, and loopCountFinal and
     * remainingDis are derived from mDistance here; the distance argument only picks the first
     * round.
     */
    private void setDigitalMeter(int distance) {
        Log.e(">>>>>", "animation started>>>>>>>>>");
        isLoopWork = true;
        loopCountCurrent = 0;
        count1 = 0;
        count2 = 0;
        txtCount1.setText("0");
        txtCount1.clearAnimation();
        txtCount2.setText("0");
        txtCount2.clearAnimation();
        txtCount3.setText("0");
        txtCount3.clearAnimation();

        // One round for each full ten plus one. For 23 this gives 3 rounds (10, 10, then 3), each
        // lasting 1500 / 3 = 500 ms. For 20 it also gives 3, but the carry logic stops after two
        // rounds, once remainingDis reaches 0.
        loopCountFinal = (mDistance / 10) + 1;
        remainingDis = mDistance;

        // Below 10, one round that spins only to the distance is enough; from 10 upward the first
        // round spins a full 0 to 10 so that the listener can carry. A distance of 0 or less
        // starts no round.
        if (distance <= 9 && distance > 0) {
            animateTextView(0, distance, txtCount3);
        } else if (distance > 9) {
            animateTextView(0, 10, txtCount3);
        }
    }

    /**
     * Miles still to animate; reduced by 10 each time a round reaches 10.
     */
    private int remainingDis;

    /**
     * Counts the round and sizes its duration so that all rounds together take about 1.5 s; for
     * 200 miles that is 1500 / 21 = 71 ms per round. Only the first round is delayed by 500 ms.
     */
    public void animateTextView(final int initialValue, final int finalValue, final TextView textview) {
        loopCountCurrent++;

        final ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1500 / loopCountFinal);
        if (loopCountCurrent == 1)
            valueAnimator.setStartDelay(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                final String num = valueAnimator.getAnimatedValue().toString();
                // The value 10 is displayed as 0, so the digit appears to roll over.
                if (num.equals("10")) {
                    txtCount3.setText("0");
                } else
                    txtCount3.setText(num);

                // When the last digit rolls over, carry into the higher digits and start the next round
                if (num.equals("10") && loopCountCurrent < loopCountFinal) {
                    // Trace for 23: the first 10 sets count2 to 1 and remainingDis to 13, so
                    // another full round starts. The second 10 sets count2 to 2 and remainingDis
                    // to 3, so a last round spins to 3 and the meter reads 0 2 3.
                    count2++;
                    // When the tens pass 9, the carry goes into the hundreds; the tenth carry
                    // shows 1 and 0 in the upper digits.
                    if (count2 > 9) {
                        count1++;
                        txtCount1.setText(count1 + "");
                    }
                    if (count2 <= 9) {
                        txtCount2.setText(count2 + "");
                    } else if (count2 > 9) {
                        count2 = 0;
                        txtCount2.setText(count2 + "");
                    }
                    // The next round is started from inside this listener, so loopCountCurrent has
                    // already been incremented when the check below runs.
                    remainingDis = remainingDis - 10;
                    if (remainingDis <= 9 && remainingDis > 0) {
                        animateTextView(0, remainingDis, txtCount3);
                    } else if (remainingDis > 9) {
                        animateTextView(0, 10, txtCount3);
                    } else {
                        // Exact multiples of ten end here: for 20, remainingDis hits 0 after the
                        // second round and no third round starts.
                        isLoopWork = false;
                    }
                }
                // With a single round (distance under 10), both counts are 1, so the first update
                // clears the flag. Otherwise the flag is cleared in the previous round's listener,
                // right after the final round starts.
                if (loopCountCurrent == loopCountFinal) {
                    isLoopWork = false;
                }
            }
        });
        valueAnimator.start();
    }


}
