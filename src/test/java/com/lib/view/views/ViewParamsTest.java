package com.lib.view.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;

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
	public void layoutIsInflatedIntoParentBeforeSubclassFields()
	{
		Context context = RuntimeEnvironment.getApplication();
		FrameLayout parent = new FrameLayout(context);

		ViewParams view = new ViewParams(context, parent, android.R.layout.activity_list_item)
		{
			// Field initialisers of a subclass run after the base constructor.
			Object text = container.findViewById(android.R.id.text1);
		};

		assertEquals(1, parent.getChildCount());
		assertSame(parent.getChildAt(0), view.container);
		assertSame(view.container, view.rootView);
		assertNotNull(view.container.findViewById(android.R.id.text1));
	}
}
