package com.velvovex.userdatacommon.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The device part of a user's app info. No member is read in the app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDeviceInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
