/*
 * Builds and at once starts chained Motion step sequences on a view builder, and each method
 * reports the end of its chain through a ShakeListener. Every animation method stores its listener
 * in the shared listener field before building the chain. So if one Builder is reused for
 * overlapping animations, every later end code goes to the most recently passed listener. Step
 * lengths come either from the method's timing arguments or from fixed constants. Each method
 * returns the same Builder so calls can be chained, and only bobOnce reports 1, while every other
 * method reports 0.
 */
package com.comm.anim;

import android.content.Context;

import com.lib.fram.anim.Motion;
import com.lib.with.vtil.ViewBuilders;

/**
 * Chained {@link Motion} animations for pulses, shakes and settling effects on views
 * built by {@link ViewBuilders}.
 */
public class ShakeAnimations {
	private ShakeAnimations() {}

	public static Builder create(Context context) {
		return new Builder(context);
	}

	public static class Builder {
		private Context context;
		/**
		 * Overwritten by each animation method; notifyListener reads it when a chain ends, not
		 * when the chain was built.
		 */
		private ShakeListener listener;

		private Builder(Context context) {
			this.context = context;
		}

		/**
		 * A null listener is allowed and simply receives nothing.
		 */
		private void notifyListener(int result) {
			if (listener != null) {
				listener.onEvent(result);
			}
		}

		public Builder bobOnce(ViewBuilders.ViewBuilder root, ShakeListener listener) {
			this.listener = listener;
			// Uses the alternate target factory, as spinTwist and spinSettle do, and hooks its end
			// with onEndAt index 1 rather than onEnd.
			Motion.forTargetAlt(context, root).bounceTo(0.3, 100, 0, 100, 30).onEndAt(1, new Motion.Steps.EndListener() {
				@Override
				public void onDone() {
					notifyListener(1);
				}
			});
			return this;
		}

		public Builder slideInFromSide(ViewBuilders.ViewBuilder root, double dur, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, root)
					.setLooping(true)
					.pulseTo(dur, 0, 0)
					.pulseTo(dur, 0, 100)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * With time 0.1 the steps last 0.2, then there is a 0.3 pause, then 2.0 for the bounce;
		 * speedF goes only to setSpeed.
		 */
		public Builder pulseWave(ViewBuilders.ViewBuilder target, double time, double speedF, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, target)
					.setSpeed(speedF)
					.pulseTo(time * 2, 0, 100)
					.pause(time * 3)
					.bounceTo(time * 20, 100, 30, 100, 100)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * With duration 1.0 the chain runs 1.0, 1.0 and then three 0.2 steps, whose values go 100
		 * to 80, 80 to 90 and 90 to 80, each starting where the previous one ended.
		 */
		public Builder stepRise(ViewBuilders.ViewBuilder mainView, double duration, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, mainView)
					.setLooping(true)
					.pulseTo(duration, 0, 0)
					.pulseTo(duration, 0, 100)
					.pulseTo(duration * 0.2, 100, 80)
					.pulseTo(duration * 0.2, 80, 90)
					.pulseTo(duration * 0.2, 90, 80)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * Steps take 2d, d and a 3d pause, so duration 0.5 gives 1.0, 0.5 and 1.5; the chain is
		 * set to loop.
		 */
		public Builder ripple(ViewBuilders.ViewBuilder mainView, double duration, double speedFactor, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, mainView)
					.setSpeed(speedFactor)
					.setLooping(true)
					.pulseTo(2.0 * duration, 0, 100)
					.pulseTo(duration, 110, 100)
					.pause(3.0 * duration)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * Duration 1.0 gives steps of 1.0, 0.6 and 0.5, and the end listener is attached at
		 * onEndAt index 2.
		 */
		public Builder dipAndLift(ViewBuilders.ViewBuilder target, double duration, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, target)
					.pulseTo(duration, 100, 100)
					.pulseTo(duration * 0.6, 100, 0)
					.pulseTo(duration / 2, 0, 0)
					.onEndAt(2, new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * The chain's only step is a 0.001 pause, with its end registered at onEndAt index 0.
		 */
		public Builder settleDown(ViewBuilders.ViewBuilder target, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, target)
					.pause(0.001)
					.onEndAt(0, new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * flex sets both steps, 2 * flex and then flex, so 0.1 gives 0.2 and 0.1; the values go
		 * 100 to 110 and back to 100.
		 */
		public Builder flutter(ViewBuilders.ViewBuilder target, double flex, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, target)
					.pulseTo(flex * 2, 100, 110)
					.pulseTo(flex, 110, 100)
					.pause(0.0)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * The four fixed steps total 0.34 and chain 100, 120, 105, 110 and 100, each starting
		 * where the last ended, before the pauseDuration pause.
		 */
		public Builder zigzag(ViewBuilders.ViewBuilder target, double pauseDuration, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, target).pulseTo(0.10, 100, 120)
					.pulseTo(0.09, 120, 105)
					.pulseTo(0.08, 105, 110)
					.pulseTo(0.07, 110, 100)
					.pause(pauseDuration)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * Same shape as flutter but with a peak of 120; phase 0.15 gives steps of 0.3 and 0.15.
		 */
		public Builder doubleBeat(ViewBuilders.ViewBuilder target, double phase, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, target)
					.pulseTo(phase * 2, 100, 120)
					.pulseTo(phase, 120, 100)
					.pause(0.0)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * A single bounce lasting the full duration, followed by a zero-length pause.
		 */
		public Builder sidewaysShake(ViewBuilders.ViewBuilder base, double duration, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, base)
					.bounceTo(duration, 0, 100, 30, 100)
					.pause(0.0)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * Fixed steps of 2.0, 0.4 and 0.1 come before the delay pause, so delay 0.5 gives 3.0 in
		 * all.
		 */
		public Builder decayingShake(ViewBuilders.ViewBuilder root, double delay, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, root)
					.pulseTo(2.0, 50, 50)
					.pulseTo(0.4, 50, 100)
					.pulseTo(0.1, 110, 100)
					.pause(delay)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * Fixed 0.2 and 0.1 steps come before the delay pause, so delay 0 leaves 0.3.
		 */
		public Builder softShake(ViewBuilders.ViewBuilder target, double delay, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, target)
					.pulseTo(0.2, 50, 100)
					.pulseTo(0.1, 110, 100)
					.pause(delay)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * One step from 90 to 100 over duration, with no pause after it.
		 */
		public Builder nudgeOnce(ViewBuilders.ViewBuilder view, double duration, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, view)
					.pulseTo(duration, 90, 100)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * A 0.0001 wobble step leads the bounce and a 0.001 pause trails it, so the chain lasts
		 * duration plus 0.0011.
		 */
		public Builder spinTwist(ViewBuilders.ViewBuilder root, double duration, ShakeListener listener) {
			this.listener = listener;
			Motion.forTargetAlt(context, root)
					.wobbleTo(0.0001, 0, 0, 0, 0)
					.bounceTo(duration, 0, 100, 1000, 100)
					.pause(0.001)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * Duration 1.0 gives the bounce 1.0 and each follow-up pulse 0.2; the bounce ends at 90,
		 * and the pulses go 90 to 110 and then 110 to 100.
		 */
		public Builder spinSettle(ViewBuilders.ViewBuilder root, double duration, ShakeListener listener) {
			this.listener = listener;
			Motion.forTargetAlt(context, root)
					.wobbleTo(0.0001, 0, 0, 0, 0)
					.bounceTo(duration, 0, 100, 1000, 90)
					.pulseTo(duration / 5.0, 90, 110)
					.pulseTo(duration / 5.0, 110, 100)
					.pause(0.001)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * With total 2.0 the chain runs a 2.0 bounce, two 0.5 bounces and a 4.0 pause; each bounce
		 * starts from the values the last one ended on, and the end is hooked at onEndAt index 2.
		 */
		public Builder sequenceCollapse(ViewBuilders.ViewBuilder builder, double total, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, builder)
					.wobbleTo(0.0001, 0, 0, 0, 0)
					.bounceTo(total, 0, 40, 1000, 90)
					.bounceTo(total / 4.0, 40, 80, 90, 110)
					.bounceTo(total / 4.0, 80, 100, 110, 100)
					.pause(total * 2)
					.onEndAt(2, new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * Same four fixed steps as zigzag, 0.34 in total, then a pause of duration.
		 */
		public Builder zigzagFade(ViewBuilders.ViewBuilder target, double duration, ShakeListener listener) {
			this.listener = listener;
			Motion.forTarget(context, target)
					.pulseTo(0.10, 100, 120)
					.pulseTo(0.09, 120, 105)
					.pulseTo(0.08, 105, 110)
					.pulseTo(0.07, 110, 100)
					.pause(duration)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * Moves the view a tenth of its width to each side and back, dur per step.
		 */
		public Builder shake(ViewBuilders.ViewBuilder target, double dur, ShakeListener listener) {
			// dur 0.8 is split into 0.2, 0.4 and 0.2, and the offsets -10, +20 and -10 sum to
			// zero.
			this.listener = listener;
			Motion.forTarget(context, target)
					.slideTo(dur / 4, -10, 0)
					.slideTo(dur / 2, 20, 0)
					.slideTo(dur / 4, -10, 0)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * After delay, fades in while growing from 70 to 100 percent.
		 */
		public Builder wobbleIn(ViewBuilders.ViewBuilder target, double dur, double delay, ShakeListener listener) {
			this.listener = listener;
			// The argument named delay is passed to setSpeed, and dur alone sets the bounce
			// length.
			Motion.forTarget(context, target)
					.setSpeed(delay)
					.bounceTo(dur, 0, 100, 70, 100)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * After delay, shakes sideways once, dur per step.
		 */
		public Builder shakeOut(ViewBuilders.ViewBuilder target, double dur, double delay, ShakeListener listener) {
			this.listener = listener;
			// Each of the three slides lasts the full dur, unlike in shake, and delay again goes
			// to setSpeed.
			Motion.forTarget(context, target)
					.setSpeed(delay)
					.slideTo(dur, -10, 0)
					.slideTo(dur, 20, 0)
					.slideTo(dur, -10, 0)
					.onEnd(new Motion.Steps.EndListener() {
						@Override
						public void onDone() {
							notifyListener(0);
						}
					});
			return this;
		}

		/**
		 * Receives the end code: 1 from bobOnce, 0 from every other method.
		 */
		public interface ShakeListener {
			void onEvent(int event);
		}
	}
}
