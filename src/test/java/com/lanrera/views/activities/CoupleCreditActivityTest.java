/*
 * Exercises the wallet screen against the in-process backend. The first test opens it from the
 * dashboard and tops it up by 150 through an amount dialog and the web payment page. It then
 * withdraws the whole 150 to a new bank account, checking the balance and history on screen after
 * each return and the backend wallet at the end. The wallet is driven through an
 * ActivityController, so it can be paused while a child screen is in front and resumed afterwards,
 * when it shows the new balance. The second test confirms that a zero balance refuses withdrawal.
 * Two helpers find an EditText, or a uniquely labelled view, in a view tree.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The wallet: its balance and history, a top-up paid on the payment page, and a withdrawal to a bank account. */
@RunWith(RobolectricTestRunner.class)
public class CoupleCreditActivityTest {

    @Test
    public void aTopUpAndAWithdrawalMoveTheBalance() throws Exception {
        Backend backend = TestSupport.device(12.9716, 77.5946);
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000611", "Anil Shetty");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        // openApp lands on the dashboard, whose wallet row starts the wallet screen.
        DashboardActivity dashboard = TestSupport.openApp();
        dashboard.findViewById(R.id.wallet_layout).performClick();
        // Kept as a controller rather than a bare activity, so its lifecycle can be moved by hand
        // around the payment and withdrawal screens.
        ActivityController<CoupleCreditActivity> wallet = Robolectric.buildActivity(CoupleCreditActivity.class,
                TestSupport.nextActivity(dashboard)).setup();
        TextView balance = (TextView) wallet.get().findViewById(R.id.balance_coins);
        // A new user's balance reads 0.0.
        TestSupport.waitUntil("the balance", () -> "0.0".contentEquals(balance.getText()));

        wallet.get().findViewById(R.id.btn_add_balance).performClick();
        AlertDialog amount = (AlertDialog) ShadowDialog.getLatestDialog();
        // The amount dialog's field has no id to look up, so it is found by walking the dialog's
        // view tree.
        editText(amount.getWindow().getDecorView()).setText("150");
        amount.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaymentActivity payment = TestSupport.launch(TestSupport.nextActivity(wallet.get()));
        // The wallet is paused and stopped, as it would be behind the payment screen.
        wallet.pause().stop();
        // Tapping the page's pay link completes the payment, and the payment screen then finishes.
        TestSupport.tapLink((WebView) payment.findViewById(R.id.webView_payment), "pay");
        TestSupport.waitUntil("the payment to close", payment::isFinishing);
        // No toast means the payment screen reported no failure.
        assertNull(ShadowToast.getTextOfLatestToast());
        // After restart and resume, the wallet shows 150.0 and lists the credit.
        wallet.restart().resume();
        TestSupport.waitUntil("the balance topped up", () -> "150.0".contentEquals(balance.getText()));
        ListView credits = (ListView) wallet.get().findViewById(R.id.listView);
        TestSupport.waitUntil("the credit in the history", () -> TestSupport.rowWith(credits, "Added to wallet") != null);

        // The Withdraw control is found by its text, which must be unique on screen.
        button(wallet.get(), "Withdraw").performClick();
        Intent withdrawal = TestSupport.nextActivity(wallet.get());
        // The wallet hands its whole balance, 150.0, to the withdrawal screen as the amount extra.
        assertEquals(150.0, withdrawal.getDoubleExtra("amount", 0), 0);
        WithdrawCreditsActivity withdraw = TestSupport.launch(withdrawal);
        wallet.pause().stop();
        withdraw.findViewById(R.id.add_new_account).performClick();
        TestSupport.waitUntil("the account form", () -> withdraw.findViewById(R.id.withdraw_cash) != null);
        // Submitting the empty form is refused with a toast naming the first missing field.
        withdraw.findViewById(R.id.withdraw_cash).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        // 100 ms of main-looper time lets posted work run before the fields are typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.type(withdraw, R.id.question_name_answer, "Anil Shetty");
        TestSupport.type(withdraw, R.id.question_bank_name_answer, "Canara Bank");
        TestSupport.type(withdraw, R.id.question_account_no_answer, "0123456789");
        TestSupport.type(withdraw, R.id.question_ifsc_answer, "CNRB0000123");
        withdraw.findViewById(R.id.withdraw_cash).performClick();
        // Saving the account brings up the list of saved accounts in place of the form.
        TestSupport.waitUntil("the saved account listed", () -> withdraw.findViewById(R.id.bank_accounts_list) != null
                && TestSupport.rowWith((ListView) withdraw.findViewById(R.id.bank_accounts_list), "Canara Bank") != null);
        ListView accounts = (ListView) withdraw.findViewById(R.id.bank_accounts_list);
        View account = TestSupport.rowWith(accounts, "Canara Bank");
        // Picking the saved account submits the withdrawal, and the screen closes with a
        // confirmation toast.
        accounts.performItemClick(account, accounts.getPositionForView(account), 0);
        TestSupport.waitUntil("the withdrawal to close", withdraw::isFinishing);
        assertEquals("Request for withdraw submitted", ShadowToast.getTextOfLatestToast());

        wallet.restart().resume();
        // 150 − 150 leaves 0.0 on screen and 0 in the backend wallet.
        TestSupport.waitUntil("the balance withdrawn", () -> "0.0".contentEquals(balance.getText()));
        synchronized (backend.store) {
            assertEquals(0, backend.store.users.get(user.getUserInfoDTO().getUserId()).wallet, 0);
        }
    }

    @Test
    public void anEmptyWalletCannotBeWithdrawn() {
        TestSupport.device(12.9716, 77.5946);
        TestSupport.signUp("+91", "9000000612", "Leela Menon");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        DashboardActivity dashboard = TestSupport.openApp();
        dashboard.findViewById(R.id.wallet_layout).performClick();
        CoupleCreditActivity wallet = TestSupport.launch(TestSupport.nextActivity(dashboard));
        TextView balance = (TextView) wallet.findViewById(R.id.balance_coins);
        TestSupport.waitUntil("the balance", () -> "0.0".contentEquals(balance.getText()));
        button(wallet, "Withdraw").performClick();
        assertEquals("Invalid wallet balance.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    /**
     * A depth-first search that returns the first EditText in child order, or null when the tree
     * holds none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the single view whose text matches. The assertion fails, with the text as its
     * message, on none or several.
     */
    private static View button(CoupleCreditActivity wallet, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        wallet.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, found.size() == 1);
        return found.get(0);
    }
}
