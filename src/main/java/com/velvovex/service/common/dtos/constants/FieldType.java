/*
 * Names data fields, from EMAIL and DOB to COINS and GOOGLE_ID, as constants.
 */
package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum  FieldType {
    EMAIL,GENDER,AGE,NAME,STATUS,DOB,REGISTRATION,BUCKET,COINS,POI,POI_STATUS,GOOGLE_ID
}
