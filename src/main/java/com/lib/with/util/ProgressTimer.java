/*
 * Counts down on the thread that calls start and reports each tick, with the seconds and percent
 * remaining, through a TickListener. A Timer splits the duration into ticks of interval seconds
 * and posts a Ticker to a Handler. Each run advances the count, reports it and reposts itself
 * until the last tick, where it stops and reports finished. pause drops the pending callback but
 * keeps the count, and resume posts again from there.
 */
package com.lib.with.util;

import android.os.Handler;

@SuppressWarnings("unused")
public class ProgressTimer {
    private ProgressTimer(){}
    public static Timer create(int seconds, double interval){
        return new Timer(seconds, interval);
    }
    public static class Timer
    {
        private TickListener listener;
        private int totalTicks;
        private int tickCount;
        private int delayMillis;
        private double interval;
        private Timer(int timeoutSeconds, double interval)  {
            // 10 seconds with interval 0.5 gives 10 * 2 = 20 ticks of 500 ms. The reciprocal is
            // truncated, so interval 0.3 gives 3 ticks per second of 300 ms each.
            this.totalTicks = timeoutSeconds * (int)(1.0 / interval);
            this.interval = interval;
            delayMillis = (int)(interval*1e3);
        }
        private Handler handler;
        private Ticker ticker;
        public class Ticker implements Runnable{
            @Override
            public void run() {
                tickCount++;
                double remainSeconds = NumberFormatter.of((totalTicks-tickCount) * interval).round(1);
                double percent = NumberFormatter.of(100*(totalTicks - tickCount) / (double)totalTicks).round(1);
                if(totalTicks==tickCount){
                    stop();
                    if(listener!=null){
                        listener.onTick(tickCount, remainSeconds, percent, true);
                    }
                }else{
                    if(listener!=null){
                        listener.onTick(tickCount, remainSeconds, percent, false);
                    }
                    // handler is null if the listener called stop or pause during onTick, and that
                    // is what prevents the repost.
                    if(handler!=null){
                        handler.postDelayed(ticker, delayMillis);
                    }
                }
            }
        }
        private void startTicking(){
            // Removing any pending Ticker first keeps two Tickers from running at once after
            // repeated start or resume calls.
            stop();
            ticker = new Ticker();
            handler = new Handler();
            handler.postDelayed(ticker, 100);
        }
        public Timer stop(){
            if(handler!=null){
                try{
                    handler.removeCallbacks(ticker);
                    ticker = null;
                    handler = null;
                }catch(Exception e){ e.printStackTrace(); }
            }
            return this;
        }
        public Timer pause(){
            stop();
            return this;
        }
        public Timer resume(){
            if(tickCount < totalTicks){
                startTicking();
            }
            return this;
        }
        public Timer start(TickListener listener){
            this.listener = listener;
            // Starts at -1 so that the first run, posted after 100 ms, reports count 0 with the
            // full time remaining and percent 100.
            tickCount = -1;
            startTicking();
            return this;
        }
        public interface TickListener {
            void onTick(int count, double remainSeconds, double percent, boolean finished);
        }
        public int getTickCount(){
            return tickCount;
        }
    }
}
