package com.lanrera.utils;

import android.widget.EditText;

public class ValidationUtils {

    /**
     * False, with an error shown on the field, when the field is blank.
     */
    public static boolean hasText(EditText editText) {
        if (StringUtils.isBlank(editText.getText())) {
            editText.setError("Required");
            return false;
        }
        editText.setError(null);
        return true;
    }

    /**
     * A mobile number of 10 digits, optionally after a + and country code.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("(\\+\\d{1,3})?\\d{10}");
    }
}
