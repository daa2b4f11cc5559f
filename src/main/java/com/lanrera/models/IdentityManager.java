/*
 * Persists the app's identity, pairing, chat, ride, my-miles and location-tracing values as
 * key-value pairs in one private SharedPreferences file named by SHAREDPREFS_KEY. Every method is
 * static, takes a Context and opens that same file. Each method either reads one key with a fixed
 * fallback or writes one key through apply(), so the class holds no state of its own and setters
 * and getters share data only through the file. Values are kept in differing forms: most ids and
 * text as strings, some ids as longs or ints, driver coordinates as floats, and the my-miles
 * position and distance as decimal text parsed back to Double. No call order is required; a getter
 * called before its setter returns its fallback.
 */
package com.lanrera.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lanrera.utils.StringUtils;

public class IdentityManager {

	/**
	 * The key strings below are names inside the single preferences file, so each must be unique:
	 * two members sharing a string would overwrite each other, and renaming one leaves values
	 * already saved under the old string unreachable.
	 */
	public static final String LOCATION_TRACING_KEY = "location_tracing_key";
	public static final String LOCATION_TRACING_ON_KEY = "location_tracing_on";
	public static final String LOCATION_TRACING_INTERVAL_KEY = "location_tracing_interval_key";
	/**
	 * Keys without an access modifier are package-private and usable only inside
	 * com.lanrera.models, while the public ones can be used by any class.
	 */
	static final String PREFS_NAME_KEY = "NAME";
	static final String PREFS_EMAIL_KEY = "EMAIL";
	static final String PREFS_MOBILE_KEY = "mobile";
	static final String PREFS_GCM_KEY = "GCM_ID";
	static final String PREFS_PAIR_NAME_KEY = "PAIR_NAME";
	static final String PREFS_PAIR_MOBILE_KEY = "pair_mobile";
	static final String PREFS_DEVICE_ID_KEY = "PREFS_DEVICE_ID_KEY";

	static final String USER_ID = "user_id";
	static final String CHANNEL_ID = "channel_id";
	static final String PAIR_ID = "pair_id";
	/**
	 * Private, so this key is reachable only through getPairUserId and setPairUserId.
	 */
	private static final String PAIR_USER_ID = "pair_user_id";
	public static final String IS_DRIVER_REGISTERED = "is_driver_registered";

	public static final String IS_RIDE_ENDED = "is_ride_ended";
	public static final String IS_RIDE_STARTED = "is_ride_started";

	public static final String BOOKING_ID = "booking_id";
	public static final String RIDE_ID = "ride_id";

	public static final String CHAT_USERNAME="chat_username";
	public static final String CHAT_PASSWORD="chat_password";
	public static final String USER_STATUS="user_status";
	static final String AUTH_TOKEN="auth_token";

	public static final String VIDEO_CALL_ID="video_call_id";
	public static final String PARTNER_VIDEO_CALL_ID="partner_video_call_id";

	public static final String TIME_INTERVAL="time_interval";


	public static final String LAST_DRIVER_UPDATED_LOCATION_LAT = "last_driver_updated_location_lat";
	public static final String LAST_DRIVER_UPDATED_LOCATION_LONG ="last_driver_updated_location_long" ;
	public static final String PARTNER_PROFILE_PIC = "partner_profile_pic";

	/**
	 * The my-miles coordinates and distance are stored as strings, while MY_MILES holds a boolean;
	 * each key must always be read with the type it was written with, because SharedPreferences
	 * throws ClassCastException otherwise.
	 */
	static final String MY_MILES_DISTANCE="my_miles_distance";

	static final String MY_MILES_LAST_LAT="my_miles_last_lat";

	static final String MY_MILES_LAST_LONG="my_miles_last_long";

	static final String MY_MILES ="my_miles" ;

	public static final String IS_SHOW_HELP= "is_show_help";




	/**
	 * Name of the one preferences file every method opens; MODE_PRIVATE keeps it to this app, and
	 * Android returns the same cached instance for the same name, so a write from one method is
	 * seen by the others.
	 */
	static final String SHAREDPREFS_KEY = "youme";
	static final String OPEN_FIRE_KEY = "OPENFIREKEY";

	/**
	 * apply() updates the in-memory copy at once and writes to disk in the background, so a
	 * following getMyMilesStart already sees the new flag.
	 */
	public static void setMyMilesStart(boolean status, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(MY_MILES, status).apply();
	}
	/**
	 * Returns false until setMyMilesStart has stored a value.
	 */
	public static boolean getMyMilesStart(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getBoolean(MY_MILES, false);
	}

	/**
	 * Stores the latitude as its decimal text, e.g. 51.5072 becomes "51.5072", so the full double
	 * survives the round trip, unlike the float storage used for the driver coordinates.
	 */
	public static void setMyMilesLastLat(Double distance, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		String distanceInString = String.valueOf(distance);
		prefs.edit().putString(MY_MILES_LAST_LAT, distanceInString).apply();
	}
	/**
	 * Parses the stored text back with Double.valueOf; with nothing stored, the fallback "0" gives
	 * 0.0, which looks the same as a saved zero.
	 */
	public static Double getMyMilesLastLat(Context ctx){
		String distanceInString = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(MY_MILES_LAST_LAT, "0");
		return Double.valueOf(distanceInString);
	}

	public static void setMyMilesLastLong(Double distance, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		String distanceInString = String.valueOf(distance);
		prefs.edit().putString(MY_MILES_LAST_LONG, distanceInString).apply();
	}
	public static Double getMyMilesLastLong(Context ctx){
		String distanceInString = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(MY_MILES_LAST_LONG, "0");
		return Double.valueOf(distanceInString);
	}

	/**
	 * Uses the same text form as the coordinates, under MY_MILES_DISTANCE.
	 */
	public static void setMyMilesLastDistance(Double distance, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		String distanceInString = String.valueOf(distance);
		prefs.edit().putString(MY_MILES_DISTANCE, distanceInString).apply();
	}
	/**
	 * Returns 0.0 when no distance has been saved.
	 */
	public static Double getMyMilesLastDistance(Context ctx){
		String distanceInString = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(MY_MILES_DISTANCE, "0");
		return Double.valueOf(distanceInString);
	}




	public static void setUserStatus (String status,Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(USER_STATUS, status).apply();
	}

	/**
	 * Returns an empty string rather than null when no token is stored, so callers test for
	 * emptiness.
	 */
	public static String getAuthToken(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(AUTH_TOKEN, "");
	}

	/**
	 * The parameter named status holds the token text; passing null makes putString remove the
	 * key, after which getAuthToken returns the empty fallback.
	 */
	public static void setAuthToken (String status,Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(AUTH_TOKEN, status).apply();
	}

	public static String getUserStatus(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(USER_STATUS, "");
	}

	public static void setChatUsername (String status,Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(CHAT_USERNAME, status).apply();
	}

	public static String getChatUsername(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(CHAT_USERNAME, "");
	}

	/**
	 * Expects Base64 text: Base64.decode turns it into bytes and new String builds text with the
	 * platform default charset, so "YWJj" is saved as "abc" and getChatPassword returns the
	 * decoded value, not the argument. Text that is not valid Base64 makes decode throw
	 * IllegalArgumentException before anything is stored.
	 */
	public static void setChatPassword (String password,Context ctx){
		String passwordDec= new String(Base64.decode(password, Base64.DEFAULT));
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(CHAT_PASSWORD, passwordDec).apply();
	}

	public static String getChatPassword(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(CHAT_PASSWORD, "");
	}

	/**
	 * Unlike setChatPassword, stores the value exactly as given.
	 */
	public static void setOpenFireKey(String password, Context ctx){
		SharedPreferences prefs= ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(OPEN_FIRE_KEY, password).apply();
	}

	/**
	 * Reads what setOpenFireKey stored, or an empty string when nothing is stored.
	 */
	public static String getOpenfirekey(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(OPEN_FIRE_KEY, "");
	}

	/**
	 * The started and ended flags live under separate keys, and neither setter touches the other,
	 * so both can be true at once; callers must clear them themselves.
	 */
	public static boolean isRideStarted(Context ctx){
	    return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getBoolean(IS_RIDE_STARTED, false);
    }

    public static void setRideStarted(boolean status, Context ctx){
    	SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
    	prefs.edit().putBoolean(IS_RIDE_STARTED, status).apply();
    }

	public static boolean isRideEnded(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getBoolean(IS_RIDE_ENDED, false);
	}

	public static void setRideEnded(boolean status, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(IS_RIDE_ENDED, status).apply();
	}


	/**
	 * False until tracing has been switched on with setLocationTracingStatus.
	 */
	public static boolean getLocationTracingStatus(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getBoolean(LOCATION_TRACING_ON_KEY, false);
	}

	public static void setLocationTracingStatus(boolean status, Context ctx){		
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(LOCATION_TRACING_ON_KEY, status).apply();
	}	

	/**
	 * Unlike most string getters here, falls back to null, so callers must null-check before using
	 * the id.
	 */
	public static String getTracingId(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(LOCATION_TRACING_KEY, null);
	}
	
	public static void setTracingId(String tracingId, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE); 
		prefs.edit().putString(LOCATION_TRACING_KEY, tracingId).apply();
	}
	
	public static String getGCMId(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(PREFS_GCM_KEY, "");
	}
	
	public static void setGCMId(String gcm, Context ctx){		
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);		
		prefs.edit().putString(PREFS_GCM_KEY, gcm).apply();
	}

	/**
	 * -1 means no id has been stored, as long as real ids are never -1.
	 */
	public static long getUserId(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getLong(USER_ID, -1);
	}

	/**
	 * The parameter named email carries the numeric id that getUserId reads back.
	 */
	public static void setUserId(long email, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putLong(USER_ID, email).apply();
	}
	
	/**
	 * getInt returns a primitive that is boxed into Integer, so the result is never null; -1 means
	 * none stored.
	 */
	public static Integer getChannelId(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getInt(CHANNEL_ID, -1);
	}
	
	/**
	 * putInt unboxes the Integer, so a null argument throws NullPointerException.
	 */
	public static void setChannelId(Integer email, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putInt(CHANNEL_ID, email).apply();
	}
	
	public static String getPairId(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(PAIR_ID, "");
	}
	
	public static void setPairId(String email, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(PAIR_ID, email).apply();
	}
	
	public static String getPairUserId(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(PAIR_USER_ID, "");
	}
	
	public static void setPairUserId(String email, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(PAIR_USER_ID, email).apply();
	}
	
	/**
	 * Gives an empty string both when nothing is stored and when setName received blank input, so
	 * the two cases look the same.
	 */
	public static String getName(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(PREFS_NAME_KEY, "");
	}

	public static String getEmail(Context ctx){	
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(PREFS_EMAIL_KEY, "");
	}
	
	public static void setEmail(String email, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(PREFS_EMAIL_KEY, email).apply();
	}
	
	/**
	 * Whatever StringUtils.isNotBlank rejects is stored as an empty string instead, giving getName
	 * one form for a missing name.
	 */
	public static void setName(String name, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		if(StringUtils.isNotBlank(name)){
			prefs.edit().putString(PREFS_NAME_KEY, name).apply();
		}else {
			prefs.edit().putString(PREFS_NAME_KEY, "").apply();
		}
		
	}
	public static void setPairName(String pairName, Context ctx){		
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(PREFS_PAIR_NAME_KEY, pairName).apply();
	}
	/**
	 * Falls back to the display text "Your pair" rather than an empty string, so a missing name
	 * can be shown directly.
	 */
	public static String getPairName(Context ctx){ 
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(PREFS_PAIR_NAME_KEY, "Your pair");
	}
	public static String getMobile(Context ctx){	
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(PREFS_MOBILE_KEY, "");
	}
	public static void setMobile(String mobile, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(PREFS_MOBILE_KEY, mobile).apply();
	}
	public static String getDeviceId(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(PREFS_DEVICE_ID_KEY, "");
	}
	public static void setDeviceId(String deviceId, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(PREFS_DEVICE_ID_KEY, deviceId).apply();
	}

	public static String getPairMobile(Context ctx){	
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(PREFS_PAIR_MOBILE_KEY, "");
	}
	public static void setPairMobile(String mobile, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(PREFS_PAIR_MOBILE_KEY, mobile).apply();
	}

	/**
	 * putLong unboxes the Long, so a null id throws NullPointerException.
	 */
	public static void setVideoCallId(Long id, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putLong(VIDEO_CALL_ID, id).apply();
	}

	/**
	 * Returns a fixed non-zero fallback when no id has been saved, so absence cannot be detected
	 * by checking for 0 or -1; the partner getter uses a different fallback.
	 */
	public static Long getVideoCallId(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getLong(VIDEO_CALL_ID, 12332145);
	}

	public static void setPartnerVideoCallId(Long id, Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putLong(PARTNER_VIDEO_CALL_ID, id).apply();
	}

	public static Long getPartnerVideoCallId(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getLong(PARTNER_VIDEO_CALL_ID, 12330145);
	}
	
	/**
	 * Falls back to 30 when setTracingInterval has never run.
	 */
	public static int getTracingInterval(Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getInt(LOCATION_TRACING_INTERVAL_KEY, 30);
	}
	
	public static void setTracingInterval(int tracingInterval,Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
        prefs.edit().putInt(LOCATION_TRACING_INTERVAL_KEY, tracingInterval).apply();
	}

	public static boolean isDriverRegistered(Context ctx){
        return ctx.getSharedPreferences(SHAREDPREFS_KEY,Context.MODE_PRIVATE).getBoolean(IS_DRIVER_REGISTERED,false);
    }

	public static void setDriverRegistered(boolean status,Context context){
		SharedPreferences prefs = context.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(IS_DRIVER_REGISTERED, status).apply();
	}

	/**
	 * rideId must not be null because putLong unboxes it; getRideID returns 0 when nothing is
	 * stored.
	 */
	public static void setRideId(Long rideId,Context context){
		SharedPreferences prefs=context.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
        prefs.edit().putLong(RIDE_ID, rideId).apply();
	}

	public static Long getRideID(Context context){
		return context.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getLong(RIDE_ID, 0);
	}

	/**
	 * Same unboxing rule as setRideId; getBookingId returns 0 when no booking is stored.
	 */
	public static void setBookingId(Long bookingId,Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putLong(BOOKING_ID, bookingId).apply();
	}

	public static Long getBookingId (Context ctx){
		return ctx.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getLong(BOOKING_ID, 0);
	}

	/**
	 * Narrows the double to a float before saving, which keeps about seven significant digits:
	 * near 100 degrees the gap between adjacent floats is about 0.0000076 degrees, under a metre
	 * on the ground. A null lat throws NullPointerException at floatValue().
	 */
	public static void saveLastUpdatedDriverLat(Double lat,Context context){
		SharedPreferences prefs = context.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putFloat(LAST_DRIVER_UPDATED_LOCATION_LAT, lat.floatValue()).apply();
	}
	/**
	 * Returns 0 when nothing is stored; the value carries only float precision even though it was
	 * passed in as a Double.
	 */
	public static Float getLastUpdatedDriverLat(Context context){
		return context.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getFloat(LAST_DRIVER_UPDATED_LOCATION_LAT,0);
	}

	/**
	 * Same float narrowing as saveLastUpdatedDriverLat, applied to the longitude key.
	 */
	public static void saveLastUpdatedDriverLong(Double longLocation,Context context){
		SharedPreferences prefs = context.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
		prefs.edit().putFloat(LAST_DRIVER_UPDATED_LOCATION_LONG, longLocation.floatValue()).apply();
	}
	public static Float getLastUpdatedDriverLong(Context context){
		return context.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getFloat(LAST_DRIVER_UPDATED_LOCATION_LONG,0);
	}


	/**
	 * Takes the Context first, unlike most methods here; putLong unboxes the value, so it must not
	 * be null.
	 */
	public static void saveMyMilesTimer(Context context, Long timerIntervalInMilliSeconds){
		SharedPreferences prefs= context.getSharedPreferences(SHAREDPREFS_KEY,Context.MODE_PRIVATE);
		prefs.edit().putLong(TIME_INTERVAL,timerIntervalInMilliSeconds).apply();
	}

	/**
	 * Returns 0 when no timer value has been saved.
	 */
	public static Long getMyMilesTimer(Context context){
		return context.getSharedPreferences(SHAREDPREFS_KEY,Context.MODE_PRIVATE).getLong(TIME_INTERVAL,0);
	}

	public static void setPairUserProfilePic(String profilePic, Context context){
		SharedPreferences prefs= context.getSharedPreferences(SHAREDPREFS_KEY,Context.MODE_PRIVATE);
		prefs.edit().putString(PARTNER_PROFILE_PIC,profilePic).apply();

	}
	/**
	 * Falls back to null, not an empty string, so callers must check before using the value.
	 */
	public static String getPairUserProfilePic(Context context){
		return context.getSharedPreferences(SHAREDPREFS_KEY,Context.MODE_PRIVATE).getString(PARTNER_PROFILE_PIC,null);

	}

	/**
	 * Defaults to true, so help is shown until setShowHelp has stored false.
	 */
	public static boolean showHelp(Context context){
		return context.getSharedPreferences(SHAREDPREFS_KEY,Context.MODE_PRIVATE).getBoolean( IS_SHOW_HELP,true);
	}

	public static void setShowHelp(boolean status,Context context){
		SharedPreferences prefs= context.getSharedPreferences(SHAREDPREFS_KEY,Context.MODE_PRIVATE);
		prefs.edit().putBoolean(IS_SHOW_HELP,status).apply();
	}
}
