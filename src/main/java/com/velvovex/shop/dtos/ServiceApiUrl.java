/*
 * Serializable holder that maps each ServiceApi key to a URL string. The map stays null until
 * setUrlMap is called.
 */
package com.velvovex.shop.dtos;

import java.io.Serializable;
import java.util.Map;

public class ServiceApiUrl implements Serializable{
	private static final long serialVersionUID = 1L;

	private Map<ServiceApi, String> urlMap;

	public Map<ServiceApi, String> getUrlMap() {
		return urlMap;
	}

	public void setUrlMap(Map<ServiceApi, String> urlMap) {
		this.urlMap = urlMap;
	}

	@Override
	public String toString() {
		return "ServiceApiUrl [urlMap=" + urlMap + "]";
	}

}
