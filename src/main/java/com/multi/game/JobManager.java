/*
 * Builds per-Context sessions that own a set of mission objects and track which one is current.
 * JobManager.getSession hands out a new JobSession each time it is called. load must run first: it
 * refills the mission list from the job factories, keeps a typed field for each, turns a code
 * string into integers, starts the missions whose codes fall in 1..19 and queues the others. After
 * that, type holds the current code, advance pulls the next queued mission and falls back to the
 * Car code when the queue is empty, and the getters expose the stored handlers and the live lists.
 */
package com.multi.game;

import android.content.Context;

import com.comm.game.ItemCatalog;
import com.lib.with.ctil.IntList;
import com.multi.job.AmbulanceJobs;
import com.multi.job.BirdShitJobs;
import com.multi.job.BlowoutJobs;
import com.multi.job.FogJobs;
import com.multi.job.GasLackJobs;
import com.multi.job.Mission;
import com.multi.job.MissionFactory;
import com.multi.job.MomBoringJobs;
import com.multi.job.MomChairJobs;
import com.multi.job.MomHungerJobs;
import com.multi.job.NightJobs;
import com.multi.job.RainJobs;
import com.multi.job.SchoolZoneJobFactory;
import com.multi.job.SignJobFactory;
import com.multi.job.Situation;
import com.multi.job.SleepJobs;
import com.multi.job.SnowJobFactory;
import com.multi.job.SpeedBumpJobFactory;
import com.multi.job.SpeedLimitJobFactory;
import com.multi.job.StartBeltJobFactory;
import com.multi.job.StartBreakJobFactory;
import com.multi.job.SuddenCatJobFactory;
import com.multi.job.TollGateJobFactory;
import com.multi.job.TrafficGamJobFactory;
import com.multi.job.TrafficJobs;
import com.multi.job.TunnelJobFactory;

import java.util.ArrayList;

/**
 * The JobManager instance itself holds no data; it exists only to create sessions, and it is made
 * on the first getSession call.
 */
public class JobManager {
    private static JobManager instance;

    /**
     * As a non-static inner class, each session keeps a reference to the JobManager that created
     * it. No two sessions share any of these fields.
     */
    public class JobSession {
        /**
         * Every handler field stays null until load runs, and each later load replaces it. Getter
         * names do not follow the field names; for example, getNetworkJobs returns shopJobHandler.
         */
        TrafficJobs.TrafficJob bundleJobHandler;
        MomChairJobs.MomChairJob cacheJobHandler;
        StartBeltJobFactory.StartBeltJob pageJobHandler;
        StartBreakJobFactory.StartBreakJob mediaJobHandler;
        SignJobFactory.SignJob streamJobHandler;
        AmbulanceJobs.AmbulanceJob dataJobHandler;
        BirdShitJobs.BirdShitJob syncJobHandler;
        RainJobs.RainJob networkJobHandler;
        SnowJobFactory.SnowJob storageJobHandler;
        TunnelJobFactory.TunnelJob rankJobHandler;
        NightJobs.NightJob scoreJobHandler;
        SpeedLimitJobFactory.SpeedLimitJob timerJobHandler;
        SpeedBumpJobFactory.SpeedBumpJob levelJobHandler;
        SchoolZoneJobFactory.SchoolZoneJob rewardJobHandler;
        SuddenCatJobFactory.SuddenCatJob inputJobHandler;
        FogJobs.FogJob audioJobHandler;
        TrafficGamJobFactory.TrafficGamJob shopJobHandler;
        TollGateJobFactory.TollGateJob eventJobHandler;
        GasLackJobs.GasLackJob taskJobHandler;
        BlowoutJobs.BlowoutJob unitJobHandler;
        MomBoringJobs.MomBoringJob effectJobHandler;
        MomHungerJobs.MomHungerJob aiJobHandler;
        SleepJobs.SleepJob fileJobHandler;
        MissionFactory.CarMission configJobHandler;

        Context context;
        /**
         * The value -1 means no mission has been chosen yet. load resets type to -1 and then
         * checks for it to decide whether a default mission must begin.
         */
        int type = -1;
        /**
         * Only addListener appends here, and load does not clear it, so listeners survive reloads.
         */
        ArrayList<ItemCatalog.CarItem> listeners = new ArrayList();
        /**
         * jobs holds every mission that load created. queuedJobs holds the missions that are
         * waiting for advance, front first.
         */
        ArrayList<Mission> jobs = new ArrayList();
        ArrayList<Mission> queuedJobs = new ArrayList();

        private JobSession(Context context) {
            this.context = context;
        }

        /**
         * Scans in insertion order and returns the first mission whose code matches, or null if
         * none does. With duplicate codes, the mission added earlier in load wins.
         */
        private Mission findJob(int i) {
            for (int i2 = 0; i2 < this.jobs.size(); i2++) {
                if (this.jobs.get(i2).getCode() == i) {
                    return this.jobs.get(i2);
                }
            }
            return null;
        }

        /**
         * Returns its argument so load can append a mission and cast it into its typed field in
         * one expression.
         */
        private Mission addJob(Mission job) {
            this.jobs.add(job);
            return job;
        }

        public TrafficGamJobFactory.TrafficGamJob getNetworkJobs() {
            return this.shopJobHandler;
        }

        public TunnelJobFactory.TunnelJob getRankJobs() {
            return this.rankJobHandler;
        }

        public ArrayList<Mission> getQueuedJobs() {
            return this.queuedJobs;
        }

        public StartBeltJobFactory.StartBeltJob getRewardJobs() {
            return this.pageJobHandler;
        }

        public StartBreakJobFactory.StartBreakJob getAiJobs() {
            return this.mediaJobHandler;
        }

        /**
         * Gives the same result as looking up type in jobs. It returns null before load, while
         * type is still -1, or when no mission carries the current code.
         */
        public Mission getCurrentJob() {
            for (int i = 0; i < this.jobs.size(); i++) {
                if (this.jobs.get(i).getCode() == this.type) {
                    return this.jobs.get(i);
                }
            }
            return null;
        }

        public boolean isType(Situation situation) {
            return this.type == situation.getCode();
        }

        /**
         * Returns true only when nothing is queued and the current code is either Car or RoadSign.
         * Any queued mission makes it false.
         */
        public boolean hasPendingJob() {
            return this.queuedJobs.size() == 0 && (isType(Situation.Car) || isType(Situation.RoadSign));
        }

        public JobSession setType(int i) {
            this.type = i;
            return this;
        }

        public JobSession setCar() {
            this.type = Situation.Car.getCode();
            return this;
        }

        public JobSession setNone() {
            this.type = Situation.None.getCode();
            return this;
        }

        /**
         * With a queue holding A and B, the first call sets type to what A.begin() returns and
         * leaves only B. The second call does the same for B, and the third sets type to the Car
         * code.
         */
        public JobSession advance() {
            if (this.queuedJobs.size() > 0) {
                // begin runs before the removal, so if begin throws, the mission stays at the head
                // of the queue.
                this.type = this.queuedJobs.get(0).begin();
                this.queuedJobs.remove(0);
            } else {
                this.type = Situation.Car.getCode();
            }
            return this;
        }

        public void addListener(ItemCatalog.CarItem carItem) {
            this.listeners.add(carItem);
        }

        /**
         * Fully resets the mission state, apart from listeners, before rebuilding it. Because each
         * factory is asked again, callers should re-read any handler they cached from an earlier
         * load.
         */
        public JobSession load(String code) {
            this.jobs.clear();
            this.queuedJobs.clear();
            this.type = -1;
            this.bundleJobHandler = (TrafficJobs.TrafficJob) addJob(TrafficJobs.getInstance(this.context));
            this.configJobHandler = (MissionFactory.CarMission) addJob(MissionFactory.getMission(this.context));
            this.cacheJobHandler = (MomChairJobs.MomChairJob) addJob(MomChairJobs.getInstance(this.context));
            this.pageJobHandler = (StartBeltJobFactory.StartBeltJob) addJob(StartBeltJobFactory.obtain(this.context));
            this.mediaJobHandler = (StartBreakJobFactory.StartBreakJob) addJob(StartBreakJobFactory.obtain(this.context));
            this.streamJobHandler = (SignJobFactory.SignJob) addJob(SignJobFactory.obtain(this.context));
            this.dataJobHandler = (AmbulanceJobs.AmbulanceJob) addJob(AmbulanceJobs.getInstance(this.context));
            this.syncJobHandler = (BirdShitJobs.BirdShitJob) addJob(BirdShitJobs.getInstance(this.context));
            this.networkJobHandler = (RainJobs.RainJob) addJob(RainJobs.getInstance(this.context));
            this.storageJobHandler = (SnowJobFactory.SnowJob) addJob(SnowJobFactory.obtain(this.context));
            this.rankJobHandler = (TunnelJobFactory.TunnelJob) addJob(TunnelJobFactory.obtain(this.context));
            this.scoreJobHandler = (NightJobs.NightJob) addJob(NightJobs.getInstance(this.context));
            this.timerJobHandler = (SpeedLimitJobFactory.SpeedLimitJob) addJob(SpeedLimitJobFactory.obtain(this.context));
            this.levelJobHandler = (SpeedBumpJobFactory.SpeedBumpJob) addJob(SpeedBumpJobFactory.obtain(this.context));
            this.rewardJobHandler = (SchoolZoneJobFactory.SchoolZoneJob) addJob(SchoolZoneJobFactory.obtain(this.context));
            this.inputJobHandler = (SuddenCatJobFactory.SuddenCatJob) addJob(SuddenCatJobFactory.obtain(this.context));
            this.audioJobHandler = (FogJobs.FogJob) addJob(FogJobs.getInstance(this.context));
            this.shopJobHandler = (TrafficGamJobFactory.TrafficGamJob) addJob(TrafficGamJobFactory.obtain(this.context));
            this.eventJobHandler = (TollGateJobFactory.TollGateJob) addJob(TollGateJobFactory.obtain(this.context));
            this.taskJobHandler = (GasLackJobs.GasLackJob) addJob(GasLackJobs.getInstance(this.context));
            this.unitJobHandler = (BlowoutJobs.BlowoutJob) addJob(BlowoutJobs.getInstance(this.context));
            this.effectJobHandler = (MomBoringJobs.MomBoringJob) addJob(MomBoringJobs.getInstance(this.context));
            this.aiJobHandler = (MomHungerJobs.MomHungerJob) addJob(MomHungerJobs.getInstance(this.context));
            this.fileJobHandler = (SleepJobs.SleepJob) addJob(SleepJobs.getInstance(this.context));
            // The code string is turned into integer values by IntList, and this loop handles them
            // in the order they come back.
            ArrayList<Integer> intList = IntList.of(code).getValues();
            // codes 1..19 select the current job, all others are queued
            for (int i = 0; i < intList.size(); i++) {
                // Values 0 and below, and 20 and above, are queued; values 1 through 19 begin at
                // once. For the values 3, 25, 7: mission 3 begins and sets type, 25 is queued, and
                // then mission 7 begins and overwrites type, so both in-range missions have begin
                // called. If no mission has the code, findJob returns null: out of range, null is
                // queued, and in range, calling begin throws a NullPointerException.
                if (intList.get(i).intValue() <= 0 || intList.get(i).intValue() >= 20) {
                    this.queuedJobs.add(findJob(intList.get(i).intValue()));
                } else {
                    this.type = findJob(intList.get(i).intValue()).begin();
                }
            }
            // No in-range value was given, so the CarMission from MissionFactory begins and
            // supplies the starting type.
            if (this.type == -1) {
                this.type = this.configJobHandler.begin();
            }
            return this;
        }

        /**
         * This returns the session's own list, so changes a caller makes here are seen by the
         * session.
         */
        public ArrayList<ItemCatalog.CarItem> getListeners() {
            return this.listeners;
        }

        public MissionFactory.CarMission getSettings() {
            return this.configJobHandler;
        }

        public BlowoutJobs.BlowoutJob getUnitJobs() {
            return this.unitJobHandler;
        }

        public GasLackJobs.GasLackJob getTaskJobs() {
            return this.taskJobHandler;
        }

        public int getType() {
            return this.type;
        }

        public SleepJobs.SleepJob getFileJobs() {
            return this.fileJobHandler;
        }

        /**
         * This returns the live list that findJob and getCurrentJob search, so adding or removing
         * entries changes their results.
         */
        public ArrayList<Mission> getJobs() {
            return this.jobs;
        }

        public MomBoringJobs.MomBoringJob getEffectJobs() {
            return this.effectJobHandler;
        }

        public MomChairJobs.MomChairJob getConfigJobs() {
            return this.cacheJobHandler;
        }

        public MomHungerJobs.MomHungerJob getMediaJobs() {
            return this.aiJobHandler;
        }

        public AmbulanceJobs.AmbulanceJob getDataJobs() {
            return this.dataJobHandler;
        }

        public BirdShitJobs.BirdShitJob getSyncJobs() {
            return this.syncJobHandler;
        }

        public FogJobs.FogJob getAudioJobs() {
            return this.audioJobHandler;
        }

        public TrafficJobs.TrafficJob getBundleJobs() {
            return this.bundleJobHandler;
        }

        public NightJobs.NightJob getScoreJobs() {
            return this.scoreJobHandler;
        }

        /**
         * Returns the RainJob kept in networkJobHandler. The SnowJob is returned by
         * getStorageJobs2.
         */
        public RainJobs.RainJob getStorageJobs() {
            return this.networkJobHandler;
        }

        public SchoolZoneJobFactory.SchoolZoneJob getTimerJobs() {
            return this.rewardJobHandler;
        }

        public SignJobFactory.SignJob getStreamJobs() {
            return this.streamJobHandler;
        }

        public SnowJobFactory.SnowJob getStorageJobs2() {
            return this.storageJobHandler;
        }

        public SpeedBumpJobFactory.SpeedBumpJob getLevelJobs() {
            return this.levelJobHandler;
        }

        public SpeedLimitJobFactory.SpeedLimitJob getInputJobs() {
            return this.timerJobHandler;
        }

        public SuddenCatJobFactory.SuddenCatJob getPageJobs() {
            return this.inputJobHandler;
        }

        public TollGateJobFactory.TollGateJob getEventJobs() {
            return this.eventJobHandler;
        }
    }

    private JobManager() {
    }

    private JobSession createSession(Context context) {
        return new JobSession(context);
    }

    /**
     * Each call builds a new, empty session whose jobs list stays empty until load is called on
     * it.
     */
    public static JobSession getSession(Context context) {
        if (instance == null) {
            instance = new JobManager();
        }
        return instance.createSession(context);
    }
}
