/*
 * Requests and cancels activity recognition updates from Google Play services, and carries their
 * results. ActivityUtils creates an ActivityRequester. Its startUpdates and stopUpdates only set
 * the started flag and connect a GoogleApiClient. The onConnected callback then reads that flag
 * and either registers a PendingIntent that starts serviceClass every interval seconds, or removes
 * and cancels it. isRequested looks for that same PendingIntent without creating one.
 * ActivityResult is a serializable holder for a detected type code, per-type confidences and a
 * text label.
 */
package com.lib.with.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;

import java.io.Serializable;

public class ActivityUtils {
    /**
     * Type codes are stored in ActivityResult.type, and getTypeName maps each to the NAME_ string
     * with the same suffix.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_STILL = 1;
    public static final int TYPE_TILTING = 2;
    public static final int TYPE_ON_FOOT = 3;
    public static final int TYPE_WALKING = 4;
    public static final int TYPE_RUNNING = 5;
    public static final int TYPE_BICYCLE = 6;
    public static final int TYPE_VEHICLE = 7;

    public static final String NAME_UNKNOWN = "Unknown";
    public static final String NAME_STILL = "Still";
    public static final String NAME_TILTING = "Tilting";
    public static final String NAME_ON_FOOT = "OnFoot";
    public static final String NAME_WALKING = "Walking";
    public static final String NAME_RUNNING = "Running";
    public static final String NAME_BICYCLE = "Bicycle";
    public static final String NAME_VEHICLE = "Vehicle";

    private ActivityUtils() {}
    /**
     * Nothing is requested until startUpdates is called. The PendingIntent is built with
     * FLAG_CANCEL_CURRENT, and interval is read as seconds.
     */
    public static ActivityRequester createRequester(Context context, Class<?> serviceClass, int interval, int requestCode) {
        return new ActivityRequester(context, serviceClass, interval, requestCode);
    }
    /**
     * Uses FLAG_UPDATE_CURRENT, so a matching PendingIntent is kept and its extras are replaced.
     * createRequester uses FLAG_CANCEL_CURRENT instead.
     */
    public static ActivityRequester createRequesterUpdatingCurrent(Context context, Class<?> serviceClass, int interval, int requestCode) {
        return new ActivityRequester(context, serviceClass, interval, PendingIntent.FLAG_UPDATE_CURRENT, requestCode);
    }

    // 활동 인식 업데이트 요청을 다루는 클래스
    // Intent의 Action에 패키지명을 설정해 다른 앱의 요청과 구분한다.
    public static class ActivityRequester {
        private Context context;
        /**
         * Used as the Intent action, so the PendingIntent is identified by serviceClass, this
         * action and requestCode together.
         */
        private String packageName;
        private int requestCode;
        private Class<?> serviceClass;
        private int pendingIntentFlags;
        private GoogleApiClient apiClient;
        /**
         * Read inside onConnected, not when start or stop is called, so the last of those calls
         * made before the connection completes decides whether updates are added or removed.
         */
        private boolean started;

        private ActivityRequester(final Context context, final Class<?> serviceClass, final int interval, final int requestCode) {
            this(context, serviceClass, interval, PendingIntent.FLAG_CANCEL_CURRENT, requestCode);
        }
        private ActivityRequester(final Context context, final Class<?> serviceClass, final int interval, final int pendingIntentFlags, final int requestCode) {
            this.context = context;
            this.requestCode = requestCode;
            this.packageName = context.getPackageName();
            this.serviceClass = serviceClass;
            this.pendingIntentFlags = pendingIntentFlags;
            // The client is only built here; connect is called from startUpdates or stopUpdates.
            apiClient = new GoogleApiClient.Builder(context)
                .addApi(ActivityRecognition.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Logger.debug("UActRec onConnected", started);
                        if (started) {
                            // interval is in seconds, so 60 becomes 60000 ms. The product is an
                            // int, so intervals above 2147483 seconds overflow.
                            ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(apiClient, interval * 1000,
                                createPendingIntent(pendingIntentFlags));
                        } else {
                            // Builds a PendingIntent with the same service, action and
                            // requestCode, so it matches the one used when updates were requested.
                            PendingIntent intent = createPendingIntent(pendingIntentFlags);
                            ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(apiClient, intent);
                            // Cancelling the PendingIntent makes isRequested return false
                            // afterwards, because FLAG_NO_CREATE then finds nothing.
                            intent.cancel();
                        }
                    }
                    @Override
                    public void onConnectionSuspended(int i) {
                        // Only logged; the started flag is left as it is, and nothing here
                        // reconnects the client.
                        Logger.debug("UActRec onConnectionSuspended", i);
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // A failed connection is only logged, so a start or stop call made while
                        // disconnected takes no effect and reports nothing to the caller.
                        Logger.debug("UActRec ConnectionResult", connectionResult);
                    }
                })
                .build();
        }
        private PendingIntent createPendingIntent(int pendingIntentFlags) {
            // isRequested builds this same Intent. The action and component must stay identical in
            // both places, or the lookup will miss.
            Intent intent = new Intent(context, serviceClass);
            intent.setAction(packageName);
            return PendingIntent.getService(context, requestCode, intent, pendingIntentFlags);
        }

        /**
         * Records the wish and connects. Removal happens later in onConnected, so it is
         * asynchronous, unless the client is already connected, in which case it happens at once.
         */
        public ActivityRequester stopUpdates() {
            // Set before the connection check so that, if connect is needed, onConnected takes the
            // removal branch.
            started = false;
            if (apiClient.isConnected()) {
                PendingIntent intent = createPendingIntent(pendingIntentFlags);
                ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(apiClient, intent);
                intent.cancel();
            } else {
                apiClient.connect();
            }
            return this;
        }
        public ActivityRequester startUpdates() {
            // Set before connecting, because onConnected reads it to choose between adding and
            // removing updates.
            started = true;
            // A client that is already connected would not call onConnected again.
            if (apiClient.isConnected()) apiClient.disconnect();
            apiClient.connect();
            return this;
        }
        /**
         * Reports whether a matching PendingIntent exists on this device, not whether updates are
         * still delivered. FLAG_NO_CREATE returns null instead of creating one.
         */
        public boolean isRequested() {
            Intent intent = new Intent(context, serviceClass);
            intent.setAction(packageName);
            return PendingIntent.getService(context,requestCode, intent, PendingIntent.FLAG_NO_CREATE) != null;
        }
    }
    public static class ActivityResult implements Serializable {
        private static final long serialVersionUID = -454917711880532650L;

        /**
         * Defaults to TYPE_UNKNOWN, so a result whose type is never set is named Unknown.
         */
        private int type = TYPE_UNKNOWN;
        private int stillConfidence;
        private int tiltingConfidence;
        private int unknownConfidence;
        private int onFootConfidence;
        private int bicycleConfidence;
        private int vehicleConfidence;
        private int walkingConfidence;
        private int runningConfidence;
        private String label;

        public int getType() {
            return type;
        }
        /**
         * Maps the code by comparing it against each TYPE_ constant in turn: 5 gives Running,
         * while a value outside 0 to 7, such as 9, falls through to Unknown.
         */
        public String getTypeName() {
            if (type == TYPE_UNKNOWN) {
                return NAME_UNKNOWN;
            } else if (type == TYPE_STILL) {
                return NAME_STILL;
            } else if (type == TYPE_TILTING) {
                return NAME_TILTING;
            } else if (type == TYPE_ON_FOOT) {
                return NAME_ON_FOOT;
            } else if (type == TYPE_WALKING) {
                return NAME_WALKING;
            } else if (type == TYPE_RUNNING) {
                return NAME_RUNNING;
            } else if (type == TYPE_BICYCLE) {
                return NAME_BICYCLE;
            } else if (type == TYPE_VEHICLE) {
                return NAME_VEHICLE;
            }
            return NAME_UNKNOWN;
        }
        public int getVehicleConfidence() {
            return vehicleConfidence;
        }
        public int getWalkingConfidence() {
            return walkingConfidence;
        }
        public int getBicycleConfidence() {
            return bicycleConfidence;
        }
        public int getStillConfidence() {
            return stillConfidence;
        }
        public int getTiltingConfidence() {
            return tiltingConfidence;
        }
        public String getLabel() {
            return label;
        }
        public int getOnFootConfidence() {
            return onFootConfidence;
        }
        public int getUnknownConfidence() {
            return unknownConfidence;
        }
        public int getRunningConfidence() {
            return runningConfidence;
        }

        public void setType(int type) {
            this.type = type;
        }
        public void setVehicleConfidence(int vehicleConfidence) {
            this.vehicleConfidence = vehicleConfidence;
        }
        public void setWalkingConfidence(int walkingConfidence) {
            this.walkingConfidence = walkingConfidence;
        }
        public void setBicycleConfidence(int bicycleConfidence) {
            this.bicycleConfidence = bicycleConfidence;
        }
        public void setStillConfidence(int stillConfidence) {
            this.stillConfidence = stillConfidence;
        }
        public void setTiltingConfidence(int tiltingConfidence) {
            this.tiltingConfidence = tiltingConfidence;
        }
        /**
         * Both setLabel overloads write the same field, so the last call wins; this one formats
         * the millis through DateHelper.
         */
        public void setLabel(long millis) {
            label = DateHelper.fromMillis(millis).getText();
        }
        public void setOnFootConfidence(int onFootConfidence) {
            this.onFootConfidence = onFootConfidence;
        }
        public void setUnknownConfidence(int unknownConfidence) {
            this.unknownConfidence = unknownConfidence;
        }
        public void setLabel(String label) {
            this.label = label;
        }
        public void setRunningConfidence(int runningConfidence) {
            this.runningConfidence = runningConfidence;
        }
    }
}
