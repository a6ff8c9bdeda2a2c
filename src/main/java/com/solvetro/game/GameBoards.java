/*
 * Turns parallel lists of answers, score strings, tags and labels into playable levels:
 * LevelBuilder makes one Level per answer. Each Level splits its answer into letter Cards and
 * draws a set of Options from the answer and the full answer list. A Level's running flag moves
 * its Cards between stage 1 and stage 2, and a correct submitAnswer puts every Card at stage 4
 * with its letter shown. Drawable ids come from the Android Context through ResourceLookupFactory,
 * keyed by the level tag. Option and Choice are small holders of text with a checked or selected
 * flag.
 */
package com.solvetro.game;

import android.content.Context;

import com.lib.with.ctil.ChoicePicker;
import com.lib.with.ctil.GridParser;
import com.lib.with.ctil.StringSplitter;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.util.StringChecker;

import java.util.ArrayList;

public class GameBoards
{
    private GameBoards()
    {
    }

    /**
     * The Context is kept by the builder and handed to every Level it creates so each can resolve
     * drawable ids.
     */
    public static LevelBuilder create(Context context)
    {
        return new LevelBuilder(context);
    }

    public static class LevelBuilder
    {
        private ArrayList<Level> levels;
        private ArrayList<Card> cards;
        private Context context;

        private LevelBuilder(Context context)
        {
            this.context = context;
        }

        /**
         * Index i of answers, score, tags and labels together forms level i, so the other three
         * lists need at least as many entries as answers or get throws IndexOutOfBoundsException.
         * Each call replaces the levels list. Every Level also receives the whole answers list as
         * its pack of choices.
         */
        public ArrayList<Level> buildLevels(
                ArrayList<String> answers,
                ArrayList<String> score,
                ArrayList<String> tags,
                ArrayList<String> labels
        )
        {
            levels = new ArrayList<>();

            for (int i = 0; i < answers.size(); i++)
            {
                levels.add(new Level(context, answers.get(i), score.get(i), tags.get(i), labels.get(i), answers));
            }

            return levels;
        }
    }

    public static class Level
    {
        private ArrayList<Card> cards = new ArrayList<>();
        private ArrayList<Option> options = new ArrayList<>();
        private String answer;
        private String score;
        private String tag;
        private String label;
        /**
         * Starts at 0 and is set only to 2, when submitAnswer accepts the exact answer.
         */
        private int progress;
        private Context context;
        /**
         * Mirrors the last setRunning value; the cards' stages are changed alongside it.
         */
        private boolean running;

        public Level(
                Context context,
                String answer,
                String score,
                String tag,
                String label,
                ArrayList<String> cardPack
        )
        {
            this.context = context;
            this.answer = answer;
            this.score = score;
            this.tag = tag;
            this.label = label;
            // Letter i of the answer and parsed value i of the score string form card i, so the
            // score string must yield at least one value per letter. The parsed value becomes the
            // card number, which hasCardNumber checks, and the tag's drawable id goes into the
            // card's score slot, following Card's (number, text, score) order.
            ArrayList<String> chars = StringSplitter.of(answer).toLetters();
            ArrayList<Integer> scores = parseScores(score);

            for (int i = 0; i < chars.size(); i++)
            {
                cards.add(new Card(scores.get(i), chars.get(i), getResourceId()));
            }

            // Asks ChoicePicker for choices with a count of 12, drawn using this answer and the
            // full answer pack; each choice becomes an unchecked Option.
            ArrayList<String> opts = ChoicePicker.create().pick(12, answer, cardPack).getChoices();

            for (int i = 0; i < opts.size(); i++)
            {
                options.add(new Option(opts.get(i)));
            }
        }

        /**
         * Reads the score string through a 9-by-9 GridParser and returns its values as integers in
         * order.
         */
        private ArrayList<Integer> parseScores(String scores)
        {
            return GridParser.create(9, 9).read(scores).parse().toIntList();
        }

        /**
         * Returns 0 when the input length differs from the answer, 1 on an exact match, and 2 for
         * a same-length wrong guess; a null input throws at the length check. For answer "CAT",
         * "DOG" gives 2, "CATS" gives 0 and "CAT" gives 1.
         */
        public int submitAnswer(String input)
        {
            if (answer.length() != input.length())
            {
                return 0; // invalid answer
            }
            else if (StringChecker.equalsNonEmpty(answer, input))
            {
                // On a correct answer every card is set to stage 4, which activate and deactivate
                // leave alone, and shows its letter of the answer.
                for (int i = 0; i < cards.size(); i++)
                {
                    cards.get(i).setStage(4);
                    cards.get(i).setText(StringSplitter.of(answer).letterAt(i));
                    progress = 2;
                }

                return 1; // valid & correct
            }

            return 2; // valid only
        }

        public int getProgress()
        {
            return progress;
        }

        public int getResourceId()
        {
            return ResourceLookupFactory.create(context).getDrawableId(tag);
        }

        /**
         * Looks up a drawable named by the tag followed by the number, so tag "x" with 3 looks up
         * "x3".
         */
        public int getResourceIdAt(int score)
        {
            return ResourceLookupFactory.create(context).getDrawableId(tag + score);
        }

        public String getLabel()
        {
            return label;
        }

        public ArrayList<Option> getOptions()
        {
            return options;
        }

        public ArrayList<Card> getCards()
        {
            return cards;
        }

        public String getAnswer()
        {
            return answer;
        }

        /**
         * Linear search over the cards' numbers, which hold the values parsed from the score
         * string.
         */
        public boolean hasCardNumber(int cardNumber)
        {
            for (int i = 0; i < cards.size(); i++)
            {
                if (cards.get(i).getNumber() == cardNumber)
                {
                    return true;
                }
            }

            return false;
        }

        public boolean matchesAnswer(String input)
        {
            if (StringChecker.equalsNonEmpty(answer, input))
            {
                return true;
            }

            return false;
        }

        public boolean isRunning()
        {
            return running;
        }

        /**
         * Setting true moves cards at stage 1 to stage 2, and false moves stage 2 back to 1; cards
         * at any other stage, such as 4 after a correct answer, keep it.
         */
        public void setRunning(boolean running)
        {
            this.running = running;

            if (running)
            {
                for (int i = 0; i < cards.size(); i++)
                {
                    cards.get(i).activate();
                }
            }
            else
            {
                for (int i = 0; i < cards.size(); i++)
                {
                    cards.get(i).deactivate();
                }
            }
        }
    }

    /**
     * A letter tile with a stage number: the full constructor starts it at 1, activate raises 1 to
     * 2, deactivate lowers 2 to 1, and setStage can set any value.
     */
    public static class Card
    {
        private int number;
        private String text;
        private int score;
        private boolean active;
        private int stage;

        /**
         * Leaves stage at 0, so activate and deactivate change only the active flag until setStage
         * is called.
         */
        public Card()
        {
        }

        public Card(
                int number,
                String text,
                int score
        )
        {
            this.number = number;
            this.text = text;
            this.score = score;
            stage = 1;
        }

        public int getStage()
        {
            return stage;
        }

        public int getNumber()
        {
            return number;
        }

        public int getScore()
        {
            return score;
        }

        public String getText()
        {
            return text;
        }

        public boolean isActive()
        {
            return active;
        }

        public void setStage(int stage)
        {
            this.stage = stage;
        }

        public void deactivate()
        {
            active = false;

            if (stage == 2)
            {
                stage = 1;
            }
        }

        public void activate()
        {
            active = true;

            if (stage == 1)
            {
                stage = 2;
            }
        }

        public void setText(String text)
        {
            this.text = text;
        }
    }

    public static class Option
    {
        private String text;
        private boolean checked;

        public Option(String text)
        {
            this.text = text;
        }

        public String getText()
        {
            return text;
        }

        public boolean isChecked()
        {
            return checked;
        }

        public void setChecked(boolean checked)
        {
            this.checked = checked;
        }
    }

    /**
     * Label holder whose selected flag is fixed at construction; only the label can change later.
     */
    public static class Choice
    {
        private String label;
        private boolean selected;

        public Choice(String label, boolean selected)
        {
            this.label = label;
            this.selected = selected;
        }

        public String getLabel()
        {
            return label;
        }

        public boolean isSelected()
        {
            return selected;
        }

        public void setLabel(String label)
        {
            this.label = label;
        }
    }
}
