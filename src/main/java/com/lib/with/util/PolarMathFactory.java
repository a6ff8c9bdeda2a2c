/*
 * Converts between a heading in degrees and x/y components in a y-down frame, where 0° points to
 * negative y and angles grow clockwise. For example, 90° gives x=1, y=0 and 180° gives y=1.
 * getInstance keeps one shared factory but returns a new PolarMath on each call. printAngleTable
 * logs the unit components for every 45° step through Logger.error.
 */
package com.lib.with.util;

public class PolarMathFactory{
	
	private static PolarMathFactory instance = null;

	private PolarMathFactory(){}
	
	private PolarMath wrap(){
		
		return new PolarMath();
		
	}
	
	
	/**
	 * Only the outer factory is cached, because the inner class needs an enclosing instance; every
	 * call builds a fresh PolarMath.
	 */
	public static PolarMath getInstance(){
		
		if(instance == null){
			instance = new PolarMathFactory();
		}
		
		return instance.wrap();
		
	}
	
	public class PolarMath {
		
		private PolarMath(){}
		
		@SuppressWarnings("boxing")
		public void printAngleTable(){
			
			Logger.error("x: " , "angle: " , 0   ,  PolarMathFactory.getInstance().xComponent(0, 1));
			Logger.error("x: " , "angle: " , 45  ,  PolarMathFactory.getInstance().xComponent(45, 1));
			Logger.error("x: " , "angle: " , 90  ,  PolarMathFactory.getInstance().xComponent(90, 1));
			Logger.error("x: " , "angle: " , 135 ,  PolarMathFactory.getInstance().xComponent(135, 1));
			Logger.error("x: " , "angle: " , 180 ,  PolarMathFactory.getInstance().xComponent(180, 1));
			Logger.error("x: " , "angle: " , 225 ,  PolarMathFactory.getInstance().xComponent(225, 1));
			Logger.error("x: " , "angle: " , 270  , PolarMathFactory.getInstance().xComponent(270, 1));
			Logger.error("x: " , "angle: " , 315  , PolarMathFactory.getInstance().xComponent(315, 1));
			Logger.error("x: " , "angle: " , 360  , PolarMathFactory.getInstance().xComponent(360, 1));
			
			Logger.error("y: " , "angle: " , 0   , PolarMathFactory.getInstance().yComponent(0, 1));
			Logger.error("y: " , "angle: " , 45  , PolarMathFactory.getInstance().yComponent(45, 1));
			Logger.error("y: " , "angle: " , 90  , PolarMathFactory.getInstance().yComponent(90, 1));
			Logger.error("y: " , "angle: " , 135 , PolarMathFactory.getInstance().yComponent(135, 1));
			Logger.error("y: " , "angle: " , 180 , PolarMathFactory.getInstance().yComponent(180, 1));
			Logger.error("y: " , "angle: " , 225 , PolarMathFactory.getInstance().yComponent(225, 1));
			Logger.error("y: " , "angle: " , 270 , PolarMathFactory.getInstance().yComponent(270, 1));
			Logger.error("y: " , "angle: " , 315 , PolarMathFactory.getInstance().yComponent(315, 1));
			Logger.error("y: " , "angle: " , 360 , PolarMathFactory.getInstance().yComponent(360, 1));
			
			
		}
		
		// angle in degrees per quadrant; 0.017453292519943295 is radians per degree
		public int angleOf(final float x, final float y){
			// Each quadrant branch measures from a different axis so the result matches xComponent
			// and yComponent. For example, x=1, y=-1 gives atan2(1,1)=45, and x=-1, y=-1 gives
			// 45+270=315. The int cast truncates. Only NaN coordinates fail every test and reach
			// the final 0.
			return ( x >= 0 && y >= 0 ? (int)( Math.atan2( Math.abs(y) , Math.abs(x) ) / 0.017453292519943295 ) +  90 : 
									( x >= 0 && y < 0  ? (int)( Math.atan2( Math.abs(x) , Math.abs(y) ) / 0.017453292519943295 ) :
															( x < 0 && y >= 0 ? (int)( Math.atan2( Math.abs(x), Math.abs(y) ) / 0.017453292519943295 ) + 180 :
																					( x < 0 && y < 0 ? (int)( Math.atan2( Math.abs(y) , Math.abs(x) )  / 0.017453292519943295 ) + 270 : 0 ) ) ) );
		}
		
		//cos (angle) = x / 1;
		//x = cos(angle) * 1;
		
		public double xComponent(final int angle, final double pdDistance){
			
			// 450 - angle turns the cosine into sin(angle), so x = distance·sin(angle). For angle
			// 90 and distance 1, cos(360°)=1. The result goes through NumberFormatter round(2).
			return  NumberFormatter.of( pdDistance * Math.cos( Math.toRadians( 360 - angle + 90 ) ) ).round(2);
			
			
		}
		//sin(angle) = y / 1;
		//y = sin(angle) * 1;
		public double yComponent(final int angle, final double pdDistance){
			
			// The negated cosine of 450 - angle equals -cos(angle). Angle 0 gives y=-1 and angle
			// 180 gives y=1, matching the y-down frame used by angleOf.
			return -NumberFormatter.of( pdDistance * Math.sin( Math.toRadians( 360 - angle + 90 ) ) ).round(2);
			
		}
		
		public double distance( final int x1, final int y1, final int x2, final int y2 ){
			return Math.sqrt( Math.pow( x1 - x2 , 2 ) + Math.pow( y1 - y2 , 2 ) );
		}

		public int intSqrt(final double d){
			// The cast truncates toward zero, so 8.0 gives 2. A negative d gives NaN, which casts
			// to 0.
			return (int) Math.sqrt( d );
		}
		
	}
	

}
