package com.lib.view.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalritix.BarViewFactory;
import com.mcu.game.trip.quiz.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewParamsTest
{
	@Test
	public void layoutIsInflatedBeforeTheSubclassFieldsBindIt()
	{
		Context context = RuntimeEnvironment.getApplication();
		FrameLayout parent = new FrameLayout(context);

		// BarView binds its groups through ViewBuilder in field initialisers.
		BarViewFactory.BarView bar = BarViewFactory.create(context, parent);

		assertEquals(1, parent.getChildCount());
		assertSame(parent.getChildAt(0), bar.container);
		ViewGroup title = bar.container.findViewById(R.id.groTitle);
		assertEquals("Stage", ((TextView) title.getChildAt(0)).getText().toString());
		assertEquals(View.GONE, bar.container.findViewById(R.id.groBtn1).getVisibility());
	}
}
