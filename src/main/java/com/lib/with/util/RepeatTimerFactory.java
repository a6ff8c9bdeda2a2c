/*
 * Runs a repeating callback on an Android Handler. After a 100 ms start delay it ticks every 1000
 * ms, counting up until total + 1 ticks, and then stops itself. start is private, so restart,
 * which resets count, and resume, which runs only while count < total, are the ways to run it.
 * stop and cancel both remove the pending tick and keep count.
 */
package com.lib.with.util;

import android.os.Handler;

public class RepeatTimerFactory {
	
	private RepeatTimerFactory(){}
	
	public static RepeatTimer create(int total){
		return new RepeatTimer(total);
	}
	
	public static class RepeatTimer{
		private TickRunnable tick;
		private TickListener listener;
		private Handler handler;
		private int total;
		private int interval;
		private int count;
		private RepeatTimer(int total){
			this.total = total;
			interval = 1000;
		}
		
		/**
		 * Calls stop first so that a second start never leaves two tick chains posted. new
		 * Handler() binds to the calling thread's Looper, so start must run on a thread that has
		 * one.
		 */
		private void start(){
			stop();
			tick = new TickRunnable();
			handler = new Handler();
			handler.postDelayed(tick, 100);
		}
		
		public RepeatTimer setListener(TickListener listener){
			this.listener = listener;
			return this;
		}
		
		public RepeatTimer stop(){
			if(handler != null){
				try {
					handler.removeCallbacks(tick);
					tick = null;
					handler = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return this;
		}
		
		public RepeatTimer cancel(){
			stop();
			return this;
		}
		
		public RepeatTimer resume(){
			if(count < total){
				start();
			}
			return this;
		}
		
		public RepeatTimer restart(){
			count = 0;
			start();
			return this;
		}
		
		public int getCount(){
			return count;
		}
		
		public RepeatTimer setTotal(int total){
			this.total = total;
			return this;
		}
		
		public class TickRunnable implements Runnable{

			@Override
			public void run() {
				// Each tick reports remain = total + 1 - count. For total 3 the ticks are
				// (1,3,false), (2,2,false), (3,1,false) and (4,0,true), so the last tick arrives
				// with remain 0 and complete true.
				count++;
				if(total+1 == count){
					stop();
					if(listener != null){
						listener.onTick(count, (total+1) - count, true);
					}
				}else{
					if(listener != null){
						listener.onTick(count, (total+1) - count, false);
					}
					// handler is null once stop has run, so calling stop from inside the listener
					// ends the chain.
					if(handler != null){
						handler.postDelayed(tick, interval);
					}
				}
			}
			
		}
		
		public interface TickListener{
			public void onTick(int count, int remain, boolean complete);
		}
	}
}
