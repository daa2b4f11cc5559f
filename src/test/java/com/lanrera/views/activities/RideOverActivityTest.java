/*
 * Follows a confirmed ride from start to invoice with both roles on one device. The rider starts
 * the ride on HomeActivity's pair screen; the test then acts as the driver to post route points
 * and end the ride, and switches back to wait for RideOverActivity to be started. The RideFareDTO
 * that endRide returns is the reference for the invoice's text, so the test fixes no fare amount
 * itself.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager;
import android.os.Looper;

import com.lanrera.TestSupport;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.restservice.RestService;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.RideFareDTO;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the driver ends the ride, the rider's invoice shows the fare the backend worked out. */
@RunWith(RobolectricTestRunner.class)
public class RideOverActivityTest {

    @Before
    public void setUp() {
        TestSupport.device(12.9755, 77.6067);
    }

    @Test
    public void driverEndsTheRideAndTheRiderSeesHerFare() {
        Application app = RuntimeEnvironment.getApplication();
        RestService rest = YTTAppApplication.getInstance().getRestService();
        UserAuthenticationDTO driver = TestSupport.signUp("+91", "9000000431", "Farhan Ali");
        UserAuthenticationDTO rider = TestSupport.signUp("+91", "9000000432", "Sneha Pillai");
        TestSupport.confirmedRide(rider, "Sneha Pillai", driver, "Farhan Ali");
        // A new chat session before the app opens; the start button is pressed only after the chat
        // client connects.
        TestSupport.newChatSession();

        // The rider starts the ride on the pair screen.
        HomeActivity pair = TestSupport.openApp();
        TestSupport.waitUntil("the chat login", ChatClientManager::isConnected);
        pair.riderStartRideButton.performClick();
        // Once the ride starts, IdentityManager holds its id as a positive number.
        TestSupport.waitUntil("the ride to start", () -> IdentityManager.getRideID(app) > 0);
        long rideId = IdentityManager.getRideID(app);

        // The driver's phone traces the route, and he ends the ride at the drop point.
        TestSupport.actAs(driver, "Farhan Ali");
        // Two points, 900000 ms (15 minutes) and 450000 ms (7.5 minutes) before now; endRide adds
        // a third, the drop point, at now.
        TestSupport.<Object>call(cb -> rest.addCoordinate(rideId, Arrays.asList(
                new CoordinateDTO(12.9755, 77.6067, System.currentTimeMillis() - 900000),
                new CoordinateDTO(12.9560, 77.6150, System.currentTimeMillis() - 450000)), cb));
        RideFareDTO fare = TestSupport.call(cb -> rest.endRide(rideId, new CoordinateDTO(12.9352, 77.6245, System.currentTimeMillis()), cb));
        TestSupport.actAs(rider, "Sneha Pillai");

        // The rider's pair screen opens the invoice, which shows her side of the fare.
        Intent[] invoice = new Intent[1];
        // Skips any other started intents until one for RideOverActivity appears; the one-element
        // array lets the lambda hand it back.
        TestSupport.waitUntil("the invoice to open", () -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && RideOverActivity.class.getName().equals(started.getComponent().getClassName())) {
                invoice[0] = started;
            }
            return invoice[0] != null;
        });
        // The invoice is launched from the captured intent, so it gets the extras the pair screen
        // gave it.
        RideOverActivity over = TestSupport.launch(invoice[0]);
        // intValue drops the fraction, so a total of 123.7 shows as "123 Credits".
        String total = fare.getRiderRideFareBreakUpDTO().getTotalFare().intValue() + " Credits";
        TestSupport.waitUntil("the rider's total", () -> total.contentEquals(over.txtTotalFairAmount.getText()));
        assertEquals("You Spent", over.headerTxt.getText().toString());
        assertEquals(fare.getRiderRideFareBreakUpDTO().getDistanceFare().intValue() + " Credits", over.txtDistanceFair.getText().toString());

        // Back goes to the dashboard.
        over.onBackPressed();
        // Runs the main looper's queued work so the activity started by the back press is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DashboardActivity.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());
    }
}
