/*
 * Holds the app version and device details that a client reports, shaped for both JSON and XML
 * binding.
 */
package com.velvovex.userdatacommon.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Jackson skips unrecognised JSON properties instead of failing, and JAXB can marshal this class
 * as a root XML element.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@XmlRootElement
public class UserAppInfo implements Serializable{
    
		private static final long serialVersionUID = 1L;
		
		private String appVersion;
		
		private UserDeviceInfoDTO userDeviceInfoDTO;

		public String getAppVersion() {
			return appVersion;
		}

		public void setAppVersion(String appVersion) {
			this.appVersion = appVersion;
		}

		public UserDeviceInfoDTO getUserDeviceInfoDTO() {
			return userDeviceInfoDTO;
		}

		public void setUserDeviceInfoDTO(UserDeviceInfoDTO userDeviceInfoDTO) {
			this.userDeviceInfoDTO = userDeviceInfoDTO;
		}
		
		
}
