package com.lanrera.manager.cachemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.velvovex.ytt.common.dto.AppMessagesDTO;
import com.velvovex.ytt.common.dto.CityVehicleFareDTO;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.PickDropPointsDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.velvovex.ytt.common.dto.WalkthroughScreenDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What UserCacheManager caches must read back through FileCacheUtils' name-keyed readers, and a
 * null value must leave the last cached one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCacheManagerTest {

    @Test
    public void everyCachedKindReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        UserCacheManager cache = UserCacheManager.getInstance();

        UserInfoDTO userInfoDTO = new UserInfoDTO();
        userInfoDTO.setUserId(42L);
        userInfoDTO.setName("Asha");
        cache.cacheUserInfoDTO(userInfoDTO, context);
        assertEquals(Long.valueOf(42L), cache.getCachedUserInfoDTO(context).getUserId());
        assertEquals("Asha", cache.getCachedUserInfoDTO(context).getName());

        CityVehicleFareDTO fareDTO = new CityVehicleFareDTO();
        fareDTO.setCurrencyCode("INR");
        fareDTO.setTwoWheelerFarePerKM(3.5);
        cache.cacheCityVehicleFareDTO(fareDTO, context);
        assertEquals("INR", cache.getCityVehicleFareDTO(context).getCurrencyCode());
        assertEquals(3.5, cache.getCityVehicleFareDTO(context).getTwoWheelerFarePerKM(), 0.0);

        PickDropPointsDTO pickDropPointsDTO = new PickDropPointsDTO();
        pickDropPointsDTO.setPickUpPoint("Gate 1");
        pickDropPointsDTO.setDropPoint("Tech Park");
        cache.cacheSetPickDropPointsDTO(pickDropPointsDTO, context);
        assertEquals("Gate 1", cache.getPickDropPointsDTO(context).getPickUpPoint());
        assertEquals("Tech Park", cache.getPickDropPointsDTO(context).getDropPoint());

        WalkthroughScreenDTO walkthroughScreenDTO = new WalkthroughScreenDTO();
        walkthroughScreenDTO.setHeading(new ArrayList<String>(Arrays.asList("Share", "Ride")));
        walkthroughScreenDTO.setSubHeading(new ArrayList<String>(Arrays.asList("a", "b")));
        cache.cacheWalkthroughScreenDTO(walkthroughScreenDTO, context);
        assertEquals(Arrays.asList("Share", "Ride"), cache.getWalkthroughScreenDTO(context).getHeading());

        AppMessagesDTO appMessagesDTO = new AppMessagesDTO();
        appMessagesDTO.setShareNEarn("Invite and earn");
        cache.cacheAppMessages(appMessagesDTO, context);
        assertEquals("Invite and earn", cache.getCachedAppMessages(context).getShareNEarn());

        List<CoordinateDTO> coordinates = new ArrayList<CoordinateDTO>();
        coordinates.add(new CoordinateDTO(12.9, 77.6, 1000L));
        coordinates.add(new CoordinateDTO(13.0, 77.7, 2000L));
        cache.cacheSetCoordinates(coordinates, context);
        List<CoordinateDTO> readCoordinates = cache.getcachedCoordinates(context);
        assertEquals(2, readCoordinates.size());
        assertEquals(Long.valueOf(2000L), readCoordinates.get(1).getCaptureTime());
    }

    @Test
    public void nullKeepsLastCachedValue() {
        Context context = RuntimeEnvironment.getApplication();
        UserCacheManager cache = UserCacheManager.getInstance();
        assertNull(cache.getPickDropPointsDTO(context));

        PickDropPointsDTO pickDropPointsDTO = new PickDropPointsDTO();
        pickDropPointsDTO.setPickUpPoint("Gate 1");
        cache.cacheSetPickDropPointsDTO(pickDropPointsDTO, context);
        cache.cacheSetPickDropPointsDTO(null, context);
        assertNotNull(cache.getPickDropPointsDTO(context));
        assertEquals("Gate 1", cache.getPickDropPointsDTO(context).getPickUpPoint());
    }
}
