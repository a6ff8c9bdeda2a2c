/*
 * Runs the surprise-gift dialog tied to a MissionKind for the current game phase. claimGift() and
 * claimGiftInSlot() fill the texts, then move a drag view through a two-step claim. The first step
 * marks the view selected and shows the gift image; the second records the gift for the phase,
 * clears the image and sets rewarded. show() only opens the dialog, and adds 200 gold, once
 * rewarded is true. Button taps play a sound, report a code to the listener and dismiss.
 */
package com.multi.view;

import android.content.Context;

import com.comm.game.GameProgress;
import com.comm.game.GoldProvider;
import com.comm.init.TypefaceManager;
import com.comm.view.ConfirmDialogView;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.DialogWrapper;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceUtil;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.MissionKind;

public class GiftViews {

    private GiftViews() {
    }

    public static GiftView create(Context context) {
        return new GiftView(context);
    }

    public static class GiftView extends ConfirmDialogView {

        GiftListener listener;

        ViewBuilders.ViewBuilder subjectGroup;
        ViewBuilders.ViewBuilder descGroup;
        ViewBuilders.ViewBuilder goldGroup;
        /**
         * Stays true once set. show() adds another 200 gold on every call while it is true.
         */
        boolean rewarded;

        @Override
        public void onCancelled() {
            // A cancel still plays the sound and reports 9, but does not dismiss from here.
            onResult(9, false);
        }

        private GiftView(final Context context) {
            super(context, R.layout.multiview_dit_gift, 0x00);

            // mainGroup, closeGroup and yesGroup come from ConfirmDialogView; they report 8, 0 and
            // 1 respectively.
            mainGroup.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    onResult(8, true);
                }
            });

            closeGroup.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    onResult(0x00, true);
                }
            });

            yesGroup.setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                @Override
                public void onClick2() {
                    onResult(0x01, true);
                }
            });

            subjectGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groSubject);
            descGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groDesc);
            goldGroup = ViewBuilders.newBuilderForType(context, contentView, R.id.groGold);

            TypefaceManager.getApplier(context)
                    .apply(goldGroup);
        }

        /**
         * The sound plays before the listener is notified, even for a cancel.
         */
        private void onResult(int cmd, boolean finish) {
            SoundManager.getInstance(context).playAction0();
            GiftListener listener = this.listener;
            if (listener != null) {
                listener.onAction(cmd);
            }
            if (finish) {
                dismiss();
            }
        }

        private void bindGift(MissionKind kind) {
            titleGroup.setText(ResourceUtil.translate("깜짝 선물"));
            topGroup.setBackgroundColor(R.drawable.find_s1_gift);

            subjectGroup.setText(kind.getTitle());
            descGroup.setText(kind.getDescription());
            // The "+200" label matches the 200 gold that show() adds.
            goldGroup.setText("Gold:")
                    .setImageUrl("+200")
                    .showRoot();

            yesGroup.setText(ResourceUtil.getString(context, R.string.confirm));
        }

        // Only shown once the gift has been claimed; grants the gold on display
        @Override
        public DialogWrapper show() {
            if (rewarded) {
                GoldProvider.getStore(context).addGold(200);
                return super.show();
            }
            // Returns null and shows nothing until a claim has set rewarded, so callers must
            // handle a null result.
            return null;
        }

        public GiftView setListener(GiftListener listener) {
            this.listener = listener;

            return this;
        }

        /**
         * Two calls are needed: the first marks the drag view selected and shows the gift, the
         * second records the gift and sets rewarded. If the gift is already taken for this phase,
         * only the texts are bound.
         */
        public GiftView claimGift(MissionKind kind, ViewBuilders.ViewBuilder dragView) {
            bindGift(kind);

            if (!kind.hasGift(context, GameProgress.getStore(context).getPhase())) {
                if (dragView.isSelected()) {
                    kind.setGift(context, GameProgress.getStore(context).getPhase(), true);
                    dragView.setImageRes(R.drawable.empty);
                    SoundManager.getInstance(context).playAction0();

                    rewarded = true;
                } else {
                    dragView.setSelectedFlag(true);
                    SoundManager.getInstance(context).playAction0();
                    dragView.setImageRes(R.drawable.find_s1_gift);
                }
            }

            return this;
        }

        /**
         * Slot 5 picks up the gift (selected and draggable). Dropping a selected view on slot 8 or
         * 9 records the gift and sets rewarded. Other slots do nothing.
         */
        public GiftView claimGiftInSlot(MissionKind kind, ViewBuilders.ViewBuilder dragView, int slotIdx) {
            bindGift(kind);

            if (!kind.hasGift(context, GameProgress.getStore(context).getPhase())) {
                if (slotIdx == 5) {
                    if (!dragView.isSelected()) {
                        dragView.setSelectedFlag(true).setDragFlag(true);
                        SoundManager.getInstance(context).playAction0();
                        dragView.setImageRes(R.drawable.find_s1_gift);
                    }
                } else if (MatcherFactory.intMatcher(slotIdx).matchesAny(8, 9) && dragView.isSelected()) {
                    kind.setGift(context, GameProgress.getStore(context).getPhase(), true);
                    dragView.setImageRes(R.drawable.empty);
                    SoundManager.getInstance(context).playAction0();

                    rewarded = true;
                }
            } else {
                // After the gift is taken, reaching slot 5 resets the drag view instead of picking
                // it up again.
                if (slotIdx == 5) {
                    dragView.resetView();
                }
            }
            return this;
        }

        public interface GiftListener {
            void onAction(int action);
        }
    }
}
