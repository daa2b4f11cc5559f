/*
 * Serializable carrier for app message text, with a single string field that stays null until set.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class AppMessagesDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String shareNEarn;
	
	public String getShareNEarn() {
		return shareNEarn;
	}

	public void setShareNEarn(String shareNEarn) {
		this.shareNEarn = shareNEarn;
	}

	@Override
	public String toString() {
		return "AppMessagesDTO [shareNEarn=" + shareNEarn + "]";
	}
	
}
