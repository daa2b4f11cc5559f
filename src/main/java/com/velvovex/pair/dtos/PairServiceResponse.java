/*
 * Envelope for a pair service reply: a ResponseStatusCodes outcome plus optional user, partner and
 * pair sections and a location trace interval. It does not extend Base and declares no NON_NULL
 * rule itself, so null sections are handled by the mapper's own setting.
 */
package com.velvovex.pair.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.velvovex.pair.constants.ResponseStatusCodes;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PairServiceResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private ResponseStatusCodes responseStatusCodes;
	private UserData userData;
	private PartnerData partnerData;
	private PairData pairData;
	/**
	 * Starts at 60 for every new response. Because it is a boxed Integer, calling the setter with
	 * null replaces that default with null.
	 */
	private Integer locationTraceInterval = 60;

	public PairServiceResponse() {

	}

	public ResponseStatusCodes getResponseStatusCodes() {
		return responseStatusCodes;
	}

	public void setResponseStatusCodes(ResponseStatusCodes responseStatusCodes) {
		this.responseStatusCodes = responseStatusCodes;
	}

	public UserData getUserData() {
		return userData;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}

	public PartnerData getPartnerData() {
		return partnerData;
	}

	public void setPartnerData(PartnerData partnerData) {
		this.partnerData = partnerData;
	}

	public PairData getPairData() {
		return pairData;
	}

	public void setPairData(PairData pairData) {
		this.pairData = pairData;
	}

	public Integer getLocationTraceInterval() {
		return locationTraceInterval;
	}

	public void setLocationTraceInterval(Integer locationTraceInterval) {
		this.locationTraceInterval = locationTraceInterval;
	}

	@Override
	public String toString() {
		// Omits locationTraceInterval from the string.
		return "PairServiceResponse [responseStatusCodes=" + responseStatusCodes + ", userData=" + userData
				+ ", partnerData=" + partnerData + ", pairData=" + pairData + "]";
	}
}
