/*
 * Walks the bot dialog's steps. advance(step) moves on from a finished message, onChoice(i)
 * answers the current prompt, and typing.getStep() shows where the dialog landed. A TextTyping
 * view with id 7 inside a plain FrameLayout is the output the factory looks up. The test drives
 * the greeting, the polite-speech choice, the puzzle menu that starts MultiGameAct, and a stored
 * action that takes precedence over the menu.
 */
package com.comm.bot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.base.cont.DatabaseManager;
import com.comm.game.GameProgress;
import com.multi.actgames.MultiGameAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BotDialogTest {

    @Test
    public void greetingPoliteSpeechAndPuzzleMenu() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(act);
        TextTyping text = new TextTyping(act);
        // BotTypingFactory.create finds the text view by this id inside box.
        text.setId(7);
        box.addView(text);
        BotTypingFactory.BotTyping typing = BotTypingFactory.create(act, box, 7);
        BotDialog.BotController bot = BotDialog.create(act, typing, null, null);
        // The database is made ready before the first advance; the last step reads a saved action
        // from it.
        DatabaseManager.getInstance(act).refreshIfNeeded();

        bot.advance(BotMessage.GreetFirst);
        assertEquals(BotMessage.GreetNiceTo, typing.getStep());
        bot.advance(BotMessage.GreetNiceTo);
        assertEquals(BotMessage.GreetFirstSir, typing.getStep());
        bot.advance(BotMessage.GreetFirstSir);
        // Advancing from GreetFirstSir leaves the step where it is: this step waits for a choice
        // instead of moving on.
        assertEquals(BotMessage.GreetFirstSir, typing.getStep());

        // "please speak politely": the next lines end in the polite "요"
        bot.onChoice(1);
        assertEquals(BotMessage.GreetFirstSirYes, typing.getStep());
        // The line is typed out on main-looper timing; five seconds lets it finish before the text
        // is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("내가 아직 서투르지만, 노력해 볼게요.", text.getText().toString());

        bot.advance(BotMessage.GreetFirstSirYes);
        assertEquals(BotMessage.Menu, typing.getStep());
        bot.advance(BotMessage.Menu);
        // Menu likewise waits for a choice.
        assertEquals(BotMessage.Menu, typing.getStep());

        // The game is set to 2 here and read back as 1 after choice 0 in the puzzle menu, which
        // shows that the choice stores the game.
        GameProgress.getStore(act).setGame(2);
        bot.onChoice(1);
        assertEquals(BotMessage.GameMenuPuzzle, typing.getStep());
        bot.onChoice(0);
        assertEquals(BotMessage.Ready, typing.getStep());
        assertEquals(1, GameProgress.getStore(act).getGame());
        // The game activity is started for result, so its answer can come back to this activity.
        assertEquals(MultiGameAct.class.getName(), shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // a stored action wins over the menu
        DatabaseManager.getInstance(act).getAlbumStore().saveAction("EventBrainEin", "", 0, 0);
        bot.advance(BotMessage.Ready);
        assertEquals(BotMessage.EventBrainEin, typing.getStep());
    }
}
