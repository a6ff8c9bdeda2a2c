package com.lib.fram.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Matrix;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {
	private static Transformation now(View view) {
		Transformation t = new Transformation();
		view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
		return t;
	}

	@Test
	public void effectAndMotionMoveTheViewAndReportTheEnd() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		View view = new View(activity);
		View other = new View(activity);
		root.addView(view, new FrameLayout.LayoutParams(100, 100));
		root.addView(other, new FrameLayout.LayoutParams(100, 100));
		activity.setContentView(root);
		final int[] ends = new int[2];

		// bounceUp: up by half the height over 0.3 s, back over 0.5 s, then a 1 s hold.
		EffectFactory.variantZero().bounceUp(50).start(activity, view, new Effect.Listener() {
			@Override
			public void onEnd() {
				ends[0]++;
			}
		});
		ShadowLooper.idleMainLooper(Duration.ofMillis(300));
		float[] m = new float[9];
		now(view).getMatrix().getValues(m);
		assertEquals(-50f, m[Matrix.MTRANS_Y], 10f);

		// viewPulse fades and grows in, holds, fades and shrinks out, then hides the view.
		SpringAnimations.create(activity).viewPulse(other, 0, 0.2, 0.1, 50, 50,
				new SpringAnimations.Builder.SpringListener() {
					@Override
					public void onEvent(int value) {
						ends[1] = value;
					}
				});
		ShadowLooper.idleMainLooper(Duration.ofMillis(100));
		assertNotEquals(1f, now(other).getAlpha(), 0.01f);

		ShadowLooper.idleMainLooper(Duration.ofSeconds(3));
		assertEquals(1, ends[0]);
		assertEquals(1, ends[1]);
		assertEquals(View.INVISIBLE, other.getVisibility());
	}
}
