package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Upload Constants Enum
 * <pre>
 * 	Upload Constants contains FILE_NAME AND CONTENT_TYPE.
 * </pre>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum UploadConstants {
	/**
	 * Constant names are their serialized and valueOf forms, so renaming breaks matching.
	 */
	FILE_NAME, 
	CONTENT_TYPE
}
