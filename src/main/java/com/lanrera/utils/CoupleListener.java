/*
 * Callback pair: OnResults delivers an untyped result, and OnErrors signals failure without
 * details.
 */
package com.lanrera.utils;

public interface CoupleListener {
    public void OnResults(Object result);

    public void OnErrors();
}
