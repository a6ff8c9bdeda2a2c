/*
 * Builds short-lived popups that show a content view and close themselves once an animation or a
 * delay ends. The static factories lazily create one shared AnimationHelper, because
 * AnimationBuilder and AnimatedContentView are inner classes and need an enclosing instance. Each
 * builder wraps its view in a PopupController with window animation turned off. Callers then pick
 * a mode, text, alignment or horizontal shift, and call one of the show methods. That method
 * starts the effect or the delay, then displays the popup, and every end path calls popup.dismiss.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

import com.lib.fram.anim.FadeAnimator;
import com.lib.fram.anim.ScaleAnimator;
import com.lib.fram.anim.SlideAnimator;
import com.lib.view.views.LayoutViewBuilder;
import com.lib.with.util.DelayTimers;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;

import res.R;

public class AnimationHelper {
	
	
	private static AnimationHelper instance;
	
	/**
	 * startAnimation compares AnimationBuilder.mode against these three codes; any other value, 0
	 * included, falls through to the plain delayed dismiss.
	 */
	private static int MODE_SCALE = 1, MODE_FADE = 2, MODE_SLIDE = 3;

    // Mode used by new builders; 0 selects no animation, only a delayed dismiss.
    private static int defaultSize;
	
	private AnimationHelper() {}

    /**
     * Default content for builders made without a caller view. It binds three text builders from
     * its layout, and primary is the one the builder animates and edits.
     */
    public class AnimatedContentView extends LayoutViewBuilder {

        private ViewBuilder primary;
        private ViewBuilder secondary;
        private ViewBuilder tertiary;

        private AnimatedContentView(Context context) {
            super(context);
            // These lookups use the inherited rootView, which the language guarantees is touched
            // only after super(context) has run.
            primary = ViewBuilders.newBuilderType5(context, rootView, R.id.animatedContentViewPrimary, R.id.font_description_view_7);
            secondary = ViewBuilders.newBuilderType1(context, rootView, R.id.animatedContentViewSecondary);
            tertiary = ViewBuilders.newBuilderType1(context, rootView, R.id.animatedContentViewTertiary);
        }

        @Override
        public int getLayoutId() {
            return R.layout.number_card_view_2;
        }

        public ViewBuilder getPrimary() {
            return primary;
        }

        public void setPrimaryText(String text) {
            primary.setText(text);
        }

        public void setPrimaryValue(int value) {
            primary.setTextResource(value);
        }

        /**
         * Applies one alignment value to all three text builders; AnimationBuilder.setAllValues
         * forwards its gravity here.
         */
        public void setAllValues(int value) {
            primary.setTextAlign(value);
            secondary.setTextAlign(value);
            tertiary.setTextAlign(value);
        }

        /**
         * Shifts only the primary's first text view, by a value taken as pixels, unlike
         * translateLeft and translateRight, which convert from dp.
         */
        public void setOffsetX(float offset) {
            primary.getTextView1().setTranslationX(offset);
        }
    }
	
	/**
	 * An instance method, so that the inner AnimationBuilder gets this helper as its enclosing
	 * instance.
	 */
	private AnimationBuilder newWithDuration(Context context, double duration) {
		return new AnimationBuilder(context, duration);
	}

    private AnimationBuilder newWithView(Context context, double duration, LayoutViewBuilder view, ViewBuilder content) {
        return new AnimationBuilder(context, duration, view, content);
    }

    public static AnimationBuilder create(Context context) {
		if (instance == null) instance = new AnimationHelper();
		// The default duration of 1.3 is passed unchanged to the animator or to
		// DelayTimers.delayFractionalSeconds.
		return instance.newWithDuration(context, 1.3);
	}

    public static AnimationBuilder createWithDuration(Context context, double duration) {
        if (instance == null) instance = new AnimationHelper();
        return instance.newWithDuration(context, duration);
    }

    /**
     * The caller supplies the layout and the builder inside it that will be animated and will
     * receive setText and setValue. setAllValues casts view to AnimatedContentView, so with this
     * factory it only works when view is one.
     */
    public static AnimationBuilder createWithView(Context context, double duration, LayoutViewBuilder view, ViewBuilder content) {
        if (instance == null) instance = new AnimationHelper();
        return instance.newWithView(context, duration, view, content);
    }

    public class AnimationBuilder {

        private Context context;

        private double duration;
        /**
         * Copied from defaultSize at construction, so a later change to defaultSize leaves
         * existing builders alone.
         */
        private int mode = defaultSize;

        private PopupHelper.PopupController popup;
        private ViewBuilder content;
        private LayoutViewBuilder view;

        private AnimationBuilder(Context context, double duration) {
            this.context = context;
            this.view = new AnimatedContentView(context);
            // The primary text builder becomes content, so the animation and the text setters all
            // act on it.
            this.content = ((AnimatedContentView)view).getPrimary();
            this.popup = PopupHelper.create(context, view);
            // Turns off the PopupWindow's own window animation so that only the effect chosen here
            // moves the content.
            popup.setAnimated(false);
            this.duration = duration;
        }

        private AnimationBuilder(Context context, double duration, LayoutViewBuilder view, ViewBuilder content) {
            this.context = context;
            this.view = view;
            this.content = content;
            this.popup = PopupHelper.create(context, view);
            popup.setAnimated(false);
            this.duration = duration;
        }

        /**
         * Runs the chosen effect on content's root view for duration and registers popup.dismiss
         * as its end callback. For example, with mode left at 0 and duration 1.3, nothing animates
         * and the popup closes after the 1.3 delay.
         */
        private void startAnimation() {
            if (mode == MODE_SCALE)
                ScaleAnimator.animate(content.getRootView(), duration).setOnEndListener(new ScaleAnimator.Builder.OnEndListener() {
                @Override
                public void onEnd() {
                    popup.dismiss();
                }
            });
            else if (mode == MODE_FADE)
                FadeAnimator.animate(content.getRootView(), duration).setOnEndListener(new FadeAnimator.Builder.OnEndListener() {
                    @Override
                    public void onEnd() {
                        popup.dismiss();
                    }
                });
            else if (mode == MODE_SLIDE)
                SlideAnimator.animate(content.getRootView(), duration).setOnEndListener(new SlideAnimator.Builder.OnEndListener() {
                    @Override
                    public void onEnd() {
                        popup.dismiss();
                    }
                });
            else {
                DelayTimers.delayFractionalSeconds(duration).start(new DelayTimers.DelayedTask.DelayListener() {
                    @Override
                    public void onFinished() {
                        popup.dismiss();
                    }
                });
            }
        }

        public AnimationBuilder useScaleMode() {
            mode = MODE_SCALE;
            return this;
        }

        public AnimationBuilder useFadeMode() {
            mode = MODE_FADE;
            return this;
        }

        public AnimationBuilder useSlideMode() {
            mode = MODE_SLIDE;
            return this;
        }

        /**
         * Converts the dp value to pixels and negates it, so 10 moves the first text view left by
         * dpToPx(10) pixels.
         */
        public AnimationBuilder translateLeft(int offsetIntoDp) {
            content.getTextView1().setTranslationX(-DimensionConverter.from(context).dpToPx(offsetIntoDp));
            return this;
        }

        public AnimationBuilder translateRight(int offsetIntoDp) {
            content.getTextView1().setTranslationX(DimensionConverter.from(context).dpToPx(offsetIntoDp));
            return this;
        }

        /**
         * The animation starts before the popup is shown, so its dismiss callback is already
         * registered. A null view centers the popup with no vertical offset, and otherwise it
         * drops below view. A failure to show is printed and the builder is still returned, while
         * the timer or animator already started will still call dismiss.
         */
        public AnimationBuilder showAt(View view) {
            startAnimation();
            try {
                if (view == null) popup.showCentered(0);
                else popup.showDropDown(view, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this;
        }

        /**
         * Follows the same sequence as showAt, but moves down from the center or anchor by
         * offsetIntoDp, converted from dp.
         */
        public AnimationBuilder showAtOffset(View view, int offsetIntoDp) {
            startAnimation();
            try {
                if (view == null) popup.showCenteredDp(offsetIntoDp);
                else popup.showDropDownDp(view, offsetIntoDp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this;
        }

        /**
         * The offset is negated, so the popup sits above the center, or above the anchor's usual
         * drop position, by offsetIntoDp.
         */
        public AnimationBuilder showAtNegativeOffset(View view, int offsetIntoDp) {
            startAnimation();
            try {
                if (view == null) popup.showCenteredDpInverse(offsetIntoDp);
                else popup.showDropDownDpInverse(view, offsetIntoDp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this;
        }

        public AnimationBuilder setText(String text) {
            content.setText(text);
            return this;
        }

        public AnimationBuilder setValue(int value) {
            content.setTextResource(value);
            return this;
        }

        /**
         * Casts view to AnimatedContentView, which holds for builders from create and
         * createWithDuration.
         */
        public AnimationBuilder setAllValues(int gravity) {
            ((AnimatedContentView)view).setAllValues(gravity);
            return this;
        }
    }
}
