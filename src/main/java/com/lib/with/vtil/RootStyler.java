/*
 * Changes the root view of a ViewParts.Binding, and for some calls its text or other parts,
 * through setters that return this for chaining. Most setters do nothing when the binding has no
 * root. dp amounts pass through DimensionConverter for the root's context. setPressScale,
 * setPressAlpha and setTransform with part 0 each install a touch listener on the root, so the
 * last call wins; reset removes that listener and restores scale and alpha.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Styles the root part of a binding: its background, alpha, transform and the press feedback.
 */
public class RootStyler {
    private final ViewParts.Binding binding;
    private final View root;

    private RootStyler(ViewParts.Binding binding) {
        this.binding = binding;
        // Read once here; the binding's root is not looked up again.
        this.root = binding.getRootPart();
    }

    public static RootStyler of(ViewParts.Binding binding) {
        return new RootStyler(binding);
    }

    public RootStyler setColor(int value) {
        // ViewParts.setBackground chooses between a drawable id and a colour, and ignores a null
        // root.
        ViewParts.setBackground(root, value);
        return this;
    }

    public RootStyler setBackgroundResource(int resId) {
        if (root != null) root.setBackgroundResource(resId);
        return this;
    }

    /** 0 to 255. */
    public RootStyler setAlpha(int alpha) {
        // Divided by 255 to fit View's 0 to 1 scale, e.g. 128 gives about 0.502; the value isn't
        // clamped here.
        if (root != null) root.setAlpha(alpha / 255f);
        return this;
    }

    /** 0.0 to 1.0. */
    public RootStyler setOpacity(Context context, double alpha) {
        if (root != null) root.setAlpha((float) alpha);
        return this;
    }

    public RootStyler setElevation(int dp) {
        if (root != null) root.setElevation(DimensionConverter.of(root.getContext()).toPx(dp));
        return this;
    }

    public RootStyler setRotation(int degrees) {
        if (root != null) root.setRotation(degrees);
        return this;
    }

    public RootStyler setRadius(int dp) {
        // Only a GradientDrawable background can be rounded; mutate gives it its own state, so
        // other drawables loaded from the same resource keep their corners.
        if (root != null && root.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) root.getBackground().mutate()).setCornerRadius(DimensionConverter.of(root.getContext()).toPx(dp));
        }
        return this;
    }

    public RootStyler setShadow(int dp) {
        // Translation Z adds to the elevation rather than replacing it.
        if (root != null) root.setTranslationZ(DimensionConverter.of(root.getContext()).toPx(dp));
        return this;
    }

    public RootStyler setOffset(int xDp, int yDp) {
        if (root != null) {
            DimensionConverter converter = DimensionConverter.of(root.getContext());
            root.setTranslationX(converter.toPx(xDp));
            root.setTranslationY(converter.toPx(yDp));
        }
        return this;
    }

    /** Sets the text size of the text part in pixels. */
    public RootStyler setDimension(int px) {
        TextView text = binding.getTextView();
        // COMPLEX_UNIT_PX keeps the size from being scaled as sp.
        if (text != null) text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    /**
     * A look that follows the press. The part's background is normal, and pressed while a finger
     * is down on the part or the text; the text colour is textColor, and pressedTextColor then.
     * part numbers the parts as ViewBuilder.setStateValues does: 0 the root, 1 the text, 2 the
     * image, 3 the button. Backgrounds are drawable ids or colours, as ViewParts.setBackground
     * takes them. The part's and the text's touch listeners are replaced.
     */
    public RootStyler setTransform(final int normal, final int pressed, int part, final int textColor, final int pressedTextColor) {
        // Any part other than 0, 1 or 2 means the button, e.g. 7. A part the binding lacks gives
        // null, and then only the text is styled and listened to.
        final View view = part == 0 ? root : part == 1 ? binding.getTextView() : part == 2 ? binding.getImageView() : binding.getButton();
        final TextView text = binding.getTextView();
        ViewParts.setBackground(view, normal);
        if (text != null) text.setTextColor(textColor);
        View.OnTouchListener press = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                int action = event.getActionMasked();
                // Moves leave the look as it is; only down, up and cancel switch it.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    boolean down = action == MotionEvent.ACTION_DOWN;
                    ViewParts.setBackground(view, down ? pressed : normal);
                    if (text != null) text.setTextColor(down ? pressedTextColor : textColor);
                }
                // The down is taken only on the part itself and only when that part isn't
                // clickable, so the rest of the gesture, its up included, still reaches this
                // listener; a clickable part keeps its own click handling.
                return action == MotionEvent.ACTION_DOWN && touched == view && !touched.isClickable() && !touched.isLongClickable();
            }
        };
        if (view != null) view.setOnTouchListener(press);
        // The same listener goes on both views and replaces any touch listener either one had,
        // including an earlier press effect on the root.
        if (text != null) text.setOnTouchListener(press);
        return this;
    }

    public RootStyler setPressScale(float scale) {
        return setPressScale(scale, 0);
    }

    /** The root shrinks to scale while pressed; duration in ms (0 is immediate). */
    public RootStyler setPressScale(final float scale, final int duration) {
        return setPressFeedback(scale, 1f, duration);
    }

    /** The root fades to alpha (0 to 1) while pressed. */
    public RootStyler setPressAlpha(int duration, float alpha) {
        return setPressFeedback(1f, alpha, duration);
    }

    private RootStyler setPressFeedback(final float scale, final float alpha, final int duration) {
        if (root == null) return this;
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    // animate starts from the current scale and alpha, so a quick release turns
                    // back from wherever the press had reached; a duration of 0 applies the values
                    // at once.
                    view.animate().scaleX(scale).scaleY(scale).alpha(alpha).setDuration(duration).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).start();
                }
                // Same rule as in setTransform: only a root that isn't clickable takes the down,
                // so that it goes on receiving the gesture.
                return action == MotionEvent.ACTION_DOWN && !view.isClickable() && !view.isLongClickable();
            }
        });
        return this;
    }

    public RootStyler reset() {
        if (root == null) return this;
        // Clears any touch listener on the root, whichever setter installed it, and setting alpha
        // to 1 also undoes setAlpha and setOpacity.
        root.setOnTouchListener(null);
        root.setScaleX(1f);
        root.setScaleY(1f);
        root.setAlpha(1f);
        return this;
    }
}
