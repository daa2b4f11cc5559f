/*
 * Defines short string keys, one for each named data field.
 */
package com.velvovex.services.dtos.constants;

/**
 * Interface fields are implicitly public static final compile-time constants, so their values are
 * copied into each class that uses them; changing a value requires recompiling those classes.
 */
public interface FieldOutputKeys {
	
	
	/**
	 * Every value in this list is distinct; keep new keys unique too, since two names that share a
	 * value could not be told apart by their key.
	 */
	String POI = "poi";
	String	COMMENT_DTOS = "cds";
	String	 QUESTION = "q";
	String	 ANSWER_ID = "ai";
	String	 ANSWER = "a";
	String	 FREQUENCY = "f";
	String	 COMMUNITY = "cm";
	String	 IS_SALARY_VERIFIED = "isv";
	String	 CASTE = "c";
	String	 ID = "i";
	String	 SUBCASTE = "sc";
	String	 USER_QUEUE_RESPONSE = "uqr";
	String	 CONVERSATION_ANSWER_DTOS = "cad";
	String	 PRODUCT_DATA = "pd";
	String	 PRODUCTS = "ps";
	String	 PREMIUM_USER_DATA = "pud";
	String	 DISPLAY_STRING = "ds";
	String	 PRICE = "p";
	String	 USER_ID = "ui";
	String	 DESCRIPTION = "d";
	String	 NO_OF_COINS = "nc";
	String	 IS_LOCKED = "il";
	String	 IMAGE_CLICK_URL = "icu";
	String	 CREATE_DATE = "cd";
	String	 NAME = "n";
	String	 DATA = "da";
	String	 CAN_BE_PURCHASED_BY_COIN = "cbpc";
	String	 IS_DISCOUNT_APPLICABLE = "ida";
	String	 FREE_COINS = "fc";
	String	 IS_TRENDING = "it";
	String	 PRODUCT_TYPE = "pt";
	String IS_SELECTED = "is";
	String	 PRICE_DISPLAY_MESSAGE = "pdm";
	String	 BACKGROUOND_IMAGE_URL = "biu";
	String	 LINEAR_LAYOUT = "ll";
	String	 TRENDING_MESSAGE = "tm";
	String	 IMAGE_URL = "iu";
	String	 KEY_POINTS = "kp";
	String	 TOTALUPVOTES = "tuv";
	String	 SETTING_DATAS = "sd";
	String	 VALUE = "v";
	String	 STATUS = "s";
	String	 AUDIO_URL = "au";
	String	 SETTING_ENUM = "se";
	String	 IMAGE_SELECTED_URL = "isu";
	String	 IMAGE_NORMAL_URL = "inu";
	String	 MOBILE_VERFICATION_BEAN = "mvb";
	String	 VERIFICATION_STATUS = "vs";
	/**
	 * The field-range keys that follow, through INCLUDE_LOWER_END, describe a range by its field,
	 * its values, two end values and whether each end is included.
	 */
	String	 FIELD_RANGE_OBJECT = "fro";
	String	 FIELD_RANGE_FIELD = "frf";
	String	 FIELD_RANGE_VALUES = "frv";
	String	 UPPER_END_VALUE = "uev";
	String	 LOWER_END_VALUE = "lev";
	String	 INCLUDE_UPPER_END = "iue";
	String	 INCLUDE_LOWER_END = "ile";
	String	 IS_RANGE_FIELD = "irf";
	String	 VERIFICATION_LOG_TYPE = "vlt";
	String	 IS_MULTI_SELECT = "ims";
	String radha();
	String	 VIEW_COUNT = "vc";
	
}
