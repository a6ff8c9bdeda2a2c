/*
 * Checks GameProgress's stage counter through separately fetched stores, so the value has to
 * survive in storage and not in one object.
 */
package com.lib.base.cont;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.comm.game.GameProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefStoreTest
{
	@Test
	public void advanceStageStoresTheNextLevel()
	{
		Context context = RuntimeEnvironment.getApplication();

		// advanceStage writes level + 1 and reads it back through a new store each time.
		GameProgress.getStore(context).setStage(1, 3);
		assertEquals(4, GameProgress.getStore(context).advanceStage());
	}
}
