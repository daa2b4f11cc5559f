package com.lanrera;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.restservice.RestService;
import com.velvovex.service.common.dtos.constants.Gender;
import com.velvovex.ytt.common.constants.DeviceType;
import com.velvovex.ytt.common.dto.ContactNumberDTO;
import com.velvovex.ytt.common.dto.DeviceDTO;
import com.velvovex.ytt.common.dto.OTPVerificationDTO;
import com.velvovex.ytt.common.dto.OTPVerificationResponseDTO;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;
import com.velvovex.ytt.common.dto.UserCategoryDTO;
import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswerDTO;
import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswersDTOList;
import com.velvovex.ytt.common.dto.UserProfileInfoRequestDTO;
import com.velvovex.ytt.common.dto.UserRegistrationDTO;

/** What the job tests share: the backend replacement, a device with location, and waiting for answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts (once) the backend replacement, and gives the device a GPS fix and the permissions it asks for. */
    public static Backend device(double lat, double lon) {
        Backend backend = Backend.start();
        // The app's spinners animate for ever; frames then run only as waitUntil moves the clock on.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS);
        moveTo(lat, lon);
        return backend;
    }

    /** A new GPS fix, as the device's location provider would report it. */
    public static void moveTo(double lat, double lon) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Runs the main looper (where network answers are delivered), a frame at a time, until the
     * condition holds, or fails after 20 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another one, and returns that intent. */
    public static Intent nextActivity(Activity from) {
        final Intent[] next = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text shown on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Calls the app's RestService and waits for its answer; a failure fails the test. */
    public static <T> T call(Consumer<Callback<T>> request) {
        final List<T> answer = new ArrayList<>();
        final RetrofitError[] error = new RetrofitError[1];
        request.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                answer.add(t);
            }

            @Override
            public void failure(RetrofitError e) {
                error[0] = e;
            }
        });
        waitUntil("an answer from the backend", () -> !answer.isEmpty() || error[0] != null);
        if (error[0] != null) {
            throw new AssertionError("backend refused: " + error[0].getMessage(), error[0]);
        }
        return answer.get(0);
    }

    /**
     * A user of this device, signed up through the app's own RestService as its sign-up screens do
     * (register, the OTP the backend sent, name, a category), and known to the device as Step1 keeps it.
     */
    public static UserAuthenticationDTO signUp(String countryCode, String mobile, String name) {
        Context ctx = RuntimeEnvironment.getApplication();
        RestService rest = YTTAppApplication.getInstance().getRestService();
        UserRegistrationDTO registration = new UserRegistrationDTO();
        ContactNumberDTO number = new ContactNumberDTO();
        number.setCountryCode(countryCode);
        number.setValue(mobile);
        registration.setContactNumberDTO(number);
        DeviceDTO device = new DeviceDTO();
        device.setDeviceId("device-" + mobile);
        device.setDeviceType(DeviceType.AD);
        registration.setDeviceDTO(device);
        UserAuthenticationDTO auth = call(cb -> rest.registerUser(registration, cb));
        IdentityManager.setAuthToken(auth.getAuthToken(), ctx);
        IdentityManager.setUserId(auth.getUserInfoDTO().getUserId(), ctx);
        IdentityManager.setChatUsername(auth.getChatUserName(), ctx);
        IdentityManager.setChatPassword(auth.getChatPassword(), ctx);

        OTPVerificationDTO otp = new OTPVerificationDTO();
        otp.setOtp(Backend.get().lastSms(mobile).replaceAll("\\D", ""));
        TestSupport.<OTPVerificationResponseDTO>call(cb -> rest.verifyOTP(otp, cb));
        UserProfileInfoRequestDTO profile = new UserProfileInfoRequestDTO();
        profile.setName(name);
        profile.setGender(Gender.MALE);
        TestSupport.<UserProfileInfoRequestDTO>call(cb -> rest.updateUserProfile(profile, cb));
        List<UserCategoryDTO> categories = call(rest::getUserCategories);
        List<UserCategoryQuestionAnswerDTO> questions =
                call(cb -> rest.getUserCategoryQuestions(categories.get(0).getName(), cb));
        for (UserCategoryQuestionAnswerDTO question : questions) {
            question.setAnswer("yes");
        }
        UserCategoryQuestionAnswersDTOList answers = new UserCategoryQuestionAnswersDTOList();
        answers.setUserCategoryQuestionAnswersDTOList(questions);
        TestSupport.<String>call(cb -> rest.saveUserCategoryQuestions(answers, cb));
        IdentityManager.setName(name, ctx);
        IdentityManager.setUserStatus("ACTIVE", ctx);
        return auth;
    }
}
