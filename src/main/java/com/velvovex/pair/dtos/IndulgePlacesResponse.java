/*
 * Wraps a list of PlaceData entries for transfer; the list stays null until its setter is called.
 */
package com.velvovex.pair.dtos;

import java.util.List;

public class IndulgePlacesResponse extends Base {

	private static final long serialVersionUID = 1L;
	private List<PlaceData> placeDatas;

	public List<PlaceData> getPlaceDatas() {
		return placeDatas;
	}

	public void setPlaceDatas(List<PlaceData> placeDatas) {
		this.placeDatas = placeDatas;
	}
}
