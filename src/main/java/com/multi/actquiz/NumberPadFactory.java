/*
 * Implements a number stepper. The minus and plus buttons parse the displayed text, change it by
 * one and write it back. Submit parses the same text and passes the value, together with the text
 * view, to the listener so it can update the display. The text field itself is the only store of
 * the current value.
 */
package com.multi.actquiz;

import android.content.Context;
import android.view.ViewGroup;

import com.brivodor.sound.SoundManager;
import com.lib.with.vtil.ViewBuilders;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;

public class NumberPadFactory {

    private NumberPadFactory() {
    }

    public static NumberPadView createNumberPad(Context c, ViewGroup parent) {
        return new NumberPadView(c, parent);
    }

    public static class NumberPadView {
        Context context;
        SubmitListener listener;
        ViewBuilder numberPanel, minusButton, plusButton, numberText, submitButton;

        private NumberPadView(final Context context, ViewGroup parent) {
            this.context = context;
            numberPanel = ViewBuilders.newBuilder(context, parent, R.id.groPanelNumber);
            // The minus and plus callbacks read numberText when clicked, so they see it even
            // though it is assigned after them.
            minusButton = ViewBuilders.newBuilderForType(context, parent, R.id.groMinus).setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    SoundManager.getInstance(context).playAction0();
                    // Integer.parseInt throws NumberFormatException if the text is not an integer.
                    // The text starts as "0" and is only rewritten with integers here.
                    int n = Integer.parseInt(numberText.getTextView1Text());
                    // No lower bound is kept, so the value can go negative. At Integer.MIN_VALUE
                    // it wraps to MAX_VALUE.
                    --n;
                    numberText.setText("" + n);
                }
            });
            plusButton = ViewBuilders.newBuilderForType(context, parent, R.id.groPlus).setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    SoundManager.getInstance(context).playAction0();
                    int n = Integer.parseInt(numberText.getTextView1Text());
                    // No upper bound is kept either. Integer.MAX_VALUE plus one wraps to
                    // MIN_VALUE.
                    ++n;
                    numberText.setText("" + n);
                }
            });
            numberText = ViewBuilders.newBuilderForType(context, parent, R.id.groNumber).setText("0");
            submitButton = ViewBuilders.newBuilderForType(context, parent, R.id.groSubmit).setClickCallback(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    int n = Integer.parseInt(numberText.getTextView1Text());
                    notifySubmit(n);
                }
            });
        }

        /**
         * Does nothing when no listener is set.
         */
        private void notifySubmit(int result) {
            if (listener != null) {
                listener.onSubmit(result, numberText);
            }
        }

        public NumberPadView setListener(SubmitListener listener) {
            this.listener = listener;
            return this;
        }

        public interface SubmitListener {
            void onSubmit(int inputValue, ViewBuilder numberText);
        }
    }
}
