/*
 * Drives the app under Robolectric from sign-up to a listed vehicle. The test opens the vehicles
 * screen from the drawer, then fills in the bike tab of step one and the two gallery pictures of
 * step two. It waits for each screen, because backend answers arrive on other threads. Finally it
 * checks the new list row and the vehicle record the backend stored for the signed-up user.
 */
package com.lanrera.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyrivex.R;
import com.lanrera.TestSupport;
import com.lanrera.views.activities.DashboardActivity;
import com.velvovex.ytt.common.constants.VehicleStatus;
import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;
import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.velvovex.ytt.common.dto.VehicleMakeDTO;
import com.velvovex.ytt.common.dto.VehicleModelDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

/** From the drawer's vehicles row, a vehicle is added in two steps and then listed. */
@RunWith(RobolectricTestRunner.class)
public class UserVehiclesTest {

    /**
     * The backend started for this test; the last step reads its store to check what the app
     * uploaded.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.device(12.9716, 77.5946);
    }

    private static Fragment bikeTab(DashboardActivity dashboard) {
        // The tag "android:switcher:<pager id>:0" is the one FragmentPagerAdapter gives the page
        // at position 0, so this finds the bike tab. It gives null until the pager has added that
        // page.
        return TestSupport.shown(dashboard, R.id.container_dashboard).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
    }

    @Test
    public void vehicleAddedWithItsPapersAndPhotoIsListed() throws Exception {
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000511", "Arjun Mehta");
        DashboardActivity dashboard = TestSupport.openApp();
        TestSupport.tapRow((RecyclerView) dashboard.findViewById(R.id.navOptionRecyclerView), 2);
        // The add button is clicked only after the list has finished loading, which is when the
        // progress bar is GONE.
        TestSupport.waitUntil("the vehicles", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof UserVehicles
                && dashboard.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        dashboard.findViewById(R.id.add_new_vehicle).performClick();

        // Step one: the bike tab, its makes and the chosen make's models from the backend.
        TestSupport.waitUntil("step one", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof AddVehicleFragmentI
                && bikeTab(dashboard) != null && bikeTab(dashboard).getView() != null);
        Fragment bikes = bikeTab(dashboard);
        Spinner make = (Spinner) bikes.getView().findViewById(R.id.v_make);
        Spinner model = (Spinner) bikes.getView().findViewById(R.id.v_model);
        // The next line selects position 1, so at least two makes must have arrived before it
        // runs.
        TestSupport.waitUntil("the makes", () -> make.getCount() > 1);
        make.setSelection(1);
        // Checking the model at position 0 ties this wait to the models loaded for the chosen
        // make, not just to any list with two entries.
        TestSupport.waitUntil("the models of " + ((VehicleMakeDTO) make.getSelectedItem()).getMake(), () -> model.getCount() > 1
                && "Pulsar".equals(((VehicleModelDTO) model.getItemAtPosition(0)).getModel()));
        // Make 1 with model 1 is the pair the final assertion expects to see as "Bajaj Avenger".
        model.setSelection(1);
        ((EditText) bikes.getView().findViewById(R.id.v_registration_no)).setText(" ka05mx4321 ");
        // The number was typed in lower case with surrounding spaces. The list is later searched
        // for "KA05MX4321", so the app must trim and upper-case it.
        bikes.getView().findViewById(R.id.add_vehicle_next).performClick();

        // Step two: the registration certificate and the vehicle's photo, each from the gallery.
        TestSupport.waitUntil("step two", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof AddVehicleFragmentII);
        dashboard.findViewById(R.id.vehicle_rc_layout).performClick();
        // Item 0 of the picture-source dialog is the gallery choice, and pickFromGallery then
        // supplies the picked image.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.pickFromGallery(dashboard);
        dashboard.findViewById(R.id.vehicle_pic_layout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.pickFromGallery(dashboard);
        // Submits step two; the vehicle is saved and the screen is expected to return to the list.
        dashboard.findViewById(R.id.add_vehicle).performClick();

        TestSupport.waitUntil("the list with the new vehicle", () -> {
            View list = dashboard.findViewById(R.id.user_vehicles);
            // The list view can be absent while the screen switches, so it is null-checked before
            // the row search.
            return TestSupport.shown(dashboard, R.id.container_dashboard) instanceof UserVehicles && list != null
                    && TestSupport.rowWith((ListView) list, "KA05MX4321") != null;
        });
        assertTrue(TestSupport.texts(TestSupport.rowWith((ListView) dashboard.findViewById(R.id.user_vehicles), "KA05MX4321"))
                .contains("Bajaj Avenger"));
        // Reads the store under its own monitor, so the backend cannot change it during the
        // checks.
        synchronized (backend.store) {
            UserVehicleDTO added = backend.store.users.get(user.getUserInfoDTO().getUserId()).vehicles.get(0);
            assertEquals(VehicleType.TWO_WHEELER, added.getVehicleType());
            assertEquals(VehicleStatus.UNDER_VERIFICATION, added.getVehicleStatus());
            // Both pictures must be file-host URLs and must differ, which shows two separate
            // uploads. On failure, the message prints both URLs.
            assertTrue(added.getRcImage() + " " + added.getVehicleImage(), added.getRcImage().startsWith("http://files.example:8981/files/")
                    && added.getVehicleImage().startsWith("http://files.example:8981/files/")
                    && !added.getRcImage().equals(added.getVehicleImage()));
        }
    }
}
