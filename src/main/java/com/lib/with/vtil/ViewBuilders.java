/*
 * Wraps an existing view in a fluent ViewBuilder that styles its parts, tracks a small visual
 * state, and routes touch, click, drag, key and animation events to callback interfaces. The
 * static factories only choose a constructor: the overloads that take a leading int call
 * ViewParts.typed, and the rest call ViewParts.withIds. Either way the result is a
 * ViewParts.Binding that exposes the root, text view, image view, button and edit text. Most
 * setters hand a value to a styler helper built from that binding and return the builder, so calls
 * can be chained. The listener setters keep their callback in a field that is read only when an
 * event fires. The state setters pick one of the stored per-state values and apply it to the part
 * chosen by dragSlot.
 */
package com.lib.with.vtil;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.fram.anim.Effect;
import com.lib.fram.animator.AnimationParams;
import com.lib.fram.animator.ObjectAnimatorFactory;
import com.lib.view.drawnew.ShapeBounds;
import com.lib.with.util.Logger;
import com.lib.with.util.Points;
import com.lib.with.util.ResourceLookupFactory;
import com.lib.with.util.StringGenerator;

public class ViewBuilders {
    /**
     * Only the static factories create builders, and the outer class keeps no state of its own.
     */
    private ViewBuilders() {}

    /**
     * The int goes straight to ViewParts.withIds. Because this overload has no leading int, the
     * builder never goes through the typed path.
     */
    public static ViewBuilder newBuilder(Context context, View view, int value) {
        return new ViewBuilder(context, view, value);
    }

    /**
     * This and the next three factories differ from newBuilder only in how many ints they pass to
     * withIds, and they keep the arguments in the given order.
     */
    public static ViewBuilder newBuilderWithTwoInts(Context context, View view, int a, int b) {
        return new ViewBuilder(context, view, a, b);
    }

    public static ViewBuilder newBuilderWithThreeInts(Context context, View view, int a, int b, int c) {
        return new ViewBuilder(context, view, a, b, c);
    }

    public static ViewBuilder newBuilderWithFourInts(Context context, View view, int a, int b, int c, int d) {
        return new ViewBuilder(context, view, a, b, c, d);
    }

    public static ViewBuilder newBuilderWithFiveInts(Context context, View view, int a, int b, int c, int d, int e) {
        return new ViewBuilder(context, view, a, b, c, d, e);
    }

    /**
     * A literal 0 makes overload resolution pick the typed constructor, so this becomes typed(0,
     * value) rather than withIds(value).
     */
    public static ViewBuilder newBuilderAtZero(Context context, View view, int value) {
        return new ViewBuilder(context, 0, view, value);
    }

    /**
     * The type is the only argument passed to typed, so typed receives a single int.
     */
    public static ViewBuilder newBuilderForType(Context context, View view, int type) {
        return new ViewBuilder(context, type, view);
    }

    /**
     * The text id is turned into a view id on every call by a new ResourceLookupFactory lookup,
     * and that id is then used as the typed mode.
     */
    public static ViewBuilder newBuilderWithTextId(Context context, View view, String textId) {
        return new ViewBuilder(context, ResourceLookupFactory.create(context).getViewId(textId), view);
    }

    /**
     * Each newBuilderTypeN factory fixes the first typed argument to N and passes its own ints
     * after it in order.
     */
    public static ViewBuilder newBuilderType10(Context context, View view, int value) { return new ViewBuilder(context, 10, view, value); }
    public static ViewBuilder newBuilderType2(Context context, View view, int value) { return new ViewBuilder(context, 2, view, value); }
    public static ViewBuilder newBuilderType4(Context context, View view, int a, int b) { return new ViewBuilder(context, 4, view, a, b); }
    /**
     * A 0 is inserted as the fourth typed argument, so the call becomes typed(9, a, b, 0, c).
     */
    public static ViewBuilder newBuilderType9(Context context, View view, int a, int b, int c) { return new ViewBuilder(context, 9, view, a, b, 0, c); }
    public static ViewBuilder newBuilderType8(Context context, View view, int a, int b, int c, int d) { return new ViewBuilder(context, 8, view, a, b, c, d); }
    public static ViewBuilder newBuilderType6(Context context, View view, int a, int b) { return new ViewBuilder(context, 6, view, a, b); }
    public static ViewBuilder newBuilderType5(Context context, View view, int a, int b) { return new ViewBuilder(context, 5, view, a, b); }
    public static ViewBuilder newBuilderType7(Context context, View view, int a, int b, int c) { return new ViewBuilder(context, 7, view, a, b, c); }
    public static ViewBuilder newBuilderType11(Context context, View view, int a, int b, int c) { return new ViewBuilder(context, 11, view, a, b, c); }
    public static ViewBuilder newBuilderType3(Context context, View view, int value) { return new ViewBuilder(context, 3, view, value); }
    public static ViewBuilder newBuilderType1(Context context, View view, int value) { return new ViewBuilder(context, 1, view, value); }

    /**
     * Every listener setter stores its callback in a field, and the attached Android listener
     * reads that field only when the event arrives. Calling the same setter again therefore
     * changes where earlier-attached listeners forward their events. A field set to null turns
     * them into no-ops.
     */
    public static class ViewBuilder {
        private Context context;
        private ViewParts.Binding operation;
        /**
         * The state codes are 0 normal, 1 active, 5 checked, 8 pressed and 9 focused, and -1 to -9
         * choose extraValue1 to extraValue9. refreshValue turns any other code into 0, and 0
         * applies nothing.
         */
        int state;
        String tagText;
        /**
         * mode and resId are read each time a GradientStyler is built. setStyleRes and
         * setStyleById set mode to 0 and store resId, and setModeOne sets mode to 1. They must
         * therefore be set before the gradient and stroke calls that should use them.
         */
        private int mode;
        private int resId;
        private boolean selected;
        private int extra;
        /**
         * Each per-state value below is read only by refreshValue. A value left at 0 is skipped by
         * dispatchValue, so that state keeps the part's current look.
         */
        int normalValue;
        int selectedValue;
        int pressedValue;
        int checkedValue;
        int focusedValue;
        int extraValue1;
        int extraValue2;
        int extraValue3;
        int extraValue4;
        int extraValue5;
        int extraValue6;
        int extraValue7;
        int extraValue8;
        int extraValue9;

        /**
         * A callback left null here makes its listener do nothing.
         */
        private TouchCallback touchCallback;
        private PressCallback pressCallback;
        private DragCallback dragCallback;
        /**
         * dragHelper is null until setDragListener or setDragListenerAlt runs. Until then
         * isDragDisabled returns false and setDragFlag does nothing.
         */
        DragManager.DragSource dragHelper;
        private ClickCallback clickCallback;
        private LongClickCallback longClickCallback;
        private SwipeCallback swipeCallback;
        private MoveCallback moveCallback;
        private IndexClickCallback indexClickCallback;
        private TextChangeCallback textChangeCallback;
        private KeyCallback keyCallback;
        private ConditionCallback conditionCallback;
        private AnimatorCallback animatorCallback;
        private EndCallback endCallback;
        private IndexTouchCallback indexTouchCallback;
        /**
         * animatorController holds only the animator from the most recent bind call that had
         * params. cancel, pause, resume and endAnimation all act on that one.
         */
        ObjectAnimatorFactory.ObjectAnimatorBuilder animatorController;
        private ActionCallback actionCallback;

        /**
         * count changes only through the count methods. resetView sets it back to 0,
         * decrementCount can drive it negative, and decrementCountClamped stops it at 0.
         */
        int count;
        /**
         * The default of -1 matches none of the slots 0 to 3 in dispatchValue, so state changes
         * apply nothing until setDragSlot picks a part. For example, with dragSlot 2, state 8 and
         * pressedValue set, refreshValue calls setBackgroundColor(pressedValue).
         */
        int dragSlot = -1;
        /**
         * A value of 0 means no origin has been recorded yet. The text view touch listeners and
         * animateRootTo write these fields, and resetView and animateRootToSaved read them. A
         * coordinate that really is 0 reads as unrecorded and is captured again on the next down
         * or animate call.
         */
        float originX, originY;
        /**
         * Each offset is the view position minus the raw touch position, taken at ACTION_DOWN, so
         * adding the raw position during a move keeps the grab point under the finger. For
         * example, view x 100 and raw x 250 give an offset of -150, and a raw x of 300 then places
         * the view at 150.
         */
        float dragOffsetX, dragOffsetY;

        /**
         * The mode parameter hides the field and goes only to typed. The mode field keeps its
         * default of 0 until setModeOne or a style setter changes it.
         */
        private ViewBuilder(Context context, int mode, View view) {
            this.context = context;
            operation = ViewParts.of(context, view).typed(mode);
        }

        private ViewBuilder(Context context, int mode, View view, int mode2) {
            this.context = context;
            operation = ViewParts.of(context, view).typed(mode, mode2);
        }

        private ViewBuilder(Context context, int mode, View view, int mode2, int mode3) {
            this.context = context;
            operation = ViewParts.of(context, view).typed(mode, mode2, mode3);
        }

        private ViewBuilder(Context context, int mode, View view, int mode2, int mode3, int extra) {
            this.context = context;
            operation = ViewParts.of(context, view).typed(mode, mode2, mode3, extra);
        }

        private ViewBuilder(Context context, int mode, View view, int mode2, int mode3, int extra, int mode4) {
            this.context = context;
            operation = ViewParts.of(context, view).typed(mode, mode2, mode3, extra, mode4);
        }

        /**
         * The withIds overloads pass their ints through unchanged and set nothing but context and
         * operation.
         */
        private ViewBuilder(Context context, View view, int v1) {
            this.context = context;
            operation = ViewParts.of(context, view).withIds(v1);
        }

        private ViewBuilder(Context context, View view, int v1, int v2) {
            this.context = context;
            operation = ViewParts.of(context, view).withIds(v1, v2);
        }

        private ViewBuilder(Context context, View view, int v1, int v2, int v3) {
            this.context = context;
            operation = ViewParts.of(context, view).withIds(v1, v2, v3);
        }

        private ViewBuilder(Context context, View view, int v1, int v2, int v3, int v4) {
            this.context = context;
            operation = ViewParts.of(context, view).withIds(v1, v2, v3, v4);
        }

        private ViewBuilder(Context context, View view, int v1, int v2, int v3, int v4, int v5) {
            this.context = context;
            operation = ViewParts.of(context, view).withIds(v1, v2, v3, v4, v5);
        }

        /**
         * The callback is stored before the null check, so a call with null params still redirects
         * the update listener of any animator started earlier. When params is given, a new
         * animator is built for the view, started at once, and saved as animatorController in
         * place of the previous one.
         */
        private ViewBuilder bindAnimatorListener(AnimationParams params, View view, AnimatorCallback callback) {
            animatorCallback = callback;
            if (params == null) {
                return this;
            }
            animatorController = ObjectAnimatorFactory.forView(context, view)
                    .setUpdateListener(new ObjectAnimatorFactory.ObjectAnimatorBuilder.OnAnimationEventListener() {
                        @Override
                        public void onEvent(int type, ValueAnimator animator, Animator target) {
                            if (animatorCallback != null) {
                                animatorCallback.onAnimationUpdate(type, animator, target);
                            }
                        }
                    }).start(params);
            return this;
        }

        /**
         * This works like bindAnimatorListener but forwards the finish event to endCallback. No
         * shown public method calls it.
         */
        private ViewBuilder bindAnimatorEndListener(AnimationParams params, View view, EndCallback callback) {
            endCallback = callback;
            if (params == null) {
                return this;
            }
            animatorController = ObjectAnimatorFactory.forView(context, view)
                    .setEndListener(new ObjectAnimatorFactory.ObjectAnimatorBuilder.OnAnimationFinishedListener() {
                        @Override
                        public void onFinished() {
                            if (endCallback != null) {
                                endCallback.onEnd();
                            }
                        }
                    }).start(params);
            return this;
        }

        /**
         * The indexes are 0 root, 1 text view, 2 image view and 3 button, the same numbering the
         * index click and touch callbacks use. Any other index leaves out unchanged, so the
         * location getters that call this return 0.
         */
        private void fillLocationAt(int index, int[] out) {
            if (index == 0) {
                operation.getRoot().getLocationOnScreen(out);
            } else if (index == 1) {
                operation.getTextView().getLocationOnScreen(out);
            } else if (index == 2) {
                operation.getImageView().getLocationOnScreen(out);
            } else if (index == 3) {
                operation.getButton().getLocationOnScreen(out);
            }
        }

        /**
         * The callback's result becomes the listener's result, so returning true consumes the long
         * click. With no callback the long click is left unconsumed.
         */
        private void attachLongClick(View view) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickCallback != null) {
                        return longClickCallback.onLongPress();
                    }
                    return false;
                }
            });
        }
        /**
         * Android keeps one click listener per view, so this replaces any click listener set
         * earlier on the same view, including those from setOnIndexClickListener and the drag
         * setters.
         */
        private void attachClick(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCallback != null) {
                        clickCallback.onClick2();
                    }
                }
            });
        }
        /**
         * The checks run in the order normal, active, pressed, focused, checked, then -1 to -9.
         * For example, setInvisibleState(3) sets state to -3, which selects extraValue3. Positive
         * codes other than 0, 1, 5, 8 and 9, and negatives below -9, give 0 and change nothing.
         */
        private void refreshValue() {
            int value;
            if (isNormalState()) {
                value = normalValue;
            } else if (isActiveState()) {
                value = selectedValue;
            } else if (isPressedState()) {
                value = pressedValue;
            } else if (isFocusedState()) {
                value = focusedValue;
            }  else if (isCheckedState()) {
                value = checkedValue;
            }  else if (state == -1) {
                value = extraValue1;
            }  else if (state == -2) {
                value = extraValue2;
            }  else if (state == -3) {
                value = extraValue3;
            }  else if (state == -4) {
                value = extraValue4;
            }  else if (state == -5) {
                value = extraValue5;
            }  else if (state == -6) {
                value = extraValue6;
            }  else if (state == -7) {
                value = extraValue7;
            }  else if (state == -8) {
                value = extraValue8;
            }  else if (state == -9) {
                value = extraValue9;
            } else {
                value = 0;
            }
            dispatchValue(dragSlot, value);
        }

        /**
         * The slot numbers are 0 fill color on the root, 1 text color, 2 background color and 3
         * image color. A value of 0, including a fully transparent color, is never applied here.
         */
        private void dispatchValue(int slot, int value) {
            if (value != 0) {
                if (slot == 0) {
                    setFillColor(value);
                } else if (slot == 1) {
                    setTextResId(value);
                } else if (slot == 2) {
                    setBackgroundColor(value);
                } else if (slot == 3) {
                    setImageRes(value);
                }
            }
        }

        /**
         * The condition callback is stored before the null check. When the effect ends, a true
         * result from onCondition clears the field, so later onEnd calls do nothing until another
         * attach call sets a callback. A false result keeps it in place.
         */
        private ViewBuilder attachAnimation(Effect params, View view, ConditionCallback callback) {
            conditionCallback = callback;
            if (params == null) {
                return this;
            }
            params.start(context, view, new Effect.Listener() {
                @Override
                public void onEnd() {
                    if (conditionCallback != null) {
                        if (conditionCallback.onCondition()) {
                            conditionCallback = null;
                        }
                    }
                }
            });
            return this;
        }
        /**
         * The same value goes to the first three outline arguments, with black as the fourth.
         */
        private ViewBuilder setBackgroundTint(int value) {
            TextStyler.of(operation).setOutline(value, value, value, Color.BLACK);
            return this;
        }
        /**
         * This is the same as setBackgroundTint, but the caller supplies the fourth argument in
         * place of black.
         */
        private ViewBuilder setBackgroundTintWithColor(int value, int value2) {
            TextStyler.of(operation).setOutline(value, value, value, value2);
            return this;
        }
        /**
         * Each part that exists gets its own click listener, which reports its index (0 root, 1
         * text, 2 image, 3 button). This replaces click listeners set earlier by setClickCallback
         * or the drag setters, and parts that are null are skipped.
         */
        public ViewBuilder setOnIndexClickListener(IndexClickCallback callback) {
            indexClickCallback = callback;
            if (operation.getRoot() != null) {
                operation.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (indexClickCallback != null) {
                            indexClickCallback.onIndexClick(0);
                        }
                    }
                });
            }
            if (operation.getTextView() != null) {
                operation.getTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (indexClickCallback != null) {
                            indexClickCallback.onIndexClick(1);
                        }
                    }
                });
            }
            if (operation.getImageView() != null) {
                operation.getImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (indexClickCallback != null) {
                            indexClickCallback.onIndexClick(2);
                        }
                    }
                });
            }
            if (operation.getButton() != null) {
                operation.getButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (indexClickCallback != null) {
                            indexClickCallback.onIndexClick(3);
                        }
                    }
                });
            }
            return this;
        }
        /**
         * Any exception, such as a null text view, results in an empty string and is not reported.
         */
        public String getTextView1Text() {
            try {
                return getTextView1().getText().toString();
            }catch (Exception e) {
                return "";
            }
        }
        /**
         * The current mode and resId are read at call time, and the three values go to setStroke
         * in the order given.
         */
        public ViewBuilder setScaleAnimation(int duration, int interval, float max) {
            GradientStyler.of(operation, mode, resId).setStroke(duration, interval, max);
            return this;
        }
        /**
         * The StyleValues title size becomes the outline value, and 105 goes to
         * TextStyler.setSizePercent through setTextSizeDp.
         */
        public ViewBuilder applyTitleStyle() {
            setBackgroundTint(StyleValues.Text.Size.title);
            setTextSizeDp(105);
            return this;
        }
        public ViewBuilder setOffset(int xAmount, int yAmount) {
            RootStyler.of(operation).setOffset(xAmount, yAmount);
            return this;
        }
        public TextView getTextView1() {
            return operation.getTextView();
        }
        public ViewBuilder setAnimationOffset(int alpha, int xAmount, int yAmount) {
            GradientStyler.of(operation, mode, resId).setStroke(alpha, xAmount, yAmount);
            return this;
        }
        public ViewBuilder setContentDescription(String desc) {
            TextStyler.of(operation).setContentDescription(desc);
            return this;
        }
        /**
         * Indexes 1 to 5 map to the StyleValues text sizes from small to largest. Any other index
         * leaves the key at 0, and that 0 is still passed to ResourceValues.get.
         */
        public ViewBuilder setTextStyleByIndex(int index) {
            int value = 0;
            if (index == 1) {
                value = StyleValues.Text.Size.small;
            } else if (index == 2) {
                value = StyleValues.Text.Size.medium;
            } else if (index == 3) {
                value = StyleValues.Text.Size.large;
            } else if (index == 4) {
                value = StyleValues.Text.Size.larger;
            } else if (index == 5) {
                value = StyleValues.Text.Size.largest;
            }
            RootStyler.of(operation).setDimension(ResourceValues.of(context).get(value));
            return this;
        }
        public ViewGroup getRootView() {
            return operation.getRoot();
        }
        /**
         * Exceptions are swallowed, so a missing edit text fails silently.
         */
        public void setText2(String text) {
            try {
                getEditText().setText(text);
            }catch (Exception ignored) {
            }
        }
        public ViewBuilder setTypeface(Typeface typeface) {
            TextStyler.of(operation).setTypeface(typeface);
            return this;
        }
        /**
         * The values are passed to setTransform as (xAmount, yAmount, alpha, 0, 0), which is a
         * different order from setTransformWithParams.
         */
        public ViewBuilder setTranslation(int alpha, int xAmount, int yAmount) {
            RootStyler.of(operation).setTransform(xAmount, yAmount, alpha,0, 0);
            return this;
        }
        public int getRootWidth() {
            return operation.getRoot().getWidth();
        }
        public ViewBuilder startPulse() {
            FlashStyler.of(operation).start();
            return this;
        }
        public ViewBuilder setState(int state) {
            this.state = state;
            return this;
        }
        /**
         * The arguments are passed to setTransform as (scaleX, scaleY, translateAmount, alpha,
         * rotateAmount), not in the order of the parameters.
         */
        public ViewBuilder setTransformWithParams(int translateAmount, int scaleX, int scaleY, int alpha, int rotateAmount) {
            RootStyler.of(operation).setTransform(scaleX, scaleY, translateAmount, alpha, rotateAmount);
            return this;
        }
        /**
         * The width is in pixels and DimensionConverter converts it to dp. The result is 0 before
         * the root has been laid out.
         */
        public int getRootWidthDp() {
            return DimensionConverter.of(context).toDp(operation.getRoot().getWidth());
        }
        public ViewBuilder setHint(String value) {
            FlashStyler.of(operation).setLabel(value);
            return this;
        }
        public ViewBuilder setCount(int count) {
            this.count = count;
            return this;
        }
        /**
         * setButtonAlpha(0) calls setPressScale(0.9f, 0) on the root before the click callback is
         * attached to every part that exists. setPressHandler does the same with 0.95f.
         */
        public ViewBuilder setClickHandler(ClickCallback callback) {
            setButtonAlpha(0);
            setClickCallback(callback);
            return this;
        }
        /**
         * This returns a screen coordinate from getLocationOnScreen. The window variants use
         * getLocationInWindow, and the two differ by the window's offset on screen.
         */
        public int getLocationX() {
            int[] values = new int[2];
            operation.getRoot().getLocationOnScreen(values);
            return values[0];
        }
        public ViewBuilder setFlashDuration(int value) {
            FlashStyler.of(operation).setDuration(value);
            return this;
        }
        public void decrementCount() {
            count--;
        }
        /**
         * 0.9f is passed to setPressScale, while setScaleUp uses 0.95f.
         */
        public ViewBuilder setScaleDown() {
            RootStyler.of(operation).setPressScale(0.9f);
            return this;
        }
        public int getLocationXAt(int index) {
            int[] values = new int[2];
            fillLocationAt(index, values);
            return values[0];
        }
        public ViewBuilder stopFlash() {
            FlashStyler.of(operation).stop();
            return this;
        }
        /**
         * Unlike decrementCount, count is clamped so it never drops below 0.
         */
        public void decrementCountClamped() {
            count--;
            if (count < 0) {
                count = 0;
            }
        }
        public ViewBuilder setPressHandler(ClickCallback callback) {
            setPressScale(0);
            setClickCallback(callback);
            return this;
        }
        public int getLocationXDp() {
            return DimensionConverter.of(context).toDp(getLocationX());
        }
        public ViewBuilder setFillColor(int value) {
            RootStyler.of(operation).setColor(value);
            return this;
        }
        public ViewBuilder incrementCount() {
            count++;
            return this;
        }
        public ViewBuilder setScaleUp() {
            RootStyler.of(operation).setPressScale(0.95f);
            return this;
        }
        public int getWindowLocationX() {
            int[] values = new int[2];
            operation.getRoot().getLocationInWindow(values);
            return values[0];
        }
        /**
         * The color found by name is applied through RootStyler.setColor, the same call
         * setFillColor uses. context.getColor throws Resources.NotFoundException if the resolved
         * id is not a color resource.
         */
        public ViewBuilder setTextColorByName(String name) {
            RootStyler.of(operation).setColor(context.getColor(ResourceLookupFactory.create(context).getColorId(name)));
            return this;
        }
        public ViewBuilder setExtra(int value) {
            extra = value;
            return this;
        }
        /**
         * The press scale is 0.95f, and the duration is passed straight to setPressScale.
         */
        public ViewBuilder setScaleWithDuration(int duration) {
            RootStyler.of(operation).setPressScale(0.95f, duration);
            return this;
        }
        public int getWindowLocationXDp() {
            return DimensionConverter.of(context).toDp(getWindowLocationX());
        }
        public ViewBuilder setBackgroundRes(int value) {
            RootStyler.of(operation).setBackgroundResource(value);
            return this;
        }
        public ViewBuilder setSelectedValue(int value) {
            selectedValue = value;
            return this;
        }
        /**
         * One random seven-character tag per call is shared by the text view's touch listener,
         * which starts the drag, and the image view's drag listener, which lets the helper match
         * the two. The touch listener returns false, so the text view still handles the touch
         * itself. An image click reports 8 and a button click reports 9. The text view, image view
         * and button are all used directly, so they must exist. This replaces any touch listener
         * set earlier on the text view.
         */
        public ViewBuilder setDragListener(int slot, DragCallback callback) {
            dragCallback = callback;
            String tag = StringGenerator.getInstance().random(7);
            dragHelper = DragManager.obtainDragSource(context, slot, operation);
            operation.getTextView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dragHelper.startDrag(tag, view, slot);
                    }
                    return false;
                }
            });
            operation.getImageView().setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent event) {
                    return dragHelper.onDrag(
                            view,
                            event,
                            tag,
                            slot,
                            operation,
                            dragCallback
                    );
                }
            });
            operation.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dragCallback != null) {
                        dragCallback.onDragAction(8);
                    }
                }
            });
            operation.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dragCallback != null) {
                        dragCallback.onDragAction(9);
                    }
                }
            });
            return this;
        }
        /**
         * The window position is converted to dp first and then resolved by Points.
         */
        public Points.Location getPositionInfo() {
            return Points.at(getWindowLocationXDp(), getWindowLocationYDp()).resolve();
        }
        public ViewBuilder setAlpha(int value) {
            RootStyler.of(operation).setAlpha(value);
            return this;
        }
        public ViewBuilder setNormalValue(int value) {
            normalValue = value;
            return this;
        }
        /**
         * This is the same as setDragListener, except the image view gets no click listener, so
         * any click listener already on it stays.
         */
        public ViewBuilder setDragListenerAlt(int slot, DragCallback callback) {
            dragCallback = callback;
            String tag = StringGenerator.getInstance().random(7);
            dragHelper = DragManager.obtainDragSource(context, slot, operation);
            operation.getTextView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dragHelper.startDrag(tag, view, slot);
                    }
                    return false;
                }
            });
            operation.getImageView().setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent event) {
                    return dragHelper.onDrag(
                            view,
                            event,
                            tag,
                            slot,
                            operation,
                            dragCallback
                    );
                }
            });
            operation.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dragCallback != null) {
                        dragCallback.onDragAction(9);
                    }
                }
            });
            return this;
        }
        public int getLocationY() {
            int[] values = new int[2];
            operation.getRoot().getLocationOnScreen(values);
            return values[1];
        }
        /**
         * 0.9f is passed to setPressAlpha along with the given value.
         */
        public ViewBuilder setScaleAlpha(int value) {
            RootStyler.of(operation).setPressAlpha(value, 0.9f);
            return this;
        }
        public ViewBuilder setExtraValue1(int value) {
            extraValue1 = value;
            return this;
        }
        /**
         * ACTION_DOWN records the origin and offsets and reports 0. Every ACTION_MOVE moves the
         * text view at once and reports 2 while the view lies fully inside the image view and 3
         * while it lies fully inside the button. ACTION_UP reports 1. Returning true from
         * ACTION_DOWN is what keeps the move events coming. This replaces any touch listener set
         * earlier on the text view.
         */
        public ViewBuilder setTouchMoveListener(TouchCallback callback) {
            touchCallback = callback;
            operation.getTextView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (originX == 0) {
                                originX = view.getX();
                            }
                            if (originY == 0) {
                                originY = view.getY();
                            }
                            dragOffsetX = view.getX() - event.getRawX();
                            dragOffsetY = view.getY() - event.getRawY();
                            if (touchCallback != null) {
                                touchCallback.onTouchAction(0);
                            }
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            float newX = event.getRawX() + dragOffsetX;
                            float newY = event.getRawY() + dragOffsetY;
                            view.animate()
                                    .x(newX)
                                    .y(newY)
                                    .setDuration(0)
                                    .start();

                            // The bounds are in parent coordinates and subtract the view's own
                            // size. For example, an image at x 0 with width 300 and a dragged view
                            // of width 100 accept newX values from 0 to 200. Both checks run on
                            // every move, so overlapping targets report 2 and 3 together.
                            if (newX >= operation.getImageView().getX() &&
                                    newX <= operation.getImageView().getX() + operation.getImageView().getWidth() - view.getWidth() &&
                                    newY >= operation.getImageView().getY() &&
                                    newY <= operation.getImageView().getY() + operation.getImageView().getHeight() - view.getHeight()
                            ) {
                                if (touchCallback != null) {
                                    touchCallback.onTouchAction(2);
                                }
                            }

                            if (newX >= operation.getButton().getX() &&
                                    newX <= operation.getButton().getX() + operation.getButton().getWidth() - view.getWidth() &&
                                    newY >= operation.getButton().getY() &&
                                    newY <= operation.getButton().getY() + operation.getButton().getHeight() - view.getHeight()
                            ) {
                                if (touchCallback != null) {
                                    touchCallback.onTouchAction(3);
                                }
                            }

                            return true;

                        // Other actions, such as ACTION_CANCEL, fall through to the final return
                        // true and report nothing.
                        case MotionEvent.ACTION_UP:
                            if (touchCallback != null) {
                                touchCallback.onTouchAction(1);
                            }
                            return true;
                    }
                    return true;
                }
            });
            return this;
        }
        public int getLocationYAt(int index) {
            int[] values = new int[2];
            fillLocationAt(index, values);
            return values[1];
        }
        public ViewBuilder resetScale() {
            RootStyler.of(operation).reset();
            return this;
        }
        public ViewBuilder setExtraValue2(int value) {
            extraValue2 = value;
            return this;
        }
        /**
         * This uses the same down, move and up handling as setTouchMoveListener, but without hit
         * testing, so it reports only 0 and 1. Each phase is also logged through Logger.error.
         */
        public ViewBuilder setTouchListenerSimple(TouchCallback callback) {
            touchCallback = callback;
            operation.getTextView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (originX == 0) {
                                originX = view.getX();
                            }
                            if (originY == 0) {
                                originY = view.getY();
                            }
                            Logger.error("ACTION_DOWN");
                            dragOffsetX = view.getX() - event.getRawX();
                            dragOffsetY = view.getY() - event.getRawY();
                            if (touchCallback != null) {
                                touchCallback.onTouchAction(0);
                            }
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            Logger.error("ACTION_MOVE");
                            view.animate()
                                    .x(event.getRawX() + dragOffsetX)
                                    .y(event.getRawY() + dragOffsetY)
                                    .setDuration(0)
                                    .start();
                            return true;

                        case MotionEvent.ACTION_UP:
                            Logger.error("ACTION_UP");
                            if (touchCallback != null) {
                                touchCallback.onTouchAction(1);
                            }
                            return true;
                    }
                    return true;
                }
            });
            return this;
        }
        public int getLocationYDp() {
            return DimensionConverter.of(context).toDp(getLocationY());
        }
        public ViewBuilder setRadius(int value) {
            RootStyler.of(operation).setRadius(value);
            return this;
        }
        public ViewBuilder setExtraValue3(int value) {
            extraValue3 = value;
            return this;
        }
        /**
         * The watcher calls the callback passed in here, not the textChangeCallback field, so
         * later changes to the field do not redirect it. Each call adds another watcher, so
         * repeated calls stack, and text changes report nothing while the edit text is not
         * focusable.
         */
        public ViewBuilder setTextChangeListener(TextChangeCallback callback) {
            textChangeCallback = callback;
            operation.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                    if (operation.getEditText().isFocusable()) {
                        if (text != null) {
                            if (callback != null) {
                                callback.onTextChanged3(text.toString());
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            return this;
        }
        public int getWindowLocationY() {
            int[] values = new int[2];
            operation.getRoot().getLocationInWindow(values);
            return values[1];
        }
        public ViewBuilder setElevation(int value) {
            RootStyler.of(operation).setElevation(value);
            return this;
        }
        public ViewBuilder setExtraValue4(int value) {
            extraValue4 = value;
            return this;
        }
        /**
         * The key action is not checked, so one Enter press usually triggers onKey2 for both the
         * down event and the up event. Both are consumed, and every other key returns false so the
         * edit text handles it normally.
         */
        public ViewBuilder setKeyListener(KeyCallback callback) {
            keyCallback = callback;
            operation.getEditText().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    if(i == KeyEvent.KEYCODE_ENTER) {
                        if (keyCallback != null) {
                            keyCallback.onKey2(KeyEvent.KEYCODE_ENTER);
                        }
                        return true;
                    }
                    return false;
                }
            });
            return this;
        }
        public int getWindowLocationYDp() {
            return DimensionConverter.of(context).toDp(getWindowLocationY());
        }
        public ViewBuilder setRotation(int rotation) {
            RootStyler.of(operation).setRotation(rotation);
            return this;
        }
        public ViewBuilder setExtraValue5(int value) {
            extraValue5 = value;
            return this;
        }
        public ViewBuilder hideViews() {
            operation.hideViews();
            return this;
        }
        /**
         * The bounds are in screen coordinates and include the edges. For example, a root at (100,
         * 200) that is 50 by 40 accepts x from 100 to 150 and y from 200 to 240.
         */
        public boolean isPointInsideView(int x, int y) {
            int[] values = new int[2];
            operation.getRoot().getLocationOnScreen(values);
            return values[0] <= x && x <= values[0] + operation.getRoot().getWidth() &&
                    values[1] <= y && y <= values[1] + operation.getRoot().getHeight();
        }
        public ViewBuilder setShadow(int value) {
            RootStyler.of(operation).setShadow(value);
            return this;
        }
        public ViewBuilder setExtraValue6(int value) {
            extraValue6 = value;
            return this;
        }
        public ViewBuilder showViews() {
            operation.showViews();
            return this;
        }
        /**
         * Only the bounds' end point (getEndX, getEndY) is tested, against the root's screen
         * rectangle with the edges included. No radius is taken into account.
         */
        public boolean isPointInsideCircle(ShapeBounds bounds) {
            int[] values = new int[2];
            operation.getRoot().getLocationOnScreen(values);
            return values[0] <= bounds.getEndX() && bounds.getEndX() <= values[0] + operation.getRoot().getWidth() &&
                    values[1] <= bounds.getEndY() && bounds.getEndY() <= values[1] + operation.getRoot().getHeight();
        }
        public ViewBuilder setAlphaValue(double alpha) {
            RootStyler.of(operation).setOpacity(context, alpha);
            return this;
        }
        public ViewBuilder setExtraValue7(int value) {
            extraValue7 = value;
            return this;
        }
        /**
         * One long click callback is shared by every part that exists, through attachLongClick.
         * Parts that are null are skipped.
         */
        public ViewBuilder setLongClickListener(LongClickCallback callback) {
            longClickCallback = callback;
            if (operation.getRoot() != null) {
                attachLongClick(operation.getRoot());
            }
            if (operation.getImageView() != null) {
                attachLongClick(operation.getImageView());
            }
            if (operation.getTextView() != null) {
                attachLongClick(operation.getTextView());
            }
            if (operation.getButton() != null) {
                attachLongClick(operation.getButton());
            }
            return this;
        }
        public boolean isSelected() {
            return selected;
        }
        public ViewBuilder clearBackground() {
            BackgroundStyler.of(operation).clear();
            return this;
        }
        public ViewBuilder setExtraValue8(int value) {
            extraValue8 = value;
            return this;
        }
        /**
         * This replaces any touch listener already on the image view, including one from
         * setSwipeListener or setIndexTouchListener. The image view must exist.
         */
        public ViewBuilder setTouchListenerRaw(MoveCallback callback) {
            moveCallback = callback;
            operation.getImageView().setOnTouchListener(
                    new SwipeHelper.SwipeTouchListener(context) {
                        @Override
                        public void onSwipe(int topX, int topY, int lastX, int lastY) {
                            if (moveCallback != null) {
                                moveCallback.onMove(topX, topY, lastX, lastY);
                            }
                        }
                    }
            );
            return this;
        }
        public boolean isActiveState() {
            return state == 1;
        }
        public ViewBuilder setBorder(int value) {
            BackgroundStyler.of(operation).setBorder(value);
            return this;
        }
        public ViewBuilder setExtraValue9(int value) {
            extraValue9 = value;
            return this;
        }
        public boolean isNormalState() {
            return state == 0;
        }
        public ViewBuilder setBackgroundDrawable(Drawable drawable) {
            BackgroundStyler.of(operation).setDrawable(drawable);
            return this;
        }
        public ViewBuilder setCheckedValue(int value) {
            checkedValue = value;
            return this;
        }
        /**
         * This matches the negative codes set by setInvisibleState. For example,
         * setInvisibleState(4) stores -4, so isExtraState(4) returns true.
         */
        public boolean isExtraState(int label) {
            return state == -label;
        }
        public ViewBuilder setBackgroundColor(int value) {
            BackgroundStyler.of(operation).setColor(value);
            return this;
        }
        public ViewBuilder setFocusedValue(int value) {
            focusedValue = value;
            return this;
        }
        /**
         * The animator starts at once and becomes animatorController, replacing the previous one.
         * The same holds for the button, image and text variants below.
         */
        public ViewBuilder bindRootAnimator(AnimationParams params, AnimatorCallback callback) {
            bindAnimatorListener(params, operation.getRoot(), callback);
            return this;
        }
        public boolean isCheckedState() {
            return state == 5;
        }
        public ViewBuilder setBackgroundText(String name) {
            BackgroundStyler.of(operation).setColor(context.getColor(ResourceLookupFactory.create(context).getColorId(name)));
            return this;
        }
        public ViewBuilder setDragSlot(int value) {
            dragSlot = value;
            return this;
        }
        public ViewBuilder bindRootEndListener(AnimationParams params, EndCallback callback) {
            bindAnimatorEndListener(params, operation.getRoot(), callback);
            return this;
        }
        public boolean isFocusedState() {
            return state == 9;
        }
        public ViewBuilder setCorner(int value) {
            BackgroundStyler.of(operation).setCorner(value);
            return this;
        }
        public ViewBuilder setPressedValue(int value) {
            pressedValue = value;
            return this;
        }
        public ViewBuilder bindButtonAnimator(AnimationParams params, AnimatorCallback callback) {
            bindAnimatorListener(params, operation.getButton(), callback);
            return this;
        }
        public boolean isPressedState() {
            return state == 8;
        }
        public ViewBuilder setBlur(int value1, double value2) {
            BackgroundStyler.of(operation).setBlur(value1, value2);
            return this;
        }
        public void setTagText(String value) {
            tagText = value;
        }
        public ViewBuilder bindImageAnimator(AnimationParams params, AnimatorCallback callback) {
            bindAnimatorListener(params, operation.getImageView(), callback);
            return this;
        }
        public boolean isDragDisabled() {
            if (dragHelper != null) {
                return dragHelper.getDisabled();
            }
            return false;
        }
        public ViewBuilder setTint(String value) {
            BackgroundStyler.of(operation).setTint(value);
            return this;
        }
        public ViewBuilder setSelectedFlag(boolean value) {
            selected = value;
            return this;
        }
        public ViewBuilder bindTextAnimator(AnimationParams params, AnimatorCallback callback) {
            bindAnimatorListener(params, operation.getTextView(), callback);
            return this;
        }
        public boolean isEnabledState() {
            return operation.isEnabled();
        }
        public ViewBuilder setSomeStyle(int value) {
            GradientStyler.of(operation, mode, resId).setStroke(value);
            return this;
        }
        /**
         * Sets state 1, the active state, so refreshValue applies selectedValue.
         */
        public ViewBuilder setVisibleState() {
            state = 1;
            refreshValue();
            return this;
        }
        public ViewBuilder cancelAnimation() {
            if (animatorController != null) {
                animatorController.cancel();
            }
            return this;
        }
        public boolean isPointInsideWindow(int x, int y) {
            int[] values = new int[2];
            operation.getRoot().getLocationInWindow(values);
            return values[0] <= x && x <= values[0] + operation.getRoot().getWidth() &&
                    values[1] <= y && y <= values[1] + operation.getRoot().getHeight();
        }
        public ViewBuilder setTextStyle(String style) {
            BackgroundStyler.of(operation).setStyle(style);
            return this;
        }
        /**
         * Sets state 0, the normal state, so refreshValue applies normalValue.
         */
        public ViewBuilder setGoneState() {
            state = 0;
            refreshValue();
            return this;
        }
        /**
         * Returns true only when a running animator was actually cancelled. It returns false if
         * there is no animator or it has already stopped.
         */
        public boolean stopAnimator() {
            if (animatorController != null) {
                if (animatorController.isRunning()) {
                    animatorController.cancel();
                    return true;
                }
            }
            return false;
        }
        public ViewBuilder setTextSize(String size, int style) {
            BackgroundStyler.of(operation).setStyle(size, style);
            return this;
        }
        /**
         * Labels 1 to 9 select extraValue1 to extraValue9. A label of 0 gives state 0, which
         * applies normalValue.
         */
        public ViewBuilder setInvisibleState(int label) {
            state = -label;
            refreshValue();
            return this;
        }
        public ViewBuilder pauseAnimation() {
            if (animatorController != null) {
                animatorController.pause();
            }
            return this;
        }
        public ViewBuilder setTextAlias(String alias) {
            BackgroundStyler.of(operation).setAlias(alias);
            return this;
        }
        /**
         * State 5 is the checked state, so refreshValue applies checkedValue.
         */
        public ViewBuilder setStateFive() {
            state = 5;
            refreshValue();
            return this;
        }
        public ViewBuilder resumeAnimation() {
            if (animatorController != null) {
                animatorController.resume();
            }
            return this;
        }
        public ViewBuilder setText(String text) {
            TextStyler.of(operation).setText(text);
            return this;
        }
        /**
         * State 9 is the focused state, so refreshValue applies focusedValue.
         */
        public ViewBuilder setStateNine() {
            state = 9;
            refreshValue();
            return this;
        }
        public ViewBuilder endAnimation() {
            if (animatorController != null) {
                animatorController.resetView();
            }
            return this;
        }
        public boolean toggleSelected() {
            selected = !selected;
            return selected;
        }
        public ViewBuilder setTextPair(String key, String value) {
            TextStyler.of(operation).setTextPair(key, value);
            return this;
        }
        /**
         * State 8 is the pressed state, so refreshValue applies pressedValue.
         */
        public ViewBuilder setStateEight() {
            state = 8;
            refreshValue();
            return this;
        }
        /**
         * Setting resId here also resets mode to 0, so this undoes an earlier setModeOne.
         */
        public ViewBuilder setStyleRes(int value) {
            mode = 0;
            resId = value;
            return this;
        }
        public ViewBuilder setImageRes(int value) {
            ImageStyler.of(operation).setColor(value);
            return this;
        }
        public ViewBuilder setTextResId(int value) {
            TextStyler.of(operation).setColor(value);
            return this;
        }
        /**
         * States 0 and 8 alternate, states 1 and 9 alternate, and state 5 goes to 0. For example,
         * 0 becomes 8, then 8 becomes 0 again. Any other state stays the same, but refreshValue
         * still runs.
         */
        public ViewBuilder cycleState() {
            if (state == 8) {
                state = 0;
            } else if (state == 9) {
                state = 1;
            } else if (state == 1) {
                state = 9;
            } else if (state == 0) {
                state = 8;
            } else if (state == 5) {
                state = 0;
            }
            refreshValue();
            return this;
        }
        /**
         * The id is resolved to a value through ResourceValues when the call is made, and mode
         * resets to 0.
         */
        public ViewBuilder setStyleById(int id) {
            mode = 0;
            resId = ResourceValues.of(context).get(id);
            return this;
        }
        public ViewBuilder setImageName(String name) {
            ImageStyler.of(operation).setColor(context.getColor(ResourceLookupFactory.create(context).getColorId(name)));
            return this;
        }
        public ViewBuilder setTextName(String name) {
            TextStyler.of(operation).setColor(context.getColor(ResourceLookupFactory.create(context).getColorId(name)));
            return this;
        }
        /**
         * targetState picks the setter using the same slot numbering as dispatchValue. The value
         * order is normal, active, checked, pressed, focused. Unlike refreshValue, a value of 0 is
         * applied. The negative states and any other target apply nothing.
         */
        public ViewBuilder setStateValues(int targetState, int value1, int value2, int value3, int value4, int value5) {
            if (targetState == 0) {
                if (isNormalState()) {
                    setFillColor(value1);
                } else if (isActiveState()) {
                    setFillColor(value2);
                }  else if (isPressedState()) {
                    setFillColor(value4);
                }  else if (isFocusedState()) {
                    setFillColor(value5);
                }  else if (isCheckedState()) {
                    setFillColor(value3);
                }
            } else if (targetState == 1) {
                if (isNormalState()) {
                    setTextResId(value1);
                } else if (isActiveState()) {
                    setTextResId(value2);
                }  else if (isPressedState()) {
                    setTextResId(value4);
                }  else if (isFocusedState()) {
                    setTextResId(value5);
                }  else if (isCheckedState()) {
                    setTextResId(value3);
                }
            } else if (targetState == 2) {
                if (isNormalState()) {
                    setBackgroundColor(value1);
                } else if (isActiveState()) {
                    setBackgroundColor(value2);
                }  else if (isPressedState()) {
                    setBackgroundColor(value4);
                }  else if (isFocusedState()) {
                    setBackgroundColor(value5);
                }  else if (isCheckedState()) {
                    setBackgroundColor(value3);
                }
            } else if (targetState == 3) {
                if (isNormalState()) {
                    setImageRes(value1);
                } else if (isActiveState()) {
                    setImageRes(value2);
                }  else if (isPressedState()) {
                    setImageRes(value4);
                }  else if (isFocusedState()) {
                    setImageRes(value5);
                }  else if (isCheckedState()) {
                    setImageRes(value3);
                }
            }
            return this;
        }
        /**
         * The swipe type numbering is 0 text, 1 image and 2 button, which differs from the 1 to 3
         * used for index clicks, and the root gets no listener. Each attached listener replaces
         * the touch listener on that part.
         */
        public ViewBuilder setSwipeListener(SwipeCallback callback) {
            swipeCallback = callback;
            if (operation.getTextView() != null) {
                operation.getTextView().setOnTouchListener(new SlideGesture.Listener(context) {
                    @Override
                    public void onSlide(int topX, boolean leftMoved,int lastX) {
                        if (swipeCallback != null) {
                            swipeCallback.onSwipe(0, topX, leftMoved,lastX);
                        }
                    }
                });
            }


            if (operation.getImageView() != null) {
                operation.getImageView().setOnTouchListener(new SlideGesture.Listener(context) {
                    @Override
                    public void onSlide(int topX, boolean leftMoved,int lastX) {
                        if (swipeCallback != null) {
                            swipeCallback.onSwipe(1, topX,leftMoved, lastX);
                        }
                    }
                });
            }

            if (operation.getButton() != null) {
                operation.getButton().setOnTouchListener(new SlideGesture.Listener(context) {
                    @Override
                    public void onSlide(int topX, boolean leftMoved,int lastX) {
                        if (swipeCallback != null) {
                            swipeCallback.onSwipe(2, topX,leftMoved, lastX);
                        }
                    }
                });
            }
            return this;
        }
        public ViewBuilder setImageUrl(String url) {
            ImageStyler.of(operation).setImage(url);
            return this;
        }
        /**
         * The label is converted from dp to pixels, then used as the outline value with black.
         */
        public ViewBuilder setResourceText(int label) {
            int value = DimensionConverter.of(context).toPx(label);
            setBackgroundTint(value);
            return this;
        }
        public ViewBuilder setButtonAlpha(int scale) {
            RootStyler.of(operation).setPressScale(0.9f, scale);
            return this;
        }
        public ViewBuilder setImageEnabled(boolean value) {
            ImageStyler.of(operation).setEnabled(value);
            return this;
        }
        /**
         * The label is converted to pixels for the outline value, and value becomes the fourth
         * outline argument.
         */
        public ViewBuilder setPair(int label, int value) {
            int size = DimensionConverter.of(context).toPx(label);
            setBackgroundTintWithColor(size, value);
            return this;
        }
        public ViewBuilder setPressScale(int scale) {
            RootStyler.of(operation).setPressScale(0.95f, scale);
            return this;
        }
        public ViewBuilder setImageAlpha(int value) {
            ImageStyler.of(operation).setTint(value);
            return this;
        }
        public ViewBuilder setTextEnabled(boolean value) {
            TextStyler.of(operation).setEnabled(value);
            return this;
        }
        /**
         * The flag goes to the drag helper's setDisabled, and resetView passes false. Nothing
         * happens before a drag listener has been set.
         */
        public ViewBuilder setDragFlag(boolean value) {
            if (dragHelper != null) {
                dragHelper.setDisabled(value);
            }
            return this;
        }
        /**
         * The root is used without a null check, so it must exist, and the other parts are skipped
         * when null. The indexes match the index click numbering, 0 root to 3 button. Each
         * listener replaces any touch listener already on that part.
         */
        public ViewBuilder setIndexTouchListener(IndexTouchCallback callback) {
            indexTouchCallback = callback;
            operation.getRoot().setOnTouchListener(new FlickGesture.Listener(context) {
                @Override
                public void onFlick(int flickX) {
                    if (indexTouchCallback != null) {
                        indexTouchCallback.onIndexTouch(flickX, 0);
                    }
                }
            });
            if (operation.getTextView() != null) {
                operation.getTextView().setOnTouchListener(new FlickGesture.Listener(context) {
                    @Override
                    public void onFlick(int flickX) {
                        if (indexTouchCallback != null) {
                            indexTouchCallback.onIndexTouch(flickX, 1);
                        }
                    }
                });
            }
            if (operation.getImageView() != null) {
                operation.getImageView().setOnTouchListener(new FlickGesture.Listener(context) {
                    @Override
                    public void onFlick(int flickX) {
                        if (indexTouchCallback != null) {
                            indexTouchCallback.onIndexTouch(flickX, 2);
                        }
                    }
                });
            }
            if (operation.getButton() != null) {
                operation.getButton().setOnTouchListener(new FlickGesture.Listener(context) {
                    @Override
                    public void onFlick(int flickX) {
                        if (indexTouchCallback != null) {
                            indexTouchCallback.onIndexTouch(flickX, 3);
                        }
                    }
                });
            }
            return this;
        }
        /**
         * The color is looked up by key through AnimationParamsProvider and passed to setTint.
         */
        public ViewBuilder setImageTintByKey(int key) {
            ImageStyler.of(operation).setTint(AnimationParamsProvider.getInstance().getColor(context, key));
            return this;
        }
        public ViewBuilder setTextSecondaryColor(int color) {
            TextStyler.of(operation).setSecondaryColor(color);
            return this;
        }
        public ViewBuilder showRoot() {
            operation.showRoot();
            return this;
        }
        public ViewBuilder hideRoot() {
            operation.hideRoot();
            return this;
        }
        public ViewBuilder setImageColorByRes(int label) {
            ImageStyler.of(operation).setPadding(ResourceValues.of(context).get(label));
            return this;
        }
        public ViewBuilder setTextProvider(int key) {
            TextStyler.of(operation).setSecondaryColor(AnimationParamsProvider.getInstance().getColor(context, key));
            return this;
        }
        /**
         * This replaces any touch listener on the text view, and the flag goes to the PressGesture
         * listener.
         */
        public ViewBuilder setPressListener(boolean flag, PressCallback callback) {
            pressCallback = callback;
            operation.getTextView().setOnTouchListener(new PressGesture.Listener(context, flag) {
                @Override
                public void onPress(int pressType) {
                    if (pressCallback != null) {
                        pressCallback.onPress(pressType);
                    }
                }
            });
            return this;
        }
        public ViewBuilder setImageSmooth(boolean value) {
            ImageStyler.of(operation).setSmooth(value);
            return this;
        }
        public ViewBuilder setTextDimen(int label) {
            TextStyler.of(operation).setSize(ResourceValues.of(context).get(label));
            return this;
        }
        /**
         * Any exception, including a null button, results in an empty string.
         */
        public String getButtonText() {
            try {
                return getButtonView().getText().toString();
            }catch (Exception e) {
                return "";
            }
        }
        public ViewBuilder setImageColor(int label) {
            ImageStyler.of(operation).setPadding(DimensionConverter.of(context).toPx(label));
            return this;
        }
        public ViewBuilder setTextResource(int color) {
            TextStyler.of(operation).setStyle(color);
            return this;
        }
        public Button getButtonView() {
            return operation.getButton();
        }
        public ViewBuilder setImageSize(int value) {
            ImageStyler.of(operation).setMode(value);
            return this;
        }
        public ViewBuilder setTextBold(boolean value) {
            TextStyler.of(operation).setBold(value);
            return this;
        }
        /**
         * The builder itself, rather than a single view, is passed to Effect.start. Otherwise the
         * condition handling is the same as in the private attachAnimation.
         */
        public ViewBuilder attachAnimationAlt(Effect params, ConditionCallback callback) {
            conditionCallback = callback;
            if (params == null) {
                return this;
            }
            params.start(context, this, new Effect.Listener() {
                @Override
                public void onEnd() {
                    if (conditionCallback != null) {
                        if (conditionCallback.onCondition()) {
                            conditionCallback = null;
                        }
                    }
                }
            });
            return this;
        }
        public int getState() {
            return state;
        }
        /**
         * The key is treated as dp and converted to pixels, and the result is used for all three
         * outline values with black.
         */
        public ViewBuilder setImageTint(int key) {
            int color = DimensionConverter.of(context).toPx(key);
            ImageStyler.of(operation).setOutline(color, color, color, Color.BLACK);
            return this;
        }
        public ViewBuilder setTextShadow(int radius, int dx, int dy, int shadowColor) {
            TextStyler.of(operation).setShadow(radius, dx, dy, shadowColor);
            return this;
        }
        public ViewBuilder attachAnimation(Effect params, ConditionCallback callback) {
            return attachAnimation(params, operation.getRoot(), callback);
        }
        public ViewBuilder attachButtonAnimation(Effect params, ConditionCallback callback) {
            return attachAnimation(params, operation.getButton(), callback);
        }
        public int getCount() {
            return count;
        }
        public ViewBuilder setImageTypeface(Typeface typeface) {
            ImageStyler.of(operation).setTypeface(typeface);
            return this;
        }
        public ViewBuilder setTextSizeRes(int label) {
            TextStyler.of(operation).setSize(label);
            return this;
        }
        public ViewBuilder attachImageAnimation(Effect params, ConditionCallback callback) {
            return attachAnimation(params, operation.getImageView(), callback);
        }
        /**
         * Both coordinates are integer halves, so the extra pixel of an odd size is dropped. For
         * example, a width of 101 adds 50. With absolute true the point is in screen coordinates,
         * and otherwise in window coordinates.
         */
        public ShapeBounds getCenterPoint(boolean absolute) {
            ShapeBounds position = new ShapeBounds();
            if (absolute) {
                position.setLeftEdge(getLocationX() + operation.getRoot().getWidth() / 2);
                position.setTopEdge(getLocationY() + operation.getRoot().getHeight() / 2);
            } else {
                position.setLeftEdge(getWindowLocationX() + operation.getRoot().getWidth() / 2);
                position.setTopEdge(getWindowLocationY() + operation.getRoot().getHeight() / 2);
            }
            return position;
        }
        public ViewBuilder setAnimBackground(int flag) {
            GradientStyler.of(operation, mode, resId).setFill(flag);
            return this;
        }
        public ViewBuilder setTextSizeDp(int label) {
            TextStyler.of(operation).setSizePercent(label);
            return this;
        }
        public ViewBuilder attachTextAnimation(Effect params, ConditionCallback callback) {
            return attachAnimation(params, operation.getTextView(), callback);
        }
        public EditText getEditText() {
            return operation.getEditText();
        }
        public ViewBuilder setGradient(GradientDrawable.Orientation orientation, int ... colors) {
            GradientStyler.of(operation, mode, resId).setGradient(orientation, colors);
            return this;
        }
        /**
         * count, state and the drag flag are reset, and the text view jumps to the recorded
         * origin, but only if one was recorded. refreshValue is not called and the origin fields
         * are kept, so a later reset moves back to the same place. Last, Effect(0) is applied to
         * the builder.
         */
        public ViewBuilder resetView() {
            count = 0;
            state = 0;
            setDragFlag(false);
            if ((originX != 0 || originY != 0) && operation.getTextView() != null) {
                operation.getTextView().animate()
                        .x(originX)
                        .y(originY)
                        .setDuration(0)
                        .start();
            }
            new Effect(0).apply(context, this);
            return this;
        }
        public String getEditTextText() {
            try {
                return getEditText().getText().toString();
            }catch (Exception e) {
                return "";
            }
        }
        public ViewBuilder setGradientRadius(int value) {
            GradientStyler.of(operation, mode, resId).setRadius(value);
            return this;
        }
        /**
         * The root origin is recorded on the first call, so animateRootToSaved can return there.
         * These are the same fields the text view touch listeners fill, so whichever runs first
         * sets the origin. Duration is in seconds and the milliseconds are truncated, so 0.25
         * becomes 250.
         */
        public ViewBuilder animateRootTo(int x, int y, double duration) {
            if (originX == 0) {
                originX = operation.getRoot().getX();
            }
            if (originY == 0) {
                originY = operation.getRoot().getY();
            }
            operation.getRoot().animate()
                    .x(x)
                    .y(y)
                    .setDuration((long) (duration * 1000))
                    .start();
            return this;
        }
        public int getRootHeight() {
            return operation.getRoot().getHeight();
        }
        public ViewBuilder setGradientColors(int startColor, int endColor) {
            GradientStyler.of(operation, mode, resId).setGradient(startColor, endColor);
            return this;
        }
        public ViewBuilder setTextColorRes(int label) {
            TextStyler.of(operation).setSize(DimensionConverter.of(context).toPx(label));
            return this;
        }
        /**
         * Unlike animateRootTo, this records no origin.
         */
        public ViewBuilder animateTextTo(int x, int y, double duration) {
            operation.getTextView().animate()
                    .x(x)
                    .y(y)
                    .setDuration((long) (duration * 1000))
                    .start();
            return this;
        }
        public int getRootHeightDp() {
            return DimensionConverter.of(context).toDp(operation.getRoot().getHeight());
        }
        public ViewBuilder setGradientStops(int startColor, int middleColor, float Rx) {
            GradientStyler.of(operation, mode, resId).setGradient(startColor, middleColor, Rx);
            return this;
        }
        public int getTextAttr(int choice) {
            return TextStyler.of(operation).getAttribute(choice);
        }
        /**
         * If no origin was ever recorded, the root moves to (0, 0).
         */
        public ViewBuilder animateRootToSaved(double duration) {
            operation.getRoot().animate()
                    .x(originX)
                    .y(originY)
                    .setDuration((long) (duration * 1000))
                    .start();
            return this;
        }
        public int getExtraTag() {
            return extra;
        }
        public ViewBuilder setGradientAngle(int startColor, int endColor, int middleColor, float angle) {
            GradientStyler.of(operation, mode, resId).setGradient(startColor, endColor, middleColor, angle);
            return this;
        }
        public ViewBuilder setTextAlign(int value) {
            TextStyler.of(operation).setAlignment(value);
            return this;
        }
        public ViewBuilder setModeOne() {
            mode = 1;
            return this;
        }
        public ImageView getImageView() {
            return operation.getImageView();
        }
        public ViewBuilder setGradientFromColor(int colorKey) {
            int color = AnimationParamsProvider.getInstance().getColor(context, colorKey);
            GradientStyler.of(operation, mode, resId).setFill(color);
            return this;
        }
        public ViewBuilder applyStyleLarge() {
            setBackgroundTint(StyleValues.Text.Size.small);
            setTextSizeDp(120);
            return this;
        }
        public ViewBuilder setClickCallback(ClickCallback callback) {
            clickCallback = callback;
            if (operation.getRoot() != null) {
                attachClick(operation.getRoot());
            }
            if (operation.getImageView() != null) {
                attachClick(operation.getImageView());
            }
            if (operation.getTextView() != null) {
                attachClick(operation.getTextView());
            }
            if (operation.getButton() != null) {
                attachClick(operation.getButton());
            }
            return this;
        }
        public String getTagText() {
            return tagText;
        }
        /**
         * The choice uses the Java remainder, so 3 picks lastColor, while 4 and -3 both pick
         * firstColor, because -3 % 2 is -1. Both arguments are color keys resolved by
         * setGradientFromColor, not colors.
         */
        public ViewBuilder setGradientParity(int firstColor, int lastColor, int figure) {
            if (figure % 2 == 1) {
                setGradientFromColor(lastColor);
            } else {
                setGradientFromColor(firstColor);
            }
            return this;
        }
        /**
         * This uses the same outline value as applyStyleLarge, but passes 110 to setSizePercent
         * instead of 120.
         */
        public ViewBuilder applyStyleSmall() {
            setBackgroundTint(StyleValues.Text.Size.small);
            setTextSizeDp(110);
            return this;
        }

        public interface ActionCallback {
            void onAction(int action);
        }

        public interface ClickCallback {
            void onClick2();
        }

        public interface LongClickCallback {
            boolean onLongPress();
        }

        /**
         * The type is 0 for the text view, 1 for the image view and 2 for the button, as set in
         * setSwipeListener.
         */
        public interface SwipeCallback {
            void onSwipe(int type, int direction, boolean swipeLeft,int swipeRight);
        }

        public interface MoveCallback {
            void onMove(int offsetX, int offsetY, int touchX, int touchY);
        }

        /**
         * The actions are 0 down, 1 up, 2 inside the image view and 3 inside the button, and 2 and
         * 3 come only from setTouchMoveListener.
         */
        public interface TouchCallback {
            void onTouchAction(int action);
        }

        /**
         * The index is 0 root, 1 text view, 2 image view or 3 button.
         */
        public interface IndexTouchCallback {
            void onIndexTouch(int offsetX, int index);
        }

        public interface IndexClickCallback {
            void onIndexClick(int type);
        }


        public interface TextChangeCallback {
            void onTextChanged3(String text);
        }

        public interface KeyCallback {
            void onKey2(int keyCode);
        }

        public interface PressCallback {
            void onPress(int action);
        }

        /**
         * The drag setters report 8 for an image click and 9 for a button click. Any other values
         * come from the drag helper.
         */
        public interface DragCallback {
            void onDragAction(int action);
        }

        /**
         * Returning true clears the stored callback after the effect ends, and returning false
         * keeps it for later end events.
         */
        public interface ConditionCallback {
            boolean onCondition();
        }

        /**
         * Receives every update event of the most recently bound animator, along with the event
         * type that the animator builder supplies.
         */
        public interface AnimatorCallback {
            void onAnimationUpdate(int phase, ValueAnimator value, Animator animator);
        }

        public interface EndCallback {
            void onEnd();
        }
    }


}
