/*
 * Provides a search screen: each edit in the input field and each keyboard search action is
 * forwarded to a SearchListener as onTextChanged2, and the submit row or button reports onSubmit
 * and then finishes the host activity. Stored text and hint reach the field only through
 * applyText, which needs inputField and so must run after createView. selectIndex lets callers
 * report a chosen index while hiding the keyboard. SearchItem is a plain value holder for entries
 * shown alongside the search.
 */
package com.lib.frag.bar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.frag.parent.AbstractViewFragment;
import com.lib.with.util.KeyboardHelper;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;

import res.R;

public class SearchFragment extends AbstractViewFragment {
    /**
     * Pending field content set by setText, configure or newInstanceWithText; applyText copies it
     * into the field, and it takes priority over the hint.
     */
    private String text;
    private String hint;
    private EditText inputField;
    private RelativeLayout submitRow;
    private Button submitButton;

    /**
     * May be null; every callback below checks it before calling.
     */
    private SearchListener listener;

    public interface SearchListener {
        void onTextChanged2(String filter);
        void onSubmit();
        void onIndexSelected(int index);
    }

    public static SearchFragment newInstance(Context appContext) {
        SearchFragment fragment = new SearchFragment();
        fragment.appContext = appContext;
        return fragment;
    }

    /**
     * The text and hint are only stored here; they stay invisible until applyText is called after
     * the view has been created.
     */
    public static SearchFragment newInstanceWithText(Context appContext, ArrayList<SearchItem> items,
                                                     String text, String hint) {
        SearchFragment fragment = new SearchFragment();
        fragment.appContext = appContext;
        fragment.setText(text);
        fragment.setHint(hint);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View searchView = inflateView(R.layout.fragment_search, inflater, container);
        submitRow = (RelativeLayout)searchView.findViewById(R.id.close_layout);
        submitButton = (Button)searchView.findViewById(R.id.close_button);
        inputField = ((EditText)searchView.findViewById(R.id.search_input));

        // The row and the button behave the same: report onSubmit, then finish the activity even
        // when no listener is set.
        submitRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onSubmit();
                }
                hostActivity.finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onSubmit();
                }
                hostActivity.finish();
            }
        });

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(listener != null){
                    listener.onTextChanged2(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key resends the full text through onTextChanged2 rather than onSubmit
                // and hides the keyboard only when a listener exists. Returning true consumes the
                // action; any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // search pressed
                    if (listener != null) {
                        com.lib.with.util.KeyboardHelper.obtain(appContext).hide(inputField);
                        listener.onTextChanged2(inputField.getText().toString());
                    }

                    return true;
                }
                return false;
            }
        });

        return searchView;
    }

    /**
     * Replaces the pending text and hint and returns this for chaining; the visible field changes
     * only on a later applyText.
     */
    public SearchFragment configure(ArrayList<SearchItem> items,
                                    String text,
                                    String hint){
            this.text = text;
            this.hint = hint;
            return this;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the keyboard before reporting the index; with no listener nothing happens. Needs
     * inputField from createView.
     */
    public void selectIndex(int index) {
            if(listener != null){
                KeyboardHelper.obtain(appContext).hide(inputField);
                listener.onIndexSelected(index);
            }
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing SearchFragment. Constructors
     * leave fields they don't take at Java defaults: null title and views, false checked, code 0.
     */
    public class SearchItem {
        private String title;
        private String text;
        private boolean checked;
        private int code;
        private View actionView;
        private View iconView;
        private TextView badgeView;


        public SearchItem(String text) {
            this.text = text;
        }

        public SearchItem(String text, int code) {
            this.text = text;
            this.code = code;
        }

        public SearchItem(String text, boolean checked, int code) {
            this.text = text;
            this.code = code;
            this.checked = checked;
        }

        public SearchItem(String text, boolean checked) {
            this.text = text;
            this.checked = checked;
        }

        public SearchItem(String title, String text, boolean checked, int code) {
            this.title = title;
            this.text = text;
            this.checked = checked;
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public int getCode() {
            return code;
        }

        public View getActionView() {
            return actionView;
        }

        public View getIconView() {
            return iconView;
        }

        public TextView getBadgeView() {
            return badgeView;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setActionView(View actionView) {
            this.actionView = actionView;
        }

        public void setIconView(View iconView) {
            this.iconView = iconView;
        }

        public void setBadgeView(TextView badgeView) {
            this.badgeView = badgeView;
        }
    }

    /**
     * Text wins over hint: the hint is set only when the text is empty per StringUtil.hasText, and
     * with neither the field is left unchanged. Before createView, inputField is null and setting
     * either one throws NullPointerException.
     */
    public void applyText() {
        if (StringUtil.hasText(text)) {
            inputField.setText(text);
        } else if (StringUtil.hasText(hint)) {
            inputField.setHint(hint);

        }
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setText(String text){
        this.text = text;
    }
}
