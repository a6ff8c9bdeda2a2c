/*
 * Wraps a TextTyping view, found by id inside a container, and turns its typing state changes into
 * bot step callbacks. setStep records the step and starts typing its text with end punctuation
 * added from the settings. Callbacks reach BotTypingListener only after setListener has run,
 * because that method installs the TextTyping listener. State 0 is reported as onAction and state
 * 1 as onStep, each with the step that is current when the state changes.
 */
package com.comm.bot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BotTypingFactory {
    private BotTypingFactory() {
    }

    public static BotTyping create(Context context, ViewGroup container, int id) {
        return new BotTyping(context, container, id);
    }

    public static class BotTyping {
        private Context context;
        private BotMessage step;
        private TextTyping typing;
        private BotTypingListener listener;

        private BotTyping(Context context, ViewGroup container, int id) {
            this.context = context;
            // The cast assumes the id names a TextTyping. If findViewById finds nothing, typing is
            // null and later calls throw NullPointerException.
            typing = (TextTyping) container.findViewById(id);
        }

        private void notifyStep(BotMessage step) {
            if (listener != null)
                listener.onStep(step);
        }

        private void notifyAction(BotMessage step) {
            if (listener != null)
                listener.onAction(step);
        }

        public BotTyping start() {
            // start halts any typing in progress rather than beginning new text.
            typing.stopTyping();
            return this;
        }

        public BotTyping setListener(BotTypingListener listener) {
            this.listener = listener;
            // The callback reads the step field when it fires, so a setStep during typing changes
            // the step that gets reported.
            typing.setListener(new TextTyping.TypingListener() {
                @Override
                public void onStateChanged(int state) {
                    // States other than 0 and 1 are ignored.
                    if (state == 0) {
                        notifyAction(step);
                    } else if (state == 1) {
                        notifyStep(step);
                    }
                }
            });
            return this;
        }

        public void hide() {
            typing.setVisibility(View.GONE);
        }

        public BotTyping setStep(BotMessage step) {
            // The step is stored before typing starts so that callbacks from this typing run see
            // it. Its two weights are passed to startTyping along with the text.
            this.step = step;
            typing.startTyping(step.getWeightA(), step.getWeightB(),
                    BotSettingsFactory.create(context).addEndPunctuation(step.getText()));
            return this;
        }

        /**
         * Looks up the step by its stored key, as used when advance replays an action saved by
         * name.
         */
        public BotTyping setStepByName(String name) {
            this.setStep(BotMessage.fromKey(name));
            return this;
        }

        public void show() {
            typing.setVisibility(View.VISIBLE);
        }

        public BotMessage getStep() {
            return step;
        }

        public boolean isStep(BotMessage check) {
            return step == check;
        }

        public interface BotTypingListener {
            public void onStep(BotMessage step);
            public void onAction(BotMessage step);
        }
    }
}
