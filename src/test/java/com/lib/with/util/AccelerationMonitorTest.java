/*
 * Drives AccelerationMonitor's detector with fake accelerometer events from Robolectric's
 * ShadowSensorManager and counts how often its listener fires. The helper shakes builds a fresh
 * detector for each call and switches off its time debounce. It then feeds the readings in order
 * and stops the detector before returning the count. Each assertion therefore sees only the
 * listener calls caused by its own readings.
 */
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
    /**
     * A one-element array lets the listener lambda increment it; shakes resets it to zero on every
     * call because the array is shared.
     */
    private final int[] calls = new int[1];

    private final SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

    /** Sends the readings (x, y, z) to a new detector and counts its calls. */
    private int shakes(boolean repeat, float[]... readings) {
        ShadowSensorManager shadow = shadowOf(manager);
        // Add an accelerometer only when none exists, so a second call in the same test reuses the
        // one added by the first.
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
        for (float[] values : readings) {
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
        }
        // The detector is stopped after its own readings, before the count is read.
        detector.stop();
        return calls[0];
    }

    @Test
    public void onceFiresOnceAndRepeatingKeepsFiring() {
        // x=30 is well above gravity plus the threshold, x=15 is not
        float[][] readings = {{15f, 0f, 0f}, {30f, 0f, 0f}, {30f, 0f, 0f}};
        // Once mode: 15 stays below the threshold, the first 30 fires and the second 30 is
        // ignored, giving 1.
        assertEquals(1, shakes(false, readings));
        // Repeating mode: both 30 readings fire, giving 2, while 15 still does not.
        assertEquals(2, shakes(true, readings));
    }

    @Test
    public void aPhoneLyingFlatFiresWhenShakenSideways() {
        // gravity is on z; the sideways shake alone is above the threshold
        assertEquals(1, shakes(false, new float[] {15f, 12f, SensorManager.GRAVITY_EARTH}));
        // Gravity alone, with no sideways motion, must not fire.
        assertEquals(0, shakes(false, new float[] {0f, 0f, SensorManager.GRAVITY_EARTH}));
    }
}
