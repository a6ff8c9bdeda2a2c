/*
 * Abstract RelativeLayout that turns touches on itself into tap, double-tap, fling and scroll
 * callbacks for subclasses. A touch listener feeds every event to a GestureDetectorCompat. The
 * detector's listener stores the gesture's MotionEvents in motionEvent1 and motionEvent2. For
 * flings and scrolls it asks SwipeDetector2 for the swipe's angle, direction and speed before
 * calling the abstract hook.
 */
package com.lib.frag.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import com.lib.with.vtil.SwipeDetector2;

public abstract class GestureTagView extends RelativeLayout
{
	public Context context;
	public GestureDetectorCompat gestureDetector;

	public MotionEvent motionEvent1;
	public MotionEvent motionEvent2;

	public abstract void onSingleTapped();
	public abstract void onDoubleTapped();
	public abstract void onFlingGesture(int angle, int direction, int speed, float velocityX, float velocityY);
	public abstract void onScrollGesture(int angle, int direction, float posX, float posY, float distX, float distY);

	public MotionEvent getMotionEvent1()
	{
		return motionEvent1;
	}

	public MotionEvent getMotionEvent2()
	{
		return motionEvent2;
	}

	public void setMotionEvent1(MotionEvent motionEvent1)
	{
		this.motionEvent1 = motionEvent1;
	}

	public void setMotionEvent2(MotionEvent motionEvent2)
	{
		this.motionEvent2 = motionEvent2;
	}

	private class GestureHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
	{
		@Override
		public boolean onDown(MotionEvent e)
		{
			// Returning true for the down event makes the touch listener claim the gesture, so the
			// rest of its events reach the detector.
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e){}
		@Override
		public void onLongPress(MotionEvent e){}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			// This runs on each tap release, including the first tap of a double tap, so
			// onSingleTapped also fires when a double tap follows.
			setMotionEvent1(e);
			onSingleTapped();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			setMotionEvent1(e1);
			setMotionEvent2(e2);

			SwipeDetector2.SwipeEvent swipe = SwipeDetector2.obtainSwipeWithVelocity(context, e1, e2, velocityX, velocityY);
			// The last two arguments come from the swipe's getDeltaX and getDeltaY, not from the
			// raw velocityX and velocityY.
			onFlingGesture(swipe.getAngle(), swipe.getDirection(), swipe.getSpeed(), swipe.getDeltaX(), swipe.getDeltaY());
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distX, float distY)
		{
			setMotionEvent1(e1);
			setMotionEvent2(e2);
			SwipeDetector2.SwipeEvent swipe = SwipeDetector2.obtainSwipe(context, e1, e2);
			// posX and posY are the current finger position. distX and distY are the distance
			// since the previous scroll event, positive when the finger moves left or up.
			onScrollGesture(swipe.getAngle(), swipe.getDirection(), e2.getX(), e2.getY(), distX, distY);
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			onDoubleTapped();
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return false;
		}
	}

	public GestureTagView(Context context)
	{
		super(context);
		this.context = context;
		initGestures();
	}

	public GestureTagView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initGestures();
	}

	private void initGestures()
	{
		// Because GestureHandler also implements OnDoubleTapListener, the detector reports double
		// taps to it too.
		gestureDetector = new GestureDetectorCompat(context, new GestureHandler());

		this.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent e)
			{
				return gestureDetector.onTouchEvent(e);
			}
		});
	}
}
