/*
 * Reads player settings from the app's default preferences file through one shared instance.
 * getSeed makes and saves the seed on first use, and getBlockedWords reads a stored JSON list.
 */
package com.comm.neural;

import android.content.Context;

import com.lib.base.cont.PrefStore;

import java.util.ArrayList;
import java.util.Random;

/**
 * The player's profile settings: a random seed made once per install, and the words the player
 * blocked (the list "blockedWords").
 */
public class ProfileStore extends PrefStore {

    private static ProfileStore instance;

    private ProfileStore(Context context) {
        super(context);
    }

    public static ProfileStore getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileStore(context);
        }
        return instance;
    }

    public static ProfileStore get(Context context) {
        return getInstance(context);
    }

    public int getSeed() {
        int seed = getInt("seed", 0);
        // A stored 0 marks a seed not yet made, so a new seed must never be 0. nextInt(MAX_VALUE -
        // 1) gives 0 up to MAX_VALUE - 2, and the +1 shifts that to 1 up to MAX_VALUE - 1.
        if (seed == 0) {
            seed = new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
            putInt("seed", seed);
        }
        return seed;
    }

    public ArrayList<String> getBlockedWords() {
        return getStringList("blockedWords");
    }
}
