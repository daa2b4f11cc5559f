/*
 * Groups gender, name and picture URL into one serializable request, and each field is null until
 * it is set.
 */
package com.velvovex.ytt.common.dto;

import com.velvovex.service.common.dtos.constants.Gender;

import java.io.Serializable;

/**
 * The profile fields set during sign-up.
 */
public class UserProfileInfoRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An enum from the shared service constants; Java serialization writes it by name, so the
	 * reading side needs the same enum.
	 */
	private Gender gender;

	private String name;

	/**
	 * URL of the uploaded picture.
	 */
	private String profilePic;

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProfilePic() {
		return profilePic;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}
}
