/*
 * Plays the first stage of the word game through GameAct's views by tapping letter panels. text
 * and texts gather the shown text of a view tree, so hidden views count as empty. view turns a
 * built name such as groPanel03 into an id at run time. spell taps the panels for each empty
 * answer slot and then waits for the word to be judged. The test solves four words, checks the
 * clear overlay and the reward dialog, then presses the reward button and expects the next stage
 * and the added gold.
 */
package com.solvetro.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.comm.game.GameProgress;
import com.comm.game.GoldProvider;
import com.mcu.game.trip.quiz.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameActTest {

	private GameAct act;

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The shown text in a view, joined. */
	private static String text(View view) {
		// A hidden group yields "" even when its children are visible, so only text that is
		// actually shown is collected.
		if (view.getVisibility() != View.VISIBLE) return "";
		if (view instanceof TextView) return ((TextView) view).getText().toString();
		String text = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += text(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}

	/** The shown text in the views with this id, joined. */
	private static String texts(View view, int id) {
		// The search stops at a match and does not look inside it, so nested views with the same
		// id are read once, through the outer one.
		if (view.getId() == id) return text(view);
		String text = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += texts(((ViewGroup) view).getChildAt(i), id);
		}
		return text;
	}

	private View view(String name) {
		// getIdentifier looks ids up by name, which lets spell build groInput0 and groPanel00 to
		// groPanel11 from numbers.
		return act.findViewById(act.getResources().getIdentifier(name, "id", act.getPackageName()));
	}

	/** Taps the letter panels for the slots a crossing word has not filled yet. */
	private void spell(String word) {
		for (int j = 0; j < word.length(); j++) {
			// A slot that already shows a letter was given by a crossing word; for 차도 after 기차,
			// slot 0 already shows 차, so only 도 is tapped.
			if (text(view("groInput" + j)).length() > 0) continue;
			for (int i = 0; i < 12; i++) {
				View panel = view(String.format("groPanel%02d", i));
				// The first of the twelve panels whose shown text equals the letter is tapped; if
				// none matches, nothing is tapped for that slot.
				if (text(panel).equals(word.substring(j, j + 1))) {
					panel.performClick();
					break;
				}
			}
		}
		// The answer is judged after a delay, so 1200 ms of looper time passes before the next
		// assertion.
		idle(1200);
	}

	@Test
	public void solvingEveryWordClearsTheStageAndNextStartsTheNext() {
		act = Robolectric.buildActivity(GameAct.class).setup().get();
		// Two seconds of idling let the delayed start of the game show the first word's meaning.
		idle(2000);
		View root = act.findViewById(R.id.frameBody);
		assertEquals("철도 위를 달리는 차", texts(root, R.id.textMeanTyping));
		// Gold is read before play, so the final check compares against it and not a fixed amount.
		int gold = GoldProvider.getStore(act).getGold();

		spell("기차");
		// accepted: the next crossing word is asked, its first letter given by the solved one
		assertEquals("차가 다니는 길", texts(root, R.id.textMeanTyping));
		assertEquals("차", texts(root, R.id.groInput0));
		spell("차도");
		spell("도시락");
		spell("시장");
		// the clear overlay, then the reward dialog
		assertEquals("Mission Clear!", text(ShadowDialog.getShownDialogs().get(0).findViewById(R.id.groTitle)));
		idle(3000);
		Dialog reward = ShadowDialog.getLatestDialog();
		assertEquals("Congrats!!!", text(reward.findViewById(R.id.groTitle)));
		reward.findViewById(R.id.groBtn).performClick();
		idle(2000);
		assertEquals(2, GameProgress.getStore(act).getCurrentStage().getCarCount());
		assertEquals("캠핑할 때 치는 천막", texts(root, R.id.textMeanTyping));
		// the reward is added to the player's gold, which a new game leaves as it was
		assertEquals(gold + GoldProvider.getStore(act).calcGoldForScore(4), GoldProvider.getStore(act).getGold());
	}
}
