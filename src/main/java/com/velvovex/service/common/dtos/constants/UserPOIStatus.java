package com.velvovex.service.common.dtos.constants;

/**
 * User POI Status
 * <pre>
 *	User Point Of Interest Status contains Enumeration of 
 *	NO_REQUEST , IN_APPROVAL , APPROVED , REJECTED , NEW_REQUEST
 * </pre> 
 */
public enum UserPOIStatus {
	/**
	 * Listing order sets ordinal() values. Append new statuses to keep existing ordinals stable.
	 */
	NO_REQUEST , IN_APPROVAL , APPROVED , REJECTED , NEW_REQUEST
}
