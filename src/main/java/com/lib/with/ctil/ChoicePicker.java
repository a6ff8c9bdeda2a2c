/*
 * pick rebuilds one list per call from StringSplitter letters. getChoices returns that list
 * itself, so the next pick clears what an earlier caller holds.
 */
package com.lib.with.ctil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Letter tiles for spelling an answer: every letter of the answer, topped up to the requested
 * count with letters of the other words in the pack (again and again if the pack is short), in
 * random order.
 */
public class ChoicePicker {
    private final ArrayList<String> choices = new ArrayList<String>();

    private ChoicePicker(){}

    public static ChoicePicker create() {
        return new ChoicePicker();
    }

    public ChoicePicker pick(int count, String answer, ArrayList<String> cardPack) {
        choices.clear();
        choices.addAll(StringSplitter.of(answer).toLetters());
        ArrayList<String> extra = new ArrayList<String>();
        for (String word : cardPack) {
            if (word != null && !word.equals(answer)) extra.addAll(StringSplitter.of(word).toLetters());
        }
        // Example: count 6, answer "cat", pack ["cat", "do"] gives extra [d, o] in some order,
        // then three more tiles cycle extra[0], extra[1], extra[0]. No tiles are added when the
        // pack offers no letters, and an answer longer than count is never cut.
        Collections.shuffle(extra);
        // A short pack is gone through again, so there are always count tiles.
        for (int i = 0; !extra.isEmpty() && choices.size() < count; i++) {
            choices.add(extra.get(i % extra.size()));
        }
        Collections.shuffle(choices);
        return this;
    }

    public ArrayList<String> getChoices() {
        return choices;
    }
}
