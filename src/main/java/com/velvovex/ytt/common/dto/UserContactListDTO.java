package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list of contacts. The list starts null, not empty, until the setter is called.
 */
public class UserContactListDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<UserContactDTO> userContactDTOList;

	public List<UserContactDTO> getUserContactDTOList() {
		return userContactDTOList;
	}

	public void setUserContactDTOList(List<UserContactDTO> userContactDTOList) {
		this.userContactDTOList = userContactDTOList;
	}

	@Override
	public String toString() {
		return "UserContactListDTO [userContactDTOList=" + userContactDTOList
				+ "]";
	}

}
