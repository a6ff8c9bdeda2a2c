/*
 * Reads the root view and the edit text from a binding once and keeps them. Every method quietly
 * does nothing for a part the binding did not supply. start plays an endless fade between full and
 * 20% opacity, stop clears it, and setDuration changes only the animation currently on the root.
 */
package com.lib.with.vtil;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;

/**
 * Makes the root part blink, and sets the hint of the edit part.
 */
public class FlashStyler {
    private static final int DEFAULT_DURATION = 500;
    private final View root;
    private final EditText editText;

    private FlashStyler(ViewParts.Binding binding) {
        this.root = binding.getRootPart();
        this.editText = binding.getEditText();
    }

    public static FlashStyler of(ViewParts.Binding binding) {
        return new FlashStyler(binding);
    }

    public FlashStyler start() {
        if (root == null) return this;
        // Each pass runs 500 ms and REVERSE fades back, so one dim-and-return cycle takes a
        // second.
        AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(DEFAULT_DURATION);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        // Starting again replaces the running blink and goes back to the default duration.
        root.startAnimation(blink);
        return this;
    }

    public FlashStyler stop() {
        if (root != null) root.clearAnimation();
        return this;
    }

    /** One blink in ms; it applies to the blink running now. */
    public FlashStyler setDuration(int duration) {
        // getAnimation is null before start and after stop, so the value is dropped then.
        if (root != null && root.getAnimation() != null) root.getAnimation().setDuration(duration);
        return this;
    }

    public FlashStyler setLabel(String hint) {
        if (editText != null) editText.setHint(hint);
        return this;
    }
}
