/*
 * Walks sign-up through the fragments RegistrationActivity swaps into R.id.home_container: phone
 * number, OTP, name and photo, category, questionnaire and ID proof, ending on the dashboard,
 * after which it checks the user as saved in the backend store. setUp launches a fresh activity
 * for each test and waits for the country code spinner to fill. waitFor polls until home_container
 * shows a fragment of the expected class, and the OTP is read back from the backend's last SMS to
 * the number. Three shorter tests cover a blank number, a number the server refuses and a wrong
 * OTP.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.views.fragments.Registration.Step1_OTP;
import com.lanrera.views.fragments.Registration.Step2;
import com.lanrera.views.fragments.Registration.Step3;
import com.lanrera.views.fragments.Registration.Step3Questionnaire;
import com.lanrera.views.fragments.Registration.Step5;
import com.velvovex.ytt.common.constants.UserCategoryQuestionType;
import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswerDTO;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Sign-up, step by step, in the screen the walkthrough's sign-up button opens. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private RegistrationActivity registration;

    @Before
    public void setUp() {
        TestSupport.device(12.9716, 77.5946);
        registration = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class));
        Spinner codes = (Spinner) registration.findViewById(R.id.country_codes);
        // Every test waits here, so it types into a first step whose country codes are already
        // loaded.
        TestSupport.waitUntil("the country codes", () -> codes.getAdapter() != null && codes.getAdapter().getCount() > 0);
    }

    @Test
    public void signUpFromPhoneNumberToDashboard() throws Exception {
        // One contact in the phone book, which Step1 sends on after registering.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        TestSupport.type(registration, R.id.registration_phone_no, "9000000201");
        TestSupport.tap(registration, R.id.verify_number);
        waitFor(Step1_OTP.class);
        // Keeps only the SMS's digits, so a text such as "Your code is 4821." is typed as 4821.
        TestSupport.type(registration, R.id.registration_otp, Backend.get().lastSms("9000000201").replaceAll("\\D", ""));
        TestSupport.tap(registration, R.id.enter_otp);
        waitFor(Step2.class);

        TestSupport.type(registration, R.id.registration_name, "Ravi Kumar");
        TestSupport.tap(registration, R.id.imgUserProfile);
        // Picks the photo dialog's first option; pickFromGallery then answers the picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.pickFromGallery(registration);
        // The same verify_number id moves on from this step to Step3.
        TestSupport.tap(registration, R.id.verify_number);
        waitFor(Step3.class);

        ListView categories = (ListView) registration.findViewById(R.id.category_list);
        TestSupport.waitUntil("the categories", () -> TestSupport.rowWith(categories, "Student") != null);
        // Clicks the row found by its text; the position and id are both passed as 1.
        categories.performItemClick(TestSupport.rowWith(categories, "Student"), 1, 1);
        // The question list is extended before the questionnaire opens, so the added questions are
        // part of what it loads.
        synchronized (Backend.get().store) {
            // More questions than the screen holds, so that the list scrolls.
            List<UserCategoryQuestionAnswerDTO> student = Backend.get().store.categories.get("Student");
            // With two questions already there, ids 40 to 47 are added, making Hobby number 47 the
            // tenth row, index 9.
            for (int id = 40; student.size() < 10; id++) {
                UserCategoryQuestionAnswerDTO question = new UserCategoryQuestionAnswerDTO();
                question.setQuestionId(id);
                question.setUserCategory("Student");
                question.setQuestion("Hobby number " + id + "?");
                question.setUserCategoryQuestionType(UserCategoryQuestionType.TEXT);
                student.add(question);
            }
        }
        // goto_step_4 leaves the category step here and leaves the questionnaire again below.
        TestSupport.tap(registration, R.id.goto_step_4);
        waitFor(Step3Questionnaire.class);
        ListView questions = (ListView) registration.findViewById(R.id.category_questionaaire);
        TestSupport.waitUntil("the questions", () -> TestSupport.rowWith(questions, "Which course") != null);
        answer(questions, "Which college", "City College");
        answer(questions, "Which course", "Physics");
        // A ListView builds only the rows on screen, so the list is scrolled to index 9 before the
        // last row can be found.
        questions.setSelection(9);
        TestSupport.waitUntil("the last question", () -> TestSupport.rowWith(questions, "Hobby number 47") != null);
        answer(questions, "Hobby number 47", "Chess");
        TestSupport.tap(registration, R.id.goto_step_4);
        waitFor(Step5.class);

        TestSupport.tap(registration, R.id.upload_id_proof);
        TestSupport.pickFromGallery(registration);
        // Drains every started intent; the loop body is empty on purpose.
        while (shadowOf(registration).getNextStartedActivity() != null) {
            // the picker and crop screens, already answered
        }
        // The final step's button leads to the dashboard.
        TestSupport.tap(registration, R.id.goto_pick_points);
        Intent next = TestSupport.nextActivity(registration);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        DashboardActivity dashboard = TestSupport.launch(next);
        assertEquals("Ravi Kumar", ((TextView) dashboard.findViewById(R.id.txtUserName)).getText().toString());

        Store store = Backend.get().store;
        synchronized (store) {
            Store.User user = store.userByMobile("9000000201");
            assertEquals("Ravi Kumar", user.name);
            assertEquals("Student", user.category);
            // Answers are keyed by question id: 3 and 4 for the first two, 47 for the added one.
            assertEquals("City College", user.answers.get(3));
            assertEquals("Physics", user.answers.get(4));
            assertEquals("Chess", user.answers.get(47));
            assertNotNull(user.profilePic);
            assertNotNull(user.photoId);
            // The contact's "+91 90000-00299" is expected stored as 9000000299, without country
            // code, spaces or dash.
            assertTrue(user.contacts.contains("9000000299"));
        }
    }

    @Test
    public void emptyPhoneNumberIsCaughtBeforeAnythingIsSent() {
        // Spaces alone count as no number.
        TestSupport.type(registration, R.id.registration_phone_no, "   ");
        TestSupport.tap(registration, R.id.verify_number);
        EditText number = (EditText) registration.findViewById(R.id.registration_phone_no);
        assertEquals("Please input your mobile number to receive OTP.", String.valueOf(number.getError()));
        // The progress bar never shows, or is hidden again, after the check fails.
        assertEquals(View.GONE, registration.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aNumberTheServerRefusesIsToldAndTheScreenFreed() {
        // Five digits, refused by the backend; its status name appears verbatim as the toast.
        TestSupport.type(registration, R.id.registration_phone_no, "12345");
        TestSupport.tap(registration, R.id.verify_number);
        TestSupport.waitUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("INVALID_MOBILE", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, registration.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void wrongOtpIsRefused() {
        TestSupport.type(registration, R.id.registration_phone_no, "9000000202");
        TestSupport.tap(registration, R.id.verify_number);
        waitFor(Step1_OTP.class);
        String otp = Backend.get().lastSms("9000000202").replaceAll("\\D", "");
        // Types 1111 when the real code is 0000 and 0000 otherwise, so the typed code always
        // differs.
        TestSupport.type(registration, R.id.registration_otp, otp.equals("0000") ? "1111" : "0000");
        TestSupport.tap(registration, R.id.enter_otp);
        TestSupport.waitUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("OTP Verification Failed!", ShadowToast.getTextOfLatestToast());
        // A failed check keeps the user on the OTP step.
        assertTrue(TestSupport.shown(registration, R.id.home_container) instanceof Step1_OTP);
        Store store = Backend.get().store;
        synchronized (store) {
            // The failed attempt leaves the stored OTP as it was sent.
            assertEquals(otp, store.userByMobile("9000000202").otp);
        }
    }

    /** Types the answer into the row that asks the question. */
    private static void answer(ListView questions, String question, String answer) {
        ((EditText) TestSupport.rowWith(questions, question).findViewById(R.id.question_answer)).setText(answer);
    }

    private void waitFor(Class<? extends Fragment> step) {
        // The step's simple name labels the wait, so a timeout names the fragment that never
        // showed.
        TestSupport.waitUntil(step.getSimpleName(), () -> step.isInstance(TestSupport.shown(registration, R.id.home_container)));
    }

    /** The phone book: one contact with one number. */
    private static final class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller asks for; MatrixCursor.addRow throws if
            // the projection does not have exactly three columns. The selection is ignored, so
            // every query returns this one row.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, "Meera", "+91 90000-00299"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Only queries are answered; the write methods change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
