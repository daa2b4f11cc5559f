/*
 * Robolectric tests of My Miles: the first meters a trip from device fixes, the second shows a
 * stored distance on the meter, and the third starts a trip from places found by search. In the
 * first, two favourites are chosen as pick and drop, and the meter activity starts
 * LocationTracingService, which is then run by hand. Each fix is awaited at the backend, then the
 * meter digits, the miles the backend stored, the Redeem tab and the shop launch are checked. The
 * third swaps in a Geocoder shadow and checks the booking the backend made. Helpers find the
 * pager's tab fragments by tag, rows scrolled into view, the ride's trail size and the digit
 * views' text.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.LocationTracingService;
import com.lanrera.views.fragments.AddNewPickAndDropPointFragment;
import com.lanrera.views.fragments.GetRideFragment;
import com.lanrera.views.fragments.MyMilesFragment;
import com.lanrera.views.fragments.RedeemMilesFragment;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.Backend;
import backend.Store;

/** A My Miles trip, metered from the device's fixes, earns the miles the backend computes. */
@RunWith(RobolectricTestRunner.class)
public class MyMilesMeterActivityTest {

    /**
     * The device's starting location, and also the first fix of the metered route.
     */
    private static final double LAT = 12.9716, LON = 77.5946;

    @Test
    public void aTripOfSeveralFixesEarnsTheMilesTheBackendComputed() {
        // device() returns the in-process backend whose store the assertions read.
        Backend backend = TestSupport.device(LAT, LON);
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000601", "Ravi Kumar");
        // Two favourites become list rows 1 and 2; row 0 holds the button that opens the places
        // screen.
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        DashboardActivity dashboard = TestSupport.openApp();
        // Row 0 of the navigation list opens My Miles.
        TestSupport.tapRow((RecyclerView) dashboard.findViewById(R.id.navOptionRecyclerView), 0);
        TestSupport.waitUntil("My Miles", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof MyMilesFragment);
        GetRideFragment earn = earnTab((MyMilesFragment) TestSupport.shown(dashboard, R.id.container_dashboard));
        RecyclerView points = (RecyclerView) earn.getView().findViewById(R.id.favPickAndDropRecyclerView);
        row(points, 1).findViewById(R.id.pickBtn).performClick();
        row(points, 2).findViewById(R.id.dropBtn).performClick();
        Button start = (Button) earn.getView().findViewById(R.id.btnGetRideNext);
        // With a pick and a drop chosen, the next button reads START RIDE.
        assertEquals("START RIDE", start.getText().toString());
        start.performClick();

        // The dashboard started the meter and is finishing; the ride id is already stored by the
        // time the meter runs.
        MyMilesMeterActivity meter = TestSupport.launch(TestSupport.nextActivity(dashboard));
        assertTrue(dashboard.isFinishing());
        long rideId = IdentityManager.getRideID(meter);
        // The meter's started service is only recorded, so it is built and given one start command
        // here to begin tracing.
        Robolectric.buildService(LocationTracingService.class, shadowOf(meter).getNextStartedService()).create().startCommand(0, 1);
        // Out 1.1 km north and half of it back: 3 legs of 0.005 degrees of latitude (556 m each).
        double[] route = {LAT, LAT + 0.005, LAT + 0.010, LAT + 0.005};
        for (int i = 0; i < route.length; i++) {
            // 31 seconds of main-looper time pass before each fix.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            TestSupport.moveTo(route[i], LON);
            int sent = i + 1;
            // The trail already holds the start's coordinate, so after n fixes it has n + 1: 2
            // after the first, 5 after the fourth.
            TestSupport.waitUntil("fix " + sent + " at the backend", () -> trail(backend, rideId) == sent + 1);
        }
        // The first fix is at the start and adds 0 m; the next three add 556 m each, so 1668 m
        // reads as km "001" and metres "668".
        assertEquals("001668", digits(meter, R.id.txt_count1, R.id.txt_count2, R.id.txt_count3,
                R.id.txt_countm1, R.id.txt_countm2, R.id.txt_countm3));

        // Redeem finishes the meter, opens the dashboard and stops the tracing service.
        meter.findViewById(R.id.btn_redeem_miles).performClick();
        DashboardActivity after = TestSupport.launch(TestSupport.nextActivity(meter));
        assertTrue(meter.isFinishing());
        assertEquals(LocationTracingService.class.getName(), shadowOf(meter).getNextStoppedService().getComponent().getClassName());
        synchronized (backend.store) {
            // The 1.668 of coordinates sent (not the 0.556 between the ends), as the meter counts them.
            assertEquals(1.67, backend.store.users.get(user.getUserInfoDTO().getUserId()).miles, 0.001);
        }
        TestSupport.waitUntil("the Redeem tab", () -> TestSupport.shown(after, R.id.container_dashboard) instanceof MyMilesFragment);
        MyMilesFragment redeemTabs = (MyMilesFragment) TestSupport.shown(after, R.id.container_dashboard);
        RedeemMilesFragment redeem = (RedeemMilesFragment) tab(redeemTabs, 1);
        // The dashboard reopens on page 1 of the pager, the Redeem tab.
        assertEquals(1, ((android.support.v4.view.ViewPager) redeemTabs.getView().findViewById(R.id.pager)).getCurrentItem());
        // 1.67 miles shows as the whole-number digits "001".
        TestSupport.waitUntil("the miles earned", () -> "001".equals(digits(redeem.getView(), R.id.txt_count1, R.id.txt_count2, R.id.txt_count3)));
        redeem.getView().findViewById(R.id.btn_redeem_miles).performClick();
        assertEquals(VeeShopActivity.class.getName(), TestSupport.nextActivity(after).getComponent().getClassName());
    }

    /** A distance that rounds up to the next whole kilometre reads as that kilometre. */
    @Test
    public void aDistanceRoundingUpToAKilometreReadsAsIt() {
        TestSupport.device(LAT, LON);
        TestSupport.signUp("+91", "9000000605", "Arjun Nair");
        // 1.9996 km is 1999.6 m, which rounds to 2000 m and carries into the kilometres, giving
        // "002" and "000".
        IdentityManager.setMyMilesLastDistance(1.9996, RuntimeEnvironment.getApplication());
        MyMilesMeterActivity meter = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), MyMilesMeterActivity.class));
        assertEquals("002000", digits(meter, R.id.txt_count1, R.id.txt_count2, R.id.txt_count3,
                R.id.txt_countm1, R.id.txt_countm2, R.id.txt_countm3));
    }

    @Test
    @Config(shadows = MyMilesMeterActivityTest.PlaceSearch.class)
    public void aTripStartsFromPlacesFoundBySearch() {
        Backend backend = TestSupport.device(LAT, LON);
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000602", "Meera Iyer");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        DashboardActivity dashboard = TestSupport.openApp();
        TestSupport.tapRow((RecyclerView) dashboard.findViewById(R.id.navOptionRecyclerView), 0);
        TestSupport.waitUntil("My Miles", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof MyMilesFragment);
        GetRideFragment earn = earnTab((MyMilesFragment) TestSupport.shown(dashboard, R.id.container_dashboard));
        // The places screen is opened from row 0 of the favourites list.
        row((RecyclerView) earn.getView().findViewById(R.id.favPickAndDropRecyclerView), 0)
                .findViewById(R.id.btnPickAndDropPoints).performClick();
        TestSupport.waitUntil("the places screen",
                () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof AddNewPickAndDropPointFragment);

        AddNewPickAndDropPointFragment places = (AddNewPickAndDropPointFragment) TestSupport.shown(dashboard, R.id.container_dashboard);
        choose(dashboard, R.id.place_autocomplete_fragment_start, "Majestic");
        choose(dashboard, R.id.place_autocomplete_fragment_end, "Hebbal");
        // The screen shows nothing when the server has mapped a place to its path point.
        TestSupport.waitUntil("both places as path points", () -> field(places, "pickupPoint") != null && field(places, "dropPoint") != null);
        Button start = (Button) dashboard.findViewById(R.id.btnGetRideNext);
        assertEquals("START RIDE", start.getText().toString());
        start.performClick();

        assertEquals(MyMilesMeterActivity.class.getName(), TestSupport.nextActivity(dashboard).getComponent().getClassName());
        synchronized (backend.store) {
            // The ride id leads to the ride, whose booking id leads to the booking made from the
            // searched places.
            Store.Booking ride = backend.store.bookings.get(backend.store.rides.get(IdentityManager.getRideID(dashboard)).bookingId);
            assertTrue(ride.miles);
            assertEquals(user.getUserInfoDTO().getUserId().longValue(), ride.riderId);
            // The backend mapped each searched place to a named path point, and the booking uses
            // those points' ids.
            assertEquals(TestSupport.point("Majestic Bus Stand").getPathPointId().longValue(), ride.pickupId);
            assertEquals(TestSupport.point("Hebbal Flyover").getPathPointId().longValue(), ride.dropId);
        }
    }

    /** Searches the place autocomplete box for the text and picks the first place offered. */
    private static void choose(DashboardActivity screen, int box, String text) {
        // The fragment's view is itself the EditText of the search box.
        EditText search = (EditText) screen.getFragmentManager().findFragmentById(box).getView();
        search.setText(text);
        // The search action on the keyboard starts the lookup through the Geocoder.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitUntil("places for " + text, () -> {
            ListPopupWindow offered = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
            // The popup must be anchored to this box, so one left over from the other box is not
            // taken for it.
            return offered != null && offered.isShowing() && offered.getAnchorView() == search;
        });
        // The first entry is picked, which is the only one PlaceSearch returns.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared by the owner's own class, not inherited
            // ones; a missing field fails the test through AssertionError.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's geocoder, answering from the places a user of the city would find. */
    @Implements(Geocoder.class)
    public static class PlaceSearch {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Any name but "Majestic" gets the second set of coordinates; one address is returned
            // whatever maxResults is.
            boolean majestic = name.equals("Majestic");
            Address found = new Address(Locale.US);
            found.setFeatureName(name);
            found.setAddressLine(0, name + ", Bengaluru");
            found.setLatitude(majestic ? 12.9768 : 13.0357);
            found.setLongitude(majestic ? 77.5714 : 77.5971);
            return Collections.singletonList(found);
        }
    }

    private static GetRideFragment earnTab(MyMilesFragment myMiles) {
        return (GetRideFragment) tab(myMiles, 0);
    }

    /** The page of the My Miles tabs, once its pager made it. */
    private static Fragment tab(MyMilesFragment myMiles, int page) {
        // FragmentPagerAdapter tags each page as "android:switcher:" + pager id + ":" + position,
        // so page 1 is the Redeem tab.
        String tag = "android:switcher:" + R.id.pager + ":" + page;
        TestSupport.waitUntil("tab " + page, () -> myMiles.getChildFragmentManager().findFragmentByTag(tag) != null);
        return myMiles.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The list's row at the position, scrolled into sight. */
    private static android.view.View row(RecyclerView list, int position) {
        // The scroll is needed before the layout manager can return a view for the position; the
        // wait covers the layout pass.
        list.scrollToPosition(position);
        TestSupport.waitUntil("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** How many coordinates of the ride the backend has: the start's and those sent since. */
    private static int trail(Backend backend, long rideId) {
        synchronized (backend.store) {
            // Reads the first of the ride's trails and counts its coordinates.
            return backend.store.rides.get(rideId).trails.values().iterator().next().size();
        }
    }

    /**
     * Reads the digits from the activity's decor view, so ids anywhere in its window are found.
     */
    private static String digits(android.app.Activity screen, int... ids) {
        return digits(screen.getWindow().getDecorView(), ids);
    }

    private static String digits(android.view.View screen, int... ids) {
        // Joins the text of each view in the order the ids are given, e.g. three km digits
        // followed by three metre digits.
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) screen.findViewById(id)).getText());
        }
        return out.toString();
    }
}
