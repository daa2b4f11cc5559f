/*
 * Checks that cancelling a wallet top-up on the payment page marks the order failed and leaves the
 * wallet empty. The test signs up a user, creates an order through the app's rest service,
 * launches PaymentActivity with its order_id extra, taps the page's cancel link and waits for the
 * activity to finish before it reads the toast and the store.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.YTTAppApplication;
import com.velvovex.ytt.common.constants.OrderStatus;
import com.velvovex.ytt.common.dto.CreateOrderRequestDTO;
import com.velvovex.ytt.common.dto.OrderDTO;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The wallet's payment page: a top-up the user cancels there fails, and the wallet stays as it was. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void aCancelledPaymentFailsAndAddsNothing() throws Exception {
        Backend backend = TestSupport.device(12.9716, 77.5946);
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000621", "Farah Ali");
        // The order the wallet's "Add Money" creates.
        CreateOrderRequestDTO request = new CreateOrderRequestDTO();
        request.setUserId(user.getUserInfoDTO().getUserId());
        // A non-zero amount, so a wrongly credited top-up would show in the wallet check.
        request.setOrderAmount(80.0);
        OrderDTO order = TestSupport.call(cb -> YTTAppApplication.getInstance().getRestService().createOrder(request, cb));
        // PaymentActivity finds the order through this extra.
        PaymentActivity payment = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("order_id", order.getOrderId()));

        TestSupport.tapLink((WebView) payment.findViewById(R.id.webView_payment), "cancel");
        // The toast and the store are read only once the activity is finishing.
        TestSupport.waitUntil("the payment to close", payment::isFinishing);
        assertEquals("Transaction Failed", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store) {
            assertEquals(OrderStatus.FAILURE, backend.store.orders.get(order.getOrderId()).state);
            // A delta of 0 means the balance must be exactly zero.
            assertEquals(0, backend.store.users.get(user.getUserInfoDTO().getUserId()).wallet, 0);
        }
    }
}
