/*
 * Result callback where success delivers a ResponseStatusCodes object and failure carries nothing,
 * as GetRideTask uses it.
 */
package com.lanrera.models.listener;

import com.velvovex.ytt.common.dto.ResponseStatusCodes;

public interface ResponseStatusCodesListener {
    public void onSuccess(ResponseStatusCodes responseStatusCodes);
    public void onFailure();
}
