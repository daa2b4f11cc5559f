/*
 * Defines numbered error codes, each with an integer id and a message, and a static lookup from id
 * back to constant. The static block indexes every constant by id once at class load, and
 * getErrorCodeByErrorCodeId reads that index.
 */
package com.velvovex.service.common.errors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum ErrorCodes {
	
	INVALID_ALBUM_ID(101 , "Album id is null"),
	UPLOAD_CONSTANTS_IS_NULL(102, "Upload Constant are null"),
	FILE_NAME_IS_REQUIRED(103, "File Name is Required"),
	FILE_IS_EMPTY(104, "File is Empty"),
	FILE_CONTENT_ARE_NOT_SUPPORTED(105, "File Content is not supported"),
	USER_ID_IS_NULL(106, "UserId is null"),
	LATITUDE_IS_NULL(107, "Latitude is null"),
	LONGITUDE_IS_NULL(108, "Longitude is null or empty"),
	LOCATION_IS_NULL(109, "Location is null"),
	WIDTH_IS_NULL(110, "Width is null"),
	HEIGHT_IS_NULL(111, "Height is null"),
	VARIANT_URL_IS_BLANK(112, "image variant is blank"),
	MEDIA_SIZE_IS_NULL(113, "Media size is null"),
	ALBUM_IS_NULL(114, "Album id is null"),
	MEDIA_IS_NULL(115, "Media is null"),
	MEDIA_TYPE_IS_NULL(116 , "Media Type is null"),
	MEDIA_VARIANTS_IS_NULL(117, "Media Varinat is null"),
	ALBUM_ID_NOT_EXIST(118, "Album id not exist"),
	TO_DISTANCE_IS_NULL(119, "'toDistance' is NULL"),
	EXCEEDED_FROM_MAX_DISTANCE_ALLOWED_LIMIT(120, "'toDistance' exceeded from max allowed limit 2500"),
	FROM_AGE_IS_NULL(121 , "'fromAge' is NULL"),
	FALL_SHORT_FROM_MIN_AGE_ALLOWED_LIMIT(122, "'fromAge' is lower than 18"),
	TO_AGE_IS_NULL(123, "'toAge' is NULL"),
	EXCEEDED_FROM_MAX_AGE_ALLOWED_LIMIT(124, "'toAge' exceeded from max allowed limit 60"),
	AGE_RANGE_IS_NULL(125, "'ageRange' IS NULL"),
	DISTANCE_RANGE_IS_NULL(126, "'distanceRange' is NULL"),
	SEARCH_OPTIONS_IS_NULL(127, "'searchOptions' is NULL"),
	INVISIBLE_PROPERTY_IS_NULL(128, "'invisible' property is NULL"),
	HIDE_MY_INFO_PROPERTY_IS_NULL(129, "'hideMyInfo' property is NULL"),
	CHAT_NOTIFICATION_PROPERTY_IS_NULL(130, "'chatNotification' property is NULL"),
	CHAT_SOUND_PROPERTY_IS_NULL(131, "'chatSound' is NULL"),
	PRIVACY_SETTINGS_IS_NULL(132, "'privacySettings' is NULL"),
	USER_ID_NOT_EXIST(133, "User Id not exist");
	
	/**
	 * A constant declared without arguments would keep errorCodeId 0 and a null description; each
	 * constant above passes both.
	 */
	ErrorCodes(){
		
	}
	
	ErrorCodes(int errorCodeId , String errorDescription){
		this.errorCodeId = errorCodeId;
		this.errorDescription = errorDescription;
	}
	
	private int errorCodeId;
	
	private String errorDescription;
	
	/**
	 * Filled only by the static block; ids 101 to 133 are all distinct, and a repeated id would
	 * make the later constant replace the earlier one.
	 */
	private static final Map<Integer , ErrorCodes> ERROR_CODE_MAP = new HashMap<Integer, ErrorCodes>();
	
	static {
		// Enum static initialisers run after all constants are built, so values() already holds
		// all 33 entries here.
		for (ErrorCodes errorCode : ErrorCodes.values()) {
			ERROR_CODE_MAP.put(errorCode.getErrorCodeId(), errorCode);
		}
	}
	
	public String getErrorDescription() {
		return errorDescription;
	}

	public int getErrorCodeId(){
		return errorCodeId;
	}
	
	/**
	 * Returns the constant for an id, for example 133 gives USER_ID_NOT_EXIST; an id with no
	 * entry, such as 100 or 134, throws IllegalStateException rather than returning null.
	 */
	public static ErrorCodes getErrorCodeByErrorCodeId(int errorCodeId){
		ErrorCodes errorCode = ERROR_CODE_MAP.get(errorCodeId); 
		if(errorCode == null){
			throw new IllegalStateException("Invalid Error code Id : "+errorCodeId);
		}
		return errorCode;
	}
}
