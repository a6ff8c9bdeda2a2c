/*
 * Records a search through puzzle states as a History: a list of PuzzleStates with the action that
 * led to each, plus the board size, a depth budget and the title, tag and note lists used to set
 * the puzzle up. HistoryBuilder creates the first state through PuzzleFactory and pushes it with
 * ActionCodes.NONE. tryMove proposes the next state from the last one without storing it, push
 * stores a state with its action, copy lets a caller branch, and isTerminal reports whether the
 * last state completes all targets. matches and countActions compare or log finished runs through
 * DebugLog.
 */
package com.solvetro.simul;

import com.solvetro.simul.PuzzleFactory.PuzzleState;
import com.lib.with.ctil.ValueListFactory;
import com.lib.with.test.DebugLog;
import com.lib.with.util.StringChecker;

import java.util.ArrayList;

public class Simulation
{
    private Simulation()
    {
    }

    public static HistoryBuilder createBuilder()
    {
        return new HistoryBuilder();
    }

    public static class History
    {
        /**
         * moves and actions are index-aligned: push adds one of each, so actions.get(i) is the
         * action that produced moves.get(i), starting with NONE for the initial state.
         */
        private ArrayList<PuzzleState> moves;
        private ArrayList<Integer> actions;
        private int width;
        private int height;
        /**
         * Starts equal to depth when made by HistoryBuilder and is lowered only by
         * consumeRemaining, with no lower bound.
         */
        private int remaining;
        private int depth;
        private ArrayList<String> titles;
        private ArrayList<String> tags;
        private ArrayList<String> notes;

        public History(
                int width,
                int height,
                int remaining,
                int depth,
                ArrayList<String> titles,
                ArrayList<String> tags,
                ArrayList<String> notes
        )
        {
            moves = new ArrayList<>();
            actions = new ArrayList<>();
            this.width = width;
            this.height = height;
            this.remaining = remaining;
            this.depth = depth;
            this.titles = titles;
            this.tags = tags;
            this.notes = notes;
        }

        /**
         * False on an empty history; otherwise the last state decides whether the key can be
         * applied.
         */
        private boolean canApply(int key)
        {
            if (moves.size() > 0)
            {
                PuzzleState state = moves.get(moves.size() - 1);
                return state.canApply(key);
            }

            return false;
        }

        /**
         * Uses sameState rather than reference equality, so a state reached again by another path
         * counts as already visited.
         */
        private boolean containsMove(PuzzleState move)
        {
            for (int i = 0; i < moves.size(); i++)
            {
                if (moves.get(i).sameState(move))
                {
                    return true;
                }
            }

            return false;
        }

        /**
         * Adds only an action; together with addMove this lets copy rebuild both lists without
         * going through push.
         */
        public void addAction(int action)
        {
            actions.add(action);
        }

        public History push(PuzzleState state, int action)
        {
            moves.add(state);
            actions.add(action);

            return this;
        }

        /**
         * Prints each state with its action, relying on actions holding at least as many entries
         * as moves.
         */
        public void replay()
        {
            for (int i = 0; i < moves.size(); i++)
            {
                DebugLog.log("====> snap: " + i + " action: " + actions.get(i));
                moves.get(i).dump();
            }
        }

        /**
         * Requires at least one move, since the last state is fetched before the check. When the
         * action count is at most count, board size, depth, joined titles, tags, last bank and
         * actions are logged as a snapshot; the initial NONE plus three pushes gives 4, which is
         * logged for count 5 but not for count 3. The action count is returned either way.
         */
        public int countActions(int count)
        {
            PuzzleState lastMove = moves.get(moves.size() - 1);

            if (actions.size() <= count)
            {
                DebugLog.logSnapshot(
                        width,
                        height,
                        depth,
                        ValueListFactory.stringJoiner(titles).getJoined(),
                        ValueListFactory.stringJoiner(tags).getJoined(),
                        ValueListFactory.stringJoiner(lastMove.getBank()).getJoined(),
                        ValueListFactory.intJoiner(actions).getJoined()
                );
            }

            return actions.size();
        }

        public void logState()
        {
            DebugLog.log(ValueListFactory.intJoiner(actions).getJoined());
        }

        public void addMove(PuzzleState move)
        {
            moves.add(move);
        }

        /**
         * Decrements and returns this so it can be chained after copy or push.
         */
        public History consumeRemaining()
        {
            remaining--;
            return this;
        }

        public ArrayList<Integer> getActions()
        {
            return actions;
        }

        /**
         * The new moves and actions lists hold the same PuzzleState objects and values, and
         * titles, tags and notes are the same list objects, so only appending to moves or actions
         * stays separate between copy and original; remaining keeps its current value.
         */
        public History copy()
        {
            History history = new History(width, height, remaining, depth, titles, tags, notes);

            for (int i = 0; i < moves.size(); i++)
            {
                history.addMove(moves.get(i));
            }

            for (int i = 0; i < actions.size(); i++)
            {
                history.addAction(actions.get(i));
            }

            return history;
        }

        public int getWidth()
        {
            return width;
        }

        public ArrayList<String> getNotes()
        {
            return notes;
        }

        public ArrayList<String> getTags()
        {
            return tags;
        }

        public int getHeight()
        {
            return height;
        }

        public ArrayList<PuzzleState> getMoves()
        {
            return moves;
        }

        /**
         * Applies the key to a copy of the last state rather than the stored one, and returns it
         * only if no earlier state in this history is the same; null means the key cannot be
         * applied or would revisit a state. The result is not recorded until push is called.
         */
        public PuzzleState tryMove(int key)
        {
            if (canApply(key))
            {
                PuzzleState state = moves.get(moves.size() - 1);
                state = state.copy().handleKey(key);

                if (!containsMove(state))
                {
                    return state;
                }
            }

            return null;
        }

        public int getRemaining()
        {
            return remaining;
        }

        public int getDepth()
        {
            return depth;
        }

        public ArrayList<String> getTitles()
        {
            return titles;
        }

        /**
         * An empty history is never terminal.
         */
        public boolean isTerminal()
        {
            if (moves.size() > 0)
            {
                return moves.get(moves.size() - 1).allTargetsCompleted();
            }

            return false;
        }

        /**
         * Histories match when size and depth agree and the joined titles, tags, action sequences
         * and last-state banks are equal under StringChecker.equalsNonEmpty; remaining, notes and
         * intermediate states are not compared. Checks stop at the first difference, so the
         * last-state lookups happen only after the action strings agree.
         */
        public boolean matches(History history)
        {
            if (history.getWidth() == width && history.getHeight() == height &&
                    history.getDepth() == depth)
            {
                String otherTitle = ValueListFactory.stringJoiner(history.getTitles()).getJoined();
                String title = ValueListFactory.stringJoiner(titles).getJoined();

                if (StringChecker.equalsNonEmpty(otherTitle, title))
                {
                    String otherTag = ValueListFactory.stringJoiner(history.getTags()).getJoined();
                    String tag = ValueListFactory.stringJoiner(tags).getJoined();

                    if (StringChecker.equalsNonEmpty(otherTag, tag))
                    {
                        String actionString = ValueListFactory.intJoiner(history.getActions()).getJoined();
                        String targetString = ValueListFactory.intJoiner(actions).getJoined();

                        if (StringChecker.equalsNonEmpty(actionString, targetString))
                        {
                            PuzzleState lastLeft = history.getMoves().get(history.getMoves().size() - 1);
                            PuzzleState lastRight = moves.get(moves.size() - 1);

                            String left = ValueListFactory.stringJoiner(lastLeft.getBank()).getJoined();
                            String right = ValueListFactory.stringJoiner(lastRight.getBank()).getJoined();

                            if (StringChecker.equalsNonEmpty(left, right))
                            {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    public static class HistoryBuilder
    {
        private History history;

        private HistoryBuilder()
        {
        }

        public HistoryBuilder build(
                ArrayList<String> titles,
                ArrayList<String> tags,
                ArrayList<String> notes,
                int width,
                int height,
                int depth
        )
        {
            PuzzleState state = PuzzleFactory.newBuilder().setup(titles, tags, notes, width, height).getState();
            // Passes depth as both remaining and depth, so the remaining budget starts at the full
            // depth.
            history = new History(width, height, depth, depth, titles, tags, notes).push(state, ActionCodes.NONE);

            return this;
        }

        public History getHistory()
        {
            return history;
        }
    }
}
