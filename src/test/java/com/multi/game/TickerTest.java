package com.multi.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.base.cont.DatabaseManager;
import com.multi.alpha.ScenePhase;
import com.multi.job.Situation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TickerTest {

    @Test
    public void jobsCountOnTheTickerAndAClearedJobHandsOver() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        DatabaseManager.getInstance(context).refreshIfNeeded();
        GameSessionFactory.GameSession session = GameSessionFactory.create(context);
        // stage 1 starts with the seat belt and queues the ambulance, the bored mom and the bird
        session.createView();
        JobManager.JobSession jobs = session.getMissionFlow().getSecondBoard();
        assertTrue(jobs.isType(Situation.StartBelt));

        session.beginMission();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1050));
        // ten ticks of 0.1 s: the belt (cost 0.5) is scheduled on tick 1 and fires on tick 6
        assertEquals(1, jobs.getRewardJobs().count);
        assertTrue(session.isState(ScenePhase.MissionNext));
        // tick 10: toggle2 flipped five times, toggle5 twice
        assertTrue(session.getTicker().isToggle2());
        assertFalse(session.getTicker().isToggle5());

        // the belt is the right answer: its message shows for 2 s, then the next job begins
        jobs.getRewardJobs().restart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(jobs.isType(Situation.StartBelt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(jobs.isType(Situation.RoadAmbulance));

        // nobody gives way: 21 updates at 0.5 pass 10.0 and the drive fails, stopping the ticker
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(session.isState(ScenePhase.EndFail));
        int count = jobs.getDataJobs().count;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(count, jobs.getDataJobs().count);
    }
}
