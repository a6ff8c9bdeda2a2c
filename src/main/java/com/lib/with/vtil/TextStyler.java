/*
 * Styles the text view of a ViewParts.Binding through a fluent builder. obtainStyleBuilder and of
 * create the singleton on first use and return a new StyleBuilder each time. The builder keeps
 * only the holder, so every call changes the view at once and nothing is batched. The with and as
 * methods do the work, and the set methods called by ViewBuilder mostly add a null check on
 * getTextView() before delegating.
 */
package com.lib.with.vtil;

import android.graphics.Typeface;
import android.util.TypedValue;

import com.lib.with.util.MathHelper;

public class TextStyler {
	private static TextStyler instance = null;
	private TextStyler() {
	}
	
	private StyleBuilder newStyleBuilder(ViewParts.Binding holder) { return new StyleBuilder(holder); }
	
	/**
	 * Text Style Builder를 얻기 위해 호출해야 하는 메소드.
	 * @param holder
	 * @return
	 */
	public static StyleBuilder obtainStyleBuilder(ViewParts.Binding holder) {
		if( instance == null ) instance = new TextStyler();
		return instance.newStyleBuilder(holder);
	}
	
	
	public static StyleBuilder of(ViewParts.Binding holder) {
		return obtainStyleBuilder(holder);
	}
	
	/*****************
	 * Style Builder
	 *****************/
	
	public class StyleBuilder {
		private ViewParts.Binding holder;
		private StyleBuilder( ViewParts.Binding holder ) {
			this.holder = holder;
		}
		
		public StyleBuilder withBackground(int resId) {
			try {
				holder.getTextView().setBackgroundResource(resId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return this;
		}
		
		public StyleBuilder withText(String text){
			// There is no null check here, unlike the setText wrapper.
			holder.getTextView().setText(text);
			return this;
		}
		
		public StyleBuilder asBold( boolean boldEnabled ){
			// The current typeface is kept and only its bold flag changes, so a typeface set
			// earlier by withTypeface and an italic style both stay.
			if(holder.getTextView()!=null) applyStyleFlag(Typeface.BOLD, boldEnabled);
			return this;
		}

		private void applyStyleFlag(int flag, boolean enabled) {
			Typeface current = holder.getTextView().getTypeface();
			int style = current == null ? Typeface.NORMAL : current.getStyle();
			// With an italic typeface (ITALIC 2), enabling BOLD (1) gives 2|1 = 3, BOLD_ITALIC;
			// disabling bold on 3 gives 3 & ~1 = 2. With no current typeface, the default family
			// is created from NORMAL.
			style = enabled ? (style | flag) : (style & ~flag);
			holder.getTextView().setTypeface(Typeface.create(current, style), style);
		}

		public StyleBuilder withTextColor( int textColor ){
			holder.getTextView().setTextColor(textColor);
			return this;
		}
		
		public StyleBuilder withTextSize( int size ){
			// The size is taken in raw pixels, so the user's font-scale setting does not change
			// it.
			holder.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			return this;
		}
		
		public StyleBuilder asItalic( boolean italicEnabled ) {
			if(holder.getTextView()!=null) applyStyleFlag(Typeface.ITALIC, italicEnabled);
			return this;
		}

		public StyleBuilder withRelativeTextSize( int howTimesBigger100Percent ){
			// The base size comes from the holder's base text view, not the view being styled, so
			// repeated calls do not compound.
			holder.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, this.adjustTextSize(holder.getBaseTextView().getTextSize(), howTimesBigger100Percent));
			return this;
		}
		
		private float adjustTextSize(float baseTextSize, int howTimesBigger100Percent) {
			// Above 100 the base grows by percentOf(base, p - 100). At 100 or below it shrinks by
			// percentOf(base, 100 - p), and if the result is 10 px or less the base size is kept.
			if( howTimesBigger100Percent > 100 ) return baseTextSize + (float) MathHelper.getInstance().percentOf(baseTextSize, howTimesBigger100Percent - 100);
			float targetSize = baseTextSize - (float) MathHelper.getInstance().percentOf(baseTextSize, 100 - howTimesBigger100Percent);
			if(targetSize>10) return targetSize;
			return baseTextSize;
		}
		
		public StyleBuilder withShadow(int intensity, int distanceX, int distanceY, int shadowColor) {
			// The intensity is used as the shadow's blur radius; Android removes the shadow layer
			// when the radius is 0.
			if(holder.getTextView()!=null) holder.getTextView().setShadowLayer(intensity, distanceX, distanceY , shadowColor);
			return this;
		}
		
		public StyleBuilder withTypeface (Typeface typeface){
			if(holder.getTextView()!=null) holder.getTextView().setTypeface(typeface);
			return this;
			
		}
			// The setters below are the names ViewBuilder calls.
		/** Callers pass the main text here (ViewBuilder.setText). */
		public StyleBuilder setText(String text) {
			if(holder.getTextView()!=null) withText(text);
			return this;
		}

		/** A drawable id (or a colour) behind the text. */
		public StyleBuilder setColor(int value) {
			// ViewParts.setBackground gets the view with no null check in this method.
			ViewParts.setBackground(holder.getTextView(), value);
			return this;
		}

		public StyleBuilder setStyle(int textColor) {
			if(holder.getTextView()!=null) withTextColor(textColor);
			return this;
		}

		public StyleBuilder setTypeface(Typeface typeface) { return withTypeface(typeface); }

		public StyleBuilder setBold(boolean boldEnabled) { return asBold(boldEnabled); }

		public StyleBuilder setShadow(int intensity, int distanceX, int distanceY, int shadowColor) { return withShadow(intensity, distanceX, distanceY, shadowColor); }

		public StyleBuilder setSizePercent(int percent) {
			if(holder.getTextView()!=null) withRelativeTextSize(percent);
			return this;
		}

		public StyleBuilder setSize(int size) {
			if(holder.getTextView()!=null) withTextSize(size);
			return this;
		}

		/** An outline drawn as a shadow of the given radius and offset. */
		public StyleBuilder setOutline(int radius, int distanceX, int distanceY, int color) { return withShadow(radius, distanceX, distanceY, color); }

		public StyleBuilder setSecondaryColor(int color) {
			// The colour is applied as the hint text colour.
			if(holder.getTextView()!=null) holder.getTextView().setHintTextColor(color);
			return this;
		}

		public StyleBuilder setEnabled(boolean enabled) {
			if(holder.getTextView()!=null) holder.getTextView().setEnabled(enabled);
			return this;
		}

		public StyleBuilder setContentDescription(String description) {
			if(holder.getTextView()!=null) holder.getTextView().setContentDescription(description);
			return this;
		}

		public StyleBuilder setAlignment(int gravity) {
			if(holder.getTextView()!=null) holder.getTextView().setGravity(gravity);
			return this;
		}

		/** "key: value" as the main text. */
		public StyleBuilder setTextPair(String key, String value) { return setText(key + ": " + value); }

		/** 0 the text size in px, 1 the text colour, any other the gravity. */
		public int getAttribute(int choice) {
			// A missing text view returns 0, so a 0 from choice 1 can mean either no view or a
			// fully transparent colour; the text size is cut down to whole pixels.
			if(holder.getTextView()==null) return 0;
			if(choice == 0) return (int) holder.getTextView().getTextSize();
			if(choice == 1) return holder.getTextView().getCurrentTextColor();
			return holder.getTextView().getGravity();
		}
	}
}
