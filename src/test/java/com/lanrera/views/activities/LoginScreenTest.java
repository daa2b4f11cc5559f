/*
 * Tests pair sign-up in LoginScreen, opened through the launcher entry labelled with the pair
 * sign-up string. signUp() fills in a name and a number, confirms the dialog and waits for the OTP
 * screen. The first test then lets the OTP arrive as an SMS broadcast, runs the HttpService that
 * broadcast starts, and invites a partner; it checks the start of HomeActivity and the invite and
 * device id stored at the backend. The second test checks that a wrong OTP and a five-digit
 * partner phone are both refused. deliverPdu() builds the raw SMS that the broadcast carries.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.services.networkservice.smsservice.HttpService;
import com.lanrera.views.fragments.OtpVerificationFragment;
import com.lanrera.views.fragments.VerifyYourPartnerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import backend.Backend;
import backend.Store;

/** Pair sign-up in LoginScreen, opened from its own launcher entry. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * Kept so a test can drive the screen's lifecycle, as the first test does with pause and
     * resume.
     */
    private ActivityController<LoginScreen> controller;
    private LoginScreen screen;

    @Before
    public void setUp() {
        TestSupport.device(12.9716, 77.5946);
        // A fixed ANDROID_ID, which the first test expects to find stored as the user's device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The launcher lists the app's entries from the manifest; the pair sign-up is the one with its label.
        Intent launcher = TestSupport.launcherEntry(R.string.pair_sign_up);
        // Checks that the launcher entry resolves to LoginScreen before it is used to start it.
        assertEquals(LoginScreen.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before any test step runs.
        controller = Robolectric.buildActivity(LoginScreen.class, launcher).setup();
        screen = controller.get();
    }

    @Test
    public void signUpWithTheOtpFromAnSmsAndInviteAPartner() {
        signUp("9000000801");
        // Leaving and coming back must keep the SMS receiver working.
        controller.pause().resume();

        // One PDU in "pdus", built from the last SMS the backend sent to this number, with format
        // "3gpp".
        screen.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu(Backend.get().lastSms("9000000801"))})
                .putExtra("format", "3gpp"));
        // Robolectric only records a started service, so the HttpService intent the SMS handling
        // started is taken here and run synchronously.
        Intent verify = TestSupport.startedService(HttpService.class);
        Robolectric.buildIntentService(HttpService.class, verify).create().handleIntent();
        TestSupport.waitUntil("the partner screen", () -> partner() != null);

        ((EditText) partner().getView().findViewById(R.id.invite_phone)).setText("9000000802");
        partner().getView().findViewById(R.id.verify_button).performClick();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextActivity(screen).getComponent().getClassName());
        Store store = Backend.get().store;
        TestSupport.waitUntil("the invite", () -> {
            synchronized (store) {
                return "9000000802".equals(store.pairUsers.get("9000000801").invited);
            }
        });
        synchronized (store) {
            // The device id stored for the user is the ANDROID_ID set in setUp.
            assertEquals("a1b2c3d4e5f60718", store.pairUsers.get("9000000801").deviceId);
        }
    }

    @Test
    public void wrongOtpAndInvalidPartnerPhoneAreRefused() {
        signUp("9000000803");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        View otpScreen = TestSupport.shown(screen, R.id.login_container).getView();
        // The OTP is every digit of the SMS text, e.g. "Code 4821" gives "4821".
        String otp = Backend.get().lastSms("9000000803").replaceAll("\\D", "");
        Store store = Backend.get().store;

        ((EditText) otpScreen.findViewById(R.id.otp_input)).setText(otp.equals("0000") ? "1111" : "0000");
        otpScreen.findViewById(R.id.verify_button).performClick();
        // A condition that is always true lets pending work finish before the refusal is checked.
        TestSupport.settle("the refusal", () -> true);
        assertTrue(TestSupport.shown(screen, R.id.login_container) instanceof OtpVerificationFragment);
        assertNull(partner());
        synchronized (store) {
            assertFalse(store.pairUsers.get("9000000803").verified);
        }

        ((EditText) otpScreen.findViewById(R.id.otp_input)).setText(otp);
        otpScreen.findViewById(R.id.verify_button).performClick();
        TestSupport.waitUntil("the partner screen", () -> partner() != null);

        ((EditText) partner().getView().findViewById(R.id.invite_phone)).setText("12345");
        partner().getView().findViewById(R.id.verify_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(screen).getNextStartedActivity());
        synchronized (store) {
            assertTrue(store.pairUsers.get("9000000803").verified);
            assertNull(store.pairUsers.get("9000000803").invited);
        }
    }

    /** Types a name and the number, signs up, confirms the number and waits for the OTP screen. */
    private void signUp(String mobile) {
        // Name and number are typed before the sign-up tap, which shows a confirmation dialog
        // whose positive button starts OTP verification.
        TestSupport.type(screen, R.id.user_name, "Ravi Kumar");
        TestSupport.type(screen, R.id.user_phone, mobile);
        screen.findViewById(R.id.signup).performClick();
        TestSupport.waitUntil("the confirm dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("the OTP screen",
                () -> TestSupport.shown(screen, R.id.login_container) instanceof OtpVerificationFragment);
    }

    private VerifyYourPartnerFragment partner() {
        // Runs pending fragment transactions so that a partner fragment just committed can already
        // be found by id.
        screen.getFragmentManager().executePendingTransactions();
        return (VerifyYourPartnerFragment) screen.getFragmentManager().findFragmentById(R.id.partner_container);
    }

    /** The SMS as the radio delivers it: a 3GPP SMS-DELIVER PDU, GSM 7-bit text. */
    private static byte[] deliverPdu(String text) {
        // The last header byte is the text length in characters (septets), as the 7-bit body
        // needs.
        byte[] head = {0x00, 0x04, 0x08, (byte) 0x81, 0x21, 0x43, 0x65, (byte) 0x87, 0x00, 0x00,
                0x52, 0x40, 0x11, 0x21, 0x43, 0x00, 0x00, (byte) text.length()};
        // Seven bits per character, rounded up to whole bytes: 6 characters take (42 + 7) / 8 = 6
        // bytes.
        byte[] pdu = new byte[head.length + (text.length() * 7 + 7) / 8];
        System.arraycopy(head, 0, pdu, 0, head.length);
        for (int i = 0; i < text.length(); i++) {
            // Character i starts at bit i*7 of the body. For i = 1, bit 7 goes into byte 0's top
            // bit, and since the shift is 7, the remaining six bits go into byte 1.
            int bit = i * 7, at = head.length + bit / 8, shift = bit % 8;
            pdu[at] |= (byte) (text.charAt(i) << shift);
            // With a shift of 0 or 1 all seven bits fit in the current byte; from 2 upward they
            // spill into the next one.
            if (shift > 1) {
                pdu[at + 1] |= (byte) (text.charAt(i) >> (8 - shift));
            }
        }
        return pdu;
    }
}
