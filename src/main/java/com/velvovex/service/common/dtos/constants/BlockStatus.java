/*
 * Lists the block states, BLOCKED, UNBLOCKED and AUTO_BLOCKED, as named constants.
 */
package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum  BlockStatus {

    BLOCKED,UNBLOCKED,AUTO_BLOCKED
}
