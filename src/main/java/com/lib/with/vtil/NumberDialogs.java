/*
 * Lets the user pick one or two integers with seek bars in an AlertDialog and reports them when
 * the positive button is pressed. A SeekBar's progress starts at 0, so each value is kept with an
 * offset equal to minus its minimum: progress = value + offset and value = progress - offset.
 * Dragging updates the stored field and its label. The confirm click passes the latest fields to
 * the listener, and closing the dialog any other way reports nothing.
 */
package com.lib.with.vtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import res.R;

public class NumberDialogs {
	
	private NumberDialogs() {
		
	}
	
	public static SeekBarDialog create(Context context, String title, int value, int maxValue) {
		return new SeekBarDialog(context, title, value, maxValue);
	}

    /**
     * Here offset is the minimum value; the constructor stores it as minValue and negates it into
     * the internal offset.
     */
    public static SeekBarDialog createWithOffset(Context context, String title, int value, int maxValue, int offset) {
        return new SeekBarDialog(context, title, value, maxValue, offset);
    }

    /**
     * offset and offset2 arrive in the constructor as minValue and minValue2, so they are the two
     * minimums.
     */
    public static TwoSeekBarDialog createTwoSeekBar(Context context, String title, int value, int maxValue, int offset,
                                                    String secondTitle, int value2, int maxValue2, int offset2) {
        return new TwoSeekBarDialog(context, title, value, maxValue, offset, secondTitle, value2, maxValue2, offset2);
    }

    public static class TwoSeekBarDialog {

        public interface OnValuesSetListener {
            public void onValuesSet(int value, int value2);
        }

        private Context context;

        private String title;
        private int value, maxValue, minValue, offset;

        private String secondTitle;
        private int value2, maxValue2, minValue2, offset2;

        private OnValuesSetListener listener;

        private TwoSeekBarDialog(Context context, String title, int value, int maxValue, int minValue,
                                 String secondTitle, int value2, int maxValue2, int minValue2) {
            this.context = context;
            this.title = title;
            this.value = value;
            this.maxValue = maxValue;
            this.minValue = minValue;
            // For example, minimum -10 and maximum 10 give offset 10, so the bar runs 0 to 20 and
            // value 3 sits at progress 13.
            this.offset = -minValue;
            this.secondTitle = secondTitle;
            this.value2 = value2;
            this.maxValue2 = maxValue2;
            this.minValue2 = minValue2;
            offset2 = -minValue2;
        }

        /**
         * The layout is inflated from the current fields on each call, so a second call starts
         * where the last drags left both values.
         */
        public TwoSeekBarDialog show5(OnValuesSetListener listener) {
            this.listener = listener;
            final LinearLayout layout = LayoutFactory.from(context).inflate(R.layout.relative_decimal_30_dp);
            final TextView titleView = (TextView) layout.findViewById(R.id.font_description_view_3);
            final TextView minView = (TextView) layout.findViewById(R.id.font_description_relative_3_2);
            final TextView valueView = (TextView) layout.findViewById(R.id.item_container);
            final TextView maxView = (TextView) layout.findViewById(R.id.font_description_relative_2);
            SeekBar seek = (SeekBar) layout.findViewById(R.id.number_selector_seek);
            titleView.setText(title);
            minView.setText(""+minValue);
            valueView.setText(""+value);
            maxView.setText(""+maxValue);
            // setMax runs before setProgress so that the starting progress is not clamped to the
            // bar's previous maximum.
            seek.setMax(maxValue+offset);
            seek.setProgress(value+offset);
            seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Writes back into the field that the confirm click later reads.
                    value = progress - offset;
                    valueView.setText(""+value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            final TextView title2 = (TextView) layout.findViewById(R.id.font_description_view_3_2);
            final TextView minView2 = (TextView) layout.findViewById(R.id.font_description_relative_3_3);
            final TextView valueView2 = (TextView) layout.findViewById(R.id.item_container2);
            final TextView maxView2 = (TextView) layout.findViewById(R.id.font_description_relative_3);
            SeekBar seek2 = (SeekBar) layout.findViewById(R.id.number_selector_seek_2);
            title2.setText(secondTitle);
            minView2.setText(""+minValue2);
            valueView2.setText(""+value2);
            maxView2.setText(""+maxValue2);
            seek2.setMax(maxValue2+offset2);
            seek2.setProgress(value2+offset2);
            seek2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    value2 = progress - offset2;
                    valueView2.setText(""+value2);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // The title and button text are fixed. Any exception while building or showing is
            // swallowed, leaving no dialog and no callback.
            try {
                new AlertDialog.Builder(context)
                        .setTitle("알림")
                        .setView(layout)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads both fields at click time, so the pair reported is the
                                // last position of each bar.
                                if (listener != null) listener.onValuesSet(value, value2);
                            }
                        }).show();
            } catch (Exception e) {
            }
            return this;
        }
    }
	
	public static class SeekBarDialog {
		
		public interface OnValueSetListener {
			public void onValueSet(int value);
		}
		
		private Context context;
		
		private String title;
		private int value, maxValue, minValue, offset;

        private OnValueSetListener listener;
		
		
		/**
		 * Without a minimum, minValue and offset stay 0, so the bar runs 0 to maxValue and
		 * progress equals value.
		 */
		private SeekBarDialog(Context context, String title, int value, int maxValue) {
			this.context = context;
			this.title = title;
			this.value = value;
			this.maxValue = maxValue;
		}

        /**
         * For example, offset -5 gives minValue -5 and internal offset 5, so with maximum 5 the
         * bar runs 0 to 10.
         */
        private SeekBarDialog(Context context, String title, int value, int maxValue, int offset) {
            this.context = context;
            this.title = title;
            this.value = value;
            this.maxValue = maxValue;
            this.minValue = offset;
            this.offset = -offset;
        }

		/**
		 * Same flow as show5 with a single bar and a different layout.
		 */
		public SeekBarDialog show4(OnValueSetListener listener) {
            this.listener = listener;
			final LinearLayout layout = LayoutFactory.from(context).inflate(R.layout.relative_container_2);
			final TextView titleView = (TextView) layout.findViewById(R.id.font_description_view_3);
			final TextView minView = (TextView) layout.findViewById(R.id.font_description_relative_3_2);
			final TextView valueView = (TextView) layout.findViewById(R.id.item_container);
			final TextView maxView = (TextView) layout.findViewById(R.id.font_description_relative_2);
			SeekBar seek = (SeekBar) layout.findViewById(R.id.number_selector_seek);
            titleView.setText(title);
            minView.setText(""+minValue);
			valueView.setText(""+value);
			maxView.setText(""+maxValue);
			// setMax runs before setProgress for the same clamping reason as in show5.
			seek.setMax(maxValue + offset);
			seek.setProgress(value + offset);
			seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    value = progress - offset;
					valueView.setText(""+value);
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
			});

			try {
				new AlertDialog.Builder(context)
						.setTitle("알림")
						.setView(layout)
						.setPositiveButton("확인", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Reports the value from the last drag, or the starting value if
								// the bar was never moved.
								if (listener != null) listener.onValueSet(value);
							}
						}).show();
			} catch (Exception e) {
			}
           return this;
		}
	}
}
