/*
 * Exercises the shop from product list through cart, address, miles and payment, and the
 * per-product cart limit, checking both screen text and the backend store. Taps go through tap,
 * which waits for the row, clicks and then settles the screen, so each step sees the previous
 * one's effect. The helpers item and inCart read shopItems and carts under the store's lock;
 * inCart takes the user's first cart that is not yet ordered.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrivex.R;

import com.lanrera.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

import backend.Backend;
import backend.Store;

/** The shop, from the trending products to a paid order. */
@RunWith(RobolectricTestRunner.class)
public class VeeShopActivityTest {

    @Test
    public void twoProductsAreBoughtWithMilesAndPaid() throws IOException {
        Backend backend = TestSupport.device(12.9716, 77.5946);
        long userId = TestSupport.signUp("+91", "9000000701", "Meera Iyer").getUserInfoDTO().getUserId();
        synchronized (backend.store) {
            // Set before the shop opens, so the coupons screen shows these 40 miles.
            backend.store.users.get(userId).miles = 40;
        }
        VeeShopActivity shop = Robolectric.buildActivity(VeeShopActivity.class).setup().get();
        ListView products = (ListView) shop.findViewById(R.id.listView_veeshop);
        tap(products, "Full face helmet", R.id.itemPlusImaeView);
        tap(products, "Helmet lock", R.id.itemPlusImaeView);
        shadowOf(shop).clickMenuItem(R.id.action_cart);

        CartItemsActivity cart = TestSupport.launch(TestSupport.nextActivity(shop));
        TextView cost = (TextView) cart.findViewById(R.id.txt_cost);
        TestSupport.settle("the cart", () -> "2148.0".contentEquals(cost.getText())); // 1799 + 349
        cart.findViewById(R.id.txt_pay).performClick();

        AddressListActivity addresses = TestSupport.launch(TestSupport.nextActivity(cart));
        // A condition of true only waits for the screen to go idle.
        TestSupport.settle("the address list", () -> true);
        ArrayList<View> add = new ArrayList<>();
        addresses.getWindow().getDecorView().findViewsWithText(add, "+ ADD NEW ADDRESS", View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view carrying that text.
        add.get(0).performClick();
        AddAddressActivity form = TestSupport.launch(TestSupport.nextActivity(addresses));
        TestSupport.type(form, R.id.edtname, "Meera Iyer");
        TestSupport.type(form, R.id.edtphone, "9000000701");
        TestSupport.type(form, R.id.edtaddress, "12 Church Street");
        TestSupport.type(form, R.id.edtcity, "Bengaluru");
        TestSupport.type(form, R.id.edtstate, "Karnataka");
        TestSupport.type(form, R.id.edtpin, "560001");
        // The form's save button shares the txt_pay id with the other screens.
        form.findViewById(R.id.txt_pay).performClick();

        AddressListActivity list = TestSupport.launch(TestSupport.nextActivity(form));
        // An address is chosen by tapping the selection image in its row.
        tap((ListView) list.findViewById(R.id.listView_addresslist), "12 Church Street", R.id.img_address_selected);
        list.findViewById(R.id.txt_pay).performClick();

        ApplyCouponsActivity coupons = TestSupport.launch(TestSupport.nextActivity(list));
        TextView miles = (TextView) coupons.findViewById(R.id.txt_applycoupon_info);
        TextView payable = (TextView) coupons.findViewById(R.id.txt_total_afterdiscount);
        TestSupport.settle("the user's miles", () -> "Available Miles - 40".contentEquals(miles.getText()));
        assertEquals("Payable Amount : Rs. 2148.0", payable.getText().toString());
        // Applying 20 miles takes the payable amount from 2148.0 to 2138.0, so 20 miles are worth
        // 10.0 here.
        TestSupport.type(coupons, R.id.edtcoins, "20");
        coupons.findViewById(R.id.btn_applycoins).performClick();
        TestSupport.settle("the miles applied", () -> "Payable Amount : Rs. 2138.0".contentEquals(payable.getText()));
        coupons.findViewById(R.id.txt_pay).performClick();

        PaymentShopActivity payment = TestSupport.launch(TestSupport.nextActivity(coupons));
        // Taps the pay link inside the payment page's WebView.
        TestSupport.tapLink((WebView) payment.findViewById(R.id.webView_payment_shop), "pay");
        TextView state = (TextView) payment.findViewById(R.id.txt_order_state);
        TestSupport.waitUntil("the order's state", () -> "Payment successful".contentEquals(state.getText()));
        synchronized (backend.store) {
            // 40 miles less the 20 applied leaves 20 once the order is paid.
            assertEquals(20, backend.store.users.get(userId).miles, 0);
        }
    }

    @Test
    public void aProductGoesIntoTheCartUpToItsLimitAndOutAgain() {
        Backend backend = TestSupport.device(12.9716, 77.5946);
        long userId = TestSupport.signUp("+91", "9000000702", "Kiran Das").getUserInfoDTO().getUserId();
        Store.ShopItem lock = item(backend, "Helmet lock");
        synchronized (backend.store) {
            // The toast below reports the lower stock figure of 2 as the limit.
            lock.availableQuantity = 2; // fewer in stock than the cart limit of 3
        }
        VeeShopActivity shop = Robolectric.buildActivity(VeeShopActivity.class).setup().get();
        ListView products = (ListView) shop.findViewById(R.id.listView_veeshop);
        tap(products, "Helmet lock", R.id.itemPlusImaeView);
        tap(products, "Helmet lock", R.id.itemPlusImaeView);
        // Two adds stay within stock, so no toast has been shown in this test yet.
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(products, "Helmet lock", R.id.itemPlusImaeView);
        // The third add is refused and the toast names the limit of 2.
        assertEquals("You cannot add more than 2 quantity", ShadowToast.getTextOfLatestToast());
        // Both the backend cart and the row's counter stay at 2 after the refused add.
        assertEquals(2, inCart(backend, userId, lock));
        assertEquals("2", count(products, "Helmet lock"));

        // Minus removes one on both sides, leaving 1.
        tap(products, "Helmet lock", R.id.itemMinusImageView);
        assertEquals(1, inCart(backend, userId, lock));
        assertEquals("1", count(products, "Helmet lock"));
    }

    /** Taps the view of the list's row showing the words, once the screen is idle, and waits for its answer. */
    static void tap(ListView list, String words, int id) {
        // The row's text is also the wait's label.
        TestSupport.settle("a row with " + words, () -> TestSupport.rowWith(list, words) != null);
        TestSupport.rowWith(list, words).findViewById(id).performClick();
        // Settles again so the click's effect is visible to the next step.
        TestSupport.settle("the screen to be idle", () -> true);
    }

    private static String count(ListView products, String name) {
        // Reads the count shown on the product's row.
        return ((TextView) TestSupport.rowWith(products, name).findViewById(R.id.itemCountText)).getText().toString();
    }

    private static Store.ShopItem item(Backend backend, String name) {
        synchronized (backend.store) {
            // Returns the first item with that name in the map's iteration order.
            for (Store.ShopItem i : backend.store.shopItems.values()) {
                if (i.name.equals(name)) {
                    return i;
                }
            }
        }
        // Thrown only when no item has the name.
        throw new AssertionError("no shop item " + name);
    }

    private static int inCart(Backend backend, long userId, Store.ShopItem item) {
        synchronized (backend.store) {
            for (Store.Cart cart : backend.store.carts.values()) {
                // Ordered carts are skipped, so only the user's open cart counts.
                if (cart.userId == userId && !cart.ordered) {
                    // 0 when the product is not in that cart.
                    return cart.quantities.getOrDefault(item.productId, 0);
                }
            }
        }
        // Also 0 when the user has no open cart.
        return 0;
    }
}
