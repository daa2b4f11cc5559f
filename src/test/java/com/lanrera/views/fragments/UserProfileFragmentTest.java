/*
 * Checks the profile screen against a backend set up for each test. ownProfile opens the user's
 * own profile from drawer row 1, and stored reads a user from the store under its lock. The cases
 * cover a gallery picture that is cropped, uploaded and reloaded from its stored address, and
 * corporate e-mail verification, where a wrong OTP is refused and the mailed one accepted. They
 * also cover Facebook, LinkedIn and photo-ID verification, seen through the row read by
 * verificationRow, and another user's profile listing exactly that user's favourites, plus the
 * error toast for an unknown id.
 */
package com.lanrera.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrivex.R;
import com.lanrera.TestSupport;
import com.lanrera.views.activities.DashboardActivity;
import com.velvovex.ytt.common.constants.UserVerificationEnum;
import com.velvovex.ytt.common.constants.UserVerificationEnumStatus;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Store;

/** The user's own profile from the drawer (picture, corporate e-mail), and another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    /**
     * Set by setUp; stored reads users from its store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.device(12.9716, 77.5946);
    }

    /** Drawer row 1 tapped: the user's own profile, once the backend answered. */
    private static DashboardActivity ownProfile(DashboardActivity dashboard) {
        // The wait ends once the profile picture view exists, which marks the profile as shown.
        TestSupport.tapRow((RecyclerView) dashboard.findViewById(R.id.navOptionRecyclerView), 1);
        TestSupport.waitUntil("the profile", () -> dashboard.findViewById(R.id.imgUserProfile) != null);
        return dashboard;
    }

    /**
     * Looks up the stored user by the id returned at sign-up, holding the store's lock during the
     * lookup.
     */
    private Store.User stored(UserAuthenticationDTO auth) {
        synchronized (backend.store) {
            return backend.store.users.get(auth.getUserInfoDTO().getUserId());
        }
    }

    @Test
    public void pictureFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000501", "Ravi Kumar");
        DashboardActivity dashboard = ownProfile(TestSupport.openApp());
        dashboard.findViewById(R.id.imgUserProfile).performClick();
        // Takes item 0 of the picture dialog as the gallery choice, which pickFromGallery then
        // answers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.pickFromGallery(dashboard);

        // The square crop of the 80x60 picture is shown at once, and saved once uploaded.
        ImageView picture = (ImageView) dashboard.findViewById(R.id.imgUserProfile);
        // The wait needs both the local crop on screen and an uploaded address in the store before
        // the address format is checked.
        TestSupport.waitUntil("the crop shown and the picture saved", () -> picture.getDrawable() != null
                && picture.getDrawable().getIntrinsicWidth() == 50 && stored(user).profilePic != null);
        // The address is the assert message, so a mismatch shows what was stored.
        assertTrue(stored(user).profilePic, stored(user).profilePic.matches("http://files\\.example:8981/files/.+\\.jpeg"));

        // Opened again, the profile shows the picture from its uploaded address.
        TestSupport.tapRow((RecyclerView) dashboard.findViewById(R.id.navOptionRecyclerView), 1);
        // The view must be a new one, so the reopened profile is what is checked, and its 60x60
        // drawable tells the reloaded picture apart from the 50-wide crop.
        TestSupport.waitUntil("the uploaded picture", () -> {
            ImageView shown = (ImageView) dashboard.findViewById(R.id.imgUserProfile);
            return shown != picture && shown != null && shown.getDrawable() != null
                    && shown.getDrawable().getIntrinsicWidth() == 60 && shown.getDrawable().getIntrinsicHeight() == 60;
        });
    }

    @Test
    public void corporateEmailIsVerifiedWithTheOtpMailedAndNotWithAnother() {
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000502", "Meera Iyer");
        DashboardActivity dashboard = ownProfile(TestSupport.openApp());
        RecyclerView rows = (RecyclerView) dashboard.findViewById(R.id.userProfileRecyclerView);
        // Position 2 holds the verification row, so it is scrolled into view before the e-mail
        // link is looked up.
        rows.scrollToPosition(2);
        TestSupport.waitUntil("the verification row", () -> dashboard.findViewById(R.id.txtEmail) != null);
        dashboard.findViewById(R.id.txtEmail).performClick();

        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.edtInput)).setText("meera@acme.example");
        email.findViewById(R.id.btnSubmit).performClick();
        // The e-mail dialog closing while another dialog becomes the latest marks the OTP step.
        TestSupport.waitUntil("the OTP dialog", () -> ShadowDialog.getLatestDialog() != email && !email.isShowing());
        Dialog otp = ShadowDialog.getLatestDialog();
        // The mailed OTP is the digits of the last mail sent to that address.
        String sent = backend.lastMail("meera@acme.example").replaceAll("\\D", "");

        ((EditText) otp.findViewById(R.id.edtInput)).setText(sent.equals("0000") ? "1111" : "0000");
        otp.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil("the refusal", () -> "OTP Verification Failed!".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the OTP dialog open and leaves the stored status UNVERIFIED.
        assertTrue(otp.isShowing());
        assertEquals(UserVerificationEnumStatus.UNVERIFIED, stored(user).verification.get(UserVerificationEnum.CORPORATE_EMAIL));

        ((EditText) otp.findViewById(R.id.edtInput)).setText(sent);
        otp.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil("the OTP dialog to close", () -> !otp.isShowing());
        assertEquals(UserVerificationEnumStatus.VERIFIED, stored(user).verification.get(UserVerificationEnum.CORPORATE_EMAIL));
        // The profile now holds the verified address: its "Verify Corporate Email" row is gone.
        rows.scrollToPosition(2);
        // findViewByPosition returns null until the row is laid out, so it is checked before its
        // e-mail view is read.
        TestSupport.waitUntil("the row to go", () -> rows.getLayoutManager().findViewByPosition(2) != null
                && rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.txtEmail).getVisibility() == View.GONE);
    }

    /** Another user's profile has only the header before the favourite points (no wallet, no verifications). */
    @Test
    public void anotherUsersProfileListsAllTheirFavouritePoints() {
        // The favourites belong to this first account, and signing up the viewer afterwards makes
        // the app run as the viewer.
        UserAuthenticationDTO other = TestSupport.signUp("+91", "9000000503", "Kiran Shah");
        String[] points = {"MG Road Metro Station", "Koramangala Sony Signal", "Silk Board Junction"};
        TestSupport.favourites(points);
        UserAuthenticationDTO me = TestSupport.signUp("+91", "9000000504", "Leela Nair");
        DashboardActivity dashboard = TestSupport.openApp();

        // Opens the other user's profile, passing the viewer's id and then the owner's id.
        dashboard.openUserProfile(me.getUserInfoDTO().getUserId(), other.getUserInfoDTO().getUserId());
        TestSupport.waitUntil("the profile", () -> dashboard.findViewById(R.id.imgUserProfile) != null);
        RecyclerView rows = (RecyclerView) dashboard.findViewById(R.id.userProfileRecyclerView);
        List<String> shown = new ArrayList<>();
        // Each position is scrolled to and waited for before its texts are read, since rows off
        // screen have no view.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            final int row = i;
            TestSupport.waitUntil("row " + i, () -> rows.getLayoutManager().findViewByPosition(row) != null);
            shown.addAll(TestSupport.texts(rows.getLayoutManager().findViewByPosition(i)));
        }
        assertTrue(shown.toString(), shown.contains("Kiran Shah") && !shown.contains("Wallet"));
        // The last three texts must be the three favourites, in the order they were set.
        assertEquals(Arrays.asList(points), shown.subList(shown.size() - 3, shown.size()));
        assertTrue(shown.toString(), !shown.contains("Favourite Points"));

        // A profile the server cannot give is told.
        dashboard.openUserProfile(me.getUserInfoDTO().getUserId(), 999999L);
        TestSupport.waitUntil("the refusal", () -> "Oops, something went wrong... Please try again.".equals(ShadowToast.getTextOfLatestToast()));
    }
    /** The verification row's texts once the profile was shown again after an answer. */
    private static List<String> verificationRow(RecyclerView rows) {
        // Waiting for the view at position 2 keeps the row from being read before it is bound.
        rows.scrollToPosition(2);
        TestSupport.waitUntil("the verification row", () -> rows.getLayoutManager().findViewByPosition(2) != null);
        return TestSupport.texts(rows.getLayoutManager().findViewByPosition(2));
    }

    @Test
    public void facebookLinkedInAndPhotoIdAreSentAndShown() throws Exception {
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000505", "Sunil Rao");
        DashboardActivity dashboard = ownProfile(TestSupport.openApp());
        RecyclerView rows = (RecyclerView) dashboard.findViewById(R.id.userProfileRecyclerView);
        assertTrue(verificationRow(rows).containsAll(Arrays.asList("Verify your account", "Connect Facebook", "Connect LinkedIn", "Upload Photo ID")));

        dashboard.findViewById(R.id.txtFaceBook).performClick();
        // Each external sign-in is run to its result before the verification row is read again.
        TestSupport.runForResult(dashboard);
        TestSupport.waitUntil("Facebook verified", () -> !verificationRow(rows).contains("Connect Facebook"));
        dashboard.findViewById(R.id.txtLinkedin).performClick();
        TestSupport.runForResult(dashboard);
        TestSupport.waitUntil("LinkedIn verified", () -> !verificationRow(rows).contains("Connect LinkedIn"));
        dashboard.findViewById(R.id.txtUserId).performClick();
        // Item 0 of the dialog is taken as the gallery choice for the photo ID.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.pickFromGallery(dashboard);
        TestSupport.waitUntil("the photo ID sent", () -> verificationRow(rows).contains("Upload Photo ID (Under Verification)"));

        // The user is fetched first, and its fields are then read while holding the store's lock.
        Store.User stored = stored(user);
        synchronized (backend.store) {
            assertEquals(UserVerificationEnumStatus.VERIFIED, stored.verification.get(UserVerificationEnum.FACEBOOK));
            assertEquals(UserVerificationEnumStatus.VERIFIED, stored.verification.get(UserVerificationEnum.LINKEDIN));
            assertTrue(stored.photoId, stored.photoId.startsWith("http://files.example:8981/files/"));
        }
    }
}
