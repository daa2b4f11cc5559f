/*
 * Opens the suggest-a-point screen from drawer row 4 on a device placed at fixed coordinates. It
 * checks that a blank name gets a field error and stores nothing. It then checks that a named
 * point shows a thanks dialog, clears the field and is stored with the user's id, the selected
 * city and the device's latitude and longitude.
 */
package com.lanrera.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrivex.R;
import com.lanrera.TestSupport;
import com.lanrera.views.activities.DashboardActivity;
import com.velvovex.ytt.common.dto.CityDTO;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/** From the drawer's suggestion row, a point is suggested in a city, with where the user stands. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionFragmentTest {

    /**
     * Set by setUp for each test; its store is where the suggestions are checked.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // The stored suggestion must carry these same coordinates.
        backend = TestSupport.device(12.9352, 77.6245);
    }

    /**
     * Counts stored suggestions under the store's lock, like every other read of the store.
     */
    private int suggestions() {
        synchronized (backend.store) {
            return backend.store.suggestions.size();
        }
    }

    @Test
    public void suggestedPointIsStoredWithCityAndLocation() {
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000521", "Divya Menon");
        DashboardActivity dashboard = TestSupport.openApp();
        TestSupport.tapRow((RecyclerView) dashboard.findViewById(R.id.navOptionRecyclerView), 4);
        // The spinner fills later, so the wait needs both the view and at least one city before a
        // city is read.
        TestSupport.waitUntil("the cities", () -> dashboard.findViewById(R.id.spinnerCity) != null
                && ((Spinner) dashboard.findViewById(R.id.spinnerCity)).getCount() > 0);
        // The city selected by default is the one the suggestion must be stored with.
        CityDTO city = (CityDTO) ((Spinner) dashboard.findViewById(R.id.spinnerCity)).getSelectedItem();
        EditText point = (EditText) dashboard.findViewById(R.id.edtSuggestPoint);
        int before = suggestions();

        // Nothing is sent for a blank name.
        dashboard.findViewById(R.id.btnSuggestAPoint).performClick();
        // The blank submit shows up as the field's error, and comparing the count with the one
        // taken before shows nothing was stored.
        TestSupport.waitUntil("the field's error", () -> point.getError() != null);
        assertEquals(before, suggestions());

        point.setText("Bellandur Lake Junction");
        dashboard.findViewById(R.id.btnSuggestAPoint).performClick();
        TestSupport.waitUntil("the thanks", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(),
                TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("Thanks for your suggestion."));
        assertEquals("", point.getText().toString());
        synchronized (backend.store) {
            // The newest suggestion is the last element of the list.
            Store.Suggestion stored = backend.store.suggestions.get(backend.store.suggestions.size() - 1);
            assertEquals("Bellandur Lake Junction", stored.name);
            assertEquals(user.getUserInfoDTO().getUserId().longValue(), stored.userId);
            assertEquals(city.getId().longValue(), stored.cityId);
            // The coordinates are doubles, so they are compared with a 1e-6 tolerance.
            assertEquals(12.9352, stored.lat, 1e-6);
            assertEquals(77.6245, stored.lon, 1e-6);
        }
    }
}
