/*
 * Serializable request naming a user, a pickup point, a drop point and a coordinate. Pickup and
 * drop are referenced only through PathPointIdDTO, which carries nothing but a path point id,
 * while the coordinate is a separate CoordinateDTO. All four fields start null, and nothing here
 * checks that pickup and drop differ.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class MilesStartRideRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;
		
	private Long userId;
	
	private PathPointIdDTO pickupPoint;
	
	private PathPointIdDTO dropPoint;
	
	private CoordinateDTO coordinateDTO;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public PathPointIdDTO getPickupPoint() {
		return pickupPoint;
	}

	public void setPickupPoint(PathPointIdDTO pickupPoint) {
		this.pickupPoint = pickupPoint;
	}

	public PathPointIdDTO getDropPoint() {
		return dropPoint;
	}

	public void setDropPoint(PathPointIdDTO dropPoint) {
		this.dropPoint = dropPoint;
	}

	public CoordinateDTO getCoordinateDTO() {
		return coordinateDTO;
	}

	public void setCoordinateDTO(CoordinateDTO coordinateDTO) {
		this.coordinateDTO = coordinateDTO;
	}

	
			
}
