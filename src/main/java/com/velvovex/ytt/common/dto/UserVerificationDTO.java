/*
 * Records one verification result for a user: which verification applies (UserVerificationEnum),
 * its status (UserVerificationEnumStatus), the user's id and a free-text comment. The same
 * enum-and-status pair appears as one entry of the verification map in UserInfoDTO.
 */
package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.UserVerificationEnum;
import com.velvovex.ytt.common.constants.UserVerificationEnumStatus;

import java.io.Serializable;

public class UserVerificationDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long userId;
	
	private UserVerificationEnumStatus userVerificationEnumStatus;
	
	private UserVerificationEnum userVerificationEnum;
	
	/**
	 * An optional note kept alongside the status; nothing here limits its length or requires it to
	 * be set.
	 */
	private String comment;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public UserVerificationEnumStatus getUserVerificationEnumStatus() {
		return userVerificationEnumStatus;
	}

	public void setUserVerificationEnumStatus(
			UserVerificationEnumStatus userVerificationEnumStatus) {
		this.userVerificationEnumStatus = userVerificationEnumStatus;
	}

	public UserVerificationEnum getUserVerificationEnum() {
		return userVerificationEnum;
	}

	public void setUserVerificationEnum(
			UserVerificationEnum userVerificationEnum) {
		this.userVerificationEnum = userVerificationEnum;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Lists userId first, then status, verification type and comment, which is the field
		// declaration order.
		return "UserVerificationDTO [userId=" + userId
				+ ", userVerificationEnumStatus=" + userVerificationEnumStatus
				+ ", userVerificationEnum=" + userVerificationEnum
				+ ", comment=" + comment + "]";
	}

}
