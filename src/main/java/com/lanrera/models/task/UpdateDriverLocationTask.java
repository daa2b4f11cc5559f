/*
 * Sends a driver's coordinate to the REST service, schedules and cancels a repeating alarm that
 * broadcasts to UpdateDriverLocationReceiver, and computes the great-circle distance between two
 * points. startService and endService build equal PendingIntents, so the cancel in endService
 * matches the alarm set in startService.
 */
package com.lanrera.models.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.lanrera.YTTAppApplication;
import com.lanrera.receivers.UpdateDriverLocationReceiver;
import com.lanrera.utils.YTTDebug;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdateDriverLocationTask {

    public enum DistanceUnit {
        METER,
        KM,
        MILE
    }

    public static UpdateDriverLocationTask updateDriverLocationTask;

    public static UpdateDriverLocationTask getUpdateDriverLocationTask() {
        if (updateDriverLocationTask == null) {
            updateDriverLocationTask = new UpdateDriverLocationTask();
        }
        return updateDriverLocationTask;
    }

    /**
     * Fire and forget: a success is only logged and a failure is ignored, so the caller gets no
     * result.
     */
    public void updateDriverLocation(final Context context, CoordinateDTO coordinateDTO) {

        ((YTTAppApplication) context.getApplicationContext()).getRestService().updateDriverLocation(coordinateDTO, new Callback<ResponseStatusCodes>() {
            @Override
            public void success(ResponseStatusCodes responseStatusCodes, Response response) {

                YTTDebug.isDebugAble("%%%%UPDATE LOCATION SUCCESSFULLY :: ");

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void startService() {

        Intent intent = new Intent(YTTAppApplication.getmApplicationContext(), UpdateDriverLocationReceiver.class);
        // Request code 1024 and the same receiver intent identify the alarm, so endService must
        // build an equal PendingIntent for cancel to find it. FLAG_UPDATE_CURRENT reuses an
        // existing PendingIntent instead of making another.
        PendingIntent batchAlaramPending = PendingIntent.getBroadcast(YTTAppApplication.getmApplicationContext(), 1024, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final long triggerForFirstDelay = System.currentTimeMillis();
        // one minute
        long interval = 60000L;
        AlarmManager alarm = (AlarmManager) YTTAppApplication.getmApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // The first trigger is now. The system may shift and batch the inexact one-minute repeats,
        // and RTC_WAKEUP wakes the device for them.
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerForFirstDelay, interval, batchAlaramPending);
    }

    public void endService() {

        Intent intent = new Intent(YTTAppApplication.getmApplicationContext(), UpdateDriverLocationReceiver.class);
        PendingIntent batchAlaramPending = PendingIntent.getBroadcast(YTTAppApplication.getmApplicationContext(), 1024, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) YTTAppApplication.getmApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(batchAlaramPending);
    }

    /**
     * Haversine distance, with the second point given first. For points (0,0) and (0,1), dLng is
     * 0.01745 rad and c is about 0.01745, so the result is about 111195 m, 111.2 km or 69.1 miles.
     */
    public float getDistance(float latitude2, float longitude2, float latitude1, float longitude1, DistanceUnit unit) {

        double earthRadius = 6371000;
        Log.e("%%% calculation ", "lat1 " + latitude2 + "lon2 " + longitude2 + "lat2 " + latitude1 + "lon2 " + longitude1);
        double dLat = Math.toRadians(latitude1 - latitude2);
        double dLng = Math.toRadians(longitude1 - longitude2);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude2)) * Math.cos(Math.toRadians(latitude1))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        // Narrowed to float before the unit conversion. METER keeps this value as it is.
        float dist = (float) (earthRadius * c);

        if (unit == DistanceUnit.KM)
            dist = dist * 0.001f;
        if (unit == DistanceUnit.MILE)
            dist = dist * 0.000621371f;

        return dist;
    }
}
