/*
 * Checks WordChain's dictionary rules under Robolectric, because both checks take an Android
 * Context. checkChain accepts a word only if it starts with the last syllable of the chain's last
 * word and is not already in the chain. checkWord wants two complete Hangul syllables, so a single
 * syllable, a syllable plus a bare jamo, and the empty string all fail.
 */
package com.lib.with.ctil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WordChainTest {

    @Test
    public void chainMustStartWithLastSyllableAndNotRepeat() {
        Context context = RuntimeEnvironment.getApplication();
        WordChain.WordDictionary dictionary = WordChain.getDictionary();
        // 수박 -> 박수 -> 수건
        ArrayList<String> chain = new ArrayList<>(Arrays.asList("\uc218\ubc15", "\ubc15\uc218"));
        // The chain ends in 수 and 수건 is not in it yet, so it is accepted.
        assertTrue(dictionary.checkChain(context, "\uc218\uac74", chain));
        // 박쥐 does not start with 수
        assertFalse(dictionary.checkChain(context, "\ubc15\uc950", chain));
        // 수박 starts with 수 but was used
        assertFalse(dictionary.checkChain(context, "\uc218\ubc15", chain));
        // An empty chain has no last syllable to match, so the word refused above is expected to
        // pass here.
        assertTrue(dictionary.checkChain(context, "\ubc15\uc950", new ArrayList<String>()));
    }

    @Test
    public void wordNeedsTwoCompleteSyllables() {
        Context context = RuntimeEnvironment.getApplication();
        WordChain.WordDictionary dictionary = WordChain.getDictionary();
        assertTrue(dictionary.checkWord(context, "\uc218\ubc15"));
        assertFalse(dictionary.checkWord(context, "\uc218"));
        // 수ㅂ: the jamo is no complete syllable
        assertFalse(dictionary.checkWord(context, "\uc218\u3142"));
        // The empty string must give false rather than throw.
        assertFalse(dictionary.checkWord(context, ""));
    }
}
