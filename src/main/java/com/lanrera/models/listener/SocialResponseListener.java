/*
 * Callback that delivers a SocialInfoResponseDTO on success; it declares no failure handler.
 */
package com.lanrera.models.listener;

import com.velvovex.ytt.common.dto.SocialInfoResponseDTO;

public interface SocialResponseListener {
    public void onSuccess(SocialInfoResponseDTO socialInfoResponseDTO);
}
