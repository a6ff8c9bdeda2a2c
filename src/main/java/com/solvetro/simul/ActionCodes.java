/*
 * Defines integer action codes and a builder that assembles a code list from target counts: each
 * addCodes call appends HEAD and BASE, then FULL and PARTIAL when any full target exists,
 * otherwise PARTIAL when any partial target exists, and EMPTY when any empty target exists.
 */
package com.solvetro.simul;


import java.util.ArrayList;

public class ActionCodes
{
    /**
     * NONE and HEAD are negative, apart from the non-negative codes below; Simulation records NONE
     * as the action of a history's first state.
     */
    public static final int NONE = -1;
    public static final int HEAD = -2;

    public static final int EMPTY = 0;
    public static final int FULL = 9;
    public static final int PARTIAL = 3;
    public static final int BASE = 6;

    private ActionCodes()
    {
    }

    public static ActionListBuilder createBuilder()
    {
        return new ActionListBuilder();
    }

    public static class ActionListBuilder
    {
        private ArrayList<Integer> codes;

        private ActionListBuilder()
        {
            codes = new ArrayList<>();
        }

        /**
         * For (1, 0, 2) the list gains -2, 6, 9, 3, 0; for (0, 4, 0) it gains -2, 6, 3; for (0, 0,
         * 0) only -2, 6. Repeated calls append to the codes already built rather than starting a
         * new list.
         */
        public ActionListBuilder addCodes(int fullTargets, int partialTargets, int emptyTargets)
        {
            codes.add(HEAD);
            codes.add(BASE);

            if (fullTargets > 0)
            {
                codes.add(FULL);
                codes.add(PARTIAL);
            }
            else
            {
                if (partialTargets > 0)
                {
                    codes.add(PARTIAL);
                }
            }

            if (emptyTargets > 0)
            {
                codes.add(EMPTY);
            }

            // The field is replaced by a new list with the same contents.
            codes = new ArrayList<Integer>(codes);

            return this;
        }

        public ArrayList<Integer> getCodes()
        {
            return codes;
        }
    }
}
