/*
 * Loads a fixed set of font files from the app's assets once and applies them to view builders and
 * edit texts. getApplier keeps one TypefaceApplier for the process. The first call creates it and
 * reads every font from that first context's assets; later calls only swap in the new context, so
 * the fonts are never reloaded. Each apply method sets a font on the builder's title text view or
 * its button view when that view exists, then returns the applier so calls chain. The ToAll forms
 * run the title form and then the sub form.
 */
package com.comm.init;

import android.content.Context;
import android.graphics.Typeface;

import com.comm.view.BackAwareEditText;
import com.lib.with.vtil.ViewBuilders.ViewBuilder;

public class TypefaceManager {
    private static TypefaceManager instance;
    private static TypefaceApplier applier;

    private TypefaceManager() {}

    private TypefaceApplier createApplier(Context context) {
        return new TypefaceApplier(context);
    }

    public static TypefaceApplier getApplier(Context context) {
        if (instance == null) {
            instance = new TypefaceManager();
        }

        // If a font file is missing, createFromAsset throws inside the constructor and applier
        // stays null, so the next call tries again.
        if (applier == null) {
            applier = instance.createApplier(context);
        }

        // Runs on every call, including the first, so the stored context is always the latest
        // caller's; the loaded fonts are not touched.
        applier.updateContext(context);
        return applier;
    }

    public static TypefaceApplier getInstance(Context context) {
        return getApplier(context);
    }

    public class TypefaceApplier {
        private Context context;
        private Typeface luckiestFont;
        private Typeface seoulMediumFont;
        private Typeface seoulBoldFont;
        private Typeface seoulExtraBoldFont;
        private Typeface spareTypefaceB;
        private Typeface spareTypefaceC;
        private Typeface nanumBarunFont;

        private TypefaceApplier(Context context) {
            this.context = context;
            luckiestFont = Typeface.createFromAsset(context.getAssets(), "luckiest.ttf");
            seoulMediumFont = Typeface.createFromAsset(context.getAssets(), "seoulM.ttf");
            seoulBoldFont = Typeface.createFromAsset(context.getAssets(), "seoulB.ttf");
            seoulExtraBoldFont = Typeface.createFromAsset(context.getAssets(), "seoulEB.ttf");
            nanumBarunFont = Typeface.createFromAsset(context.getAssets(), "NanumBarunpenB.ttf");
        }

        /**
         * Only textView1 gets the font. viewBuilder itself must not be null, because it is
         * dereferenced without a check.
         */
        public TypefaceApplier applyLuckiestToTitle(ViewBuilder viewBuilder) {
            if (viewBuilder.getTextView1() != null) {
                viewBuilder.setTypeface(luckiestFont);
            }
            return this;
        }

        public TypefaceApplier applyLuckiestToAll(ViewBuilder viewBuilder) {
            applyLuckiestToTitle(viewBuilder);
            applyLuckiestToSub(viewBuilder);
            return this;
        }

        /**
         * Targets the builder's button view through setImageTypeface, and is skipped when the
         * builder has no button view.
         */
        public TypefaceApplier applyLuckiestToSub(ViewBuilder viewBuilder) {
            if (viewBuilder.getButtonView() != null) {
                viewBuilder.setImageTypeface(luckiestFont);
            }
            return this;
        }

        public TypefaceApplier applyNanumToTitle(ViewBuilder viewBuilder) {
            if (viewBuilder.getTextView1() != null) {
                viewBuilder.setTypeface(nanumBarunFont);
            }
            return this;
        }

        /**
         * Title first, then the button view. Each half checks its own view, so a builder that has
         * only one of them still gets that one.
         */
        public TypefaceApplier applyNanumToAll(ViewBuilder viewBuilder) {
            applyNanumToTitle(viewBuilder);
            applyNanumToSub(viewBuilder);
            return this;
        }

        public TypefaceApplier applyNanumToSub(ViewBuilder viewBuilder) {
            if (viewBuilder.getButtonView() != null) {
                viewBuilder.setImageTypeface(nanumBarunFont);
            }
            return this;
        }

        /**
         * Weight 1 maps to Seoul bold, 2 to Seoul extra bold, and any other value, such as 0 or 3,
         * to Seoul medium. Unlike the builder forms, a null edit text is skipped here.
         */
        public TypefaceApplier applyWeightToView(BackAwareEditText editText, int weight) {
            if (editText != null) {
                editText.setTypeface(weight == 1 ? seoulBoldFont : weight == 2 ? seoulExtraBoldFont : seoulMediumFont);
            }
            return this;
        }

        public TypefaceApplier applyWeightToTitle(ViewBuilder viewBuilder, int weight) {
            if (viewBuilder.getTextView1() != null) {
                viewBuilder.setTypeface(weight == 1 ? seoulBoldFont : weight == 2 ? seoulExtraBoldFont : seoulMediumFont);
            }
            return this;
        }

        public TypefaceApplier applyWeightToAll(ViewBuilder viewBuilder, int weight) {
            applyWeightToTitle(viewBuilder, weight);
            applyWeightToSub(viewBuilder, weight);
            return this;
        }

        public TypefaceApplier applyWeightToSub(ViewBuilder viewBuilder, int weight) {
            if (viewBuilder.getButtonView() != null) {
                viewBuilder.setImageTypeface(weight == 1 ? seoulBoldFont : weight == 2 ? seoulExtraBoldFont : seoulMediumFont);
            }
            return this;
        }

        // The names the dialogs and screens call: apply = Luckiest on title and button, as
        // ButtonDialogFactory does; apply with a weight and applyHeader use the Seoul weights.
        public TypefaceApplier apply(ViewBuilder viewBuilder) {
            return applyLuckiestToAll(viewBuilder);
        }

        public TypefaceApplier apply(ViewBuilder viewBuilder, int weight) {
            return applyWeightToAll(viewBuilder, weight);
        }

        /**
         * Weight 2, so both the title and the button get Seoul extra bold.
         */
        public TypefaceApplier applyHeader(ViewBuilder viewBuilder) {
            return applyWeightToAll(viewBuilder, 2);
        }

        protected void updateContext(Context context) {
            this.context = context;
        }
    }
}
