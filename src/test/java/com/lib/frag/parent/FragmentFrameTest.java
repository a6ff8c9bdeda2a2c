package com.lib.frag.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lib.with.util.ProgressStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentFrameTest
{
	public static class Host extends ResumableFragment
	{
		int handled = -1;

		public void prepareData() {}
		public void handleResult(int requestCode) { handled = requestCode; }
		public Context provideContext() { return this; }
		public void onDataReady() {}

		@Override
		protected void onCreate(Bundle bundle)
		{
			super.onCreate(bundle);
			FrameLayout body = new FrameLayout(this);
			body.setId(42);
			setContentView(body);
		}
	}

	public static class Page extends AbstractViewFragment
	{
		public View createView(LayoutInflater inflater, ViewGroup container)
		{
			return new FrameLayout(appContext);
		}
	}

	static class Frame extends FragmentFrame
	{
		View seen;
		Page page;

		Frame(Context context) { super(context); }

		@Override
		public void onCreate(Bundle bundle) { seen = page.getView(); }
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void frameHookRunsOnceTheFragmentViewExists()
	{
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		Frame frame = new Frame(host);
		frame.page = new Page();

		host.fragmentHelper.addFragment(42, frame.attachFragment(frame.page));
		assertNull(frame.seen);
		idle();

		assertNotNull(frame.seen);
	}

	@Test
	public void launcherStartsNextScreenAndItsResultRefreshesTheCaller()
	{
		Host parent = Robolectric.buildActivity(Host.class).setup().get();
		ProgressStore.to(parent, Host.class).withPageIndex(3).startForResult(1);
		ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
		assertEquals(Host.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);

		Host child = Robolectric.buildActivity(Host.class, started.intent).setup().get();
		assertEquals(3, ProgressStore.from(child).getPageIndex());
		ProgressStore.to(child, Host.class).finishWithResult(1);
		assertTrue(child.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());

		shadowOf(parent).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(child).getResultIntent());
		idle();
		assertEquals(1, parent.handled);

		// Without the refresh extra the caller is not told.
		parent.handled = -1;
		shadowOf(parent).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
		idle();
		assertEquals(-1, parent.handled);
	}
}
