package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A named pickup or drop point. Two path points are equal when they have the same id, so a set
 * of favourite points holds each point once; a point without an id equals only itself.
 */
public class PathPointDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long pathPointId;

	private String name;

	public Long getPathPointId() {
		return pathPointId;
	}

	public void setPathPointId(Long pathPointId) {
		this.pathPointId = pathPointId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PathPointDTO)) {
			return false;
		}
		Long otherId = ((PathPointDTO) o).getPathPointId();
		return getPathPointId() != null && getPathPointId().equals(otherId);
	}

	@Override
	public int hashCode() {
		return getPathPointId() == null ? super.hashCode() : getPathPointId().hashCode();
	}

	@Override
	public String toString() {
		return "PathPointDTO [pathPointId=" + pathPointId + ", name=" + name + "]";
	}
}
