/*
 * Static helpers used across the app's screens: starting activities at once or after a delay,
 * routing to the dashboard or to ride screens from splash data, checking Google Play services,
 * formatting timestamps, building letter-tile avatars, sharing text, opening the store listing and
 * loading bitmaps over HTTP. The class keeps no state of its own between calls; its only field is
 * a constant request code.
 */
package com.lanrera.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvovex.ytt.common.constants.CommuterType;
import com.velvovex.ytt.common.dto.SplashDTO;
import com.lanrera.views.activities.BaseActivity;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.HomeActivity;
import com.lanrera.views.activities.OfferedRideActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cyrivex.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public class Utils {

	/**
	 * Request code handed to the Play services error dialog; the dialog's result comes back to the
	 * activity's onActivityResult under this code.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	/**
	 * This Method use to launch Activity
	 */
	public static void launchActivity(final Context context, final Class activityName, final int flags, final Runnable after) {
		final Intent _activtyLaunchIntent = new Intent(context, activityName);
		
		// Passing -1 keeps the intent's default flags; any other value replaces them through
		// setFlags rather than adding to them.
		if(flags != -1) {
			_activtyLaunchIntent.setFlags(flags);
		}
			
			context.startActivity(_activtyLaunchIntent);
			
			// startActivity only queues the launch, so after runs on the caller's thread before
			// the new activity is shown.
			if (after!=null) {
				after.run();
			}
	}

    /**
     * This Method use to launch Activity
     */
    public static void launchActivity(final Context context, final Class activityName) {
        final Intent _activtyLaunchIntent = new Intent(context, activityName);

        // This overload adds no flags, so from a non-Activity Context Android rejects the launch
        // for lack of FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(_activtyLaunchIntent);


    }
	
	
	/**
	 * This Method use to launch Activity after the given delay
	 */
	public static void launchActivityWithDelay(final Context context, final Class activityName, final int flags,
			final long delay, final Runnable after) {
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one; the delayed Runnable runs on that same thread.
		final Handler handler = new Handler();
		// The intent and its flags are fixed at call time; only the launch and the after callback
		// wait for delay milliseconds.
		final Intent _activtyLaunchIntent = new Intent(context, activityName);
		
		if(flags != -1) {
			_activtyLaunchIntent.setFlags(flags);
		}
			
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
					context.startActivity(_activtyLaunchIntent);
					
					if (after!=null) {
						after.run();
					}
			}
		}, delay);
	}
	
	/**
	 * This method use to launch activity which has tabs; the fragment
	 * argument is currently not used
	 */
	public static void launchActivityWithFragment(final Context context, final Class activityName, final int flags, final Runnable after, final String fragment) {
		// Behaves exactly like launchActivity(context, activityName, flags, after).
		final Intent _activtyLaunchIntent = new Intent(context, activityName);
		
		if(flags != -1) {
			_activtyLaunchIntent.setFlags(flags);
		}
		
		context.startActivity(_activtyLaunchIntent);
		
		if (after!=null) {
			after.run();
		}
	}

	/**
	 * Manage Google API availability. If Google APIs are not available and
	 * the error is resolvable by the user, an error dialog is shown.
	 * 
	 * @param _activity
	 *            Current Activity object
	 * @return true if API available else false
	 */
	public static boolean checkPlayServices(final Activity _activity) {
		final GoogleApiAvailability apiAvailability = GoogleApiAvailability
				.getInstance();
		final int resultCode = apiAvailability.isGooglePlayServicesAvailable(_activity);

		// Any result other than SUCCESS returns false, even when a dialog lets the user fix the
		// problem.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(_activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Logging.log("This device is not supported.");
			}
			return false;
		}
		return true;
	}

	/**
	 * Converts timestamp to date as per given format
	 * 
	 * @param milliSeconds
	 *            timestamp in long
	 * @param dateFormat
	 *            format for date string
	 * @return date converted date from given timestamp in given format
	 */
	public static String convertToDate(final long milliSeconds, final String dateFormat) {
		// The pattern is applied with the default locale, and an invalid pattern throws
		// IllegalArgumentException to the caller.
		final DateFormat formatter = new SimpleDateFormat(dateFormat);
		formatter.setTimeZone(TimeZone.getDefault());

		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		return formatter.format(calendar.getTime());
	}

	/**
	 * 
	 * @param timestamp
	 *            timestamp in milliseconds to be converted into a UTC date
	 * @return Date form given timestamp, or an empty string on failure
	 */
	public static String getDateCurrentTimeZone(final long timestamp) {
		String _date = "";
		try {

			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Formats in UTC whatever the device zone: timestamp 0 gives 1970-01-01 00:00:00 and
			// 86400000 gives 1970-01-02 00:00:00. Any exception leaves the empty string as the
			// result.
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			_date = sdf.format(timestamp);

		} catch (final Exception e) {

		}
		return _date;
	}
	
	/**
	 * Returns the decoded Bitmap, or null when an IOException occurs or the body cannot be
	 * decoded. This blocks on network I/O, so on Android it must run off the main thread. The
	 * connection is disconnected in the finally block whenever it was opened.
	 */
	public static Bitmap getBitmapFromURL(final String strURL) {
	    Bitmap bitmap = null;
	    HttpURLConnection connection = null;
		try {
	        final URL url = new URL(strURL);
	        connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        final InputStream input = connection.getInputStream();
	        try {
	            bitmap = BitmapFactory.decodeStream(input);
	        } finally {
	            input.close();
	        }
	    } catch (final IOException e) {
	        e.printStackTrace();
	    } finally {
	        if (connection != null) {
	            connection.disconnect();
	        }
	    }
	    return bitmap;
	  }

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void setStatusBar(final Activity activity) {
		// SDK_INT > 20 means API 21 and above, where setStatusBarColor exists. Drawing system bar
		// backgrounds must be on and translucent status off for the colour to show. A null
		// activity is ignored.
		if(Build.VERSION.SDK_INT>20 && activity!=null){
			final Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(android.graphics.Color.parseColor("#e87224"));
	   }
	}

	public static void openDashboard(final Activity activity) {
		final Intent intent=new Intent(activity.getApplicationContext(),DashboardActivity.class);
		// CLEAR_TOP finishes the activities above an existing DashboardActivity in the task
		// instead of stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
	public static void rateApp(Activity activity){
		final String appPackageName=activity.getPackageName();
		YTTDebug.isDebugAble("rateApp"+appPackageName);
		try{
			// The market: URI needs a store app. If none handles it, ActivityNotFoundException is
			// caught and the same listing opens as a web URL.
			activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+appPackageName)));
		}catch(ActivityNotFoundException e){
			activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+appPackageName)));
		}
	}
	public static Bitmap getLetterTileBitmap(final Context context,final String name){
		int tileSize = context.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
		LetterTileProvider tileProvider = new LetterTileProvider(context);
		// Up to two initials are built: the first character plus the first character of the second
		// space-separated word, or else the second character. For example, "ab cd" gives "ac" and
		// "abc" gives "ab". The name must be non-empty for substring(0, 1).
		String 	shortName=name.substring(0, 1);
		YTTDebug.isDebugAble("getLetterTileBitmap >> "+name);
	 if(name.contains(" ")){
		 shortName=shortName+name.split(" ")[1].substring(0, 1);
		 YTTDebug.isDebugAble("getLetterTileBitmap >> IF "+shortName);
	 }else if(name.length()>1){
		 shortName=shortName+name.substring(1,2);
		 YTTDebug.isDebugAble("getLetterTileBitmap >>ELSE IF "+shortName);
	 }
        // The background key comes from the uppercased first character, through
        // letterTileBackground.
        Bitmap letterTile = tileProvider.getLetterTile(shortName,Utils.letterTileBackground(String.valueOf(name.charAt(0)).toUpperCase()), tileSize, tileSize);
		return letterTile;
	}
		/**
		 * Returns the zero-based A–Z position as a string, for example "A" gives "0" and "C" gives
		 * "2". Lowercase letters, digits and longer strings give "-1", because indexOf finds no
		 * match.
		 */
		public static String letterTileBackground(String firstLatter){
			ArrayList<String> alphaBates=new ArrayList<String>(Arrays.asList("A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"));
			return String.valueOf(alphaBates.indexOf(firstLatter));	
	}
	
	public static void openDashBoardByActiveState(final  Context activity,CommuterType comType){
		Intent intent = new Intent(activity,DashboardActivity.class);
		Bundle args = new Bundle();
		// The commuter type travels as a Serializable extra under "commuter_type".
		args.putSerializable("commuter_type", comType);
		intent.putExtras(args);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// NEW_TASK allows a non-Activity Context to start the dashboard.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	public static void shareMessageViaIntent(final Context context,final String messsage){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT,messsage);
		sendIntent.setType("text/plain");
		// The message doubles as the chooser title. The chooser lists the apps that accept a
		// text/plain ACTION_SEND.
		context.startActivity(Intent.createChooser(sendIntent, messsage));
	}

	public static void handleSplashAction(final Context context,final SplashDTO splashDTO){
		// Without booking data nothing is launched.
		if (splashDTO.getRideBookingLiteDTO() == null) {
			return;
		}
		// Each branch launches only while BaseActivity.isInForeground() is true and passes the
		// booking as the "booking_obj" extra. Other statuses launch nothing.
		switch (splashDTO.getRideBookingLiteDTO().getRideBookingStatus()) {
			case WAITING:
				if(BaseActivity.isInForeground()){
					Intent offeredRideIntent= new Intent(context,OfferedRideActivity.class);
					// NEW_TASK lets a non-Activity Context start this screen. SINGLE_TOP reuses an
					// OfferedRideActivity already on top.
					offeredRideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					offeredRideIntent.putExtra("booking_obj",splashDTO.getRideBookingLiteDTO());
					context.startActivity(offeredRideIntent);
				}
				break;
			case STARTED:
			case CONFIRMED:
				if(BaseActivity.isInForeground()){
					// Unlike the WAITING branch, no flags are added here, so this launch needs a
					// context that can start activities without FLAG_ACTIVITY_NEW_TASK.
					Intent offeredRideIntent= new Intent(context,HomeActivity.class);
					offeredRideIntent.putExtra("booking_obj",splashDTO.getRideBookingLiteDTO());
					context.startActivity(offeredRideIntent);
				}
				break;
            default:
                break;
		}
	}

    public static void fetchFbToken(Context context){
        try {
            // Reads the signing certificates of the hard-coded package and hashes each with the
            // JCA "SHA" (SHA-1) digest. Each result is logged in Base64 under the "KeyHash:" tag.
            // A missing package or algorithm is silently ignored.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.cyrivex", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

	public static void setText(TextView textView,String text){
		// A null view is logged and skipped rather than throwing.
		if(textView == null){
			Log.d("YTT  UTILS", "Text view null cannot settext");
			return;
		}
		// Blank text, as judged by StringUtils.isNotBlank, hides the view instead of clearing it.
		// The non-blank branch leaves visibility unchanged, so a view hidden by an earlier blank
		// call stays hidden.
		if(StringUtils.isNotBlank(text)){
			textView.setText(text);
		}else{
			textView.setVisibility(View.GONE);
		}
	}

}
