package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * Sends the device's current notification id, inside its DeviceDTO, to the server.
 */
public class UpdateUserDeviceDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private DeviceDTO deviceDTO;

	public DeviceDTO getDeviceDTO() {
		return deviceDTO;
	}

	public void setDeviceDTO(DeviceDTO deviceDTO) {
		this.deviceDTO = deviceDTO;
	}
}
