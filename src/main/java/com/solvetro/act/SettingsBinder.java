package com.solvetro.act;

import android.content.Context;

import com.comm.layer.ListDialogs;
import com.comm.layer.ListDialogs.ListDialog;
import com.comm.layer.ListDialogs.ListItem;
import com.brivodor.sound.SoundManager;

import java.util.ArrayList;

/**
 * Settings dialog binder for the game.
 */
public class SettingsBinder
{
    private SettingsBinder()
    {
    }


    /**
     * Creates a settings dialog.
     *
     * @param context application context
     * @return bound {@link SettingsDialog}
     */


    public static SettingsDialog bind(Context context)
    {
        // Each call creates a new dialog; nothing is built or shown until show().
        return new SettingsDialog(context);
    }


    // -----------------------------------------------------------------------
    // Dialog
    // -----------------------------------------------------------------------

    /**
     * Settings dialog with music and sound toggles.
     * <i>(Item 0 = music, item 1 = sound)</i>
     */


    public static class SettingsDialog
    {
        private Context context;
        private ListDialog dialog;
        private OnSettingsChangeListener listener;


        private SettingsDialog(Context context)
        {
            this.context = context;
        }


        /**
         * A no-op when no listener is set.
         */
        private void notifyListener(int option)
        {
            if(listener != null)
            {
                listener.onOptionSelected(option);
            }
        }


        // -----------------------------------------------------------------------
        // Callback — fired on dialog item selection
        // -----------------------------------------------------------------------

        /**
         * Sets the listener for settings dialog selection.
         */


        public SettingsDialog setListener(OnSettingsChangeListener listener)
        {
            this.listener = listener;
            return this;
        }


        // -----------------------------------------------------------------------
        // Actions
        // -----------------------------------------------------------------------

        /**
         * Builds and shows the settings dialog with music and sound toggles.
         *
         * <p>Item 0 = music toggle, item 1 = sound toggle.
         * Selecting an item notifies the listener with 1.
         *
         * @return this for chaining
         */


        public SettingsDialog show()
        {
            // create items
            final ArrayList<ListItem> items = new ArrayList<ListItem>();
            // The labels are read once, when the list is built, so they show the state at the
            // moment the dialog opens.
            items.add(new ListItem("Music").setRightText(SoundManager.getInstance(context).musicStateLabel()));
            items.add(new ListItem("Sound").setRightText(SoundManager.getInstance(context).soundStateLabel()));

            // bind dialog
            dialog = ListDialogs.createAnimated(context, 2).setListener(new ListDialog.ListItemListener()
            {
                @Override
                public void onAction(int type, int id)
                {
                    // Only action type 5 is handled; all other types are ignored.
                    if(type == 5)
                    {
                        // notify listener
                        notifyListener(1);

                        // id is the item position: 0 is music and 1 is sound. Other ids notify the
                        // listener but toggle nothing.
                        if(id == 0)
                        {
                            SoundManager.getInstance(context).toggleMusic();
                        }
                        else if(id == 1)
                        {
                            SoundManager.getInstance(context).toggleSound();
                        }
                    }
                }
            }).bindContent("Settings", null, items).show();

            return this;
        }


        /**
         * Calls {@code dismiss()} on the dialog.
         *
         * @return this for chaining
         */


        public SettingsDialog dismiss()
        {
            // dialog stays null until show() has run, so calling dismiss first throws a
            // NullPointerException.
            dialog.dismiss();
            return this;
        }


        public interface OnSettingsChangeListener
        {
            void onOptionSelected(int option);
        }

    }
}
