package com.lanrera;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import backend.Store;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.DeviceInfoUtils;
import com.lanrera.views.activities.SplashScreen;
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
import com.velvovex.ytt.common.constants.PickupTimeType;
import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.GetRideDTO;
import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.velvovex.ytt.common.dto.VehicleMakeDTO;
import com.velvovex.ytt.common.dto.VehicleModelDTO;
import com.velvovex.ytt.common.dto.VehicleTypeDTO;

/** What the job tests share: the backend replacement, a device with location, and waiting for answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts (once) the backend replacement, and gives the device a GPS fix and the permissions it asks for. */
    public static Backend device(double lat, double lon) {
        closeScreens();
        Backend backend = Backend.start();
        // The app's spinners animate for ever; frames then run only as waitUntil moves the clock on.
        ShadowChoreographer.setPaused(true);
        enableClicks();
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
            return keep(Robolectric.buildActivity(type, intent)).setup().get();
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
        registration.setAppVersionCode(DeviceInfoUtils.getVersionCode());
        UserAuthenticationDTO auth = call(cb -> rest.registerUser(registration, cb));
        UserCacheManager.getInstance().cacheUserInfoDTO(auth.getUserInfoDTO(), ctx);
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

    /** Makes a user signed up earlier the device's user again, with the identity sign-up stored. */
    public static void actAs(UserAuthenticationDTO auth, String name) {
        Context ctx = RuntimeEnvironment.getApplication();
        IdentityManager.setAuthToken(auth.getAuthToken(), ctx);
        IdentityManager.setUserId(auth.getUserInfoDTO().getUserId(), ctx);
        IdentityManager.setChatUsername(auth.getChatUserName(), ctx);
        IdentityManager.setChatPassword(auth.getChatPassword(), ctx);
        IdentityManager.setName(name, ctx);
        IdentityManager.setUserStatus("ACTIVE", ctx);
    }

    /** The backend's path point of that name (its reference data), as the point searches give it. */
    public static PathPointDTO point(String name) {
        Store store = Backend.get().store;
        synchronized (store) {
            for (Store.Point p : store.points.values()) {
                if (p.name.equals(name)) {
                    PathPointDTO dto = new PathPointDTO();
                    dto.setPathPointId(p.id);
                    dto.setName(p.name);
                    return dto;
                }
            }
        }
        throw new AssertionError("no path point " + name);
    }

    /** Saves the named path points as the device user's favourites, as the favourites screen does. */
    public static void favourites(String... names) {
        RestService rest = YTTAppApplication.getInstance().getRestService();
        for (String name : names) {
            TestSupport.<ResponseStatusCodes>call(cb -> rest.savePathPoint(point(name), cb));
        }
    }

    /** Gives the device user a default two-wheeler, as the add-vehicle screens do. */
    public static void vehicle() {
        RestService rest = YTTAppApplication.getInstance().getRestService();
        VehicleTypeDTO type = new VehicleTypeDTO();
        type.setVehicleType(VehicleType.TWO_WHEELER);
        VehicleMakeDTO make = TestSupport.<List<VehicleMakeDTO>>call(cb -> rest.getAllVehicleMake(type, cb)).get(0);
        VehicleModelDTO model = TestSupport.<List<VehicleModelDTO>>call(
                cb -> rest.getAllVehicleModelFromMake(String.valueOf(make.getVehicleMakeId()), cb)).get(0);
        UserVehicleDTO vehicle = new UserVehicleDTO();
        vehicle.setVehicleType(VehicleType.TWO_WHEELER);
        vehicle.setVehicleMakeDTO(make);
        vehicle.setVehicleModelDTO(model);
        vehicle.setRegistrationNumber("KA01AB1234");
        vehicle.setIsDefaultVehicle(true);
        TestSupport.<UserVehicleDTO>call(cb -> rest.addUserVehicle(vehicle, cb));
    }

    /** The row of a list that shows a text holding the given words, or null while there is none. */
    public static View rowWith(ViewGroup list, String words) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String text : texts(list.getChildAt(i))) {
                if (text.contains(words)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Waits until the condition holds and no dialog (such as a screen's "Please wait..." one) is showing. */
    public static void settle(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return (dialog == null || !dialog.isShowing()) && condition.getAsBoolean();
        });
    }

    /** Types the text into the screen's field. */
    public static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A booking between the two users, confirmed, through the app's RestService as their screens
     * make it: the driver turns the meter on, the rider asks for a ride and books him, and he
     * confirms. The rider is the device's user again after; returns the booking id.
     */
    public static long confirmedRide(UserAuthenticationDTO rider, String riderName, UserAuthenticationDTO driver, String driverName) {
        RestService rest = YTTAppApplication.getInstance().getRestService();
        actAs(driver, driverName);
        favourites("MG Road Metro Station", "Koramangala Sony Signal");
        vehicle();
        TestSupport.<ResponseStatusCodes>call(cb -> rest.turnMeterOn(
                new com.velvovex.ytt.common.dto.CoordinateDTO(12.9755, 77.6067, System.currentTimeMillis()), cb));
        actAs(rider, riderName);
        com.velvovex.ytt.common.dto.GetRideDTO request = new com.velvovex.ytt.common.dto.GetRideDTO();
        request.setPickupPoint(point("MG Road Metro Station").getPathPointId());
        request.setDropPoint(point("Koramangala Sony Signal").getPathPointId());
        request.setPickupTime(System.currentTimeMillis());
        request.setPickupTimeType(com.velvovex.ytt.common.constants.PickupTimeType.NOW);
        TestSupport.<ResponseStatusCodes>call(cb -> rest.getRide(request, cb));
        Long bookingId = TestSupport.<com.velvovex.ytt.common.dto.GetRideResponseDTO>call(
                cb -> rest.getRideFromPassenger(driver.getUserInfoDTO().getUserId(), cb)).getBookingId();
        actAs(driver, driverName);
        TestSupport.<ResponseStatusCodes>call(cb -> rest.confirmRide(bookingId, cb));
        actAs(rider, riderName);
        return bookingId;
    }

    /**
     * Closes the chat connection, and empties the chat store, that an earlier test left in this JVM
     * (the chat client and the database are one per process), so that the app starts its chat anew
     * as its present user.
     */
    public static void newChatSession() {
        Backend.get().chat.disconnect(null);
        waitUntil("the old chat connection to close",
                () -> !android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager.isConnected());
        com.lanrera.manager.DatabaseManager db = com.lanrera.manager.DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        com.lanrera.models.chat.ChatHistoryDataSource.deleteAllChatMessageFromDB(db.openDatabase());
        db.closeDatabase();
    }

    /** The chat messages stored on the device, newest first (the app keeps them under channel -1). */
    public static List<com.lanrera.models.chat.ChatMessage> storedChat() {
        com.lanrera.manager.DatabaseManager db = com.lanrera.manager.DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        try {
            return com.lanrera.models.chat.ChatHistoryDataSource.getAllMessagesBYChannelAndCount(db.openDatabase(), "-1", 0);
        } finally {
            db.closeDatabase();
        }
    }

    /** The other user's chat client: a plain client of the chat relay (its protocol: see ChatRelay). */
    public static final class ChatPeer implements java.io.Closeable {
        public final String user;
        /** The bodies of the messages this user got, in order. */
        public final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();
        private final java.net.Socket socket;
        private final java.io.Writer out;

        public ChatPeer(UserAuthenticationDTO auth) throws java.io.IOException {
            user = auth.getChatUserName();
            socket = new java.net.Socket("chat.host.example", 5222);
            out = new java.io.OutputStreamWriter(socket.getOutputStream(), java.nio.charset.StandardCharsets.UTF_8);
            java.io.BufferedReader in = new java.io.BufferedReader(
                    new java.io.InputStreamReader(socket.getInputStream(), java.nio.charset.StandardCharsets.UTF_8));
            com.google.gson.JsonObject login = new com.google.gson.JsonObject();
            login.addProperty("op", "login");
            login.addProperty("user", user);
            login.addProperty("password", new String(java.util.Base64.getDecoder().decode(auth.getChatPassword()),
                    java.nio.charset.StandardCharsets.UTF_8));
            write(login);
            if (!in.readLine().contains("\"ok\":true")) {
                throw new AssertionError("chat login refused for " + user);
            }
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = in.readLine()) != null; ) {
                        com.google.gson.JsonObject frame = new com.google.gson.JsonParser().parse(line).getAsJsonObject();
                        if ("message".equals(frame.get("op").getAsString())) {
                            received.add(frame.get("body").getAsString());
                        }
                    }
                } catch (java.io.IOException e) {
                    // closed
                }
            }, "chat-peer-" + user);
            reader.setDaemon(true);
            reader.start();
        }

        /** Sends the app's own message JSON to the chat user. */
        public void send(String to, com.lanrera.models.chat.ChatMessage message) throws java.io.IOException {
            com.google.gson.JsonObject frame = new com.google.gson.JsonObject();
            frame.addProperty("op", "send");
            frame.addProperty("to", to);
            frame.addProperty("id", message.getMessageId());
            frame.addProperty("body", com.lanrera.utils.VeeObjectMapper.convertToJson(message));
            write(frame);
        }

        private synchronized void write(com.google.gson.JsonObject frame) throws java.io.IOException {
            out.write(frame + "\n");
            out.flush();
        }

        @Override
        public void close() throws java.io.IOException {
            socket.close();
        }
    }

    /** The app as the launcher starts it: the splash routes the device's user; returns the screen it opens. */
    public static <T extends Activity> T openApp() {
        SplashScreen splash = keep(Robolectric.buildActivity(SplashScreen.class)).setup().get();
        return launch(nextActivity(splash));
    }

    /** The launcher's intent for the app's entry with that label, resolved from the manifest as a launcher does. */
    public static Intent launcherEntry(int label) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (app.getString(label).contentEquals(entry.loadLabel(app.getPackageManager()))) {
                launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            }
        }
        return launcher;
    }

    /**
     * Taps the screen's view, then runs a few frames: a ButterKnife click listener takes no other
     * click (in this JVM, later tests' too) until the looper has run what it posts after a click.
     */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The fragment a container shows, once pending transactions ran. */
    public static Fragment shown(FragmentActivity activity, int containerId) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** A tap on a row of a RecyclerView, as the finger gives it (row listeners see touches, not clicks). */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Answers the gallery the screen just opened with a new 80x60 picture, as the system picker
     * would, then runs the crop screen the app starts next and hands its result back.
     */
    public static void pickFromGallery(Activity activity) throws java.io.IOException {
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        java.io.File picture = java.io.File.createTempFile("picked", ".jpeg", RuntimeEnvironment.getApplication().getCacheDir());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        runForResult(activity);
    }

    /** Runs the screen the activity started for a result (a crop, a sign-in) and hands its result back. */
    public static void runForResult(Activity activity) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity started = launch(request);
        waitUntil(request.getComponent().getShortClassName() + " to finish", started::isFinishing);
        shadowOf(activity).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Scrolls the list, as the user would, until a row showing the words is on screen; returns that row. */
    public static View scrollToRow(RecyclerView list, String words) {
        waitUntil("a row with " + words, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && rowWith(list, words) == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            return rowWith(list, words) != null;
        });
        return rowWith(list, words);
    }

    /** The device user asks for a ride now between two of the backend's path points, as GetRideTask does. */
    public static void askForRide(String pick, String drop) {
        GetRideDTO request = new GetRideDTO();
        request.setPickupPoint(point(pick).getPathPointId());
        request.setDropPoint(point(drop).getPathPointId());
        request.setPickupTime(System.currentTimeMillis());
        request.setPickupTimeType(PickupTimeType.NOW);
        TestSupport.<ResponseStatusCodes>call(cb -> YTTAppApplication.getInstance().getRestService().getRide(request, cb));
    }

    /**
     * Waits until the app starts the service (Robolectric runs none by itself) and returns the intent
     * it was started with; services started before it are passed over.
     */
    public static Intent startedService(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] found = new Intent[1];
        waitUntil("the app to start " + service.getSimpleName(), () -> {
            for (Intent started; found[0] == null && (started = shadowOf(app).getNextStartedService()) != null; ) {
                android.content.pm.ResolveInfo target = app.getPackageManager().resolveService(started, 0);
                if (target != null && service.getName().equals(target.serviceInfo.name)) {
                    found[0] = started;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The screens launch and openApp started. The app's event bus is one per JVM and outlives a
     * test, so the next test's device() closes them (their subscribers leave the bus) first.
     */
    private static final List<org.robolectric.android.controller.ActivityController<?>> SCREENS = new ArrayList<>();

    private static <T extends Activity> org.robolectric.android.controller.ActivityController<T> keep(
            org.robolectric.android.controller.ActivityController<T> screen) {
        SCREENS.add(screen);
        return screen;
    }

    private static void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> screen : SCREENS) {
            try {
                screen.close();
            } catch (RuntimeException e) {
                // A screen of an earlier test that cannot close here must not fail this test.
                System.err.println("closing " + screen.get() + ": " + e);
            }
        }
        SCREENS.clear();
    }

    /**
     * Taps the link with that id on the page the WebView shows, as the user would (under Robolectric a
     * WebView loads nothing): the page is fetched from the backend, the screen's WebViewClient is told
     * of the navigation, then the page it leads to is fetched and the client told it finished.
     */
    public static void tapLink(android.webkit.WebView web, String id) throws java.io.IOException {
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("<a id=\"" + id + "\" href=\"([^\"]+)\"")
                .matcher(fetch(shadowOf(web).getLastLoadedUrl()));
        if (!link.find()) {
            fail("no link " + id + " on " + shadowOf(web).getLastLoadedUrl());
        }
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        String url = link.group(1).replace("&amp;", "&");
        if (!client.shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        client.onPageStarted(web, url, null);
        fetch(url);
        client.onPageFinished(web, url);
    }

    private static String fetch(String url) throws java.io.IOException {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * ButterKnife takes one click per frame: a click turns all its click listeners off until a
     * runnable it posts runs. A test that ends before that runnable ran would leave them off for the
     * tests after it (the looper is reset between tests, the flag is static), so each test starts
     * with them on.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
