/*
 * Wraps a list of question-answer DTOs in one serializable object, so the list can be sent or
 * received as a named property.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.List;

public class UserCategoryQuestionAnswersDTOList implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Has no access modifier, so other classes in this package can read or replace the list
	 * directly without the setter.
	 */
	List<UserCategoryQuestionAnswerDTO> userCategoryQuestionAnswersDTOList;

	public List<UserCategoryQuestionAnswerDTO> getUserCategoryQuestionAnswersDTOList() {
		return userCategoryQuestionAnswersDTOList;
	}

	public void setUserCategoryQuestionAnswersDTOList(
			List<UserCategoryQuestionAnswerDTO> userCategoryQuestionAnswersDTOList) {
		// Stores the caller's list itself, not a copy, so later changes to that list show up here.
		this.userCategoryQuestionAnswersDTOList = userCategoryQuestionAnswersDTOList;
	}

	@Override
	public String toString() {
		return "UserCategoryQuestionAnswersDTOList [userCategoryQuestionAnswersDTOList="
				+ userCategoryQuestionAnswersDTOList + "]";
	}

}
