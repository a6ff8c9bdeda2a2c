/*
 * A Builder holds a Context and inflates layouts through LayoutInflater without attaching them
 * anywhere. The static factories all return the same kind of builder.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Inflates a layout without a parent; the result is typed as the caller's variable.
 */
public class LayoutFactory {
    private LayoutFactory() {
    }

    public static Builder from(Context context) {
        return new Builder(context);
    }

    public static Builder create(Context context) {
        return from(context);
    }

    public static Builder getInstance(Context context) {
        return from(context);
    }

    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T inflate(int layoutId) {
            // With no parent, the root's layout_ attributes are not applied, so the caller must
            // set layout params when adding the view. The cast is unchecked: a mismatched target
            // type fails with ClassCastException where the result is assigned.
            return (T) LayoutInflater.from(context).inflate(layoutId, null);
        }

        public LinearLayout inflateLinear(int layoutId) {
            // The layout's root must be a LinearLayout.
            return inflate(layoutId);
        }
    }
}
