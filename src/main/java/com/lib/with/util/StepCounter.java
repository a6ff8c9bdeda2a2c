/*
 * Reads the step-counter sensor once within a time limit. create registers a sensor listener on
 * API 19 and later, and starts a DelayTimers countdown of the given seconds; whichever finishes
 * first decides the result. The first step event stops the countdown, reports the sensor's value
 * and unregisters. If the countdown ends first, it unregisters and reports -1.
 */
package com.lib.with.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

@SuppressWarnings("MissingPermission")
public class StepCounter {
    public static final String TAG = "SensorStep";
    private StepCounter(){}
    public static Builder create(Context context, int seconds){
        return new Builder(context, seconds);
    }
    public static class Builder
    {
        public void unregister(){
            if(sensorManager!=null){
                sensorManager.unregisterListener(sensorListener);
            }
        }
        private OnStepListener listener;
        private int seconds;
        private SensorManager sensorManager;
        @SuppressLint("InlinedApi")
        private Builder(Context context, int seconds){
            this.seconds = seconds;
            // Below KitKat no sensor is registered, so the listener always receives -1 once the
            // countdown ends.
            if(DeviceInfo.get().sdkAtLeast(Build.VERSION_CODES.KITKAT)){
                sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
                Sensor stepCountSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                sensorManager.registerListener(sensorListener, stepCountSensor, SensorManager.SENSOR_DELAY_UI);
            }
            stepTimer = DelayTimers.countSeconds(this.seconds, 1).start(new DelayTimers.CountingTimer.CountListener() {
                @Override public void onTick(int count) { }
                @Override public void onFinished() {
                    unregister();
                    if(listener!=null){
                        listener.onStep(-1);
                    }
                }
            });
        }
        private DelayTimers.CountingTimer stepTimer;
        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * the constructor registers it.
         */
        private SensorEventListener sensorListener = new SensorEventListener(){
            @Override
            public void onSensorChanged(SensorEvent event) {
                if(event.sensor.getType()==Sensor.TYPE_STEP_COUNTER) {
                    handleStep(event);
                }
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int i) { }
            // If no listener has been set when the first reading arrives, the reading is dropped,
            // the countdown keeps running and the sensor is still unregistered.
            public void handleStep(SensorEvent event){
                if(listener!=null){
                    stepTimer.stop();
                    listener.onStep(event.values[0]);
                }
                unregister();
            }
        };
        public Builder setListener(OnStepListener listener){
            this.listener = listener;
            return this;
        }
        public static interface OnStepListener {
            void onStep(float count);
        }
    }
}
