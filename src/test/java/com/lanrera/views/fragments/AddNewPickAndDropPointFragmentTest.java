/*
 * Drives one rider through the pick-and-drop screen on a Robolectric device backed by an
 * in-process backend, whose store the test reads only while holding the store's lock. The test
 * first checks that ride-later with nothing chosen is refused. It then fills both fields through
 * choose, asks for a ride now, and checks both the cached pick/drop DTO and the request held in
 * the backend. Two back presses from the drivers list withdraw the request and return to this
 * screen, and a ride later from a new pick-up point then goes through the time picker. Each choose
 * call idles the looper before returning, so the next field is not touched while a delayed search
 * is still pending.
 */
package com.lanrera.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.views.activities.DashboardActivity;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import backend.Store;

/**
 * A rider picks any pick-up and drop point by searching them, asks for a ride now, and
 * going back from the drivers list withdraws the request.
 */
@RunWith(RobolectricTestRunner.class)
public class AddNewPickAndDropPointFragmentTest {

    @Test
    public void searchesPointsAsksForARideNowAndWithdrawsItByGoingBack() {
        Backend backend = TestSupport.device(12.9755, 77.6067);
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000305", "Sara Jain");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        DashboardActivity dashboard = TestSupport.openApp();
        // findViewById returns null until the tab is inflated, so clicking before this wait ends
        // would throw a NullPointerException.
        TestSupport.waitUntil("the get ride tab", () -> dashboard.findViewById(R.id.btnPickAndDropPoints) != null);
        dashboard.findViewById(R.id.btnPickAndDropPoints).performClick();
        TestSupport.waitUntil("the pick and drop screen",
                () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof AddNewPickAndDropPointFragment);

        // With neither field filled, ride-later must show this toast instead of opening the time
        // picker.
        dashboard.findViewById(R.id.btnRideLater).performClick();
        assertEquals("Please select pick and drop point.", ShadowToast.getTextOfLatestToast());

        choose((AutoCompleteTextView) dashboard.findViewById(R.id.autocompletePickPoint), "Silk", "Silk Board Junction");
        choose((AutoCompleteTextView) dashboard.findViewById(R.id.autocompleteDropPoint), "Hebbal", "Hebbal Flyover");
        dashboard.findViewById(R.id.btnGetRideNext).performClick();

        TestSupport.waitUntil("the drivers list", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof GetDriverFragment);
        // The cached DTO shows the chosen names were saved on the device before the drivers list
        // appeared.
        assertEquals("Silk Board Junction", UserCacheManager.getInstance().getPickDropPointsDTO(dashboard).getPickUpPoint());
        assertEquals("Hebbal Flyover", UserCacheManager.getInstance().getPickDropPointsDTO(dashboard).getDropPoint());
        // Holds the store's monitor while reading, as every other read of the store here does, so
        // the read does not race other code that locks the same store.
        synchronized (backend.store) {
            Store.RideRequest request = backend.store.users.get(user.getUserInfoDTO().getUserId()).request;
            // The request keeps point ids, not names, so each name is mapped to its id through
            // TestSupport.point before comparing.
            assertEquals(TestSupport.point("Silk Board Junction").getPathPointId().longValue(), request.pickupId);
            assertEquals(TestSupport.point("Hebbal Flyover").getPathPointId().longValue(), request.dropId);
        }

        // Going back needs two presses; the second withdraws the request and shows this screen again.
        GetDriverFragment drivers = (GetDriverFragment) TestSupport.shown(dashboard, R.id.container_dashboard);
        // The progress view turning GONE marks the list as loaded, and only then is back pressed.
        TestSupport.waitUntil("the drivers list", () -> drivers.getView().findViewById(R.id.circularProgressView).getVisibility() == View.GONE);
        dashboard.onBackPressed();
        // The first press only shows this toast and leaves the drivers list in the container.
        assertEquals("Press one more time to exit!", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.shown(dashboard, R.id.container_dashboard) instanceof GetDriverFragment);
        dashboard.onBackPressed();
        // Polls the store under its lock until the user's request is null, which shows the
        // withdrawal reached the backend.
        TestSupport.waitUntil("the request to be withdrawn", () -> {
            synchronized (backend.store) {
                return backend.store.users.get(user.getUserInfoDTO().getUserId()).request == null;
            }
        });
        assertTrue(TestSupport.shown(dashboard, R.id.container_dashboard) instanceof AddNewPickAndDropPointFragment);

        // A ride later from another pick-up point: the drivers list then names the new route.
        choose((AutoCompleteTextView) dashboard.findViewById(R.id.autocompletePickPoint), "Majestic", "Majestic Bus Stand");
        dashboard.findViewById(R.id.btnRideLater).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("the drivers list", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof GetDriverFragment);
        assertEquals("Majestic Bus Stand", UserCacheManager.getInstance().getPickDropPointsDTO(dashboard).getPickUpPoint());
        assertEquals("Hebbal Flyover", UserCacheManager.getInstance().getPickDropPointsDTO(dashboard).getDropPoint());
    }

    /** Types into the field, waits for the server's suggestions and picks the one named. */
    private static void choose(AutoCompleteTextView field, String typed, String name) {
        // Focusing the empty field is what the next wait expects to fill its adapter with nearby
        // points.
        field.requestFocus();
        // An empty field shows the nearby points first.
        TestSupport.waitUntil("nearby points", () -> field.length() > 0 || field.getAdapter() != null && field.getAdapter().getCount() > 1);
        field.setText(typed);
        // Requires exactly one suggestion containing the wanted name while the popup shows, so a
        // row left over from the nearby list cannot be picked.
        TestSupport.waitUntil("suggestions for " + typed, () -> field.getAdapter() != null && field.isPopupShowing()
                && field.getAdapter().getCount() == 1 && String.valueOf(field.getAdapter().getItem(0)).contains(name));
        // Selecting row 0 and completing copies that suggestion into the field as a tap would; the
        // assert checks the full name replaced the typed prefix.
        field.setListSelection(0);
        field.performCompletion();
        assertEquals(name, field.getText().toString());
        // The user takes a moment before the next field (the fields search 300 ms after a change).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
