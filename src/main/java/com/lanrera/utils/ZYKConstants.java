/*
 * Collects relative pair-service paths, absolute shop, tracing and upload URLs, cache and shop key
 * strings, login permission names and integer request codes. As interface fields, all of them are
 * implicitly public static final. Absolute URLs carry host and port and are used as written, while
 * paths starting with a slash need a base address in front.
 */
package com.lanrera.utils;

public interface ZYKConstants {

	/**
	 * Service Urls
	 */
	interface PairServiceUrl {
		/**
		 * All relative except REGISTER_BY_PASSCODE_API, a full URL to the same
		 * /pairService/registerUser path as REGISTRATION_URL on a fixed host and port.
		 */
		public static final String REGISTRATION_URL = "/pairService/registerUser";
		public static final String VERIFY_OTP = "/pairService/verifyOTP";
		public static final String UPDATE_USER_INFO = "/pairService/updateUserInfo";
		public static final String INVITE_PARTNER = "/pairService/invitePartner";
		public static final String VERIFY_PARTNER = "/pairService/verifyPartner";
		public static final String UPDATE_DEVICE_INFO = "/pairService/updateDeviceInfo";
		public static final String RESEND_OTP = "/pairService/resendOTP";
		public static final String GET_USER_COINS_HISTORY = "/pairService/getTransactionHistory";
		public static final String SEARCH_PLACES = "/pairService/getIndulgeAutoSuggest";
		public static final String INDULGE_POST = "/pairService/addIndulgeData";
		public static final String BREAKUP = "/pairService/breakup";
		public static final String REGISTER_BY_PASSCODE_API = "http://pair.example:7900/pairService/registerUser";
		/**
		 * Relative, whereas FILE_UPLOAD_SERVER_ASYNC below holds the same /uploadFile/1 path with
		 * a host.
		 */
		public static final String FILE_UPLOAD = "/uploadFile/1";
	}

	interface CommonService{
		/**
		 * Same path as YTTConstants.CommonService.SPLASH_URL; it has no modifiers yet is public
		 * static final.
		 */
		String SPLASH_URL = "/commonsService/splash";
	}

	/**
	 * UserCache constants
	 */
	interface UserCache {
		public static final String ZYK_DIR_NAME = "zyk";
		public static final String SPLASH_REPONSE_DTO ="splash_reponse_dto";
		public static final String WALK_THROUGH_DTO ="walk_through_dto";
	}


	/**
	 * Shop Contants
	 */
	interface ShopConstants {

		/**
		 * All shop URLs share one host, port and versioned prefix, so moving the service means
		 * editing each entry; every one except PRODUCT_LIST_API ends in /1.
		 */
		public static final String PRODUCT_LIST_API = "http://shop.example:3085/api/trade-mbe/v1.1/get-trending-products";

		public static final String ADD_TO_CART_API = "http://shop.example:3085/api/trade-mbe/v1.1/add-to-cart/1";
		/**
		 * Points at the update-cart-quantity endpoint, so a removal goes through a quantity
		 * update.
		 */
		public static final String REMOVE_TO_CART_API = "http://shop.example:3085/api/trade-mbe/v1.1/update-cart-quantity/1";

		public static final String ADDRESS_LIST_API = "http://shop.example:3085/api/trade-mbe/v1.1/get-user-address/1";
		public static final String SELLER_ID ="seller_id";

		public static final String CREATE_CART_API = "http://shop.example:3085/api/trade-mbe/v1.1/create-cart/1";

		public static final String FINAL_CART_API = "http://shop.example:3085/api/trade-mbe/v1.1/create-product-fulfilment-order/1";

		public static final String GET_PAYMENT_URL_API = "http://shop.example:3085/api/trade-mbe/v1.1/get-service-api-url/1";

		public static final String APPLY_COINS_API = "http://shop.example:3085/api/trade-mbe/v1.1/apply-coins/1";

		public static final String DELETE_ADDRESS_API ="http://shop.example:3085/api/trade-mbe/v1.1/delete-user-address/1";

		public static final String ADD_ADDRESS_API = "http://shop.example:3085/api/trade-mbe/v1.1/add-user-address/1";

		public static final String EDIT_ADDRESS_API = "http://shop.example:3085/api/trade-mbe/v1.1/edit-user-address/1";

		/**
		 * Same URL as YTTConstants.ServiceUrl.GET_ORDER_STATUS_MYMILES.
		 */
		public static final String SUCCESS_PAYMENT_API ="http://shop.example:3085/api/trade-mbe/v1.1/get-order-by-order-id/1";

		public static final String CREATE_SHOP_USER_API = "http://shop.example:3085/api/trade-mbe/v1.1/create-user/1";

		public static final String ADDRESS = "address";
		public static final String NAME = "name";
		public static final String PHONE = "phone";
		public static final String CITY = "city";
		public static final String STATE = "state";
		public static final String ADDRESS_ID = "address_id";
		public static final String PIN = "pin";
		/**
		 * The stored key is "toatl_cost", and CART_ID holds "card_id". Writers and readers must
		 * both go through these constants for the keys to match.
		 */
		public static final String TOTAL_COST= "toatl_cost";
		public static final String ORDER_ID = "order_id";
		public static final String PAYMENT_LOAD_URL = "payment_load_url";
		public static final String APPLICABLE_RUPEE_VALUE = "applicable_rupee_value";
		public static final String MAX_APPLICABLE_COINS = "max_applicable_coins";
		public static final String MAX_DISCOUNT = "max_discount";
		public static final String CART_ID = "card_id";
		public static final String ADDRESS_EDIT = "address_edit";


	}




	/**
	 * OO Constants
	 */
	public interface ooVoo {
		public static final String TOKEN = "YOUR_OOVOO_TOKEN";
		public static final String CONFERECE_ID = "conference_id";
	}


	/**
	 * Twilio Constants
	 */
	interface Twilio {
		/* Twilio Configuration */
		String GET_CAPABILITY_TOKEN = "/token";

	}

	/**
	 * Indulge Module Constants
	 */
	interface Indulge {
		/**
		 * Selfie and bill each have a base code and a _CROP code, and all four values are
		 * distinct.
		 */
		public static final int GET_SELFIE = 987;
		public static final int GET_BILL = 865;
		public static final int GET_SELFIE_CROP = 124;
		public static final int GET_BILL_CROP = 738;


	}

	public static String COUPLE_APP_CHAT_WEB_SERVER_URL = "ws://chat.example:8000";
	public static final String OTP_DELIMITER = "is";
	public static final int VOLLEY_TIMEOUT = 300000;
	public static final int IDEAL_TIMEOUT = 5000;
	public static final String VEE_FOLDER_NAME = ".CouleApp";
	public static final String VEE_IMAGES_FOLDER_NAME = "Vee Images";
	public static final String REGISTRATION_COMPLETE = "registrationComplete";
	public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
	public static final String IMAGE_IDENTIFIER = "<veeimage>";
	/**
	 * The two upload URLs differ only in the path segment uploadFileNonAsync versus uploadFile;
	 * the async one equals YTTConstants.ServiceUrl.IMAGE_UPLOAD.
	 */
	public static final String FILE_UPLOAD_SERVER_1 = "http://files.example:8981/uploadFileNonAsync/1";
	public static final String FILE_UPLOAD_SERVER_ASYNC = "http://files.example:8981/uploadFile/1";
	/**
	 * Map Modue Constants
	 */
	interface MapConstants {
		/**
		 * Full URLs on the same host and port as PairServiceUrl.REGISTER_BY_PASSCODE_API.
		 */
		public static final String ACTIVATE_TRACING_API = "http://pair.example:7900/pairService/activateTracing";
		public static final String DEACTIVATE_TRACING_API = "http://pair.example:7900/pairService/deactivateTracing";
		public static final String SEND_TRACING_LATLONG_API = "http://pair.example:7900/pairService/traceCoordinate";

	}

	/**
	 * Login constants
	 */
	interface FBConstants {
		/**
		 * PUBLISH_STREAM holds "publish_actions", not a value that matches its name.
		 */
		public static final String PUBLIC_PROFILE = "public_profile";
		public static final String PUBLISH_STREAM = "publish_actions";
		public static final String EMAIL = "email";
		public static final String USER_FRIENDS = "user_friends";
		public static final String USER_LOCATION = "user_location";
		public static final String ID = "id";
		public static final String USER_BIRTHDAY = "user_birthday";

	}
}
