/*
 * Prepares ready-made effect sequences as AnimationSetBuilder chains. The static variant methods
 * create an EffectBuilder, passing 0, 1 or 2 to the Effect superclass, through one lazily created
 * EffectFactory. An EffectBuilder keeps the timing fields duration, delay, ratio, offset and
 * repeat; the setters change them, and each effect method reads them to build a new step list into
 * animationSet, replacing any earlier list. Setters must therefore be called before the effect
 * method, because a value changed afterwards does not reach the sequence already built. Every
 * effect begins its chain with setDuration(offset).
 */
package com.lib.fram.anim;

public class EffectFactory {
	/**
	 * Created on the first variant call and reused after that.
	 */
	private static EffectFactory instance;

	private EffectFactory() {
		super();
	}

	/**
	 * Forwards the type to EffectBuilder unchanged.
	 */
	private EffectBuilder createEffect(int type) {
		return new EffectBuilder(type);
	}

	// / Effect Factory

	public static EffectBuilder variantTwo() {
		if (instance == null) {
			instance = new EffectFactory();
		}

		return instance.createEffect(2);
	}

	public static EffectBuilder variantOne() {
		if (instance == null) {
			instance = new EffectFactory();
		}

		return instance.createEffect(1);
	}

	public static EffectBuilder variantZero() {
		if (instance == null) {
			instance = new EffectFactory();
		}

		return instance.createEffect(0);
	}

	// / Effect Builder

	public static class EffectBuilder extends Effect {
		/**
		 * Defaults: duration 0.3 for the main steps, delay 1.0 for the trailing withDuration step,
		 * ratio 0.5, which several effects use as the duration of a second step, and offset 0.0
		 * for setDuration.
		 */
		public EffectBuilder(int type) {
			super(type);
			duration = 0.3;
			delay =  1.0;
			ratio= 0.5;
			offset= 0.0;
		}

		public EffectBuilder setDuration(double d) {
			duration = d;
			return this;
		}

		public EffectBuilder setDurationAndRatio(double d, double r) {
			duration = d;
			ratio= r;
			return this;
		}
		public EffectBuilder setDurationAndStart(double d, double s) {
			duration = d;
			delay = s;
			return this;
		}
		
		public EffectBuilder setTimings(double d, double s, double s2) {
			duration = d;
			delay = s;
			ratio= s2;
			return this;
		}
		
		public EffectBuilder enableRepeat() {
			repeat = true;
			return this;
		}
		public EffectBuilder setRepeat(boolean r) {
			repeat = r;
			return this;
		}
		
		public EffectBuilder setDelay(double s) {
			delay= s;
			return this;
		}

		public EffectBuilder setOffset(double o) {
			offset = o;
			return this;
		}

		public EffectBuilder setRatio(double r) {
			ratio = r;
			return this;
		}

		public EffectBuilder fadeIn() {
			// Builds one step of resizeWithDuration(duration, 0, 100), then a withDuration(delay)
			// step, and passes repeat to setClearOnEnd.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(
					repeat).resizeWithDuration(duration, 0,100)
					.withDuration(delay);
			return this;
		}
		public EffectBuilder fadeOut() {
			// Builds the reverse of fadeIn with 100 and 0 swapped; clearOnEnd is always true here,
			// whatever repeat holds.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(
					true).resizeWithDuration(duration, 100,0)
					.withDuration(delay);
			return this;
		}
		
		public EffectBuilder fadeInPlain() {
			// Builds the same chain as fadeIn.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(
					repeat).resizeWithDuration(duration, 0,100)
					.withDuration(delay);
			return this;
		}
		public EffectBuilder wobbleSequence(){
			// Overwrites duration with 0.01, and the field keeps that value for later effect
			// methods on the same builder.
			duration= 0.01;
			// Builds 30 small translateXY steps of 0.01 each, 0.3 in all, followed by a
			// withDuration(delay) step.
			animationSet = AnimationSets
					.empty()
					.setDuration(offset)
					.setClearOnEnd(repeat)
					.translateXYWithDuration(duration, -4, 0)
					.translateXYWithDuration(duration, 0, -2)
					.translateXYWithDuration(duration, 2, 2)
					.translateXYWithDuration(duration, 1, 0)
					.translateXYWithDuration(duration, 0, 1)
					.translateXYWithDuration(duration, 1, -2)
					.translateXYWithDuration(duration, 0, -1)
					.translateXYWithDuration(duration, 2, 0)
					.translateXYWithDuration(duration, 0, 1)
					.translateXYWithDuration(duration, -1, -1)
					.translateXYWithDuration(duration, 1, 1)
					.translateXYWithDuration(duration, 0, -1)
					.translateXYWithDuration(duration, -1, 0)
					.translateXYWithDuration(duration, -1, 1)
					.translateXYWithDuration(duration, 1, 0)
					.translateXYWithDuration(duration, 0, -1)
					.translateXYWithDuration(duration, -1, 1)
					.translateXYWithDuration(duration, -1, 1)
					.translateXYWithDuration(duration, 1, -1)
					.translateXYWithDuration(duration, -1, 1)
					.translateXYWithDuration(duration, 1, -1)
					.translateXYWithDuration(duration, 0, 1)
					.translateXYWithDuration(duration, 0, 0)
					.translateXYWithDuration(duration, 1, 1)
					.translateXYWithDuration(duration, 0, 0)
					.translateXYWithDuration(duration, 0, -1)
					.translateXYWithDuration(duration, 0, 1)
					.translateXYWithDuration(duration, -1, -1)
					.translateXYWithDuration(duration, 0, 1)
					.translateXYWithDuration(duration, 0, -1)
					.withDuration(delay);
					
			return this;
		}
		// / Pulse

		public EffectBuilder pulse() {
			// Uses fixed durations 0.01, 0.1 and 0.1 to rotate 100 → 90, hold at 90, then return
			// to 100; the duration, delay and ratio fields play no part here.
			animationSet = AnimationSets
					.empty()
					.setDuration(offset)
					.setClearOnEnd(repeat)
					.rotateWithDuration(0.01, 100,90)
					.rotateWithDuration(0.1,90, 90)
					.rotateWithDuration(0.1,90,100);
					
			return this;
		}
		public EffectBuilder pulseSlow() {
			// Follows pulse with 95 in place of 90.
			animationSet = AnimationSets.empty()
					.setDuration(offset)
					.setClearOnEnd(repeat)
					.rotateWithDuration(0.01,100,95)
					.rotateWithDuration(0.1, 95, 95)
					.rotateWithDuration(0.1, 95, 100);
					
			return this;
		}

		public EffectBuilder moveVertical(int hr) {
			// Resets startIndex to 0 before building the list, as bounceDown does too.
			startIndex = 0;
			animationSet = AnimationSets
					.empty().setDuration(offset).setClearOnEnd(repeat)
					.scaleWithDuration(duration, 0, hr);
					

			return this;
		}

		public EffectBuilder bounceUp(int hr) {

			// Goes out to -hr over duration, back to 0 over ratio, then holds for delay; with the
			// defaults that is 0.3 + 0.5 + 1.0.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(repeat)
					.scaleWithDuration(duration, 0, -hr)
					.scaleWithDuration( ratio, -hr, 0)
					.withDuration( delay);
			
			return this;
		}
		public EffectBuilder bounceDown(int hr) {
			startIndex = 0;
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(repeat)
					.scaleWithDuration( duration, 0, hr)
					.scaleWithDuration( ratio, hr, 0)
					.withDuration( delay);
					
			return this;
		}
		

		public EffectBuilder crossFade() {
			// In a single step, resizeRotateWithDuration passes 0, 100 to scale and 0, 100 to
			// rotate.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(
					repeat).resizeRotateWithDuration( duration, 0,100,0,100)
					.withDuration(delay);
			return this;
		}
		public EffectBuilder crossFadeWithDelay( int deltaY,int startAngle, int endAngle) {
			// Builds two steps, both over duration, with no trailing withDuration step.
			animationSet = AnimationSets
					.empty()
					.setDuration(offset)
					.setClearOnEnd(repeat)
					.resizeRotateWithDuration( duration, 0,100,0,100)
					.translateYAndRotate( duration, deltaY, startAngle,endAngle);
		return this;
		}
		public EffectBuilder crossFadeReturn() {
			// Runs forward over duration, holds for delay, then reverses over ratio.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(repeat)
					.resizeRotateWithDuration( duration, 0,100,0,100)
					.withDuration( delay)
					.resizeRotateWithDuration( ratio, 100,0,100,0);
					
			return this;
		}
		public EffectBuilder crossFadeLong() {
			// Same as crossFade, but the rotation ends at 1000 instead of 100.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(repeat)
					.resizeRotateWithDuration( duration, 0,100,0,1000)
					.withDuration( delay);
					
					
			return this;
		}
		public EffectBuilder crossFadeSecondary() {
			// Builds only the reverse step, timed by ratio.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(repeat)
					.resizeRotateWithDuration( ratio, 100,0,100,0);
					
					
			return this;
		}
		public EffectBuilder crossFadeReverse() {
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(repeat)
					.resizeRotateWithDuration( duration, 100,0,100,1000);
					
			return this;
		}
		// / Shake

		public EffectBuilder shakeBoth() {
			// Rotates 100 → 98 over duration and then 98 → 100 over ratio, with scale(100, 100) in
			// both steps.
			animationSet = AnimationSets
					.empty().setDuration(offset).setClearOnEnd(repeat)
					.resizeRotateWithDuration( duration,100,100,100,98)
					.resizeRotateWithDuration( ratio,100,100, 98,100);
					
			return this;
		}
		public EffectBuilder shake() {
			// Four moves take duration each, two take double, then a hold takes four times
			// duration, so 4d + 4d + 4d = 12d in all; shake(double, int) relies on that 12.
			animationSet = AnimationSets
					.empty().setDuration(offset).setClearOnEnd(repeat)
					.translateXYWithDuration( duration, -1, -1)
					.translateXYWithDuration( duration, 1, 2)
					.translateXYWithDuration( duration, 0, -2)
					.translateXYWithDuration( duration, 1, 2)
					.translateXYWithDuration( duration * 2.0, 0, -2)
					.translateXYWithDuration( duration * 2.0, -1, 1)
					.withDuration( duration * 4.0);
					
			return this;
		}

		/**
		 * shake spread over the given frames, at 60 frames a second: 65 frames last about 1.1 s.
		 */
		public EffectBuilder shake(int frames) {
			return shake(1.0, frames);
		}

		/**
		 * shake with its moves scaled, 0.4 going 0.4 times as far, and spread over the given
		 * frames at 60 a second. Sets duration to a twelfth of that, the unit shake counts in.
		 */
		public EffectBuilder shake(double scale, int frames) {
			// For example, 60 frames give 60 / 60 / 12 ≈ 0.0833 per unit and 12 units, 1.0 in
			// total; the new value stays in duration afterwards.
			duration = frames / 60.0 / 12.0;
			float s = (float) scale;
			// Holds the same X, Y pairs as shake(), read two at a time and multiplied by s.
			float[] moves = { -1, -1, 1, 2, 0, -2, 1, 2, 0, -2, -1, 1 };
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(repeat);
			for (int i = 0; i < moves.length; i += 2) {
				animationSet.translate(moves[i] * s, moves[i + 1] * s);
				// Pairs at i = 0, 2, 4 and 6 get duration, and those at i = 8 and 10 get double,
				// matching shake().
				animationSet.applyDuration(i < 8 ? duration : duration * 2.0);
			}
			animationSet.withDuration(duration * 4.0);
			return this;
		}
		

		public EffectBuilder spinWithPulse(int delta, int startAngle, int endAngle) {
			// Builds one step over duration, with setBounds(0, 0, 0, 0) and a rotation from
			// startAngle to endAngle.
			animationSet = AnimationSets
					.empty()
					.setDuration(offset)
					.setClearOnEnd(repeat)
					.setSizeAndRotate(duration, 0,0,startAngle,endAngle);

			return this;
		}
		
	}

}
