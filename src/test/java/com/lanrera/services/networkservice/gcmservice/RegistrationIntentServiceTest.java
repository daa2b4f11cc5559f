/*
 * Runs the push-token registration path for a signed-up user. The splash screen is brought up, the
 * instance-ID listener service and the registration intent service are run, and the splash is torn
 * down. The token the device stored in IdentityManager is then compared with the notification id
 * the backend keeps on the user's record, polled until they match.
 */
package com.lanrera.services.networkservice.gcmservice;

import android.app.Application;

import com.lanrera.TestSupport;
import com.lanrera.models.IdentityManager;
import com.lanrera.utils.StringUtils;
import com.lanrera.views.activities.SplashScreen;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import backend.Backend;
import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An install without a push token gets one at the start, and the backend learns it. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    @Before
    public void setUp() {
        TestSupport.device(12.9716, 77.5946);
    }

    @Test
    public void theTokenReachesTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        UserAuthenticationDTO me = TestSupport.signUp("+91", "9000000441", "Pooja Menon");
        // setup takes the splash through create, start and resume.
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Robolectric.buildService(CoupleAppInstanceIDListenerService.class,
                TestSupport.startedService(CoupleAppInstanceIDListenerService.class)).create().startCommand(0, 1);
        // buildIntentService with handleIntent runs the service's onHandleIntent on the test
        // thread.
        Robolectric.buildIntentService(RegistrationIntentService.class,
                TestSupport.startedService(RegistrationIntentService.class)).create().handleIntent();
        // The splash is taken through pause, stop and destroy before the check.
        splash.pause().stop().destroy();

        // The token is read once, after the services ran, and only the backend side is polled.
        String token = IdentityManager.getGCMId(app);
        Store store = Backend.get().store;
        TestSupport.waitUntil("the backend to get the token", () -> {
            synchronized (store) {
                // A blank token never satisfies the wait, even against a blank id on the backend.
                return StringUtils.isNotBlank(token) && token.equals(store.users.get(me.getUserInfoDTO().getUserId()).notificationId);
            }
        });
    }
}
