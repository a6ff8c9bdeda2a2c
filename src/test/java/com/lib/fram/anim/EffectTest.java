/*
 * Runs three animations side by side on 100 × 100 views and samples them partway through:
 * EffectFactory's bounceUp, SpringAnimations' viewPulse and AnimationBuilder's rotateRight. now()
 * asks a view's current Animation for its transformation at the animation clock and copies the
 * matrix into m. The test steps the main looper one task at a time to 150 ms and checks
 * translation, alpha, scale and rotation against their expected midpoints. It then idles 3 s and
 * checks the end callbacks, the hidden pulse view and the bounce back at zero.
 */
package com.lib.fram.anim;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.comm.anim.SpringAnimations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {
	// The view's current transformation, as a draw would take it.
	private static Transformation now(View view, float[] m) {
		Transformation t = new Transformation();
		// currentAnimationTimeMillis follows Robolectric's paused clock, so the sample lines up
		// with the frames that have run.
		view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
		t.getMatrix().getValues(m);
		return t;
	}

	private static View add(FrameLayout root) {
		View view = new View(root.getContext());
		root.addView(view, new FrameLayout.LayoutParams(100, 100));
		// Each view gets a fixed 100 × 100 size, which the expected distances below depend on.
		return view;
	}

	@Test
	public void effectAndMotionMoveTheViewAndReportTheEnd() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		View view = add(root), other = add(root), wiper = add(root);
		activity.setContentView(root);
		// Laid out first: a step takes the view's size when its first frame runs.
		ShadowLooper.idleMainLooper();
		final int[] ends = new int[2];

		// bounceUp: up by half the height over 0.3 s, back over 0.5 s, then a 1 s hold.
		EffectFactory.variantZero().bounceUp(50).start(activity, view, new Effect.Listener() {
			@Override
			public void onEnd() {
				ends[0]++;
			}
		});
		// viewPulse fades and grows in over 0.2 s, holds, fades and shrinks out, then hides the view.
		SpringAnimations.create(activity).viewPulse(other, 0, 0.2, 0.1, 50, 50,
				new SpringAnimations.Builder.SpringListener() {
					@Override
					public void onEvent(int value) {
						ends[1] = value;
					}
				});
		// rotateRight turns by the degrees given over 0.3 s and back.
		AnimationBuilder.create().rotateRight(90).start(activity, wiper, null);
		// Each frame moves the clock on by a frame's time; stop 0.15 s in.
		long stop = SystemClock.uptimeMillis() + 150;
		while (SystemClock.uptimeMillis() < stop)
			ShadowLooper.shadowMainLooper().runOneTask();
		float[] m = new float[9];
		now(view, m);
		// Half of the 100 px height is 50 px up over 0.3 s, so at 0.15 s y is about −25; the 6 px
		// margin absorbs easing and frame steps.
		assertEquals(-25f, m[Matrix.MTRANS_Y], 6f);
		// The fade-in takes 0.2 s, so at 0.15 s an even fade gives 0.75 for both alpha and scale;
		// the 0.15 margin allows for easing.
		assertEquals(0.75f, now(other, m).getAlpha(), 0.15f);
		assertEquals(0.75f, m[Matrix.MSCALE_X], 0.15f);
		now(wiper, m);
		// atan2 of the matrix's sine and cosine terms recovers the angle: 90° over 0.3 s gives 45°
		// at 0.15 s.
		assertEquals(45f, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 10f);

		// Three seconds covers the bounce's 0.3 + 0.5 + 1 = 1.8 s and the whole pulse.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(1, ends[0]);
		assertEquals(1, ends[1]);
		assertEquals(View.INVISIBLE, other.getVisibility());
		now(view, m);
		// After its hold, the bounce leaves the view back at zero offset.
		assertEquals(0f, m[Matrix.MTRANS_Y], 0.01f);
	}
}
