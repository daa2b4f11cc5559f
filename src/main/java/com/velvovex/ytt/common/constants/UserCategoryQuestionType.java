/*
 * Answer formats for user category questions, free TEXT or SELECTABLE, with a case-insensitive
 * name lookup.
 */
package com.velvovex.ytt.common.constants;

public enum UserCategoryQuestionType {
	
	TEXT,
	
	SELECTABLE;
	
	/**
	 * A null or unmatched name falls through the loop and throws IllegalArgumentException.
	 */
	public static UserCategoryQuestionType getUserCategoryQuestionTypeByName(String name) {
		for (UserCategoryQuestionType userCategoryQuestionType : UserCategoryQuestionType.values()) {
			if (userCategoryQuestionType.name().equalsIgnoreCase(name)) {
				return userCategoryQuestionType;
			}
		}
		throw new IllegalArgumentException("Invalid UserCategoryQuestionType passed.");
	}

}
