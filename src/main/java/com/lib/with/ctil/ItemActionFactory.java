/*
 * createAction captures a context and a word. execute builds the web-search intent and starts it
 * only if some activity resolves it.
 */
package com.lib.with.ctil;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

/**
 * The action of a tapped history row: a web search for the row's word.
 */
public class ItemActionFactory {
    private ItemActionFactory(){}

    public static ItemAction createAction(Context context, String word) {
        return new ItemAction(context, word);
    }

    public static class ItemAction {
        private final Context context;
        private final String word;

        private ItemAction(Context context, String word) {
            this.context = context;
            this.word = word;
        }

        /** Does nothing when no app handles web searches. */
        public void execute() {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity,
            // such as the application context.
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, word)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without this check, startActivity would throw ActivityNotFoundException when nothing
            // handles the search.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }
}
