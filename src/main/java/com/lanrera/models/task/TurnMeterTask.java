/*
 * Looks up the device's location through Google Play services and reports meter on and meter off
 * to the app's REST service. turnMeterOn sends a coordinate the caller already has, while
 * turnMeterOf first runs a location lookup and sends the fix it gets. Each lookup builds and
 * connects a new GoogleApiClient, takes the last known fix or else waits for the first live update
 * through deliverNextFix, and disconnects afterwards. The getCoordinate overloads check
 * ACCESS_FINE_LOCATION first and ask for it when it is missing, and in that case they never call
 * the listener. Only the most recent client is kept in the shared field.
 */
package com.lanrera.models.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.listener.ResponseStatusCodesListener;
import com.lanrera.utils.Logging;
import com.lanrera.utils.YTTDebug;
import com.lanrera.utils.runtimepermission.RuntimePermissionHanlder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.raldalio.RaldaLio;
import com.raldalio.PermissionResponse;
import com.raldalio.PermissionResultCallback;
import com.cyrivex.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TurnMeterTask {

    /**
     * Lazily created shared instance. The constructor is public, so callers can also make separate
     * instances, each with its own client field.
     */
    public static TurnMeterTask turnMeterTask;
    /**
     * Every lookup replaces this client. Each lookup's onConnected reads its own client, not this
     * field.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Creates the instance on the first call. It is synchronized so that two threads calling at
     * once get the same object.
     */
    public static synchronized TurnMeterTask getInstance() {
        if (turnMeterTask == null) {
            turnMeterTask = new TurnMeterTask();
        }
        return turnMeterTask;
    }

    public TurnMeterTask() {
    }

    /**
     * The coordinate is passed on unchanged, with no location lookup, unlike turnMeterOf.
     */
    public void turnMeterOn(final Activity activity, CoordinateDTO coordinateDTO, final ResponseStatusCodesListener responseListener) {

        YTTDebug.isDebugAble("### turnMeterOn  ResponseStatusCodes " + coordinateDTO);

        ((YTTAppApplication) activity.getApplicationContext()).getRestService().turnMeterOn(coordinateDTO, new Callback<ResponseStatusCodes>() {
            @Override
            public void success(ResponseStatusCodes responseStatusCodes, Response response) {
                YTTDebug.isDebugAble("### turnMeterOn  ResponseStatusCodes " + responseStatusCodes);
                // Any status code the server returns counts as a success here, so telling good
                // codes from bad ones is left to the listener.
                responseListener.onSuccess(responseStatusCodes);
            }

            @Override
            public void failure(RetrofitError error) {
                // The listener gets no detail of the error.
                responseListener.onFailure();
            }
        });
    }

    /**
     * No request is sent until a location is delivered. The listener is called only
     * after that request completes.
     */
    public void turnMeterOf(final Activity activity, final ResponseStatusCodesListener responseListener) {

        // Activity is a Context, so this resolves to the two-argument overload. When permission is
        // missing, that overload asks through RaldaLio and never calls this listener, so
        // responseListener is not called either.
        getCoordinate(activity, new CoordinateDataListener() {
            @Override
            public void getCoordinate(double lat, double lon) {
                CoordinateDTO coordinateDTO = new CoordinateDTO();
                coordinateDTO.setLat(lat);
                coordinateDTO.setLon(lon);
                // Capture time is the moment the fix reached this callback, in epoch milliseconds,
                // not the fix's own timestamp.
                coordinateDTO.setCaptureTime(System.currentTimeMillis());
                YTTDebug.isDebugAble("### turnMeteroff  ResponseStatusCodes " + coordinateDTO);
                ((YTTAppApplication) activity.getApplicationContext()).getRestService().turnMeterOff(coordinateDTO, new Callback<ResponseStatusCodes>() {
                    @Override
                    public void success(ResponseStatusCodes responseStatusCodes, Response response) {

                        YTTDebug.isDebugAble("### turnMeterOff  ResponseStatusCodes " + responseStatusCodes);
                        responseListener.onSuccess(responseStatusCodes);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        responseListener.onFailure();
                    }
                });
            }
        });
    }

    /**
     * Unlike the getCoordinate overloads, it makes no permission check before connecting.
     */
    public void getCoordinateWhenPermissionIsGranted(final Activity activity, final CoordinateDataListener coordinateDataListener) {
        // One-element holder. The callbacks are created before build() returns, so they can only
        // reach the client through this array once it has connected. A later lookup that replaces
        // mGoogleApiClient does not change which client they use.
        final GoogleApiClient[] client = new GoogleApiClient[1];
        mGoogleApiClient = client[0] = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        // This is the cached fix, which can be null, for example when location was
                        // recently switched on. Then one update is asked for, and its fix reaches
                        // the listener.
                        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(client[0]);

                        if (mLastLocation != null) {
                            Logging.log(mLastLocation.toString());

                            YTTDebug.isDebugAble("----" + mLastLocation.getLatitude());
                            // A cached fix is handed on at once, with no fresh request made.
                            coordinateDataListener.getCoordinate(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                            client[0].disconnect();
                        } else {
                            // Asks for updates every 1000 ms at high accuracy. Only the first one
                            // is used, because deliverNextFix stops the updates after it.
                            LocationRequest mLocationRequest = LocationRequest.create();
                            mLocationRequest.setInterval(1000);
                            mLocationRequest.setFastestInterval(1000);
                            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                            deliverNextFix(client[0], mLocationRequest, coordinateDataListener);
                        }

                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // A failed connection is only logged, so the listener is not called and no
                        // retry is made.
                        Logging.log(connectionResult.toString());
                    }
                })
                .addApi(LocationServices.API)
                .build();


        // Connecting is asynchronous, so the coordinate arrives later through onConnected, after
        // this method has returned.
        mGoogleApiClient.connect();
    }


    /**
     * locationRequestCode is passed to the permission request so the activity can match the
     * permission result. A call that had to ask for permission delivers no coordinate, so the
     * lookup has to be started again.
     */
    public void getCoordinate(final Activity activity, final CoordinateDataListener coordinateDataListener, int locationRequestCode) {


        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // This is the same lookup as getCoordinateWhenPermissionIsGranted, run only after the
            // permission check passes.
            final GoogleApiClient[] client = new GoogleApiClient[1];
            mGoogleApiClient = client[0] = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(client[0]);

                            if (mLastLocation != null) {
                                Logging.log(mLastLocation.toString());

                                YTTDebug.isDebugAble("----" + mLastLocation.getLatitude());
                                coordinateDataListener.getCoordinate(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                                client[0].disconnect();
                            } else {
                                LocationRequest mLocationRequest = LocationRequest.create();
                                mLocationRequest.setInterval(1000);
                                mLocationRequest.setFastestInterval(1000);
                                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                deliverNextFix(client[0], mLocationRequest, coordinateDataListener);
                            }

                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Logging.log(connectionResult.toString());
                        }
                    })
                    .addApi(LocationServices.API)
                    .build();


            mGoogleApiClient.connect();
        } else {
            // Shows the need_location_explaination text while asking for the permission. The
            // coordinate listener is dropped on this path.
            RuntimePermissionHanlder.getInstance().requestPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION, R.string.need_location_explaination, locationRequestCode);
        }
    }

    /**
     * Takes any Context, so it can run outside an activity. When permission is missing it asks
     * through RaldaLio instead of RuntimePermissionHanlder.
     */
    public void getCoordinate(Context context, final CoordinateDataListener coordinateDataListener) {

        if (RuntimePermissionHanlder.getInstance().isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            final GoogleApiClient[] client = new GoogleApiClient[1];
            mGoogleApiClient = client[0] = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(client[0]);

                            if (mLastLocation != null) {
                                Logging.log(mLastLocation.toString());

                                YTTDebug.isDebugAble("----" + mLastLocation.getLatitude());
                                coordinateDataListener.getCoordinate(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                                client[0].disconnect();
                            } else {
                                LocationRequest mLocationRequest = LocationRequest.create();
                                mLocationRequest.setInterval(1000);
                                mLocationRequest.setFastestInterval(1000);
                                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                deliverNextFix(client[0], mLocationRequest, coordinateDataListener);
                            }

                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Logging.log(connectionResult.toString());
                        }
                    })
                    .addApi(LocationServices.API)
                    .build();


            mGoogleApiClient.connect();
        } else {
            // The request uses the application context and request code 1. Its result callback
            // does nothing, so a grant does not resume this lookup.
            RaldaLio.getPermission(context.getApplicationContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1, "YoutTuktuk",
                    "We need location so that drivers can be shown all riders near to their current location who are asking to take rides from 1 point to another. Also riders can be shown drivers near to them offering rides from 1 point to another.", R.mipmap.ic_launcher)
                    .enqueue(new PermissionResultCallback() {
                        @Override
                        public void onComplete(PermissionResponse permissionResponse) {

                        }
                    });
        }
    }

    /**
     * Asks the connected client for location updates and hands the first fix on, after which the
     * updates stop and the client is disconnected.
     */
    private void deliverNextFix(final GoogleApiClient client, LocationRequest request, final CoordinateDataListener coordinateDataListener) {
        // The listener is registered on the client passed in, which is already connected when this
        // is called from onConnected.
        LocationServices.FusedLocationApi.requestLocationUpdates(client, request, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Removing updates first means later fixes, which are due every second, never
                // reach the caller.
                LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
                client.disconnect();
                // Latitude and longitude are passed in degrees, as the fused provider gives them.
                coordinateDataListener.getCoordinate(location.getLatitude(), location.getLongitude());
            }
        });
    }
}
