/*
 * Tracing settings tied to one user: the UserData, a tracing key, an on/off TracingStatus and a
 * tracing URL, all null until their setters run.
 */
package com.velvovex.pair.dtos;

import com.velvovex.pair.constants.TracingStatus;

public class TracingDTO extends Base {

	private static final long serialVersionUID = 1L;

	private UserData userData;
	private String tracingKey;
	private TracingStatus tracingStatus;
	private String tracingUrl;

	public String getTracingKey() {
		return tracingKey;
	}

	public void setTracingKey(String tracingKey) {
		this.tracingKey = tracingKey;
	}

	public TracingStatus getTracingStatus() {
		return tracingStatus;
	}

	public void setTracingStatus(TracingStatus tracingStatus) {
		this.tracingStatus = tracingStatus;
	}

	public String getTracingUrl() {
		return tracingUrl;
	}

	public void setTracingUrl(String tracingUrl) {
		this.tracingUrl = tracingUrl;
	}

	public UserData getUserData() {
		return userData;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}

}
