/*
 * Walks the address list that sits between the cart and the coupons screen. A saved address is
 * planted straight into the backend user's list, the screen is opened with the cart's extras, and
 * paying without a picked address is refused. The address is then edited through the add-address
 * form and deleted through a confirmation dialog. Each change is checked both on screen and in the
 * backend list the test holds on to.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.velvovex.shop.dtos.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** The delivery addresses between the cart and the coupons screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @Test
    public void addressesAreEditedAndDeletedAndPayingNeedsOnePicked() {
        Backend backend = TestSupport.device(12.9716, 77.5946);
        long userId = TestSupport.signUp("+91", "9000000704", "Leela Menon").getUserInfoDTO().getUserId();
        List<Address> saved;
        Address home = new Address();
        synchronized (backend.store) {
            // saved is the backend's own list, so it reflects the screen's edits without being
            // fetched again. Reads of it stay under the store's monitor.
            saved = backend.store.users.get(userId).addresses;
            home.setAddressId(backend.store.nextId());
            home.setName("Leela Menon");
            home.setPhoneNumber("9000000704");
            home.setAddressLine1("4 Lake View Road");
            home.setCity("Kochi");
            home.setState("Kerala");
            home.setPincode("682001");
            saved.add(home);
        }
        // The extras are spelled as the screen reads them, card_id and toatl_cost included.
        Intent fromCart = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class)
                .putExtra("card_id", "1").putExtra("toatl_cost", 449.0);
        AddressListActivity addresses = TestSupport.launch(fromCart);
        ListView list = (ListView) addresses.findViewById(R.id.listView_addresslist);
        // settle waits for the list to be filled before the row is looked up.
        TestSupport.settle("the address", () -> TestSupport.rowWith(list, "Lake View Road") != null);

        // With no row chosen, the pay button only shows a toast. A null next started activity
        // proves no screen was opened.
        addresses.findViewById(R.id.txt_pay).performClick();
        assertEquals("Please select a delivery address.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(addresses).getNextStartedActivity());

        // Tapping the row's edit icon opens the add-address form for this address, filled from it.
        VeeShopActivityTest.tap(list, "Lake View Road", R.id.img_edit);
        AddAddressActivity form = TestSupport.launch(TestSupport.nextActivity(addresses));
        assertEquals("4 Lake View Road", ((EditText) form.findViewById(R.id.edtaddress)).getText().toString());
        assertEquals("682001", ((EditText) form.findViewById(R.id.edtpin)).getText().toString());
        TestSupport.type(form, R.id.edtaddress, "9 Marine Drive");
        // The form's save button shares the txt_pay id, and saving starts a fresh address list.
        form.findViewById(R.id.txt_pay).performClick();
        AddressListActivity edited = TestSupport.launch(TestSupport.nextActivity(form));
        ListView editedList = (ListView) edited.findViewById(R.id.listView_addresslist);
        TestSupport.settle("the edited address", () -> TestSupport.rowWith(editedList, "9 Marine Drive") != null);
        synchronized (backend.store) {
            // The backend's first entry now holds the new line.
            assertEquals("9 Marine Drive", saved.get(0).getAddressLine1());
        }

        // The delete icon asks first, and the dialog's positive button confirms.
        TestSupport.rowWith(editedList, "9 Marine Drive").findViewById(R.id.img_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty adapter on screen and an empty list on the backend show the delete reached
        // both.
        TestSupport.settle("the address deleted", () -> editedList.getAdapter().getCount() == 0);
        synchronized (backend.store) {
            assertTrue(saved.isEmpty());
        }
    }
}
