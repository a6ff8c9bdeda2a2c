/*
 * Turns touch events on a view into swipe callbacks. SwipeTouchListener feeds each event to a
 * GestureDetectorCompat. On a fling it asks SwipeDetector2 for the swipe's angle, duration and
 * offsets and passes them to onSwipe, which callers override. forContext creates the shared helper
 * if needed and returns a new SwipeContext holding the context.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public class SwipeHelper {
	
	
	private static SwipeHelper instance;
	
	private SwipeHelper() {
	}
	
	private SwipeContext newContext(Context context) {
		return new SwipeContext(context);
	}
	
	public static SwipeContext forContext(Context context) {
		if (instance == null) instance = new SwipeHelper();
		return instance.newContext(context);
	}

    public class SwipeContext {

        private Context context;

        private SwipeContext(Context context) {
            this.context = context;
        }
    }
	
	public static class SwipeTouchListener implements View.OnTouchListener {
		

		
		Context context;
		
		
		public SwipeTouchListener(Context context) {
			this.context = context;
			// The detector is built in the constructor, so onTouch can use it at once; its
			// listener reads this outer context.
			gestureDetector = new GestureDetectorCompat(context, new FlingGestureListener());
		}

        private class FlingGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

            @Override
            public boolean onDown(MotionEvent e) {
                // onTouch returns the detector's result, and true on down keeps the view receiving
                // the moves and the up that end a fling.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolls are not consumed, so a slow drag yields no callback; only a fling
                // reaches onSwipe.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
                // SwipeDetector2 derives the swipe from the start and end events and the fling
                // velocity; this method then always reports the fling as consumed.
                SwipeDetector2.SwipeEvent swipeEvent = SwipeDetector2.obtainSwipeWithVelocity(context, startEvent, endEvent, velocityX, velocityY);

                onSwipe(swipeEvent.getAngle(), swipeEvent.getDuration(), swipeEvent.getOffsetX(), swipeEvent.getOffsetY());

                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        }

        GestureDetectorCompat gestureDetector;

		// Called for every fling; subclasses override it to react to the swipe.
		public void onSwipe(int angle, int duration, int xDiff, int yDiff) {
			
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returns the detector's verdict: true for down, single tap up and fling, false for
			// scrolls and double-tap callbacks.
			return gestureDetector.onTouchEvent(event);
		}
		
	}
}
