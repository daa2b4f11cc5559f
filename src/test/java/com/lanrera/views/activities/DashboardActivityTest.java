/*
 * Drives the dashboard a user lands on after sign-up, with a fresh device and backend for each
 * test. Without favourite points the first screen is the favourites form; with them it is the ride
 * tabs. The drawer shows the user's name, role and wallet credits, and opens a screen or an intent
 * for each row. A rider with an open ride request who taps the meter toggle must confirm
 * withdrawing it, after which the backend holds no request and the meter is off.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.views.fragments.DashboardFragment;
import com.lanrera.views.fragments.FavouritePoint;
import com.lanrera.views.fragments.GetDriverFragment;
import com.lanrera.views.fragments.MyMilesFragment;
import com.lanrera.views.fragments.SuggestionFragment;
import com.lanrera.views.fragments.UserProfileFragment;
import com.lanrera.views.fragments.UserVehicles;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.Store;

/** The dashboard a signed-in user lands on, its first screen, header and drawer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Set afresh by setUp for each test so the tests can reach the backend's store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.device(12.9755, 77.6067);
    }

    /**
     * The fragment currently in the dashboard's container.
     */
    private static Fragment shown(DashboardActivity dashboard) {
        return TestSupport.shown(dashboard, R.id.container_dashboard);
    }

    @Test
    public void userWithoutFavouritePointsIsSentToAddThem() {
        TestSupport.signUp("+91", "9000000301", "Nina Rao");
        // The user has no favourite points yet, so the container holds the favourites form rather
        // than the ride tabs.
        DashboardActivity dashboard = TestSupport.openApp();
        assertTrue(shown(dashboard) instanceof FavouritePoint);
    }

    @Test
    public void showsTheRideTabsTheHeaderAndEachDrawerRowsScreen() {
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000302", "Omar Khan");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        synchronized (backend.store) {
            // 25 is moved into the user's wallet under the label "Added to wallet", and the drawer
            // header shows it as 25 Credits.
            backend.store.move(backend.store.users.get(user.getUserInfoDTO().getUserId()), 25, "Added to wallet");
        }
        DashboardActivity dashboard = TestSupport.openApp();
        assertTrue(shown(dashboard) instanceof DashboardFragment);
        // Every text in the container is gathered, so the tab labels are found wherever they sit.
        List<String> tabs = TestSupport.texts(dashboard.findViewById(R.id.container_dashboard));
        assertTrue(tabs.toString(), tabs.contains("GIVE RIDE") && tabs.contains("GET RIDE"));

        dashboard.findViewById(R.id.imgActionDrawable).performClick();
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawerLayout);
        // Tapping the menu icon opens the drawer, and its open state is polled.
        TestSupport.waitUntil("the drawer", () -> drawer.isDrawerOpen(dashboard.findViewById(R.id.drawerRl)));
        assertEquals("Omar Khan", ((TextView) dashboard.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("Working Professional", ((TextView) dashboard.findViewById(R.id.txtUserDagination)).getText().toString());
        assertEquals("25 Credits", ((TextView) dashboard.findViewById(R.id.txtWalletAmount)).getText().toString());

        RecyclerView rows = (RecyclerView) dashboard.findViewById(R.id.navOptionRecyclerView);
        // The fragments drawer rows 0 to 4, in order, must put in the container. Row 4 is the
        // suggestion screen, whose city list is awaited below.
        Class<?>[] screens = {MyMilesFragment.class, UserProfileFragment.class, UserVehicles.class, FavouritePoint.class,
                SuggestionFragment.class};
        for (int i = 0; i < screens.length; i++) {
            Class<?> screen = screens[i];
            TestSupport.tapRow(rows, i);
            TestSupport.waitUntil(screen.getSimpleName(), () -> screen.isInstance(shown(dashboard)));
        }
        // The suggestion screen's city list is answered here, not in the next test.
        Spinner cities = (Spinner) dashboard.findViewById(R.id.spinnerCity);
        TestSupport.waitUntil("the cities", () -> cities.getAdapter() != null);
        // Row 5 opens the app's store listing through a market link built from the package name.
        TestSupport.tapRow(rows, 5);
        Intent rate = TestSupport.nextActivity(dashboard);
        assertEquals("market://details?id=" + dashboard.getPackageName(), rate.getDataString());
        // Row 6 starts the share-and-earn screen.
        TestSupport.tapRow(rows, 6);
        assertEquals(YTTShareAndEarn.class.getName(), TestSupport.nextActivity(dashboard).getComponent().getClassName());
    }

    /**
     * A rider with an open request who turns the meter on is asked to withdraw the request first;
     * once it is withdrawn the toggle goes back off.
     */
    @Test
    public void riderTurningTheMeterOnWithdrawsTheOpenRequestFirst() {
        UserAuthenticationDTO rider = TestSupport.signUp("+91", "9000000303", "Priya Das");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        TestSupport.vehicle();
        // The rider already has an open ride request, which is why the dashboard opens on the
        // get-driver screen.
        TestSupport.askForRide("MG Road Metro Station", "Koramangala Sony Signal");

        DashboardActivity dashboard = TestSupport.openApp();
        assertTrue(shown(dashboard) instanceof GetDriverFragment);
        ToggleButton meter = (ToggleButton) dashboard.findViewById(R.id.turnMeterToggleButton);
        // Turning the meter on while the request is open raises the withdraw question instead.
        meter.performClick();
        TestSupport.waitUntil("the withdraw question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("the toggle to go off", () -> !meter.isChecked());
        synchronized (backend.store) {
            Store.User user = backend.store.users.get(rider.getUserInfoDTO().getUserId());
            assertNull(user.request);
            // After the confirmation, the backend holds no request for the rider and the meter is
            // not on.
            assertFalse(user.meterOn);
        }
    }
}
