/*
 * For a registered driver, fetches the current coordinate and reports it to the server when it is
 * more than 100 metres from the last reported point. The last reported latitude and longitude are
 * kept in IdentityManager, and each run compares against them.
 */
package com.lanrera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.models.task.UpdateDriverLocationTask;
import com.lanrera.utils.YTTDebug;

public class UpdateDriverLocationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Receivers for unregistered users return without requesting a location.
        if (IdentityManager.isDriverRegistered(context)) {
            YTTDebug.isDebugAble("%%%%UPDATE RECEIVER :: ");
            // The coordinate arrives through a callback, so all of the work below happens after
            // onReceive has returned.
            TurnMeterTask.getInstance().getCoordinate(context, new CoordinateDataListener() {
                        @Override
                        public void getCoordinate(final double lat, final double lon) {
                            try {

                                // The fix is stamped with the current device time, not with a time
                                // supplied by the location source.
                                final CoordinateDTO coordinateDTO = new CoordinateDTO(lat, lon, System.currentTimeMillis());
                                YTTDebug.isDebugAble("%%%%UPDATE RECEIVER CURRENT:: " + coordinateDTO);

                                // Distance in metres from the last saved point to this fix, using
                                // float precision.
                                float distanceInMeter = UpdateDriverLocationTask.getUpdateDriverLocationTask().getDistance(IdentityManager.getLastUpdatedDriverLat(context), IdentityManager.getLastUpdatedDriverLong(context), coordinateDTO.getLat().floatValue(), coordinateDTO.getLon().floatValue(), UpdateDriverLocationTask.DistanceUnit.METER);

                                YTTDebug.isDebugAble("%%%%UPDATE RECEIVER CURRENT::distanceInMeter " + distanceInMeter);

                                // Small moves are ignored. For example, a fix 80 m from the last
                                // saved point sends nothing, while one 150 m away is saved and
                                // sent.
                                if(distanceInMeter > 100.0F){
                                    // The point is saved before the send, so later runs measure
                                    // from it even if the send does not succeed.
                                    IdentityManager.saveLastUpdatedDriverLat(coordinateDTO.getLat(), context);
                                    IdentityManager.saveLastUpdatedDriverLong(coordinateDTO.getLon(), context);

                                    UpdateDriverLocationTask.getUpdateDriverLocationTask().updateDriverLocation(context, coordinateDTO);
                                    YTTDebug.isDebugAble("%%%%UPDATE CORDINATE :: INNNN");
                                }
                            } catch (Exception e) {
                                // Any exception in the callback is logged and dropped, so one bad
                                // fix does not stop later broadcasts.
                                Log.e("UpdateDriverLocationReceiver", "Failed to update driver location", e);
                            }
                        }
                    }
            );
        }
    }
}
