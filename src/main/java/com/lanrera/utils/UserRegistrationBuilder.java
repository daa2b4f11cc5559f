/*
 * Assembles a PairRegistration from this device's app version, device id and primary email, plus a
 * fixed country code and a false authenticate-every-time flag. The device id is stored through
 * IdentityManager before it is read back into the request.
 */
package com.lanrera.utils;

import android.content.Context;

import com.velvovex.pair.dtos.PairRegistration;
import com.velvovex.service.common.dtos.constants.DeviceType;
import com.lanrera.models.IdentityManager;

public class UserRegistrationBuilder {

    /**
     * Builds a registration object filled with this device's default details.
     */
    public static PairRegistration buildAndGetDefaultPairObject(Context context){
        PairRegistration registration = new PairRegistration();
        registration.setAppVersion(DeviceInfoUtils.getVersionName());
        registration.setDeviceType(DeviceType.AD);

        registration.setCountryCode("+91");

        // The id is written first, so the value read on the next line is the one IdentityManager
        // now holds for this context.
        IdentityManager.setDeviceId(DeviceInfoUtils.getDeviceId(), context);

        registration.setDeviceId(IdentityManager.getDeviceId(context));

        registration.setEmail(DeviceInfoUtils.getPrimaryEmailAddress(context));
        registration.setAppVersionCode(DeviceInfoUtils.getVersionCode());
        registration.setAuthenticateEverytime(false);

        return registration;
    }
}
