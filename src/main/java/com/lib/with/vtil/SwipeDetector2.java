package com.lib.with.vtil;

import android.content.Context;
import android.view.MotionEvent;

import com.lib.with.util.MathHelper;

/**
 * SwipeEvent is an inner class and needs an enclosing instance, so one SwipeDetector2 is created
 * lazily and shared.
 */
public class SwipeDetector2 {
	
	public static int DIRECTION_LEFT = 0;
	public static int DIRECTION_RIGHT = 1;
	public static int DIRECTION_UP = 2;
	public static int DIRECTION_DOWN = 3;
	public static int SPEED_SLOW = 0;
	public static int SPEED_MEDIUM = 1;
	public static int SPEED_FAST = 2;

	private static SwipeDetector2 instance = null;

	private SwipeEvent newSwipe(Context context, MotionEvent ev1, MotionEvent ev2) {
		return new SwipeEvent(context, ev1, ev2);
	}
	
	private SwipeEvent newSwipeWithVelocity(Context context, MotionEvent ev1, MotionEvent ev2, float velocityX, float velocityY) {
		return new SwipeEvent(context, ev1, ev2, velocityX, velocityY);
	}
	
	/**
	 * MotionEvent 객체를 통해 계산된 SwipeDetector2.SwipeEvent 객체를 반환합니다.
	 * @param context
	 * @param ev1
	 * 		   onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)에 의해 전달된 첫번째 이벤트
	 * @param ev2
	 * 		   onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)에 의해 전달된 나머지 스크롤된 영역의 이벤트
	 * @return
	 * 		   스와이프 이벤트의 계산과 처리를 위한 SwipeDetector2.SwipeEvent 객체
	 */
	public static SwipeEvent obtainSwipe(Context context, MotionEvent ev1, MotionEvent ev2) {
		if( instance == null ) instance = new SwipeDetector2(); 
		return instance.newSwipe(context, ev1, ev2);
	}
	
	
	/**
	 * onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)에 전달된 매개변수로 계산된
	 * SwipeDetector2.SwipeEvent 객체를 반환합니다.
	 * @param context
	 * @param e1
	 * 	       onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)에 전달된 MotionEvent
	 * @param e2
	 * 		   onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)에 전달된 MotionEvent
	 * @param velocityX
	 * 		   onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)에 전달된 값
	 * @param velocityY
	 * 		   onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)에 전달된 값
	 * @return
	 * 		   스와이프 이벤트의 계산과 처리를 위한 SwipeDetector2.SwipeEvent 객체 
	 */
	public static SwipeEvent obtainSwipeWithVelocity(Context context, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if( instance == null ) instance = new SwipeDetector2(); 
		return instance.newSwipeWithVelocity(context, e1, e2, velocityX, velocityY);
	}

	public class SwipeEvent {
		private int direction;
		private Context context;
		private MotionEvent startEvent;
		private MotionEvent endEvent;
		private int speed;
		int duration;
		int distance;
		int startX, startY, offsetX, offsetY, endX, endY;
		private int angle;
		private float velocityX;
		private float velocityY;
		
		public SwipeEvent(Context context, MotionEvent startEvent, MotionEvent endEvent){
			this.context = context;
			this.startEvent = startEvent;
			this.endEvent = endEvent;
			computeSwipe();
		}

		public SwipeEvent(Context context, MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			this.context = context;
			this.startEvent = e1;
			this.endEvent = e2;
			this.velocityX = velocityX;
			this.velocityY = velocityY;
			computeSwipe();
		}

		/**
		 * With no context, computeSpeed leaves speed at its default 0, which equals SPEED_SLOW.
		 */
		public SwipeEvent(MotionEvent startEvent, MotionEvent endEvent){
			this.startEvent = startEvent;
			this.endEvent = endEvent;
			computeSwipe();
		}
		
		private void computeSwipe() {
			// Coordinates are truncated to int. For example, a start of 10.7 and an end of 20.2
			// give offsetX 10, while getDeltaX returns 9.5.
			this.startX = (int) startEvent.getX();
			this.startY = (int) startEvent.getY();
			this.endX = (int) endEvent.getX();
			this.endY = (int) endEvent.getY();
			this.offsetX = endX - startX;
			this.offsetY = endY - startY;
			
			this.angle = PolarPoint.from(offsetX, offsetY).getAngle();
			this.distance = PolarPoint.from(offsetX, offsetY).getDistance();
			this.duration = MathHelper.getInstance().durationOf(DimensionConverter.of(context).getDensity(), distance);
			
			// Direction comes from the quadrant of the offset, and the larger axis wins. Screen y
			// grows downward, so a positive offsetY means DOWN. On ties, (30, 30) gives RIGHT,
			// (30, -30) gives UP, (-30, 30) gives LEFT, and (0, 0) gives RIGHT.
			float velocity = 0;
			if(offsetX >= 0 && offsetY >= 0){
				if (Math.abs(offsetX) < Math.abs(offsetY)) {
					direction = DIRECTION_DOWN;
					// The velocity comes from the same axis as the chosen direction. Its sign is
					// dropped in computeSpeed.
					velocity = velocityY;
				} else {
					direction = DIRECTION_RIGHT;
					velocity = velocityX;
				}
			} else if (offsetX >= 0 && offsetY < 0 ) {
				if(Math.abs(offsetX) > Math.abs(offsetY)) {
					direction = DIRECTION_RIGHT;
					velocity = velocityX;
				} else {
					direction = DIRECTION_UP;
					velocity = velocityY;
				}
			} else if (offsetX < 0 && offsetY >= 0) {
				if (Math.abs(offsetX) < Math.abs(offsetY)) {
					direction = DIRECTION_DOWN;
					velocity = velocityY;
				} else {
					direction = DIRECTION_LEFT;
					velocity = velocityX;
				}
			} else if (offsetX < 0 && offsetY < 0) {
				if (Math.abs(offsetX) < Math.abs(offsetY)) {
					direction = DIRECTION_UP;
					velocity = velocityY;
				} else {
					direction = DIRECTION_LEFT;
					velocity = velocityX;
				}
			}
			
			computeSpeed(velocity);
		}

		/**
		 * After conversion, an amount below 800 is SPEED_SLOW, above 1700 is SPEED_FAST, and 800
		 * to 1700 inclusive is SPEED_MEDIUM. Without a context, speed is not computed.
		 */
		private void computeSpeed(float velocity) {
			if( context != null ){
				speed = SPEED_MEDIUM;
				if( DimensionConverter.of(context).toDp((int) Math.abs(velocity)) < 800) {
					speed = SPEED_SLOW;
				} else if(DimensionConverter.of(context).toDp((int) Math.abs(velocity)) > 1700) {
					speed = SPEED_FAST;
				}
			}
		}
		
		public int getAngle(){
			return angle;
		}
		
		public int getDistance(){
			return distance;
		}
		
		/**
		 * Uses the unrounded event coordinates, so the result can differ from getOffsetX by less
		 * than 1.
		 */
		public float getDeltaX(){
			return this.endEvent.getX() - this.startEvent.getX();
		}

		public float getDeltaY(){
			return this.endEvent.getY() - this.startEvent.getY();
		}
		
		public int getDirection(){ return direction; }
		public int getSpeed(){ return speed; }
		public int getDuration(){ return duration; }
		public int getStartX(){ return startX; }
		public int getOffsetX(){ return offsetX; }
		public int getEndX(){ return endX; }
		public int getStartY(){ return startY; }
		public int getOffsetY(){ return offsetY; }
		public int getEndY(){ return endY; }
	}
}
