/*
 * Fixed message strings reported for an invalid username or phone number.
 */
package com.lanrera.utils;

public interface ErrorMessages {
    String INVALID_USERNAME = "not a valid username";
    String INVALID_PHONE_NUMBER = "not a valid phone number";
}
