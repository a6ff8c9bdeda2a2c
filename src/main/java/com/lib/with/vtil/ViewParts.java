/*
 * Gathers a root and typed parts into a Binding. withIds walks the ids in order, and the first one
 * that resolves becomes the root. Each view, the root included, goes through take, which fills
 * only empty slots, so the first view of a kind wins. A group root is then searched depth-first
 * for the parts still empty, and keepBase records the text size last. isResId and setBackground
 * are shared with RootStyler and ResourceValues.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds the parts a ViewBuilder works on: a root group and its text view, image view, button and
 * edit text. typed(rootId) takes a group id and finds the parts among the group's children;
 * typed(code, ids...) and withIds(ids...) name the views, the first id being the root. Each named
 * view fills the part of its kind, and parts still missing are looked up inside the root.
 */
public class ViewParts {
    private final Context context;
    private final View parent;

    private ViewParts(Context context, View parent) {
        this.context = context;
        this.parent = parent;
    }

    public static ViewParts of(Context context, View parent) {
        return new ViewParts(context, parent);
    }

    /**
     * With one argument it is the root id. With more, the first is the layout code and the rest
     * are view ids (0 means none).
     */
    public Binding typed(int code, int... ids) {
        // E.g. typed(a) becomes withIds(a), while typed(code, a, b) becomes withIds(a, b) and code
        // plays no part.
        if (ids.length == 0) {
            return withIds(code);
        }
        return withIds(ids);
    }

    public Binding withIds(int... ids) {
        Binding binding = new Binding(context);
        for (int id : ids) {
            // Id 0 is skipped without a lookup, and ids that find nothing are skipped too, so the
            // root is the first id that resolves, not always the first one given.
            View view = id == 0 ? null : parent.findViewById(id);
            if (view == null) {
                continue;
            }
            if (binding.root == null) {
                binding.root = view;
            }
            binding.take(view);
        }
        if (binding.root instanceof ViewGroup) {
            // Runs after all the named views, so they take precedence over children of the same
            // kind.
            binding.search((ViewGroup) binding.root);
        }
        binding.keepBase();
        return binding;
    }

    /**
     * Callers hand these setters drawable ids mostly and colours sometimes; an id of the app or
     * the platform (0x7f.., 0x01..) is set as a resource, anything else as a colour.
     */
    static boolean isResId(int value) {
        // The unsigned shift keeps the top byte unsigned: 0x7f080012 gives 0x7f and is an id,
        // while 0xFF333333 gives 0xff and is a colour. A colour whose alpha byte is 0x7f or 0x01
        // is also taken as an id.
        int pkg = value >>> 24;
        return pkg == 0x7f || pkg == 0x01;
    }

    static void setBackground(View view, int value) {
        if (view == null) {
            return;
        }
        if (isResId(value)) {
            view.setBackgroundResource(value);
        } else {
            view.setBackgroundColor(value);
        }
    }

    public static class Binding {
        private final Context context;
        View root;
        private TextView textView;
        private TextView baseTextView;
        private ImageView imageView;
        private Button button;
        private EditText editText;

        private Binding(Context context) {
            this.context = context;
        }

        private void take(View view) {
            // EditText and Button are both TextView subclasses, so they are tested first;
            // otherwise they would fill the textView slot.
            if (view instanceof EditText) {
                if (editText == null) editText = (EditText) view;
            } else if (view instanceof Button) {
                if (button == null) button = (Button) view;
            } else if (view instanceof TextView) {
                if (textView == null) textView = (TextView) view;
            } else if (view instanceof ImageView) {
                if (imageView == null) imageView = (ImageView) view;
            }
        }

        private void search(ViewGroup group) {
            // Pre-order and depth-first: a child is offered before its own children and before its
            // later siblings.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                take(child);
                if (child instanceof ViewGroup) {
                    search((ViewGroup) child);
                }
            }
        }

        /**
         * Keeps the text size the text view had when bound, so relative sizes do not compound.
         */
        private void keepBase() {
            if (textView != null) {
                // A detached TextView serves only to hold the size in pixels; later changes to
                // textView leave it as it was.
                baseTextView = new TextView(context);
                baseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
            }
        }

        /**
         * A root that is not a group (a single text view) is returned as null.
         */
        public ViewGroup getRoot() {
            return root instanceof ViewGroup ? (ViewGroup) root : null;
        }

        View getRootPart() {
            // The raw root, which may be a view that is not a group, for RootStyler.
            return root;
        }

        public TextView getTextView() {
            return textView;
        }

        public TextView getBaseTextView() {
            return baseTextView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public Button getButton() {
            return button;
        }

        public EditText getEditText() {
            return editText;
        }

        public void hideViews() {
            // hideViews and hideRoot both set GONE, which also gives up the root's layout space;
            // showViews and showRoot both set VISIBLE.
            setRootVisibility(View.GONE);
        }

        public void showViews() {
            setRootVisibility(View.VISIBLE);
        }

        public void showRoot() {
            setRootVisibility(View.VISIBLE);
        }

        public void hideRoot() {
            setRootVisibility(View.GONE);
        }

        private void setRootVisibility(int visibility) {
            if (root != null) {
                root.setVisibility(visibility);
            }
        }

        public boolean isEnabled() {
            // False when there is no root.
            return root != null && root.isEnabled();
        }
    }
}
