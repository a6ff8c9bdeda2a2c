package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.gold.GoldItemDialog;
import com.comm.game.ItemCatalog;
import com.comm.game.ItemCatalog.CarItem;
import com.comm.init.TypefaceManager;
import com.comm.layer.ButtonDialogFactory;
import com.comm.layer.ButtonDialogFactory.ButtonDialogData;
import com.solvetro.game.GameBoards;
import com.solvetro.game.SudokuGame.Session;
import com.lib.view.views.ViewParams;
import com.lib.with.ctil.TextFormats;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.lib.with.vtil.ViewBuilders.ViewBuilder.ClickCallback;
import com.mcu.game.trip.quiz.free.R;

/**
 * Hint panel binder for the game.
 * <p>
 * Shows the hint button with the remaining hint count. Tapping it shows the
 * answer of the current level if a hint is available, otherwise opens the
 * purchase dialog for the hint item.
 */
public class HintBinder
{
    private HintBinder()
    {
    }


    /**
     * Creates and binds a hint panel.
     *
     * @param context application context
     * @param root    fragment root view
     * @return bound {@link HintView}
     */


    public static HintView bind(Context context, ViewGroup root)
    {
        return new HintView(context, root);
    }


    // -----------------------------------------------------------------------
    // View
    // -----------------------------------------------------------------------

    /**
     * Hint panel with the hint button and its count.
     */


    public static class HintView extends ViewParams
    {
        /**
         * Callback for hint results.
         */


        public interface OnHintResultListener
        {
            void onHintResult(int priceIndex);
        }


        private static int MAX_HINTS = 100;
        private OnHintResultListener listener;
        private ViewBuilder hintButton;
        private int hintCount;
        private Session session;


        private HintView(Context context, ViewGroup root)
        {
            super(context, root, R.layout.gameview_center);

            hintButton = ViewBuilders.newBuilderForType(context, container, R.id.groHint).setScaleUp().setClickCallback(new ClickCallback()
            {
                @Override
                public void onClick2()
                {
                    // The session must be bound before the first tap. Taps after the game has
                    // finished are ignored.
                    if(!session.isFinished())
                    {
                        useHint();
                    }
                }
            });

            // set fonts
            TypefaceManager.getApplier(this.context).applyHeader(hintButton);
        }


        private void notifyListener(int price)
        {
            if(listener != null)
            {
                listener.onHintResult(price);
            }
        }


        /**
         * The count shown is the item's index. At zero or below the button shows "+" and its
         * selected flag is cleared; useHint reads that flag to choose between using a hint and
         * buying one.
         */
        private void refreshCount()
        {
            // get hint item
            final CarItem hintSession = getHintSession();

            // set count text
            hintSession.getBoundItem().setText("" + hintSession.getIndex());

            // This local shadows the field of the same name, which counts hints used.
            final int hintCount = hintSession.getIndex();

            // show "+" when no hint is left
            ViewBuilder builder = hintSession.getBoundItem();
            boolean isSelected = true;
            if(hintCount <= 0)
            {
                builder = builder.setText("+");
                isSelected = false;
            }

            // set selection state
            builder.setSelectedFlag(isSelected);

        }


        private CarItem getHintSession()
        {
            // Item 1 is the hint item. It is bound to hintButton again on every call.
            return ItemCatalog.getStore(context).findItem(1).bindItem(hintButton);
        }


        private void useHint()
        {
            final CarItem hintSession = getHintSession();

            // Relies on the selected flag set by the last refreshCount, which bindSession runs.
            if(hintSession.getBoundItem().isSelected())
            {
                // a hint is available
                hintCount++;
                // The answer dialog opens before the hint is consumed. The refresh then shows "+"
                // once the last hint is used up.
                showHintDialog();

                // consume single hint
                ItemCatalog.getStore(context).useItem(1);

                // refresh count
                refreshCount();
            }
            else
            {
                // get item
                final CarItem session = ItemCatalog.getStore(context).findItem(1);

                // purchase
                GoldItemDialog.create(context).setListener(new GoldItemDialog.GoldItemView.ItemListener()
                {
                    @Override
                    public void onResult(int status)
                    {
                        // Only status 1 refreshes the count; other statuses leave the button
                        // unchanged.
                        if(status == 1)
                        {
                            refreshCount();
                        }
                    }
                }).bind(session).show();
            }
        }


        private void showHintDialog()
        {
            // create hint data
            String title = ResourceUtil.getString(context, R.string.hint);
            // The answer comes from the puzzle's current level at the moment of the tap.
            final GameBoards.Level level = session.getPuzzle().getActiveUnit();
            final String answer = level.getAnswer();

            final int image = level.getResourceId();
            ButtonDialogData data = new ButtonDialogData(title, "Yes").setBodyText(TextFormats.get().format(answer)).setBodyImage(image);

            // show animated button dialog
            ButtonDialogFactory.createAnimatedButtonDialog(context, 4).bindData(data).setListener(null).applyBoldFonts().show();
        }


        // -----------------------------------------------------------------------
        // Callback configuration
        // -----------------------------------------------------------------------


        public HintView setListener(OnHintResultListener listener)
        {
            this.listener = listener;
            return this;
        }


        /**
         * Binds the {@link Session}, refreshes the hint count and resets the used count.
         *
         * @param session active {@link Session} instance
         */


        public void bindSession(Session session)
        {
            this.session = session;

            // The count is refreshed before the used-hint counter is reset for the new session.
            refreshCount();
            hintCount = 0;
            hintButton.showRoot();
        }


    }


}
