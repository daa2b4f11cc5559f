/*
 * Runs as a sticky foreground service that, once the Google API client connects, subscribes to
 * fused location updates and queues each fix as a coordinate while a ride or My Miles session is
 * active. Queued coordinates are uploaded in batches through the injected RestService, one request
 * at a time guarded by uploadInFlight, and are written to the user cache whenever they cannot be
 * sent, so a later start reloads them. During My Miles, each fix also adds the haversine distance
 * from the previously stored point to a running total, broadcasts it and refreshes the
 * notification. onStartCommand picks the notification from the start_service_key extra; onDestroy
 * disconnects, clears the tracing flags and saves pending coordinates.
 */
package com.lanrera.services.networkservice;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.PickDropPointsDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.NetworkUtil;
import com.lanrera.utils.VeeDefaultCustomHeaders;
import com.lanrera.views.activities.HomeActivity;
import com.lanrera.views.activities.MyMilesMeterActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.cyrivex.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * @class LocationTracingService
 * @brief Use this service to get gps coordinates.
 */
public class LocationTracingService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built in initLocationService only after the client reports a connection.
     */
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Passed to setSmallestDisplacement, so fixes closer than this to the previous delivered fix
     * are not reported.
     */
    private float MIN_DISPLACEMENT_FOR_UPDATE = 100; // 100 meters
    @Inject
    public RestService mRestService;
    public static boolean sendLocationtracing = false;
    public static boolean endRide = false;
    /**
     * Latest fix, overwritten on every location callback and reused for the My Miles distance
     * step.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Coordinates captured but not yet acknowledged by the server; replaced by the cached list
     * when location updates start.
     */
    private List<CoordinateDTO> coordinates;
    /**
     * True from the start of addRide until its callback runs, so a new fix never starts a second
     * upload over an overlapping list.
     */
    private boolean uploadInFlight;
    /**
     * Set from the show_end_ride extra and read by updateNotificationForMyRide to decide whether
     * the End Ride action is offered.
     */
    boolean showEndride;
    /**
     * Selects the scaling at the end of getDistance; METER leaves the result in meters.
     */
    public enum DistanceUnit {
        METER,
        KM,
        MILE
    }

    /**
     * Starts with an empty list so onDestroy has something to cache even if the client never
     * connected.
     */
    public LocationTracingService() {
        super();
        coordinates = new ArrayList<>();

    }

    /**
     * Started-only service: returning null refuses binding.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Injection has to run before mRestService is used by addRide; connect is asynchronous and
     * ends in onConnected or onConnectionFailed.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("location service ", "service created");
        YTTAppApplication.component(this).inject(this);
        buildGoogleApiClient();
        mGoogleApiClient.connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String commandStart = intent.getStringExtra("start_service_key");
            if (commandStart != null) {
                if (commandStart.equals("start_service_for_mymiles")) {
                    updateNotificationForMyMiles();
                } else if (commandStart.equals("start_service_for_ride")) {
                    showEndride = intent.getBooleanExtra("show_end_ride",false);
                    updateNotificationForMyRide();
                }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, and then the
        // intent can be null, which is why it is checked first.
        return Service.START_STICKY;
    }

    /**
     * Method to update My Miles notification.
     */
    private void updateNotificationForMyMiles() {
        // Each PendingIntent gets a distinct request code (time, +1, +2) because intents to the
        // same activity that differ only in extras would otherwise resolve to one PendingIntent
        // and lose their action key.
        Intent notificationIntent = new Intent(this, MyMilesMeterActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, 0);
        Intent notificationIntentEndRide = new Intent(this, MyMilesMeterActivity.class);
        notificationIntentEndRide.putExtra("my_miles_action_key", "end_ride");
        PendingIntent pendingIntentEndRide = PendingIntent.getActivity(this, (int) System.currentTimeMillis() + 1, notificationIntentEndRide, 0);
        Intent notificationIntentShareRide = new Intent(this, MyMilesMeterActivity.class);
        notificationIntentShareRide.putExtra("my_miles_action_key", "share_ride");
        PendingIntent pendingIntentShareRide = PendingIntent.getActivity(this, (int) System.currentTimeMillis() + 2, notificationIntentShareRide, 0);
        // Stays null when pick or drop point is missing, leaving the notification without text.
        String mapNotificationResult = null;
        PickDropPointsDTO pickDropPointsDTO = UserCacheManager.getInstance().getPickDropPointsDTO(this);
        if (pickDropPointsDTO != null && pickDropPointsDTO.getPickUpPoint() != null && pickDropPointsDTO.getDropPoint() != null) {
            // Formats the stored distance to at most three decimals with US symbols so parseDouble
            // accepts the dot, e.g. 12.34567 becomes "12.346" and then 12.346.
            mapNotificationResult = "You are riding from " + pickDropPointsDTO.getPickUpPoint() + " to " + pickDropPointsDTO.getDropPoint() + ".  Miles so far - " + Double.parseDouble(new DecimalFormat("###.###", DecimalFormatSymbols.getInstance(Locale.US)).format(IdentityManager.getMyMilesLastDistance(getApplicationContext())));
        }
        // Both notification variants use id 101, so each call replaces the one foreground
        // notification instead of adding another.
        int mapRequestCode = 101;
        startForeground(mapRequestCode, new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("My Miles")
                .setContentText(mapNotificationResult).setPriority(Notification.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(mapNotificationResult))
                .setAutoCancel(false)
                .setContentIntent(contentIntent)
                .addAction(0, "End Ride", pendingIntentEndRide)
                .addAction(0, "Share Ride", pendingIntentShareRide)
                .build());
    }

    /**
     * Method to update My Ride notification.
     */
    private void updateNotificationForMyRide() {
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, 0);

        // Stays null unless the caller asked for the End Ride action.
        PendingIntent pendingIntentEndRide= null;
        if(showEndride==true) {
            Intent notificationIntentEndRide = new Intent(this, HomeActivity.class);
            notificationIntentEndRide.putExtra("my_miles_action_key", "end_ride");
            pendingIntentEndRide = PendingIntent.getActivity(this, (int) System.currentTimeMillis() + 1, notificationIntentEndRide, 0);
        }
        Intent notificationIntentShareRide = new Intent(this, HomeActivity.class);
        notificationIntentShareRide.putExtra("my_miles_action_key", "share_ride");
        PendingIntent pendingIntentShareRide = PendingIntent.getActivity(this, (int) System.currentTimeMillis() + 2, notificationIntentShareRide, 0);
        String mapNotificationResult = null;
        PickDropPointsDTO pickDropPointsDTO = UserCacheManager.getInstance().getPickDropPointsDTO(this);
        if (pickDropPointsDTO != null && pickDropPointsDTO.getPickUpPoint() != null && pickDropPointsDTO.getDropPoint() != null) {
            mapNotificationResult = "You are riding from " + pickDropPointsDTO.getPickUpPoint() + " to " + pickDropPointsDTO.getDropPoint();
        }
        int mapRequestCode = 101;
        // Chooses between a notification with End Ride and Share Ride actions and one with Share
        // Ride only.
        if(showEndride==true){
            startForeground(mapRequestCode, new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Ride")
                    .setContentText(mapNotificationResult).setPriority(Notification.PRIORITY_MAX)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(mapNotificationResult))
                    .setAutoCancel(false)
                    .setContentIntent(contentIntent)
                    .addAction(0, "End Ride", pendingIntentEndRide)
                    .addAction(0, "Share Ride", pendingIntentShareRide)
                    .build());
        }else {

            startForeground(mapRequestCode, new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Ride")
                    .setContentText(mapNotificationResult).setPriority(Notification.PRIORITY_MAX)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(mapNotificationResult))
                    .setAutoCancel(false)
                    .setContentIntent(contentIntent)
                    .addAction(0, "Share Ride", pendingIntentShareRide)
                    .build());
        }
    }

    /**
     * Resets the stored tracing id and flags, and caches the pending coordinates so unsent points
     * survive until the next start.
     */
    @Override
    public void onDestroy() {
        Log.e("location service ", "service destroyed");
        mGoogleApiClient.disconnect();
        IdentityManager.setTracingId(null, this);
        IdentityManager.setLocationTracingStatus(false, this);
        IdentityManager.setMyMilesStart(false, getApplicationContext());
        UserCacheManager.getInstance().cacheSetCoordinates(coordinates, getApplicationContext());
        super.onDestroy();
    }

    /**
     * @param lat gps latitude
     * @param lon gps longitude
     * @brief Send GPS coordinates to server for the tracing id.
     */
    private void sendLocationTracing(Double lat, Double lon) {
        // Appends the stored tracing id to the endpoint and posts a body of the form
        // {"lat":..,"lng":..}.
        String sendLocModUrl = "http://www.tracing.example:7900/pairService/traceCoordinate/" + IdentityManager.getTracingId(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, sendLocModUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            Log.i("Send tracing ", response.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
        jsObjRequest.setShouldCache(false);
        // A 300000 ms timeout with zero retries means each point is attempted once; responses and
        // errors are only logged.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        YTTAppApplication.getInstance().addToRequestQueue(jsObjRequest, sendLocModUrl);
    }

    /**
     * Restores unsent coordinates from the cache, creating and storing an empty list when none
     * exist, then requests high-accuracy updates.
     */
    private void initLocationService() {
        coordinates = UserCacheManager.getInstance().getcachedCoordinates(getApplicationContext());
        if (coordinates == null) {
            coordinates = new ArrayList<>();
            UserCacheManager.getInstance().cacheSetCoordinates(coordinates, getApplicationContext());
        }
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(MIN_DISPLACEMENT_FOR_UPDATE);
        Log.e("tracing interval ", "" + IdentityManager.getTracingInterval(LocationTracingService.this));
        // The stored tracing interval is in seconds; both the normal and fastest interval are set
        // to it in milliseconds, e.g. 10 becomes 10000.
        mLocationRequest.setFastestInterval(IdentityManager.getTracingInterval(LocationTracingService.this) * 1000);
        mLocationRequest.setInterval(IdentityManager.getTracingInterval(LocationTracingService.this) * 1000);
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, new LocationListener() {
            @Override
            public void onLocationChanged(Location mLocation) {
                if (mLocation != null) {
                    latitude = mLocation.getLatitude();
                    longitude = mLocation.getLongitude();
                    // Coordinates are queued only while a ride or My Miles is running; other fixes
                    // just update latitude and longitude.
                    if (IdentityManager.isRideStarted(LocationTracingService.this) || IdentityManager.getMyMilesStart(getApplicationContext())) {
                        CoordinateDTO coordinate = new CoordinateDTO();
                        coordinate.setLat(latitude);
                        coordinate.setLon(longitude);
                        coordinate.setCaptureTime(System.currentTimeMillis());
                        coordinates.add(coordinate);
                        // status 0 means no network connection
                        if (NetworkUtil.getConnectivityStatus(getApplicationContext()) != 0 && !uploadInFlight) {
                            addRide();
                        } else {
                            UserCacheManager.getInstance().cacheSetCoordinates(coordinates, getApplicationContext());
                        }
                    }
                    if (IdentityManager.getMyMilesStart(getApplicationContext())) {
                        Double distance = 0.0;
                        // A stored position of 0.0 marks "no previous point", so the first fix of
                        // a session adds zero distance.
                        if (IdentityManager.getMyMilesLastLat(getApplicationContext()) != 0.0 && IdentityManager.getMyMilesLastLong(getApplicationContext()) != 0.0) {
                            distance = getDistance(IdentityManager.getMyMilesLastLat(getApplicationContext())
                                    , IdentityManager.getMyMilesLastLong(getApplicationContext()), latitude, longitude, DistanceUnit.KM);
                        }

                        // Running total, e.g. stored 1.2 plus a 0.0456 km leg gives 1.2456,
                        // rounded by the next line to 1.246.
                        distance = distance + IdentityManager.getMyMilesLastDistance(getApplicationContext());
                        distance = Double.parseDouble(new DecimalFormat("###.###", DecimalFormatSymbols.getInstance(Locale.US)).format(distance));
                        Intent intent = new Intent();
                        intent.setAction("com.mymiles.meter");
                        intent.putExtra("distance", distance);
                        sendBroadcast(intent);
                        // Saved so the next fix measures its leg from this point and adds to this
                        // total.
                        IdentityManager.setMyMilesLastLat(latitude, getApplicationContext());
                        IdentityManager.setMyMilesLastLong(longitude, getApplicationContext());
                        IdentityManager.setMyMilesLastDistance(distance, getApplicationContext());
                        updateNotificationForMyMiles();
                    }
                    Log.e("lat long ", String.valueOf(latitude) + " " + String.valueOf(longitude));
                }
            }
        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.e("location service ", "location connection success");
        initLocationService();
    }

    /**
     * Sends a snapshot of the queue for the current ride id; on success the snapshot's entries are
     * removed and, if fixes arrived meanwhile, another batch is sent; on failure everything stays
     * queued and is cached.
     */
    private void addRide() {
        uploadInFlight = true;
        // Copy taken so points added while the request runs are not removed when it succeeds.
        final ArrayList<CoordinateDTO> sentCoordinates = new ArrayList<>(coordinates);
        mRestService.addCoordinate(IdentityManager.getRideID(this), sentCoordinates, new Callback<Object>() {
            @Override
            public void success(Object o, retrofit.client.Response response) {
                uploadInFlight = false;
                coordinates.removeAll(sentCoordinates);
                UserCacheManager.getInstance().cacheSetCoordinates(coordinates, getApplicationContext());
                if (!coordinates.isEmpty()) {
                    addRide();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                uploadInFlight = false;
                UserCacheManager.getInstance().cacheSetCoordinates(coordinates, getApplicationContext());
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("location service ", "location connection suspended");
    }

    /**
     * Replaces the client with a fresh one and connects again straight away, with no delay or
     * retry limit.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("location service ", "location connection failed");
        // Called whenever the API client fails to connect.
        buildGoogleApiClient();
        mGoogleApiClient.connect();
    }

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the LocationServices API.
     */
    synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Haversine great-circle distance: a is the squared half-chord between the points, c the
     * angular distance in radians, and distance = radius × c in meters, e.g. points one degree of
     * latitude apart give c ≈ 0.017453 and about 111195 m, or 111.195 KM.
     */
    public static double getDistance(double lat1, double lon1, double lat2,
                                     double lon2, DistanceUnit unit) {
        Log.e("calculation ", "lat1 " + lat1 + "lon2 " + lon1 + "lat2 " + lat2 + "lon2 " + lon2);
        int Radius = 6371000;// radius of earth in meters
        double lat2Radian = Math.toRadians(lat2);
        double lat1Radian = Math.toRadians(lat1);
        double latDiff = Math.toRadians(lat2-lat1);
        double lonDiff = Math.toRadians(lon2-lon1);

        double a = Math.sin(latDiff/2) * Math.sin(latDiff /2) + Math.cos(lat1Radian) * Math.cos(lat2Radian) *
                Math.sin(lonDiff/2) * Math.sin(lonDiff/2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        double distance = Radius * c;

        if(unit == DistanceUnit.KM)
        {
            distance = distance * 0.001f;
        }

        if(unit == DistanceUnit.MILE)
        {
            // Converts meters to statute miles (one meter ≈ 0.000621371 miles).
            distance = distance * 0.000621371192f;
        }




        return distance;
    }
}
