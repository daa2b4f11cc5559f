package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * User Relationship Status Enum
 * <pre>
 * 	User Relationship Status contains DIVROCED , ENGAGED , MARRIED , SINGLE.
 * </pre>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum UserRelationshipStatus {
	/**
	 * Constant names are the serialized values, so DIVROCED must be sent exactly as spelled.
	 */
	SINGLE,
	MARRIED,
	ENGAGED,
	DIVROCED
}
