/*
 * Groups the app's constants into nested interfaces: server paths and full URLs, intent and cache
 * keys, event names, %s message templates and integer request codes. Every field, including those
 * written without modifiers, is implicitly public static final because it sits in an interface,
 * and a class implementing YTTConstants can use the outer fields unqualified. Several simple names
 * recur with different values in different nested interfaces, so code must qualify them. For
 * example, ServiceUrl.WITHDRAW_RIDE is an endpoint path, while HeaderConstructor.WITHDRAW_RIDE is
 * a message template.
 */
package com.lanrera.utils;

public interface YTTConstants {

    /**
     * Service Urls
     */
    interface ServiceUrl {
        /**
         * Most entries are paths that start with a slash and carry no host, so a base address must
         * go in front before a request. IMAGE_IMAGE_UPLOAD and the shop and payment entries
         * further down are complete URLs with host and port and must not get one.
         */
        public static final String LOGIN = "/userService/login";
        public static final String UPDATE_CHAT_CREDENTIALS = "/userService/updateChatCredentials";
        public static final String REGISTER_USER = "/userService/registerUser";
        public static final String VERIFY_OTP = "/userService/verifyOTP";
        public static final String RESEND_OTP = "/userService/resend-otp";
        public static final String RESET_PASSWORD_REQUEST = "/userService/reset-password";
        public static final String CHANGE_PASSWORD = "/userService/change-password";
        public static final String UPDATE_USER_PROFILE = "/userService/update-user-profile";
        public static final String VERIFY_CORPORATE_EMAIL_ID = "/userService/verify-corporate-emailId";
        public static final String VERIFY_CORPORATE_EMAIL = "/userService/verify-corporate-email";
        public static final String USER_CATEGORIES = "/userService/get-all-user-categories";
        /**
         * Braced segments such as {userCategory} are named placeholders that are replaced before
         * sending; replacing {userCategory} with 3 gives
         * /userService/get-all-user-category-questions-by-user-category/3.
         */
        public static final String USER_CATEGORY_QUESTIONS = "/userService/get-all-user-category-questions-by-user-category/{userCategory}";
        public static final String SAVE_USER_CATEGORY_QUESTIONS = "/userService/save-user-category-questions-answers";

        public static final String SUGGEST_POINT = "/commonsService/suggest-point";

        /**
         * Ends in a slash, as UPDATE_GCM_ID does, so any segment appended to it follows the slash
         * directly.
         */
        public static final String GET_COUNTRY_CODES = "/commonsService/get-all-country-codes/";
        public static final String INSERT_PLACE = "/commonsService/add-suggest-point";
        public static final String GET_PATH_POINTS_FROM_CURRENT_LOCATION = "/searchService/get-nearby-path-points";
        public static final String GET_USER_FAV = "/userService/get-user-favorite-path-points";
        public static final String SEARCH_PATH_POINTS = "/searchService/get-nearby-path-points-by-search-config";
        public static final String SAVE_PATH_POINT_AS_FAVOURITE = "/userService/addPathPoint";
        public static final String DELETE_PATH_POINT_FROM_FAV = "/userService/removePathPoint";

        public static final String GET_WALLET_LOGS = "/walletTransaction/get";
        /**
         * Takes two placeholders in order, user then page; userId 42 and pageIndex 0 give
         * /walletTransaction/transaction-history/user/42/0.
         */
        public static final String GET_WALLET_LOG_IN_STRING = "/walletTransaction/transaction-history/user/{userId}/{pageIndex}";
        public static final String GET_RIDE = "/commutersService/get-ride";
        public static final String WITHDRAW_RIDE = "/commutersService/withdraw-ride";
        public static final String TURN_METER_ON = "/commutersService/turn-meter-on";
        public static final String TURN_METER_OFF = "/commutersService/turn-meter-off";
        public static final String VALIDATE_FACEBOOK_USER_PROFILE = "/socialService/validate-facebook-user-profile";
        public static final String VERIFY_LINKED_IN_USER_PROFILE = "/socialService/validate-Linked-In-user-profile";
        /**
         * A full URL with host and port, unlike its neighbours;
         * ZYKConstants.FILE_UPLOAD_SERVER_ASYNC holds the same address.
         */
        public static final String IMAGE_UPLOAD = "http://files.example:8981/uploadFile/1";
        public static final String GET_ALL_VEHICLE_MAKE = "/vehicleService/get-all-vehicle-make-by-vehicle-type";
        public static final String GET_ALL_VEHICLE_MODEL_FROM_MAKE = "/vehicleService/get-all-vehicle-models-by-vehicle-make-id/{vehicleMakeId}";
        public static final String ADD_USER_VEHICLE = "/vehicleService/add-user-vehicle";
        public static final String GET_ALL_USER_VEHICLE = "/vehicleService/get-all-user-vehicles";
        public static final String REMOVE_USER_VEHICLE = "/vehicleService/remove-user-vehicle/{userVehicleId}";
        public static final String MARK_AS_DEFAULT_VEHICLE = "/vehicleService/mark-default-user-vehicle/{userVehicleId}";
        /**
         * The placeholder takes an image URL inside the path, as the two entries after it do, so a
         * value containing slashes would add extra path segments unless it is encoded first.
         */
        public static final String UPLOAD_VEHICLE_IMAGE = "/vehicleService/upload-vehicle-image/{vehicleImageUrl}";
        public static final String UPLOAD_DL_IMAGE = "/vehicleService/upload-dl-image/{dlImageUrl}";
        public static final String UPLOAD_RC_IMAGE = "/vehicleService/upload-rc-image/{rcImageUrl}";
        public static final String UPLOAD_PROFILE_PIC = "/userService/upload-profile-picture";
        public static final String UPLOAD_ID_PROOF = "/userService/upload-identity-proof";
        public static final String UPLOAD_DL = "/userService/upload-dl";
        public static final String RIDE_BOOKING_LITE_INFO = "/rideBookingService/get-current-ride-booking-info";
        public static final String UPDATE_GCM_ID = "/userService/update-user-device-info/";
        public static final String OFFER_RIDE = "/rideBookingService/offer-ride/{riderId}";
        public static final String GET_RIDE_BY_PASSENGER = "/rideBookingService/get-ride/{driverId}";
        public static final String CANCEL_RIDE = "/rideBookingService/cancel-ride/{rideBookingId}";
        public static final String CONFIRM_RIDE = "/rideBookingService/confirm-ride/{rideBookingId}";
        public static final String REJECT_RIDE = "/rideBookingService/reject-ride/{rideBookingId}";
        public static final String WITHDRAW_RIDE_BY_INITIATOR = "/rideBookingService/withdraw-ride-request/{rideBookingId}";
        public static final String AUTO_REJECT_RIDE = "/rideBookingService/auto-reject-ride/{rideBookingId}";
        public static final String UPDATE_DRIVER_LOCATION = "/commutersService/update-driver-location";

        /**
         * Has no service prefix, unlike most entries here; it shares the /ride prefix with the
         * paths in the Ride interface.
         */
        public static final String GET_RIDE_DETAIL = "/ride/{rideId}/details";

        /**
         * These bank and wallet paths carry the user id as the {userId} path segment, so each
         * needs that substitution before use.
         */
        public static final String ADD_BANK_ACCOUNT = "/userService/user/{userId}/addBankAccount";
        public static final String GET_BANK_ACCOUNT = "/userService/user/{userId}/getBankAccount";
        public static final String WITHDRAW_AMOUNT = "/userService/user/{userId}/withDrawAmount";
        public static final String GET_ALL_WALLET_LOGS = "/walletTransaction/user/{userId}";

        /**
         * my miles urls
         */
        public static final String GET_ORDER_STATUS_MYMILES = "http://shop.example:3085/api/trade-mbe/v1.1/get-order-by-order-id/1";
        /**
         * Same value as MyMiles.PAYMENT_END_URL_MYMILES; keep the two in step if the address
         * changes.
         */
        public static final String PAYMENT_END_URL_MYMILES = "http://shop.example:3084/TradePaymentService/response";

        public static final String GET_ORDER_STATUS = "/order/{orderId}";
        public static final String CREATE_ORDER = "/order/create";
        public static final String PAYMENT_URL = "http://shop.example:6081/PaymentService/payment/doPay/{0}/";
        public static final String PAYMENT_END_URL = "http://shop.example:6081/TradePaymentService/payment/response";
    }

    interface SearchService {
        public static final String GET_ALL_CITIES = "/searchService/get-all-cities";
        /**
         * Both paged lookups here need {pageIndex} substituted, one request per page asked for.
         */
        public static final String GET_ALL_RIDERS = "/searchService/get-riders/{pageIndex}";
        public static final String GET_DRIVERS = "/searchService/get-drivers/{pageIndex}";
    }

    interface UserService {
        /**
         * Needs two user ids substituted in order: {fromUserId} first, then {toUserId}.
         */
        public static final String GET_USER_INFO = "/userService/getUserInfoById/{fromUserId}/{toUserId}";
        public static final String STORE_USER_CONTACT = "/userService/store-user-contacts";
    }

    interface CommonService {
        public static final String SPLASH_URL = "/commonsService/splash";
    }

    // Intent extra keys for offering a ride.
    interface OfferRideIntentKeys {
        /**
         * The sending and receiving sides must use these same constants, since an extra looked up
         * under any other string is simply absent.
         */
        public static final String PARTNER_ID = "partnerId";
        public static final String BOOKING_ID = "bookingId";
        public static final String COMMUTER_TYPE = "commuter_type";
        public static final String BOOKING_OBJ = "booking_obj";
    }


    /**
     * UserCache constants
     */
    interface UserCache {
        public static final String YTT_DIR_NAME = "ytt";
        public static final String USER_INFO_DTO = "user_info_dto";
        public static final String CITY_VEHICLE_DTO = "city_vehicle_dto";
        public static final String LAT_LONG = "lat_long";
        public static final String APP_MESSAGES = "app_messages";
        public static final String PICK_DROP = "pick_drop";
    }

    interface SPACES {
        /**
         * Holds two spaces, whereas BLANK_SPACE holds one, so it gives a wider gap when strings
         * are joined.
         */
        public static final String SPACE_VEHICLE = "  ";
        public static final String EMPTY = "";
        public static final String BLANK_SPACE = " ";
        public static final String COMMA_AND_SPACE = ", ";

    }


    interface CleverTapEvent {
        /**
         * Each value equals its constant name, except GET_RIDE_TAB and GIVE_RIDE_TAB, whose values
         * add a _CLICKED suffix. END_RIDE here is upper case, whereas the outer END_RIDE is
         * "end_ride".
         */
        public static final String END_RIDE = "END_RIDE";
        public static final String START_RIDE = "START_RIDE";
        public static final String LOCATION_SHARED = "LOCATION_SHARED";
        public static final String MILES_RIDE_STARTED = "MILES_RIDE_STARTED";
        public static final String MILES_RIDE_ENDED = "MILES_RIDE_ENDED";
        public static final String CHAT_SCREEN_OPENED = "CHAT_SCREEN_OPENED";
        public static final String ADD_TO_WALLET_CLICKED = "ADD_TO_WALLET_CLICKED";
        public static final String MILES_REDEEMED_CLICKED = "MILES_REDEEMED_CLICKED";
        public static final String RIDE_CREATED = "RIDE_CREATED";
        public static final String RIDE_SHARED = "RIDE_SHARED";
        public static final String RIDE_REQUESTED = "RIDE_REQUESTED";
        public static final String RIDE_OFFERED = "RIDE_OFFERED";
        public static final String RIDE_ACCEPTED = "RIDE_ACCEPTED";
        public static final String RIDE_REJECTED = "RIDE_REJECTED";
        public static final String RIDE_WITHDRAWAL = "RIDE_WITHDRAWAL";
        public static final String RIDE_CANCELLED_BY_DRIVER = "RIDE_CANCELLED_BY_DRIVER";
        public static final String RIDE_CANCELLED_BY_RIDER = "RIDE_CANCELLED_BY_RIDER";
        public static final String MY_PROFILE_CLICKED = "MY_PROFILE_CLICKED";
        public static final String TURN_METER_ON = "TURN_METER_ON";
        public static final String TURN_METER_OFF = "TURN_METER_OFF";
        public static final String GET_RIDE_TAB = "GET_RIDE_TAB_CLICKED";
        public static final String GIVE_RIDE_TAB = "GIVE_RIDE_TAB_CLICKED";
        public static final String OTHER_PROFILE_CLICKED = "OTHER_PROFILE_CLICKED";
    }


    /**
     * Sliding Keys
     */
    interface SlidingKeys {
        public static final String TITLE_KEY = "title";
        public static final String DESC_KEY = "desc";
        public static final String IMAGE_KEY = "image";
    }

    interface PIckDropKeys {
    public static final String ID = "id";
    public static final String NAME = "name";
}


    /**
     * Header Constructor
     */
    interface HeaderConstructor {
        /**
         * Each %s is filled in order by String.format; String.format(CREDIT_BALANCE, 250) gives
         * "250 Credits". Too few arguments throw MissingFormatArgumentException, and extra ones
         * are ignored.
         */
        public static final String CREDIT_BALANCE = "%s Credits";
        public static final String TOTAL_RIDE_GIVEN = "%s successful Ride";
        /**
         * Two %s, origin then destination: String.format(DRIVER_HEADING_POINT, "A", "B") gives
         * "You requested a ride from A to B.".
         */
        public static final String DRIVER_HEADING_POINT = "You requested a ride from %s to %s.";
        /**
         * Starts with a space so it can be appended straight after a full sentence, such as the
         * output of DRIVER_HEADING_POINT.
         */
        public static final String DRIVER_NOTIFY_LATER = " We will notify you as soon as we find a new match.";
        public static final String DRIVER_POTENTIAL = "Potential Matches for your ride";
        public static final String APPROX_FAIR_DRIVER_LIST = "Approx. Fare : %s - %s Credits.";
        public static final String APPROX_FAIR_RIDER_LIST = "Approx. Earning : %s - %s Credits.";
        public static final String GIVE_RIDE_FAVORITE = "You have selected %s favorite travel points. Add more anytime to get more ride options.";
        /**
         * Takes three arguments in a row, as GIVE_RIDE_FUEL does; String.format(GET_RIDE_HEADER,
         * "Rs", 5, "km") ends with "town Rs 5 per km only.".
         */
        public static final String GET_RIDE_HEADER = "Take the cheapest and safest ride in town %s %s per %s only.";
        public static final String GIVE_RIDE_FUEL = "Save your fuel costs @ %s %s per %s.";
        public static final String WITHDRAW_RIDE = "Your ride request from %s to %s has been withdrawn.";
    }


    interface YTTRideActions {
        public static final String RIDE_ACTION_EXTRA = "ride_action";
        public static final String START_RIDE_ACTION_EXTRA = "start_ride_action_extra";
    }

    /**
     * END_RIDE here is "end_ride", distinct from CleverTapEvent.END_RIDE and Ride.END_RIDE, so
     * references must show which one they mean.
     */
    public static final String END_RIDE = "end_ride";
    public static final String SHARE_RIDE = "share_ride";

    public static final String SHOW_END_RIDE = "show_end_ride";

    public static final String MY_MILES_ACTION_KEY = "my_miles_action_key";
    /**
     * These values do not follow the constant names; START_TRACING_KEY, for example, is
     * "start_service_key", so a search for the literal must use the value.
     */
    public static final String START_TRACING_KEY = "start_service_key";
    public static final String START_TRACING_FOR_RIDE = "start_service_for_ride";
    public static final String START_TRACING_FOR_MY_MILES = "start_service_for_mymiles";
    public static final String isFromMyMilesMeter = "is_from_my_miles_meter";
    public static final String LOCATION_UPDATE_ACTION = "location_update_action";
    public static final String openMyMiles = "openMyMiles";
    public static final String openUserProfile = "openUserProfile";

    /**
     * Ride constants
     */
    interface Ride {
        /**
         * These fields have no modifiers but are still public static final. The first three are
         * relative paths and the last three are plain keys.
         */
        String START_RIDE = "/ride/start";
        /**
         * {rideId} must be replaced by the ride's id; 17 gives /ride/17/end, and ADD_COORDINATE
         * works the same way.
         */
        String END_RIDE = "/ride/{rideId}/end";
        String ADD_COORDINATE = "/ride/{rideId}/add-coordinate";
        String RIDE_DTO = "ride_dto";
        String IS_DRIVER = "is_driver";
        String MAP_COORDINATE = "map_coordinate";
    }

    /**
     * My miles urls
     */
    interface MyMiles {
        String YTT_CHAT_PARTNER = "7777777777_ytt";
        /**
         * Mirrors Ride's start and end paths under /miles; MY_MILES_END and GET_USER_MILES each
         * need one id substituted.
         */
        public static final String MY_MILES_START = "/miles/ride/start";
        public static final String MY_MILES_END = "/miles/ride/{rideId}/end";
        public static final String GET_USER_MILES = "/miles/user/{userId}";

        public static final String PAYMENT_END_URL_MYMILES = "http://shop.example:3084/TradePaymentService/response";
    }

    /**
     * These three codes are not consecutive (104, 123, 128). USER_ID_PIC_CROP also exists in
     * UserDLImageUpload with the value 198, so it has to be qualified.
     */
    interface UserImageIdImageUpload {
        //Camera and Crop Request Code
        public static final int USER_ID_PIC_GALLERY = 104;
        public static final int USER_ID_PIC_CAMERA = 123;
        public static final int USER_ID_PIC_CROP = 128;
    }

    //User DL image Upload
   interface UserDLImageUpload {
       public static final int CAMERA = 193;
       public static final int GALLERY = 194;
       public static final int USER_ID_PIC_CROP = 198;
   }

    interface CurrencySymbol {
        /**
         * Written as a Unicode escape, so the constant is one character long whatever the source
         * file's encoding.
         */
        public static final String RUPPESS = "\u20B9";
    }


    interface UserProfileImageUpload {
        /**
         * The gallery, camera and crop codes in this group are consecutive, 7861 to 7863, as are
         * VehicleFragmentRequestCode's groups 6123-6125, 8912-8914 and 9123-9125.
         */
        public static final int USER_PIC_GALLERY = 7861;
        public static final int USER_PIC_CAMERA = 7862;
        public static final int USER_PIC_CROP = 7863;
    }

    interface VehicleFragmentRequestCode {

        //Camera and Crop Request Code Vehicle Profile Image
        public static final int VEHICLE_PIC_GALLERY = 6123;
        public static final int VEHICLE_PIC_CAMERA = 6124;
        public static final int VEHICLE_PIC_CROP = 6125;

        //Camera and Crop Request Code Vehicle RC Image
        public static final int VEHICLE_RC_GALLERY = 8912;
        public static final int VEHICLE_RC_CAMERA = 8913;
        public static final int VEHICLE_RC_CROP = 8914;

        //Camera and Crop Request Code Driver DL Image
        public static final int DRIVER_DL_GALLERY = 9123;
        public static final int DRIVER_DL_CAMERA = 9124;
        public static final int DRIVER_DL_CROP = 9125;
    }

    interface PermisssionRequestCode {
        public static final int ACCESS_CAMERA = 121;
        public static final int ACCESS_LOCATION = 122;
        public static final int ACCESS_CONTACT = 123;
        public static final int ACCESS_EXTERNAL_STORAGE = 124;
    }

    interface UpdateDriverLocation{
        //Update Driver Location
        public static final int DRIVER_UPDATE_LOCATION_DURATION = 60000; // 1 minute

        public static final int DRIVER_UPDATE_LOCATION_REQUEST_CODE = 1024;
    }

}
