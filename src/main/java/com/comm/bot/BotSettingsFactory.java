/*
 * Provides a bot settings dialog with a single switch, polite speech, stored as the boolean
 * preference "WordSir" through the PrefStore base class. show opens an animated list dialog whose
 * one row shows ON or OFF. Tapping that row flips the preference and rebinds the rows so the label
 * updates. Other actions close the dialog and report a dismiss code to the listener.
 * addEndPunctuation reads the same preference to rewrite bot lines into polite form.
 */
package com.comm.bot;

import android.content.Context;

import com.comm.layer.ListDialogs;
import com.lib.base.cont.PrefStore;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceUtil;
import com.lib.with.util.StringChecker;
import com.lib.with.util.StringWrapperFactory;

import java.util.ArrayList;

/**
 * <pre>
 *     Bot Settings 기능 반환
 * </pre>
 **/
public class BotSettingsFactory {

    private BotSettingsFactory() {
    }

    public static BotSettingsPanel create(Context context) {
        return new BotSettingsPanel(context);
    }

    public static class BotSettingsPanel extends PrefStore {

        /**
         * Put in place of a line's final character, ahead of the punctuation that is added back
         * after it.
         */
        private static final String suffix = "요";

        private SettingsListener listener;
        private ListDialogs.ListDialog panel;

        private BotSettingsPanel(Context context) {
            super(context);
        }

        private ArrayList<ListDialogs.ListItem> buildItems() {
            ArrayList<ListDialogs.ListItem> items = new ArrayList<>();
            items.add(new ListDialogs.ListItem(ResourceUtil.getString("존댓말")).setRightText(statusText()));
            return items;
        }

        private String statusText() {
            if (isWordSir()) return "ON";
            return "OFF";
        }

        private void toggleWordSir() {
            setWordSir(!isWordSir());
        }

        private String appendSuffix(String text, String token) {
            return StringWrapperFactory.of(text).dropLast(1) + suffix + token;
        }

        private void notifyListener(int state) {
            if (listener != null) {
                listener.onSelected(state);
            }
        }

        public BotSettingsPanel setListener(SettingsListener listener) {
            this.listener = listener;
            return this;
        }

        public BotSettingsPanel show() {
            // Auto-dismiss is off so a toggle keeps the dialog open; only the else branch closes
            // it and notifies the listener.
            this.panel = ListDialogs.createAnimated(context, 2).setAutoDismiss(false).setListener(new ListDialogs.ListDialog.ListItemListener() {
                @Override
                public void onAction(int optionIndex, int positionInGroup) {
                    // Actions whose optionIndex falls between LIST_2 and LIST_4 count as row taps;
                    // position 0 is the polite-speech row, the only row buildItems creates.
                    if (MatcherFactory.intMatcher(optionIndex).isInRange(LIST_2,LIST_4)) {
                        if (positionInGroup == 0) toggleWordSir();
                        panel.bindContent("Bot Settings",null,buildItems());
                    } else {
                        panel.dismiss();
                        notifyListener(SettingsListener.typing_state_Dismiss);
                    }
                }
            }).bindContent("Bot Setting",null,buildItems()).show();
            return this;
        }

        /**
         * Call only after show(), since panel is assigned there.
         */
        public BotSettingsPanel dismiss() {
            this.panel.dismiss();
            return this;
        }

        // Inserts the polite ending before the trailing punctuation when polite speech is on
        public String addEndPunctuation(String text) {

            // Example with the setting on: "알겠어. 고마워~" ends in "~", so it becomes "알겠어. 고마워요~".
            // Text ending in any other character, and any text while the setting is off, comes
            // back unchanged.
            if (isWordSir()) {
                String lastChar = StringWrapperFactory.of(text).takeLast(1);
                if (StringChecker.equalsNonEmpty(lastChar, ".")) {
                    return appendSuffix(text, ".");

                } else if (StringChecker.equalsNonEmpty(lastChar, "!")) {
                    return appendSuffix(text, "!");

                } else if (StringChecker.equalsNonEmpty(lastChar, "~")) {
                    return appendSuffix(text, "~");

                } else if (StringChecker.equalsNonEmpty(lastChar, "?")) {
                    return appendSuffix(text, "?");
                }
            }

            return text;
        }

        /**
         * Defaults to false, so polite speech stays off until setWordSir(true) or a toggle stores
         * a value.
         */
        public boolean isWordSir() {
            return getBoolean("WordSir", false);
        }

        public void setWordSir(boolean value) {
            putBoolean("WordSir", value);
        }

        public interface SettingsListener {
            int typing_state_Dismiss = 1;

            void onSelected(int result);
        }
    }


}
