/*
 * One shared instance hands out Styler objects that remember a row position and a colour and apply
 * them to a LinearLayout later. Applying sets one of four row background drawables and, when a
 * colour is given, tints that drawable.
 */
package com.lib.with.vtil;

import android.widget.LinearLayout;

import res.R;

/**
 * Backgrounds of a list row container: mode 1 the first row, 2 a middle row, 3 the last row, any
 * other a single row; a colorMode other than 0 is a colour laid over it.
 */
public class ContainerStyles {
    private static ContainerStyles instance;

    private ContainerStyles() {
    }

    public static ContainerStyles getInstance() {
        // Created on the first call and kept after that.
        if (instance == null) instance = new ContainerStyles();
        return instance;
    }

    public interface Styler {
        void apply(LinearLayout container);
    }

    public Styler create(final int mode, final int colorMode) {
        return new Styler() {
            @Override
            public void apply(LinearLayout container) {
                // Mode 2 picks the middle-row drawable; 0, 4 or any other value falls through to
                // the single-row one.
                int background = mode == 1 ? R.drawable.bg_row_first : mode == 2 ? R.drawable.bg_row_middle
                        : mode == 3 ? R.drawable.bg_row_last : R.drawable.bg_row_single;
                container.setBackgroundResource(background);
                if (colorMode != 0) {
                    // mutate gives this view its own drawable state, so the tint does not carry
                    // over to other views loaded from the same resource.
                    container.getBackground().mutate().setTint(colorMode);
                }
            }
        };
    }
}
