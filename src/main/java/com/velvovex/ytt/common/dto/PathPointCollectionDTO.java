/*
 * Serializable holder for a list of PathPointDTO entries. The list starts null rather than empty
 * and is stored and returned by reference.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.List;

public class PathPointCollectionDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<PathPointDTO> pathPoints;

	public List<PathPointDTO> getPathPoints() {
		return pathPoints;
	}

	public void setPathPoints(List<PathPointDTO> pathPoints) {
		this.pathPoints = pathPoints;
	}
	

}
