/*
 * A lazily created singleton that pairs each cache kind with a write and a read. The write goes
 * through FileCacheUtils.writeObjectToFile into the private directory from getCacheDir. The read
 * goes through a FileCacheUtils reader that is given only the file name and the context. Each
 * getter casts the reader's result to its own DTO type, so a file holding another type fails at
 * the cast.
 */
package com.lanrera.manager.cachemanager;

import android.content.Context;

import com.lanrera.utils.FileCacheUtils;
import com.lanrera.utils.YTTConstants;
import com.lanrera.utils.ZYKConstants;
import com.velvovex.pair.dtos.PairServiceResponse;
import com.velvovex.ytt.common.dto.AppMessagesDTO;
import com.velvovex.ytt.common.dto.CityVehicleFareDTO;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.PickDropPointsDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.velvovex.ytt.common.dto.WalkthroughScreenDTO;

import java.io.File;
import java.util.List;

/**
 * Keeps the user's server data in files of the private "ytt" directory through FileCacheUtils.
 * Each kind is written under the file name that its FileCacheUtils reader reads back. A null value
 * writes nothing, so the last cached value stays.
 */
public class UserCacheManager {

    private static UserCacheManager mInstance;

    /**
     * Synchronized, so two threads calling first at the same time cannot create two instances. The
     * manager holds no other state.
     */
    public static synchronized UserCacheManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserCacheManager();
        }
        return mInstance;
    }

    /**
     * Context.getDir creates the directory when it is missing and returns it; MODE_PRIVATE keeps
     * it to this app. Every write in this class lands here.
     */
    private File getCacheDir(Context context) {
        return context.getDir(YTTConstants.UserCache.YTT_DIR_NAME, Context.MODE_PRIVATE);
    }

    public void cacheUserInfoDTO(UserInfoDTO userInfoDTO, Context context) {
        // The write and the read both use the USER_INFO_DTO constant; changing only one of them
        // makes the read miss the file.
        FileCacheUtils.writeObjectToFile(getCacheDir(context), userInfoDTO, YTTConstants.UserCache.USER_INFO_DTO);
    }

    public UserInfoDTO getCachedUserInfoDTO(Context context) {
        return (UserInfoDTO) FileCacheUtils.readObjectFromFile(YTTConstants.UserCache.USER_INFO_DTO, context);
    }

    public void cacheCityVehicleFareDTO(CityVehicleFareDTO cityVehicleFareDTO, Context context) {
        FileCacheUtils.writeObjectToFile(getCacheDir(context), cityVehicleFareDTO, YTTConstants.UserCache.CITY_VEHICLE_DTO);
    }

    /**
     * Reads through a reader made for this type rather than the generic one, under the same file
     * name the writer uses.
     */
    public CityVehicleFareDTO getCityVehicleFareDTO(Context context) {
        return (CityVehicleFareDTO) FileCacheUtils.readCityFairObjectFromFile(YTTConstants.UserCache.CITY_VEHICLE_DTO, context);
    }

    public void cacheSetPickDropPointsDTO(PickDropPointsDTO pickDropPointsDTO, Context context) {
        FileCacheUtils.writeObjectToFile(getCacheDir(context), pickDropPointsDTO, YTTConstants.UserCache.PICK_DROP);
    }

    public PickDropPointsDTO getPickDropPointsDTO(Context context) {
        return (PickDropPointsDTO) FileCacheUtils.readPickANDDropObjectFromFile(YTTConstants.UserCache.PICK_DROP, context);
    }

    public void cacheWalkthroughScreenDTO(WalkthroughScreenDTO walkthroughScreenDTO, Context context) {
        // This key comes from ZYKConstants, not YTTConstants. The getter below uses the same
        // constant, and it must keep doing so or it reads nothing.
        FileCacheUtils.writeObjectToFile(getCacheDir(context), walkthroughScreenDTO, ZYKConstants.UserCache.WALK_THROUGH_DTO);
    }

    public WalkthroughScreenDTO getWalkthroughScreenDTO(Context context) {
        return (WalkthroughScreenDTO) FileCacheUtils.readObjectFromFile(ZYKConstants.UserCache.WALK_THROUGH_DTO, context);
    }

    public void cacheAppMessages(AppMessagesDTO appMessagesDTO, Context context) {
        FileCacheUtils.writeObjectToFile(getCacheDir(context), appMessagesDTO, YTTConstants.UserCache.APP_MESSAGES);
    }

    public AppMessagesDTO getCachedAppMessages(Context context) {
        return (AppMessagesDTO) FileCacheUtils.readObjectFromFile(YTTConstants.UserCache.APP_MESSAGES, context);
    }

    /**
     * The list is written as it is, so it must be a Serializable list (ArrayList).
     */
    public void cacheSetCoordinates(List<CoordinateDTO> coordinates, Context context) {
        FileCacheUtils.writeObjectToFile(getCacheDir(context), coordinates, YTTConstants.UserCache.LAT_LONG);
    }

    public List<CoordinateDTO> getcachedCoordinates(Context context) {
        // No cast is needed here, because this reader already returns the typed list.
        return FileCacheUtils.readLatLongObjectFromFile(YTTConstants.UserCache.LAT_LONG, context);
    }

    /**
     * Nothing reads this back.
     */
    public void cachePairServiceResponse(PairServiceResponse pairServiceResponse, Context context) {
        // Also keyed from ZYKConstants, and written into the same private directory as every other
        // kind.
        FileCacheUtils.writeObjectToFile(getCacheDir(context), pairServiceResponse, ZYKConstants.UserCache.SPLASH_REPONSE_DTO);
    }
}
