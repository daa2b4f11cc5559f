/*
 * Pairs one contact's name with that contact's list of phone numbers as a plain serializable bean.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.List;

public class UserContactDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	private String contactName;
	
	/**
	 * May be null or empty; the setter stores the given list reference as is, so changes to it
	 * later are visible here.
	 */
	private List<ContactNumberDTO> contactNumberDTOList;

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public List<ContactNumberDTO> getContactNumberDTOList() {
		return contactNumberDTOList;
	}

	public void setContactNumberDTOList(List<ContactNumberDTO> contactNumberDTOList) {
		this.contactNumberDTOList = contactNumberDTOList;
	}

	@Override
	public String toString() {
		// Prints each number through ContactNumberDTO's own toString.
		return "UserContactDTO [contactName=" + contactName + ", contactNumberDTOList=" + contactNumberDTOList + "]";
	}
	
}
