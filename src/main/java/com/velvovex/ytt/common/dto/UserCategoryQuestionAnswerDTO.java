/*
 * Represents one question asked for a user category together with the user's answer: an id, the
 * category, the question text, a question type from UserCategoryQuestionType, and the answer. It
 * is a plain serializable bean; UserCategoryQuestionAnswersDTOList holds a list of these.
 */
package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.UserCategoryQuestionType;

import java.io.Serializable;

public class UserCategoryQuestionAnswerDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	private Integer questionId;
	private String userCategory;
	private String question;
	/**
	 * The type is kept as an enum, while the answer below is always a String whatever the type, so
	 * any parsing by type happens outside this class.
	 */
	private UserCategoryQuestionType userCategoryQuestionType;
	/**
	 * No check ties the answer's form to the question type; any string, or null, is accepted.
	 */
	private String answer;
	
	public Integer getQuestionId() {
		return questionId;
	}
	
	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}
	
	public String getUserCategory() {
		return userCategory;
	}
	
	public void setUserCategory(String userCategory) {
		this.userCategory = userCategory;
	}
	
	public String getQuestion() {
		return question;
	}
	
	public void setQuestion(String question) {
		this.question = question;
	}
	
	public UserCategoryQuestionType getUserCategoryQuestionType() {
		return userCategoryQuestionType;
	}
	
	public void setUserCategoryQuestionType(UserCategoryQuestionType userCategoryQuestionType) {
		this.userCategoryQuestionType = userCategoryQuestionType;
	}

	public String getAnswer() {
		return answer;
	}
	
	public void setAnswer(String answer) {
		this.answer = answer;
	}

	@Override
	public String toString() {
		// Includes the answer text, so logging this object writes the user's answer.
		return "UserCategoryQuestionAnswerDTO [questionId=" + questionId + ", userCategory=" + userCategory
				+ ", question=" + question + ", userCategoryQuestionType=" + userCategoryQuestionType + ", answer="
				+ answer + "]";
	}
	
}
