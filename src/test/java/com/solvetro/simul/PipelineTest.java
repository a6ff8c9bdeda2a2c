/*
 * Loads the word table, runs the suggestion pipeline on the letters 기차도 and checks its log output.
 * The log is read through Robolectric's ShadowLog. The pattern expects the split letters 기,차,도
 * followed, after whitespace, by the word 기차.
 */
package com.solvetro.simul;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.base.cont.DatabaseManager;
import com.comm.fire.WordDicMaintenance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PipelineTest {

	@Test
	public void lettersAreLookedUpInTheWordTable() {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseManager.getInstance(context).refreshIfNeeded();
		// The words are loaded before the pipeline runs, since the lookup reads that table.
		WordDicMaintenance.getMaintainer(context).loadWords();
		PipelineFactory.newPipeline(context).makeSuggestions("기차도", 2);
		String log = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) log += item.msg + "\n";
		// combo, source letters, then the words found for it
		assertTrue(log.matches("(?s).*\\s기,차,도\\s+기차\\s.*"));
	}
}
