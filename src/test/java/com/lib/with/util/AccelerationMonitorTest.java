package com.lib.with.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccelerationMonitorTest {
    private final int[] calls = new int[1];

    private final SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

    /** Shakes three times: x=30 is well above gravity plus the threshold, x=15 is not. */
    private int shakes(boolean repeat) {
        ShadowSensorManager shadow = shadowOf(manager);
        if (manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        calls[0] = 0;
        AccelerationMonitor.AccelerationDetector.OnAccelerationListener listener = speed -> calls[0]++;
        AccelerationMonitor.AccelerationDetector detector = AccelerationMonitor.newDetector(RuntimeEnvironment.getApplication());
        // The 2 s debounce reads the wall clock, which the test does not drive: switch it off.
        detector.intervalMillis = -1;
        if (repeat) detector.startRepeating(listener);
        else detector.startOnce(listener);
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (float x : new float[] {15f, 30f, 30f}) {
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, 0f, 0f}).build());
        }
        detector.stop();
        return calls[0];
    }

    @Test
    public void onceFiresOnceAndRepeatingKeepsFiring() {
        assertEquals(1, shakes(false));
        assertEquals(2, shakes(true));
    }
}
