/*
 * Checks the limits the miles-redemption screen applies itself. The test gives the user 40 miles,
 * plants a one-item cart in the backend, and opens the screen with the cart total, the maximum
 * miles and the miles-per-rupee value. Applying more than the maximum, or an odd count, raises an
 * alert and leaves both the payable amount and the cart's applied miles untouched. A valid count
 * lowers the payable amount, and a later refusal restores it.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrivex.R;

import com.lanrera.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import backend.Store;

/** The miles a user applies to a cart are checked by the screen against the cart's limits. */
@RunWith(RobolectricTestRunner.class)
public class ApplyCouponsActivityTest {

    @Test
    public void milesPastTheCartsMaximumOrNotWholeRupeesAreRefusedBeforeTheServer() {
        Backend backend = TestSupport.device(12.9716, 77.5946);
        long userId = TestSupport.signUp("+91", "9000000703", "Nikhil Shah").getUserInfoDTO().getUserId();
        Store.Cart cart = new Store.Cart();
        synchronized (backend.store) {
            // 40 miles are available, equal to the cart's maximum below, so the 42 used later is
            // over both.
            backend.store.users.get(userId).miles = 40;
            // Any shop item will do: the first in the store's map is taken, and its seller becomes
            // the cart's.
            Store.ShopItem helmet = backend.store.shopItems.values().iterator().next();
            cart.id = backend.store.nextId();
            cart.userId = userId;
            cart.sellerId = helmet.sellerId;
            cart.quantities.put(helmet.productId, 1);
            backend.store.carts.put(cart.id, cart);
        }
        // The extras the cart screen reads from the shop's answer, as the address list hands them on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyCouponsActivity.class)
                .putExtra("card_id", String.valueOf(cart.id)).putExtra("toatl_cost", 1799.0)
                .putExtra("max_applicable_coins", 40).putExtra("applicable_rupee_value", 2);
        // The extras cap the miles at 40 and set 2 miles to a rupee, the numbers the alerts below
        // quote.
        ApplyCouponsActivity coupons = TestSupport.launch(intent);
        TextView payable = (TextView) coupons.findViewById(R.id.txt_total_afterdiscount);
        EditText miles = (EditText) coupons.findViewById(R.id.edtcoins);
        // settle waits until the screen shows the user's miles before anything is typed.
        TestSupport.settle("the user's miles", () -> "Available Miles - 40".contentEquals(
                ((TextView) coupons.findViewById(R.id.txt_applycoupon_info)).getText()));

        // 42 is over the maximum of 40.
        miles.setText("42");
        coupons.findViewById(R.id.btn_applycoins).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You can apply a maximum of Rs 40", shadowOf(refused).getMessage().toString());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // 15 is odd. After OK the screen fills in 14, the nearest lower multiple of 2.
        miles.setText("15");
        coupons.findViewById(R.id.btn_applycoins).performClick();
        AlertDialog multiples = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The number of miles applied can only be in multiples of 2", shadowOf(multiples).getMessage().toString());
        multiples.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("OK to fill in 14", () -> "14".contentEquals(miles.getText()));

        // A condition that is always true just lets pending work run before the amount is read.
        TestSupport.settle("the screen to be idle", () -> true);
        assertEquals("Payable Amount : Rs. 1799.0", payable.getText().toString());
        synchronized (backend.store) {
            // The backend cart still has no miles applied, so neither refusal reached the server.
            assertEquals(0, cart.appliedCoins);
        }

        // Miles refused after others were applied take their discount off the payable amount too.
        miles.setText("20");
        // 20 miles at 2 to the rupee take Rs 10 off: 1799 − 10 = 1789.
        coupons.findViewById(R.id.btn_applycoins).performClick();
        TestSupport.waitUntil("20 miles off", () -> "Payable Amount : Rs. 1789.0".contentEquals(payable.getText()));
        miles.setText("42");
        coupons.findViewById(R.id.btn_applycoins).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After OK on the refusal, the amount is back at the full 1799.0.
        assertEquals("Payable Amount : Rs. 1799.0", payable.getText().toString());
    }
}
