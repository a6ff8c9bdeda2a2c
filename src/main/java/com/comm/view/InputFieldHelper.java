/*
 * Wraps a BackAwareEditText found in a given root view and reports keyboard send actions to a
 * listener. Outside code obtains an InputField only through create. setListener must be called
 * before any send is reported, because it both stores the listener and installs the editor-action
 * handler. The remaining methods read, set or reset the text and hide the keyboard.
 */
package com.comm.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lib.with.util.KeyboardHelper;
import com.lib.with.util.StringUtil;

public class InputFieldHelper {

    /**
     * Private so the class is used only through its static factory.
     */
    private InputFieldHelper() {
    }

    public static InputField create(Context context, ViewGroup rootView, int editTextUid) {
        return new InputField(context, rootView, editTextUid);
    }

    public static class InputField {
        private Context context;

        public interface OnSubmitListener {
            void onResult(int result, String inputText);
        }

        private OnSubmitListener listener;

        private void notifyResult(int result, String text) {
            if (listener != null)
                listener.onResult(result, text);
        }

        private BackAwareEditText editText;

        private InputField(Context context, ViewGroup rootView, int editTextUid) {
            this.context = context;
            // The cast requires the view with editTextUid to be a BackAwareEditText, otherwise a
            // ClassCastException is thrown; a missing id leaves editText null.
            this.editText = (BackAwareEditText) rootView.findViewById(editTextUid);
        }

        public InputField setListener(OnSubmitListener listener) {
            this.listener = listener;

            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only IME_ACTION_SEND is handled and consumed (true); other actions return
                    // false so default editor handling runs.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        try {
                            String inputText = editText.getText().toString();

                            // Result 1 when StringUtil.hasText accepts the text, 0 otherwise; the
                            // text itself is passed in both cases.
                            if (StringUtil.hasText(inputText)) {
                                notifyResult(1, inputText);
                            } else {
                                notifyResult(0, inputText);
                            }

                        } catch (Exception e) {
                            // The listener still hears result 0 here, but with null text instead
                            // of the typed string.
                            notifyResult(0, null);//exception
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                }
            });
            return self();
        }

        /**
         * Clears the text first, then hides the keyboard; both act on the same editText.
         */
        public void reset() {
            setText("");
            hideKeyboard();
        }

        public void hideKeyboard() {
            KeyboardHelper.obtain(context).hide(editText);
        }

        public InputField self() {
            return this;
        }

        public BackAwareEditText getEditText() {
            return editText;
        }

        /**
         * Returns null rather than throwing if reading the text fails.
         */
        public String getText() {
            String inputText = null;
            try {
                inputText = editText.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return inputText;
        }

        public void setText(String inputText) {
            editText.setText(inputText);
        }

        public void setHint(String hintText) {
            editText.setHint(hintText);
        }

    }
}
