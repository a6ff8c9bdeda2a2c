/*
 * Keeps a binding and hands its root view and a background value to ViewParts.setBackground.
 */
package com.lib.with.vtil;

/**
 * Sets the background of a binding's root while a drag passes over it.
 */
public class HolderStyler {
    private final ViewParts.Binding binding;

    private HolderStyler(ViewParts.Binding binding) {
        this.binding = binding;
    }

    public static HolderStyler obtain(ViewParts.Binding binding) {
        return new HolderStyler(binding);
    }

    public HolderStyler applyBackground(int value) {
        // A value of 0 changes nothing and leaves the root's current background.
        if (value != 0) ViewParts.setBackground(binding.getRootPart(), value);
        return this;
    }
}
