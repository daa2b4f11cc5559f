/*
 * Walks a new user through the favourites screen. One nearby point is added with its row button,
 * and one found by typing a search is added by clicking its row. One of the two is then removed.
 * Each step is checked in the saved list, in the cached user info and, under the store's lock, in
 * the backend, and the next button finally leads to the ride tabs.
 */
package com.lanrera.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.views.activities.DashboardActivity;
import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

import backend.Backend;

/** A new user adds favourite travel points (nearby or searched) and removes one again. */
@RunWith(RobolectricTestRunner.class)
public class FavouritePointTest {

    @Test
    public void addsNearbyAndSearchedPointsAndRemovesOne() {
        Backend backend = TestSupport.device(12.9755, 77.6067);
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000304", "Ravi Iyer");
        DashboardActivity dashboard = TestSupport.openApp();
        TestSupport.waitUntil("the two tabs", () -> dashboard.findViewById(R.id.fav_points) != null);
        ListView found = (ListView) dashboard.findViewById(R.id.search_points);
        ListView saved = (ListView) dashboard.findViewById(R.id.fav_points);
        // Nearby points appear without any typing, so this row can be found before the search.
        TestSupport.waitUntil("nearby points", () -> TestSupport.rowWith(found, "MG Road Metro Station") != null);
        // The nearby point is added through its row button, and the searched point below through
        // an item click, so both paths are covered.
        TestSupport.rowWith(found, "MG Road Metro Station").findViewById(R.id.btn).performClick();
        ((EditText) dashboard.findViewById(R.id.search_points_text)).setText("Kora");
        // Waits until the list holds only the single match, so the click below cannot land on a
        // nearby row left from before.
        TestSupport.waitUntil("the search", () -> TestSupport.texts(found).equals(Collections.singletonList("Koramangala Sony Signal")));
        View row = TestSupport.rowWith(found, "Koramangala");
        found.performItemClick(row, found.getPositionForView(row), 0);

        TestSupport.waitUntil("both favourites", () -> TestSupport.texts(saved).size() == 2);
        Set<PathPointDTO> cached = UserCacheManager.getInstance().getCachedUserInfoDTO(dashboard).getFavoritePathPoints();
        // Set.contains compares by PathPointDTO's equals and hashCode against a freshly looked-up
        // point.
        assertTrue(cached.contains(TestSupport.point("MG Road Metro Station")));
        assertTrue(cached.contains(TestSupport.point("Koramangala Sony Signal")));

        TestSupport.rowWith(saved, "MG Road").findViewById(R.id.btn).performClick();
        // Both the saved list and the cached set must drop to one point before the backend count
        // is checked.
        TestSupport.waitUntil("the removal", () -> TestSupport.texts(saved).equals(Collections.singletonList("Koramangala Sony Signal"))
                && UserCacheManager.getInstance().getCachedUserInfoDTO(dashboard).getFavoritePathPoints().size() == 1);
        synchronized (backend.store) {
            assertEquals(1, backend.store.users.get(user.getUserInfoDTO().getUserId()).favourites.size());
        }

        ((View) saved.getParent()).findViewById(R.id.next_btn).performClick();
        TestSupport.waitUntil("the ride tabs", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof DashboardFragment);
    }
}
