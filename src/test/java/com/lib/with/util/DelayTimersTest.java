/*
 * Tests DelayTimers' one-shot delay and counting timer by advancing the clock of Robolectric's
 * main looper. Callbacks run only inside idleFor, so the timing can be checked to the millisecond.
 * fired and events gather callbacks across the steps, so each assertion checks the running total.
 */
package com.lib.with.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelayTimersTest {

    @Test
    public void delayFiresOnceAfterItsTimeAndCancelStopsIt() {
        final int[] fired = new int[1];
        DelayTimers.delayFractionalSeconds(1.5).start(() -> fired[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        // 1400 ms is still short of the 1.5 s delay, so nothing has run.
        assertEquals(0, fired[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // At 1600 ms the delay has passed and the action has run once.
        assertEquals(1, fired[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five more seconds add no call, so the delay does not repeat.
        assertEquals(1, fired[0]);

        // cancel is called on the object start returns, before the looper runs, so the count stays
        // at 1.
        DelayTimers.delaySeconds(1).start(() -> fired[0]++).cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, fired[0]);
    }

    @Test
    public void countTicksOneToTotalMinusOneThenFinishes() {
        final StringBuilder events = new StringBuilder();
        DelayTimers.countMillis(100, 4).start(new DelayTimers.CountingTimer.CountListener() {
            @Override
            public void onTick(int count) {
                events.append(count);
            }
            @Override
            public void onFinished() {
                events.append("F");
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // At 250 ms only the ticks due at 100 and 200 ms have come.
        assertEquals("12", events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With a total of 4 the ticks stop at 3 and onFinished follows, giving 123F.
        assertEquals("123F", events.toString());
    }
}
