/*
 * Drives a scripted bot conversation that is shown through a BotTyping view and a row of answer
 * buttons. The controller keeps no step of its own: the current step lives in the BotTyping view,
 * and onChoice reads it with view.getStep(). advance moves through the greeting chain and, at its
 * end, replays the newest stored action or falls back to Menu. onChoice maps a tapped answer index
 * to the next step, to the settings panel, or to launching MultiGameAct. showStep and showAnswers
 * lay out a step's options, and the settings panel sends the bot back to Menu whenever a word is
 * selected in it.
 */
package com.comm.bot;

import android.content.Context;

import com.base.cont.DatabaseManager;
import com.base.data.ActionDaoProvider.ActionEntity;
import com.comm.bot.BotSettingsFactory.BotSettingsPanel;
import com.comm.bot.BotTypingFactory.BotTyping;
import com.comm.game.GameProgress;
import com.lib.with.util.ProgressStore;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;
import com.mcu.game.trip.quiz.free.R;
import com.multi.actgames.MultiGameAct;

import java.util.ArrayList;

public class BotDialog {
    public static final String TAG = "BotGreeting";

    private BotDialog() {
    }

    /**
     * answers may be null, in which case showAnswers draws nothing; when answers is given,
     * botAnwser is also dereferenced by showAnswers.
     */
    public static BotController create(Context context, BotTyping view, ArrayList<ViewBuilder> answers, ViewBuilder botAnwser) {
        return new BotController(context, view, answers, botAnwser);
    }

    public static class BotController {
        private Context context;
        private BotTyping view;
        private ArrayList<ViewBuilder> answers;
        private ViewBuilder avatar;
        private BotSettingsPanel settings;

        private ChoiceListener choiceListener;

        private BotController(Context context, BotTyping view, ArrayList<ViewBuilder> answers, ViewBuilder botAnwser) {
            this.context = context;
            this.view = view;
            this.answers = answers;
            this.avatar = botAnwser;
            // Each controller creates its own settings panel, and any word chosen there returns
            // the conversation to Menu.
            settings = BotSettingsFactory.create(context).setListener(new BotSettingsPanel.SettingsListener() {
                @Override
                public void onSelected(int word) {
                    view.setStep(BotMessage.Menu);
                }
            });
        }

        /**
         * Steps that have options wait for onChoice, so finishing them does nothing here.
         */
        public void advance(BotMessage step) {
            if (step.hasOptions())
                return;

            // The greeting chain runs GreetFirst, then GreetNiceTo, then GreetFirstSir.
            if (step == BotMessage.GreetFirst) {
                view.setStep(BotMessage.GreetNiceTo);
            } else if (step == BotMessage.GreetNiceTo) {
                view.setStep(BotMessage.GreetFirstSir);
            }
            else {
                // a pending action takes precedence over the menu
                ArrayList<ActionEntity> list = DatabaseManager.getInstance(context).getAlbumStore().getAllActions();
                // Only the last entry is used: with three stored actions, index 2 is replayed. Its
                // state is set to 0 in the album store before the bot jumps to the step whose key
                // matches the stored action name.
                if (list.size() != 0) {
                    ActionEntity item = list.get(list.size() - 1);
                    DatabaseManager.getInstance(context).getAlbumStore().setState(item.getId(), 0);
                    view.setStepByName(item.getActionName());
                    return;
                }
                // Menu is not restarted from Menu itself, which would retype the same text.
                if (step != BotMessage.Menu)
                    view.setStep(BotMessage.Menu);
            }
        }

        /**
         * Renders the step's option labels together with the image ids that the step resolves for
         * this context.
         */
        public void showStep(BotMessage step) {
            showAnswers(step.getOptionList(), step.getImageIds(context));
        }

        /**
         * a is the zero-based index of the tapped answer. Its meaning depends on the step
         * currently held by the view, and indices that have no branch are ignored.
         */
        public void onChoice(int a) {
            if (view.getStep() == BotMessage.GreetFirst) {
                // nothing to choose at the first greeting
            } else if (view.getStep() == BotMessage.GreetFirstSir) {
                // Index 0 stores the preference without the word sir and index 1 stores it with
                // sir; the bot then types the matching reply.
                if (a == 0) {
                    settings.setWordSir(false);
                    view.setStep(BotMessage.GreetFirstSirNo);
                } else if (a == 1) {
                    settings.setWordSir(true);
                    view.setStep(BotMessage.GreetFirstSirYes);
                }
            } else if (view.getStep() == BotMessage.Menu) {
                // Indices 0 and 3 both go to Ready. Index 4 opens settings without changing the
                // step, and the settings listener later sets Menu.
                if (a == 0) {
                    view.setStep(BotMessage.Ready);
                } else if (a == 1) {
                    view.setStep(BotMessage.GameMenuPuzzle);
                } else if (a == 2) {
                    view.setStep(BotMessage.GameMenuQuiz);
                } else if (a == 3) {
                    view.setStep(BotMessage.Ready);
                } else if (a == 4) {
                    settings.show();
                }
            } else if (view.getStep() == BotMessage.GameMenuPuzzle) {
                // Only index 0 stores game 1 before launch. Any other index launches with whatever
                // game was stored before, and both paths start MultiGameAct with request code 1.
                if (a == 0) {
                    GameProgress.getStore(context).setGame(1);
                }
                ProgressStore.to(context, MultiGameAct.class).startForResult(1);
                view.setStep(BotMessage.Ready);
            } else if (view.getStep() == BotMessage.GameMenuQuiz) {
                // The quiz menu launches without touching the stored game.
                ProgressStore.to(context, MultiGameAct.class).startForResult(1);
                view.setStep(BotMessage.Ready);
            }
        }


        /**
         * Text-only answers: every image keeps whatever it showed before.
         */
        public void showTexts(ArrayList<String> textList) {
            showAnswers(textList, null);
        }

        /**
         * Every answer and the avatar are hidden first, so leftovers from the previous step
         * disappear. An empty textList leaves them all hidden.
         */
        public void showAnswers(ArrayList<String> textList, ArrayList<Integer> imageList) {
            if (answers == null)
                return;

            for (int i = 0; i < answers.size(); i++) {
                answers.get(i).hideViews();
            }

            avatar.hideViews();

            if (textList.size() > 0) {

                // The avatar background is picked by answer count from 1 to 5; with more than 5
                // answers the previous background stays.
                avatar.showRoot();
                if (textList.size() == 0) {
                    avatar.setBackgroundColor(R.drawable.empty);
                } else if (textList.size() == 1) {
                    avatar.setBackgroundColor(R.drawable.bot_main_anwser1);
                } else if (textList.size() == 2) {
                    avatar.setBackgroundColor(R.drawable.bot_main_anwser2);
                } else if (textList.size() == 3) {
                    avatar.setBackgroundColor(R.drawable.bot_main_anwser3);
                } else if (textList.size() == 4) {
                    avatar.setBackgroundColor(R.drawable.bot_main_anwser4);
                } else if (textList.size() == 5) {
                    avatar.setBackgroundColor(R.drawable.bot_main_anwser5);
                }

                // textList must not be longer than answers, or answers.get throws
                // IndexOutOfBoundsException. With 3 texts and 2 images, the third answer keeps its
                // earlier image.
                for (int i = 0; i < textList.size(); i++) {
                    answers.get(i).showRoot().setText(textList
                            .get(i));
                    if (imageList != null && imageList.size() > i)
                        answers.get(i).setImageRes(imageList.get(i));
                }
            }
        }

        public interface ChoiceListener {
            public void onSelected(int position);
        }
    }
}
