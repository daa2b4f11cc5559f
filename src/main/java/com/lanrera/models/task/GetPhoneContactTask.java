/*
 * An AsyncTask that queries the phone-number rows of the contacts provider off the main thread. It
 * groups those rows by contact id into UserContactDTOs and passes the resulting UserContactListDTO
 * to the GetPhoneContactListener in onPostExecute. The listener receives the application context,
 * not the caller's.
 */
package com.lanrera.models.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.lanrera.models.listener.GetPhoneContactListener;
import com.lanrera.utils.StringUtils;
import com.velvovex.ytt.common.dto.ContactNumberDTO;
import com.velvovex.ytt.common.dto.UserContactDTO;
import com.velvovex.ytt.common.dto.UserContactListDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the phone's contacts in the background (READ_CONTACTS must be granted) and hands them to
 * the listener on the main thread: one entry per contact, with its name and every phone number.
 * Numbers are sent as stored, without spaces, dashes or brackets; the country code is not split
 * off.
 */
public class GetPhoneContactTask extends AsyncTask<Void, Void, UserContactListDTO> {

    private final Context context;
    private final GetPhoneContactListener listener;

    public GetPhoneContactTask(Context context, GetPhoneContactListener listener) {
        // Holding the application context means the task keeps no reference to a shorter-lived
        // caller Context while it runs.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected UserContactListDTO doInBackground(Void... params) {
        // Keyed by contact id. LinkedHashMap keeps contacts in the order their first number was
        // read.
        Map<Long, UserContactDTO> contacts = new LinkedHashMap<Long, UserContactDTO>();
        // The provider gives one row per phone number, so a contact with three numbers gives three
        // rows with the same CONTACT_ID. No selection or sort order is passed, so the provider's
        // default order applies.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor yields an empty list rather than a failure.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Indexes 0 to 2 follow the order of the projection above.
                    long contactId = cursor.getLong(0);
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);
                    // A blank number adds nothing, so a contact whose every number is blank never
                    // gets an entry.
                    if (StringUtils.isBlank(number)) {
                        continue;
                    }
                    UserContactDTO userContactDTO = contacts.get(contactId);
                    if (userContactDTO == null) {
                        userContactDTO = new UserContactDTO();
                        // The name is taken from the contact's first non-blank row.
                        userContactDTO.setContactName(name);
                        userContactDTO.setContactNumberDTOList(new ArrayList<ContactNumberDTO>());
                        contacts.put(contactId, userContactDTO);
                    }
                    ContactNumberDTO contactNumberDTO = new ContactNumberDTO();
                    // For example, "+91 (98) 765-43210" becomes "+919876543210".
                    contactNumberDTO.setValue(number.replaceAll("[\\s\\-()]", ""));
                    userContactDTO.getContactNumberDTOList().add(contactNumberDTO);
                }
            } finally {
                // Closed in finally, so a failing row read still releases the cursor.
                cursor.close();
            }
        }
        UserContactListDTO userContactListDTO = new UserContactListDTO();
        userContactListDTO.setUserContactDTOList(new ArrayList<UserContactDTO>(contacts.values()));
        return userContactListDTO;
    }

    @Override
    protected void onPostExecute(UserContactListDTO userContactListDTO) {
        super.onPostExecute(userContactListDTO);
        listener.success(context, userContactListDTO);
    }
}
