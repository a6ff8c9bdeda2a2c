/*
 * Watches the device accelerometer and reports to one listener whenever the total acceleration,
 * less gravity, exceeds a threshold. newDetector returns a detector. startRepeating or startOnce
 * stores the listener and registers the shared sensorListener at UI rate. An event is sampled only
 * if more than intervalMillis has passed since the last report; it is then compared with threshold
 * and handed to dispatch. In once mode, dispatch clears the listener and calls stop after the
 * first report, so listening again needs a new start call.
 */
package com.lib.with.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AccelerationMonitor {

    private AccelerationMonitor() {

    }

    public static AccelerationDetector newDetector(Context context) {
        return new AccelerationDetector(context);
    }

    public static class AccelerationDetector {

        public interface OnAccelerationListener {
            void onAcceleration(double speed);
        }

        /**
         * Set by both start methods and cleared by dispatch in once mode. While it is null, events
         * still pass through onSensorChanged, but nothing is reported.
         */
        OnAccelerationListener listener;
        SensorManager sensorManager;
        /**
         * Wall-clock time of the last report. It starts at 0, so the first qualifying event passes
         * the interval check. It is updated only when a report fires, not on every sample.
         */
        long lastTriggerTime;
        boolean repeating;
        boolean debug = false;

        /**
         * Compared in m/s² after gravity is subtracted. Both this field and intervalMillis are
         * package-private with no setters, so only code in this package can change them.
         */
        float threshold = 10f;
        int intervalMillis = 2000;

        private AccelerationDetector(Context context) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        private void dispatch(double speed) {
            if(listener!=null) {
                listener.onAcceleration(speed);
                // Clearing the listener before stop turns any later call of dispatch into a no-op.
                if(!repeating) {
                    listener = null;
                    stop();
                }
            }
        }

        private SensorEventListener sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {

                if(event.sensor.getType()== Sensor.TYPE_ACCELEROMETER) {

                    long currentTime = System.currentTimeMillis();
                    // The comparison is strict: with intervalMillis 2000, an event exactly 2000 ms
                    // after the last report is ignored.
                    if((currentTime-lastTriggerTime)>intervalMillis) {

                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];

                        // Magnitude of the x, y and z components minus standard gravity. Example:
                        // x=15, y=12, z=0 gives sqrt(369) ≈ 19.209, minus 9.807 ≈ 9.403, which is below
                        // the default threshold of 10.
                        double acceleration = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2)) - SensorManager.GRAVITY_EARTH;

                        if (debug) {
                            Logger.error("Acceleration is " + NumberFormatter.of(acceleration).round(3));
                        }

                        if (acceleration > threshold) {
                            lastTriggerTime = currentTime;
                            // The listener gets the value from NumberFormatter's round(3), the
                            // same value the debug log below prints, not the raw double.
                            dispatch(NumberFormatter.of(acceleration).round(3));
                            if (debug) {
                                Logger.error("forCall ==> Acceleration is " + NumberFormatter.of(acceleration).round(3));
                            }
                        }

                    }
                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        public AccelerationDetector startRepeating(OnAccelerationListener listener) {
            this.listener = listener;
            this.repeating = true;
            // Both start methods register the same sensorListener instance, so stop removes it
            // whichever mode was used.
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);

            return this;
        }

        public AccelerationDetector startOnce(OnAccelerationListener listener) {
            this.listener = listener;
            this.repeating = false;
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);

            return this;
        }

        /**
         * Any exception from unregistering is printed and swallowed, so callers never see it.
         */
        public void stop() {
            try {
                if(sensorManager!=null) {
                    sensorManager.unregisterListener(sensorListener);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
