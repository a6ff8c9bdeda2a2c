/*
 * Reads a single air-pressure value. The PressureMonitor constructor registers for the default
 * pressure sensor and starts a seconds-based timer from DelayTimers in the same step, so
 * setListener should follow create immediately. The first pressure event stops the timer, passes
 * event.values[0] to the listener and unregisters; if the timer finishes first, the sensor is
 * unregistered and -1 is reported instead. stop only unregisters the sensor and leaves the timer
 * running.
 */
package com.lib.with.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Provides helpers for reading the pressure sensor.
 */
public class PressureSensorHelper {
    public static final String TAG = "SensorPressure";

    private PressureSensorHelper() {}

    public static PressureMonitor create(Context context, int timeout) {
        return new PressureMonitor(context, timeout);
    }

    public static class PressureMonitor {
        private DelayTimers.CountingTimer sampler;
        private PressureListener listener;
        private SensorManager sensorManager;
        /**
         * Holds the timeout in seconds given to create, used as the timer length below.
         */
        private int sensorType;

        private SensorEventListener sensorListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                // Events from any other sensor type are ignored; only TYPE_PRESSURE readings end
                // the wait.
                if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                    handlePressure(event);
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {}

            public void handlePressure(SensorEvent event) {
                // With no listener set yet the reading is dropped, the timer keeps running and the
                // sensor is still unregistered, so the timer's finish later reports -1 if a
                // listener exists by then.
                if (listener != null) {
                    sampler.stop();
                    listener.onPressureChanged(event.values[0]);
                }
                stop();
            }
        };

        private PressureMonitor(Context context, int timeout) {
            sensorType = timeout;
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_UI);

            // onTick does nothing; only onFinished matters, as the timeout path.
            sampler = DelayTimers.countSeconds(this.sensorType, 1).start(new DelayTimers.CountingTimer.CountListener() {
                @Override
                public void onTick(int tickCount) {

                }
                @Override
                public void onFinished() {
                    // Unregisters before reporting so no late reading can follow the -1.
                    stop();
                    if (listener != null) {
                        listener.onPressureChanged(-1);
                    }
                }
            });
        }

        public void stop() {
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener);
            }
        }

        public PressureMonitor setListener(PressureListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Receives the first pressure reading, or -1 when the timer finished before any reading arrived.
         */
        public interface PressureListener {
            void onPressureChanged(float hectopascal);
        }
    }
}
