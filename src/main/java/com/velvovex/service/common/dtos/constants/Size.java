/*
 * Lists size variants, from THUMBNAIL through LARGE to ORIGINAL.
 */
package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum  Size {

    THUMBNAIL, SMALL,MEDIUM,LARGE,ORIGINAL
}
