package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A city the service runs in, by id and display name.
 */
public class CityDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
