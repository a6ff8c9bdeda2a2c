/*
 * Runs a time-boxed stream of fused location updates through Google Play services. A
 * LocationUpdater builds a LocationRequest from the chosen priority and interval, plus a
 * GoogleApiClient wired to its callbacks. start stores the caller's callback, calls into the
 * client and starts a delay timer whose finish calls stop. When the client connects, onConnected
 * registers locationListener, which forwards each Location to the stored callback if one is set.
 */
package com.lib.with.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Requests periodic location updates using the Google Location Services client
 */
public class LocationRequests {
	
	
	public static class LocationUpdater {
		public interface OnLocationCallback {
			void onLocationChanged(Location location);
		}

        private GoogleApiClient apiClient;
        private DelayTimers.DelayedTask scheduler;
        private LocationRequest request;
        private int interval;
        private OnLocationCallback listener;

        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle arg0) {
                // Updates are registered only once the connection exists, using the request and
                // listener fields built in the constructor.
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request,
                        locationListener);
            }

            @Override
            public void onConnectionSuspended(int arg0) {
            }
        };

        private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
            }
        };

        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Guarded because start may be given a null callback; in that case updates arrive
                // but no one is notified.
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        };

        private LocationUpdater(Context context, int accuracy, int inInterval){
            interval = inInterval;

            request = LocationRequest.create();
            request.L5(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            request.L5(accuracy);
            request.K5(3);
            // The interval is scaled by 1000 before it is passed on; for example, 10 becomes
            // 10000.
            request.F5(inInterval * 1000);

            apiClient = new GoogleApiClient.Builder(context).a(
                    LocationServices.API).addConnectionCallbacks(connectionCallbacks)
                    .addOnConnectionFailedListener(connectionFailedListener).build();
        }

		public void stop(){
			try {
				if (apiClient != null) {
					apiClient.i();
				}
				if (scheduler != null) {
					scheduler.cancel();
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		
		/**
		 * Returns this so that creation and start can be chained, as in newBalancedUpdates(ctx,
		 * 10).start(cb).
		 */
		public LocationUpdater start(OnLocationCallback inAsyncListener) {
			listener = inAsyncListener;
			
			apiClient.g();
			
			scheduler = DelayTimers.delaySeconds(interval).start(new DelayTimers.DelayedTask.DelayListener() {
				@Override
				public void onFinished() {
					// When the timer finishes, both the client and the timer are stopped, so
					// updates last for a single timer run.
					stop();
					scheduler.cancel();
				}
			});
			return this;
		}
	}
	
	/**
	 * The two factories differ only in the priority they pass to the constructor.
	 */
	public static LocationUpdater newHighAccuracyUpdates(Context context, int interval) {
		return new LocationUpdater(context, LocationRequest.PRIORITY_HIGH_ACCURACY, interval);
	}
	
	public static LocationUpdater newBalancedUpdates(Context context, int interval) {
		return new LocationUpdater(context, LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, interval);
	}

	private LocationRequests(){}
}
