package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A place search: the typed text and the position to search around.
 */
public class SearchQueryConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String query;

	private CoordinateDTO coordinateDTO;

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public CoordinateDTO getCoordinateDTO() {
		return coordinateDTO;
	}

	public void setCoordinateDTO(CoordinateDTO coordinateDTO) {
		this.coordinateDTO = coordinateDTO;
	}
}
