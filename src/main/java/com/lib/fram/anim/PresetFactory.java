/*
 * Builds preset sequences that move a view between screen positions, as AnimationSetBuilder
 * chains. Each PresetBuilder keeps the timing fields it inherits from Effect; its setters change
 * them, and its preset methods read them when building animationSet, so the setters must come
 * first. Several presets take screen coordinates and first convert them to offsets from a
 * ViewBuilder's location.
 */
package com.lib.fram.anim;

import com.lib.with.vtil.ViewBuilders.ViewBuilder;

/**
 * Hands out PresetBuilder objects. The number in each variant method goes unchanged to
 * Effect.
 */
public class PresetFactory {
	/**
	 * Created on the first variant call and reused after that.
	 */
	private static PresetFactory instance;

	private PresetFactory() {
		super();
	}

	private PresetBuilder createPreset(int type) {
		return new PresetBuilder(type);
	}

	public static PresetBuilder variantTwo() {
		if (instance == null) {
			instance = new PresetFactory();
		}

		return instance.createPreset(2);
	}

	public static PresetBuilder variantOne() {
		if (instance == null) {
			instance = new PresetFactory();
		}

		return instance.createPreset(1);
	}

	public static PresetBuilder variantZero() {
		if (instance == null) {
			instance = new PresetFactory();
		}

		return instance.createPreset(0);
	}

	public static class PresetBuilder extends Effect {

		public PresetBuilder(int type) {
			super(type);
			duration = 0.5;
			// The chained assignment sets delay, ratio and offset to 0; repeat is left as
			// Effect sets it.
			delay =  ratio = offset = 0;
		}

		public PresetBuilder slideInFromEdges(int w, int h, int textureWidth,
				int textureHeight) {
			// Builds one setRect step over duration, with X from w to textureWidth and Y from h to
			// textureHeight, then a withDuration(delay) step.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(
					repeat).setRectWithDuration(duration, w, textureWidth, h, textureHeight).withDuration(delay);
					
			return this;
		}
		public PresetBuilder slideInOnly(int w, int h, int textureWidth,
				int textureHeight) {
			// Same as slideInFromEdges, without the trailing withDuration step.
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(
					repeat).setRectWithDuration(duration, w, textureWidth, h, textureHeight);
					
			return this;
		}

		public PresetBuilder slideToCell(ViewBuilder cp, int l, int t, int r, int b, int centerX, int centerY) {
			// Every coordinate has cp's location subtracted; for example, l = 300 with cp at x 100
			// gives 200. The first step goes l→r and t→b with rotate 0→100 and scale(0, 100) over
			// duration. A delay-long step then holds at (r, b), and the last goes r→centerX and
			// b→centerY with rotate 100→0 and scale(100, 0).
			animationSet = AnimationSets
					.empty().setDuration(offset).setClearOnEnd(repeat)
					.setRectRotateScaleWithDuration(duration, l - cp.getLocationX(),
									r - cp.getLocationX(),
									t - cp.getLocationY(), 
									b - cp.getLocationY(),
									0, 100, 0, 100)
					// delay
					.setRectWithDuration(delay, r - cp.getLocationX(),
									r - cp.getLocationX(),
									b - cp.getLocationY(), 
									b - cp.getLocationY())
					.setRectRotateScaleWithDuration(duration, r - cp.getLocationX(),
									centerX - cp.getLocationX(),
									b - cp.getLocationY(), 
									centerY - cp.getLocationY(),
									100, 0, 100, 0);
			return this;
		}

		public PresetBuilder shrinkIntoCell(ViewBuilder cp, int centerX, int centerY) {
			// Builds a single setPivot step at the centre point, taken relative to cp's location.
			animationSet = AnimationSets.empty()
					.setDuration(offset).setClearOnEnd(repeat)
					.setPivotWithDuration(duration, centerX - cp.getLocationX(), 
									centerY- cp.getLocationY());
					
			return this;
		}

		public PresetBuilder moveIntoCell(ViewBuilder cp, int l, int t, int r, int b) {
			animationSet = AnimationSets.empty().setDuration(offset).setClearOnEnd(
					repeat).setRectWithDuration(duration, l - cp.getLocationX(),
									r - cp.getLocationX(),
									t - cp.getLocationY(), 
									b - cp.getLocationY());
					
			return this;
		}


		public PresetBuilder setDuration(double d) {
			duration = d;
			return this;
		}
	
		public PresetBuilder setDurationAndStart(double d, double s) {
			duration = d;
			delay = s;
			return this;
		}
		
		public PresetBuilder setTimings(double d, double s, double s2) {
			duration = d;
			delay = s;
			ratio = s2;
			return this;
		}
		
		public PresetBuilder enableRepeat() {
			repeat = true;
			return this;
		}

		public PresetBuilder setRepeat(boolean r) {
			repeat = r;
			return this;
		}

		public PresetBuilder setStartScale(double startScale){
			// Stored in offset, the value that each preset passes to setDuration first.
			offset= startScale;
			return this;
		}

		public PresetBuilder setEndScale(double endScale) {
			ratio  = endScale;
			return this;
		}
		
		public PresetBuilder setDelay(double d) {
			delay= d;
			return this;
		}
	}

}
