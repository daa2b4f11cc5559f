/*
 * Result callback with parameterless success and failure handlers, carrying no result data.
 */
package com.lanrera.models.listener;

public interface ResponseListener {
    public void onSuccess();
    public void onFailure();
}
