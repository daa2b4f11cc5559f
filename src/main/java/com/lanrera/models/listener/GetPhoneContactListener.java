/*
 * Callback that passes a Context together with a UserContactListDTO to the implementer on success.
 */
package com.lanrera.models.listener;

import android.content.Context;

import com.velvovex.ytt.common.dto.UserContactListDTO;

public interface GetPhoneContactListener {
    void success(Context context, UserContactListDTO userContactListDTO);
}
