/*
 * Instances are short-lived builders: to fills an Intent and ends in start, startForResult or
 * finishWithResult, while from has no Intent and only serves the current-screen methods. Every
 * Activity method casts the Context, so those need an Activity. Progress lives in one private
 * SharedPreferences file through a single lazily made editor, so reset only stages a clear that a
 * later save or finish on the same instance writes.
 */
package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The app's screen changes and its saved progress. to(context, target) builds the Intent for the
 * next Activity and starts it; from(context) works on the current Activity: its page index, going
 * home, finishing, and resetting the saved progress.
 */
public class ProgressStore
{
	/**
	 * Read back by getPageIndex on the started screen.
	 */
	public static final String EXTRA_PAGE_INDEX = "pageIndex";
	/**
	 * Put as true in every OK result this class sets.
	 */
	public static final String EXTRA_REFRESH = "resultRefresh";
	/**
	 * Name of the preferences file that holds the saved progress.
	 */
	private static final String PROGRESS_FILE = "progressStore";

	private Context context;
	private Intent intent;
	/**
	 * Made on the first edit and kept, so staged changes survive until they are committed.
	 */
	private SharedPreferences.Editor editor;

	private ProgressStore(Context context, Intent intent)
	{
		this.context = context;
		this.intent = intent;
	}

	public static ProgressStore to(Context context, Class<?> target)
	{
		return new ProgressStore(context, new Intent(context, target));
	}

	public static ProgressStore from(Context context)
	{
		return new ProgressStore(context, null);
	}

	public ProgressStore withPageIndex(int pageIndex)
	{
		// Only for instances from to; from leaves intent null and this throws
		// NullPointerException.
		intent.putExtra(EXTRA_PAGE_INDEX, pageIndex);
		return this;
	}

	public ProgressStore setClearTop()
	{
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return this;
	}

	public ProgressStore setSingleTop()
	{
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return this;
	}

	public void start()
	{
		context.startActivity(intent);
	}

	/**
	 * The started screen answers through finishWithResult, and the caller's handleResult then gets
	 * requestCode.
	 */
	public void startForResult(int requestCode)
	{
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Starts the target, then closes the current screen with an OK result that asks its caller to
	 * refresh. A screen that was started for a result hands its caller on to the target, so the
	 * caller hears from the last screen of the chain; any other starts the target for requestCode.
	 */
	public void finishWithResult(int requestCode)
	{
		Activity activity = (Activity) context;
		// A non-null caller means this screen was started for a result;
		// FLAG_ACTIVITY_FORWARD_RESULT then passes that caller on, and it needs a plain start
		// because Android refuses the flag together with a result request.
		if(activity.getCallingActivity() != null)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			start();
		}
		else
		{
			startForResult(requestCode);
		}

		// Set after the target is started, and the screen finishes last, so the launch still comes
		// from a live Activity.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_REFRESH, true));
		activity.finish();
	}

	/**
	 * The page index the current screen was started with; 0 when none was given.
	 */
	public int getPageIndex()
	{
		return ((Activity) context).getIntent().getIntExtra(EXTRA_PAGE_INDEX, 0);
	}

	/**
	 * Brings the app's launch screen back to the front and closes every screen above it.
	 */
	public void goHome()
	{
		Intent home = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// CLEAR_TOP together with SINGLE_TOP reuses a running launch screen instead of creating a
		// new one on top of it.
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(home);
	}

	/**
	 * Saves any pending progress change, then closes the current screen with an OK result that
	 * asks its caller to refresh.
	 */
	public void finish()
	{
		// Commits first, so a reset staged on this instance is written before the screen closes;
		// with nothing staged the commit writes nothing.
		save();
		Activity activity = (Activity) context;
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_REFRESH, true));
		activity.finish();
	}

	/**
	 * Clears the saved progress; the change is written by save().
	 */
	public ProgressStore reset()
	{
		edit().clear();
		return this;
	}

	public ProgressStore save()
	{
		// commit writes synchronously; the same editor stays in use afterwards, so later changes
		// go through it again.
		edit().commit();
		return this;
	}

	private SharedPreferences.Editor edit()
	{
		if(editor == null)
		{
			// MODE_PRIVATE keeps the file to this app.
			editor = context.getSharedPreferences(PROGRESS_FILE, Context.MODE_PRIVATE).edit();
		}

		return editor;
	}
}
