/*
 * Describes an update prompt for the app: the message to show and whether the update and cancel
 * buttons appear.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class AppUpdateDTO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String displayMessage;
	
	/**
	 * Both flags start as false, so an unset flag reads false. The setters still accept null, and
	 * a caller that unboxes a null flag to boolean gets a NullPointerException.
	 */
	private Boolean isShowUpdateButton = false;
	
	private Boolean isShowCancelButton = false;
	
	public String getDisplayMessage() {
		return displayMessage;
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	public Boolean getIsShowUpdateButton() {
		return isShowUpdateButton;
	}

	public void setIsShowUpdateButton(Boolean isShowUpdateButton) {
		this.isShowUpdateButton = isShowUpdateButton;
	}

	public Boolean getIsShowCancelButton() {
		return isShowCancelButton;
	}

	public void setIsShowCancelButton(Boolean isShowCancelButton) {
		this.isShowCancelButton = isShowCancelButton;
	}

	@Override
	public String toString() {
		return "AppUpdateDTO [displayMessage=" + displayMessage +
				", isShowUpdateButton=" + isShowUpdateButton + 
				", isShowCancelButton=" + isShowCancelButton + "]";
	}

}
