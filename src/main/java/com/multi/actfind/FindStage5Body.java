/*
 * Runs one search stage of a find game: a view built from its layout holds five hidden items, and
 * each item is reached through a chain of tappable or draggable parts whose states step from
 * closed toward found. The constructor gives every part a callback that plays a sound and moves
 * that part or its neighbours to another state. bind supplies the session, binds the bottom panel
 * and, when the session state is 0, restores each part from whether its item is already gained and
 * starts a countdown shown on the magic item. checkItem confirms a found part by animating a green
 * check and then marking its item done in the session. The magic item also unlocks a row of five
 * inputs and five review slots, and the telescope opens only after its three pieces are dragged
 * into place.
 */
package com.multi.actfind;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.EffectFactory;
import com.lib.view.views.ViewParams;
import com.lib.with.util.DateHelper;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;
import com.multi.game.MissionKind;
import com.multi.view.GiftViews;
import com.multi.view.ReviewViewFactory;

import java.util.ArrayList;

/**
 * Static holder with a private constructor; create is its only way in.
 */
public class FindStage5Body {
    private FindStage5Body() {
    }

    /**
     * Each call builds a new view with its own parts, callbacks and timer, attached to the given
     * stage group.
     */
    public static FindStage5View create(Context context, ViewGroup stage) {
        return new FindStage5View(context, stage);
    }

    /**
     * Owns every part of the stage and the shared state that links them: the session from bind,
     * the countdown timer and the magic and telescope lists.
     */
    public static class FindStage5View extends ViewParams {
        /**
         * Set through setListener; notifyListener does nothing while it is null.
         */
        StageListener listener;

        /**
         * Set only by bind. The animation callback in checkItem calls markDone on it, so bind must
         * run before any part can be confirmed.
         */
        FindManager.FindSession result;
        /**
         * Countdown created in bind while the magic item is closed; unlocking through the mouse or
         * the key stops it, and a later bind stops it before replacing it.
         */
        DelayTimers.CountingTimer timer;

        /**
         * initMagicInputs fills both lists in pairs, so review slot i and input i share an index;
         * setMagicEnabled depends on the two lists being the same size.
         */
        ArrayList<ViewBuilders.ViewBuilder> magicReviews = new ArrayList<>();
        ArrayList<ViewBuilders.ViewBuilder> magicInputs = new ArrayList<>();
        /**
         * The three telescope pieces, filled by initTelescopes; checkAllTelescopes opens the
         * telescope only when every one of them is checked.
         */
        ArrayList<ViewBuilders.ViewBuilder> teleList = new ArrayList<>();

        FindBottomPanelFactory.BottomPanelView bottomPanel;

        /**
         * The mouse and the key each unlock the magic item, and getFindType maps both to the magic
         * item.
         */
        ViewBuilders.ViewBuilder magicMouse;
        ViewBuilders.ViewBuilder magicKey;

        ViewBuilders.ViewBuilder magic;

        /**
         * The whistle's parts: the flag is a draggable image that the whistle callbacks swap for
         * an empty drawable, turning its drag flag on or off as they do.
         */
        ViewBuilders.ViewBuilder whistleFlag;
        ViewBuilders.ViewBuilder whistle;
        ViewBuilders.ViewBuilder whistleTab;
        ViewBuilders.ViewBuilder whistlePan;

        /**
         * The stick and the two covers over it; the covers only open and then disappear.
         */
        ViewBuilders.ViewBuilder stickTop;
        ViewBuilders.ViewBuilder stickBot;
        ViewBuilders.ViewBuilder stick;

        /**
         * The mask, a fixed doll image and a fake cover; opening the cover slides the doll, and
         * closing it hides the doll.
         */
        ViewBuilders.ViewBuilder mask;
        ViewBuilders.ViewBuilder maskDoll;
        ViewBuilders.ViewBuilder maskFake;

        /**
         * Its normal state is left through checkAllTelescopes, after all three pieces are placed,
         * not through a tap.
         */
        ViewBuilders.ViewBuilder telescope;

        /**
         * The order of setup matters: the magic lists must exist before setMagicEnabled walks
         * them, and the telescope pieces are built after telescope, which their callback later
         * changes.
         */
        private FindStage5View(Context ctx, ViewGroup group) {
            super(ctx, group, R.layout.findview_body_stage5);

            setMode(1);

            bottomPanel = FindBottomPanelFactory.create(context, container);

            // Disabling right after creation hides all five inputs and review slots until the
            // magic item is unlocked.
            initMagicInputs();
            setMagicEnabled(false);

            // The callback reads magic, which is assigned further down; this works because it runs
            // only on a touch, after the constructor has returned.
            magicMouse = ViewBuilders.newBuilderForType(context, container, R.id.groMagicMouse)
                    .setIndexTouchListener(new ViewBuilders.ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int index, int action) {
                            // Unlocks only while both magic and the mouse are in their normal
                            // state. It clears the text on magic, shows the inputs and stops the
                            // timer whose ticks write onto magic.
                            if (magic.isNormalState() && magicMouse.isNormalState()) {
                                SoundManager.getInstance(context).playAmbient11();
                                magic.setStateEight().setText("");
                                setMagicEnabled(true);
                                if (timer != null) timer.stop();
                            } else if (magicMouse.isCheckedState()) {
                                GiftViews.create(context).claimGift(MissionKind.FindReview, magicMouse).show();
                            }
                        }
                    });

            // Gives the same unlock as the mouse, including the timer stop, but has no gift
            // branch.
            magicKey = ViewBuilders.newBuilderForType(context, container, R.id.groMagicKey)
                    .setIndexTouchListener(new ViewBuilders.ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int index, int action) {
                            if (magic.isNormalState() && magicKey.isNormalState()) {
                                SoundManager.getInstance(context).playAmbient11();
                                magic.setStateEight().setText("");
                                setMagicEnabled(true);
                                if (timer != null) timer.stop();
                            }
                        }
                    });

            // Drawables by state: closed for normal, open for pressed, found for checked, and the
            // gone image for both selected and focused. This callback reacts only to click index
            // 3.
            magic = ViewBuilders.newBuilderForType(context, container, R.id.groMagic)
                    .setDragSlot(2)
                    .setNormalValue(R.drawable.find_s5_magic_close)
                    .setSelectedValue(R.drawable.find_s5_magic_gone)
                    .setPressedValue(R.drawable.find_s5_magic_open)
                    .setCheckedValue(R.drawable.find_s5_magic_find)
                    .setFocusedValue(R.drawable.find_s5_magic_gone)
                    .setOnIndexClickListener(new ViewBuilders.ViewBuilder.IndexClickCallback() {
                        @Override
                        public void onIndexClick(int index) {
                            // Index 3 on a focused magic item calls setStateFive, and index 3 on a
                            // checked one confirms it through checkItem; every other index or
                            // state is ignored.
                            if (magic.isFocusedState() && index == 3) {
                                SoundManager.getInstance(context).playAction0();
                                magic.setStateFive();
                            } else if (magic.isCheckedState() && index == 3) {
                                checkItem(magic);
                            }
                        }
                    });

            // Draggable with its own image and no drag callback; the whistle, tab and pan
            // callbacks later blank it or restore it.
            whistleFlag = ViewBuilders.newBuilderForType(context, container, R.id.groWhistleFlag)
                    .setDragListener(R.drawable.find_s5_whistle_flag, null);

            // Pressed and focused both use the empty drawable, so the whistle draws nothing in
            // those states.
            whistle = ViewBuilders.newBuilderForType(context, container, R.id.groWhistle)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s5_whistle_close)
                    .setSelectedValue(R.drawable.find_s5_whistle_clean)
                    .setPressedValue(R.drawable.empty)
                    .setCheckedValue(R.drawable.find_s5_whistle_find)
                    .setFocusedValue(R.drawable.empty)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // Only a checked whistle responds. After it is confirmed, the flag is
                            // blanked and made draggable, and 1.6 seconds later the pan and the
                            // tab are shown.
                            if (whistle.isCheckedState()) {
                                checkItem(whistle);
                                whistleFlag.setTextResId(R.drawable.empty).setDragFlag(true);
                                DelayTimers.delayFractionalSeconds(1.6).start(new DelayTimers.DelayedTask.DelayListener() {
                                    @Override
                                    public void onFinished() {
                                        whistlePan.setVisibleState();
                                        whistleTab.setVisibleState();
                                    }
                                });
                            }
                        }
                    });

            // Two taps: the first on a normal tab calls setStateEight, and a tap on a pressed tab
            // removes the tab, pan and whistle together.
            whistleTab = ViewBuilders.newBuilderForType(context, container, R.id.groWhistleTab)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s5_whistle_tab_close)
                    .setSelectedValue(R.drawable.find_s5_whistle_tab_close)
                    .setPressedValue(R.drawable.find_s5_whistle_tab_open)
                    .setCheckedValue(R.drawable.empty)
                    .setFocusedValue(R.drawable.empty)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            if (whistleTab.isNormalState()) {
                                SoundManager.getInstance(context).playAction0();
                                whistleTab.setStateEight();
                            } else if (whistleTab.isPressedState()) {
                                SoundManager.getInstance(context).playAction0();
                                whistleTab.setGoneState();
                                whistlePan.setGoneState();
                                whistle.setGoneState();
                                // Restores the flag image and turns its drag flag off, undoing
                                // what the pan and the whistle set.
                                whistleFlag.setTextResId(R.drawable.find_s5_whistle_flag).setDragFlag(false);
                            }
                        }
                    });

            // The pan reacts to a first tap only once the tab is already pressed.
            whistlePan = ViewBuilders.newBuilderForType(context, container, R.id.groWhistlePan)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s5_whistle_pan_close)
                    .setSelectedValue(R.drawable.find_s5_whistle_pan_close)
                    .setPressedValue(R.drawable.find_s5_whistle_pan_open)
                    .setCheckedValue(R.drawable.empty)
                    .setFocusedValue(R.drawable.empty)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // After 0.5 seconds the whistle is moved on with setStateFive and the
                            // flag is blanked, but only if the pan is still pressed. A tap that
                            // closes the pan within that half second therefore leaves the whistle
                            // alone.
                            if (whistlePan.isNormalState() && whistleTab.isPressedState()) {
                                SoundManager.getInstance(context).playAmbient26();
                                whistlePan.setStateEight();
                                DelayTimers.delayFractionalSeconds(0.5).start(new DelayTimers.DelayedTask.DelayListener() {
                                    @Override
                                    public void onFinished() {
                                        if (whistlePan.isPressedState()) {
                                            whistle.setStateFive();
                                            whistleFlag.setTextResId(R.drawable.empty).setDragFlag(true);
                                        }
                                    }
                                });
                            } else if (whistlePan.isPressedState()) {
                                SoundManager.getInstance(context).playAction0();
                                whistlePan.setGoneState();
                                whistle.setGoneState();
                                whistleFlag.setTextResId(R.drawable.find_s5_whistle_flag).setDragFlag(false);
                            }
                        }
                    });

            // Has no checked or focused drawable. A tap on the normal top calls setStateEight, and
            // a tap on the pressed top removes it, each with the same sound.
            stickTop = ViewBuilders.newBuilderForType(context, container, R.id.groStickTop)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s5_stick_top_close)
                    .setSelectedValue(R.drawable.find_s5_stick_top_close)
                    .setPressedValue(R.drawable.find_s5_stick_top_open)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            if (stickTop.isNormalState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                stickTop.setStateEight();
                            } else if (stickTop.isPressedState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                stickTop.setGoneState();
                            }
                        }
                    });

            // Behaves like the top cover: one tap calls setStateEight, and the next tap in pressed
            // state removes it.
            stickBot = ViewBuilders.newBuilderForType(context, container, R.id.groStickBot)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s5_stick_bot_close)
                    .setSelectedValue(R.drawable.find_s5_stick_bot_close)
                    .setPressedValue(R.drawable.find_s5_stick_bot_open)
                    .setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick2() {
                            if (stickBot.isNormalState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                stickBot.setStateEight();
                            } else if (stickBot.isPressedState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                stickBot.setGoneState();
                            }
                        }
                    });

            // The extra drawable is used alongside the usual five. The touch index picks the
            // action, and any state or index not listed below is ignored.
            stick = ViewBuilders.newBuilderForType(context, container, R.id.groStick)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s5_stick_close)
                    .setSelectedValue(R.drawable.find_s5_stick_close)
                    .setPressedValue(R.drawable.find_s5_stick_open)
                    .setCheckedValue(R.drawable.find_s5_stick_find)
                    .setFocusedValue(R.drawable.find_s5_stick_gone)
                    .setExtraValue1(R.drawable.find_s5_stick_etc1)
                    .setIndexTouchListener(new ViewBuilders.ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int index, int action) {
                            // In normal state only -1 acts, calling setStateEight.
                            if (stick.isNormalState()) {
                                if (index == -1) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    stick.setStateEight();
                                }
                            } else if (stick.isPressedState()) {
                                if (index == 9) {
                                    SoundManager.getInstance(context).playAction2();
                                    stick.setStateNine();
                                } else if (index == 6) {
                                    SoundManager.getInstance(context).playAction2();
                                    stick.setInvisibleState(1);
                                } else if (index == -1) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    stick.setGoneState();
                                }
                            } else if (stick.isFocusedState()) {
                                if (index == 6) {
                                    SoundManager.getInstance(context).playAction2();
                                    stick.setStateFive();
                                } else if (index == -1) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    stick.setGoneState();
                                }
                            } else if (stick.isExtraState(1)) {
                                if (index == 9) {
                                    SoundManager.getInstance(context).playAction2();
                                    stick.setStateFive();
                                } else if (index == -1) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    stick.setGoneState();
                                }
                            } else if (stick.isCheckedState()) {
                                if (index == -1) {
                                    checkItem(stick);
                                }
                            }
                        }
                    });
            // Unlike the stick, this callback also reads the touch action, but only in the checked
            // state.
            mask = ViewBuilders.newBuilderForType(context, container, R.id.groMask)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s5_mask_close)
                    .setSelectedValue(R.drawable.find_s5_mask_close)
                    .setPressedValue(R.drawable.find_s5_mask_open)
                    .setCheckedValue(R.drawable.find_s5_mask_find)
                    .setFocusedValue(R.drawable.find_s5_mask_gone)
                    .setIndexTouchListener(new ViewBuilders.ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int index, int action) {
                            // Three cases fall through to the setStateEight at the end: -1 on a
                            // normal mask, -1 on a focused mask, and a touch on a checked mask
                            // that is not action 3 with index -1. Every other case returns early
                            // without changing state.
                            if (mask.isNormalState()) {
                                if (index == -1) {
                                    SoundManager.getInstance(context).playAmbient3();
                                } else {
                                    return;
                                }
                            } else if (mask.isPressedState()) {
                                // In pressed state -1 removes the mask and 0 calls setStateNine;
                                // any other index is ignored.
                                if (index == -1) {
                                    SoundManager.getInstance(context).playAmbient3();
                                    mask.setGoneState();
                                    return;
                                } else if (index == 0) {
                                    SoundManager.getInstance(context).playAction2();
                                    mask.setStateNine();
                                    return;
                                } else {
                                    return;
                                }
                            } else if (mask.isFocusedState()) {
                                // In focused state 9 plays a different sound and calls
                                // setStateFive; this -1 branch plays an action sound and then
                                // falls through.
                                if (index == -1) {
                                    SoundManager.getInstance(context).playAction2();
                                } else if (index == 9) {
                                    SoundManager.getInstance(context).playAmbient26();
                                    mask.setStateFive();
                                    return;
                                } else {
                                    return;
                                }
                            } else if (mask.isCheckedState()) {
                                // Confirmation needs both action 3 and index -1.
                                if (action == 3 && index == -1) {
                                    checkItem(mask);
                                    return;
                                }
                            } else {
                                return;
                            }
                            // Any other touch on the found mask reopens it as well
                            mask.setStateEight();
                        }
                    });

            // Only a fixed image; it has no state callback and changes only through the fake
            // cover.
            maskDoll = ViewBuilders.newBuilderForType(context, container, R.id.groMaskDoll).setTextResId(R.drawable.find_s5_mask_fake_doll);

            // Checked and focused both draw nothing. The callback ignores index and action, so any
            // touch counts.
            maskFake = ViewBuilders.newBuilderForType(context, container, R.id.groMaskFake)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s5_mask_fake_close)
                    .setSelectedValue(R.drawable.find_s5_mask_fake_close)
                    .setPressedValue(R.drawable.find_s5_mask_fake_open)
                    .setCheckedValue(R.drawable.empty)
                    .setFocusedValue(R.drawable.empty)
                    .setIndexTouchListener(new ViewBuilders.ViewBuilder.IndexTouchCallback() {
                        @Override
                        public void onIndexTouch(int index, int action) {
                            // A first touch opens the cover, plays a second sound with the pending
                            // volume set to 0.3 and animates the doll with a vertical move of 100.
                            // A touch on the pressed cover removes it and hides the doll.
                            if (maskFake.isNormalState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                maskFake.setStateEight();
                                SoundManager.getInstance(context).setPendingVolume(0.3).playAction2();
                                maskDoll.attachAnimationAlt(EffectFactory.variantZero().moveVertical(100), null);
                            } else if (maskFake.isPressedState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                maskFake.setGoneState();
                                maskDoll.hideViews();
                            }
                        }
                    });

            // Has no focused drawable and no gone image; selected shows the clean image.
            telescope = ViewBuilders.newBuilderForType(context, container, R.id.groTelescope)
                    .setDragSlot(1)
                    .setNormalValue(R.drawable.find_s5_telescope_close)
                    .setSelectedValue(R.drawable.find_s5_telescope_clean)
                    .setPressedValue(R.drawable.find_s5_telescope_open)
                    .setCheckedValue(R.drawable.find_s5_telescope_find)
                    .setOnIndexClickListener(new ViewBuilders.ViewBuilder.IndexClickCallback() {
                        @Override
                        public void onIndexClick(int index) {
                            // A pressed telescope moves on with setStateFive on any click index, a
                            // checked one confirms only on index 3, and a normal one ignores
                            // clicks.
                            if (telescope.isPressedState()) {
                                SoundManager.getInstance(context).playAmbient3();
                                telescope.setStateFive();
                            } else if (telescope.isCheckedState()) {
                                if (index == 3) {
                                    checkItem(telescope);
                                }
                            }
                        }
                    });

            // Built after telescope because the piece callbacks lead to checkAllTelescopes, which
            // changes telescope.
            initTelescopes();

            // Draggable decorations that getFindType does not map to any item; only the cat has a
            // callback, and it plays a sound on drag type 0.
            ViewBuilders.newBuilderForType(context, container, R.id.groSlipper).setDragListener(R.drawable.find_s1_slipper, null);
            ViewBuilders.newBuilderForType(context, container, R.id.groCat1).setDragListener(R.drawable.find_s3_cat1, new ViewBuilders.ViewBuilder.DragCallback() {
                @Override
                public void onDragAction(int type) {
                    if (type == 0) {
                        SoundManager.getInstance(context).playAmbient34();
                    }
                }
            });
        }

        /**
         * Forwards the score to the listener when one is set.
         */
        private void notifyListener(int score) {
            if (listener != null) {
                listener.onEvent(score);
            }
        }

        /**
         * Returns this so bind can chain calls for one item's parts. Every part passed in from
         * bind is mapped by getFindType.
         */
        private FindStage5View applyItemState(ViewBuilders.ViewBuilder builder, boolean replace) {
            FindItem item = getFindType(builder);
            // A gained item leaves the part visible and draggable, and replace also blanks its
            // drawable. Otherwise the part is removed and reset.
            if (item.isGained(context)) {
                builder.setDragFlag(true).setVisibleState();
                if (replace) {
                    builder.setTextResId(R.drawable.empty);
                }
            } else {
                builder.setGoneState().resetView();
            }
            return this;
        }

        /**
         * Confirms a found part or gives error feedback. The session is updated only inside the
         * animation callback, so markDone runs when the pulse ends, not at the time of the tap.
         */
        private void checkItem(ViewBuilders.ViewBuilder builder) {
            if (builder.isCheckedState()) {
                SoundManager.getInstance(context).playAnswer0();
                builder.setImageRes(R.drawable.icon_check_green).attachButtonAnimation(EffectFactory.variantZero().pulse(), new ViewBuilders.ViewBuilder.ConditionCallback() {
                    @Override
                    public boolean onCondition() {
                        // Clears the green check, keeps the part visible and records its item in
                        // the session. The false return value is passed back to the animation.
                        builder.setVisibleState().setImageRes(R.drawable.empty);
                        FindItem item = getFindType(builder);
                        result.markDone(item);
                        return false;
                    }
                });
            } else if (!builder.isActiveState()) {
                SoundManager.getInstance(context).playAnswer1();
                builder.setImageRes(R.drawable.icon_x_red).attachButtonAnimation(EffectFactory.variantZero().pulse(), null);
            }
        }

        /**
         * Groups each part with the item it belongs to by reference. Any other builder, such as
         * the telescope pieces, the magic slots or the decorations, gives null.
         */
        private FindItem getFindType(ViewBuilders.ViewBuilder builder) {
            if (builder == magic || builder == magicKey || builder == magicMouse) {
                return FindItem.FindMagic;
            } else if (builder == whistle || builder == whistleFlag || builder == whistlePan || builder == whistleTab) {
                return FindItem.FindWhistle;
            } else if (builder == stick || builder == stickTop || builder == stickBot) {
                return FindItem.FindStick;
            } else if (builder == mask || builder == maskFake || builder == maskDoll) {
                return FindItem.FindMask;
            } else if (builder == telescope) {
                return FindItem.FindTelescope;
            }
            return null;
        }

        /**
         * Example: five presses of input 3 fill slots 0 to 4 in turn, each selected and given
         * setStateFive. A sixth press of any input finds every slot taken, wipes all five and puts
         * that input into slot 0. After four presses of input 3, a press of input 1 fills slot 4
         * with the rect1 drawable and no setStateFive.
         */
        private void updateMagicReview(int index) {
            int position = 0;
            boolean isComplete = true;
            // Put the input into the first free review slot
            for (; position < magicReviews.size(); position++) {
                if (magicReviews.get(position).isSelected()) {
                    continue;
                }
                magicReviews.get(position)
                        .setTextResId(ResourceLookupFactory.create(context).getDrawableId("find_s5_magic_review_rect" + index))
                        .setSelectedFlag(true);
                if (index == 3) {
                    magicReviews.get(position).setStateFive();
                }
                isComplete = false;
                break;
            }
            // All slots were taken: clear them and start over from the first one
            if (isComplete) {
                for (int i = 0; i < magicReviews.size(); i++) {
                    magicReviews.get(i)
                            .setTextResId(R.drawable.find_s5_magic_review_rect)
                            .setSelectedFlag(false)
                            .setGoneState();
                }
                magicReviews.get(0)
                        .setTextResId(ResourceLookupFactory.create(context).getDrawableId("find_s5_magic_review_rect" + index))
                        .setSelectedFlag(true);
                if (index == 3) {
                    magicReviews.get(0).setStateFive();
                }
            }
            // Success needs all five slots to be selected and in the checked state; the first slot
            // that fails ends the method with nothing more done.
            for (int i = 0; i < magicReviews.size(); i++) {
                if (magicReviews.get(i).isSelected() && magicReviews.get(i).isCheckedState()) {
                } else {
                    return;
                }
            }
            // On success magic is moved on with setStateNine and the inputs are hidden, so no
            // further input can change the slots.
            SoundManager.getInstance(context).playAnswer0();
            magic.setStateNine();
            setMagicEnabled(false);

            ReviewViewFactory.create(context)
                    .setListener(new ReviewViewFactory.ReviewView.ReviewListener() {
                        @Override
                        public void onSelect(int id) {
                            // Only choice 1 acts: it shows the gift for the review mission and
                            // moves the mouse on with setStateFive.
                            if (id == 1) {
                                GiftViews.create(context).claimGift(MissionKind.FindReview, magicMouse).show();
                                magicMouse.setStateFive();
                            }
                        }
                    })
                    .populate()
                    .show();
        }

        /**
         * Pieces 0 to 2 come from the view ids groTele0 to groTele2, each showing the drawable of
         * the same number.
         */
        private void initTelescopes() {
            for (int i = 0; i < 3; i++) {
                teleList.add(ViewBuilders.newBuilderForType(context, container, ResourceLookupFactory.create(context).getViewId("groTele" + i))
                        .setTextResId(ResourceLookupFactory.create(context).getDrawableId("find_s5_tele" + i)));
            }
            for (int ti = 0; ti < teleList.size(); ti++) {
                final int index = ti;
                teleList.get(index).setTouchMoveListener(new ViewBuilders.ViewBuilder.TouchCallback() {
                    @Override
                    public void onTouchAction(int type) {
                        // A piece reacts once: only in normal state and only to touch types 2 or
                        // 3. It then takes its own drawable as image, drops its text drawable and
                        // asks whether all three pieces are done.
                        if (teleList.get(index).isNormalState()) {
                            if (MatcherFactory.intMatcher(type).matchesAny(2, 3)) {
                                SoundManager.getInstance(context).playAnswer0();
                                teleList.get(index).setStateFive()
                                        .setImageRes(ResourceLookupFactory.create(context).getDrawableId("find_s5_tele" + index))
                                        .setTextResId(R.drawable.empty);
                                checkAllTelescopes();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Creates slot i and input i together for i from 0 to 4, using view ids built from the
         * index.
         */
        private void initMagicInputs() {
            for (int i = 0; i < 5; i++) {
                magicReviews.add(ViewBuilders.newBuilderForType(context, container, ResourceLookupFactory.create(context).getViewId("groMagicReview" + i)));
                magicInputs.add(ViewBuilders.newBuilderForType(context, container, ResourceLookupFactory.create(context).getViewId("groMagicInput" + i)));
            }
            for (int ii = 0; ii < magicInputs.size(); ii++) {
                // The copied index lets each input report its own position to updateMagicReview.
                final int index = ii;
                magicInputs.get(ii).setClickCallback(new ViewBuilders.ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick2() {
                        SoundManager.getInstance(context).playAction0();
                        updateMagicReview(index);
                    }
                });
            }
        }

        /**
         * Walks the review list and uses the same index in the input list.
         */
        private void setMagicEnabled(boolean enable) {
            for (int i = 0; i < magicReviews.size(); i++) {
                ViewBuilders.ViewBuilder review = magicReviews.get(i);
                if (enable) {
                    // Enabling resets each slot to the blank rect drawable but keeps its selected
                    // flag.
                    review.showRoot().setTextResId(R.drawable.find_s5_magic_review_rect);
                    magicInputs.get(i).showRoot();
                } else {
                    // Disabling clears the selected flags, so the next fill after an unlock starts
                    // again at slot 0.
                    review.hideViews().setGoneState().setSelectedFlag(false);
                    magicInputs.get(i).hideViews();
                }
            }
        }

        /**
         * Returns false at the first piece that is not checked. When all three are checked it
         * plays the answer sound, pulses a green check on the telescope and returns true.
         */
        private boolean checkAllTelescopes() {
            for (int i = 0; i < teleList.size(); i++) {
                if (!teleList.get(i).isCheckedState()) {
                    return false;
                }
            }
            SoundManager.getInstance(context).playAnswer0();
            telescope.setImageRes(R.drawable.icon_check_green)
                    .attachButtonAnimation(EffectFactory.variantZero().pulse(), new ViewBuilders.ViewBuilder.ConditionCallback() {
                        @Override
                        public boolean onCondition() {
                            // When the pulse ends the check is cleared, the telescope's button
                            // view is made visible, the pieces are hidden and setStateEight opens
                            // the telescope for its own taps.
                            telescope.setImageRes(R.drawable.empty).getButtonView().setVisibility(View.VISIBLE);
                            for (int i = 0; i < teleList.size(); i++) {
                                teleList.get(i).hideViews();
                            }
                            telescope.setStateEight();
                            return false;
                        }
                    });
            return true;
        }

        /**
         * Returns this so setListener can be chained after create.
         */
        public FindStage5View setListener(StageListener l) {
            listener = l;
            return this;
        }

        /**
         * Stores the session for checkItem and binds the bottom panel whatever the session state
         * is.
         */
        public void bind(FindManager.FindSession mResult) {
            result = mResult;

            bottomPanel.bindModel(mResult);

            // Parts are restored only when the session state is 0. For any other state the view
            // keeps whatever states its parts already have.
            if (mResult.getState() == 0) {
                applyItemState(magic, false)
                        .applyItemState(magicKey, false)
                        .applyItemState(magicMouse, false);

                applyItemState(whistle, false)
                        .applyItemState(whistleFlag, false)
                        .applyItemState(whistlePan, false)
                        .applyItemState(whistleTab, false);

                applyItemState(stick, false)
                        .applyItemState(stickTop, false)
                        .applyItemState(stickBot, false);

                applyItemState(mask, false)
                        .applyItemState(maskFake, false)
                        .applyItemState(maskDoll, false);

                applyItemState(telescope, false);

                // The countdown starts only while the magic item is still closed. Unlocking it
                // stops the countdown; a new bind replaces the running one.
                if (magic.isNormalState()) {
                    if (timer != null) timer.stop();
                    timer = DelayTimers.countSeconds(1, 300).start(new DelayTimers.CountingTimer.CountListener() {
                        @Override
                        public void onFinished() {
                            magic.setText("");
                        }

                        @Override
                        public void onTick(int time) {
                            // Each tick writes the current time text onto the magic item through
                            // setText. onFinished and the unlock both reset it.
                            magic.setText(DateHelper.now().getText());
                        }
                    });
                }

                // An active telescope means its pieces are no longer needed, so all three are
                // hidden.
                if (telescope.isActiveState()) {
                    for (int i = 0; i < teleList.size(); i++) {
                        teleList.get(i).hideViews();
                    }
                }
            }
        }

        /**
         * The callback type that notifyListener uses to pass a score id out of the stage.
         */
        public interface StageListener {
            void onEvent(int id);
        }
    }
}
