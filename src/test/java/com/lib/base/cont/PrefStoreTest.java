package com.lib.base.cont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.comm.game.GameProgress;
import com.comm.game.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefStoreTest
{
	@Test
	public void storesKeepValuesAcrossInstances()
	{
		Context context = RuntimeEnvironment.getApplication();

		// advanceStage writes level + 1 and reads it back through a new store each time.
		GameProgress.getStore(context).setStage(1, 3);
		assertEquals(4, GameProgress.getStore(context).advanceStage());

		SettingsManager.getStore(context).putBoolean("firstInstall", false);
		assertFalse(SettingsManager.getStore(context).getBoolean("firstInstall", true));

		PrefStore store = new PrefStore(context);
		store.putDouble("gap", 0.25);
		store.putIntList("timer", new ArrayList<>(Arrays.asList(3, 1)));
		assertEquals(0.25, new PrefStore(context).getDouble("gap", 0), 0);
		assertEquals(Arrays.asList(3, 1), new PrefStore(context).getIntList("timer"));
		assertEquals(0, store.getStringList("missing").size());
	}
}
