/*
 * Decides from the accelerometer whether the device stays still over a fixed window. start
 * registers the sensor and starts a DelayTimers countdown of durationSeconds, which create sets to
 * 5; when it ends, the listener is unregistered and the mode is reported. The first reliable
 * reading is kept as a baseline and later readings are compared against it. Any single reading
 * outside the tolerance sets MODE_MOVING for the rest of the window.
 */
package com.lib.with.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class StillDetector {
    public static final int MODE_STILL = 0;
    public static final int MODE_MOVING = 1;
    public static final String TAG = "SensorStill";
    private StillDetector(){}
    public static Detector create(Context context){
        return new Detector(context, 5);
    }
    public static class Detector
    {
        private SensorManager sensorManager;
        private OnStillListener listener;
        /**
         * Mode starts as MODE_STILL and is changed only inside onSensorChanged.
         */
        private int mode = MODE_STILL;
        private float lastX,lastY,lastZ;
        private int durationSeconds;
        private Detector(Context context, int seconds){
            this.durationSeconds = seconds;
            sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        }
        private SensorEventListener sensorListener = new SensorEventListener(){
            @Override
            public void onSensorChanged(SensorEvent event) {
                if(event.accuracy!= SensorManager.SENSOR_STATUS_UNRELIABLE ) {
                    // Zero on all three axes marks that no baseline has been taken yet. Once set,
                    // the baseline is not updated, so every reading is measured against the first
                    // one.
                    if(lastX==0 &&  lastY==0&& lastZ==0){
                        lastX = event.values[0];
                        lastY = event.values[1];
                        lastZ = event.values[2];
                    }else{
                        // Z gets a wider band than X and Y: with a Z baseline of 9.8, readings
                        // strictly between 9.3 and 10.3 still count as still.
                        if( !isNear(lastX, event.values[0], 0.2)) mode = MODE_MOVING;
                        if( !isNear(lastY, event.values[1], 0.2)) mode = MODE_MOVING;
                        if( !isNear(lastZ, event.values[2], 0.5)) mode = MODE_MOVING;
                    }
                }
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int i) { }
        };
        /**
         * The interval is open, so a value exactly tolerance away is not near: known 2.0, other
         * 2.5 and tolerance 0.5 give false.
         */
        public boolean isNear(double known, double other, double tolerance) {
            return (other > known-tolerance) && (other < known+tolerance);
        }
        public void stop(){
            try{ if(sensorManager!=null){ sensorManager.unregisterListener(sensorListener); } }
            catch (Exception e){ e.printStackTrace(); }
        }
        public Detector start(StillDetector.Detector.OnStillListener listener){
            this.listener = listener;
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            DelayTimers.countSeconds(durationSeconds, 1).start(new DelayTimers.CountingTimer.CountListener() {
                @Override public void onTick(int count) { }
                @Override public void onFinished() {
                    stop();
                    if(Detector.this.listener!=null){
                        Detector.this.listener.onResult(mode);
                    }
                }
            });
            return this;
        }
        public static interface OnStillListener {
            void onResult(int result);
        }
    }
}
