/*
 * Serializable holder for a single boxed path point id, which MilesStartRideRequestDTO uses to
 * reference pickup and drop points by id alone.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class PathPointIdDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Long pathPointId;

	public Long getPathPointId() {
		return pathPointId;
	}

	public void setPathPointId(Long pathPointId) {
		this.pathPointId = pathPointId;
	}

}
