package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * Request to end a My Miles trip at the given coordinate.
 */
public class MilesEndRideRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;

	private CoordinateDTO coordinateDTO;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public CoordinateDTO getCoordinateDTO() {
		return coordinateDTO;
	}

	public void setCoordinateDTO(CoordinateDTO coordinateDTO) {
		this.coordinateDTO = coordinateDTO;
	}
}
